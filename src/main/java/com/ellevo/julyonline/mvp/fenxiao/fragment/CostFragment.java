/*
 * Shows a paged cost list that loads more when its scroll container reaches the bottom. initView
 * must run before loadData or the scroll listener fires, because it creates the presenter they
 * both use. Each result comes back through onRequestDetailSuccess or onRequestDetailError. Both
 * turn network loading back on, and for page 1 they choose between the list and the empty-state
 * text. The page counter is shared by the listener and both callbacks.
 */
package com.ellevo.julyonline.mvp.fenxiao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CostBean;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageLazyFragment;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;
import com.ellevo.julyonline.mvp.fenxiao.adapter.CostAdapter;
import com.ellevo.julyonline.mvp.fenxiao.contract.CostContract;
import com.ellevo.julyonline.mvp.fenxiao.contract.CostPresenter;

import java.util.List;

public class CostFragment extends PageLazyFragment implements CostContract.View {
    private CostPresenter presenter;
    @BindView(R.id.recyclerview)
    RecyclerView recycleView;
    @BindView(R.id.scrollView)
    LoadMoreScrollView scrollView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private CostAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_cost;
    }

    @Override
    protected void loadData() {
        presenter.getCostOrder(page);
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        recycleView.setNestedScrollingEnabled(false);
        adapter = new CostAdapter();
        recycleView.setAdapter(adapter);
        presenter = new CostPresenter(getActivity(),this);
        scrollView.scrollTo(0,0);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        scrollView.setOnScrollToBottomLintener(new LoadMoreScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottom() {
                // The flag is cleared here and set again only in the two response callbacks, so it
                // spans one request. page is advanced first, so a bottom scroll from page 2 asks
                // for page 3.
                scrollView.setCanNet(false);
                page++;
                presenter.getCostOrder(page);
            }
        });
    }
    /**
     * Next page to request, starting at 1. It changes only in the scroll listener and in the error
     * rollback.
     */
    private int page = 1;
    @Override
    public void onRequestDetailSuccess(List<CostBean> date) {
        scrollView.setCanNet(true);
        if(page ==1){
            // Only a non-null empty first page shows the empty text. A null list takes the else
            // branch and is passed to the adapter as it is.
            if(date!=null&&date.size()==0){
                tv_empty.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
            }else{
                tv_empty.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
                loadUi(date);
            }
        }else{
            loadUi(date);
        }
    }

    private void loadUi(List<CostBean> date) {
        adapter.addDataAndRefreshed(date);
    }

    @Override
    public void onRequestDetailError(String message) {
        boolean firstPage = page == 1;
        // A failed later page is rolled back. For example, page 3 failing leaves page at 2, so the
        // next bottom scroll asks for 3 again. A failed first page hides the list instead.
        if(page!=1){
            page--;
        }
        scrollView.setCanNet(true);
        if(firstPage){
            tv_empty.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AppHelper.isLeakCanary())
            App.getRefWather(getContext()).watch(this);
    }
}
