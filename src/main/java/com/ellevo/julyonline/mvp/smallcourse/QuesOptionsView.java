/*
 * A FrameLayout that also acts as an options-picker select listener: both constructors only pass
 * through to FrameLayout, and onOptionsSelect does nothing, so any choice it receives has no
 * effect.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class QuesOptionsView extends FrameLayout implements OnOptionsSelectListener {
    public QuesOptionsView(Context context) {
        super(context);
    }

    public QuesOptionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {

    }
}
