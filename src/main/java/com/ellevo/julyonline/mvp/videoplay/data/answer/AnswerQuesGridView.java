/*
 * A GridView that reports the combined height of all its rows, letting its parent size it to the
 * whole content.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public  class AnswerQuesGridView extends GridView
{
    public AnswerQuesGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public AnswerQuesGridView(Context context){
        super(context);
    }
    /**
     * The >>2 keeps the size inside the 30 bits a MeasureSpec leaves beside its 2 mode bits;
     * AT_MOST lets GridView return its full content height within that cap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // measure with an unbounded height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec((Integer.MAX_VALUE>>2), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
