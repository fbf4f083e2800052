/*
 * A TextView that can report whether its text, measured as one unbroken line with its own paint,
 * is wider than the view's width minus its left and right padding.
 */
package com.ellevo.julyonline.mvp.videoplay.data;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public boolean isOverFlowed() {
        TextPaint paint = getPaint();
        String text = getText().toString();
        // Before layout the width is zero, so any non-empty text counts as overflowed.
        return paint.measureText(text) > getAvailableWidth();
    }
}
