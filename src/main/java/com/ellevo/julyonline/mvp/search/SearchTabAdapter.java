/*
 * Serves a fixed list of search-result fragments to a ViewPager and names its tabs. The two title
 * arrays hold the same labels in opposite order, and isElective picks one.
 */
package com.ellevo.julyonline.mvp.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ellevo.julyonline.common.base.BaseFragment;

import java.util.List;

public class SearchTabAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private long baseId = 0;

    private String[] titlesQues = {"题目", "课程"};
    private String[] electiveTitle = {"课程","题目",};
    private final int isElective;

    public SearchTabAdapter(FragmentManager fm, List<BaseFragment> fragments, int isElective) {
        super(fm);
        this.fragments = fragments;
        this.isElective = isElective;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for one.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A value of 1 puts the course tab first; any other value puts the question tab first, and
        // the fragment list must follow the same order.
        if (isElective == 1) {
            return electiveTitle[position];
        }
        return titlesQues[position];
    }

}
