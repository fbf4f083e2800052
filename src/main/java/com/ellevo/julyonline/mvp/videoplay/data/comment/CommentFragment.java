/*
 * Shows the paged comment list for one video lesson and sends likes, new comments and replies
 * through CommentPresenter, whose callbacks come back into the CommentContract.View methods here.
 * Course and video ids come from the arguments in initData, and onLessonClick can replace them
 * later. pageNo is shared state: refreshAll and onRefresh reset it to 1, and getCommentSuccess
 * advances it after each appended page. Commenting, replying and liking need a logged-in token;
 * otherwise a Snackbar offers the login screen. A login event observed through LoginObservable
 * reloads the list. Results from CommentActivity either reload everything or re-fetch only the
 * page that holds one replied-to entry.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCommentBean;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.LoginObserver;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.comment.CommentActivity;

import java.util.ArrayList;

public class CommentFragment extends BaseFragment implements CommentAdapter.OnCommentItemClickListener, BaseRecyclerView.OnRefreshOrLoadListener, CommentContract.View {

    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerView;

    private static final String EXTRA_COURSE_ID = "course_id";
    private static final String EXTRA_LESSON_ID = "lesson_id";

    /**
     * These request codes let onActivityResult tell a new top-level comment (full reload) from a
     * reply (single-entry refresh), so the two values must stay distinct.
     */
    private static final int REQUEST_COMMENT_CODE = 1030;
    private static final int REQUEST_REPLY_CODE = 1040;

    private CommentAdapter adapter;

    /**
     * Both ids stay -1 until initData reads the arguments or onLessonClick sets them. loadData
     * sends video_id unchanged, so a missing argument requests comments for -1.
     */
    private int video_id = -1;
    private int course_id = -1;

    /**
     * Next page to request, counting from 1. It is reset to 1 before a full reload and incremented
     * only when a page arrives, so a failed load asks for the same page again.
     */
    private int pageNo = 1;
    private CommentPresenter presenter;
    /**
     * Key for the list position of a replied-to entry. It is sent to CommentActivity and read back
     * from that activity's result intent.
     */
    public static final String EXTRA_POSITION = "position";

    /**
     * Packs the ids into the fragment arguments so they survive re-creation; initData reads them
     * back under the same keys.
     */
    public static CommentFragment newInstance(int course_id, int video_id) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_COURSE_ID, course_id);
        bundle.putInt(EXTRA_LESSON_ID, video_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Kept in a field so that onDestroy can remove the same instance. On login the whole list
     * reloads from page 1; logout only runs the base behaviour.
     */
    private LoginObserver loginObserver = new LoginObserver() {
        @Override
        public void userLogOut() {
            super.userLogOut();
        }

        @Override
        public void userLogin() {
            super.userLogin();
            refreshAll();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the observable keeps no reference to a
        // destroyed fragment.
        LoginObservable.getInstances().addObserver(loginObserver);
    }

    @Override
    public void onDestroy() {
        LoginObservable.getInstances().removeObserver(loginObserver);
        // recyclerView is null once the binding's unbind has cleared it, hence the check.
        if (recyclerView!=null) {
            recyclerView.removeAllViews();
        }
        super.onDestroy();

        // When AppHelper.isLeakCanary() is true, the destroyed fragment is handed to the app's
        // reference watcher so that a lingering reference can be reported.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getActivity()).watch(this);
        }
    }

    /**
     * The order matters: the presenter and adapter must exist before initData starts the first
     * refresh, because loading goes through the presenter and results are written into the
     * adapter's list.
     */
    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new CommentPresenter(getActivity(), this);
        adapter = new CommentAdapter(new ArrayList<>(), this);
        adapter.setBaseOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnRefreshOrLoadListener(this);
        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Each key is read only if it is present, so an absent key keeps its -1 default. The first
     * refresh then starts with pageNo at 1.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_COURSE_ID)) {
                course_id = bundle.getInt(EXTRA_COURSE_ID);
            }
            if (bundle.containsKey(EXTRA_LESSON_ID)) {
                video_id = bundle.getInt(EXTRA_LESSON_ID);
            }

        }
        pageNo = 1;
        recyclerView.startRefresh();
    }

    /**
     * Used after a login, after a new comment and on a lesson change. The data request itself is
     * made from onRefresh or onLoadMore, not here.
     */
    private void refreshAll(){
        pageNo = 1;
        recyclerView.startRefresh();
    }

    private void loadData() {
        // The page size of 10 must match the 10 used in onActivityResult and
        // onRefreshReplySuccess, which work out an entry's page and offset from its position.
        presenter.getCommentByPage(video_id,pageNo,10);
    }

    /**
     * Switches the list to another lesson and starts loading again from page 1.
     */
    public void onLessonClick(int course_id, int video_id) {
        this.course_id = course_id;
        this.video_id = video_id;
        refreshAll();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_comment;
    }


    @OnClick(R.id.comment)
    void onCommentClick() {
        // Logs the tap as a "Comment" event under this screen's event id and page key before the
        // login check, so taps by logged-out users are counted too.
        UmengEventUtils.pushMap(getActivity(),getEventID(),new String[]{getPVKey()},new String[]{"Comment"});
        if (MyTokenKeeper.isLogin()) {
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            // The course id goes under the "course_id" key, but the video id goes under a literal
            // "video_id" key rather than EXTRA_LESSON_ID.
            intent.putExtra(EXTRA_COURSE_ID,course_id);
            intent.putExtra("video_id",video_id);
            startActivityForResult(intent,REQUEST_COMMENT_CODE);
        } else {
            Snackbar.make(recyclerView, R.string.msg_snack_comment_unlogin,Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(),LoginQuickActivity.class));
                        }
                    }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMMENT_CODE:
                    refreshAll();
                    break;
                case REQUEST_REPLY_CODE:
                    //发送回复回来
                    if (data != null && data.hasExtra(EXTRA_POSITION)) {
                        int position = data.getIntExtra(EXTRA_POSITION, -1);
                        if (position != -1) {//如果不等于-1，就刷新单独到条目
                            // Example: position 23 gives page 23/10+1 = 3, which holds entries 20
                            // to 29, and onRefreshReplySuccess then picks offset 3 from that page.
                            // Position 0 gives page 1.
                            presenter.refreshReply(position,video_id,position/10+1,10);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {//下拉刷新
        // Empties the adapter before requesting page 1 so that getCommentSuccess, which appends,
        // does not duplicate entries.
        pageNo = 1;
        adapter.setDataList(new ArrayList<>());
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore() {//加载更多
        // Requests page pageNo, which getCommentSuccess has already moved past the last loaded
        // page.
        loadData();
    }


    @Override
    public void getCommentSuccess(CommentEntity entity) {
        // Appends rather than replaces; onRefresh emptied the list for a fresh load. pageNo moves
        // on only here, so each successful page advances it by exactly one.
        adapter.getDataList().addAll(entity.getComment());
        adapter.notifyDataSetChanged();
        pageNo++;
        // Both success and error end the refresh indicator and call switchUI, so the list does not
        // stay in its loading state after a response.
        recyclerView.endRefresh();
        recyclerView.switchUI();
    }

    @Override
    public void getCommentError(String error) {
        ToastUtils.showShort(error);
        recyclerView.endRefresh();
        recyclerView.switchUI();
    }


    @Override
    public void onThumpUpSuccess(int position) {
        // Runs when the presenter saw preStatus 0. It marks the entry liked (status 1) and adds
        // one to its count locally instead of reloading, e.g. 4 likes become 5, and only this row
        // is redrawn.
        int fav_num = (adapter.getDataList().get(position)).getFav_num();
        (adapter.getDataList().get(position)).setStatus(1);
        (adapter.getDataList().get(position)).setFav_num(++fav_num);
        adapter.notifyItemChanged(position);
        ToastUtils.showShort(R.string.tips_thumpup_success);
    }

    @Override
    public void onThumpDownSuccess(int position) {
        // Mirrors onThumpUpSuccess for preStatus 1: status goes back to 0 and the count drops by
        // one, e.g. 5 becomes 4.
        int fav_num = (adapter.getDataList().get(position)).getFav_num();
        (adapter.getDataList().get(position)).setStatus(0);
        (adapter.getDataList().get(position)).setFav_num(--fav_num);
        adapter.notifyItemChanged(position);
        ToastUtils.showShort(R.string.tips_thumpup_cancel_success);
    }

    @Override
    public void onThumpUpError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void onRefreshReplySuccess(CommentEntity entity, int position) {
        // position inside the reloaded page of 10
        int pagePosition = position > 9 ? position % 10 : position;
        // position is the absolute index in the adapter, but entity holds only the page of 10
        // requested in onActivityResult. For example, position 23 reads entry 3 of page 3 and
        // replaces index 23 in place, redrawing just that row.
        CommentEntity.ReplyBean replyBean = entity.getComment().get(pagePosition);
        adapter.getDataList().set(position, replyBean);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onRefreshReplyError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void onItemClick(View view, int position, CommentEntity.ReplyBean item, CommentViewHolder viewHol) {

    }

    @Override
    public boolean onItemLongClick(View view, int position, CommentEntity.ReplyBean item, CommentViewHolder viewHol) {
        return false;
    }

    @Override
    public void onThumpUpClick(View view, int position, CommentEntity.ReplyBean item, CommentViewHolder viewHol) {
        //获取当前的状态，0未点赞，1点赞
        UmengEventUtils.pushMap(getActivity(),getEventID(),new String[]{getPVKey()},new String[]{"Like"});
        if (MyTokenKeeper.isLogin()) {
            // The current status (0 or 1) is passed along so the presenter can tell a like from an
            // unlike when the server answers. The list changes only after that answer.
            int status = item.getStatus();
            presenter.thumpUp(item.getId(), status, position);
        } else {
            // Same login prompt as the other actions, except that the message is inline text
            // rather than a string resource.
            Snackbar.make(recyclerView, "未登录不可点赞",Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(),LoginQuickActivity.class));
                        }
                    }).show();
        }
    }

    @Override
    public void onReplyClick(View view, int position, CommentEntity.ReplyBean item, CommentViewHolder viewHol) {
        //回复
        UmengEventUtils.pushMap(getActivity(),getEventID(),new String[]{getPVKey()},new String[]{"Reply"});
        if (MyTokenKeeper.isLogin()) {
            // The reply carries the target comment id plus its position, so the result can refresh
            // just this entry through REQUEST_REPLY_CODE.
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            intent.putExtra("comment_id", item.getId());
            intent.putExtra(EXTRA_COURSE_ID,course_id);
            intent.putExtra("video_id",video_id);
            intent.putExtra(EXTRA_POSITION, position);
            startActivityForResult(intent, REQUEST_REPLY_CODE);
        } else {
            Snackbar.make(recyclerView, R.string.msg_snack_reply_unlogin,Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(),LoginQuickActivity.class));
                        }
                    }).show();
        }
    }

    @Override
    public void onReplyItemClick(View view, int position, int replyPosition, CommentEntity.ReplyBean item) {
        UmengEventUtils.pushMap(getActivity(),getEventID(),new String[]{getPVKey()},new String[]{"Reply"});
        if (MyTokenKeeper.isLogin()) {
            //回复
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            // The comment id comes from the list entry at position, not from item, so the reply
            // goes to that top-level entry.
            intent.putExtra("comment_id",
                    (adapter.getDataList().get(position)).getId());//拿到Item的ID
            intent.putExtra(EXTRA_COURSE_ID,course_id);
            intent.putExtra("video_id",video_id);
            intent.putExtra(EXTRA_POSITION, position);
            startActivityForResult(intent, REQUEST_REPLY_CODE);
        } else {
            Snackbar.make(recyclerView, R.string.msg_snack_reply_unlogin,Snackbar.LENGTH_LONG)
                    .setAction(R.string.snack_action_login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(),LoginQuickActivity.class));
                        }
                    }).show();
        }
    }

    /**
     * These two belong to CommentContract.View; comment pages reach this fragment through
     * getCommentSuccess instead.
     */
    @Override
    public void onRequestDataError(String error) {

    }

    @Override
    public void onRequestDataSuccess(VideoCommentBean data) {

    }

    /**
     * The event id and page key are passed to each UmengEventUtils.pushMap call in this fragment,
     * with the action name as the value.
     */
    @Override
    public String getEventID() {
        return "PlayerDetail";
    }

    @Override
    public String getPVKey() {
        return "Comment";
    }
}
