/*
 * Connects VideoCommentDialog's bound fields and click handlers to the views in its window. The
 * one-argument constructor searches from the window's decor view. The two-argument one finds each
 * id, stores the view in its field, and for four clickable views keeps the view and attaches a
 * debounced listener that calls the dialog's handler. unbind reverses all of this: it clears the
 * target so a second call throws, nulls the nine fields and removes the four listeners.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

public class VideoCommentDialog_ViewBinding implements Unbinder {
  private VideoCommentDialog target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View tvCancelView;

  private View etCommentView;

  private View ivDownloadView;

  private View btnShareView;

  @UiThread
  public VideoCommentDialog_ViewBinding(VideoCommentDialog target) {
    // The search starts at the window's decor view, so the dialog's layout must already be
    // inflated, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCommentDialog_ViewBinding(final VideoCommentDialog target, View source) {
    this.target = target;

    View view;
    target.clComment = Utils.findRequiredViewAsType(source, R.id.cl_comment, "field 'clComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener keeps a quick double tap from running the handler twice. Cancel goes
    // to the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", BaseRecyclerView.class);
    target.ivNoComment = Utils.findRequiredViewAsType(source, R.id.iv_no_comment, "field 'ivNoComment'", ImageView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    // No cast is needed because the field is a plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
    etCommentView = view;
    // The comment box, download and share views all call onViewClicked(View), which tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageButton.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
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
    VideoCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of calling
    // setOnClickListener on the nulled views.
    this.target = null;

    target.clComment = null;
    target.tvCancel = null;
    target.recyclerComment = null;
    target.ivNoComment = null;
    target.tvNoComment = null;
    target.viewTop = null;
    target.etComment = null;
    target.ivDownload = null;
    target.btnShare = null;

    // Removing the listeners stops these views from keeping a reference to the dialog after
    // unbinding.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
