/*
 * Binds eleven views of a dialog's layout onto its fields and routes clicks on four of them to the
 * dialog's onViewClicked. The constructor looks each view up by ID under a root view and casts it
 * to the field's type. It keeps a private reference to every view it gives a listener. unbind
 * later uses those references to detach the listeners and clears the dialog's fields. Construction
 * and unbind each happen once, on the UI thread, with unbind after construction.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

/**
 * Holds the dialog until unbind sets it to null, which is how a second unbind is detected.
 */
public class SingleBuyDialog_ViewBinding implements Unbinder {
  private SingleBuyDialog target;

  /**
   * These four references exist only so unbind can remove the listeners, because the dialog's own
   * fields are nulled before that happens.
   */
  private View checkZhifubaoViewRef;
  private View checkWeixinViewRef;
  private View sureSingleBuyViewRef;
  private View ibCloseViewRef;

  @UiThread
  public SingleBuyDialog_ViewBinding(SingleBuyDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleBuyDialog_ViewBinding(final SingleBuyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.dialogSinglePrice = Utils.findRequiredViewAsType(source, R.id.dialog_single_price, "field 'dialogSinglePrice'", TextView.class);
    target.dialogCourseName = Utils.findRequiredViewAsType(source, R.id.dialog_course_name, "field 'dialogCourseName'", TextView.class);
    target.dialogCoursePeriod = Utils.findRequiredViewAsType(source, R.id.dialog_course_period, "field 'dialogCoursePeriod'", TextView.class);
    target.logoZhifubao = Utils.findRequiredViewAsType(source, R.id.logo_zhifubao, "field 'logoZhifubao'", ImageView.class);
    target.alipayCheckStatus = Utils.findRequiredViewAsType(source, R.id.alipay_check_status, "field 'alipayCheckStatus'", ImageView.class);
    // The view is looked up once and reused for both the field and the listener, so both refer to
    // the same object.
    view = Utils.findRequiredView(source, R.id.check_zhifubao, "field 'checkZhifubao' and method 'onViewClicked'");
    target.checkZhifubao = Utils.castView(view, R.id.check_zhifubao, "field 'checkZhifubao'", RelativeLayout.class);
    checkZhifubaoViewRef = view;
    // The debounced listener ignores a repeat tap that arrives too soon after the previous one. It
    // passes the tapped view on, so onViewClicked can branch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logoWeixin = Utils.findRequiredViewAsType(source, R.id.logo_weixin, "field 'logoWeixin'", ImageView.class);
    target.weixinCheckStatus = Utils.findRequiredViewAsType(source, R.id.weixin_check_status, "field 'weixinCheckStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_weixin, "field 'checkWeixin' and method 'onViewClicked'");
    target.checkWeixin = Utils.castView(view, R.id.check_weixin, "field 'checkWeixin'", RelativeLayout.class);
    checkWeixinViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_single_buy, "field 'sureSingleBuy' and method 'onViewClicked'");
    target.sureSingleBuy = Utils.castView(view, R.id.sure_single_buy, "field 'sureSingleBuy'", TextView.class);
    sureSingleBuyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseViewRef = view;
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
    SingleBuyDialog target = this.target;
    // A second call throws instead of silently doing nothing, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogSinglePrice = null;
    target.dialogCourseName = null;
    target.dialogCoursePeriod = null;
    target.logoZhifubao = null;
    target.alipayCheckStatus = null;
    target.checkZhifubao = null;
    target.logoWeixin = null;
    target.weixinCheckStatus = null;
    target.checkWeixin = null;
    target.sureSingleBuy = null;
    target.ibClose = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the dialog reachable.
    checkZhifubaoViewRef.setOnClickListener(null);
    checkZhifubaoViewRef = null;
    checkWeixinViewRef.setOnClickListener(null);
    checkWeixinViewRef = null;
    sureSingleBuyViewRef.setOnClickListener(null);
    sureSingleBuyViewRef = null;
    ibCloseViewRef.setOnClickListener(null);
    ibCloseViewRef = null;
  }
}
