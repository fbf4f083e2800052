/*
 * Turns post text into TextView content. Each {{url}} marker becomes the placeholder <图片>, with a
 * clickable span that opens the url in a large-image dialog. A separate view is shown or hidden as
 * a see-all link, depending on whether the text is likely cut off. The three lists are filled by
 * handleText and read by index from the span callbacks. Each replaceImageContent call clears them
 * first, so a span works only while the lists still hold the values from the call that made it.
 */
package com.ellevo.julyonline.mvp.videoplay.data;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.dialog.LoaderBigImgDialog;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ToggleEllipseUtil {

    private final Context context;
    /**
     * Start and end offsets (end exclusive) of each placeholder in the rewritten text, kept
     * parallel to urlList by index.
     */
    private ArrayList<Integer> indexStartList = new ArrayList<>();
    private ArrayList<Integer> indexEndList = new ArrayList<>();
    /**
     * Image urls pulled from the markers, in the order the markers were replaced.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    public ToggleEllipseUtil(Context context) {
        this.context = context;
    }

    /**
     * Sets the text, then sets tvAll's visibility by rough thresholds. The estimated width is the
     * character count times the text size in px, compared with 293 dp for one line or 1172 dp (4 ×
     * 293) for four lines. There is also a minimum character count: 20 or 80 when the text
     * contains CJK ideographs, 38 or 150 when it does not. Example: 40 Latin characters at 40 px
     * give 1600 px, which exceeds 293 dp on a screen where that is 879 px, so the link shows.
     */
    public void replaceImageContent(EllipsizeTextView textView,String content,final String text,TextView tvAll,int lineNum){
        indexStartList.clear();
        indexEndList.clear();
        urlList.clear();
        StringBuilder stringBuilder = new StringBuilder(content);
        // Only text holding a marker opening is parsed; otherwise the raw string is set and the
        // lists stay empty.
        if (content.contains("{{")) {
            content = handleText(stringBuilder);
            final SpannableString spanableInfo = new SpannableString(content);
            if (indexStartList.size()>0){
                for (int i = 0; i < indexStartList.size(); i++) {
                    // Each span captures its own index, so its click opens the matching url.
                    int finalI = i;
                    spanableInfo.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            LoaderBigImgDialog loaderBigImgDialog = new LoaderBigImgDialog(context, R.style.ScaleDialog);
                            loaderBigImgDialog.showImage(urlList.get(finalI));
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#666666"));
                            ds.setUnderlineText(false);
                        }
                    },indexStartList.get(i), indexEndList.get(i), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spanableInfo);
        }else {
            textView.setText(content);
        }

        // Without an ellipsize mode the text is never cut, so no see-all link is needed.
        if(textView.getEllipsize() == null){
            tvAll.setVisibility(View.GONE);
        }else {
            float textSize = textView.getTextSize();
            float size = content.length() * textSize;

            // Any character in the CJK Unified Ideographs range switches to the lower character
            // thresholds.
            if (Pattern.compile("[\u4e00-\u9fa5]").matcher(content).find()){
                if (lineNum==1){
                    // A newline in a one-line view means the rest is hidden, whatever the length.
                    if (content.contains("\n")) {
                        tvAll.setText(text);
                        tvAll.setVisibility(View.VISIBLE);
                    }else {
                        if (content.length() > 20 && size >= DensityUtil.dp2px(context, 293)) {
                            tvAll.setText(text);
                            tvAll.setVisibility(View.VISIBLE);
                        } else {
                            tvAll.setVisibility(View.GONE);
                        }
                    }
                }else if(lineNum == 4){
                    // More than three newline-separated pieces overflow a four-line view. Any
                    // lineNum other than 1 or 4 leaves tvAll's visibility unchanged.
                    if (content.split("\n") != null && content.split("\n").length > 3) {
                        tvAll.setText(text);
                        tvAll.setVisibility(View.VISIBLE);
                    }else {
                        if (content.length() > 80 && size >= DensityUtil.dp2px(context, 1172)) {
                            tvAll.setText(text);
                            tvAll.setVisibility(View.VISIBLE);
                        } else {
                            tvAll.setVisibility(View.GONE);
                        }
                    }
                }
            }else {
                if (lineNum == 1) {
                    if (content.contains("\n")) {
                        tvAll.setText(text);
                        tvAll.setVisibility(View.VISIBLE);
                    }else {
                        if (content.length() > 38 && size >= DensityUtil.dp2px(context, 293)) {
                            tvAll.setText(text);
                            tvAll.setVisibility(View.VISIBLE);
                        } else {
                            tvAll.setVisibility(View.GONE);
                        }
                    }
                }else if(lineNum == 4){
                    if (content.split("\n") != null && content.split("\n").length > 3) {
                        tvAll.setText(text);
                        tvAll.setVisibility(View.VISIBLE);
                    }else {
                        if (content.length() > 150 && size >= DensityUtil.dp2px(context, 1172)) {
                            tvAll.setText(text);
                            tvAll.setVisibility(View.VISIBLE);
                        } else {
                            tvAll.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // A rewritten image placeholder forces the link visible even when the size checks hid it.
        if(textView.getText().toString().contains("<图片>")){
            if(tvAll.getVisibility()==View.GONE){
                tvAll.setText(text);
                tvAll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rewrites markers the same way, then lets toggleEllipsize cut the text to lineNum lines of a
     * fixed 318 dp width and append seeAll in lightGray.
     */
    public void replaceImageContent(TextView tvSubject, String subject, int lineNum, final String seeAll,final int lightGray) {
        indexStartList.clear();
        indexEndList.clear();
        urlList.clear();
        StringBuilder stringBuilder = new StringBuilder(subject);
        if (subject.contains("{{")) {
            subject = handleText(stringBuilder);
            final SpannableString spanableInfo = new SpannableString(subject);
            if (indexStartList.size()>0){
                for (int i = 0; i < indexStartList.size(); i++) {
                    int finalI = i;
                    spanableInfo.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            LoaderBigImgDialog loaderBigImgDialog = new LoaderBigImgDialog(context, R.style.ScaleDialog);
                            loaderBigImgDialog.showImage(urlList.get(finalI));
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#666666"));
                            ds.setUnderlineText(false);
                        }
                    },indexStartList.get(i), indexEndList.get(i), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tvSubject.setText(spanableInfo);
        }else {
            tvSubject.setText(subject);
        }
        // Passing getText() rather than the string keeps the image spans inside the text that gets
        // ellipsized.
        toggleEllipsize(context,tvSubject,lineNum,tvSubject.getText(),seeAll,lightGray,false, DensityUtil.dp2px(context, 318));
    }

    /**
     * Replaces the first {{...}} pair with <图片> and recurses while markers remain, rewriting the
     * builder in place. For "a{{u}}b": start is 1, end is 4 and the url is "u". The builder
     * becomes "a<图片>b", and the span runs from 2 to 4, covering the two characters between the
     * angle brackets. A start past offset 200 stops further rewriting, and an opening with no
     * closing after it is left as plain text.
     */
    private String handleText(StringBuilder stringBuilder) {
        int start = stringBuilder.indexOf("{{");
        int end = stringBuilder.indexOf("}}");
        if (start==-1 || end ==-1){
            return stringBuilder.toString();
        }
        // A }} that comes before the {{ closes no marker, so the next closing after it is searched
        // for.
        if (end<=start){
            end = compareSE(stringBuilder,start,end);
            if (end == -1) {
                return stringBuilder.toString();
            }
        }
        urlList.add(stringBuilder.substring(start+2, end));
        stringBuilder.replace(start, end + 2, "<图片>");
        indexStartList.add(start+1);
        indexEndList.add(start+3);
        if (start>200){
            return stringBuilder.toString();
        }
        if (stringBuilder.toString().contains("{{")){
            handleText(stringBuilder);
        }
        return stringBuilder.toString();
    }

    /**
     * Walks forward through }} occurrences until one lies past start, and returns -1 if none does.
     * For example, with closings at 3 and 10 and start 5, it returns 10.
     */
    private int compareSE(StringBuilder stringBuilder,int start,int end) {
        int newEnd = stringBuilder.indexOf("}}",end+2);
        if (newEnd != -1 && newEnd<start){
            newEnd = compareSE(stringBuilder,start,newEnd);
        }
        return newEnd;
    }

    /**
     * TextUtils.ellipsize works on a single line, so the available space is the inner width times
     * maxLine. Reserving textSize px per seeAll character keeps room for the suffix. Example:
     * maxWidth 900, no padding, maxLine 2, textSize 40 and a 4-character seeAll give 1800 − 160 =
     * 1640 px. A result shorter than the input means the text was cut, so seeAll is appended and
     * coloured.
     */
    public void toggleEllipsize(Context context,final TextView tv, final int maxLine, CharSequence originText,final String seeAll,final int lightGray,boolean isSubject,int maxWidth) {
        // Null or empty text leaves the view as it is.
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        int paddingLeft = tv.getPaddingLeft();
        int paddingRight = tv.getPaddingRight();
        int textDrawRight = (maxWidth - paddingLeft - paddingRight)*maxLine;
        CharSequence charSequence = TextUtils.ellipsize(originText,
                tv.getPaint(),
                textDrawRight-(tv.getTextSize())*seeAll.length(),
                TextUtils.TruncateAt.END);
        if (charSequence.length() < originText.length()) {
            charSequence = new SpannableStringBuilder(charSequence).append(seeAll);
            SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
            // Both spans cover only the appended suffix, which sits at the end of the new text.
            ssb.setSpan(new ForegroundColorSpan(lightGray), charSequence.length() - seeAll.length(),
                    charSequence.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            }, charSequence.length() - seeAll.length(), charSequence.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        }else {
            tv.setText(originText);
        }
    }
}
