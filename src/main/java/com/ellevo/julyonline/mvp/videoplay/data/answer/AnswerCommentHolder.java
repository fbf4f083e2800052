/*
 * Binds one question item into a reused list row, choosing a layout from the item's type. Type 4
 * shows the follow and delete controls, then either the first answer's vote counts and icons or
 * the question's detail text. Every other type hides that panel and shows a comment count plus one
 * inflated row per option. The isDeleteAnswer flag, set from outside through setIsDeleteAnswer,
 * feeds the type-4 delete checks. A final this_user_add check then sets the delete button.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoQuestionListBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.mvp.videoplay.data.ToggleEllipseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are filled by view id in AnswerCommentHolder_ViewBinding, so each annotated id must exist
 * in the layout passed to the constructor.
 */
public class AnswerCommentHolder extends BaseViewHolder<VideoQuestionListBean.QuestionBean> {

    @BindView(R.id.question_author)
    CircleImageView questionAuthor; //头像
    @BindView(R.id.ques_title)
    TextView quesTitle; //标题名称
    @BindView(R.id.ques_answer)
    TextView quesAnswer; //回答
    @BindView(R.id.answer_all)
    TextView answerAll;
    @BindView(R.id.ques_follow)
    TextView quesFollow;
    @BindView(R.id.ques_delete)
    TextView quesDelete;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.ques_describe)
    TextView quesDescribe;  //问题描述
    @BindView(R.id.show_describe)
    TextView showDescribe; //显示描述
    @BindView(R.id.rl_description)
    ConstraintLayout rlDescription;
    @BindView(R.id.ques_more)
    ImageView quesMore;
    @BindView(R.id.ques_step)
    TextView quesStep;
    @BindView(R.id.ques_assist)
    TextView quesAssist;
    @BindView(R.id.ques_comment)
    TextView quesComment;
    @BindView(R.id.cl_ques_option)
    ConstraintLayout clQuesOption;
    @BindView(R.id.cl_answer_option)
    ConstraintLayout clAnswerOption;

    /**
     * Read only in the type-4 branches and false until setIsDeleteAnswer is called; the closing
     * this_user_add check still sets the delete button after those reads.
     */
    private boolean isDeleteAnswer; //是否可删除答案
    private final ToggleEllipseUtil ellipseUtil = new ToggleEllipseUtil(getContext());

    public AnswerCommentHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void setData(VideoQuestionListBean.QuestionBean data) {
        // Avatar source depends on type: 4 loads the publisher's avatar through Glide, 3 and 1 use
        // bundled drawables, and any other type leaves the image as it was.
        if (data.getType() == 4) {
            Glide.with(getContext()).load(data.getPublish_avatar()).into(questionAuthor);
        } else if (data.getType() == 3) {
            questionAuthor.setImageResource(R.drawable.video_look_practice);
        } else if (data.getType() == 1) {
            questionAuthor.setImageResource(R.drawable.video_small_practice);
        }

        quesTitle.setText(data.getQuestion_content()); //讨论题问题的标题

        // Reset the option views first because a reused holder may still show them from an earlier
        // item; only the non-type-4 branch with options turns them back on.
        llOptions.setVisibility(View.GONE); //选项处理
        viewDivider.setVisibility(View.GONE);
        tvAnalysis.setVisibility(View.GONE);

        // Visible by default; only a type-4 item without answers hides it again.
        clAnswerOption.setVisibility(View.VISIBLE);

        // Type 4 takes the discussion layout with follow and delete controls; every other type
        // goes to the option layout below.
        if (data.getType() == 4) {
            clQuesOption.setVisibility(View.VISIBLE); //只有描述问题显示

            // Follow state 1 shows the unfollow label; any other value, including 0, shows the
            // follow label.
            if (data.getUser_is_follow() == 1) {
                quesFollow.setText("取消关注");
            } else {
                quesFollow.setText("关注");
            }

            // Only the first answer drives the counts and vote icons; a null or empty answer list
            // falls back to showing the question's detail text.
            if (data.getAnswer() != null && data.getAnswer().size() > 0) {//问题的回答
                if (isDeleteAnswer) {
                    quesDelete.setVisibility(View.VISIBLE);
                } else {
                    quesDelete.setVisibility(View.GONE);
                }
                quesStep.setText("" + data.getAnswer().get(0).getAgainst_count());
                quesAssist.setText("" + data.getAnswer().get(0).getAgree_count());
                quesComment.setText("" + data.getAnswer().get(0).getComment_count());

                clAnswerOption.setVisibility(View.VISIBLE);

                quesStep.setVisibility(View.VISIBLE);
                quesAssist.setVisibility(View.VISIBLE);
                quesComment.setVisibility(View.VISIBLE);
                quesMore.setVisibility(View.VISIBLE);

                // user_is_spot picks the icon pair: 0 shows both neutral icons, 1 highlights
                // assist, and any other value, such as 2, highlights step and leaves assist
                // neutral.
                if (data.getAnswer().get(0).getUser_is_spot() == 0) {
                    quesAssist.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_assist), null, null, null);
                    quesStep.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_step), null, null, null);
                } else if (data.getAnswer().get(0).getUser_is_spot() == 1) {
                    quesAssist.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.answer_assisted), null, null, null);
                    quesStep.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_step), null, null, null);
                } else {
                    quesAssist.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ques_assist), null, null, null);
                    quesStep.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.answer_steped), null, null, null);
                }
            } else { //问题的描叙
                quesDescribe.setText(data.getQuestion_detail());
                clAnswerOption.setVisibility(View.GONE);
                // Delete is shown when the current user's uid from MyTokenKeeper equals the
                // publisher's uid, or when isDeleteAnswer is set.
                if (data.getPublished_uid() == MyTokenKeeper.getUserInfoBean().getData().getUid()) {
                    quesDelete.setVisibility(View.VISIBLE);
                } else if (isDeleteAnswer) {
                    quesDelete.setVisibility(View.VISIBLE);
                } else { //要求不能删除
                    quesDelete.setVisibility(View.GONE);
                }
            }

        } else {  //显示问题的
            clQuesOption.setVisibility(View.GONE); //回应隐藏

            // Option-type items have no votes, so only the comment count taken from count_comment
            // stays visible.
            quesMore.setVisibility(View.GONE);
            quesStep.setVisibility(View.GONE);
            quesAssist.setVisibility(View.GONE);
            quesComment.setVisibility(View.VISIBLE);
            quesComment.setText("" + data.getCount_comment());

            if (data.getOptionList() != null && data.getOptionList().size() > 0) {
                llOptions.setVisibility(View.VISIBLE);
                // Clearing first keeps option rows from piling up when the same holder is bound
                // again.
                llOptions.removeAllViews();
                for (int i = 0; i < data.getOptionList().size(); i++) {
                    // Inflating with no parent drops the row root's layout attributes, so addView
                    // applies the LinearLayout's default params. Each row text is
                    // OptionUtil.getText(i), a dot, then the option's description.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.video_example_options, null);
                    NoPastePicAndTextView optionText = view.findViewById(R.id.tv_options);
                    optionText.setContentText(OptionUtil.getText(i) + "." + data.getOptionList().get(i).getDes());
                    optionText.setUnselectedTextColor();
                    optionText.setTextSize(16);
                    llOptions.addView(view);
                }
                // The divider and analysis appear only when at least one option row was added.
                viewDivider.setVisibility(View.VISIBLE);
                tvAnalysis.setVisibility(View.VISIBLE);
            } else {
                llOptions.setVisibility(View.GONE);
            }
        }

        // Runs last on every path, so this_user_add alone sets the delete button's final
        // visibility: 1 shows it and any other value hides it.
        if (data.getThis_user_add() == 1) {
            quesDelete.setVisibility(View.VISIBLE); //问题可以删除的
        } else {
            quesDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the flag for the next setData call; views already bound stay as they are.
     */
    public void setIsDeleteAnswer(boolean isDeleteAnswer) {
        this.isDeleteAnswer = isDeleteAnswer;
    }

}
