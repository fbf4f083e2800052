package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator of the lesson feed: new rows fade in, and a changed row is redrawn in place
 * instead of cross-fading, so the code being typed does not flicker.
 */
public class MyDefaultAnimator extends DefaultItemAnimator {

    public MyDefaultAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
