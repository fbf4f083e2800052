package com.ellevo.julyonline.mvp.sixin;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CellSiXinView extends AppCompatTextView {



    public CellSiXinView(Context context) {
        super(context);

    }

    public CellSiXinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Escapes angle brackets and spaces before inserting tags, so the inserted img tags stay
     * unescaped. For example, "a {{x}}" becomes "a&nbsp;<img src="x">".
     */
    public String replace(String content){

        return content.replaceAll(">","&gt;")
                .replaceAll("<","&lt;")
                .replaceAll(" ","&nbsp;")
                .replaceAll("\\}\\}","\">")
                .replaceAll("\\{\\{","<img src=\"")
                .replaceAll("\n","<br/>");


    }

    public void setContentText(String content) {
        StringBuilder result = new StringBuilder();
        result.append("<pre>");
        result.append(replace(content));
        result.append("</pre>");

    }







}
