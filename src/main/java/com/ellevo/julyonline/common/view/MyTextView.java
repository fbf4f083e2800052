/*
 * Renders a string as a vertical stack of child views: each {{...}} span is treated as an image
 * address and loaded with Glide into an ImageView, and the text around it goes into TextViews that
 * share one color and spacing. setText clears the previous children, then either adds a single
 * TextView or hands off to handleOther. handleOther adds the leading text, one image, then
 * recurses on the rest, so text after the last image ends up in a final TextView through the
 * no-marker branch.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 自定义文本控件
 */
public class MyTextView extends LinearLayout{
    /**
     * Kept so child views can be built after construction.
     */
    private Context context;

    public MyTextView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public MyTextView( Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

    }

    // 将内容按 {{图片地址}} 拆分为文本和图片，依次添加
    public void handleOther(String content){
        int start = content.indexOf("{{");
        String text1 = "";

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final TextView textView = new TextView(context);
        textView.setLetterSpacing(0.2f);
        textView.setLineSpacing(4f, 1.2f);
        if (start<0){
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setText(content);
            addView(textView,textParams);
            return;
        }

        // Example "ab{{u}}cd": start=2, text1="ab", end=5, imgUrl=substring(4,5)="u", then start=7
        // and the recursion adds "cd".
        text1 = content.substring(0, start);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(text1+"");
        addView(textView,textParams);

        int end = content.indexOf("}}");
        String imgUrl = content.substring(start+2, end);

        final ImageView imageView = new ImageView(context);

        // The ImageView is added right away and gets its drawable only when Glide delivers it, so
        // children keep the string's order even though loading is asynchronous.
        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                imageView.setImageDrawable(resource);
            }
        });
        LayoutParams imgP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(imageView,imgP);

        // Skips past the two closing braces; if they end the string, no empty trailing TextView is
        // added.
        start = end+2;
        if (start>=content.length()){
            return;
        }
        String text2 = content.substring(start);
        if (TextUtils.isEmpty(text2)){
            return ;
        }

        handleOther(text2);
    }

    public void setText(String text){
        removeAllViews();
        // Only the opening marker is checked; anything else is shown as one plain TextView.
        if (text.contains("{{")){
            handleOther(text);
        }else {
            final TextView textView = new TextView(context);
            LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setLetterSpacing(0.2f);
            textView.setLineSpacing(4f, 1.2f);
            textView.setText(text);
            addView(textView,textParams);
        }

    }
}
