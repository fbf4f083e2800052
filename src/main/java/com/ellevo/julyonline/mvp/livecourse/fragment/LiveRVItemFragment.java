/*
 * Lists one category's live courses through LiveItemPresenter, PAGE_SIZE at a time. The page field
 * holds the page being requested: a refresh resets it to 1 and a load-more raises it. The replies
 * to onRequestDataSuccess and onRequestDataError read it to decide whether to replace the list,
 * append to it or step back. Row taps go through RedirectUrlHelper, which chooses between a web
 * page and the course detail screen.
 */
package com.ellevo.julyonline.mvp.livecourse.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LiveMoreEntity;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.base.recyclerview.myself.BaseOnRVItemClickListener;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * One category's live courses (argument "id"), page by page.
 */
public class LiveRVItemFragment extends BaseFragment implements LiveItemContract.View,
        BaseRecyclerView.OnRefreshOrLoadListener, BaseOnRVItemClickListener<LiveMoreEntity.CoursesBean, LiveItemViewHolder> {
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private LiveItemPresenter presenter;
    private LiveItemAdapter adapter;
    private int page = 1;

    /** A 2 px line under every row but the last. */
    public static class CourseDivider extends RecyclerView.ItemDecoration {
        private static final int SIZE = 2;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CourseDivider() {
            paint.setColor(0xFFEEEEEE);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The line spans the list's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            // Stopping one short of getChildCount leaves the last laid-out child without a line,
            // though getItemOffsets still reserves its 2 px. Only children on screen count, so
            // this is the last visible row.
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                View child = parent.getChildAt(i);
                // The line starts just under the child's bottom margin, inside the gap reserved
                // below it.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + SIZE, paint);
            }
        }

        @Override
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets SIZE px of space below and none elsewhere, which is where onDraw
            // paints.
            outRect.set(0, 0, 0, SIZE);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_rv_item;
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new LiveItemPresenter(getActivity(), this);
        adapter = new LiveItemAdapter(new ArrayList<LiveMoreEntity.CoursesBean>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CourseDivider());
        recyclerView.setAdapter(adapter);
        // The first page is requested as soon as the view is built, with page still 1.
        presenter.getData(categoryId(), page, PAGE_SIZE);
    }

    private int categoryId() {
        // Without arguments the category is 0, and Bundle.getInt also gives 0 when "id" is
        // missing.
        return getArguments() == null ? 0 : getArguments().getInt("id");
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView.setOnRefreshOrLoadListener(this);
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                // A retry is a full refresh from page 1, since the error view only appears for a
                // failed first page.
                onRefresh();
            }
        });
    }

    @Override
    public void onRequestDataSuccess(LiveMoreEntity liveMoreEntity) {
        // A reply that comes after the page's view is gone (a pager rebuilt its pages) is dropped.
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.showContent();
        recyclerView.endRefresh();
        // A first-page reply replaces the list, so a refresh does not stack duplicates; later
        // pages append. A null reply or null course list only ends the refresh.
        if (page == 1) {
            adapter.clear();
        }
        if (liveMoreEntity != null && liveMoreEntity.getCourses() != null) {
            adapter.appendList(liveMoreEntity.getCourses());
        }
    }

    @Override
    public void onRequestDataError(String msg) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.endRefresh();
        // A failed first page shows the error view with its retry button. A failed later page
        // steps back: if page 3 fails the field returns to 2, and the next load-more asks for 3
        // again.
        if (page == 1) {
            loadingLayout.showError();
        } else {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getData(categoryId(), page, PAGE_SIZE);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so onRequestDataError has to undo it on failure.
        page++;
        presenter.getData(categoryId(), page, PAGE_SIZE);
    }

    @Override
    public void onRVItemClick(View view, final LiveMoreEntity.CoursesBean bean, LiveItemViewHolder holder, int position) {
        // As the app's other course rows: the redirect page when the server names one, else the course.
        RedirectUrlHelper helper = new RedirectUrlHelper();
        helper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
            @Override
            public void onRedirect(RedirectUrlBean url) {
                Intent intent;
                if (url != null && !TextUtils.isEmpty(url.getRedirect_url())) {
                    intent = new Intent(getActivity(), WebActivity.class).putExtra("url", url.getRedirect_url());
                } else {
                    intent = new Intent(getActivity(), CourseDetailV33Activity.class).putExtra("course_id", bean.getCourse_id());
                }
                startActivity(intent);
            }
        });
        // The helper looks up a redirect for this course id. The listener above gets its answer
        // and falls back to the course detail when the URL is null or empty.
        helper.redirectPage(getActivity(), bean.getCourse_id());
    }

    @Override
    public void onRVItemLongClick(View view, LiveMoreEntity.CoursesBean bean, LiveItemViewHolder holder, int position) {
    }

    @Override
    public void onRVItemLoadMoreClick(View view, int position) {
        // The adapter's load-more row acts like the list's own load-more, advancing page by one.
        onLoadMore();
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
