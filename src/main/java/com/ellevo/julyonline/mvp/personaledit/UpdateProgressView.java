/*
 * Draws a profile-completeness bar: a light grey rounded track, a blue left-to-right gradient fill
 * whose length is the current percentage of the view's width, and a centred caption with that
 * percentage below it. onMeasure rebuilds the gradient from the measured width and onDraw reads
 * it, so the colour change spans the whole track rather than only the filled part. setProgress
 * animates the stored value from the old percentage to the new one and redraws on each frame.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellevo.julyonline.common.utils.DensityUtil;

public class UpdateProgressView extends View {
    Context mContext;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int progress;
    private static final int STARTCOLOR = Color.parseColor("#40b3ff");
    private static final int ENDCOLOR = Color.parseColor("#0099FF");
    LinearGradient gradient;

    public UpdateProgressView(@NonNull Context context) {
        super(context);
    }

    public UpdateProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextSize(DensityUtil.sp2px(mContext, 14));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gradient = new LinearGradient(0, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight() / 2, STARTCOLOR, ENDCOLOR, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.parseColor("#F0F0F0"));
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), DensityUtil.dp2px(mContext, 10)), DensityUtil.dp2px(mContext, 5), DensityUtil.dp2px(mContext, 5), mPaint);
        mPaint.setShader(gradient);
        // Multiplying before dividing keeps the integer result usable: a 300px view at progress 40
        // fills 300*40/100 = 120px, whereas 40/100 first would give 0.
        canvas.drawRoundRect(new RectF(0, 0, getWidth() * progress / 100, DensityUtil.dp2px(mContext, 10)), DensityUtil.dp2px(mContext, 5), DensityUtil.dp2px(mContext, 5), mPaint);
        // Clearing the shader lets the caption, and the grey track on the next draw, use plain
        // colours instead of the gradient.
        mPaint.setShader(null);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#333333"));
        canvas.drawText("资料完整度" + progress + "%", getWidth() / 2, DensityUtil.dp2px(mContext, 34), mPaint);
    }

    public void setProgress(int progress) {
        // Animates from the value currently stored, so a change from 40 to 70 steps through the
        // integers in between over 650 ms, invalidating on every frame.
        ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                UpdateProgressView.this.progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(650);
        animator.start();
    }
}
