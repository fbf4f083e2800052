/*
 * Connects the view fields of MyOrderViewHolder to the views of an order row, and later
 * disconnects them. The constructor looks up each field's view by id under source, checks it
 * against the expected type and keeps the holder as target. unbind nulls those same fields and
 * drops target, so the two must run in that order and unbind only once. The quoted field names
 * appear in the error message when a lookup fails.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class MyOrderViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is null after unbind, which is also how a second unbind is
     * detected.
     */
    private MyOrderViewHolder target;

    @UiThread
    public MyOrderViewHolder_ViewBinding(MyOrderViewHolder target, View source) {
        this.target = target;

        target.orderno = Utils.findRequiredViewAsType(source, R.id.orderno, "field 'orderno'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.sumup = Utils.findRequiredViewAsType(source, R.id.sumup, "field 'sumup'", TextView.class);
        target.couponDiscount = Utils.findRequiredViewAsType(source, R.id.coupon_discount, "field 'couponDiscount'", TextView.class);
        target.trueprice = Utils.findRequiredViewAsType(source, R.id.trueprice, "field 'trueprice'", TextView.class);
        target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", Button.class);
        target.boxPay = Utils.findRequiredViewAsType(source, R.id.box_pay, "field 'boxPay'", LinearLayout.class);
        // GroupJoinView is looked up and cast the same way as the platform widgets, so the layout
        // must declare that exact view type under this id.
        target.groupJoinView = Utils.findRequiredViewAsType(source, R.id.groupJoinView, "field 'groupJoinView'", GroupJoinView.class);
        target.ll_bottomstatus = Utils.findRequiredViewAsType(source, R.id.ll_bottomstatus, "field 'll_bottomstatus'", LinearLayout.class);
        target.cancel_order = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancel_order'", Button.class);
        target.orders_balance_price = Utils.findRequiredViewAsType(source, R.id.orders_balance_price, "field 'orders_balance_price'", TextView.class);
        target.ll_orders_balance = Utils.findRequiredViewAsType(source, R.id.ll_orders_balance, "field 'll_orders_balance'", LinearLayout.class);
        target.depositPrice = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPrice'", TextView.class);
        target.llEarnest = Utils.findRequiredViewAsType(source, R.id.ll_earnest, "field 'llEarnest'", LinearLayout.class);
        target.reductionType = Utils.findRequiredViewAsType(source, R.id.reduction_type, "field 'reductionType'", TextView.class);
        target.reductionPrice = Utils.findRequiredViewAsType(source, R.id.reduction_price, "field 'reductionPrice'", TextView.class);
        target.llFullReduction = Utils.findRequiredViewAsType(source, R.id.ll_full_reduction, "field 'llFullReduction'", LinearLayout.class);
        target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
        target.depositEnd = Utils.findRequiredViewAsType(source, R.id.deposit_end, "field 'depositEnd'", TextView.class);
        target.anniversaryHint = Utils.findRequiredViewAsType(source, R.id.anniversary_hint, "field 'anniversaryHint'", TextView.class);
        target.needPayEnd = Utils.findRequiredViewAsType(source, R.id.need_pay_end, "field 'needPayEnd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderViewHolder target = this.target;
        // A repeated call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view reference is dropped so the holder no longer keeps the row's views. A setData
        // call after this would find null fields.
        target.orderno = null;
        target.status = null;
        target.recyclerview = null;
        target.sumup = null;
        target.couponDiscount = null;
        target.trueprice = null;
        target.pay = null;
        target.boxPay = null;
        target.groupJoinView = null;
        target.ll_bottomstatus = null;
        target.cancel_order = null;
        target.orders_balance_price = null;
        target.ll_orders_balance = null;
        target.depositPrice = null;
        target.llEarnest = null;
        target.reductionType = null;
        target.reductionPrice = null;
        target.llFullReduction = null;
        target.llDeposit = null;
        target.depositEnd = null;
        target.anniversaryHint = null;
        target.needPayEnd = null;
    }
}
