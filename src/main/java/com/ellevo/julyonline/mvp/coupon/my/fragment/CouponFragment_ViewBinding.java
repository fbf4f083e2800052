/*
 * Connects CouponFragment's fields to their views in the inflated layout and routes taps on the
 * exchange button to onExchangeClick through ButterKnife's debouncing click listener. unbind
 * reverses this: it nulls the four view fields and removes the click listener. It can be called
 * only once per binding.
 */
package com.ellevo.julyonline.mvp.coupon.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    /**
     * Holds the exchange button so unbind can remove its click listener after the fragment's field
     * has been nulled.
     */
    private View view2131296423;

    @UiThread
    public CouponFragment_ViewBinding(final CouponFragment target, View source) {
        this.target = target;

        View view;
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // A single lookup serves both the button field and the click binding.
        view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onExchangeClick'");
        target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExchangeClick();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", BaseRecyclerView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        // A second unbind fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.btnExchange = null;
        target.recyclerview = null;
        target.ivClear = null;

        // Removing the listener drops its reference to the fragment held by the button.
        view2131296423.setOnClickListener(null);
        view2131296423 = null;

    }
}
