/*
 * Connects UseCouponActivity's annotated fields and its exchange click handler to the views of its
 * layout, then undoes that in unbind. The constructor looks up each view by id and stores it in
 * the activity's matching field. It holds the exchange button separately so unbind can remove its
 * listener later.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;

public class UseCouponActivity_ViewBinding implements Unbinder {
    private UseCouponActivity target;

    private View btnExchangeView;

    @UiThread
    public UseCouponActivity_ViewBinding(UseCouponActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UseCouponActivity_ViewBinding(final UseCouponActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        View view;
        // The button is both a field and a click source, so one lookup serves both, and the
        // description names both for the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onExchangeClick'");
        target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
        btnExchangeView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not send two
        // redeem requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExchangeClick();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.invalidRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_invalid, "field 'invalidRecyclerView'", RecyclerView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.emptyValid = Utils.findRequiredViewAsType(source, R.id.empty_valid, "field 'emptyValid'", TextView.class);
        target.boxCenterTips = Utils.findRequiredViewAsType(source, R.id.box_center_tips, "field 'boxCenterTips'", LinearLayout.class);
        target.emptyAll = Utils.findRequiredViewAsType(source, R.id.empty_all, "field 'emptyAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UseCouponActivity target = this.target;
        // A second unbind throws, because target was cleared to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnExchange = null;
        target.refreshLayout = null;
        target.recyclerview = null;
        target.invalidRecyclerView = null;
        target.etCode = null;
        target.emptyValid = null;
        target.boxCenterTips = null;
        target.emptyAll = null;

        // The listener is removed because it refers to the activity through target.
        btnExchangeView.setOnClickListener(null);
        btnExchangeView = null;
    }
}
