/*
 * Shows the paged comment list for one question and opens it at the page and row where a given
 * comment sits. initView reads both ids from the intent. getCommentData then asks the server for
 * that comment's page and row, and getData loads that page. onDataRequestSuccess either replaces
 * the list or appends to it, depending on isLoadMore, and scrolls to the stored row once.
 * Pull-to-refresh restarts at page 1 and load-more moves to the next page. pageSize holds the
 * current page number. From the bottom bar the user can post a comment, which is shown at once
 * only on page 1.
 */
package com.ellevo.julyonline.mvp.commentelse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.CommentElseBean;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.api.retrofit.service.CommentElseService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.common.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentElseActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.et_comment)
    TextView et_comment;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Holds the rows of the most recent full (non-append) load.
     */
    private List<DataBean> data = new ArrayList<>();
    private CommentElseAdapter adapter;
    private int ques_id;
    private int commentId;
    /**
     * Current page number, not a page length. It is 0 until the position lookup or a refresh sets
     * it.
     */
    private int pageSize;
    /**
     * List row to scroll to, taken from the position lookup. It defaults to 1.
     */
    private int selection = 1;
    /**
     * Makes the scroll to selection happen only on the first full load, so later refreshes keep
     * the user's position.
     */
    private boolean isNeedSelection = true;
    /**
     * Set before each paged request and read when the result arrives, to choose between replacing
     * and appending.
     */
    private boolean isLoadMore = false;   //刷新上拉加载

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_comment_else;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras fall back to -1 when absent.
        commentId = getIntent().getIntExtra("commentId",-1);
        ques_id = getIntent().getIntExtra("ques_id",-1);
        adapter = new CommentElseAdapter(this,ques_id);
        listView.setAdapter(adapter);
        // Without a comment id no request is made here. The list stays empty until the user
        // refreshes.
        if(commentId == -1) return;
        getCommentData(commentId);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomReplyComment bottomReplyComment = new BottomReplyComment(CommentElseActivity.this, ques_id, 0, "").build().setOutsideTouchEnabled(true);
                bottomReplyComment.show();
                bottomReplyComment.setListener(new BottomReplyComment.onSendCommitClickListener() {
                    @Override
                    public void onSendCommit(DataBean content) {
                        //adapter 添加一条数据
                        if(pageSize == 1){
                            adapter.insertDataAndRefresh(content);
                        }

                    }
                });
            }
        });

        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                // Retries the current page. isLoadMore keeps its last value, so the result is
                // appended or replaces the list just as the failed call would have done.
                getData(ques_id, pageSize);
            }
        });

        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = false;
                // Resets to page 1 so that a later load-more continues from page 2.
                pageSize = 1;
                getData(ques_id, 1);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = true;
                // Incremented before the request, so a load-more on page 3 requests page 4.
                pageSize++;
                getData(ques_id, pageSize);
            }
        });
    }

    private void getCommentData(int commentPlace) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentElseService.class).getPosition(commentPlace)
                .compose(RetrofitUtils.<CommentElseBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentElseBean>(this) {
                    @Override
                    public void onSuccess(CommentElseBean commentElseBean) {
                        // For example, a response of page 3 with row 5 loads page 3 and then
                        // scrolls to row 5. If the lookup fails, the screen closes.
                        pageSize = commentElseBean.getPage();
                        selection = commentElseBean.getFew();
                        getData(ques_id, pageSize);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        finish();
                    }
                });
    }

    /**
     * On a full load the empty view is shown or hidden only when a body is present. With a null
     * body the adapter is cleared and ll_empty keeps its earlier state. On load-more, empty or
     * missing pages only stop the indicator and leave the list unchanged.
     */
    private void onDataRequestSuccess(CommentDataBean commentDataBean) {
        if (!isLoadMore){
            if (commentDataBean != null){
                if (commentDataBean.getData() != null && commentDataBean.getData().size() > 0){
                    ll_empty.setVisibility(View.GONE);
                }else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
            data = commentDataBean != null ? commentDataBean.getData() : new ArrayList<DataBean>();
            adapter.clearDataAndRefresh(data);
            refresh.finishRefresh();
            if (isNeedSelection){
                listView.setSelection(selection);
                isNeedSelection = false;
            }
        }else {
            refresh.finishRefreshLoadMore();
            if (commentDataBean != null && commentDataBean.getData() != null && commentDataBean.getData().size() > 0){
                List<DataBean> data = commentDataBean.getData();
                adapter.addDataAndRefreshed(data);
            }
        }
    }

    /**
     * Shared by the initial load, refresh, load-more and retry. The content layout is shown before
     * the result is applied.
     */
    public void getData(int data_id, int page) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getList(data_id, page)
                .compose(RetrofitUtils.<CommentDataBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CommentDataBean>(this) {
                    @Override
                    public void onSuccess(CommentDataBean commentDataBean) {
                        loadingLayout.showContent();
                        onDataRequestSuccess(commentDataBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        loadingLayout.showError();
                        // Both indicators are stopped because the failed call may have come from
                        // either gesture.
                        refresh.finishRefreshLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }

    @OnClick(R.id.ib_back1)
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Exposes the current page number, not a count of items.
     */
    public int getPageSize(){
        return pageSize;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registers the destroyed activity with the leak watcher only when that check is enabled.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
