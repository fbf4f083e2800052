/*
 * Supplies one practice fragment per wrong-question id to a pager, rebuilt whenever replaceIdList
 * copies in a new id list and calls notifyDataSetChanged. Each new fragment starts with the answer
 * the activity has recorded for its id, and the adapter remembers the page last set as primary so
 * the activity can reach the visible fragment.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SmallWrongPagerAdapter extends FragmentStatePagerAdapter {

    private List<Integer> idList;
    //是否是删除错误题
    private boolean isAutoRemove;
    private SmallWrongPracticeFragment practiceFragment;
    private SmallWrongPracticeActivity activity;

    public SmallWrongPagerAdapter(SmallWrongPracticeActivity activity,FragmentManager fm, boolean isAutoRemove) {
        super(fm);
        this.isAutoRemove = isAutoRemove;
        this.activity = activity;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * take effect only on the next call.
     */
    public void replaceIdList(List<Integer> list) {
        if (this.idList==null||this.idList == null) {
            this.idList = new ArrayList<>();
        }
        this.idList.clear();
        this.idList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Defaults to 0 when the activity has no record for this id; e.g. a map holding 101→2
        // makes the page for id 101 start with answer 2.
        int answer = 0;
        if(activity!=null&&activity.getAnsweredMap()!=null&&activity.getAnsweredMap().containsKey(idList.get(position))){
            answer = activity.getAnsweredMap().get(idList.get(position));
        }
        return SmallWrongPracticeFragment.newInstance(idList.get(position), isAutoRemove,answer,0);
    }

    @Override
    public int getCount() {
        return idList == null ? 0 : idList.size();
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // Drops the saved per-page fragment states from the bundle, so fragments rebuilt by
            // the pager after a restore do not get their old state back.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        practiceFragment = (SmallWrongPracticeFragment) object;
    }
    public SmallWrongPracticeFragment getCurrentFragment() {
        return practiceFragment;
    }

}
