/*
 * Bottom-anchored, full-width options dialog reused for two cases: actions on an answer (moreType
 * 1: recommend or unrecommend, delete) and actions on a question (moreType 2: follow or unfollow,
 * delete). A caller fills it with setVideoMoreData or setQuesMoreData before it is clicked. Those
 * setters store ids and flags, choose which rows and the divider are visible, and set the first
 * row's label. onViewClicked then dispatches to the AnswerQuesCallBack by moreType and always
 * dismisses.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;

public class VideoMoreDialog extends BaseDialog {
    @BindView(R.id.video_recommend_answer)
    TextView videoRecommendAnswer;
    @BindView(R.id.video_delete)
    TextView videoDelete;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.cl_ques_more)
    ConstraintLayout clQuesMore;
    /**
     * isFollow and position are only set by setQuesMoreData, while answer_id and is_recommend are
     * only set by setVideoMoreData. Values from an earlier fill stay until they are overwritten.
     */
    private int isFollow;
    private boolean is_delete_answer;
    private int is_recommend;
    private boolean is_recommend_answer;

    private int quesId;
    private int answer_id;
    private int moreType;
    private AnswerCommentAdapter.AnswerQuesCallBack callback;
    private int position;

    public VideoMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stretches the root layout to the full screen width and adds 15dp of bottom padding to the
     * window so the sheet sits slightly above the screen edge.
     */
    @Override
    protected void initDialogData() {
        ViewGroup.LayoutParams layoutParams = clQuesMore.getLayoutParams();
        layoutParams.width = MobileInfo.getScreenWidth();
        clQuesMore.setLayoutParams(layoutParams);
        getWindow().getDecorView().setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 15));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ques_more;
    }

    @Override
    protected int layoutGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Fills the dialog for an answer. Each row is visible only if its flag is true. The first row
     * reads as cancel-recommend when is_recommend is 1 and as recommend otherwise.
     */
    public void setVideoMoreData(int moreType, int ques_id, int answer_id, int is_recommend, boolean is_delete_answer,
                                 boolean is_recommend_answer, AnswerCommentAdapter.AnswerQuesCallBack callback) {
        this.moreType = moreType;
        this.answer_id = answer_id;
        this.is_recommend = is_recommend;
        this.is_delete_answer = is_delete_answer;
        this.quesId = ques_id;
        this.is_recommend_answer = is_recommend_answer;
        this.callback = callback;
        if (is_delete_answer) {
            videoDelete.setVisibility(View.VISIBLE);
        } else {
            videoDelete.setVisibility(View.GONE);
        }
        if (is_recommend_answer) {
            videoRecommendAnswer.setVisibility(View.VISIBLE);
        } else {
            videoRecommendAnswer.setVisibility(View.GONE);
        }
        if (is_recommend == 1) {
            videoRecommendAnswer.setText("取消推荐");
        } else {
            videoRecommendAnswer.setText("推荐该回答");
        }
        // The divider between the rows shows only when both rows do; with a single row it would
        // separate nothing.
        if (is_delete_answer && is_recommend_answer) {
            viewTwo.setVisibility(View.VISIBLE);
        } else {
            viewTwo.setVisibility(View.GONE);

        }
    }

    /**
     * Fills the dialog for a question. The first row is always shown, reading as unfollow when
     * attention is 1 and as follow otherwise. The delete row and the divider show only when
     * is_delete_ques is 1, since the divider needs both rows.
     */
    public void setQuesMoreData(int moreType, int postion, int ques_is, int is_delete_ques, int attention,
                                AnswerCommentAdapter.AnswerQuesCallBack callback) {
        this.moreType = moreType;
        this.quesId = ques_is;
        this.isFollow = attention;
        this.callback = callback;
        this.position = postion;
        // Makes delete visible first; the check below hides it again when deletion is not allowed.
        videoRecommendAnswer.setVisibility(View.VISIBLE);
        videoDelete.setVisibility(View.VISIBLE);
        if (attention == 1) {
            videoRecommendAnswer.setText("取消关注");
        } else {
            videoRecommendAnswer.setText("关注");
        }
        if (is_delete_ques == 1) {
            videoDelete.setVisibility(View.VISIBLE);
        } else {
            videoDelete.setVisibility(View.GONE);
        }
        if (is_delete_ques == 1) {
            viewTwo.setVisibility(View.VISIBLE);
        } else {
            viewTwo.setVisibility(View.GONE);
        }
    }

    /**
     * With no callback, or with moreType other than 1 or 2 (as before any setter has run), a tap
     * does nothing but close the dialog.
     */
    @OnClick({R.id.video_recommend_answer, R.id.video_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_recommend_answer:
                if (callback != null) {
                    if (moreType == 1) {
                        // is_recommend is passed as the current state, so the callback decides
                        // which way to toggle.
                        callback.recommendAnswer(answer_id, is_recommend, quesId);
                    } else if (moreType == 2) {
                        // Sends the requested new state rather than the current one: attention 1
                        // gives 2, and any other value gives 1.
                        callback.followQues(position, quesId, isFollow == 1 ? 2 : 1);
                    }
                }
                break;
            case R.id.video_delete:
                if (callback != null) {
                    if (moreType == 1) {
                        callback.deleteAnswer(answer_id, quesId);
                    } else if (moreType == 2) {
                        callback.deleteQues(quesId);
                    }
                }
                break;
            case R.id.tv_cancel:
                break;
        }
        // Reached for every button, cancel included, so the dialog closes after each choice.
        dismiss();
    }
}
