/*
 * Displays an image whose size comes from the screen width alone, whatever the parent offers, with
 * its corners rounded by a clip path. The two ratios default to 0.4 of the screen width and a
 * height of 0.72 of that width. The AttributeSet constructor overrides them from the
 * CourseCoverView styleable. The screen width is read once, at construction.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.MobileInfo;

public class CourseCoverView extends AppCompatImageView {
    private float proportionOfWidthAndHeight = 0.72f;
    private float proportionOfWidthAndScreen = 0.4f;
    private final int widthOfScreen;

    public CourseCoverView(Context context) {
        super(context);
        widthOfScreen = MobileInfo.getScreenWidth();
    }

    public CourseCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseCoverView);
        // Index 0 is the height-to-width ratio and index 1 is the width-to-screen ratio, both
        // within R.styleable.CourseCoverView. Each falls back to its field default.
        proportionOfWidthAndHeight = typedArray.getFloat(0, proportionOfWidthAndHeight);
        proportionOfWidthAndScreen = typedArray.getFloat(1, proportionOfWidthAndScreen);
        typedArray.recycle();
        widthOfScreen = MobileInfo.getScreenWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. Ratios are cut to whole hundredths before the multiply,
        // so 0.725 acts as 0.72. Example on a 1080 px screen: width 1080 * 40 / 100 = 432 and
        // height 432 * 72 / 100 = 311.
        int width = widthOfScreen * (int)(proportionOfWidthAndScreen * 100) / 100;
        int height = width * (int)(proportionOfWidthAndHeight * 100) / 100;
        setMeasuredDimension(width, height);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        final int RADIUS = 50;

        int RADIUS1 = Math.max(RADIUS, RADIUS);
        int RADIUS2 = Math.max(RADIUS, RADIUS);

        int horizontalRadius = RADIUS1 + RADIUS2;

        int RADIUS3 = Math.max(RADIUS, RADIUS);
        int RADIUS4 = Math.max(RADIUS, RADIUS);

        int verticalRadius = RADIUS3 + RADIUS4;

        // Clips only when the view is at least 100 px wide and more than 100 px tall. Smaller
        // views draw their image with square corners.
        if (getWidth() >= horizontalRadius && getHeight() > verticalRadius) {
            // The straight edges stop 50 px short of each corner. A quadratic curve whose control
            // point sits on the corner joins each pair of edges, giving corners of about 50 px
            // radius.
            Path path = new Path();
            path.moveTo(RADIUS, 0);
            path.lineTo(getWidth() - RADIUS, 0);
            path.quadTo(getWidth(), 0, getWidth(), RADIUS);

            path.lineTo(getWidth(), getHeight() - RADIUS);
            path.quadTo(getWidth(), getHeight(), getWidth() - RADIUS, getHeight());

            path.lineTo(RADIUS, getHeight());
            path.quadTo(0, getHeight(), 0, getHeight() - RADIUS);

            path.lineTo(0, RADIUS);
            path.quadTo(0, 0, RADIUS, 0);

            // The clip is set before super.onDraw so that the image drawing is confined to the
            // path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
