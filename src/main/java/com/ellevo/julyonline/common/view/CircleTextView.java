/*
 * Draws a filled circle inside two concentric rings, with optional text centered on it, in a
 * square view. The AttributeSet constructor reads colors, widths, radius and text from the
 * CircleTextView styleable. init then builds one paint per layer from those field values. The
 * one-argument constructor leaves every field at zero or null: colors are transparent, the radius
 * is 0 and no text is drawn. onMeasure makes the view square using the smaller side, and onDraw
 * centers each layer on half the measured width.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.UnitConvert;

public class CircleTextView extends View {
    /**
     * 80 dp in pixels, used for a side whose measure spec is UNSPECIFIED.
     */
    private final int DEFAULT_SIZE_PX;
    private static final int DEFAULT_SIZE_DP = 80;

    private Paint outerBorderPaint;
    private Paint innerBorderPaint;
    private Paint fillPaint;
    private Paint textPaint;
    private Paint.FontMetricsInt fontMetricsInt;

    private float outerBorderWidth;
    private int outerBorderColor;
    private float innerBorderWidth;
    private int innerBorderColor;
    private int fillColor;
    private float radius;
    private String text;
    private int textColor;
    private float textSize;

    public CircleTextView(Context context) {
        super(context);
        DEFAULT_SIZE_PX = UnitConvert.dip2px(context, DEFAULT_SIZE_DP);
        init();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The numeric indexes are positions within R.styleable.CircleTextView and must match that
        // array's order. getDimension defaults are raw pixels: for example, radius falls back to
        // 80 px and the inner ring to 10 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        text = typedArray.getString(8);
        textColor = typedArray.getColor(6, Color.BLUE);
        textSize = typedArray.getDimension(7, 32);
        radius = typedArray.getDimension(5, 80);
        fillColor = typedArray.getColor(4, Color.WHITE);
        innerBorderColor = typedArray.getColor(0, Color.BLUE);
        innerBorderWidth = typedArray.getDimension(1, 10);
        outerBorderWidth = typedArray.getDimension(3, 4);
        outerBorderColor = typedArray.getColor(2, Color.WHITE);
        typedArray.recycle();
        DEFAULT_SIZE_PX = UnitConvert.dip2px(context, DEFAULT_SIZE_DP);
        init();
    }

    private void init() {
        outerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerBorderPaint.setColor(outerBorderColor);
        innerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerBorderPaint.setColor(innerBorderColor);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        // Cached once here and used in onDraw to center the text vertically.
        fontMetricsInt = textPaint.getFontMetricsInt();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw outside circle
        int measuredWidth = getMeasuredWidth();
        // When the full radius exceeds half the width, both border widths are zeroed for good. Later
        // draws then put the rings at the fill radius, hidden under the fill.
        float measureRaidus = radius + innerBorderWidth + outerBorderWidth;
        // Integer division happens before the conversion to float, so a width of 161 gives a
        // center of 80.0.
        float center = measuredWidth / 2;
        // With the defaults, 80 + 10 + 4 = 94 px. That is more than 80, half of a 160 px wide
        // view, so only the fill circle is drawn.
        if (measureRaidus > measuredWidth / 2f) {
            innerBorderWidth = 0;
            outerBorderWidth = 0;
        } else {
            canvas.drawCircle(center, center, radius + innerBorderWidth + outerBorderWidth, outerBorderPaint);
            // draw inside circle
            canvas.drawCircle(center, center, radius + innerBorderWidth, innerBorderPaint);
        }

        // draw fill circle
        canvas.drawCircle(center, center, radius, fillPaint);

        // draw text
        if (!TextUtils.isEmpty(text)) {
            // Uses the width as the height because the view is square. The font's top is negative,
            // so with top -30, bottom 8 and width 160 the baseline is (160 - 8 + 30) / 2 = 91,
            // which centers the glyphs.
            int textY = (measuredWidth - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            canvas.drawText(text, center, textY, textPaint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasureSize(DEFAULT_SIZE_PX,widthMeasureSpec);
        int height = getMeasureSize(DEFAULT_SIZE_PX,heightMeasureSpec);
        // Example: AT_MOST 300 wide and EXACTLY 200 high gives 200 x 200. AT_MOST takes the full
        // offered size rather than the 80 dp default.
        int newWidth = Math.min(width, height);
        setMeasuredDimension(newWidth, newWidth);
    }

    private int getMeasureSize(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            return size;
        }
        return defaultSize;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }
}
