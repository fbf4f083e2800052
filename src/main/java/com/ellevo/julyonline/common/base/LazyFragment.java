/*
 * Fragment base that tracks whether its view exists and whether it is shown to the user. It turns
 * each visibility hint into a call to uiChange2Visible or uiChange2Invisible, so subclasses can
 * load or pause work on demand.
 */
package com.ellevo.julyonline.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 如果某个Fragment是懒加载（即延迟加载、按需加载的），如果该Fragment不显示，则无须加载，这就要求该Fragment继承自LazyFragment.
 */

public abstract class LazyFragment extends BaseFragment {
    /** 界面是否可见，主要用于懒加载 */
    protected boolean isFragmentVisible;
    /** 界面布局是否已创建 */
    protected boolean isViewCreated;
    /** 当前数据是否加载完成 */
    protected boolean isDataLoadComplete;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Subclasses can check this flag, since the visibility hint can arrive before the view
        // exists.
        isViewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        // Reset with the view so data loads again when the view is recreated; nothing here sets it
        // true.
        isDataLoadComplete = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        if(isFragmentVisible){
            uiChange2Visible();
        }else {
            uiChange2Invisible();
        }
    }

    public void uiChange2Invisible() {
    }

    public abstract void uiChange2Visible();
}
