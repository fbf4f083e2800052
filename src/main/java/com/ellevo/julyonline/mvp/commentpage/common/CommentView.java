/*
 * Renders one comment string as coloured, tappable text. setCommentText rewrites the bracket,
 * brace and backtick markers into one form, "{{" content, type digit, "}}". It then peels off a
 * grey nickname ending at "***" and walks the rest, appending plain runs in the normal colour. For
 * each marker it appends an icon and a label that open a CommentViewDialog with the marker's
 * content. Every piece is appended to the shared builder, which is cleared at the start of each
 * call and then set as the text.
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
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ellevo.julyonline.R;

public class CommentView extends AppCompatTextView {

    private Context context;

    /**
     * Output of one setCommentText call. handlePrexName, handleContent and handlePic append to it
     * in that order, so they must run after the clear.
     */
    private SpannableStringBuilder builder;

    private static final int NORMAL_COLOR = Color.parseColor("#333333");
    private static final int NICKNAME_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#0099FF");

    public CommentView(Context context) {
        super(context);
        this.context = context;
        builder = new SpannableStringBuilder();
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        builder = new SpannableStringBuilder();
        setLineSpacing(2.0f, 1.0f);
        setTextSize(15);
        setGravity(Gravity.BOTTOM);
    }

    public void setCommentText(String text) {
        // Setting the movement method here rather than in a constructor covers views made with
        // either constructor.
        setMovementMethod(CustomLinkMovementMethod.getInstance());
        builder.clear();
        String real = replace(text);
        String prexName = handlePrexName(real);
        // Without a marker the remainder becomes one normal-coloured run; otherwise handleContent
        // splits it recursively.
        if (!prexName.contains("{{")) {
            SpannableStringBuilder normal = new SpannableStringBuilder();
            normal.append(prexName);
            normal.setSpan(new ForegroundColorSpan(NORMAL_COLOR), 0, prexName.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(normal);
        } else {
            handleContent(prexName);
        }
        setText(builder);
    }

    private void handleContent(String content) {
        if (content.contains("{{")) {
            // Each pass takes the text before the first "{{", the marker body up to the first
            // "}}", and recurses on what follows; "a{{u1}}b" gives "a", "u1" and "b".
            int start = content.indexOf("{{");
            int end = content.indexOf("}}");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String normal = content.substring(0, start);
            String mid = content.substring(start + 2, end);
            String last = content.substring(end + 2);

            builder.append(normal);
            builder.setSpan(new ForegroundColorSpan(NORMAL_COLOR), 0, start, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            this.builder.append(builder);

            handleMid(mid);

            handleContent(last);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(content);
            builder.setSpan(new ForegroundColorSpan(NORMAL_COLOR), 0, content.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            this.builder.append(builder);
        }
    }

    private void handleMid(String mid) {

        // the last character of a marker is its type: 1 image, 2 link, 3 code
        int type = Integer.parseInt(mid.substring(mid.length() - 1));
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
        // Of the three leading spaces, the icon span covers the first two and the click span
        // covers the third plus the label, so icon and label sit side by side.
        String contet = "   " + msg;
        builder2.append(contet);
        Drawable pic = null;
        // Images get one icon; links and code share the other.
        if (type == 1) {
            pic = getResources().getDrawable(R.mipmap.ic_p);
        } else {
            pic = getResources().getDrawable(R.mipmap.ic_cod);
        }
        // draw in ClickableImageSpan reads the bottom bound to centre the icon, so the bounds must
        // be set first.
        pic.setBounds(0, 0, pic.getIntrinsicWidth(), pic.getIntrinsicHeight());
        ClickableImageSpan span0 = new ClickableImageSpan(pic, realContent) {
            @Override
            public void onClick(View view, String url) {
                handleClick(realContent, type);
            }
        };
        builder2.setSpan(span0, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new TextClickSpan() {
            @Override
            public void onClick(View widget) {
                handleClick(realContent, type);
            }
        }, 2, contet.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The trailing space separates the label from the next run.
        builder2.append(" ");
        builder2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder2);
    }

    private void handleClick(String realContent, int type) {
        // Each tap builds a fresh dialog from the marker's type and content, which a touch outside
        // cancels.
        new CommentViewDialog(context).build(type, realContent).setOutsideTouchEnabled(true).show();
    }

    public String replace(String comma1) {
        // The "}}" rewrite must come before the "]]" one, or the "2}}" it inserts would gain a 1.
        // The result is that "{{u}}" becomes "{{u1}}" and "[[u]]" becomes "{{u2}}".
        String comma2 = comma1.replaceAll("\\}\\}", "1}}");
        String comma3 = comma2.replaceAll("\\{\\{", "{{");
        String comma4 = comma3.replaceAll("\\]\\]", "2}}");
        String realComma = comma4.replaceAll("\\[\\[", "{{");
        return handleCode(realComma);
    }

    private String handleCode(String text) {
        // Pairs backtick fences: the first becomes "{{" and the next "3}}", then the result is
        // scanned again, so "x```y```z" becomes "x{{y3}}z".
        if (text.contains("```")) {
            int index = text.indexOf("```") + 3;
            String top = text.substring(0, index);
            String last = text.substring(index);
            return handleCode(top.replace("```", "{{") + handleLastString(last));
        } else {
            return text;
        }
    }

    private String handleLastString(String last) {

        // An unclosed fence is closed at the end: "a```b" becomes "a{{b3}}".
        if (!last.contains("```")) {
            return last + "3}}";
        }
        int index = last.indexOf("```") + 3;
        String top = last.substring(0, index);
        String end = top.replace("```", "3}}");
        String endLast = last.substring(index);

        return end + endLast;
    }

    private String handlePrexName(String text) {
        if (text.contains("***")) {
            // Limit -1 keeps empty pieces, so "abc***" still yields ["abc", ""]. Only the nickname
            // and the piece after the first "***" are used; text after a second "***" is not
            // returned.
            String[] arrays = text.split("\\*\\*\\*", -1);
            SpannableStringBuilder prexBuilder = new SpannableStringBuilder();
            // nickname before "***"
            prexBuilder.append(arrays[0]);
            prexBuilder.setSpan(new ForegroundColorSpan(NICKNAME_COLOR), 0, arrays[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(prexBuilder);
            // Two spaces separate the nickname from the body.
            builder.append("  ");
            return arrays[1];
        }
        return text;
    }
}
