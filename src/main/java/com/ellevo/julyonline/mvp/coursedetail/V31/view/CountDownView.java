/*
 * Builds its children in code, a horizontal progress bar over a grey caption, so it needs no
 * layout file. setMax and setProgress update the bar and redraw the caption immediately.
 * setEndStamp starts a main-thread Runnable that redraws the caption every second until the end
 * time passes. The owner must call onDestroy when the screen goes away, because the pending
 * Runnable is an inner class that references this view.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Group-buy progress on the course page: how many of the target have joined, and the time left
 * until the group ends (end stamp in seconds), counted down every second.
 */
public class CountDownView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * The Handler is bound to the main looper, so the tick always runs on the UI thread whichever
     * thread calls setEndStamp.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The end time is in Unix seconds and is multiplied by 1000 wherever it is compared with
     * currentTimeMillis.
     */
    private long endStamp;
    private int max;
    private int progress;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            // Rescheduling stops once the end has passed; the show() call just above has already
            // drawn 00:00:00.
            if (endStamp * 1000 > System.currentTimeMillis()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(12);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMax(int max) {
        this.max = max;
        progressBar.setMax(max);
        show();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
        show();
    }

    public void setEndStamp(long endStamp) {
        this.endStamp = endStamp;
        // Removing the pending tick first keeps a single chain running when the end time is set
        // again. Without it, each call would add another once-a-second loop.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void show() {
        // Computes the remaining seconds, clamped at 0. For example, 3725 seconds gives 01:02:05,
        // because 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5. Hours do not wrap, so 100
        // hours shows as 100.
        long left = Math.max(0, endStamp * 1000 - System.currentTimeMillis()) / 1000;
        textView.setText(String.format(Locale.CHINA, "已参团 %d/%d 人，剩余 %02d:%02d:%02d",
                progress, max, left / 3600, left / 60 % 60, left % 60));
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
    }
}
