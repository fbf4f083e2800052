/*
 * Connects an AnswerQuesAdapter.AnswerHolder to the views of one inflated answer-question row. The
 * constructor looks up each view in the row by its id and stores it in the matching holder field,
 * so the holder's fields can be used as soon as construction returns. unbind reverses this by
 * setting every field to null. The two calls must run in that order, and unbind may run only once
 * for each binding.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerQuesAdapter$AnswerHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It is null after unbind, and that null is how a
   * second unbind is detected.
   */
  private AnswerQuesAdapter.AnswerHolder target;

  @UiThread
  public AnswerQuesAdapter$AnswerHolder_ViewBinding(AnswerQuesAdapter.AnswerHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // class. The quoted field name goes into that error, so a layout mismatch fails here instead
    // of showing up later as a null field.
    target.quesTitle = Utils.findRequiredViewAsType(source, R.id.ques_title, "field 'quesTitle'", TextView.class);
    target.quesDescription = Utils.findRequiredViewAsType(source, R.id.ques_description, "field 'quesDescription'", EllipsizeTextView.class);
    target.quesDetail = Utils.findRequiredViewAsType(source, R.id.ques_detail, "field 'quesDetail'", TextView.class);
    target.writeAnswer = Utils.findRequiredViewAsType(source, R.id.write_answer, "field 'writeAnswer'", TextView.class);
    target.quesMore = Utils.findRequiredViewAsType(source, R.id.ques_more, "field 'quesMore'", ImageView.class);
    target.quesAllAnswer = Utils.findRequiredViewAsType(source, R.id.ques_all_answer, "field 'quesAllAnswer'", TextView.class);
    target.answerCover = Utils.findRequiredViewAsType(source, R.id.answer_cover, "field 'answerCover'", CircleImageView.class);
    target.answerAuthor = Utils.findRequiredViewAsType(source, R.id.answer_author, "field 'answerAuthor'", TextView.class);
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answerContent'", EllipsizeTextView.class);
    target.answerContentAll = Utils.findRequiredViewAsType(source, R.id.answer_content_all, "field 'answerContentAll'", TextView.class);
    target.clAnswer = Utils.findRequiredViewAsType(source, R.id.cl_answer, "field 'clAnswer'", ConstraintLayout.class);
    target.answerMore = Utils.findRequiredViewAsType(source, R.id.answer_more, "field 'answerMore'", ImageView.class);
    target.quesStep = Utils.findRequiredViewAsType(source, R.id.ques_step, "field 'quesStep'", TextView.class);
    target.quesAssist = Utils.findRequiredViewAsType(source, R.id.ques_assist, "field 'quesAssist'", TextView.class);
    // The field is named quesComment but it is looked up under answer_comment_num. This matches
    // the @BindView id on AnswerHolder, so both must change together.
    target.quesComment = Utils.findRequiredViewAsType(source, R.id.answer_comment_num, "field 'quesComment'", TextView.class);
    target.clAnswerOption = Utils.findRequiredViewAsType(source, R.id.cl_answer_option, "field 'clAnswerOption'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuesAdapter.AnswerHolder target = this.target;
    // The stored target is taken and then cleared before the fields are reset. A repeated unbind
    // therefore reaches the null check and throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quesTitle = null;
    target.quesDescription = null;
    target.quesDetail = null;
    target.writeAnswer = null;
    target.quesMore = null;
    target.quesAllAnswer = null;
    target.answerCover = null;
    target.answerAuthor = null;
    target.answerContent = null;
    target.answerContentAll = null;
    target.clAnswer = null;
    target.answerMore = null;
    target.quesStep = null;
    target.quesAssist = null;
    target.quesComment = null;
    target.clAnswerOption = null;
  }
}
