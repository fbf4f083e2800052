/*
 * Binds the activity's annotated fields to views in its layout and connects four clickable views
 * to its single onViewClicked handler. The constructor looks each id up under a root view and
 * stores the result in the target's fields; for the clickable ones it also installs a debouncing
 * click listener and keeps the view. unbind clears the fields and removes those listeners, and it
 * can run only once per binding.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.PayOptionView;
import com.makeramen.roundedimageview.RoundedImageView;

public class DepositSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the guard against a second call.
   */
  private DepositSignUpActivity target;

  /**
   * These four views are held only so that unbind can detach their click listeners.
   */
  private View depositOrderSureView;
  private View ivDeductionHintView;
  private View ivSelectDeductionView;
  private View checkNobackView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public DepositSignUpActivity_ViewBinding(DepositSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an error naming the field when the id is missing or the view has
   * the wrong type, so a layout mismatch fails at bind time rather than later.
   */
  @UiThread
  public DepositSignUpActivity_ViewBinding(final DepositSignUpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.depositCourseTitle = Utils.findRequiredViewAsType(source, R.id.deposit_course_title, "field 'depositCourseTitle'", TextView.class);
    target.depositCourseDescription = Utils.findRequiredViewAsType(source, R.id.deposit_course_description, "field 'depositCourseDescription'", TextView.class);
    target.depositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPrice'", TextView.class);
    // Clickable views are fetched and cast in two steps so that the untyped View can be kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.deposit_order_sure, "field 'depositOrderSure' and method 'onViewClicked'");
    target.depositOrderSure = Utils.castView(view, R.id.deposit_order_sure, "field 'depositOrderSure'", TextView.class);
    depositOrderSureView = view;
    // ButterKnife's debouncing listener drops extra clicks that follow an accepted one too
    // quickly, so one tap produces at most one onViewClicked call; this matters for the order
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.depositTotalPrice = Utils.findRequiredViewAsType(source, R.id.deposit_total_price, "field 'depositTotalPrice'", TextView.class);
    target.balanceDeduction = Utils.findRequiredViewAsType(source, R.id.balance_deduction, "field 'balanceDeduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deduction_hint, "field 'ivDeductionHint' and method 'onViewClicked'");
    target.ivDeductionHint = Utils.castView(view, R.id.iv_deduction_hint, "field 'ivDeductionHint'", ImageView.class);
    ivDeductionHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAccountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'llAccountDetail'", LinearLayout.class);
    target.deductionedPrice = Utils.findRequiredViewAsType(source, R.id.deductioned_price, "field 'deductionedPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_deduction, "field 'ivSelectDeduction' and method 'onViewClicked'");
    target.ivSelectDeduction = Utils.castView(view, R.id.iv_select_deduction, "field 'ivSelectDeduction'", ImageView.class);
    ivSelectDeductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'llDeduction'", LinearLayout.class);
    target.cutRule = Utils.findRequiredViewAsType(source, R.id.cut_rule, "field 'cutRule'", TextView.class);
    target.cutPrice = Utils.findRequiredViewAsType(source, R.id.cut_price, "field 'cutPrice'", TextView.class);
    target.llFullCut = Utils.findRequiredViewAsType(source, R.id.ll_full_cut, "field 'llFullCut'", LinearLayout.class);
    target.payOptionView = Utils.findRequiredViewAsType(source, R.id.payOptionView, "field 'payOptionView'", PayOptionView.class);
    target.tailData = Utils.findRequiredViewAsType(source, R.id.tail_data, "field 'tailData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_noback, "field 'checkNoback' and method 'onViewClicked'");
    target.checkNoback = Utils.castView(view, R.id.check_noback, "field 'checkNoback'", ImageView.class);
    checkNobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, because the activity field's type is View.
    target.viewDeductionMargin = Utils.findRequiredView(source, R.id.view_deduction_margin, "field 'viewDeductionMargin'");
    target.llDepositRule = Utils.findRequiredViewAsType(source, R.id.ll_deposit_rule, "field 'llDepositRule'", LinearLayout.class);
  }

  /**
   * The stored target is read and cleared first, so a second call throws instead of touching
   * released fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    DepositSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
    target.ivCover = null;
    target.depositCourseTitle = null;
    target.depositCourseDescription = null;
    target.depositPrice = null;
    target.depositOrderSure = null;
    target.depositTotalPrice = null;
    target.balanceDeduction = null;
    target.ivDeductionHint = null;
    target.llAccountDetail = null;
    target.deductionedPrice = null;
    target.ivSelectDeduction = null;
    target.llDeduction = null;
    target.cutRule = null;
    target.cutPrice = null;
    target.llFullCut = null;
    target.payOptionView = null;
    target.tailData = null;
    target.checkNoback = null;
    target.viewDeductionMargin = null;
    target.llDepositRule = null;

    // Removing the listeners stops the views from holding callbacks into the destroyed activity.
    depositOrderSureView.setOnClickListener(null);
    depositOrderSureView = null;
    ivDeductionHintView.setOnClickListener(null);
    ivDeductionHintView = null;
    ivSelectDeductionView.setOnClickListener(null);
    ivSelectDeductionView = null;
    checkNobackView.setOnClickListener(null);
    checkNobackView = null;
  }
}
