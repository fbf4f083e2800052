/*
 * A ScrollView that adds only the code and XML-inflation constructors and otherwise behaves like
 * ScrollView.
 */
package com.ellevo.julyonline.mvp.commentpage.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private long start;
    private long end;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
