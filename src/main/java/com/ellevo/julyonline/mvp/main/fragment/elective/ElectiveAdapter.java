package com.ellevo.julyonline.mvp.main.fragment.elective;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.mvp.livecourse.fragment.LiveRVItemFragment;
import com.ellevo.julyonline.mvp.main.fragment.elective.recommend.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the course store: page 0 is the recommend page, then one page per category, which lists
 * the category's courses (LiveRVItemFragment with the category's id). A new adapter is built for
 * every result, so the state adapter lets the old pages go.
 */
public class ElectiveAdapter extends FragmentStatePagerAdapter {
    private List<String> titleList;
    private ElectiveRecommendEntity entity;
    private List<LivingEntity> liveList;
    private RecommendFragment.OnTextClickListener listener;

    public ElectiveAdapter(FragmentManager fm, List<String> titleList, ElectiveRecommendEntity entity,
                           List<LivingEntity> liveList, RecommendFragment.OnTextClickListener listener) {
        super(fm);
        this.titleList = titleList;
        this.entity = entity;
        this.liveList = liveList;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // newInstance keeps the list as a Serializable, which an ArrayList is.
            RecommendFragment fragment = RecommendFragment.newInstance(entity,
                    liveList == null ? new ArrayList<LivingEntity>() : new ArrayList<>(liveList));
            fragment.setListener(listener);
            return fragment;
        }
        LiveRVItemFragment fragment = new LiveRVItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", entity.getCategory().get(position - 1).getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public List<String> getTitleList() {
        return titleList;
    }
}
