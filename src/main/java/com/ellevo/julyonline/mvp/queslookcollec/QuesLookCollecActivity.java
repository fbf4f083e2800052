/*
 * Shows the user's collected questions in a paged RecyclerView with pull-to-refresh, load-more, a
 * search shortcut and a retry on error. Requests go through QuesLookCollecPresenter. isLoadMore is
 * false for the first load and is set before every later request, and the result callbacks use it
 * to choose between appending and replacing and to pick which refresh animation to end. The
 * activity also registers with CancelObservable: items cancelled elsewhere arrive as id strings in
 * update and are removed from the list and the adapter.
 */
package com.ellevo.julyonline.mvp.queslookcollec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.collectiondetail.CancelObservable;
import com.ellevo.julyonline.mvp.collectiondetail.CollectionLookDetailActivity;
import com.ellevo.julyonline.mvp.collectiondetail.Observe;
import com.ellevo.julyonline.mvp.search.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuesLookCollecActivity extends BaseActivity implements QuesLookCollecContract.View, View
        .OnClickListener, QuesLookCollecAdapter.OnItemClickListener, Observe {


    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.look_search)
    ImageView lookSearch;

    private QuesLookCollecAdapter adapter;

    private QuesLookCollecPresenter presenter;
    /**
     * Page last requested. It starts at 1 for the first load, and refresh and retry reset it to 1.
     */
    int page = 1;
    /**
     * Read by the result callbacks to tell a load-more response apart from a first load, refresh
     * or retry. It stays false until the first load-more.
     */
    private boolean isLoadMore;
    /**
     * The list that the click and cancel handlers index into. Each first load or refresh replaces
     * it, and load-more appends to it.
     */
    private List<CollectionEntity.InfoBean> dataList = new ArrayList<>();//当前的数据
    private LinearLayoutManager manager;


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_ques_look_collec;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        // An empty list and its adapter stand until the first load succeeds, so a load-more or a
        // cancellation after a failed first load has a list to change.
        adapter = new QuesLookCollecAdapter(dataList);
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);

        presenter = new QuesLookCollecPresenter(this, this);
        // The first load asks for page 1 while isLoadMore is still false, so its result replaces
        // the list.
        presenter.requestData(1);

        //添加观察的对象
        CancelObservable.getInstance().addobserve(this);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_back.setOnClickListener(this);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh goes back to page 1 and marks its result as a replacement.
                isLoadMore = false;
                page = 1;
                presenter.requestData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = true;
                // page is raised before the request and lowered again if that request fails.
                page++;
                presenter.requestData(page);
            }
        });
        lookSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuesLookCollecActivity.this, SearchActivity.class);
                intent.putExtra("enter", 3);
                startActivity(intent);
            }
        });
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // Retry starts again from page 1, like a refresh.
                isLoadMore = false;
                page = 1;
                presenter.requestData(page);
            }
        });
    }

    @Override
    public String getEventID() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onRequestDataSuccess(CollectionEntity entity) {
        loadingLayout.showView(LoadingLayout.ViewType.CONTENT);

        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // Load-more adds to the current list and reuses the adapter built in initView or by an
        // earlier first load or refresh.
        if (isLoadMore) {//上拉加载更多
            List<CollectionEntity.InfoBean> info = entity.getInfo();
            // The load-more animation ends even when the page holds no items, and a null info
            // leaves the list unchanged.
            refreshLayout.finishRefreshLoadMore();
            if (info != null) {
                dataList.addAll(info);
                adapter.setDataAndRefreshed(dataList);
            }
        } else {//下拉刷新或者第一次加载
            refreshLayout.finishRefresh();
            // The server list replaces dataList, an empty list when it is null; a new adapter is built around it.
            dataList = entity.getInfo();
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            // An empty result shows the empty-state panel and any other result hides it; load-more
            // never changes the panel.
            if (dataList.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
            adapter = new QuesLookCollecAdapter(dataList);
            adapter.setListener(this);
            recyclerview.setAdapter(adapter);
        }
    }

    @Override
    public void onRequestDataError(String msg) {
        // A failed load-more undoes the page++ so that the next load-more asks for the same page.
        // For example, a failure on page 3 leaves page at 2.
        if (isLoadMore) {
            refreshLayout.finishRefreshLoadMore();
            page--;
        } else {
            refreshLayout.finishRefresh();
        }
        loadingLayout.showError();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ib_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(int position, CollectionEntity.InfoBean bean) {
        CollectionEntity.InfoBean infoBean = dataList.get(position);

        Intent intent = new Intent(QuesLookCollecActivity.this, CollectionLookDetailActivity.class);

        // The detail screen receives only the row position, as the extra "position".
        intent.putExtra("position", position);

        startActivity(intent);
    }

    @Override
    public void update(ArrayList<String> ids) {

        // An empty id list changes nothing, not even the empty-state panel.
        if (ids.size() == 0) {
            return;
        }
        ArrayList<CollectionEntity.InfoBean> list = new ArrayList<>();
        ArrayList<Integer> indexList = new ArrayList<>();
        // Ids arrive as strings and are compared with each item's id after String.valueOf. Every
        // match is collected together with its position, so an id listed twice yields the same
        // position twice.
        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < dataList.size(); j++) {
                if (String.valueOf(dataList.get(j).getId()).equals(ids.get(i))) {
                    list.add(dataList.get(j));
                    indexList.add(j);
                }
            }
        }
        //要删除的数据
        dataList.removeAll(list);
        //移除
        Collections.sort(indexList, Collections.reverseOrder());
        // Positions are notified from highest to lowest, so each removal leaves the lower
        // positions valid. A position equal to the previous one is skipped. For example, matches
        // at 4, 1 and 4 sort to 4, 4, 1, and only 4 and then 1 are notified.
        for (int i = 0; i < indexList.size(); i++) {
            if (i == 0 || !indexList.get(i).equals(indexList.get(i - 1))) {
                adapter.notifyItemRemoved(indexList.get(i));
            }
        }
        // Marks every remaining row as changed after the removals.
        adapter.notifyItemRangeChanged(0, dataList.size());
        // This only turns the empty panel on; a non-empty remainder leaves the panel as it was.
        if (dataList == null || dataList.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.dispose();
            presenter = null;
        }
        CancelObservable.getInstance().removeObserve(this);
        super.onDestroy();
        // When AppHelper.isLeakCanary is true, the destroyed activity is watched for leaks.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

}
