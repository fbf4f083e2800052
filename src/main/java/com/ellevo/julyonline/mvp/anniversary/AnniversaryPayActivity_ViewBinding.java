/*
 * Binds the views of an AnniversaryPayActivity layout to the activity's fields, sends clicks on
 * six of them to the activity's onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor searches the whole window, while the two-argument one searches under any given root.
 * Each view is found with ButterKnife's Utils, which throws if the id is missing or the view has
 * the wrong type, so the layout must contain every id used here. Clickable views are also kept in
 * this object's own fields so that unbind can remove their listeners after it has nulled the
 * activity's fields. unbind may run only once.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class AnniversaryPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private AnniversaryPayActivity target;

  /**
   * The six clickable views are kept here as well as on the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View checkZhifubaoView;
  private View checkWeixinView;
  private View checkFlowerView;
  private View anniversaryPayView;
  private View ivDeductionHintView;
  private View ivSelectDeductionView;

  @UiThread
  public AnniversaryPayActivity_ViewBinding(AnniversaryPayActivity target) {
    // The decor view is the window's root, so every id must be somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnniversaryPayActivity_ViewBinding(final AnniversaryPayActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which needs both a typed field and a
    // listener.
    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.alipayCheckStatus = Utils.findRequiredViewAsType(source, R.id.alipay_check_status, "field 'alipayCheckStatus'", ImageView.class);
    // Clickable views take two steps: findRequiredView returns the raw View used for the listener,
    // then castView checks its type for the field. The description string only appears in the
    // exception message when a step fails.
    view = Utils.findRequiredView(source, R.id.check_zhifubao, "field 'checkZhifubao' and method 'onViewClicked'");
    target.checkZhifubao = Utils.castView(view, R.id.check_zhifubao, "field 'checkZhifubao'", RelativeLayout.class);
    checkZhifubaoView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the previous one, so a fast double tap does not fire twice. All six views share
    // onViewClicked, so the activity must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weixinCheckStatus = Utils.findRequiredViewAsType(source, R.id.weixin_check_status, "field 'weixinCheckStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_weixin, "field 'checkWeixin' and method 'onViewClicked'");
    target.checkWeixin = Utils.castView(view, R.id.check_weixin, "field 'checkWeixin'", RelativeLayout.class);
    checkWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flowerStagingNum = Utils.findRequiredViewAsType(source, R.id.flower_staging_num, "field 'flowerStagingNum'", TextView.class);
    target.flowerCheckStatus = Utils.findRequiredViewAsType(source, R.id.flower_check_status, "field 'flowerCheckStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_flower, "field 'checkFlower' and method 'onViewClicked'");
    target.checkFlower = Utils.castView(view, R.id.check_flower, "field 'checkFlower'", RelativeLayout.class);
    checkFlowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anniversary_pay, "field 'anniversaryPay' and method 'onViewClicked'");
    target.anniversaryPay = Utils.castView(view, R.id.anniversary_pay, "field 'anniversaryPay'", TextView.class);
    anniversaryPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.balanceDeduction = Utils.findRequiredViewAsType(source, R.id.balance_deduction, "field 'balanceDeduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deduction_hint, "field 'ivDeductionHint' and method 'onViewClicked'");
    target.ivDeductionHint = Utils.castView(view, R.id.iv_deduction_hint, "field 'ivDeductionHint'", ImageView.class);
    ivDeductionHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.deductionedPrice = Utils.findRequiredViewAsType(source, R.id.deductioned_price, "field 'deductionedPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_deduction, "field 'ivSelectDeduction' and method 'onViewClicked'");
    target.ivSelectDeduction = Utils.castView(view, R.id.iv_select_deduction, "field 'ivSelectDeduction'", ImageView.class);
    ivSelectDeductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'llDeduction'", LinearLayout.class);
    target.cutRule = Utils.findRequiredViewAsType(source, R.id.cut_rule, "field 'cutRule'", TextView.class);
    target.cutPrice = Utils.findRequiredViewAsType(source, R.id.cut_price, "field 'cutPrice'", TextView.class);
    target.llFullCut = Utils.findRequiredViewAsType(source, R.id.ll_full_cut, "field 'llFullCut'", LinearLayout.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    // Bound as a plain View with no type check, unlike the other fields.
    target.viewDeductionMargin = Utils.findRequiredView(source, R.id.view_deduction_margin, "field 'viewDeductionMargin'");
    target.llAccountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'llAccountDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnniversaryPayActivity target = this.target;
    // A second call fails fast here instead of calling setOnClickListener on views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so an exception further down still leaves this
    // binder marked as cleared.
    this.target = null;

    target.toolBar = null;
    target.recyclerview = null;
    target.price = null;
    target.alipayCheckStatus = null;
    target.checkZhifubao = null;
    target.weixinCheckStatus = null;
    target.checkWeixin = null;
    target.flowerStagingNum = null;
    target.flowerCheckStatus = null;
    target.checkFlower = null;
    target.anniversaryPay = null;
    target.balanceDeduction = null;
    target.ivDeductionHint = null;
    target.deductionedPrice = null;
    target.ivSelectDeduction = null;
    target.llDeduction = null;
    target.cutRule = null;
    target.cutPrice = null;
    target.llFullCut = null;
    target.tvCourseNum = null;
    target.viewDeductionMargin = null;
    target.llAccountDetail = null;

    // Each listener captured the constructor's final target parameter, so removing the listeners
    // also drops the views' hold on the activity.
    checkZhifubaoView.setOnClickListener(null);
    checkZhifubaoView = null;
    checkWeixinView.setOnClickListener(null);
    checkWeixinView = null;
    checkFlowerView.setOnClickListener(null);
    checkFlowerView = null;
    anniversaryPayView.setOnClickListener(null);
    anniversaryPayView = null;
    ivDeductionHintView.setOnClickListener(null);
    ivDeductionHintView = null;
    ivSelectDeductionView.setOnClickListener(null);
    ivSelectDeductionView = null;
  }
}
