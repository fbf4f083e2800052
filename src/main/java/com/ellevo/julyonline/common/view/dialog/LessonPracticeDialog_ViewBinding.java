/*
 * Binds LessonPracticeDialog's four view fields and routes debounced clicks on the two share
 * targets and the cancel text to onViewClicked, which tells them apart by the view passed in. The
 * three clickable views are also held here so unbind can clear their listeners. clShare is bound
 * as a field only, with no listener. unbind may be called once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class LessonPracticeDialog_ViewBinding implements Unbinder {
  private LessonPracticeDialog target;

  private View clWxCircleView;
  private View clWxFriendView;
  private View lessonShareCancelView;

  @UiThread
  public LessonPracticeDialog_ViewBinding(LessonPracticeDialog target) {
    // Uses the window's decor view, so the dialog's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonPracticeDialog_ViewBinding(final LessonPracticeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_wx_circle, "field 'clWxCircle' and method 'onViewClicked'");
    target.clWxCircle = Utils.castView(view, R.id.cl_wx_circle, "field 'clWxCircle'", ConstraintLayout.class);
    clWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wx_friend, "field 'clWxFriend' and method 'onViewClicked'");
    target.clWxFriend = Utils.castView(view, R.id.cl_wx_friend, "field 'clWxFriend'", ConstraintLayout.class);
    clWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_share_cancel, "field 'lessonShareCancel' and method 'onViewClicked'");
    target.lessonShareCancel = Utils.castView(view, R.id.lesson_share_cancel, "field 'lessonShareCancel'", TextView.class);
    lessonShareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and only as a field. LessonPracticeDialog.initDialogData reads its layout params,
    // and if it is absent from the layout this lookup throws.
    target.clShare = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'clShare'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonPracticeDialog target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clWxCircle = null;
    target.clWxFriend = null;
    target.lessonShareCancel = null;
    target.clShare = null;

    clWxCircleView.setOnClickListener(null);
    clWxCircleView = null;
    clWxFriendView.setOnClickListener(null);
    clWxFriendView = null;
    lessonShareCancelView.setOnClickListener(null);
    lessonShareCancelView = null;
  }
}
