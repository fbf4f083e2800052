package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the course guide dialog: the catalogue, then the knowledge points.
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"目录", "知识点"};
    private final List<Fragment> fragmentList;

    public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? TITLES[position] : null;
    }
}
