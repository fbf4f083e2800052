/*
 * Hosts two child pages, a current-study list and a free-course list, in a tabbed view pager, with
 * a header icon that opens downloads or login. onCreate builds the page list first, reusing child
 * fragments that the child fragment manager restored from saved state. initView then relies on
 * that list to hand the free-course page the live indicator image and to attach the pager adapter
 * and tabs. Tab selection drives the pager, and when leak checking is on, the fragment is handed
 * to the leak watcher on destroy.
 */
package com.ellevo.julyonline.mvp.main.fragment.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.view.TipView;
import com.ellevo.julyonline.common.view.viewpager.CustomViewPager;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownLoadActivity;
import com.ellevo.julyonline.mvp.main.fragment.study.free.FreeCourseFragment;
import com.ellevo.julyonline.mvp.main.fragment.study.learning.LearningFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment {


    @BindView(R.id.tab_study)
    TabLayout tab;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.livingIcon)
    TipView livingIcon;

    @BindView(R.id.study_download)
    ImageView studyDownload;
    @BindView(R.id.tv_has_live)
    ImageView tvHasLive;
    /**
     * Pages in tab order: index 0 is the learning page and index 1 the free-course page. The list
     * is filled in onCreate and read by initView, so it must be built before views are set up.
     */
    private List<BaseScrollAbleFragment> baseScrollAbleFragments;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_study;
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
        int i = 0;
        // Scans every page and gives only the free-course page a reference to the header's live
        // indicator image.
        while (i < baseScrollAbleFragments.size()) {
            if (baseScrollAbleFragments.get(i) instanceof FreeCourseFragment) {
                ((FreeCourseFragment) baseScrollAbleFragments.get(i)).setLiveIcon(tvHasLive);
            }
            i++;
        }

        // The child fragment manager is used because these pages are nested in this fragment; it
        // is also where getFragmentsFromMemory looks for restored pages.
        viewpager.setAdapter(new StudyPagerAdapter(getChildFragmentManager(), baseScrollAbleFragments));
        tab.setupWithViewPager(viewpager);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        studyDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Downloads need a signed-in user; otherwise the quick login screen opens instead,
                // and nothing here reopens downloads afterwards.
                if (MyTokenKeeper.isLogin()) {
                    Intent intent = new Intent(getContext(), DownLoadActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginQuickActivity.class);
                    startActivity(intent);
                }
            }
        });

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the same index as the chosen tab, since tab positions match
                // list indexes.
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseScrollAbleFragments = getFragmentsFromMemory(savedInstanceState);
    }

    // Reuses child fragments restored by the fragment manager, creating any that are missing
    private List<BaseScrollAbleFragment> getFragmentsFromMemory(Bundle savedInstanceState) {
        List<BaseScrollAbleFragment> list = new ArrayList<>();
        LearningFragment learningFragment = null;
        FreeCourseFragment freeCourseFragment = null;
        List<Fragment> fragments = null;
        // Only a restored instance can already have recreated child fragments. On a fresh start
        // the manager is skipped and both pages are created new. Reusing restored pages avoids
        // building a second instance next to the one the manager recreated.
        if (savedInstanceState != null) {
            fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof LearningFragment) {
                        learningFragment = (LearningFragment) fragment;
                    } else if (fragment instanceof FreeCourseFragment) {
                        freeCourseFragment = (FreeCourseFragment) fragment;
                    }
                }
            }
        }
        if (learningFragment == null) {
            learningFragment = new LearningFragment();
        }
        if (freeCourseFragment == null) {
            freeCourseFragment = new FreeCourseFragment();
        }
        // Titles are set on reused and new pages alike, so both paths give each tab the same text
        // from string resources.
        learningFragment.setTitle(ResUtils.getString(R.string.study_tab_current));

        freeCourseFragment.setTitle(ResUtils.getString(R.string.study_tab_free));
        // Insertion order fixes tab order: learning first, free courses second.
        list.add(learningFragment);
        list.add(freeCourseFragment);
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In leak-checking mode the destroyed fragment is registered with the watcher, which
        // reports it if it stays reachable.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getActivity()).watch(this);
        }
    }
}
