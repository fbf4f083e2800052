/*
 * Renders a plain-text message in which each [[url]] becomes a colored, underlined link.
 * setCellText resets a shared SpannableStringBuilder and passes any text containing [[ to
 * handleText. handleText works recursively: it appends the text before each marker, adds a
 * clickable span for the marker's content through handleLink, then continues on the rest. Tapping
 * a link opens a course detail screen when the URL ends in a number, and a web screen otherwise.
 */
package com.ellevo.julyonline.mvp.sixin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

public class CellTextView extends AppCompatTextView {

    /**
     * Collects the pieces built for the current call; setCellText hands it to setText at the end.
     */
    private SpannableStringBuilder sb;
    private Context context;

    public CellTextView(Context context) {
        super(context);

        sb = new SpannableStringBuilder();
        this.context = context;
    }

    public CellTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        sb = new SpannableStringBuilder();
        this.context = context;
    }

    public void setCellText(String content) {

        this.setTextIsSelectable(true);
        this.setLineSpacing(2,1f);
        this.setTextSize(15);
        this.setGravity(Gravity.BOTTOM);

        // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        // Clearing is needed because sb outlives each call; without it, a reused cell would show
        // the old text followed by the new.
        sb.clear();
        if (!content.contains("[[")) {
            sb.append(content);
        } else {
            handleText(content);
        }
        setText(sb);

    }



    private void handleText(String content) {

        if (content.contains("[[")) {

            int linkStart = content.indexOf("[[");
            int linkEnd = content.indexOf("]]");

            // With no closing ]] (indexOf gives -1), or with one before the opening [[, the rest
            // is appended as plain text.
            if (linkStart >= linkEnd) { sb.append(content); return; }
            // For "see [[a/5]] now" this gives prefix "see ", link "a/5" and suffix " now", and
            // the recursive call then appends " now".
            String prefix = content.substring(0, linkStart);
            String link = content.substring(linkStart + 2, linkEnd);
            String suffix = content.substring(linkEnd + 2);
            Log.e("LINK",link);
            sb.append(prefix);
            // An empty marker such as [[]] adds nothing, because handleLink skips empty text.
            handleLink(link);
            handleText(suffix);


        } else {
            sb.append(content);

        }
    }

    private void handleLink(String url){
        if (!TextUtils.isEmpty(url)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(url);
            spannableString.setSpan(new CustomUrlSpan(context,url), 0, url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(),0,url.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString);
        }
    }

    public class CustomUrlSpan extends ClickableSpan {

        private String url;
        private Context context;

        public CustomUrlSpan(Context context,String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets a fixed link color. After these calls this span leaves the underline off on its
            // own; handleLink adds a separate UnderlineSpan over the same range.
            ds.setColor(Color.parseColor("#0099FF"));
            ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            // The id is the text after the last slash, so a url ending in "/123" gives "123". A
            // url with no slash is used whole, because lastIndexOf returns -1.
            int pos = url.lastIndexOf("/");
            String id = url.substring(pos+1);

            try {
                int course_id = Integer.parseInt(id);

                Intent intent = new Intent(context, CourseDetailV33Activity.class);
                intent.putExtra("course_id",course_id);
                context.startActivity(intent);
            }catch (Exception e){
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url",url);
                context.startActivity(intent);
            }

        }
    }



}
