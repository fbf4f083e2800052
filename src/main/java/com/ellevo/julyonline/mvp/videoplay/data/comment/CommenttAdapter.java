/*
 * Shows a paged list of video-lesson comments in a RecyclerView and lets a logged-in user like,
 * unlike or reply to each one. The adapter owns dataList; CommenttFragment replaces it, appends
 * pages to it or clears it, and each row's ViewHolder renders one CommentBean. Each ViewHolder
 * builds its own CommenttPresenter and acts as its view, so the result of a like request comes
 * back to the row that sent it. Replies go through BottomVideoReplyComment, whose send callback
 * makes the fragment reload the comments.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCommentBean;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomVideoReplyComment;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentView;
import com.ellevo.julyonline.mvp.videoplay.VideoPlayActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommenttAdapter extends RecyclerView.Adapter<CommenttAdapter.ViewHolder> {
    List<VideoCommentBean.CommentBean> dataList = new ArrayList<>();
    int courseId;
    CommenttFragment commenttFragment;
    /**
     * Stays 0 until setLessonId is called; the fragment sets it before each page is appended, and
     * the reply dialog opened from a row reads it.
     */
    int lessonId;

    public CommenttAdapter(int courseId, CommenttFragment commenttFragment) {
        this.courseId = courseId;
        this.commenttFragment = commenttFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false so RecyclerView can attach the cell itself while parent still
        // supplies the layout params.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_comment, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setData(dataList.get(i));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces all rows with commentList; a null list leaves the adapter empty but still notifies.
     */
    public void clearDataAndRefresh(List<VideoCommentBean.CommentBean> commentList) {
        this.dataList.clear();
        if (commentList != null) {
            this.dataList.addAll(commentList);
        }
        notifyDataSetChanged();
    }

    public void addDataAndRefreshed(VideoCommentBean bean) {
        if (bean == null || bean.getComment() == null || bean.getComment().size() == 0) {
            return;
        }
        // Appends one page and notifies only the new range: with 10 rows shown and a page of 5,
        // this calls notifyItemRangeInserted(10, 5) for positions 10 to 14.
        int n = dataList.size();
        dataList.addAll(bean.getComment());
        notifyItemRangeInserted(n, dataList.size() - n);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Each holder is its own CommenttContract.View, with a presenter built in its constructor, so
     * like results update this row. commentBean is whichever comment was bound last, and the click
     * handlers act on it.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements CommenttContract.View{
        View itemView;
        FragmentActivity activity;
        @BindView(R.id.profile_image)
        CircleImageView profile_image;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_replyName)
        TextView tv_replyName;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_comment)
        ExerciseCommentView tv_comment;

        @BindView(R.id.tv_count)
        TextView tv_count;

        @BindView(R.id.ib_good)
        ImageButton ib_good;

        @BindView(R.id.tv_good_count)
        TextView tv_good_count;

        @BindView(R.id.ib_tip_message)
        ImageButton ib_tip_message;
        VideoCommentBean.CommentBean commentBean;
        CommenttContract.Presenter presenter;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The cell's context must be a FragmentActivity, and the login Snackbars below cast it
            // further to VideoPlayActivity.
            activity = (FragmentActivity) itemView.getContext();
            ButterKnife.bind(this,itemView);
            presenter = new CommenttPresenter(this,activity);
        }

        public void setData(VideoCommentBean.CommentBean commentBean) {
            this.commentBean = commentBean;
            Glide.with(itemView.getContext())
                    .load(commentBean.getAvatar())
                    .placeholder(R.mipmap.about)
                    .dontAnimate()
                    .into(profile_image);
            // String concatenation turns a null name, or a null time below, into the text null
            // instead of failing.
            tv_name.setText(commentBean.getName() + "");
            // A positive parent id marks a reply and shows the replied-to name; INVISIBLE, not
            // GONE, keeps that space in the layout.
            if (commentBean.getParent_id() > 0){
                tv_replyName.setVisibility(View.VISIBLE);
                tv_replyName.setText("回复 " + commentBean.getReply_name());
            }else {
                tv_replyName.setVisibility(View.INVISIBLE);
            }
            tv_date.setText(commentBean.getAdd_time() + "");
            // is_like 0 shows image level 6 and any other value shows level 1; the success
            // callbacks below switch between the same two levels.
            if (commentBean.getIs_like() == 0){
                ib_good.setImageLevel(6);
            }else {
                ib_good.setImageLevel(1);
            }
            tv_good_count.setText(commentBean.getFav_num() + "");
            tv_count.setText(commentBean.getStorey() + "楼");
            tv_comment.setCommentText(commentBean.getContent());
        }

        @OnClick(R.id.ib_tip_message)
        public void onReply(View view) {
            if (MyTokenKeeper.isLogin()) {
                // The dialog is addressed with the lesson and with this comment's id and name;
                // when it reports a sent reply, the fragment reloads the comments for the lesson
                // id that the dialog passes back.
                BottomVideoReplyComment build = new BottomVideoReplyComment(activity, lessonId,commentBean.getId(),commentBean.getName())
                        .build()
                        .setOutsideTouchEnabled(true);
                build.show();
                build.setListener(new BottomVideoReplyComment.onSendCommitClickListener() {
                    @Override
                    public void onSendCommit(int lessonId) {
                        commenttFragment.setCommentId(lessonId);
                    }
                });
            } else {
                // The host activity is VideoPlayActivity (the only one showing CommenttFragment);
                // the Snackbar is anchored to its ll_bottom.
                Snackbar.make(((VideoPlayActivity) activity).ll_bottom
                        , "未登录不可评论", Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.startActivity(new Intent(activity, LoginQuickActivity.class));
                            }
                        }).show();
            }
        }

        @OnClick(R.id.ib_good)
        public void recommend(View view) {
            if (MyTokenKeeper.isLogin()) {
                // isLiked true asks the presenter to remove the like and false asks it to add one;
                // the presenter picks onThumpUpSuccess or onThumpDownSuccess from this flag.
                if (commentBean.getIs_like() == 1){
                    presenter.thumpUp(commentBean.getId(),true);
                }else {
                    presenter.thumpUp(commentBean.getId(),false);
                }
            } else {
                Snackbar.make(((VideoPlayActivity) activity).ll_bottom
                        , "未登录不可点赞", Snackbar.LENGTH_LONG)
                        .setAction(R.string.snack_action_login, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.startActivity(new Intent(activity, LoginQuickActivity.class));
                            }
                        }).show();
            }
        }

        @Override
        public void onThumpUpError(String localizedMessage) {
            // The server message is dropped and the same fixed toast is shown for every failure.
            ToastUtils.showShort("~网络不太顺畅哦~");
        }

        @Override
        public void onThumpUpSuccess() {
            ib_good.setImageLevel(1);
            commentBean.setIs_like(1);
            // Counts up from the number shown, so 7 becomes 8; the text must parse as an integer,
            // and only is_like is written back to commentBean.
            tv_good_count.setText(String.valueOf(Integer.parseInt(tv_good_count.getText().toString().trim())+1));
        }

        @Override
        public void onThumpDownSuccess() {
            ib_good.setImageLevel(6);
            commentBean.setIs_like(0);
            // Mirror of onThumpUpSuccess: the shown count drops by one, so 8 becomes 7.
            tv_good_count.setText(String.valueOf(Integer.parseInt(tv_good_count.getText().toString().trim())-1));
        }
    }
}
