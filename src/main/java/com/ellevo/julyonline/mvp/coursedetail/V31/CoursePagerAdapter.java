/*
 * Backs a pager with a list of scrollable fragments that the caller owns. The page position
 * indexes straight into that list, so page order and page count follow it. The adapter keeps the
 * list by reference and does not copy it.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;

import java.util.List;

/**
 * The tabs of the course page (detail, outline); each tab's title is its fragment's title.
 */
public class CoursePagerAdapter extends FragmentPagerAdapter {
    /**
     * Because the list is held by reference, later edits to it change what getItem and getCount
     * return.
     */
    private List<BaseScrollAbleFragment> fragments;

    public CoursePagerAdapter(FragmentManager fm, List<BaseScrollAbleFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no bounds check, so a position past the end of the list throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
