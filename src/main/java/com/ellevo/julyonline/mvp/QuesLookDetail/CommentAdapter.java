/*
 * The adapter keeps its own list of comments, which the page replaces through clearDataAndRefresh.
 * Every row holder owns a CommetPresenter and acts as its view. A like answer therefore comes back
 * to the holder, which updates the bean at the bound position and rebinds the row. Replies sent
 * from a row are put at the top of the list and passed on to the page, as are like changes.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.common.utils.dialog.BottomReplyComment;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentView;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The first comments of one question on a question page. Replying opens the reply dialog and liking
 * toggles through CommetPresenter; the page hears of both through OnReplyCommentListener.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private final Activity activity;
    private final int quesId;
    /**
     * clearDataAndRefresh copies the elements in, so later changes to the caller's list do not
     * show here. Likes and replies, however, change this list and its beans directly.
     */
    private final List<DataBean> dataList = new ArrayList<>();
    private OnReplyCommentListener listener;

    public interface OnReplyCommentListener {
        void onReplyComment(DataBean dataBean);

        void onClickPraise(int position, DataBean dataBean);
    }

    public CommentAdapter(Activity activity, int quesId) {
        this.activity = activity;
        this.quesId = quesId;
    }

    public void setOnReplyListener(OnReplyCommentListener listener) {
        this.listener = listener;
    }

    /** Shows the given comments in place of the current ones; null clears the list. */
    public void clearDataAndRefresh(List<DataBean> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_comment2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements CommentContract.View {
        CircleImageView profile_image;
        TextView tv_name;
        TextView tv_date;
        ExerciseCommentView tv_comment;
        TextView tv_replyName;
        TextView tv_count;
        ImageButton ib_good;
        TextView tv_good_count;
        ImageButton ib_tip_message;
        /**
         * Each holder has its own presenter, so like answers go to the holder that sent them. The
         * position it acts on is the one captured when the row was bound.
         */
        CommentContract.Presenter presenter = new CommetPresenter(this, activity);

        ViewHolder(View itemView) {
            super(itemView);
            profile_image = itemView.findViewById(R.id.profile_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_replyName = itemView.findViewById(R.id.tv_replyName);
            tv_count = itemView.findViewById(R.id.tv_count);
            ib_good = itemView.findViewById(R.id.ib_good);
            tv_good_count = itemView.findViewById(R.id.tv_good_count);
            ib_tip_message = itemView.findViewById(R.id.ib_tip_message);
        }

        void bindData(final DataBean dataBean, final int position) {
            Glide.with(activity).load(dataBean.getAvatar()).into(profile_image);
            tv_name.setText("" + dataBean.getUser_name());
            // A positive parent_id marks a reply to another comment, whose author is named.
            // INVISIBLE keeps the row height the same for top-level comments.
            if (dataBean.getParent_id() > 0) {
                tv_replyName.setVisibility(View.VISIBLE);
                tv_replyName.setText("回复 " + dataBean.getReply().getReply_name());
            } else {
                tv_replyName.setVisibility(View.INVISIBLE);
            }
            tv_date.setText("" + dataBean.getAdd_at());
            // Level 1 shows the liked state and level 6 the not-liked state of the button
            // drawable.
            ib_good.setImageLevel(dataBean.getIs_like() == 0 ? 6 : 1);
            tv_good_count.setText("" + dataBean.getLike_num());
            tv_count.setText(dataBean.getStorey() + "楼");
            tv_comment.setCommentText(dataBean.getContent());
            ib_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same call toggles the like either way. The presenter's answer decides
                    // whether the row shows as liked or not liked.
                    presenter.recommend(dataBean.getId(), position);
                }
            });
            ib_tip_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply dialog is opened for this question, with this comment's id and "@"
                    // plus the author's name.
                    BottomReplyComment reply = new BottomReplyComment(activity, quesId, dataBean.getId(), "@" + dataBean.getUser_name()).build().setOutsideTouchEnabled(true);
                    reply.setListener(new BottomReplyComment.onSendCommitClickListener() {
                        @Override
                        public void onSendCommit(DataBean commentData) {
                            // The new reply goes to the top. Every position shifts by one, so the
                            // whole list is refreshed rather than one item.
                            dataList.add(0, commentData);
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onReplyComment(commentData);
                            }
                        }
                    });
                    reply.show();
                }
            });
        }

        @Override
        public void onRecommendGood(int position) {
            update(position, 1, 1);
        }

        @Override
        public void onRecommendCancel(int position) {
            update(position, 0, -1);
        }

        /**
         * The bean's like flag and count are updated locally, without reloading. For example, 5
         * likes and a like give is_like 1 and 6, and a cancel from there gives 0 and 5.
         * notifyItemChanged then rebinds the row's image and count.
         */
        private void update(int position, int isLike, int change) {
            DataBean bean = dataList.get(position);
            bean.setIs_like(isLike);
            bean.setLike_num(bean.getLike_num() + change);
            notifyItemChanged(position);
            if (listener != null) {
                listener.onClickPraise(position, bean);
            }
        }
    }
}
