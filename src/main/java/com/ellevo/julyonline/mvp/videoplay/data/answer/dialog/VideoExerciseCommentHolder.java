/*
 * Binds one exercise comment to a list row: avatar, name, time, agree count, a collapsible body, a
 * like icon and a nested list of child comments. The constructor builds one
 * ExerciseChildCommentAdapter per holder and attaches it to the child RecyclerView, and setData
 * refills that adapter on each bind. Callbacks reach the child adapter only when setData runs, so
 * setChildExerciseCallback must be called before setData for them to take effect.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ExerciseCommentListBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;
import com.ellevo.julyonline.mvp.videoplay.data.ToggleEllipseUtil;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerCommentAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoExerciseCommentHolder extends BaseViewHolder<ExerciseCommentListBean.ExercisesCommentListBean> {

    @BindView(R.id.comment_author)
    CircleImageView commentAuthor;
    @BindView(R.id.comment_author_name)
    TextView commentAuthorName;
    @BindView(R.id.comment_data)
    TextView commentData;
    @BindView(R.id.comment_content)
    EllipsizeTextView commentContent;
    @BindView(R.id.show_describe)
    TextView showDescribe;
    @BindView(R.id.assist_num)
    TextView assistNum;

    @BindView(R.id.child_comment_recycler)
    RecyclerView childRecycler;

    /**
     * One ToggleEllipseUtil per holder, built from the holder's context and reused on every bind.
     */
    private final ToggleEllipseUtil ellipseUtil;

    /**
     * Built with null arguments; its rows and callbacks are supplied later by setData.
     */
    private final ExerciseChildCommentAdapter exerciseChildCommentAdapter;

    private AnswerCommentAdapter.AnswerQuesCallBack childExerciseCallback;
    private ExerciseChildCommentAdapter.ExerciseChildCommentCallBack commentCallBack;

    public VideoExerciseCommentHolder(ViewGroup parent, int res) {
        super(parent, res);
        ellipseUtil = new ToggleEllipseUtil(getContext());
        exerciseChildCommentAdapter = new ExerciseChildCommentAdapter(null, null);
        // childRecycler is dereferenced here, so it must already be bound by the super
        // constructor, or this line throws NullPointerException.
        childRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        childRecycler.setAdapter(exerciseChildCommentAdapter);
    }

    @Override
    public void setData(ExerciseCommentListBean.ExercisesCommentListBean data) {
        Glide.with(getContext()).load(data.getAvatar()).into(commentAuthor);
        commentAuthorName.setText(data.getName());
        commentData.setText(data.getShow_time());
        // Counts of zero or less show an empty label instead of a number; for example, 3 shows "3"
        // and 0 shows "".
        assistNum.setText(data.getAgree_count() > 0 ? "" + data.getAgree_count() : "");
        // Collapses the body to 4 lines, with showDescribe as the toggle label for expanding it.
        ellipseUtil.replaceImageContent(commentContent, data.getContent(), "全文", showDescribe, 4);

        //设置点赞按钮状态
        if (data.getIs_spot() == 1) {
            Drawable greenArrow = getContext().getResources().getDrawable(R.drawable.answer_assisted);
            assistNum.setCompoundDrawablesWithIntrinsicBounds(greenArrow, null, null, null);

        } else {
            Drawable greenArrow = getContext().getResources().getDrawable(R.drawable.ques_assist);
            assistNum.setCompoundDrawablesWithIntrinsicBounds(greenArrow, null, null, null);

        }

        // A null list and an empty list both hide the child list. In that case the adapter is not
        // cleared, so its earlier rows stay in it while hidden.
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            childRecycler.setVisibility(View.VISIBLE);
            exerciseChildCommentAdapter.setChildExerciseCallback(childExerciseCallback, commentCallBack);
            // Clearing before appending stops a recycled holder from showing the previous
            // comment's children ahead of this one's.
            exerciseChildCommentAdapter.clearWithNotify();
            exerciseChildCommentAdapter.appendListWithNotify(data.getChildren());
        } else {
            childRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * Only stores the two callbacks; the child adapter receives them at the next setData.
     */
    public void setChildExerciseCallback(AnswerCommentAdapter.AnswerQuesCallBack childExerciseCallback, ExerciseChildCommentAdapter.ExerciseChildCommentCallBack commentCallBack) {
        this.childExerciseCallback = childExerciseCallback;
        this.commentCallBack = commentCallBack;
    }
}
