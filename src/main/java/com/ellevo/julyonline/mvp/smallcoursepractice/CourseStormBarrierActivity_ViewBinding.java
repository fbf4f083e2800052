/*
 * Looks up the toolbar, practice list, progress bar, buttons and loading views of a
 * CourseStormBarrierActivity, stores them on its fields, and sends clicks on four of them to the
 * activity's onViewClicked. The one-argument constructor searches the window's decor view, so it
 * must run after the activity's content view is set. Each clickable view is also kept on this
 * binding so unbind can remove its listener before dropping it, and unbind may succeed only once.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class CourseStormBarrierActivity_ViewBinding implements Unbinder {
  private CourseStormBarrierActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the next three fields.
   */
  private View imgGuideView;

  private View studyGuideView;

  private View buyTryCourseView;

  private View tvRunningView;

  @UiThread
  public CourseStormBarrierActivity_ViewBinding(CourseStormBarrierActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseStormBarrierActivity_ViewBinding(final CourseStormBarrierActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.recyclerPractice = Utils.findRequiredViewAsType(source, R.id.recycler_practice, "field 'recyclerPractice'", RecyclerView.class);
    target.studyProgress = Utils.findRequiredViewAsType(source, R.id.study_progress, "field 'studyProgress'", ProgressBar.class);
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.img_guide, "field 'imgGuide' and method 'onViewClicked'");
    // castView checks the view already found against ImageView instead of searching again.
    target.imgGuide = Utils.castView(view, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    imgGuideView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession. All four
    // clickable views call the same onViewClicked, which has to tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_guide, "field 'studyGuide' and method 'onViewClicked'");
    target.studyGuide = Utils.castView(view, R.id.study_guide, "field 'studyGuide'", TextView.class);
    studyGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_try_course, "field 'buyTryCourse' and method 'onViewClicked'");
    target.buyTryCourse = Utils.castView(view, R.id.buy_try_course, "field 'buyTryCourse'", TextView.class);
    buyTryCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so only their fields are set and unbind just nulls them.
    target.studyAllCourse = Utils.findRequiredViewAsType(source, R.id.study_all_course, "field 'studyAllCourse'", TextView.class);
    target.buyTint = Utils.findRequiredViewAsType(source, R.id.buy_tint, "field 'buyTint'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // The field is tvRunnning and the id is tv_running; the click is wired the same way as the
    // three views above.
    view = Utils.findRequiredView(source, R.id.tv_running, "field 'tvRunnning' and method 'onViewClicked'");
    target.tvRunnning = Utils.castView(view, R.id.tv_running, "field 'tvRunnning'", TextView.class);
    tvRunningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseStormBarrierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.toolBar = null;
    target.recyclerPractice = null;
    target.studyProgress = null;
    target.imgGuide = null;
    target.studyGuide = null;
    target.buyTryCourse = null;
    target.studyAllCourse = null;
    target.buyTint = null;
    target.loadingLayout = null;
    target.rlLoading = null;
    target.tvRunnning = null;

    // Each anonymous listener captures the activity, so removing it from the view before dropping
    // the reference stops the views from keeping the activity reachable.
    imgGuideView.setOnClickListener(null);
    imgGuideView = null;
    studyGuideView.setOnClickListener(null);
    studyGuideView = null;
    buyTryCourseView.setOnClickListener(null);
    buyTryCourseView = null;
    tvRunningView.setOnClickListener(null);
    tvRunningView = null;
  }
}
