/*
 * An image view that is always as tall as it is wide and draws its image with 4 dp rounded
 * corners. onDraw turns the drawable into a bitmap, uses it as a clamped shader and fills a
 * rounded rectangle over the whole view with it.
 */
package com.ellevo.julyonline.mvp.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ellevo.julyonline.common.utils.DensityUtil;

public class SquareImageView extends AppCompatImageView {
    Paint mPaint = null;
    Context mContext;

    public SquareImageView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContext = context;
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the height follow the width, so a 200
        // px wide cell is also 200 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn at all; super.onDraw is never called, so the image
        // appears only through the rounded fill below.
        if (getDrawable() == null) {
            return;
        }
        Bitmap bitmap = drawable2Bitmap(getDrawable());
        // CLAMP repeats the edge pixels and the shader is not scaled, so a bitmap smaller than the
        // view shows its edge colours stretched past its own size.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(bitmapShader);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, DensityUtil.dp2px(mContext, 4), DensityUtil.dp2px(mContext, 4), mPaint);
    }

    /**
     * drawable转换成bitmap
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) getDrawable()).getBitmap();
        }
        // A drawable with no intrinsic size falls back to the view's current size, and if that is
        // also 0, createBitmap throws.
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        //创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
