/*
 * Attaches a SafeBindSureDialog to its views. Fifteen row views are looked up by id and stored in
 * the dialog's fields: a text view, a plain view and a container each for phone, email, WeChat,
 * Weibo and QQ. The hint text and the two buttons are stored the same way. Only cancel and sure
 * get click listeners, both forwarding to the dialog's onViewClicked, and those two views are kept
 * here so unbind can detach them. unbind runs once, clearing the fields and listeners; a second
 * call throws.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SafeBindSureDialog_ViewBinding implements Unbinder {
  private SafeBindSureDialog target;

  private View view2131297642;

  private View view2131297791;

  @UiThread
  public SafeBindSureDialog_ViewBinding(SafeBindSureDialog target) {
    // Builds from the window's decor view, so the content must already be set; the dialog's own
    // ButterKnife.bind call passes its inflated root to the two-argument constructor instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeBindSureDialog_ViewBinding(final SafeBindSureDialog target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The plain row views need no cast, so findRequiredView is used directly; a missing id still
    // throws.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.viewEmail = Utils.findRequiredView(source, R.id.view_email, "field 'viewEmail'");
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.viewWechat = Utils.findRequiredView(source, R.id.view_wechat, "field 'viewWechat'");
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tvSina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'tvSina'", TextView.class);
    target.viewSina = Utils.findRequiredView(source, R.id.view_sina, "field 'viewSina'");
    target.llSina = Utils.findRequiredViewAsType(source, R.id.ll_sina, "field 'llSina'", LinearLayout.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.viewQq = Utils.findRequiredView(source, R.id.view_qq, "field 'viewQq'");
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297642 = view;
    // Debounced, so a fast double tap on cancel does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last, yet it is the first field setPersonalData writes. It is ready in time because
    // binding finishes inside the dialog's constructor.
    target.bindTypeHint = Utils.findRequiredViewAsType(source, R.id.bind_type_hint, "field 'bindTypeHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeBindSureDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.viewPhone = null;
    target.llPhone = null;
    target.tvEmail = null;
    target.viewEmail = null;
    target.llEmail = null;
    target.tvWechat = null;
    target.viewWechat = null;
    target.llWechat = null;
    target.tvSina = null;
    target.viewSina = null;
    target.llSina = null;
    target.tvQq = null;
    target.viewQq = null;
    target.llQq = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.bindTypeHint = null;

    // Only the two buttons received listeners, so only they are detached; the row views never had
    // one.
    view2131297642.setOnClickListener(null);
    view2131297642 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
  }
}
