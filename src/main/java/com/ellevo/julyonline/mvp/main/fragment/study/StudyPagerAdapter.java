package com.ellevo.julyonline.mvp.main.fragment.study;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;

import java.util.List;

/**
 * Pages of the study tab, in list order; each page's title is the one set on the fragment.
 */
public class StudyPagerAdapter extends FragmentPagerAdapter {
    private List<BaseScrollAbleFragment> fragments;

    public StudyPagerAdapter(FragmentManager fm, List<BaseScrollAbleFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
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
