/*
 * Connects AccountMoneyActivity's view fields and click methods to the views in its layout, and
 * undoes that in unbind. The two-argument constructor finds each view id under source, casts it to
 * the field's type and assigns it to the target. For the four clickable views it also keeps the
 * view in a field and sets a listener that calls the matching activity method. unbind can run only
 * once: it nulls the target's fields and removes the four listeners, so the views stop holding the
 * activity.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;

public class AccountMoneyActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, which is how a second unbind call is
     * detected.
     */
    private AccountMoneyActivity target;

    /**
     * Each of these four fields holds one clicked view (ib_back, cost_detail, ll_confirm_money,
     * tv_cost) and is kept only so unbind can remove its listener.
     */
    private View view2131296807;
    private View view2131296544;
    private View view2131297035;
    private View view2131297662;

    @UiThread
    public AccountMoneyActivity_ViewBinding(AccountMoneyActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountMoneyActivity_ViewBinding(final AccountMoneyActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing. The description names both the field and the method, so the
        // error message shows which binding failed.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'back'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
        view2131296807 = view;
        // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick
        // double tap calls back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cost_detail, "field 'cost_detail' and method 'goToDetail'");
        target.cost_detail = Utils.castView(view, R.id.cost_detail, "field 'cost_detail'", TextView.class);
        view2131296544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToDetail(p0);
            }
        });
        // Views with no click method are found and cast in one step.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_confirm_money = Utils.findRequiredViewAsType(source, R.id.tv_confirm_money, "field 'tv_confirm_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_confirm_money, "field 'll_confirm_money' and method 'gotoConfirm'");
        target.ll_confirm_money = Utils.castView(view, R.id.ll_confirm_money, "field 'll_confirm_money'", LinearLayout.class);
        view2131297035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoConfirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cost, "field 'tv_cost' and method 'withdraw'");
        target.tv_cost = Utils.castView(view, R.id.tv_cost, "field 'tv_cost'", TextView.class);
        view2131297662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdraw(p0);
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LoadMoreScrollView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.scrollRecy = Utils.findRequiredViewAsType(source, R.id.scrollRecy, "field 'scrollRecy'", ScrollRecycleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountMoneyActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back = null;
        target.cost_detail = null;
        target.recyclerview = null;
        target.tv_confirm_money = null;
        target.ll_confirm_money = null;
        target.tv_cost = null;
        target.tv_money = null;
        target.scrollView = null;
        target.loadingLayout = null;
        target.ll_empty = null;
        target.scrollRecy = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131297035.setOnClickListener(null);
        view2131297035 = null;
        view2131297662.setOnClickListener(null);
        view2131297662 = null;
    }
}
