/*
 * Frame layout that wraps the view_rotate layout: both constructors save the context and inflate
 * that layout as its single child straight away.
 */
package com.ellevo.julyonline.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ellevo.julyonline.R;

public class RotateProgress extends FrameLayout {

    private Context context;

    public RotateProgress(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RotateProgress(@NonNull Context context, @Nullable AttributeSet atr) {
        super(context, atr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With a null root the inflated root's XML layout parameters are dropped, so addView gives
        // it FrameLayout's default match-parent parameters.
        View v = inflate(context,R.layout.view_rotate,null);
        addView(v);
    }
}
