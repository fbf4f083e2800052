/*
 * Shows the questions of one category, taken from the intent extra "data". Pulling down loads
 * earlier pages and pulling up loads later ones. initView registers the adapter with
 * QusetionObservable and asks the presenter for the id list and the history; when both arrive,
 * onRequestQueListIdAndHistorySuccess sets page to the history page and requests it. Each page
 * result goes through handleData, which tags its rows in place, and is then appended or prepended
 * according to isLoadMore. Row taps open the detail screen, and onDestroy unregisters the adapter
 * and disposes the presenter.
 */
package com.ellevo.julyonline.mvp.queslookforlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.QuesLookDetail.QuesLookDetailActivity2;
import com.ellevo.julyonline.mvp.exercisecomment.QusetionObservable;
import com.ellevo.julyonline.mvp.search.SearchActivity;

import java.util.List;

public class QuesLookforListActivity extends BaseActivity implements QuesLookForListContract.View, QuesListForListAdapter.OnItemClickListener {

    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.look_search)
    ImageView lookSearch;
    /**
     * Set by the refresh handlers before each request and read when the result arrives; the first
     * load and retries use whatever value it already holds.
     */
    boolean isLoadMore;
    /**
     * Null until both start-up results have arrived.
     */
    HostoryBean historyBean;
    private int kp_id;
    private QuesListForListAdapter adapter;
    QuesListEntity quesListEntity;
    /**
     * Page of the latest request. handleData tags incoming rows with this value, not with a page
     * read from the response.
     */
    private int page = 1;//默认请求第一页。
    private QuesLookForListPresenter presenter;
    private QuesEntity.InfoBean.CategoryBean data;

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_ques_lookfor_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Resets the stored isReadedNum value to 0 each time the screen opens.
        SPUtils.put("comeJuly","isReadedNum",0);
        data = (QuesEntity.InfoBean.CategoryBean) getIntent().getSerializableExtra("data");
        kp_id = data.getKp_id();
        presenter = new QuesLookForListPresenter(this, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new QuesListForListAdapter(this);
        // Registered so that update calls move the last-seen mark in the list; onDestroy removes
        // it.
        QusetionObservable.getInstance().addobserve(adapter);
        recyclerview.setAdapter(adapter);
        presenter.requestQueListAndHistoryData(kp_id);

    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                // Without historyBean the start-up pair has not completed, so that pair is retried
                // instead of a page.
                if (historyBean != null) {
                    presenter.requestData(kp_id, page);
                } else {
                    presenter.requestQueListAndHistoryData(kp_id);
                }
            }
        });
        lookSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuesLookforListActivity.this, SearchActivity.class);
                intent.putExtra("enter", 3);
                startActivity(intent);
            }
        });
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                isLoadMore = false;
                // E.g. if the first row is on page 3, page 2 is requested and prepended. A first
                // page of 1, or -1 for an empty list, only stops the spinner.
                page = adapter.getMinPage();
                if (page > 1) {
                    page--;
                    presenter.requestData(kp_id, page);
                } else {
                    QuesLookforListActivity.this.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                isLoadMore = true;
                // Loads the page after the last row. On an empty list getMaxPage returns -1, so the
                // first page is loaded.
                page = Math.max(adapter.getMaxPage() + 1, 1);
                presenter.requestData(kp_id, page);
            }
        });
        adapter.setListener(this);

    }

    @Override
    public void onRequestDataSuccess(QueListBean bean) {
        loadingLayout.showContent();
        // Rows are tagged before they reach the adapter, so the adapter sees their page and new
        // flags on the first bind.
        handleData(bean.getInfo());
        //当前页是最大页
        if (isLoadMore) {
            adapter.addDataAndRefreshed(bean.getInfo());
            refreshLayout.finishRefreshLoadMore();
        } else {
            adapter.insertDataAndRefreshed(bean.getInfo());
            refreshLayout.finishRefresh();
        }
    }

    //处理一些数据。
    private void handleData(List<QueListBean.InfoBean> info) {
        // Every row gets the category id. Page and new flags are set only when history info is
        // present; otherwise the method returns after this loop.
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                info.get(i).setCategoryId(kp_id);
            }
        }
        if (info != null && info.size() > 0) {
            if (historyBean == null || historyBean.getInfo() == null) {
                return;
            }
            for (int i = 0; i < info.size(); i++) {
                info.get(i).setPage(page);
                // While the requested page is the history page, the scroll to the history rank is
                // issued once per row, always to the same target.
                if (page == historyBean.getInfo().getPage()) {//如果请求的页=记录页，滚动到记录位置。
                    recyclerview.smoothScrollToPosition(historyBean.getInfo().getRank());
                }
                // Flags the last numAdd question numbers as new: with ques_num 50 and numAdd 3, k
                // runs 2, 1, 0, so positions 48, 49 and 50 are flagged. A numAdd of 0 flags none.
                for (int k = data.getNumAdd() - 1; k >= 0; k--) {
                    if (info.get(i).getPosition() == data.getQues_num() - k) {
                        info.get(i).setNew(true);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestDataError(String msg) {
        // The retry button then decides between requesting a page and repeating the start-up pair.
        loadingLayout.showError();
    }

    @Override
    public void onRequestQueListIdAndHistorySuccess(QuesListEntity quesListEntity, HostoryBean bean) {
        this.historyBean = bean;
        this.quesListEntity = quesListEntity;
        // Without history info, page keeps its current value, which is 1 on the first load.
        if (bean != null && bean.getInfo() != null) {
            page = bean.getInfo().getPage();
        }
        presenter.requestData(kp_id, page);
    }

    @OnClick(R.id.ib_back)
    public void onFinish(View view) {
        finish();
    }

    @Override
    public void onItemClick(QueListBean.InfoBean bean, int position) {
        Intent intent = new Intent(this, QuesLookDetailActivity2.class);
        intent.putExtra("data", data);
        intent.putExtra("bottom", quesListEntity);
        // The 1-based question position becomes a 0-based index for the detail screen.
        intent.putExtra("position", bean.getPosition() - 1);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here means QusetionObservable no longer holds this adapter or calls its
        // update method.
        QusetionObservable.getInstance().removeObserve(adapter);
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
        super.onDestroy();
        // When leak checking is on, the destroyed activity is handed to the watcher after
        // super.onDestroy.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
