/*
 * Wires DepositOrderActivity to its layout through ButterKnife. The constructor looks up each view
 * by id and stores it in the activity's fields. For the four clickable views it also keeps the
 * view in a field of its own and attaches a debouncing listener that forwards to onViewClicked.
 * unbind clears the activity fields and detaches those listeners, and it can run only once.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DepositOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DepositOrderActivity target;

  /**
   * This field and the three below keep the clickable views so unbind can remove their click
   * listeners after the activity fields are cleared.
   */
  private View view2131296474;

  private View view2131296473;

  private View view2131296599;

  private View view2131296471;

  @UiThread
  public DepositOrderActivity_ViewBinding(DepositOrderActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositOrderActivity_ViewBinding(final DepositOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time when the id is missing from the layout, and the field
    // name in the message shows which one.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.orderno = Utils.findRequiredViewAsType(source, R.id.orderno, "field 'orderno'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.depositCourseTitle = Utils.findRequiredViewAsType(source, R.id.deposit_course_title, "field 'depositCourseTitle'", TextView.class);
    target.depositCourseDescription = Utils.findRequiredViewAsType(source, R.id.deposit_course_description, "field 'depositCourseDescription'", TextView.class);
    target.depositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPrice'", TextView.class);
    // Found as a plain View first, so the same object can be cast into the field, kept for unbind,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.check_zhifubao, "field 'checkZhifubao' and method 'onViewClicked'");
    target.checkZhifubao = Utils.castView(view, R.id.check_zhifubao, "field 'checkZhifubao'", RelativeLayout.class);
    view2131296474 = view;
    // ButterKnife's debouncing listener drops a second click that comes before the first has been
    // handled, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_weixin, "field 'checkWeixin' and method 'onViewClicked'");
    target.checkWeixin = Utils.castView(view, R.id.check_weixin, "field 'checkWeixin'", RelativeLayout.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_pay, "field 'depositPay' and method 'onViewClicked'");
    target.depositPay = Utils.castView(view, R.id.deposit_pay, "field 'depositPay'", TextView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.alipayCheckStatus = Utils.findRequiredViewAsType(source, R.id.alipay_check_status, "field 'alipayCheckStatus'", ImageView.class);
    target.weixinCheckStatus = Utils.findRequiredViewAsType(source, R.id.weixin_check_status, "field 'weixinCheckStatus'", ImageView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    // check_noback is bound last; its clicks toggle whether the pay button is enabled.
    view = Utils.findRequiredView(source, R.id.check_noback, "field 'checkNoBack' and method 'onViewClicked'");
    target.checkNoBack = Utils.castView(view, R.id.check_noback, "field 'checkNoBack'", ImageView.class);
    view2131296471 = view;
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
    DepositOrderActivity target = this.target;
    // Throws on a second call, after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call fails right away instead of running
    // the clearing again.
    this.target = null;

    target.toolBar = null;
    target.orderno = null;
    target.ivCover = null;
    target.depositCourseTitle = null;
    target.depositCourseDescription = null;
    target.depositPrice = null;
    target.checkZhifubao = null;
    target.checkWeixin = null;
    target.depositPay = null;
    target.toolbarTitle = null;
    target.alipayCheckStatus = null;
    target.weixinCheckStatus = null;
    target.totalPrice = null;
    target.checkNoBack = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // stored view is cleared.
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
