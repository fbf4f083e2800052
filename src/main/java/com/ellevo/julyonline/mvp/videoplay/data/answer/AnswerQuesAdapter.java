/*
 * Shows a list of question beans in a RecyclerView as two kinds of row. Beans of type 4 become
 * question-and-answer rows that show the first answer with its vote and comment counts. All other
 * types become exercise rows that list lettered options and an analysis text. onBindViewHolder
 * fills each row and tags every clickable view, usually with its position. A set of shared
 * listeners reads that tag back, looks up the bean and passes the action to the callback given to
 * setCallBack; when no callback is set, clicks do nothing. The adapter, its owner and any reader
 * of getQuestionBeanList all share one list, which clearAnswerData and appendAnswerData change in
 * place.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoQuestionListBean;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;
import com.ellevo.julyonline.mvp.videoplay.data.ToggleEllipseUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 学习问答列表的适配器，包括问答和答疑
 * 答疑模式，不显示问题描述，显示选项
 */

public class AnswerQuesAdapter extends RecyclerView.Adapter {
    /**
     * These are the two view-type codes. getItemViewType returns ANSWER_QUESTION only for bean
     * type 4. onCreateViewHolder builds an ExerciseHolder for any code other than ANSWER_QUESTION.
     */
    private final int ANSWER_QUESTION = 1;
    private final int EXERCISE_DATA = 2;
    private Context context;
    /**
     * This is the caller's list object as passed in, not a copy. Clearing and appending here also
     * change what the caller sees.
     */
    private List<VideoQuestionListBean.QuestionBean> questionBeanList;
    /**
     * A single instance is built from the context and shared by every row. Each bind passes it a
     * text view, its text, a label and the companion view that shows the label.
     */
    private final ToggleEllipseUtil ellipseUtil;
    private AnswerCommentAdapter.AnswerQuesCallBack callBack;

    /**
     * Defaults to false. When true, it forces the answer's more button to be visible in every
     * answer row bound after it is set.
     */
    private boolean isShowMore;

