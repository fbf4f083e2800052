/*
 * Binds the seven row views of a LessonAdapter.ViewHolder to children of the item view by id, and
 * nulls them on unbind.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class LessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonAdapter.ViewHolder target;

  @UiThread
  public LessonAdapter$ViewHolder_ViewBinding(LessonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", FrameLayout.class);
    target.lessonName = Utils.findRequiredViewAsType(source, R.id.lessonName, "field 'lessonName'", TextView.class);
    // lastSee is bound as a plain View with no type check, because the holder only toggles its
    // visibility.
    target.lastSee = Utils.findRequiredView(source, R.id.lastSee, "field 'lastSee'");
    target.live_now = Utils.findRequiredViewAsType(source, R.id.live_now, "field 'live_now'", TextView.class);
    target.live_will = Utils.findRequiredViewAsType(source, R.id.live_will, "field 'live_will'", TextView.class);
    target.live_end = Utils.findRequiredViewAsType(source, R.id.live_end, "field 'live_end'", TextView.class);
    target.course_no_power = Utils.findRequiredViewAsType(source, R.id.course_no_power, "field 'course_no_power'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared.
    this.target = null;

    target.ll_bg = null;
    target.lessonName = null;
    target.lastSee = null;
    target.live_now = null;
    target.live_will = null;
    target.live_end = null;
    target.course_no_power = null;
  }
}
