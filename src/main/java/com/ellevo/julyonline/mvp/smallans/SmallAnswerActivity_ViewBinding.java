/*
 * Wires the answer screen's views into fields of SmallAnswerActivity through ButterKnife and
 * clears them again on unbind. The constructor looks up each view by id under a root view and
 * assigns it to the matching activity field. unbind nulls those same fields so the activity stops
 * holding its views. A target is bound once, followed by at most one unbind.
 */
package com.ellevo.julyonline.mvp.smallans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.progress.BubbleProgressView;
import com.ellevo.julyonline.common.widget.RotateProgressBar;

public class SmallAnswerActivity_ViewBinding implements Unbinder {
  private SmallAnswerActivity target;

  @UiThread
  public SmallAnswerActivity_ViewBinding(SmallAnswerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallAnswerActivity_ViewBinding(SmallAnswerActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is not under the root, naming the field
    // through the description string. It also throws when the view is not of the requested class,
    // so a layout change that drops or retypes one of these ids fails at bind time.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", RotateProgressBar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.gv_content = Utils.findRequiredViewAsType(source, R.id.gv_content, "field 'gv_content'", GridView.class);
    target.tv_parse = Utils.findRequiredViewAsType(source, R.id.tv_parse, "field 'tv_parse'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // The divider is kept only as a plain View, so no type check applies to it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.wrongNum = Utils.findRequiredViewAsType(source, R.id.wrong_num, "field 'wrongNum'", TextView.class);
    target.quesKp = Utils.findRequiredViewAsType(source, R.id.ques_kp, "field 'quesKp'", TextView.class);
    target.quesNum = Utils.findRequiredViewAsType(source, R.id.ques_num, "field 'quesNum'", TextView.class);
    target.tvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tvClock'", TextView.class);
    target.bubbleProgressView = Utils.findRequiredViewAsType(source, R.id.bubble_progress, "field 'bubbleProgressView'", BubbleProgressView.class);
    target.quesDownNum = Utils.findRequiredViewAsType(source, R.id.ques_down_num, "field 'quesDownNum'", TextView.class);
    target.quesHint = Utils.findRequiredViewAsType(source, R.id.ques_hint, "field 'quesHint'", TextView.class);
    target.llPractice = Utils.findRequiredViewAsType(source, R.id.ll_practice, "field 'llPractice'", LinearLayout.class);
    target.llAiPractice = Utils.findRequiredViewAsType(source, R.id.ll_ai_practice, "field 'llAiPractice'", LinearLayout.class);
    target.pbAi = Utils.findRequiredViewAsType(source, R.id.pb_ai, "field 'pbAi'", RotateProgressBar.class);
    target.practiceTime = Utils.findRequiredViewAsType(source, R.id.practice_time, "field 'practiceTime'", TextView.class);
    target.gvAiContent = Utils.findRequiredViewAsType(source, R.id.gv_ai_content, "field 'gvAiContent'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallAnswerActivity target = this.target;
    // Clearing the target before the fields are nulled makes a second unbind fail here rather than
    // run again; @CallSuper requires any override to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.pb = null;
    target.tv_time = null;
    target.gv_content = null;
    target.tv_parse = null;
    target.tv_next = null;
    target.viewDivider = null;
    target.wrongNum = null;
    target.quesKp = null;
    target.quesNum = null;
    target.tvClock = null;
    target.bubbleProgressView = null;
    target.quesDownNum = null;
    target.quesHint = null;
    target.llPractice = null;
    target.llAiPractice = null;
    target.pbAi = null;
    target.practiceTime = null;
    target.gvAiContent = null;
  }
}
