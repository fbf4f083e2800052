/*
 * Connects a CourseHotAdapter.CourseHolder to the views inside its row: the constructor looks up
 * six views in source by resource id and stores them in the holder's fields, and unbind clears
 * those fields again. ButterKnife.bind(this, itemView) in CourseHolder finds this class by its
 * name, so each holder gets one instance.
 */
package com.ellevo.julyonline.mvp.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CourseHotAdapter$CourseHolder_ViewBinding implements Unbinder {
  private CourseHotAdapter.CourseHolder target;

  @UiThread
  public CourseHotAdapter$CourseHolder_ViewBinding(CourseHotAdapter.CourseHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, and the quoted field name goes into that error message.
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'courseDescription'", TextView.class);
    target.courseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'courseTeacher'", TextView.class);
    target.priceNow = Utils.findRequiredViewAsType(source, R.id.price_now, "field 'priceNow'", TextView.class);
    target.pricePrimary = Utils.findRequiredViewAsType(source, R.id.price_primary, "field 'pricePrimary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHotAdapter.CourseHolder target = this.target;
    // The first call nulls target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImg = null;
    target.courseTitle = null;
    target.courseDescription = null;
    target.courseTeacher = null;
    target.priceNow = null;
    target.pricePrimary = null;
  }
}
