/*
 * Draws a span of text as a rounded rectangle in one colour, then draws the same characters on top
 * in a second colour and text size. getSize measures the span with the surrounding paint, so the
 * box is as wide as the text at the surrounding size. draw reuses that width for the box and
 * centres the restyled text inside it. The Paint passed to draw has its colour and text size
 * changed in place.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
    // 圆角大小
    private int cornerSize;
    private int mColor;
    private int mTvSize;
    private int mTvColor;

    public RadiusBackgroundSpan(int cornerSize, int color,int tv_color,int tv_size) {
        this.cornerSize = cornerSize;
        this.mColor = color;
        this.mTvColor = tv_color;
        this.mTvSize = tv_size;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is measured with whatever paint is passed in; fm is not filled in. draw calls this
        // once before and once after changing the text size.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(mColor);
        // Taken before setTextSize, so this is the line height at the surrounding size; it is
        // later compared with tvLineHeight.
        int lineHeight = Math.round(paint.getFontMetrics().descent-paint.getFontMetrics().ascent);
        CharSequence charSequence = text.subSequence(start, end);
        int size = getSize(paint, charSequence,
                0,
                end - start, paint.getFontMetricsInt());
        // The box runs from the ascent above baseline y down to only half the descent below it.
        RectF rect = new RectF(x, y + paint.ascent(),
                x + size, y + paint.descent()/2);
        canvas.drawRoundRect(rect, cornerSize, cornerSize, paint);
        paint.setColor(mTvColor);
        paint.setTextSize(mTvSize);
        int tvLineHeight = Math.round(paint.getFontMetrics().descent-paint.getFontMetrics().ascent);
        // Measured again after setTextSize. If mTvSize is larger than the surrounding size, tvSize
        // exceeds size and the horizontal offset becomes negative.
        int tvSize = getSize(paint, text.subSequence(start, end),
                0,
                end - start, paint.getFontMetricsInt());
       // The text is centred across by (size - tvSize) / 2 and shifted up by half the line-height
       // difference. For example, lineHeight 40 and tvLineHeight 30 draw it 5 px above the baseline.
       canvas.drawText(text,start,end,x + (size - tvSize) / 2, y - (lineHeight - tvLineHeight)/2, paint);
    }
}
