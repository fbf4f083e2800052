/*
 * ButterKnife binding for CourseQuestionViewHolder. The constructor looks up each annotated view
 * in the row and assigns it to the holder's fields, and unbind sets those fields back to null. A
 * binding can be cleared only once.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseQuestionViewHolder_ViewBinding implements Unbinder {
  private CourseQuestionViewHolder target;

  @UiThread
  public CourseQuestionViewHolder_ViewBinding(CourseQuestionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. A row
    // layout that lacks one of these ids therefore fails when the holder is built, not later in
    // setData.
    target.questionCover = Utils.findRequiredViewAsType(source, R.id.question_cover, "field 'questionCover'", RoundedImageView.class);
    target.questionComplete = Utils.findRequiredViewAsType(source, R.id.question_complete, "field 'questionComplete'", ImageView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.isMustPractice = Utils.findRequiredViewAsType(source, R.id.is_must_practice, "field 'isMustPractice'", TextView.class);
    // viewBg is only shown or hidden, so it is looked up as a plain View with no type check.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseQuestionViewHolder target = this.target;
    // A second unbind call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionCover = null;
    target.questionComplete = null;
    target.questionTitle = null;
    target.isMustPractice = null;
    target.viewBg = null;
  }
}
