/*
 * Wires the sign-up activity's views to its fields and attaches debounced click handlers for
 * submit and for the two deduction icons. The constructor resolves every required view from a root
 * view; the one-argument form uses the activity's decor view as that root. The three clickable
 * views are also held here, so unbind() can remove their listeners after it has nulled the
 * activity's fields. Each binding instance supports one unbind() call.
 */
package com.ellevo.julyonline.mvp.coursesignup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PayOptionView;

public class CoursesSignUpActivity_ViewBinding implements Unbinder {
  private CoursesSignUpActivity target;

  /**
   * Kept separately from the activity fields, because unbind() nulls those fields before it
   * detaches the listeners.
   */
  private View submitClickedView;
  private View deductionHintClickedView;
  private View selectDeductionClickedView;

  @UiThread
  public CoursesSignUpActivity_ViewBinding(CoursesSignUpActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesSignUpActivity_ViewBinding(final CoursesSignUpActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Typed only as View, with no cast, because the field needs no specific widget type.
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    View view;
    // Finding the view first and casting it afterwards lets a failure message name both the field
    // and the click method bound to that id.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitCLick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickedView = view;
    // The debouncing listener drops further clicks until the main thread has run again, so a fast
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitCLick();
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
    target.balanceDeduction = Utils.findRequiredViewAsType(source, R.id.balance_deduction, "field 'balanceDeduction'", TextView.class);
    // This icon and the select-deduction icon share onViewClicked; the activity receives the
    // clicked view and has to tell the two apart.
    view = Utils.findRequiredView(source, R.id.iv_deduction_hint, "field 'ivDeductionHint' and method 'onViewClicked'");
    target.ivDeductionHint = Utils.castView(view, R.id.iv_deduction_hint, "field 'ivDeductionHint'", ImageView.class);
    deductionHintClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deductionedPrice = Utils.findRequiredViewAsType(source, R.id.deductioned_price, "field 'deductionedPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_deduction, "field 'ivSelectDeduction' and method 'onViewClicked'");
    target.ivSelectDeduction = Utils.castView(view, R.id.iv_select_deduction, "field 'ivSelectDeduction'", ImageView.class);
    selectDeductionClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'llDeduction'", LinearLayout.class);
    target.viewFullCut = Utils.findRequiredView(source, R.id.view_full_cut, "field 'viewFullCut'");
    target.cutRule = Utils.findRequiredViewAsType(source, R.id.cut_rule, "field 'cutRule'", TextView.class);
    target.cutPrice = Utils.findRequiredViewAsType(source, R.id.cut_price, "field 'cutPrice'", TextView.class);
    target.llFullCut = Utils.findRequiredViewAsType(source, R.id.ll_full_cut, "field 'llFullCut'", LinearLayout.class);
    target.payOptionView = Utils.findRequiredViewAsType(source, R.id.payOptionView, "field 'payOptionView'", PayOptionView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.llAccountDetail = Utils.findRequiredViewAsType(source, R.id.ll_account_detail, "field 'llAccountDetail'", LinearLayout.class);
    target.payHint = Utils.findRequiredViewAsType(source, R.id.pay_hint, "field 'payHint'", TextView.class);
    target.llCourseNum = Utils.findRequiredViewAsType(source, R.id.ll_course_num, "field 'llCourseNum'", LinearLayout.class);
    target.viewDeductionMargin = Utils.findRequiredView(source, R.id.view_deduction_margin, "field 'viewDeductionMargin'");
    // The field name does not match its layout id here; the id is activity_course_sign_up_loading.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_course_sign_up_loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesSignUpActivity target = this.target;
    // Guards against a second unbind(), which would otherwise hit the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBar = null;
    target.empty = null;
    target.name = null;
    target.phone = null;
    target.qq = null;
    target.arrow = null;
    target.detail = null;
    target.recyclerview = null;
    target.dividerBottom = null;
    target.price = null;
    target.submit = null;
    target.bottomBar = null;
    target.balanceDeduction = null;
    target.ivDeductionHint = null;
    target.deductionedPrice = null;
    target.ivSelectDeduction = null;
    target.llDeduction = null;
    target.viewFullCut = null;
    target.cutRule = null;
    target.cutPrice = null;
    target.llFullCut = null;
    target.payOptionView = null;
    target.tvCourseNum = null;
    target.llAccountDetail = null;
    target.payHint = null;
    target.llCourseNum = null;
    target.viewDeductionMargin = null;
    target.loadingLayout = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity as their
    // target.
    submitClickedView.setOnClickListener(null);
    submitClickedView = null;
    deductionHintClickedView.setOnClickListener(null);
    deductionHintClickedView = null;
    selectDeductionClickedView.setOnClickListener(null);
    selectDeductionClickedView = null;
  }
}
