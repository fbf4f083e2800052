/*
 * Shows a paged income list that loads more when its scroll view reaches the bottom. A bottom
 * scroll clears the scroll view's network flag, advances page and asks IncomePresenter for that
 * page, and the response callbacks set the flag again. The presenter is created in initView, so
 * loadData and the listener depend on initView having run. For page 1 the callbacks choose between
 * the list and the empty-state text; later pages are only passed to the adapter.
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
import com.ellevo.julyonline.api.retrofit.bean.IncomeBean;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageLazyFragment;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;
import com.ellevo.julyonline.mvp.fenxiao.adapter.IncomeAdapter;
import com.ellevo.julyonline.mvp.fenxiao.contract.IncomeContract;
import com.ellevo.julyonline.mvp.fenxiao.contract.IncomePresenter;

import java.util.List;

public class IncomeFragment extends PageLazyFragment implements IncomeContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.scrollView)
    LoadMoreScrollView scrollView;

    private IncomePresenter presenter;
    private IncomeAdapter incomeAdapter;

    @Override
    protected void loadData() {
        presenter.getIncomeOrder(page);
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new IncomePresenter(getActivity(), this);
        incomeAdapter = new IncomeAdapter();
        // Nested scrolling is turned off so the list scrolls along with the surrounding
        // LoadMoreScrollView, whose bottom-scroll listener drives paging.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(incomeAdapter);
        scrollView.scrollTo(0,0);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        scrollView.setOnScrollToBottomLintener(new LoadMoreScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottom() {
                scrollView.setCanNet(false);
                page++;
                presenter.getIncomeOrder(page);
            }
        });
    }
    /**
     * Page to request next. loadData reuses it, so a reload after scrolling asks for the current
     * page, not page 1.
     */
    private int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_income;
    }
    @Override
    public void onRequestDetailSuccess(List<IncomeBean> date) {
        scrollView.setCanNet(true);
        if (page == 1) {
            // A null first page is not treated as empty: the list is shown and null is handed to
            // the adapter.
            if (date != null && date.size() == 0) {
                tv_empty.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                loadUi(date);
            }
        } else {
            loadUi(date);
        }
    }

    private void loadUi(List<IncomeBean> date) {
        incomeAdapter.addDataAndRefreshed(date);
    }

    @Override
    public void onRequestDetailError(String message) {
        boolean failedFirstPage = page == 1;
        // Undoes the increment made by the scroll listener; for example, page goes from 2 back to
        // 1 after page 2 fails. An error on page 1 keeps page at 1 and shows the empty text.
        if (page != 1) {
            page--;
        }
        scrollView.setCanNet(true);
        if (failedFirstPage) {
            tv_empty.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AppHelper.isLeakCanary())
            App.getRefWather(getContext()).watch(this);
    }
}
