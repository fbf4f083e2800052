/*
 * A NestedScrollView subclass that adds no behaviour of its own; both constructors only pass their
 * arguments to the parent.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class NoAutoSlideNestedScrollView extends NestedScrollView {

    public NoAutoSlideNestedScrollView(Context context){
        super(context);
    }

    public NoAutoSlideNestedScrollView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

}
