/*
 * Connects InterviewDetailActivity's annotated fields and its OnClick handler to the views of its
 * layout. The constructor finds each required view by id and stores it in the activity's field;
 * seven ids also get a debouncing click listener that forwards to OnClick, and ll_to_comment gets
 * only the listener. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.ellevo.julyonline.mvp.search.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class InterviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  private InterviewDetailActivity target;

  /**
   * These references exist so unbind can detach the listeners, including the one on ll_to_comment,
   * which has no field in the activity.
   */
  private View ibBackView;
  private View ivCommentView;
  private View etCommentView;
  private View llToCommentView;
  private View ibCorrectionView;
  private View ibCollView;
  private View ibShareView;

  @UiThread
  public InterviewDetailActivity_ViewBinding(InterviewDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewDetailActivity_ViewBinding(final InterviewDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message that names the field and method
    // being bound.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'OnClick'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.interviewTitle = Utils.findRequiredViewAsType(source, R.id.interview_title, "field 'interviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'OnClick'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", TextView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'OnClick'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llInterviewDetail = Utils.findRequiredViewAsType(source, R.id.ll_interview_detail, "field 'llInterviewDetail'", LoadingLayout.class);
    target.flDetailShare = Utils.findRequiredViewAsType(source, R.id.fl_detail_share, "field 'flDetailShare'", FrameLayout.class);
    target.flDetail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetail'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_correction, "field 'ibCorrection' and method 'OnClick'");
    target.ibCorrection = Utils.castView(view, R.id.ib_correction, "field 'ibCorrection'", ImageButton.class);
    ibCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_coll, "field 'ibColl' and method 'OnClick'");
    target.ibColl = Utils.castView(view, R.id.ib_coll, "field 'ibColl'", ImageButton.class);
    ibCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'OnClick'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only a listener is set here, because the activity declares no field for this id.
    view = Utils.findRequiredView(source, R.id.ll_to_comment, "method 'OnClick'");
    llToCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewDetailActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views from a torn-down layout.
    target.ibBack = null;
    target.interviewTitle = null;
    target.ivComment = null;
    target.etComment = null;
    target.llInterviewDetail = null;
    target.flDetailShare = null;
    target.flDetail = null;
    target.ibCorrection = null;
    target.ibColl = null;
    target.ibShare = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    llToCommentView.setOnClickListener(null);
    llToCommentView = null;
    ibCorrectionView.setOnClickListener(null);
    ibCorrectionView = null;
    ibCollView.setOnClickListener(null);
    ibCollView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
  }
}
