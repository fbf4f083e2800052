/*
 * Lists the comments of one lesson in a pull-to-refresh, load-more list and reloads them after the
 * user posts a comment or a reply. Course and lesson ids come from the arguments that newInstance
 * sets. initView creates the presenter and the adapter, and the presenter reports each requested
 * page back through onRequestDataSuccess or onRequestDataError. page tracks the last requested
 * page: refresh and setCommentId reset it to 1 and clear the adapter, load more advances it, and a
 * failed later page steps it back.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCommentBean;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.utils.dialog.BottomVideoReplyComment;

public class CommenttFragment extends BaseFragment implements BaseRecyclerView.OnRefreshOrLoadListener, CommentFragmentContract.View {
    private static final String EXTRA_COURSE_ID = "course_id";
    private static final String EXTRA_LESSON_ID = "lesson_id";
    private int lessonId;
    private int courseId;
    private CommentFragmentPresenter presenter;

    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerView;
    private CommenttAdapter adapter;
    /**
     * Counts from 1; a success on page 1 also decides between showing the list and showing the
     * empty tips box.
     */
    int page = 1;
    public static final String EXTRA_POSITION = "position";

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new CommentFragmentPresenter(getActivity(), this);

        adapter = new CommenttAdapter(courseId,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnRefreshOrLoadListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.startRefresh();
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_commentt;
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
    public void onRefresh() {
        page = 1;
        adapter.clear();
        // Rows are cleared before the request is made, so the list stays empty if the request
        // fails.
        presenter.getData(lessonId, page);
    }

    @Override
    public void onLoadMore() {
        ++page;
        presenter.getData(lessonId, page);
    }

    /**
     * Switches to, or reloads, the given lesson starting from page 1. The null checks let it run
     * before initView has built the adapter and presenter, in which case only the id is stored.
     */
    public void setCommentId(int lessonId) {
        this.lessonId = lessonId;
        if (adapter != null) {
            adapter.clear();
        }
        page = 1;
        if (presenter != null) {
            presenter.getData(lessonId, page);
        }
    }

    @Override
    public void onRequestDataSuccess(VideoCommentBean data) {
        if (adapter != null) {
            // The adapter's lesson id is refreshed on each success, so a row opened for a reply
            // afterwards uses the lesson whose comments it shows.
            adapter.setLessonId(lessonId);
            adapter.addDataAndRefreshed(data);
        }
        if (recyclerView == null) {
            return;
        }
        recyclerView.endRefresh();
        // Only the first page decides emptiness; an empty later page just leaves the rows already
        // shown.
        if (page == 1) {
            if (data.getComment() == null || data.getComment().size() == 0) {
                recyclerView.getRecyclerView().setVisibility(View.GONE);
                recyclerView.getTipsBox().setVisibility(View.VISIBLE);
            } else {
                recyclerView.getRecyclerView().setVisibility(View.VISIBLE);
                recyclerView.getTipsBox().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestDataError(String message) {
        // Undoes the increment from onLoadMore so the next load more asks for the same page again;
        // page 1 stays at 1.
        if (page > 1) {
            --page;
        }
        if (recyclerView != null) {
            recyclerView.endRefresh();
        }
    }

    public static CommenttFragment newInstance(int courseId, int lessonID) {
        CommenttFragment fragment = new CommenttFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_COURSE_ID, courseId);
        args.putInt(EXTRA_LESSON_ID, lessonID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are only set through newInstance, so the fragment should be built with it.
        lessonId = getArguments().getInt(EXTRA_LESSON_ID);
        courseId = getArguments().getInt(EXTRA_COURSE_ID);
    }

    public void pushComment() {
        // Opens the comment dialog for this course and lesson; after a send, the lesson id it
        // returns reloads the list from page 1.
        BottomVideoReplyComment build = new BottomVideoReplyComment(getActivity(), courseId,lessonId)
                .build()
                .setOutsideTouchEnabled(true);
        build.show();
        build.setListener(new BottomVideoReplyComment.onSendCommitClickListener() {
            @Override
            public void onSendCommit(int lessonId) {
                setCommentId(lessonId);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getActivity()).watch(this);
        }
    }
}
