/*
 * A RecyclerView adapter shows exercise comments, each row in item_video_comment through a
 * VideoExerciseCommentHolder. The two callbacks stored by setExerciseCommentCallback are handed to
 * each new holder and are used by the row listeners set here. On each bind the base binding runs
 * first. Then the like count and the show-all view get fresh listeners: like reports to the
 * callback, toggles the row's is_spot and agree_count locally, and redraws the row.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ExerciseCommentListBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerCommentAdapter;

import java.util.List;

public class VideoExerciseCommentAdapter extends BaseAdapter<ExerciseCommentListBean.ExercisesCommentListBean, VideoExerciseCommentHolder> {
    private AnswerCommentAdapter.AnswerQuesCallBack childExerciseCallback;
    private ExerciseChildCommentAdapter.ExerciseChildCommentCallBack commentCallBack;

    public VideoExerciseCommentAdapter(List<ExerciseCommentListBean.ExercisesCommentListBean> dataList, BaseOnItemClickListener itemClickListener) {
        super(dataList, itemClickListener);
    }

    @NonNull
    @Override
    public VideoExerciseCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VideoExerciseCommentHolder holder = new VideoExerciseCommentHolder(parent, R.layout.item_video_comment);
        // The callbacks reach a holder only here, when it is created, not on later binds.
        holder.setChildExerciseCallback(childExerciseCallback, commentCallBack);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoExerciseCommentHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is stored in the tag and refreshed on every bind, because holders are
        // recycled and the listener reads the index at click time.
        holder.assistNum.setTag(position);
        holder.assistNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                if (childExerciseCallback != null) {
                    // The callback is told first, with the comment id; the first and third
                    // arguments are fixed at 1.
                    childExerciseCallback.discussSpotComment(1, dataList.get(index).getId(), 1);
                }
                // A local toggle so the row updates at once. With is_spot 1 and a count of 5, the
                // row becomes 0 and 4; otherwise it becomes 1 and 6. notifyItemChanged rebinds the
                // row to show this.
                if (dataList.get(index).getIs_spot() == 1) {
                    dataList.get(index).setIs_spot(0);
                    dataList.get(index).setAgree_count(dataList.get(index).getAgree_count() - 1);
                } else {
                    dataList.get(index).setIs_spot(1);
                    dataList.get(index).setAgree_count(dataList.get(index).getAgree_count() + 1);
                }
                notifyItemChanged(index);
            }
        });
        // The full content travels in the tag, so the callback gets this row's text with 3 as its
        // fixed second argument.
        holder.showDescribe.setTag(dataList.get(position).getContent());
        holder.showDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childExerciseCallback != null) {
                    childExerciseCallback.showAllText((String) v.getTag(), 3);
                }
            }
        });
    }

    /**
     * Set this before rows are created, since holders get the callbacks only when they are made.
     */
    public void setExerciseCommentCallback(AnswerCommentAdapter.AnswerQuesCallBack callback, ExerciseChildCommentAdapter.ExerciseChildCommentCallBack commentCallBack) {
        childExerciseCallback = callback;
        this.commentCallBack = commentCallBack;
    }

}
