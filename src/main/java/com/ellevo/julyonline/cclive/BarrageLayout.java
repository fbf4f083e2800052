/*
 * Stacks lines vertically from the bottom, capped at MAX_LINES, and removes each line SHOW_MILLIS
 * after it is added. setBarrageOn sets both the flag and the visibility, and addBarrage drops text
 * while the flag is off rather than queueing it.
 */
package com.ellevo.julyonline.cclive;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live room's barrage: chat lines shown over the picture, newest at the bottom, each leaving
 * after a few seconds. Shown only while barrage is switched on.
 */
public class BarrageLayout extends LinearLayout {
    private static final int MAX_LINES = 5;
    private static final long SHOW_MILLIS = 5000;
    /**
     * Starts true, so lines show before setBarrageOn is ever called.
     */
    private boolean barrageOn = true;

    public BarrageLayout(Context context) {
        this(context, null);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
    }

    public void setBarrageOn(boolean barrageOn) {
        this.barrageOn = barrageOn;
        setVisibility(barrageOn ? VISIBLE : GONE);
    }

    public boolean isBarrageOn() {
        return barrageOn;
    }

    public void addBarrage(String text) {
        if (!barrageOn) {
            return;
        }
        // At the cap the oldest line, at index 0, is removed first, so a sixth line pushes out the
        // first.
        if (getChildCount() >= MAX_LINES) {
            removeViewAt(0);
        }
        final TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        line.setShadowLayer(2, 1, 1, Color.BLACK);
        addView(line);
        // Removes this exact view later. If the cap already pushed it out, removeView on a view
        // that is not a child does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(line);
            }
        }, SHOW_MILLIS);
    }
}
