/*
 * Wires the answers dialog's views to its fields and click handling, and tears that wiring down
 * again. The one-argument constructor uses the dialog window's decor view as the search root. The
 * two-argument constructor looks up each id, assigns the field-backed views and attaches a
 * debouncing listener that forwards taps to onViewClicked. Views that only need clicks are held
 * just in this object's fields, so unbind can detach their listeners.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;

public class VideoAnswerAllDialog_ViewBinding implements Unbinder {
  private VideoAnswerAllDialog target;

  /**
   * Each clickable view is kept here because unbind must remove its listener, even when the dialog
   * has no field for it.
   */
  private View tvCancelView;
  private View etCommentView;
  private View quesDetailView;
  private View ivDownloadView;
  private View btnShareView;

  @UiThread
  public VideoAnswerAllDialog_ViewBinding(VideoAnswerAllDialog target) {
    // Requires the dialog's window to exist, because its decor view is where every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAnswerAllDialog_ViewBinding(final VideoAnswerAllDialog target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception if the view is missing; castView then checks
    // the type.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.answerContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answerContent'", TextView.class);
    target.quesDescription = Utils.findRequiredViewAsType(source, R.id.ques_description, "field 'quesDescription'", EllipsizeTextView.class);
    view = Utils.findRequiredView(source, R.id.ques_detail, "field 'quesDetail' and method 'onViewClicked'");
    target.quesDetail = Utils.castView(view, R.id.ques_detail, "field 'quesDetail'", TextView.class);
    quesDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerAnswer = Utils.findRequiredViewAsType(source, R.id.recycler_answer, "field 'recyclerAnswer'", RecyclerView.class);
    target.clAllAnswers = Utils.findRequiredViewAsType(source, R.id.cl_all_answers, "field 'clAllAnswers'", ConstraintLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // et_comment, iv_download and btn_share have no dialog field; only their listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.et_comment, "method 'onViewClicked'");
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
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
    VideoAnswerAllDialog target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.answerContent = null;
    target.quesDescription = null;
    target.quesDetail = null;
    target.recyclerAnswer = null;
    target.clAllAnswers = null;
    target.viewTop = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the unbound dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    quesDetailView.setOnClickListener(null);
    quesDetailView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
