/*
 * RecyclerView adapter for child comments under an exercise comment. Each row uses
 * item_video_comment and is bound by BaseAdapter. This class adds three click handlers per row:
 * the agree count toggles the like locally and reports it, the show-describe label opens the full
 * text, and the row itself reports the clicked child. Positions and content are stored in view
 * tags at bind time, so each handler reads the value of the row's latest binding. Both callbacks
 * are optional and are set through setChildExerciseCallback.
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

public class ExerciseChildCommentAdapter extends


        BaseAdapter<ExerciseCommentListBean.ExercisesCommentListBean.ChildrenBean, ExerciseChildCommentHolder> {

    /**
     * Receives like reports and full-text requests; null skips them.
     */
    private AnswerCommentAdapter.AnswerQuesCallBack childExerciseCallback;
    private ExerciseChildCommentCallBack commentCallBack;

    public ExerciseChildCommentAdapter(List<ExerciseCommentListBean.ExercisesCommentListBean.ChildrenBean> dataList, BaseOnItemClickListener toClickListener) {
        super(dataList, toClickListener);
    }

    @NonNull
    @Override
    public ExerciseChildCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExerciseChildCommentHolder(parent, R.layout.item_video_comment);
    }

    @Override
    public void onBindViewHolder(ExerciseChildCommentHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        // Position travels in the tag so the shared click logic can read it at click time.
        viewHolder.assistNum.setTag(position);
        viewHolder.assistNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (childExerciseCallback != null) {
                    // Reports the like, then toggles it locally without waiting for a reply.
                    childExerciseCallback.discussSpotComment(1, dataList.get(pos).getId(), 1);
                }
                // Toggle: a liked child becomes unliked and its count drops by one (5 to 4); an
                // unliked child becomes liked and its count rises by one (5 to 6).
                if (dataList.get(pos).getIs_spot() == 1) {
                    dataList.get(pos).setIs_spot(0);
                    dataList.get(pos).setAgree_count(dataList.get(pos).getAgree_count() - 1);
                } else {
                    dataList.get(pos).setIs_spot(1);
                    dataList.get(pos).setAgree_count(dataList.get(pos).getAgree_count() + 1);
                }
                // Rebinds just this row to show the new count and state.
                notifyItemChanged(pos);
            }
        });
        viewHolder.showDescribe.setTag(dataList.get(position).getContent());
        viewHolder.showDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childExerciseCallback != null) {
                    String content = (String) v.getTag();
                    // Type 3 marks the text as a comment, matching the comment-detail title in
                    // ContentDetailDialog.
                    childExerciseCallback.showAllText(content, 3);
                }
            }
        });
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentCallBack != null) {
                    int pos = (int) view.getTag();
                    // Hands the whole child bean to the listener, as read at click time.
                    commentCallBack.onClickItemExerciseChild(dataList.get(pos));
                }
            }
        });
    }

    /**
     * Either argument may be null; the matching clicks are then ignored, apart from the local like
     * toggle.
     */
    public void setChildExerciseCallback(AnswerCommentAdapter.AnswerQuesCallBack callback, ExerciseChildCommentCallBack commentCallBack) {
        this.childExerciseCallback = callback;
        this.commentCallBack = commentCallBack;
    }

    public interface ExerciseChildCommentCallBack {
        void onClickItemExerciseChild(ExerciseCommentListBean.ExercisesCommentListBean.ChildrenBean child);
    }
}
