/*
 * Clickable span base that draws its text in #0099FF with no underline; subclasses supply only
 * onClick.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TextClickSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#0099FF"));
        ds.setUnderlineText(false);    //去除超链接的下划线

    }
}