    public AnswerQuesAdapter(Context context, List<VideoQuestionListBean.QuestionBean> questionBeanList) {
        this.context = context;
        this.questionBeanList = questionBeanList;
        ellipseUtil = new ToggleEllipseUtil(context);
    }
    /**
     * May stay null. Every click listener checks it before doing anything, so rows can be bound
     * before a callback exists.
     */
    public void setCallBack(AnswerCommentAdapter.AnswerQuesCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ANSWER_QUESTION) {
            // Rows are inflated with parent passed but attachToRoot false. The RecyclerView
            // attaches them itself, and the parent is still used for layout params.
            return new AnswerHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_ques, parent, false));
        } else {
            return new ExerciseHolder(LayoutInflater.from(context).inflate(R.layout.item_video_exercise, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the bean at this position, so the holder cast below matches
        // the holder that onCreateViewHolder built for the same bean type.
        int type = getItemViewType(position);
        if (type == ANSWER_QUESTION) {
            AnswerHolder answerHolder = (AnswerHolder) holder;
            answerHolder.quesTitle.setText(questionBeanList.get(position).getQuestion_content());
            answerHolder.quesDescription.setText(questionBeanList.get(position).getQuestion_detail());
            // The question detail is handled twice: it is first set as plain text, then the shared
            // util processes it with the label "详情" shown through quesDetail.
            ellipseUtil.replaceImageContent(answerHolder.quesDescription, questionBeanList.get(position).getQuestion_detail(),
                    "详情", answerHolder.quesDetail, 1);
            /**
             * 有答案时才显示答案部分
             */
            if (questionBeanList.get(position).getAnswer() != null && questionBeanList.get(position).getAnswer().size() > 0) {
                answerHolder.quesAllAnswer.setVisibility(View.VISIBLE);
                answerHolder.clAnswerOption.setVisibility(View.VISIBLE);
                answerHolder.clAnswer.setVisibility(View.VISIBLE);
                // Only the first answer is shown, even when the list holds several.
                VideoQuestionListBean.QuestionBean.AnswerBean answerBean = questionBeanList.get(position).getAnswer().get(0);
                Glide.with(context).load(answerBean.getAvatar_file()).into(answerHolder.answerCover);
                answerHolder.answerAuthor.setText(answerBean.getUser_name());
                ellipseUtil.replaceImageContent(answerHolder.answerContent, answerBean.getAnswer_content(),
                        "全文", answerHolder.answerContentAll, 4);
                // Counts of zero or less show an empty string instead of "0". For example, a
                // comment_count of 3 shows "3" and 0 shows nothing. The agree and against counts
                // below follow the same rule.
                if (answerBean.getComment_count() <= 0) {
                    answerHolder.quesComment.setText("");
                } else {
                    answerHolder.quesComment.setText(answerBean.getComment_count() + "");
                }
                if (answerBean.getAgree_count() <= 0) {
                    answerHolder.quesAssist.setText("");
                } else {
                    answerHolder.quesAssist.setText(answerBean.getAgree_count() + "");
                }
                if (answerBean.getAgainst_count() <= 0) {
                    answerHolder.quesStep.setText("");
                } else {
                    answerHolder.quesStep.setText(answerBean.getAgainst_count() + "");
                }
                // The button is hidden only when isShowMore is false and this_user_answer is not
                // 1. For example, with isShowMore false and this_user_answer 1 it is shown, and
                // with isShowMore true it is always shown.
                if (!isShowMore && answerBean.getThis_user_answer() != 1) {
                    answerHolder.answerMore.setVisibility(View.GONE);
                } else {
                    answerHolder.answerMore.setVisibility(View.VISIBLE);
                }
                // user_is_spot chooses the vote styling. 0 leaves both counts grey. 1 shows the
                // assisted icon and colorPrimary on quesAssist. Any other value, such as 2, shows
                // the stepped icon and colorPrimary on quesStep. Each branch sets both views, so a
                // recycled row keeps no stale styling.
                if (answerBean.getUser_is_spot() == 0) {
                    answerHolder.quesAssist.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.ques_assist), null, null, null);
                    answerHolder.quesStep.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.ques_step), null, null, null);
                    answerHolder.quesAssist.setTextColor(context.getResources().getColor(R.color.colorAssistMiddleGrey));
                    answerHolder.quesStep.setTextColor(context.getResources().getColor(R.color.colorAssistMiddleGrey));
                } else if (answerBean.getUser_is_spot() == 1) {
                    answerHolder.quesAssist.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.answer_assisted), null, null, null);
                    answerHolder.quesStep.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.ques_step), null, null, null);
                    answerHolder.quesAssist.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    answerHolder.quesStep.setTextColor(context.getResources().getColor(R.color.colorAssistMiddleGrey));
                } else {
                    answerHolder.quesAssist.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.ques_assist), null, null, null);
                    answerHolder.quesStep.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                            .getDrawable(R.drawable.answer_steped), null, null, null);
                    answerHolder.quesAssist.setTextColor(context.getResources().getColor(R.color.colorAssistMiddleGrey));
                    answerHolder.quesStep.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
            } else {
                answerHolder.quesAllAnswer.setVisibility(View.GONE);
                answerHolder.clAnswerOption.setVisibility(View.GONE);
                answerHolder.clAnswer.setVisibility(View.GONE);
            }
            // quesDetail is the only view tagged with text rather than a position.
            // quesDetailListener casts its tag to String, so the two must stay in step.
            answerHolder.quesDetail.setTag(questionBeanList.get(position).getQuestion_detail());
            answerHolder.quesDetail.setOnClickListener(quesDetailListener);
            // The remaining tags hold the adapter position as an Integer, and each listener
            // unboxes it with (int). The position is captured at bind time, and every list change
            // here calls notifyDataSetChanged, which rebinds the rows.
            answerHolder.writeAnswer.setTag(position);
            answerHolder.writeAnswer.setOnClickListener(answerQuesListener);
            answerHolder.quesMore.setTag(position);
            answerHolder.quesMore.setOnClickListener(quesMoreListener);
            answerHolder.quesAllAnswer.setTag(position);
            answerHolder.quesAllAnswer.setOnClickListener(answerAllListener);
            answerHolder.quesComment.setTag(position);
            answerHolder.quesComment.setOnClickListener(answerCommentListener);
            answerHolder.quesAssist.setTag(position);
            answerHolder.quesAssist.setOnClickListener(answerAssistListener);
            answerHolder.quesStep.setTag(position);
            answerHolder.quesStep.setOnClickListener(answerStepListener);
            answerHolder.answerMore.setTag(position);
            answerHolder.answerMore.setOnClickListener(answerMoreListener);
            answerHolder.answerContentAll.setTag(position);
            answerHolder.answerContentAll.setOnClickListener(showAllListener);
        } else {
            ExerciseHolder exerciseHolder = (ExerciseHolder) holder;
            exerciseHolder.exerciseName.setText(questionBeanList.get(position).getQuestion_content());
            // Old option views are removed before new ones are added, because a recycled holder
            // still holds the options of its previous row. Each option is labelled with
            // OptionUtil.getText(i), a "." and its description, and is shown at text size 16 in
            // the unselected color.
            if (questionBeanList.get(position).getOptionList() != null && questionBeanList.get(position).getOptionList().size() > 0) {
                exerciseHolder.llOptions.setVisibility(View.VISIBLE);
                exerciseHolder.llOptions.removeAllViews();
                for (int i = 0; i < questionBeanList.get(position).getOptionList().size(); i++) {
                    // Inflated with a null parent because the view is added to llOptions right
                    // after.
                    View view = LayoutInflater.from(context).inflate(R.layout.video_example_options, null);
                    NoPastePicAndTextView nopastePicAndTextView = (NoPastePicAndTextView) view.findViewById(R.id.tv_options);
                    nopastePicAndTextView.setContentText(OptionUtil.getText(i) + "." + questionBeanList.get(position).getOptionList().get(i).getDes());
                    nopastePicAndTextView.setUnselectedTextColor();
                    nopastePicAndTextView.setTextSize(16);
                    exerciseHolder.llOptions.addView(view);
                }
            } else {
                exerciseHolder.llOptions.setVisibility(View.GONE);
            }
            // Same rule as the answer counts: a count of zero or less shows empty text, and a
            // positive count shows its number.
            if (questionBeanList.get(position).getCount_comment() <= 0) {
                exerciseHolder.quesComment.setText("");
            } else {
                exerciseHolder.quesComment.setText(questionBeanList.get(position).getCount_comment() + "");
            }

            ellipseUtil.replaceImageContent(exerciseHolder.quesAnalysis, questionBeanList.get(position).getAnalysis(),
                    "全文", exerciseHolder.quesAnalysisDetail, 4);
            // Exercise rows wire only two clickable views: the comment count and the analysis "全文"
            // label. Both are tagged with the position.
            exerciseHolder.quesComment.setTag(position);
            exerciseHolder.quesComment.setOnClickListener(answerCommentListener);
            exerciseHolder.quesAnalysisDetail.setTag(position);
            exerciseHolder.quesAnalysisDetail.setOnClickListener(showAllListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the other methods never read from a null list through
        // the RecyclerView.
        return questionBeanList == null ? 0 : questionBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (questionBeanList.get(position).getType() == 4) {
            return ANSWER_QUESTION;
        } else {
            return EXERCISE_DATA;
        }
    }

    /**
     * Sends the detail text taken from the tag to showAllText with mode 4. It does not look the
     * bean up by position.
     */
    private View.OnClickListener quesDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (callBack != null) {
                callBack.showAllText((String) view.getTag(), 4);
            }
        }
    };

    /**
     * Opens the reply flow for the row's question, passing the question id and category id.
     */
    private View.OnClickListener answerQuesListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (callBack != null) {
                callBack.toShowAnswerReply(questionBeanList.get(position).getQuestion_id(),
                        questionBeanList.get(position).getCategory_id());
            }
        }
    };

    /**
     * Forwards the position, the question id and the user's follow flag to quesMore. It still
     * reads the current user's uid from MyTokenKeeper on every click.
     */
    private View.OnClickListener quesMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (callBack != null) {
                int answerSize;
                if (questionBeanList.get(position).getPublished_uid() == MyTokenKeeper.getUserInfoBean().getData().getUid() &&
                        questionBeanList.get(position).getAnswer() == null) {
                    answerSize = 0;
                } else {
                    answerSize = questionBeanList.get(position).getAnswer() == null ? 0
                            : questionBeanList.get(position).getAnswer().size();
                }
                callBack.quesMore(position, questionBeanList.get(position).getQuestion_id(),
                        questionBeanList.get(position).getUser_is_follow());
            }
        }
    };

    /**
     * Sends the position and question id so the callback can list every answer to the question.
     */
    private View.OnClickListener answerAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (callBack != null) {
                callBack.answerAll(position, questionBeanList.get(position).getQuestion_id());
            }
        }
    };

    /**
     * The id passed to commentDetail depends on the bean type. For type 4 it is the first answer's
     * id, and for any other type it is the question id. The type itself is passed along too.
     */
    private View.OnClickListener answerCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (callBack != null) {
                if (questionBeanList.get(position).getType() == 4) {
                    callBack.commentDetail(questionBeanList.get(position).getType(),
                            questionBeanList.get(position).getAnswer().get(0).getAnswer_id());
                } else {
                    callBack.commentDetail(questionBeanList.get(position)
                            .getType(), questionBeanList.get(position).getQuestion_id());
                }
            }
        }
    };

    /**
     * A tap on assist is ignored when user_is_spot is already 1, so an answer cannot be assisted
     * twice. Otherwise it sends the position, the first answer's id and 0.
     */
    private View.OnClickListener answerAssistListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (callBack != null && questionBeanList.get(position).getAnswer().get(0).getUser_is_spot() != 1) {
                callBack.assistQues(position, questionBeanList.get(position).getAnswer().get(0).getAnswer_id(), 0);
            }
        }
    };

    /**
     * Mirrors the assist listener: a tap is ignored when user_is_spot is already 2, and otherwise
     * stepQues gets the position, the first answer's id and 0.
     */
    private View.OnClickListener answerStepListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (callBack != null && questionBeanList.get(position).getAnswer().get(0).getUser_is_spot() != 2) {
                callBack.stepQues(position, questionBeanList.get(position).getAnswer().get(0).getAnswer_id(), 0);
            }
        }
    };

    /**
     * Passes the first answer's ownership flag, its recommend flag and its id, then 0 and the
     * question id. The callback can use these to choose which menu entries to offer.
     */
    private View.OnClickListener answerMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (callBack != null) {
                callBack.moreQues(questionBeanList.get(position).getAnswer().get(0).getThis_user_answer(),
                        questionBeanList.get(position).getAnswer().get(0).getIs_recommend(),
                        questionBeanList.get(position).getAnswer().get(0).getAnswer_id(), 0,
                        questionBeanList.get(position).getQuestion_id());
            }
        }
    };

    /**
     * Chooses the text and mode to expand. Type 4 with no answers sends the question content with
     * 4. Type 4 with answers sends the first answer's content with 1. Any other type sends the
     * analysis with 2.
     */
    private View.OnClickListener showAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (callBack != null) {
                if (questionBeanList.get(position).getType() == 4) {
                    if (questionBeanList.get(position).getAnswer().size() <= 0) {
                        callBack.showAllText(questionBeanList.get(position).getQuestion_content(), 4);
                    } else {
                        callBack.showAllText(questionBeanList.get(position).getAnswer().get
                                (0).getAnswer_content(), 1);
                    }
                } else {
                    callBack.showAllText(questionBeanList.get(position).getAnalysis(), 2);
                }
            }
        }
    };

    /**
     * Holds the views of one question-and-answer row. ButterKnife.bind in the constructor fills
     * these fields through AnswerQuesAdapter$AnswerHolder_ViewBinding, so the ids here must match
     * that binding.
     */
    public class AnswerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.write_answer)
        TextView writeAnswer;
        @BindView(R.id.ques_more)
        ImageView quesMore;
        @BindView(R.id.ques_title)
        TextView quesTitle;
        @BindView(R.id.ques_description)
        EllipsizeTextView quesDescription;
        @BindView(R.id.ques_detail)
        TextView quesDetail;
        @BindView(R.id.ques_all_answer)
        TextView quesAllAnswer;

        @BindView(R.id.answer_cover)
        CircleImageView answerCover;//答案部分头像
        @BindView(R.id.answer_author)
        TextView answerAuthor;//答案部分作者
        @BindView(R.id.answer_content)
        EllipsizeTextView answerContent;//答案内容
        @BindView(R.id.answer_content_all)
        TextView answerContentAll;
        @BindView(R.id.cl_answer)
        ConstraintLayout clAnswer;//答案部分
        @BindView(R.id.answer_more)
        ImageView answerMore;//答案部分更多按钮
        @BindView(R.id.ques_step)
        TextView quesStep;//踩答案
        @BindView(R.id.ques_assist)
        TextView quesAssist;//赞答案
        /**
         * Bound to answer_comment_num, unlike ExerciseHolder.quesComment, which uses ques_comment.
         * answerCommentListener serves both.
         */
        @BindView(R.id.answer_comment_num)
        TextView quesComment;//答案评论
        @BindView(R.id.cl_answer_option)
        ConstraintLayout clAnswerOption;//答案部分操作栏

        public AnswerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one exercise row. Its fields are filled in the constructor the same way
     * as in AnswerHolder.
     */
    public class ExerciseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.exercise_name)
        TextView exerciseName;
        @BindView(R.id.ll_options)
        LinearLayout llOptions;
        @BindView(R.id.ques_analysis)
        EllipsizeTextView quesAnalysis;
        @BindView(R.id.ques_comment)
        TextView quesComment;
        @BindView(R.id.ques_analysis_detail)
        TextView quesAnalysisDetail;

        public ExerciseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 清除原有的答疑问题部分
     */
    public void clearAnswerData() {
        // A null list is skipped. The notify still runs, so the view always refreshes, and it then
        // shows zero rows.
        if (questionBeanList != null) {
            questionBeanList.clear();
        }
        notifyDataSetChanged();
    }

    public void appendAnswerData(List<VideoQuestionListBean.QuestionBean> questionBeanList) {
        // Null or empty input returns early without notifying, so the displayed rows stay as they
        // were.
        if (questionBeanList == null || questionBeanList.isEmpty()) {
            return;
        }
        // When the adapter has no list yet, it takes the argument's list object itself. Later
        // appends then change that caller's list as well.
        if (this.questionBeanList == null) {
            this.questionBeanList = questionBeanList;
        } else {
            this.questionBeanList.addAll(questionBeanList);
        }
        notifyDataSetChanged();
    }

    public List<VideoQuestionListBean.QuestionBean> getQuestionBeanList() {
        // Returns the live list, so changes made by the caller affect the adapter directly and
        // show only after a notify.
        return questionBeanList;
    }

    public void setIsShowMore(boolean isShowMore) {
        // Only stores the flag. Rows already on screen keep their old more-button state until they
        // are bound again.
        this.isShowMore = isShowMore;
    }
}
