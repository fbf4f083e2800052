/*
 * Lays out a comment body vertically, splitting it at ``` markers. Text outside the markers goes
 * into CellPicTextView parts in grey, and the content of each closed pair goes into a separate
 * code text view. handleText and handleLastString call each other, each consuming one marker,
 * until no marker is left.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.view.CellPicTextView;

public class ExerciseCommentView extends LinearLayout {

    private int screenWidth;
    private Context context;

    public ExerciseCommentView(Context context) {
        super(context);
    }

    public ExerciseCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);

    }

    /**
     * Old parts are removed first, because list rows reuse this view for other comments.
     */
    public void setCommentText(String text) {
        removeAllViews();
        handleText(text);
    }

    /**
     * For example, "a```b```c" gives text "a", code "b", then text "c", while "a```b" gives text
     * "a" and text "```b".
     */
    private void handleText(String text) {
        if (text.contains("```")) {
            //```之后的内容交给handleLastString按代码段显示
            int index = text.indexOf("```");
            String afterMarker = text.substring(index + 3);
            String beforeMarker = text.substring(0, index);
            //显示```之前的图文内容
            addPicView(beforeMarker);
            handleLastString(afterMarker);
        } else {
            addPicView(text);
        }
    }

    private void addPicView(String text) {
        CellPicTextView cellPicTextView = new CellPicTextView(context);
        cellPicTextView.setContentText(text);
        cellPicTextView.setTextColor(Color.parseColor("#555555"));
        addView(cellPicTextView);
    }

    private void handleLastString(String string) {
        // Without a closing ``` the remainder is shown as text.
        int index = string.indexOf("```");
        if (index < 0) {
            // The opening marker is put back so the unmatched rest is shown as it was written.
            addPicView("```" + string);
            return;
        }
        String code = string.substring(0, index);
        View itemView = LayoutInflater.from(context).inflate(R.layout.infalte_view, null, false);
        TextView textView = itemView.findViewById(R.id.textView);
        // Margins of 10dp above and below, 5dp left and 20dp right set the code part apart from
        // the text around it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = DensityUtil.dp2px(context, 10f);
        params.bottomMargin = DensityUtil.dp2px(context, 10f);
        params.leftMargin = DensityUtil.dp2px(context, 5f);
        params.rightMargin = DensityUtil.dp2px(context, 20f);

        textView.setText(code);
        addView(textView, params);
        // Continues after the closing marker, so any further pairs in the same comment are handled
        // too.
        string = string.substring(index + 3);
        handleText(string);
    }

}
