/*
 * Binds the compose fragment's price label, coupon list and compose button, and routes button
 * clicks to onViewClicked through a DebouncingOnClickListener. unbind clears the three fields and
 * detaches that listener, and it may run only once.
 */
package com.ellevo.julyonline.mvp.coupon.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class CouponComposeFragment_ViewBinding implements Unbinder {
    private CouponComposeFragment target;

    /**
     * Kept apart from target.tvCompose so that unbind can still remove the click listener after
     * the fields are nulled.
     */
    private View tvComposeView;

    @UiThread
    public CouponComposeFragment_ViewBinding(final CouponComposeFragment target, View source) {
        this.target = target;

        target.composePrice = Utils.findRequiredViewAsType(source, R.id.compose_price, "field 'composePrice'", TextView.class);
        target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
        View view;
        // Found as a plain View first, so the same instance can be cast into the field and also
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_compose, "field 'tvCompose' and method 'onViewClicked'");
        target.tvCompose = Utils.castView(view, R.id.tv_compose, "field 'tvCompose'", TextView.class);
        tvComposeView = view;
        // The debouncing wrapper ignores rapid repeat clicks, which limits duplicate compose
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponComposeFragment couponComposeFragment = target;
        if (couponComposeFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        couponComposeFragment.composePrice = null;
        couponComposeFragment.rvCoupons = null;
        couponComposeFragment.tvCompose = null;

        // Removing the listener drops the anonymous class's captured reference to the fragment.
        tvComposeView.setOnClickListener(null);
        tvComposeView = null;


    }
}
