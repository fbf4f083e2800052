/*
 * A scrollable page with no data of its own: it inflates the cart layout, reports that layout's
 * RecyclerView as its scrollable view, and leaves both setup hooks empty.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.download;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseScrollAbleFragment;

public class DownLoadEmptyFragment extends BaseScrollAbleFragment {




    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Returns null until the view is bound, since the field is only set by binding.
     */
    @Override
    public View getScrollableView() {
        return recyclerview;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_cart;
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

    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When leak checking is on, the fragment is watched as soon as its view is torn down.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }
}
