/*
 * Shows the user's purchased courses, or recommended courses when there are none. initView builds
 * both lists and asks the presenter for the purchase record; onRequestSuccess then picks which
 * list is visible and, for an empty record, fetches the first recommendation page. Later pages
 * load when the empty-state scroll view reaches its bottom, with setCanNet bracketing each request
 * and recommendPage rolled back on failure. A tap on a bought course opens its lessons in
 * TestVideoPlayActivity; a tap on its group opens the chat app or shows the number.
 */
package com.ellevo.julyonline.mvp.buyrecord;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.BuyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.LearningEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;
import com.ellevo.julyonline.mvp.myorder.EmptyAdapter;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase record: the courses the user has bought (opened after a payment). A tap opens the
 * course's lessons; with nothing bought, recommended courses are listed, page after page.
 */
public class BuyRecordActivity extends BaseActivity implements BuyRecordContract.View, BuyRecordAdapter.OnBuyRecordItemClickListener {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LoadMoreScrollView ll_empty;
    @BindView(R.id.scrollRecy)
    ScrollRecycleView scrollRecy;

    private BuyRecordPresenter presenter;
    private BuyRecordAdapter adapter;
    private EmptyAdapter emptyAdapter;
    /**
     * 1-based page of recommendations last requested; raised before each load-more request and
     * lowered again when that request fails, never below 1.
     */
    private int recommendPage = 1;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_buy_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolbar.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new BuyRecordPresenter(this, this);
        adapter = new BuyRecordAdapter(new ArrayList<BuyRecordEntity.CoursesBean>(), this);
        // Pull-to-refresh is off, so the purchase record loads only once, from initView.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyAdapter = new EmptyAdapter(this);
        scrollRecy.setLayoutManager(new LinearLayoutManager(this));
        // The recommendation list sits inside LoadMoreScrollView; with nested scrolling off, the
        // outer view does the scrolling and its bottom event drives paging.
        scrollRecy.setNestedScrollingEnabled(false);
        scrollRecy.setAdapter(emptyAdapter);
        presenter.getBuyRecord();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_empty.setOnScrollToBottomLintener(new LoadMoreScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollBottom() {
                // setCanNet(false) here and setCanNet(true) in both recommendation callbacks
                // bracket each page request.
                ll_empty.setCanNet(false);
                recommendPage++;
                presenter.getRecommendCourse(recommendPage);
            }
        });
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
    public void onRequestSuccess(BuyRecordEntity buyRecordEntity) {
        // A null entity and a null or empty course list are treated alike: each falls into the
        // empty state.
        List<BuyRecordEntity.CoursesBean> courses = buyRecordEntity == null ? null : buyRecordEntity.getCourses();
        if (courses == null || courses.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            // Asks for the current page, 1 on first entry, without incrementing it.
            presenter.getRecommendCourse(recommendPage);
            return;
        }
        ll_empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setDataList(courses);
        adapter.notifyDataSetChanged();
        recyclerView.switchUI();
    }

    @Override
    public void onRequestError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onGetEmptyCourseSuccess(BaseGsonBean<List<OrderEmptyBean>> data) {
        ll_empty.setCanNet(true);
        if (data != null && data.getData() != null) {
            // Appends, so each page extends the same list; a null envelope or payload adds
            // nothing, but paging was already turned back on above.
            emptyAdapter.addDataAndRefreshed(data.getData());
        }
    }

    @Override
    public void onGetEmptyCourseFailed() {
        ll_empty.setCanNet(true);
        // Undoes the increment from the scroll handler so the next bottom event retries the same
        // page: a failed page 3 leaves recommendPage at 2, and the next scroll asks for 3 again.
        if (recommendPage > 1) {
            recommendPage--;
        }
    }

    @Override
    public void getLearningDataSuccess(LearningEntity learningDatabean) {
    }

    @Override
    public void getLearningDataFail(String message) {
    }

    @Override
    public void onItemClick(View view, int position, BuyRecordEntity.CoursesBean data, BuyRecordViewHolder holder) {
        Intent intent = new Intent(this, TestVideoPlayActivity.class);
        intent.putExtra("ID_COURSE", data.getCourse_id());
        intent.putExtra("TITLE_COURSE", data.getCourse_title());
        intent.putExtra("LESSON_ID", -1);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, int position, BuyRecordEntity.CoursesBean data, BuyRecordViewHolder holder) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onQqClick(View v, int position, BuyRecordEntity.CoursesBean bean) {
        // Builds a chat-group URI from the course's group number; resolveActivity checks whether
        // any installed app handles it, and when none does the number is shown in a toast instead.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=group&uin=" + bean.getQq() + "&version=1"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showShort("QQ群：" + bean.getQq());
        }
    }
}
