/*
 * Binds AboutWXDialog's view fields by layout id and routes clicks on the copy-address text and
 * the close button to its onViewClicked. unbind later undoes both steps. Views that get a listener
 * are also kept in fields here, so unbind can still remove the listener after the dialog's own
 * fields are cleared.
 */
package com.ellevo.julyonline.common.view.dialog;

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

public class AboutWXDialog_ViewBinding implements Unbinder {
  private AboutWXDialog target;

  private View tvCopyAddressView;

  private View ibCloseView;

  /**
   * Looks views up in the dialog window's decor view, so the dialog's content must already be set
   * when this runs.
   */
  @UiThread
  public AboutWXDialog_ViewBinding(AboutWXDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWXDialog_ViewBinding(final AboutWXDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw with the quoted field description if the
    // id is absent from the layout or the view has another type.
    target.ivWxCode = Utils.findRequiredViewAsType(source, R.id.iv_wx_code, "field 'ivWxCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "field 'tvCopyAddress' and method 'onViewClicked'");
    target.tvCopyAddress = Utils.castView(view, R.id.tv_copy_address, "field 'tvCopyAddress'", TextView.class);
    tvCopyAddressView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tvAboutTitle'", TextView.class);
    target.llWxAbout = Utils.findRequiredViewAsType(source, R.id.ll_wx_about, "field 'llWxAbout'", LinearLayout.class);
    target.llQqAbout = Utils.findRequiredViewAsType(source, R.id.ll_qq_about, "field 'llQqAbout'", LinearLayout.class);
    target.llDialogContent = Utils.findRequiredViewAsType(source, R.id.ll_dialog_content, "field 'llDialogContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWXDialog target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWxCode = null;
    target.tvCopyAddress = null;
    target.ibClose = null;
    target.tvAboutTitle = null;
    target.llWxAbout = null;
    target.llQqAbout = null;
    target.llDialogContent = null;

    tvCopyAddressView.setOnClickListener(null);
    tvCopyAddressView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
