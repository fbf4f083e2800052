/*
 * Binds the fragment's web view and its three course text views from the inflated layout, and
 * releases them again. The constructor fills the target's fields from the source view, and unbind
 * may be called at most once per binding.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  @UiThread
  public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails instead of returning null when the id is missing or the view has another
    // type, so no field is left unset.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.course_teacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'course_teacher'", TextView.class);
    target.course_time = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'course_time'", TextView.class);
    target.course_date = Utils.findRequiredViewAsType(source, R.id.course_date, "field 'course_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    // this.target is cleared before the fields are nulled, so a second unbind call throws here
    // rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.course_teacher = null;
    target.course_time = null;
    target.course_date = null;
  }
}
