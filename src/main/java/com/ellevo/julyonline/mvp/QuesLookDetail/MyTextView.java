/*
 * Renders a string as a vertical stack of text and image views. Each "{{...}}" span is treated as
 * an image address that Glide loads, and the text around each span becomes plain text views.
 * setText clears earlier children, then either adds a single text view or hands the string to
 * handleOther. handleOther splits at the first marker and recurses on whatever follows the closing
 * braces.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MyTextView extends LinearLayout{


    private Context context;

    public MyTextView(Context context) {
        super(context);
        this.context=context;
        setOrientation(VERTICAL);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setOrientation(VERTICAL);
    }

    /**
     * Expects a "}}" after the first "{{". Traced for "ab{{u}}cd": i is 2, so a text view "ab" is
     * added; j is 5, so url is "u" and an image view is added; 7 is less than the length 9, so the
     * method recurses on "cd", which has no marker and becomes the last text view.
     */
    public void handleOther(String ptag){
        int i =  ptag.indexOf("{{");
        final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView mTextView = new TextView(context);
        mTextView.setLetterSpacing(0.2f);
        mTextView.setLineSpacing(4f, 1.2f);
        if(i >= 0){
            // Text before the marker is added even when it is empty, so "{{u}}" yields an empty
            // text view above the image.
            String ppre=ptag.substring(0,i);
            mTextView.setTextColor(Color.parseColor("#333333"));
            mTextView.setText(ppre+"");
            addView(mTextView, layoutParams);
            int j = ptag.indexOf("}}");
            String url =ptag.substring(i+2,j);
            final ImageView imageView = new ImageView(context);
            // The image view is added at once while still empty, and the drawable is filled in
            // when Glide finishes loading.
            Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imageView.setImageDrawable(resource);
                }
            });
            addView(imageView,new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // Adding 2 to j skips the two closing braces; when the marker ends the string, nothing
            // is left to recurse on.
            if(j +2 < ptag.length()){
                String nptag=ptag.substring(j+2);
                if (!TextUtils.isEmpty(nptag)){
                    handleOther(nptag);
                }
            }
        }else{
            mTextView.setTextColor(Color.parseColor("#333333"));
            mTextView.setText(ptag);
            addView(mTextView, layoutParams);
        }

    }



    public void setText(String text) {
        //清除上次添加的视图
        removeAllViews();
        // Only strings that contain "{{" take the split path; any other string becomes a single
        // text view styled like the ones handleOther adds.
        if(text.contains("{{")){
            handleOther(text);

        }else {
            final TextView mTextView = new TextView(context);
            final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTextView.setTextColor(Color.parseColor("#333333"));
            mTextView.setLetterSpacing(0.2f);
            mTextView.setLineSpacing(4f, 1.2f);//行间距
            mTextView.setText(text);
            addView(mTextView, layoutParams);
        }

    }

}
