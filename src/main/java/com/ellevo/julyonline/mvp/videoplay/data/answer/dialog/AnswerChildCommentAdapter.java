/*
 * Binds the child replies of an answer comment to AnswerChildCommentViewHolder rows, and taps go
 * two ways. Agree and full-text taps go to an AnswerCommentAdapter.AnswerQuesCallBack set with
 * setChildCallback. A tap on the whole row hands that reply's bean to AnswerChildCommentCallBack.
 * Both callbacks are optional: when one is unset its call is skipped, but the agree toggle still
 * updates the local bean.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerCommentBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerCommentAdapter;

import java.util.List;

public class AnswerChildCommentAdapter extends BaseAdapter<VideoAnswerCommentBean.AnswerCommentListBean.ChildrenBean, AnswerChildCommentViewHolder>{

    private AnswerCommentAdapter.AnswerQuesCallBack childCallback;
    private AnswerChildCommentCallBack commentCallBack;

    public void setCommentCallBack(AnswerChildCommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
    }

    public AnswerChildCommentAdapter(List<VideoAnswerCommentBean.AnswerCommentListBean.ChildrenBean> dataList, BaseOnItemClickListener itemClickListener) {
        super(dataList, itemClickListener);
    }

    @NonNull
    @Override
    public AnswerChildCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerChildCommentViewHolder(parent, R.layout.item_video_comment);
    }

    @Override
    public void onBindViewHolder(AnswerChildCommentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position tag lets the listener find its row. A new listener object is created on
        // every bind and replaces the previous one on the reused view.
        holder.assistNum.setTag(position);
        holder.assistNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (childCallback != null) {
                    childCallback.discussSpotComment(0, dataList.get(pos).getId(), 1);
                }
                // There is no against vote here. is_spot 1 flips to 0 and the agree count drops by
                // one; any other value flips to 1 and adds one. For example, is_spot 0 with 7
                // agrees becomes 1 with 8.
                if (dataList.get(pos).getIs_spot() == 1) {
                    dataList.get(pos).setIs_spot(0);
                    dataList.get(pos).setAgree_count(dataList.get(pos).getAgree_count() - 1);
                } else {
                    dataList.get(pos).setIs_spot(1);
                    dataList.get(pos).setAgree_count(dataList.get(pos).getAgree_count() + 1);
                }
                notifyItemChanged(pos);
            }
        });
        holder.showDescribe.setTag(dataList.get(position).getMessage());
        holder.showDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 3 as the second argument, where AnswerAllAdapter passes 1 for the same
                // call.
                if (childCallback != null) {
                    childCallback.showAllText((String)v.getTag(), 3);
                }
            }
        });
        // Only the row position is tagged, and the bean is looked up again when the tap happens.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentCallBack!=null)
                commentCallBack.onClickItemAnswerChild(dataList.get((int)v.getTag()));
            }
        });
    }

    public void setChildCallback(AnswerCommentAdapter.AnswerQuesCallBack childCallback) {
        this.childCallback = childCallback;
    }

    /**
     * Lets the owner react to a tap on a whole reply row, receiving that reply's bean.
     */
    public interface AnswerChildCommentCallBack {
        void onClickItemAnswerChild(VideoAnswerCommentBean.AnswerCommentListBean.ChildrenBean bean);
    }
}
