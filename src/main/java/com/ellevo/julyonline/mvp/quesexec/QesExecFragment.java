/*
 * Shows the written-question category list inside a lazily loaded fragment. initView creates the
 * presenter. If the local page cache (record 1) holds small-list JSON, initView renders it at once
 * through onRequestDataSuccess. Becoming visible asks the presenter for fresh data and, for a
 * logged-in user, the wrong-answer count. Results return through the contract callbacks, which
 * update ScrollListView and the LoadingLayout, and the presenter is disposed when the view is
 * destroyed.
 */
package com.ellevo.julyonline.mvp.quesexec;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.WrongNumBean;
import com.ellevo.julyonline.common.base.LazyFragment;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;
import com.ellevo.julyonline.mvp.queslookfor.ScrollListView;

import butterknife.BindView;

/**
 * The written-practice page of the Exercise tab: the categories of written questions with the
 * collection and wrong-answer counts. The cached list shows first, then the server's.
 */
public class QesExecFragment extends LazyFragment implements QuesEscContract.View {

    @BindView(R.id.scrollListView)
    ScrollListView scrollListView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private QuesEscPresenter presenter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_ques_exec;
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new QuesEscPresenter(getActivity(), this);
        // Record 1 is the same one QesLookFragment reads. This page uses its small-list field, and
        // the other page uses the look-list field.
        PageFragmentData data = PageFragmentCacheDao.getInstance().queryFragmentData(1);
        if (data != null && !TextUtils.isEmpty(data.getSmallListData())) {
            onRequestDataSuccess(App.getGson().fromJson(data.getSmallListData(), QuesEntity.class));
        }
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                presenter.requestData();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the fragment is already visible once its view exists, loading starts here instead of
        // waiting for a visibility change.
        if (getUserVisibleHint()) {
            uiChange2Visible();
        }
    }

    @Override
    public void uiChange2Visible() {
        // Without a created view the request is skipped. onViewCreated calls this method again
        // once the view exists.
        if (!isViewCreated) {
            return;
        }
        presenter.requestData();
        if (MyTokenKeeper.isLogin()) {
            presenter.requestErrorNum();
        }
    }

    @Override
    public void onRequestDataSuccess(QuesEntity entity) {
        // A null entity or a null info list leaves the current content (possibly the cached list)
        // and the completion flag unchanged.
        if (entity == null || entity.getInfo() == null) {
            return;
        }
        // Once any list, cached or fresh, has been shown, a later network error leaves it on
        // screen instead of showing the error view.
        isDataLoadComplete = true;
        scrollListView.initView(ScrollListView.TYPE_QUES_LOOKEXERCISE, entity);
        loadingLayout.showContent();
    }

    @Override
    public void onRequestDataError(String msg) {
        if (!isDataLoadComplete) {
            loadingLayout.showError();
        }
    }

    @Override
    public void onRequestWrongNumSuccess(WrongNumBean bean) {
        scrollListView.setWrongNum(bean.getWrong());
    }

    @Override
    public void onDestroyView() {
        presenter.dispose();
        super.onDestroyView();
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
