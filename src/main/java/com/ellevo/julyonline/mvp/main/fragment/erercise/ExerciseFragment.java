/*
 * Shows the exercise screen as a two-page ViewPager whose tabs come from a SlidingTabLayout under
 * a toolbar padded for the status bar. initView builds the page list, attaches the adapter and
 * tabs, and opens the second page when the stored "lastStudyQues" value is 1. initListener makes
 * the search row open SearchActivity. The bound view fields must be filled before initView and
 * initListener run, because both use them directly.
 */
package com.ellevo.julyonline.mvp.main.fragment.erercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.mvp.quesexec.QesExecFragment;
import com.ellevo.julyonline.mvp.queslookfor.QesLookFragment;
import com.ellevo.julyonline.mvp.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ExerciseFragment extends BaseFragment {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.ll_tab_exercise)
    LinearLayout ll_tab_exercise;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Holds the two page fragments in tab order. It is filled by initFragment and read by the
     * adapter.
     */
    private List<Fragment> fragments;

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //给状态栏设置距离
        ImmersionBar.setTitleBar(this,toolBar);
        // The stored value defaults to 0, so on a first run the first page is shown. Only the
        // value 1 switches to the second page.
        int enterQues = (int) SPUtils.get("comeJuly", "lastStudyQues", 0);
        // Must run before setAdapter, because getCount and getItem read fragments and would fail
        // on a null list.
        initFragment();
        // Uses the child fragment manager because the pages are nested inside this fragment rather
        // than the activity.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gets the first title and every other position gets the second, which
                // matches the two-entry list.
                return position == 0 ? "笔试练习" : "面试大题";
            }
        });
        // Called after the adapter is set, so the tab strip can read the page count and titles
        // from the pager.
        tab.setViewPager(vp);
        if (enterQues == 1) {
            vp.setCurrentItem(1);
        }
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ll_tab_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The "enter" extra of 1 tells SearchActivity which screen opened it.
                intent.putExtra("enter", 1);
                startActivity(intent);
            }
        });
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new QesExecFragment());
        fragments.add(new QesLookFragment());
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_exercise;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only when AppHelper.isLeakCanary() is true is this fragment handed to the watcher from
        // App.getRefWather, after its view is gone, so it can be checked for leaks.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
