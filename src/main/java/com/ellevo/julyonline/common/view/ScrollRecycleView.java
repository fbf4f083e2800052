/*
 * A RecyclerView whose constructors only pass their arguments through, and whose measuring
 * replaces the parent's height limit with a very large one.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollRecycleView extends RecyclerView{
    public ScrollRecycleView(Context context){
        super(context);
    }
    public ScrollRecycleView(Context context, @Nullable AttributeSet attrs){
        super(context,attrs);
    }
    public ScrollRecycleView(Context context, @Nullable AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // measure with an unbounded height so every item is laid out
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits inside the 30 bits MeasureSpec keeps for size, with the top
        // two bits holding the mode, so the packed value stays intact.
        super.onMeasure(widthSpec, heightSpec);
    }
}
