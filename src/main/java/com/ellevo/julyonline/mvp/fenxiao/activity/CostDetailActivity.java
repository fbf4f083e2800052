/*
 * Shows two swipeable pages, an IncomeFragment and a CostFragment, under a SlidingTabLayout. The
 * tab titles come from mTitles, matched to pages by position. All setup happens in initListener,
 * where the fragment list is filled, the pager adapter is set and the tab layout is attached.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.mvp.fenxiao.fragment.CostFragment;
import com.ellevo.julyonline.mvp.fenxiao.fragment.IncomeFragment;

import java.util.ArrayList;

public class CostDetailActivity extends BaseActivity {
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Indexed by page position, so its order must match mFragments and it must hold at least as
     * many entries.
     */
    private final String[] mTitles = {"收入", "支出"};
    /**
     * Filled in initListener; the pager adapter reads its size and its items.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_cost_detail;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, CostDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.ib_back)
    public void back(View view) {
        finish();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The order added here is the tab order: position 0 is IncomeFragment with mTitles[0].
        mFragments.add(new IncomeFragment());
        mFragments.add(new CostFragment());
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The adapter must be set first, because the tab layout builds its tabs from the adapter's
        // count and titles.
        tab.setViewPager(viewpager);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, not from mTitles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for
            // the position yet, and it returns the instance created in initListener.
            return mFragments.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When leak checking is on, the destroyed activity is handed to the reference watcher.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
