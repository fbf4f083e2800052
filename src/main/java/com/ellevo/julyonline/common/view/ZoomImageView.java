/*
 * Shows an image that, on the first touch, switches to matrix drawing from its current fitted
 * placement; a pinch then scales it between that fitted size and four times it, a drag pans it
 * while it is enlarged, and a confirmed single tap goes to the listener. Every touch event is fed
 * to both detectors, which share the zoom matrix and the running scale.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image that pinches to zoom (1x to 4x) and drags while zoomed; a single tap asks its
 * ClickDimissImage (the big image dialog) to close.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Told when the user taps the image to close the viewer.
     */
    public interface ClickDimissImage {
        void dismissImg();
    }

    private static final float MAX_SCALE = 4f;
    /**
     * The image matrix captured at the first touch, restored whenever the zoom falls back to 1x.
     */
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    /**
     * Product of all applied pinch factors, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private ClickDimissImage clickDimissImage;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the new scale stays in range: at scale 2, a factor of 3
                // becomes 4/2 = 2 (scale 4), and a factor of 0.2 becomes 1/2 = 0.5 (scale 1).
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x, the reset also undoes any pan and focus shift, so the image returns
                // exactly to its fitted place.
                if (scale <= 1f) {
                    zoom.set(base);
                }
                setImageMatrix(zoom);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickDimissImage != null) {
                    clickDimissImage.dismissImg();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // The scroll distance is the old position minus the new one, so it is negated
                    // to move the image with the finger.
                    zoom.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(zoom);
                }
                return true;
            }
        });
    }

    public void setClickDimissImage(ClickDimissImage clickDimissImage) {
        this.clickDimissImage = clickDimissImage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            // zooming starts from the fitted image as it is drawn now
            base.set(getImageMatrix());
            zoom.set(base);
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(zoom);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture's events coming to this view.
        return true;
    }
}
