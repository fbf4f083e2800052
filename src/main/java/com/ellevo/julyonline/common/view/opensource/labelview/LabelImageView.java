/*
 * An AppCompatImageView with no behaviour of its own; both constructors only pass their arguments
 * to the base class.
 */
package com.ellevo.julyonline.common.view.opensource.labelview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The course cover of a purchase record row.
 */
public class LabelImageView extends AppCompatImageView {

    public LabelImageView(Context context) {
        super(context);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
