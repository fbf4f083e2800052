/*
 * Paints an image view's drawable as a bitmap shader over the full view rectangle instead of using
 * the normal image drawing. onDraw turns the drawable into a bitmap and fills the view bounds with
 * it. With clamp tiling, the bitmap sits at its own pixel size from the top-left corner, and its
 * edge pixels stretch out to fill any remaining area.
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

public class PostBgView extends AppCompatImageView {
    Paint mPaint = null;
    Context mContext;

    public PostBgView(Context context) {
        this(context, null);
    }


    public PostBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn at all, not even the superclass content, because
        // super.onDraw is never called.
        if (getDrawable() == null) {
            return;
        }
        Bitmap bitmap = drawable2Bitmap(getDrawable());
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), mPaint);
        mPaint.setShader(null);
    }

    private Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) getDrawable()).getBitmap();
        }
        // Drawables without an intrinsic size report -1, as a ColorDrawable does, so the view's
        // own width and height are used for the bitmap instead.
        int w = drawable.getIntrinsicWidth() <= 0 ? this.getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? this.getHeight() : drawable.getIntrinsicHeight();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        drawable.setBounds(0,0,w,h);
        drawable.draw(canvas);
        return b;
    }
}
