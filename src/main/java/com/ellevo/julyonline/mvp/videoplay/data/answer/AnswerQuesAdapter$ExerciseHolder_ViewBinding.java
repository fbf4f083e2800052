/*
 * Connects an AnswerQuesAdapter.ExerciseHolder to the views of one exercise row. The constructor
 * finds each required view by id, checks its type and stores it in a holder field. unbind then
 * sets those fields and the stored target to null, and it may be called only once.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;

public class AnswerQuesAdapter$ExerciseHolder_ViewBinding implements Unbinder {
  private AnswerQuesAdapter.ExerciseHolder target;

  @UiThread
  public AnswerQuesAdapter$ExerciseHolder_ViewBinding(AnswerQuesAdapter.ExerciseHolder target,
      View source) {
    this.target = target;

    target.exerciseName = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseName'", TextView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.quesAnalysis = Utils.findRequiredViewAsType(source, R.id.ques_analysis, "field 'quesAnalysis'", EllipsizeTextView.class);
    target.quesAnalysisDetail = Utils.findRequiredViewAsType(source, R.id.ques_analysis_detail, "field 'quesAnalysisDetail'", TextView.class);
    // In exercise rows quesComment comes from ques_comment. Answer rows bind a field with the same
    // name to a different id.
    target.quesComment = Utils.findRequiredViewAsType(source, R.id.ques_comment, "field 'quesComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuesAdapter.ExerciseHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseName = null;
    target.llOptions = null;
    target.quesAnalysis = null;
    target.quesAnalysisDetail = null;
    target.quesComment = null;
  }
}
