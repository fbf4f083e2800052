package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The code editor and shell of the coding lessons: a multi-line edit text in a monospace face.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(android.graphics.Typeface.MONOSPACE);
        setHorizontallyScrolling(false);
    }
}
