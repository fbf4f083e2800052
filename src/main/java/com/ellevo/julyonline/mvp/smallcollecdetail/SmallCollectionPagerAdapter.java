/*
 * Backs a fragment pager with one PagerSmallCollectionFragment per entry in the list, creating
 * each from the entry and its position.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ellevo.julyonline.api.retrofit.bean.InfoBean;

import java.util.List;

public class SmallCollectionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the fragment made most recently, which may be a neighbour rather than the visible
     * page.
     */
    private PagerSmallCollectionFragment smallCollectionFragment;
    private List<InfoBean> bottomDataList;

    public SmallCollectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        smallCollectionFragment = PagerSmallCollectionFragment.newInstance(bottomDataList.get(position), position);
        return smallCollectionFragment;
    }

    @Override
    public int getCount() {
        // setBottomDataList must be called before the pager asks for the count.
        return bottomDataList.size();
    }

    public void setBottomDataList(List<InfoBean> bottomDataList) {
        this.bottomDataList = bottomDataList;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // Nulls the saved fragment states under the library's "states" key, so restored pages
            // carry no per-fragment saved state.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }
}
