/*
 * Shows two tabs, the downloaded list and the running downloads, as pages of a view pager under a
 * sliding tab strip. initView builds both page fragments and their title resources in matching
 * arrays. It gives them to a pager adapter backed by the child fragment manager, then hands the
 * pager to the tab strip, which reads the titles from that adapter.
 */
package com.ellevo.julyonline.mvp.main.fragment.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.view.viewpager.CustomViewPager;
import com.ellevo.julyonline.mvp.main.fragment.download.downloaded.DownloadedFragment;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownloadingFragment;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * The download manager: the downloaded courses and the running downloads, as two tabs.
 */
public class DownloadFragment extends BaseFragment {
    /**
     * Tab strip over the pager; its labels come from the adapter's getPageTitle once setViewPager
     * is called.
     */
    @BindView(R.id.indicator)
    SlidingTabLayout tab;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_download;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pages and titles share an index: position 0 is downloaded and 1 is downloading. getCount
        // reads only pages, so the two arrays must stay the same length.
        final Fragment[] pages = {new DownloadedFragment(), new DownloadingFragment()};
        final int[] titles = {R.string.download_tab_downloaded, R.string.download_tab_downloading};
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Comes after setAdapter because the tab strip reads the adapter already set on the pager
        // to build its tabs.
        tab.setViewPager(viewPager);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Ends the hosting activity, which closes the whole download screen.
     */
    void goBack() {
        getActivity().finish();
    }
}
