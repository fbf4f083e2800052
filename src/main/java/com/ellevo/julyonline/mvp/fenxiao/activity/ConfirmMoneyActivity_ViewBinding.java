/*
 * Binds ConfirmMoneyActivity's six view fields to its layout and sends clicks on ib_back to
 * back(), then reverses both in unbind. Each lookup fails with an exception naming the field or
 * method if the view is missing or has another type. unbind may be called only once.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

public class ConfirmMoneyActivity_ViewBinding implements Unbinder {
    private ConfirmMoneyActivity target;

    /**
     * Holds the ib_back view only so unbind can remove its listener; the activity has no field for
     * it.
     */
    private View view2131296807;

    @UiThread
    public ConfirmMoneyActivity_ViewBinding(ConfirmMoneyActivity target) {
        // The decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmMoneyActivity_ViewBinding(final ConfirmMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_res = Utils.findRequiredViewAsType(source, R.id.tv_res, "field 'tv_res'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", ScrollRecycleView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LoadMoreScrollView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // The description names only the method, because ib_back is bound for clicks and not to a
        // field.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
        view2131296807 = view;
        // The debouncing listener ignores clicks in rapid succession, so back runs once per quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ConfirmMoneyActivity target = this.target;
        // Once target is null, a repeated unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_money = null;
        target.tv_res = null;
        target.recyclerview = null;
        target.scrollView = null;
        target.loadingLayout = null;
        target.tv_empty = null;

        // Removing the listener drops its reference to the activity.
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
    }
}
