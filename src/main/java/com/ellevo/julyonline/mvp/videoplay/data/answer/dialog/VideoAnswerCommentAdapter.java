/*
 * Adapts top-level comments on a video answer to rows, each with its own nested reply list.
 * onCreateViewHolder hands both callbacks to each new holder, so setAnswerAssistCallback must be
 * called before rows are created. onBindViewHolder adds a like toggle, which reports to the
 * callback and updates the item locally, and a full-text link.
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

public class VideoAnswerCommentAdapter extends BaseAdapter<VideoAnswerCommentBean.AnswerCommentListBean, VideoAnswerCommentViewHolder> {

    private AnswerCommentAdapter.AnswerQuesCallBack callback;
    private AnswerChildCommentAdapter.AnswerChildCommentCallBack commentCallback;

    public VideoAnswerCommentAdapter(List<VideoAnswerCommentBean.AnswerCommentListBean> dataList, BaseOnItemClickListener clickListener) {
        super(dataList, clickListener);
    }

    @NonNull
    @Override
    public VideoAnswerCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Callbacks reach a holder only at creation, so holders made before
        // setAnswerAssistCallback keep the earlier values.
        VideoAnswerCommentViewHolder holder = new VideoAnswerCommentViewHolder(parent, R.layout.item_video_comment);
        holder.setAnswerChildCallback(callback, commentCallback);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoAnswerCommentViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The position is stored as a tag and read back in the listener, so a click uses the
        // position from the latest bind rather than the captured one.
        holder.assistNum.setTag(position);
        holder.assistNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();

                if (null != callback) {
                    // The callback gets the same arguments whether the comment is being liked or
                    // unliked. The local change below does not wait for it.
                    callback.discussSpotComment(0,
                            dataList.get(position).getId()
                            , 1);
                }

                // For example, an item with is_spot 1 and 5 agrees becomes 0 and 4; otherwise it
                // becomes 1 and 6. notifyItemChanged then rebinds the row.
                if (dataList.get(position).getIs_spot() == 1) {
                    //已点赞
                    dataList.get(position).setIs_spot(0);
                    dataList.get(position).setAgree_count(dataList.get(position)
                            .getAgree_count() - 1);
                } else {

                    dataList.get(position).setIs_spot(1);
                    dataList.get(position).setAgree_count(dataList.get(position)
                            .getAgree_count() + 1);
                }
                notifyItemChanged(position);
            }
        });

        // The message is tagged so the full-text tap passes the text from the row's latest bind.
        holder.showDescribe.setTag(dataList.get(position).getMessage());
        holder.showDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != callback) {
                    callback.showAllText((String) view.getTag(), 3);
                }
            }
        });
    }

    public void setAnswerAssistCallback(AnswerCommentAdapter.AnswerQuesCallBack callBack,
                                        AnswerChildCommentAdapter.AnswerChildCommentCallBack commentCallBack) {
        this.callback = callBack;
        this.commentCallback = commentCallBack;
    }
}
