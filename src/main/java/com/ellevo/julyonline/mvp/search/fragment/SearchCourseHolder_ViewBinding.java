/*
 * Connects a SearchCourseHolder to the views in its row. The constructor looks up seven views in
 * source by id, casting six to their declared types and keeping viewBottom as a plain View, and
 * unbind clears all seven.
 */
package com.ellevo.julyonline.mvp.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchCourseHolder_ViewBinding implements Unbinder {
  private SearchCourseHolder target;

  @UiThread
  public SearchCourseHolder_ViewBinding(SearchCourseHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the requested
    // RoundedImageView or TextView, and the quoted name appears in that message.
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", RoundedImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.courseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'courseDescription'", TextView.class);
    target.courseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher, "field 'courseTeacher'", TextView.class);
    target.priceNow = Utils.findRequiredViewAsType(source, R.id.price_now, "field 'priceNow'", TextView.class);
    target.pricePrimary = Utils.findRequiredViewAsType(source, R.id.price_primary, "field 'pricePrimary'", TextView.class);
    // viewBottom needs no cast, so findRequiredView only checks that the id exists.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCourseHolder target = this.target;
    // unbind may run only once; the first call nulls target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImg = null;
    target.courseTitle = null;
    target.courseDescription = null;
    target.courseTeacher = null;
    target.priceNow = null;
    target.pricePrimary = null;
    target.viewBottom = null;
  }
}
