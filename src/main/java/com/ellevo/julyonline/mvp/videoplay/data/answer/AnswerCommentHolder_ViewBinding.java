/*
 * Connects AnswerCommentHolder's view fields to the views of its inflated row and later releases
 * them. The constructor finds each required view by id in source and assigns it, cast to the
 * field's declared type, straight into the holder's fields. unbind reverses this once, nulling
 * those fields and dropping the held holder.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerCommentHolder_ViewBinding implements Unbinder {
  private AnswerCommentHolder target;

  @UiThread
  public AnswerCommentHolder_ViewBinding(AnswerCommentHolder target, View source) {
    this.target = target;

    target.questionAuthor = Utils.findRequiredViewAsType(source, R.id.question_author, "field 'questionAuthor'", CircleImageView.class);
    target.quesTitle = Utils.findRequiredViewAsType(source, R.id.ques_title, "field 'quesTitle'", TextView.class);
    target.quesAnswer = Utils.findRequiredViewAsType(source, R.id.ques_answer, "field 'quesAnswer'", TextView.class);
    target.answerAll = Utils.findRequiredViewAsType(source, R.id.answer_all, "field 'answerAll'", TextView.class);
    target.quesFollow = Utils.findRequiredViewAsType(source, R.id.ques_follow, "field 'quesFollow'", TextView.class);
    target.quesDelete = Utils.findRequiredViewAsType(source, R.id.ques_delete, "field 'quesDelete'", TextView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    // viewDivider is declared as a plain View, so it is looked up without a type cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.quesDescribe = Utils.findRequiredViewAsType(source, R.id.ques_describe, "field 'quesDescribe'", TextView.class);
    target.showDescribe = Utils.findRequiredViewAsType(source, R.id.show_describe, "field 'showDescribe'", TextView.class);
    target.rlDescription = Utils.findRequiredViewAsType(source, R.id.rl_description, "field 'rlDescription'", ConstraintLayout.class);
    target.quesMore = Utils.findRequiredViewAsType(source, R.id.ques_more, "field 'quesMore'", ImageView.class);
    target.quesStep = Utils.findRequiredViewAsType(source, R.id.ques_step, "field 'quesStep'", TextView.class);
    target.quesAssist = Utils.findRequiredViewAsType(source, R.id.ques_assist, "field 'quesAssist'", TextView.class);
    target.quesComment = Utils.findRequiredViewAsType(source, R.id.ques_comment, "field 'quesComment'", TextView.class);
    target.clQuesOption = Utils.findRequiredViewAsType(source, R.id.cl_ques_option, "field 'clQuesOption'", ConstraintLayout.class);
    target.clAnswerOption = Utils.findRequiredViewAsType(source, R.id.cl_answer_option, "field 'clAnswerOption'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionAuthor = null;
    target.quesTitle = null;
    target.quesAnswer = null;
    target.answerAll = null;
    target.quesFollow = null;
    target.quesDelete = null;
    target.llOptions = null;
    target.viewDivider = null;
    target.tvAnalysis = null;
    target.quesDescribe = null;
    target.showDescribe = null;
    target.rlDescription = null;
    target.quesMore = null;
    target.quesStep = null;
    target.quesAssist = null;
    target.quesComment = null;
    target.clQuesOption = null;
    target.clAnswerOption = null;
  }
}
