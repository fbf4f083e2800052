package com.ellevo.julyonline.mvp.coursedetail.V31.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line text that runs across (marquee) without needing focus, for notices over the live video.
 */
public class RunnableTextView extends TextView {

    public RunnableTextView(Context context) {
        this(context, null);
    }

    public RunnableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
