/*
 * Binds the six view fields of a HorizonalLessonView to child views found by id, and nulls them
 * again on unbind.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HorizonalLessonView_ViewBinding implements Unbinder {
  private HorizonalLessonView target;

  @UiThread
  public HorizonalLessonView_ViewBinding(HorizonalLessonView target) {
    // Uses the target itself as the source, so lookups search the view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public HorizonalLessonView_ViewBinding(HorizonalLessonView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.teacher_desc = Utils.findRequiredViewAsType(source, R.id.teacher_desc, "field 'teacher_desc'", TextView.class);
    target.teach_name = Utils.findRequiredViewAsType(source, R.id.teach_name, "field 'teach_name'", TextView.class);
    target.teach_profile = Utils.findRequiredViewAsType(source, R.id.teach_profile, "field 'teach_profile'", CircleImageView.class);
    target.collapseView = Utils.findRequiredViewAsType(source, R.id.collapseView, "field 'collapseView'", CollapseTextView.class);
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizonalLessonView target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so the binding no longer refers to the view even though
    // its fields are nulled after.
    this.target = null;

    target.recycleView = null;
    target.teacher_desc = null;
    target.teach_name = null;
    target.teach_profile = null;
    target.collapseView = null;
    target.ll_teacher = null;
  }
}
