/*
 * Binds the small-course detail screen's views to the activity's fields by resource id and wires
 * the start-study button to onViewClicked; unbind reverses both. Either constructor does every
 * lookup at once, so each listed id must exist in the searched layout or construction fails, and
 * unbind may run only once per binding.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.progress.BubbleProgressView;

public class SmallCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as already released.
   */
  private SmallCourseDetailActivity target;

  /**
   * Holds the start-study view so unbind can detach its click listener after the activity's own
   * field has been nulled.
   */
  private View view2131297512;

  @UiThread
  public SmallCourseDetailActivity_ViewBinding(SmallCourseDetailActivity target) {
    // With no source given, views are searched in the whole window decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallCourseDetailActivity_ViewBinding(final SmallCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.courseDetailPreview = Utils.findRequiredViewAsType(source, R.id.course_detail_preview, "field 'courseDetailPreview'", WebView.class);
    // The start-study view is fetched once as a plain View because the same instance serves both
    // the field and the click handler.
    view = Utils.findRequiredView(source, R.id.start_study, "field 'startStudy' and method 'onViewClicked'");
    target.startStudy = Utils.castView(view, R.id.start_study, "field 'startStudy'", TextView.class);
    view2131297512 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.studyUid = Utils.findRequiredViewAsType(source, R.id.study_uid, "field 'studyUid'", TextView.class);
    target.studyProgress = Utils.findRequiredViewAsType(source, R.id.study_progress, "field 'studyProgress'", BubbleProgressView.class);
    target.courseLesson = Utils.findRequiredViewAsType(source, R.id.course_lesson, "field 'courseLesson'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallCourseDetailActivity target = this.target;
    // A second unbind fails loudly here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.courseDetailPreview = null;
    target.startStudy = null;
    target.courseTitle = null;
    target.groupName = null;
    target.studyUid = null;
    target.studyProgress = null;
    target.courseLesson = null;
    target.scrollView = null;
    target.loadingLayout = null;

    // The anonymous listener holds the activity, so removing it stops the view from keeping a
    // reference to the activity.
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
