/*
 * Lists the user's collected entries one page at a time, with pull to refresh, load more and a
 * retry button. The presenter fetches a page, and its success or error callback lands back here.
 * There, isLoadMore and page, set by whichever action started the request, decide whether the
 * result is appended to the list or replaces it. The screen also observes CancelObservable: update
 * drops every entry whose id is reported as cancelled. Tapping a row opens the detail screen with
 * the row's position. onDestroy disposes the pending request and unregisters the observer.
 */
package com.ellevo.julyonline.mvp.smallcollec;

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
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.collectiondetail.CancelObservable;
import com.ellevo.julyonline.mvp.collectiondetail.Observe;
import com.ellevo.julyonline.mvp.search.SearchActivity;
import com.ellevo.julyonline.mvp.smallcollecdetail.SmallCollectionDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmallCollecActivity extends BaseActivity implements
        SmallCollecContract.View, SmallCollAdapter.OnItemClickListener, View.OnClickListener, Observe {

    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.look_search)
    ImageView lookSearch;

    private SmallCollecPresenter presenter;
    /**
     * Set just before each request and read in the callbacks: true appends the result, false
     * replaces the list.
     */
    private boolean isLoadMore;
    private LinearLayoutManager manager;
    private List<CollectionEntity.InfoBean> dataList = new ArrayList<>();
    private SmallCollAdapter adapter;

    /**
     * The page last asked for. Refresh and retry reset it to 1, load more raises it before asking,
     * and a failed load more lowers it again. For example, with pages 1 and 2 loaded, a failed
     * request for page 3 leaves 2, so the next load more asks for 3 again.
     */
    int page = 1;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_collec;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(manager);
        // An empty list and its adapter stand until the first load succeeds, so a load-more or a
        // cancellation after a failed first load has a list to change.
        adapter = new SmallCollAdapter(dataList);
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);

        // The first page is requested at once, before the listeners are set in initListener.
        presenter = new SmallCollecPresenter(this , this);
        presenter.requestData(1);
        // Registered here and removed in onDestroy, so update only runs while the screen exists.
        CancelObservable.getInstance().addobserve(this);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_back.setOnClickListener(this);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh goes down the replace path and starts again from page 1.
                isLoadMore = false;
                page = 1;
                presenter.requestData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = true;
                // Raised before the request, so the callbacks see the page that was asked for.
                page++;
                presenter.requestData(page);
            }
        });
        lookSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SmallCollecActivity.this, SearchActivity.class);
                intent.putExtra("enter", 3);
                startActivity(intent);
            }
        });
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // Retry behaves like a pull to refresh.
                isLoadMore = false;
                page = 1;
                presenter.requestData(1);
            }
        });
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
    public void onRequestDataSuccess(CollectionEntity collectionEntity) {
        // The content view is shown before either branch, including when a loaded page is null.
        loadingLayout.showView(LoadingLayout.ViewType.CONTENT);
        if (isLoadMore){
            refreshLayout.finishRefreshLoadMore();
            List<CollectionEntity.InfoBean> info = collectionEntity.getInfo();
            // A null page on load more only closes the spinner; nothing is added, and page keeps
            // its raised value.
            if(info==null){
                return;
            }
            // Appends to the list the adapter already holds, then redraws every row.
            dataList.addAll(info);
            adapter.setDataAndRefreshed(dataList);
        }else{
            // Replace path: the response list becomes the data, an empty list when it is null, and a
            // new adapter is built around it on every refresh.
            dataList = collectionEntity.getInfo();
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            // The empty-state view reflects only the first page; load more never changes it.
            if(dataList == null || dataList.size() == 0){
                ll_empty.setVisibility(View.VISIBLE);
            }else{
                ll_empty.setVisibility(View.GONE);
            }
            adapter = new SmallCollAdapter(dataList);
            adapter.setListener(this);
            recyclerview.setAdapter(adapter);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRequestDataError(String error) {
        if (isLoadMore){
            refreshLayout.finishRefreshLoadMore();
            // Lowered so the same page is asked for again on the next load more.
            page--;
        }else{
            refreshLayout.finishRefresh();
        }
        ToastUtils.showShort(error);
        // The error view is shown on every failure, load more included.
        loadingLayout.showError();
    }

    @Override
    public void onItemClick(int position, CollectionEntity.InfoBean data) {
        CollectionEntity.InfoBean infoBean = dataList.get(position);
        Intent   intent = new Intent(this,SmallCollectionDetailActivity.class);
        // Only the position goes to the detail screen, so tapping the third row sends 2.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; any other id does nothing.
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
        }
    }

    //观察者观察到的方法
    @Override
    public void update(ArrayList<String> cancelCollectioin) {
        // An empty report leaves the list and the views untouched.
        if(cancelCollectioin.size()==0){
            return;
        }
        ArrayList<CollectionEntity.InfoBean> temp = new ArrayList<>();
        ArrayList<Integer> mPosition = new ArrayList<>();
        // For each cancelled id, every entry with that id is collected together with its index.
        // The cost grows as ids times entries.
        for (int j = 0; j < cancelCollectioin.size(); j++) {
            for (int i = 0; i < dataList.size(); i++) {
                // Ids are compared as strings, so a numeric id 42 matches the reported "42".
                if (String.valueOf(dataList.get(i).getId()).equals(cancelCollectioin.get(j))) {
                    temp.add(dataList.get(i));
                    mPosition.add(i);
                }
            }
        }
        // Removes every collected entry from the list the adapter holds, before the removals are
        // reported.
        dataList.removeAll(temp);
        // Reported from the last position to the first, so each stays valid while later rows go.
        Collections.sort(mPosition, Collections.reverseOrder());
        for(int i=0;i<mPosition.size();i++){
            adapter.notifyItemRemoved(mPosition.get(i));
        }
        // Rebinds the remaining rows so their one-based numbers close up. Removing the first of
        // three rows renumbers the other two as 1 and 2.
        adapter.notifyItemRangeChanged(0,dataList.size());
        if(dataList == null || dataList.size() == 0){
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending request stops its callbacks from reaching this screen once it is
        // destroyed.
        if(presenter!=null){
            presenter.dispose();
            presenter = null;
        }
        CancelObservable.getInstance().removeObserve(this);
        super.onDestroy();
        // The leak watch runs only when LeakCanary is enabled, after the activity has finished
        // tearing down.
        if (AppHelper.isLeakCanary()){
            App.getRefWather(this).watch(this);
        }
    }
}
