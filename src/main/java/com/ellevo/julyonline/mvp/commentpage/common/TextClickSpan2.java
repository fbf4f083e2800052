/*
 * Same as TextClickSpan except the text is drawn in #333333; subclasses supply only onClick.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TextClickSpan2 extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#333333"));
        ds.setUnderlineText(false);    //去除超链接的下划线

    }
}
