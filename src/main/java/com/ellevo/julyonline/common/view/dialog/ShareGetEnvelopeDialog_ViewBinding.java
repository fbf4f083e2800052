/*
 * Connects the share dialog's eight view fields to their layout ids. Taps on both share rows and
 * on the cancel view go to the single onViewClicked handler, which tells them apart by view id.
 * Every lookup is required, so a missing id or a mismatched view type throws while binding. unbind
 * clears the fields and the three listeners and may run only once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class ShareGetEnvelopeDialog_ViewBinding implements Unbinder {
  private ShareGetEnvelopeDialog target;

  private View wechatCircleView;

  private View weichatfriendView;

  private View shareEnvelopeCancelView;

  @UiThread
  public ShareGetEnvelopeDialog_ViewBinding(ShareGetEnvelopeDialog target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGetEnvelopeDialog_ViewBinding(final ShareGetEnvelopeDialog target, View source) {
    this.target = target;

    View view;
    target.ivWechatCircle = Utils.findRequiredViewAsType(source, R.id.iv_wechat_circle, "field 'ivWechatCircle'", ImageView.class);
    target.tvWechatCircle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_circle, "field 'tvWechatCircle'", TextView.class);
    // The view is fetched once, cast for the field and kept in wechatCircleView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_wechat_circle, "field 'llWechatCircle' and method 'onViewClicked'");
    target.llWechatCircle = Utils.castView(view, R.id.ll_wechat_circle, "field 'llWechatCircle'", LinearLayout.class);
    wechatCircleView = view;
    // Passes the clicked view through so onViewClicked can switch on its id. The debouncing base
    // class filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWeichatfriend = Utils.findRequiredViewAsType(source, R.id.iv_weichatfriend, "field 'ivWeichatfriend'", ImageView.class);
    target.tvWeichatfriend = Utils.findRequiredViewAsType(source, R.id.tv_weichatfriend, "field 'tvWeichatfriend'", TextView.class);
    // Same pattern for the friend row; its listener also forwards to the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_weichatfriend, "field 'llWeichatfriend' and method 'onViewClicked'");
    target.llWeichatfriend = Utils.castView(view, R.id.ll_weichatfriend, "field 'llWeichatfriend'", LinearLayout.class);
    weichatfriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel view follows the same pattern; its id leads to the plain dismiss branch.
    view = Utils.findRequiredView(source, R.id.share_envelope_cancel, "field 'shareEnvelopeCancel' and method 'onViewClicked'");
    target.shareEnvelopeCancel = Utils.castView(view, R.id.share_envelope_cancel, "field 'shareEnvelopeCancel'", TextView.class);
    shareEnvelopeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The container is bound without a listener because the dialog only uses it for sizing.
    target.llShareEnvelope = Utils.findRequiredViewAsType(source, R.id.ll_share_envelope, "field 'llShareEnvelope'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGetEnvelopeDialog target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechatCircle = null;
    target.tvWechatCircle = null;
    target.llWechatCircle = null;
    target.ivWeichatfriend = null;
    target.tvWeichatfriend = null;
    target.llWeichatfriend = null;
    target.shareEnvelopeCancel = null;
    target.llShareEnvelope = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // dialog.
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    weichatfriendView.setOnClickListener(null);
    weichatfriendView = null;
    shareEnvelopeCancelView.setOnClickListener(null);
    shareEnvelopeCancelView = null;
  }
}
