/*
 * Connects the ten annotated fields of LearningViewHolder to views in the row by id when
 * constructed, and sets them all back to null when unbound. Every field the adapter touches in a
 * record row is filled here, so a missing id in the row layout fails at construction rather than
 * at first use.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearningViewHolder_ViewBinding implements Unbinder {
  private LearningViewHolder target;

  @UiThread
  public LearningViewHolder_ViewBinding(LearningViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is missing or is not of the requested
    // class; the string names the field in that message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.interval = Utils.findRequiredViewAsType(source, R.id.interval, "field 'interval'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.qqGroup = Utils.findRequiredViewAsType(source, R.id.qqgroup, "field 'qqGroup'", TextView.class);
    // The field name llTop differs from the ll_learn_history id; the adapter uses it as the header
    // of the first record row.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_learn_history, "field 'llTop'", LinearLayout.class);
    target.learningProgress = Utils.findRequiredViewAsType(source, R.id.learning_progress, "field 'learningProgress'", ProgressBar.class);
    target.learningSchedule = Utils.findRequiredViewAsType(source, R.id.learning_schedule, "field 'learningSchedule'", TextView.class);
    target.llAIProgress = Utils.findRequiredViewAsType(source, R.id.ll_ai_progress, "field 'llAIProgress'", LinearLayout.class);
    target.tvFreeFlag = Utils.findRequiredViewAsType(source, R.id.tv_free_flag, "field 'tvFreeFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared first; a second call sees null and
    // throws instead of clearing twice.
    LearningViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views.
    target.cover = null;
    target.lessonName = null;
    target.interval = null;
    target.duration = null;
    target.qqGroup = null;
    target.llTop = null;
    target.learningProgress = null;
    target.learningSchedule = null;
    target.llAIProgress = null;
    target.tvFreeFlag = null;
  }
}
