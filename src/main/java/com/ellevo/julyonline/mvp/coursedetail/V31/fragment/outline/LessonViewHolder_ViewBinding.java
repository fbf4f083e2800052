/*
 * Binds each view of a lesson row to its holder field when the row is created, and clears them all
 * on unbind. The adapter relies on every field being set, because it touches all of them on each
 * bind; unbind may be called only once.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class LessonViewHolder_ViewBinding implements Unbinder {
  private LessonViewHolder target;

  @UiThread
  public LessonViewHolder_ViewBinding(LessonViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or holds a view of a different type.
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'lessonName'", TextView.class);
    target.boxPoint = Utils.findRequiredViewAsType(source, R.id.box_point, "field 'boxPoint'", LinearLayout.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'play'", ImageView.class);
    target.courseSinglePrice = Utils.findRequiredViewAsType(source, R.id.course_single_price, "field 'courseSinglePrice'", TextView.class);
    // ivShiting is bound as a text view although the other row markers are images; the adapter
    // only changes its visibility.
    target.ivShiting = Utils.findRequiredViewAsType(source, R.id.iv_shiting, "field 'ivShiting'", TextView.class);
    target.rlAiPractice = Utils.findRequiredViewAsType(source, R.id.rl_ai_practice, "field 'rlAiPractice'", RelativeLayout.class);
    target.practiceName = Utils.findRequiredViewAsType(source, R.id.practice_name, "field 'practiceName'", TextView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lessonName = null;
    target.boxPoint = null;
    target.play = null;
    target.courseSinglePrice = null;
    target.ivShiting = null;
    target.rlAiPractice = null;
    target.practiceName = null;
    target.ivTest = null;
  }
}
