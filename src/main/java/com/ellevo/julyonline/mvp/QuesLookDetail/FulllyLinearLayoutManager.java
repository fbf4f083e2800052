package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list manager for a RecyclerView inside a scroll view: the list lays out all its rows
 * and leaves scrolling to the outer view.
 */
public class FulllyLinearLayoutManager extends LinearLayoutManager {

    public FulllyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
