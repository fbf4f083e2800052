/*
 * A bottom sheet lists the comments on one question, either answer comments when commentType is 1
 * or exercise comments for any other type, and lets the user page through them and reply. A caller
 * fills it with setVideoAnswerCommentData or setVideoExerciseCommentData. Each of these resets
 * page, stores quesId, type and callback, and installs the matching adapter. A load-more or
 * refresh then calls loadMoreCommentData, which requests the current page for quesId and passes
 * non-empty results to appendDataInComment. Taps on the comment box, on a comment row or on a
 * child comment all open one shared BottomReplyDialog, created on first use. The activity from
 * setVideoActivity is handed to that dialog and to every network observer.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.ExerciseCommentListBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerCommentBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.VideoPlayService;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看答案评论列表dialog
 */

public class VideoCommentDialog extends BaseDialog implements BaseOnItemClickListener, AnswerChildCommentAdapter.AnswerChildCommentCallBack, ExerciseChildCommentAdapter.ExerciseChildCommentCallBack, BaseRecyclerView.OnRefreshOrLoadListener {
    @BindView(R.id.cl_comment)
    LinearLayout clComment;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_comment)
    BaseRecyclerView recyclerComment;
    @BindView(R.id.iv_no_comment)
    ImageView ivNoComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.et_comment)
    TextView etComment;
    @BindView(R.id.iv_download)
    ImageButton ivDownload;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    /**
     * A copy of the answer list last given to setVideoAnswerCommentData; rows loaded later by
     * paging are not added to it.
     */
    List<VideoAnswerCommentBean.AnswerCommentListBean> commentListBeanList;

    /**
     * 1 selects the answer service call, the answer adapter and reply type 2; any other value
     * selects the exercise versions and reply type 3.
     */
    private int commentType;
    private int quesId;
    /**
     * Zero-based page sent to the server. Both setData methods and onRefresh reset it to 0,
     * onLoadMore raises it, and endEmptyLoad lowers it again after a load-more that brings
     * nothing.
     */
    private int page = 0;
    private TestVideoPlayActivity activity;
    /**
     * Created by the first reply action and reused afterwards. Its reply callback is fixed at
     * creation, so a callback passed to a later setData call does not reach it.
     */
    private BottomReplyDialog bottomReplyDialog;
    private AnswerCommentAdapter.AnswerQuesCallBack callback;
    /**
     * Each adapter is created only once and is reused across later setData calls.
     */
    private VideoAnswerCommentAdapter commentAdapter;
    private VideoExerciseCommentAdapter videoExerciseCommentAdapter;

    public VideoCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public boolean onItemLongClick(View itemView, int viewType, Object data, BaseViewHolder holder) {
        return false;
    }

    @Override
    protected void initDialogData() {
        // Sizes the container to the full screen width and to the height left after the status and
        // navigation bars. For example, a real height of 2340 minus 80 minus 130 gives 2130.
        ViewGroup.LayoutParams layoutParams = clComment.getLayoutParams();
        layoutParams.width = MobileInfo.getScreenWidth();
        layoutParams.height = MobileInfo.getRealHeight() - MobileInfo.getStatusBarHeight(getContext()) - MobileInfo.getNavigationBarHeight(getContext());
        clComment.setLayoutParams(layoutParams);
        recyclerComment.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerComment.setOnRefreshOrLoadListener(this);
        // Refresh is enabled here, but each setData method turns it off again.
        recyclerComment.setRefreshEnabled(true);
        recyclerComment.setLoadMoreEnabled(true);
        recyclerComment.setWhite();
        // A tap on the strip above the list closes the dialog.
        viewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setVideoActivity(TestVideoPlayActivity activity) {
        this.activity = activity;
    }

    public void setVideoAnswerCommentData(List<VideoAnswerCommentBean.AnswerCommentListBean> list, AnswerCommentAdapter.AnswerQuesCallBack callback, int type, int quesId) {
        page = 0;
        commentType = type;
        this.quesId = quesId;
        this.callback = callback;
        // The first page comes from the caller, so pull-to-refresh is off. Load-more stays on, so
        // the first load-more raises page from 0 to 1 and fetches the next page from the server.
        recyclerComment.setRefreshEnabled(false);
        recyclerComment.setLoadMoreEnabled(true);
        if (list != null && list.size() > 0) {
            if (commentAdapter == null) {
                // No initial data. This dialog is the item listener, so row taps arrive at
                // onItemClick.
                commentAdapter = new VideoAnswerCommentAdapter(null, this);
            }
            // Unlike the exercise adapter, the callbacks are set again on every call, not only
            // when the adapter is created.
            commentAdapter.setAnswerAssistCallback(callback, this);
            recyclerComment.setAdapter(commentAdapter);
            recyclerComment.setVisibility(View.VISIBLE);
            ivNoComment.setVisibility(View.GONE);
            tvNoComment.setVisibility(View.GONE);
            commentListBeanList = new ArrayList<>();
            commentListBeanList.addAll(list);
            // Clearing before appending makes the list show exactly the passed items, with no rows
            // left from an earlier question.
            commentAdapter.clearWithNotify();
            commentAdapter.appendListWithNotify(list);
        } else {
            // A null or empty list only swaps in the empty-state views. Any adapter set earlier
            // stays attached to the hidden list.
            recyclerComment.setVisibility(View.GONE);
            ivNoComment.setVisibility(View.VISIBLE);
            tvNoComment.setVisibility(View.VISIBLE);
        }
    }

    public void setVideoExerciseCommentData(int quesId, int type, List<ExerciseCommentListBean.ExercisesCommentListBean> list, AnswerCommentAdapter.AnswerQuesCallBack callback) {
        this.callback = callback;
        this.quesId = quesId;
        commentType = type;
        page = 0;
        recyclerComment.setRefreshEnabled(false);
        recyclerComment.setLoadMoreEnabled(true);
        if (list != null && list.size() > 0) {
            if (videoExerciseCommentAdapter == null) {
                videoExerciseCommentAdapter = new VideoExerciseCommentAdapter(null, this);
                // The callbacks are set only when this adapter is first created, so a later call
                // with a different callback leaves the first ones in place.
                videoExerciseCommentAdapter.setExerciseCommentCallback(callback, this);
            }
            recyclerComment.setAdapter(videoExerciseCommentAdapter);
            recyclerComment.setVisibility(View.VISIBLE);
            ivNoComment.setVisibility(View.GONE);
            tvNoComment.setVisibility(View.GONE);
            videoExerciseCommentAdapter.clearWithNotify();
            videoExerciseCommentAdapter.appendListWithNotify(list);
        } else {
            recyclerComment.setVisibility(View.GONE);
            ivNoComment.setVisibility(View.VISIBLE);
            tvNoComment.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int layoutGravity() {
        // The dialog is anchored to the bottom of the screen.
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_list;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick({R.id.et_comment, R.id.iv_download, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                if (bottomReplyDialog == null) {
                    bottomReplyDialog = new BottomReplyDialog(getContext(), R.style.BottomSheetEdit);
                    bottomReplyDialog.setReplyCallBack(activity, callback);
                }
                // A reply to the question itself: the fourth and fifth arguments, which row taps
                // fill with a comment's id and user id, are 0 here.
                if (commentType == 1) {
                    //回答
                    bottomReplyDialog.setReplyData(2, quesId, 0, 0, 0, 2);
                } else {
                    //解析
                    bottomReplyDialog.setReplyData(3, quesId, 0, 0, 0, 2);
                }
                bottomReplyDialog.show();
                break;
            case R.id.iv_download:
                // Download and share are not handled here. They are posted on the default EventBus
                // as events with codes 40 and 41 for any registered subscriber.
                EventBus.getDefault().post(new Event(40));
                break;
            case R.id.btn_share:
                EventBus.getDefault().post(new Event(41));
                break;
        }
    }

    /**
     * The class of the tapped row's data picks the reply type: an answer comment gives 2, an
     * exercise comment gives 3, and any other object is ignored. The comment's id, uid and name
     * are passed so the reply is addressed to that comment.
     */
    @Override
    public void onItemClick(View itemView, int viewType, Object data, BaseViewHolder holder) {
        if (bottomReplyDialog == null) {
            bottomReplyDialog = new BottomReplyDialog(getContext(), R.style.BottomSheetEdit);
            bottomReplyDialog.setReplyCallBack(activity, callback);
        }
        if (data instanceof VideoAnswerCommentBean.AnswerCommentListBean) {
            bottomReplyDialog.setReplyData(2, quesId, 0, ((VideoAnswerCommentBean.AnswerCommentListBean) data).getId(), ((VideoAnswerCommentBean.AnswerCommentListBean) data).getUid(), 2);
            bottomReplyDialog.setParentName(((VideoAnswerCommentBean.AnswerCommentListBean) data).getName());
            bottomReplyDialog.show();
        } else if (data instanceof ExerciseCommentListBean.ExercisesCommentListBean) {
            bottomReplyDialog.setReplyData(3, quesId, 0, ((ExerciseCommentListBean.ExercisesCommentListBean) data).getId(), ((ExerciseCommentListBean.ExercisesCommentListBean) data).getUid(), 2);
            bottomReplyDialog.setParentName(((ExerciseCommentListBean.ExercisesCommentListBean) data).getName());
            bottomReplyDialog.show();
        }
    }

    /**
     * Here the child's parent_id goes where a top-level tap passes the comment's own id. The uid
     * and the name shown are the child author's.
     */
    @Override
    public void onClickItemAnswerChild(VideoAnswerCommentBean.AnswerCommentListBean.ChildrenBean childrenBean) {
        if (bottomReplyDialog == null) {
            bottomReplyDialog = new BottomReplyDialog(getContext(), R.style.BottomSheetEdit);
            bottomReplyDialog.setReplyCallBack(activity, callback);
        }
        bottomReplyDialog.setReplyData(2, quesId, 0, childrenBean.getParent_id(), childrenBean.getUid(), 2);
        bottomReplyDialog.setParentName(childrenBean.getName());
        bottomReplyDialog.show();
    }

    /**
     * Same as the answer child case, but with reply type 3 for exercise comments.
     */
    @Override
    public void onClickItemExerciseChild(ExerciseCommentListBean.ExercisesCommentListBean.ChildrenBean childrenBean) {
        if (bottomReplyDialog == null) {
            bottomReplyDialog = new BottomReplyDialog(getContext(), R.style.BottomSheetEdit);
            bottomReplyDialog.setReplyCallBack(activity, callback);
        }
        bottomReplyDialog.setReplyData(3, quesId, 0, childrenBean.getParent_id(), childrenBean.getUid(), 2);
        bottomReplyDialog.setParentName(childrenBean.getName());
        bottomReplyDialog.show();
    }

    /**
     * Picked image paths are forwarded only while the reply dialog exists and is showing.
     * Otherwise they are dropped.
     */
    public void setSelectUrls(ArrayList<String> localPaths) {
        if (bottomReplyDialog != null && bottomReplyDialog.isShowing()) {
            bottomReplyDialog.setImageUrlList(localPaths);
        }
    }

    @Override
    public void onRefresh() {
        // Mode 1 replaces the whole list with page 0.
        page = 0;
        loadMoreCommentData(1);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so it asks for the next page. After setData
        // leaves page at 0, the first load-more requests page 1.
        page++;
        loadMoreCommentData(2);
    }

    /**
     * Ends the indicator of a load that brought no rows; a load-more then asks for the same page
     * again next time.
     */
    private void endEmptyLoad(int isOnRefresh) {
        recyclerComment.endRefresh();
        // For example, a load-more for page 3 that returns nothing sets page back to 2, so the
        // next load-more asks for page 3 again.
        if (isOnRefresh == 2) page--;
    }

    /**
     * isOnRefresh is 1 for a refresh and 2 for a load-more. Both branches request the current page
     * for quesId and differ only in service method, response type and list getter.
     */
    private void loadMoreCommentData(int isOnRefresh) {
        //加载更多评论列表数据
        if (commentType == 1) {
            RetrofitUtils.getInstance().buildRetrofit(true, 7)
                    .initService(VideoPlayService.class)
                    .getAnswerCommentList(quesId, page)
                    .compose(RetrofitUtils.buildFastGsonSchedule())
                    .subscribe(new RetrofitObserver<VideoAnswerCommentBean>(activity) {
                        @Override
                        public void onSuccess(VideoAnswerCommentBean videoAnswerCommentBean) {
                            // Only a non-empty page reaches appendDataInComment; an empty page
                            // just ends the indicator.
                            if (videoAnswerCommentBean.getAnswerCommentList() != null && videoAnswerCommentBean.getAnswerCommentList().size() > 0) {
                                appendDataInComment(videoAnswerCommentBean.getAnswerCommentList(), null, isOnRefresh);
                            } else {
                                endEmptyLoad(isOnRefresh);
                            }
                        }

                        @Override
                        public void onFailed(HttpThrowable t) {
                            // A failed request is treated the same as an empty page.
                            endEmptyLoad(isOnRefresh);
                        }
                    });
        } else {
            RetrofitUtils.getInstance().buildRetrofit(true, 7)
                    .initService(VideoPlayService.class)
                    .getExericiseCommentList(quesId, page)
                    .compose(RetrofitUtils.buildFastGsonSchedule())
                    .subscribe(new RetrofitObserver<ExerciseCommentListBean>(activity) {
                        @Override
                        public void onSuccess(ExerciseCommentListBean exerciseCommentListBean) {
                            // The same non-empty check as in the answer branch, applied to the
                            // exercise list.
                            if (exerciseCommentListBean.getExercisesCommentList() != null && exerciseCommentListBean.getExercisesCommentList().size() > 0) {
                                appendDataInComment(null, exerciseCommentListBean.getExercisesCommentList(), isOnRefresh);
                            } else {
                                endEmptyLoad(isOnRefresh);
                            }
                        }

                        @Override
                        public void onFailed(HttpThrowable t) {
                            endEmptyLoad(isOnRefresh);
                        }
                    });
        }
    }

    /**
     * Only the list that matches commentType is non-null. The indicator is stopped first. Mode 1
     * clears the adapter before appending, and any other mode appends after the rows already
     * shown.
     */
    private void appendDataInComment(List<VideoAnswerCommentBean.AnswerCommentListBean> list, List<ExerciseCommentListBean.ExercisesCommentListBean> exerciseData, int isOnRefresh) {
        recyclerComment.endRefresh();
        if (commentType == 1) {
            if (isOnRefresh == 1) {
                commentAdapter.clearWithNotify();
                commentAdapter.appendListWithNotify(list);
            } else {
                commentAdapter.appendListWithNotify(list);
            }
        } else {
            if (isOnRefresh == 1) {
                videoExerciseCommentAdapter.clearWithNotify();
                videoExerciseCommentAdapter.appendListWithNotify(exerciseData);
            } else {
                videoExerciseCommentAdapter.appendListWithNotify(exerciseData);
            }
        }
    }
}
