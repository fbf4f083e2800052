package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The live marker icon of the study tab's header.
 */
public class TipView extends AppCompatImageView {

    public TipView(Context context) {
        super(context);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
