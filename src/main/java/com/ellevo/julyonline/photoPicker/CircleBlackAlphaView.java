/*
 * Draws a translucent black disc centred in the view, with a fixed white label centred across it.
 */
package com.ellevo.julyonline.photoPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellevo.julyonline.common.utils.DensityUtil;

public class CircleBlackAlphaView extends View {

    private Paint mPaint;
    public CircleBlackAlphaView(Context context) {
        this(context, null);
    }

    public CircleBlackAlphaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // #66000000 is ARGB with alpha 0x66, so the disc is roughly 40% opaque black.
        mPaint.setColor(Color.parseColor("#66000000"));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#FFFFFF"));
        mTextPaint.setTextSize(DensityUtil.dp2px(context, 11));
    }
    private Paint mTextPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        final String mBottomText = "可编辑";
        float mMaxWidth = mTextPaint.measureText(mBottomText);
        // The radius is half the height, so a square view is exactly filled, while a view narrower
        // than it is tall clips the disc's sides.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2,canvas.getHeight() / 2, mPaint);
        // The baseline sits half the 11dp text size below centre, which roughly centres the glyphs
        // vertically.
        canvas.drawText(mBottomText,canvas.getWidth() /2 - mMaxWidth / 2,canvas.getHeight()/2 + DensityUtil.dp2px(getContext(), 11)/2,mTextPaint);
    }
}
