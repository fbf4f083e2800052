/*
 * Shows the paged comment list for one question, whose id arrives as the intent extra "ques_id" (0
 * if absent). initView wires up the presenter and adapter and asks for page 1. The presenter
 * answers through onRequestDataSuccess or onRequestDataError. The isLoadMore flag, set before each
 * request, decides whether the answer replaces or extends the adapter rows and which refresh
 * animation is ended. Pull-down resets to page 1, pull-up advances the page, and a posted comment
 * triggers a refresh; on destroy the first rows are handed to CommentObservable for the question.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentObservable;

import java.util.ArrayList;
import java.util.List;

public class ExerciseCommentActivity extends BaseActivity implements View.OnClickListener, ExerciseCommentContract.View {

    @BindView(R.id.ib_back1)
    ImageButton ib_back;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.et_comment)
    TextView et_comment;
    @BindView(R.id.btn_commit)
    TextView btn_commit;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private int ques_id;
    private List<DataBean> data = new ArrayList<>();
    private ExerciseCommentAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; onRefresh resets it and onRefreshLoadMore
     * increments it before requesting.
     */
    private int pageSize = 1;
    /**
     * Read by onRequestDataSuccess to choose append over replace, so it must be set before the
     * request is made, as both refresh callbacks do.
     */
    private boolean isLoadMore = false;
    private ExerciseCommentPresenter presenter;

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ques_id = getIntent().getIntExtra("ques_id", 0);
        presenter = new ExerciseCommentPresenter(this, this);
        // The adapter gets the refresh layout so its own reply dialog can trigger the same reload
        // as this screen.
        adapter = new ExerciseCommentAdapter(this, ques_id, refreshLayout);
        listView.setAdapter(adapter);
        presenter.requestData(ques_id, pageSize);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_back.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = false;
                pageSize = 1;
                presenter.requestData(ques_id, pageSize);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                isLoadMore = true;
                pageSize++;
                presenter.requestData(ques_id, pageSize);
            }
        });
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                // Repeats the current page with isLoadMore left as it was, so a retried load-more
                // appends and a retried first load replaces.
                presenter.requestData(ques_id, pageSize);
            }
        });
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_exercise_comment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back1) {
            finish();
        } else if (v.getId() == R.id.ll_bottom || v.getId() == R.id.btn_commit) {
            // Top-level comment on the question: the dialog gets 0 and an empty string where the
            // adapter's row reply passes the row id and a name prefix.
            BottomReplyComment build = new BottomReplyComment(this, ques_id, 0, "").build().setOutsideTouchEnabled(true);
            build.show();
            build.setListener(new BottomReplyComment.onSendCommitClickListener() {
                @Override
                public void onSendCommit(DataBean dataBean) {
                    ToastUtils.showShort("~发布评论成功~");
                    // Reloads from page 1 through the onRefresh listener so the new comment shows
                    // up.
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public void onRequestDataSuccess(CommentDataBean dataBean) {
        loadingLayout.showContent();
        // First page or refresh: the rows are replaced and the empty-state view follows the
        // result, so an empty list shows ll_empty. A null dataBean leaves the old rows in place
        // but still ends the animation.
        if (!isLoadMore) {
            if (dataBean != null) {
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
                this.data = dataBean.getData();
                adapter.clearDataAndRefreshed(dataBean.getData());
                // Scrolls back to the top after the rows are replaced.
                listView.setSelection(0);
            }
            refreshLayout.finishRefresh();
        } else {
            if (dataBean != null) {
                // Load-more: the new page is appended after the existing rows, and a null page
                // list is ignored by the adapter.
                this.data = dataBean.getData();
                adapter.addDataAndRefreshed(data);
            }
            refreshLayout.finishRefreshLoadMore();
        }
    }

    @Override
    public void onRequestDataError(String msg) {
        loadingLayout.showError();
        // Both animations are ended because the error callback does not say which kind of request
        // failed.
        refreshLayout.finishRefreshLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy while the adapter still holds its rows; at most the first
        // three comments are passed on, as getList cuts them.
        CommentObservable.getInstances().notifyChanged(ques_id, adapter.getList());
        super.onDestroy();
        // With leak checking on, the destroyed activity is handed to the watcher so it is reported
        // if it stays reachable.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
