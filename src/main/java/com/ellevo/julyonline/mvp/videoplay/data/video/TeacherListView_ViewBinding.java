/*
 * Looks up the LinearLayout with id ll_teachers in a source view and assigns it to a
 * TeacherListView's ll_teachers field; unbind nulls the field and releases the target.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class TeacherListView_ViewBinding implements Unbinder {
  private TeacherListView target;

  @UiThread
  public TeacherListView_ViewBinding(TeacherListView target) {
    this(target, target);
  }

  @UiThread
  public TeacherListView_ViewBinding(TeacherListView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a LinearLayout.
    target.ll_teachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'll_teachers'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListView target = this.target;
    // A repeated unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_teachers = null;
  }
}
