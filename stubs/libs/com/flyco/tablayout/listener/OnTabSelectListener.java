package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab listener, because no registry here serves the library for the
 * support library: SlidingTabLayout calls it when a tab is tapped.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
