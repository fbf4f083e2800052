/*
 * Draws a circular progress indicator: a green arc grows clockwise from the top over a thin grey
 * full ring, and the whole-number percentage is centred as text. setProgress stores the value and
 * calls invalidate, so onDraw repaints with it. start animates progress from 0 to a target over
 * 1.5 seconds through an ObjectAnimator, which drives setProgress by the property name "progress".
 */
package com.ellevo.julyonline.mvp.smallans;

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
    private float progress;//当前进度
    private float maxProgress =100;//最大进度

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Paint mCirclePaint;
    private Paint mTextPaint;

    private int color;

    public RotateProgressBar(Context context) {
        this(context,null);
    }

    public RotateProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#29cBa0"));
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint =new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setColor(color);
        mTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextSize(100);


        mCirclePaint =new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCirclePaint.setStrokeWidth(2);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(Color.parseColor("#cccccc"));
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both rectangles take their height from the canvas width, so the rings are square on the
        // view's width. The 30 inset keeps the arc inside the grey ring, which is inset by 10. The
        // sweep is progress/maxProgress of 360 degrees, so 25 of 100 gives 90.
        RectF rectF = new RectF(30,30,canvas.getWidth()-30,canvas.getWidth()-30);
        RectF rectF1 = new RectF(10,10,canvas.getWidth()-10,canvas.getWidth()-10);

        //画出圆弧
        canvas.drawArc(rectF,-90,(progress*360/maxProgress),false,mPaint);
        //绘制底部的灰色圆
        canvas.drawArc(rectF1,-90,360,false,mCirclePaint);
        //绘制显示进度的文字

        String text = (int) (progress * 100 / maxProgress) + "%";
        mTextPaint.setColor(Color.parseColor("#535464"));
        // Subtracting half the measured text width centres the label horizontally; its baseline
        // sits 11 pixels below the vertical centre. A progress of 25 of 100 shows "25%".
        canvas.drawText(text, canvas.getWidth() / 2 - mTextPaint.measureText(text) / 2, canvas.getHeight() / 2 + 11, mTextPaint);


    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
    public void start(int progress){
        // The name "progress" must match setProgress and getProgress, which ObjectAnimator calls
        // by name. Each call starts from 0, not from the current value.
        ObjectAnimator animator=ObjectAnimator.ofFloat(this,"progress",0,progress);
        animator.setDuration(1500);
        animator.start();

    }
}
