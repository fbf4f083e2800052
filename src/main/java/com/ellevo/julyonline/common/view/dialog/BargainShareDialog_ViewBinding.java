/*
 * Connects the share dialog's layout to its fields and sends taps on both the WeChat icon and the
 * cancel text to the single onViewClicked(View), which tells them apart by id. Views come from the
 * window decor view or from a given root, and unbind reverses every field assignment and listener.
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

public class BargainShareDialog_ViewBinding implements Unbinder {
  private BargainShareDialog target;

  private View ivShareWxView;

  private View bargainShareCancelView;

  @UiThread
  public BargainShareDialog_ViewBinding(BargainShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainShareDialog_ViewBinding(final BargainShareDialog target, View source) {
    this.target = target;

    target.bargainShareTitle = Utils.findRequiredViewAsType(source, R.id.bargain_share_title, "field 'bargainShareTitle'", TextView.class);
    target.bargainShareNumber = Utils.findRequiredViewAsType(source, R.id.bargain_share_number, "field 'bargainShareNumber'", TextView.class);
    View view;
    // Required lookups throw when the id is missing, so the dialog cannot be built on a half-bound
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_share_wx, "field 'ivShareWx' and method 'onViewClicked'");
    target.ivShareWx = Utils.castView(view, R.id.iv_share_wx, "field 'ivShareWx'", ImageView.class);
    ivShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so the target can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bargain_share_cancel, "field 'bargainShareCancel' and method 'onViewClicked'");
    target.bargainShareCancel = Utils.castView(view, R.id.bargain_share_cancel, "field 'bargainShareCancel'", TextView.class);
    bargainShareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // initView reads this container's layout params right after binding, so the layout must
    // provide it.
    target.llBargainShare = Utils.findRequiredViewAsType(source, R.id.ll_bargain_share, "field 'llBargainShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bargainShareTitle = null;
    target.bargainShareNumber = null;
    target.ivShareWx = null;
    target.bargainShareCancel = null;
    target.llBargainShare = null;

    // Listeners are cleared through the saved views because the target's fields were nulled just
    // above.
    ivShareWxView.setOnClickListener(null);
    ivShareWxView = null;
    bargainShareCancelView.setOnClickListener(null);
    bargainShareCancelView = null;
  }
}
