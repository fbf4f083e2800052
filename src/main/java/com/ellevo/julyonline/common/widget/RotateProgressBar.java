/*
 * Draws a circular percentage gauge: a light grey full ring, a green arc that starts at twelve
 * o'clock and sweeps clockwise in proportion to progress over maxProgress, and centred text with
 * the whole-number percentage, a percent sign and a caption. setProgress stores the value and
 * invalidates so onDraw repaints with it. start animates progress from 0 up to a target over 1.5
 * seconds through ObjectAnimator, which reaches setProgress through the property name "progress".
 */
package com.ellevo.julyonline.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class RotateProgressBar extends View {
    private int color;
    private float progress;
    /**
     * Denominator for both the text and the arc; at 100 the progress value reads directly as a
     * percentage.
     */
    private float maxProgress = 100;
    private Paint mPaint, mTextPaint, mCirclePaint, tureUnit, tureHint, textPaint;

    public RotateProgressBar(Context context) {
        // Delegates so that both constructors set up the same six paints.
        this(context, null);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public RotateProgressBar(Context context, @Nullable AttributeSet atr) {
        super(context, atr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStrokeWidth(15);
        mPaint.setStyle(Paint.Style.STROKE);//绘制空心圆或 空心矩形
        mPaint.setColor(Color.parseColor("#29c8a0"));
        mPaint.setStrokeCap(Paint.Cap.ROUND);//形状是圆的
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setColor(color);
        mTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextSize(120);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCirclePaint.setStrokeWidth(10);
        mCirclePaint.setStyle(Paint.Style.STROKE);        //绘制空心圆或 空心矩形
        mCirclePaint.setColor(Color.parseColor("#e5e5e5"));
        tureUnit = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        tureUnit.setStrokeWidth(0.8f);
        tureUnit.setStyle(Paint.Style.FILL_AND_STROKE);
        tureUnit.setColor(Color.parseColor("#29c8a0"));
        tureUnit.setTextSize(40);
        tureHint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        tureHint.setStrokeWidth(0.8f);
        tureHint.setStyle(Paint.Style.FILL_AND_STROKE);
        tureHint.setColor(Color.parseColor("#999999"));
        tureHint.setTextSize(38);
    }

    @Override
    protected void onDraw(Canvas c) {
        // The shown number is truncated, not rounded: progress 37.8 with maxProgress 100 gives
        // "37".
        String progressStr = (int) (progress * 100 / maxProgress) + "";
        //绘制文字时,需设置paint对象颜色
        mTextPaint.setColor(Color.parseColor("#29C8A0"));
        // The number is centred horizontally, then nudged 20 px left, with its baseline 20 px
        // below the vertical centre.
        c.drawText(progressStr, c.getWidth()/2 - mTextPaint.measureText(progressStr)/2 - 20,
                c.getHeight()/2 + 20, mTextPaint);
        // The percent sign starts at the number's right edge minus 10 px, so it stays next to the
        // digits as their count changes.
        c.drawText("%", c.getWidth()/2 - mTextPaint.measureText(progressStr)/2
                + mTextPaint.measureText(progressStr) - 10, c.getHeight()/2 + 20, tureUnit);
        // The caption sits 55 px below the number's baseline, starting 20 px right of the number's
        // left edge.
        c.drawText("正确率", c.getWidth()/2 - mTextPaint.measureText(progressStr)/2 + 20,
                c.getHeight()/2 + 75, tureHint);
        //绘制弧
        RectF oval = new RectF(10, 10, c.getWidth() - 10, c.getWidth() - 10);
        // The grey full ring is drawn first so the green arc paints over it; both rectangles take
        // their height from the width, so the ring's size follows the width alone.
        c.drawArc(new RectF(8, 8, c.getWidth() - 8, c.getWidth() - 8), -90, 360, false, mCirclePaint);
        //-90  起始角度从时钟12点开始
        c.drawArc(oval, -90, 360 * progress / maxProgress, false, mPaint);
    }

    public void start(float progress) {
        // ObjectAnimator calls the public setProgress(float) on each frame; every call restarts
        // from 0 rather than from the current value.
        ObjectAnimator temp = ObjectAnimator.ofFloat(this, "progress", 0, progress);
        temp.setDuration(1500);
        temp.start();
    }
}
