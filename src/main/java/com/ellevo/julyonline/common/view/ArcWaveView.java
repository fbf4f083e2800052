/*
 * Draws a row of small filled half-discs across the full width, like a scalloped edge. The
 * constructors read size, spacing and color from XML attributes once, converting the 4dp defaults
 * to pixels. onMeasure falls back to the screen width and a 4.5dp height when the parent leaves
 * room. onDraw tiles the shapes left to right. setArcColor changes the color and forces a redraw.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.UnitConvert;

/**
 * desc   : 绘制一个弧形的波浪
 */

public class ArcWaveView extends View {
    private Paint paint;
    /**
     * Starts in dp; initView replaces it and gap with pixel values, and onDraw works only in
     * pixels.
     */
    private float radius = 4;
    private float gap = 4;
    private int arcColor = 0xff00ff00;
    private RectF rectF;

    public ArcWaveView(Context context) {
        super(context);
        initView(context, null);
    }

    public ArcWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ArcWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcWaveView);
        // styleable indices: 0 = arc color, 1 = gap, 2 = radius
        radius = typedArray.getDimension(2, UnitConvert.dip2px(context, radius));
        // getDimension returns pixels, so the dp defaults are converted first to keep both paths
        // in the same unit.
        gap = typedArray.getDimension(1, UnitConvert.dip2px(context, gap));
        arcColor = typedArray.getColor(0, 0xff00ff00);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(arcColor);
        int width = getWidth();
        // A non-positive size or gap falls back to 8 raw pixels, not 8dp.
        radius = radius <= 0 ? (8) : radius;
        gap = gap <= 0 ? (8) : gap;
        // Each shape takes gap+radius pixels, plus one extra to cover the tail. Example: width
        // 100, radius 4, gap 4 gives 100/8+1 = 13 shapes, and the last one (left 100) is clipped
        // off.
        int size = width / ((int) (radius + gap)) + 1;
        for (int i = 0; i < size; i++) {
            // Each box is radius wide and radius tall, placed after a leading gap. For i=0 with
            // 4/4 that is 4..8, and for i=1 it is 12..16.
            rectF.left = gap + (i * (gap + radius));
            rectF.top = 0;
            rectF.right = (i + 1) * (gap + radius);
            rectF.bottom = radius;
            // A sweep from 180 through 360 degrees with FILL paints the upper half of the box's
            // oval as a solid half-disc.
            canvas.drawArc(rectF, 180, 180, false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = MobileInfo.getScreenWidth();
        int defaultHeight = UnitConvert.dip2px(getContext(), 4.5f);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int realWidth = defaultWidth;
        int realHeight = defaultHeight;

        // A wrap_content-style limit caps the screen-width default. Example: limit 360 and screen
        // 1080 give 360. An EXACTLY spec uses the given size.
        if (widthMode == MeasureSpec.AT_MOST) {
            realWidth = Math.min(defaultWidth, widthSize);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            realWidth = defaultWidth;
        } else {
            realWidth = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            realHeight = Math.min(defaultHeight, heightSize);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            realHeight = defaultHeight;
        } else {
            realHeight = heightSize;
        }

        setMeasuredDimension(realWidth, realHeight);
    }

    public int getArcColor() {
        return arcColor;
    }

    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
        // Redraws with the new color; the size and gap stay as read at construction.
        invalidate();
    }
}
