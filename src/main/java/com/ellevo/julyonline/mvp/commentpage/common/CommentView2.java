/*
 * A compact preview renderer: the attribute constructor caps it at three lines with an end
 * ellipsis. Markers are rewritten and split recursively into normal-coloured runs, and each marker
 * shows an icon followed by a normal-coloured label. No movement method is set and the icon
 * callback is empty, so nothing reacts to taps. An unclosed backtick fence stays plain text.
 * Alongside the styled builder, sb receives the plain text of each run and label.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ellevo.julyonline.R;

public class CommentView2 extends AppCompatTextView {

    private Context context;

    private SpannableStringBuilder builder;
    /**
     * Recreated on each setCommentText; receives plain text in the same order as builder.
     */
    private StringBuilder sb;

    private static final int NORMAL_COLOR = Color.parseColor("#333333");
    private static final int NICKNAME_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#0099FF");

    public CommentView2(Context context) {
        super(context);
        this.context = context;
        builder = new SpannableStringBuilder();
    }

    public CommentView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        builder = new SpannableStringBuilder();
        setMaxLines(3);
        setLineSpacing(2.0f, 1.0f);
        setTextSize(15);
        setGravity(Gravity.BOTTOM);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setCommentText(String text) {
        sb = new StringBuilder();
        setText("");
        builder.clear();

        String real = replace(text);
        String prexName = handlePrexName(real);
        if (!prexName.contains("{{")) {
            SpannableStringBuilder normal = new SpannableStringBuilder();
            normal.append(prexName);
            normal.setSpan(new ForegroundColorSpan(NORMAL_COLOR), 0, prexName.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(normal);
            // sb gets the rewritten text including any nickname and "***", not only the body.
            sb.append(real);
        } else {
            handleContent(prexName);
        }
        setText(builder);
    }

    private void handleContent(String content) {
        if (content.contains("{{")) {
            // "a[[u]]b" arrives as "a{{u2}}b" and splits into "a", "u2" and "b", with the first
            // two going to both builders.
            int start = content.indexOf("{{");
            int end = content.indexOf("}}");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String normal = content.substring(0, start);
            String mid = content.substring(start + 2, end);
            String last = content.substring(end + 2);

            builder.append(normal);
            sb.append(normal);
            builder.setSpan(new ForegroundColorSpan(NORMAL_COLOR), 0, start, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            this.builder.append(builder);

            handleMid(mid);

            handleContent(last);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(content);
            builder.setSpan(new ForegroundColorSpan(NORMAL_COLOR), 0, content.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            this.builder.append(builder);
            sb.append(content);
        }
    }

    private void handleMid(String mid) {

        // the last character of a marker is its type: 1 image, 2 link, 3 code
        int type = Integer.parseInt(mid.substring(mid.length() - 1));
        // "u2" yields type 2 and content "u". A non-digit last character throws
        // NumberFormatException.
        String real = mid.substring(0, mid.length() - 1);
        if (type == 1) {
            handlePic(real, "查看图片", type);
        } else if (type == 2) {
            handlePic(real, "查看链接", type);
        } else if (type == 3) {
            handlePic(real, "查看代码", type);
        }

    }


    private void handlePic(String realContent, String msg, int type) {
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        // Both leading spaces are replaced by the icon, and no trailing space is added after the
        // label.
        String contet = "  " + msg;
        sb.append(contet);
        builder2.append(contet);
        Drawable pic;
        // Type 1 uses one icon; types 2 and 3 share the other.
        if (type == 1) {
            pic = getResources().getDrawable(R.mipmap.ic_pp);
        } else {
            pic = getResources().getDrawable(R.mipmap.ic_codd);
        }
        // The bottom bound is what ClickableImageSpan.draw halves to centre the icon.
        pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
        // The empty callback leaves the content as data on the span only.
        ClickableImageSpan span0 = new ClickableImageSpan(pic, realContent) {
            @Override
            public void onClick(View view, String url) {
            }
        };
        builder2.setSpan(span0, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(NORMAL_COLOR), 2, contet.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder2);
    }

    private void handleClick(String realContent, int type) {
        new CommentViewDialog(context).build(type, realContent).setOutsideTouchEnabled(true).show();
    }

    public String replace(String comma1) {
        // "}}" is rewritten before "]]", so the "2}}" produced for links never gains a 1.
        String comma2 = comma1.replaceAll("\\}\\}", "1}}");
        String comma3 = comma2.replaceAll("\\{\\{", "{{");
        String comma4 = comma3.replaceAll("\\]\\]", "2}}");
        String realComma = comma4.replaceAll("\\[\\[", "{{");
        return handleCode(realComma);
    }

    private String handleCode(String text) {
        if (text.contains("```")) {
            int index = text.indexOf("```") + 3;
            String top = text.substring(0, index);
            String last = text.substring(index);
            // A fence with no partner returns the text unchanged, so "a```b" keeps its backticks
            // and shows as plain text.
            if (!last.contains("```")) {
                return text;
            }
            return handleCode(top.replace("```", "{{") + handleLastString(last));
        } else {
            return text;
        }
    }

    private String handleLastString(String last) {

        // Only reached when last holds a fence, so index is at least 3; "y```z" becomes "y3}}z".
        int index = last.indexOf("```") + 3;
        String top = last.substring(0, index);
        String end = top.replace("```", "3}}");
        String endLast = last.substring(index);

        return end + endLast;
    }

    private String handlePrexName(String text) {
        if (text.contains("***")) {
            // Limit -1 keeps a trailing empty piece, so arrays[1] exists even for "nick***". Text
            // after a second "***" is not returned.
            String[] arrays = text.split("\\*\\*\\*", -1);
            SpannableStringBuilder prexBuilder = new SpannableStringBuilder();
            // nickname before "***"
            prexBuilder.append(arrays[0]);
            prexBuilder.setSpan(new ForegroundColorSpan(NICKNAME_COLOR), 0, arrays[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(prexBuilder);
            builder.append("  ");
            return arrays[1];
        }
        return text;
    }

}
