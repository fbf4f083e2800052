package com.ellevo.julyonline.mvp.smallerrordetail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ellevo.julyonline.api.retrofit.bean.InfoBean;

import java.util.List;

/**
 * One wrong-answer page per entry. setSmallErrorData must be called before the pager asks for
 * getCount.
 */
public class SmallErrorPagerAdapter extends FragmentStatePagerAdapter {
    private List<InfoBean> smallErrorData;

    public SmallErrorPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PagerSmallErrorFragment.newInstance(smallErrorData.get(position), position);
    }

    @Override
    public int getCount() {
        return smallErrorData.size();
    }

    public void setSmallErrorData(List<InfoBean> smallErrorData) {
        this.smallErrorData = smallErrorData;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }
}
