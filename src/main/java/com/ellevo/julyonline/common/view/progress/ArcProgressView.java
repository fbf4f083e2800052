/*
 * Draws a light grey full ring and a blue arc over it, starting at the top and running clockwise
 * over the progress percentage, in the largest centred square the view holds, with the icon over
 * the middle half of that square. setProgress clamps the value and redraws; setImageResId loads
 * the drawable and redraws.
 */
package com.ellevo.julyonline.common.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * The start/pause button of a downloading row: a ring whose arc shows the progress (0 to 100)
 * around the state icon set by setImageResId.
 */
public class ArcProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float progress;
    private Drawable icon;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 2dp stroke in pixels, for example 6 px at density 3.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#1E88E5"));
    }

    public void setProgress(float progress) {
        // Keeps progress in 0 to 100: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setImageResId(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's path, so the bounds move in by half its width to
        // keep the ring inside the view.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Centres the square: a 200x100 view gives size 100, left 50, top 0.
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcBounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(arcBounds, trackPaint);
        // -90 degrees is the top; progress 25 sweeps 90 degrees, to the three o'clock point.
        canvas.drawArc(arcBounds, -90, 360 * progress / 100, false, arcPaint);
        if (icon != null) {
            // A quarter of the side is cut from each edge: with size 100 and left 50, the icon
            // spans x 75 to 125.
            int inset = (int) (size / 4);
            icon.setBounds((int) left + inset, (int) top + inset, (int) (left + size) - inset, (int) (top + size) - inset);
            icon.draw(canvas);
        }
    }
}
