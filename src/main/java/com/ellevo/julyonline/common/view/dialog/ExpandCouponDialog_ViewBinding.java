/*
 * Connects ExpandCouponDialog's fields to the views of its layout and wires its close button to
 * onViewClicked. The two-argument constructor looks up each id in source and casts it to the
 * field's type. unbind later nulls those fields and detaches the click listener. Each instance can
 * be unbound only once.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class ExpandCouponDialog_ViewBinding implements Unbinder {
    private ExpandCouponDialog target;

    /**
     * The close button is kept so unbind can remove the listener set on it.
     */
    private View ibCloseView;

    @UiThread
    public ExpandCouponDialog_ViewBinding(ExpandCouponDialog target) {
        // Looks up views under the dialog window's decor view, so the dialog's content view must
        // already be set when this form is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpandCouponDialog_ViewBinding(final ExpandCouponDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type. The message text names the field it was looking for.
        target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
        target.expireTime = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'expireTime'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ArcWaveView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.boxBottom = Utils.findRequiredViewAsType(source, R.id.box_bottom, "field 'boxBottom'", LinearLayout.class);
        target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        ibCloseView = view;
        // DebouncingOnClickListener drops further clicks until it is re-enabled on the main
        // thread, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Every other field is looked up the same way, including llExpand, even though no listener
        // is attached to it.
        target.expandShare = Utils.findRequiredViewAsType(source, R.id.expand_share, "field 'expandShare'", TextView.class);
        target.expandTime = Utils.findRequiredViewAsType(source, R.id.expand_time, "field 'expandTime'", TextView.class);
        target.expireTime2 = Utils.findRequiredViewAsType(source, R.id.expire_time2, "field 'expireTime2'", TextView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.llExpand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
        target.limitAmount = Utils.findRequiredViewAsType(source, R.id.limit_amount, "field 'limitAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpandCouponDialog target = this.target;
        // target doubles as the "still bound" flag. A second unbind finds it null and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponType = null;
        target.expireTime = null;
        target.amount = null;
        target.wave = null;
        target.description = null;
        target.status = null;
        target.boxBottom = null;
        target.box = null;
        target.ibClose = null;
        target.expandShare = null;
        target.expandTime = null;
        target.expireTime2 = null;
        target.llCoupon = null;
        target.llExpand = null;
        target.limitAmount = null;

        // The listener is removed from the view so the view no longer points back to the dialog
        // through the anonymous click handler.
        ibCloseView.setOnClickListener(null);
        ibCloseView = null;
    }
}
