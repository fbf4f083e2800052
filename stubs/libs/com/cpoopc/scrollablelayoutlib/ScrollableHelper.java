package com.cpoopc.scrollablelayoutlib;

import android.view.View;

/** Stand-in for ScrollableLayout (com.cpoopc.scrollablelayoutlib), because no registry here serves it: knows the scrolling view of the current page, to tell whether it is at its top. */
public class ScrollableHelper {
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when the current page's scrolling view is missing or scrolled to its top. */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
