/*
 * Finds the seven child views of a compose coupon row by ID and stores them in
 * CouponComposeViewHolder's fields. unbind then drops the holder reference and nulls those same
 * fields.
 */
package com.ellevo.julyonline.mvp.coupon.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class CouponComposeViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private CouponComposeViewHolder target;

    @UiThread
    public CouponComposeViewHolder_ViewBinding(CouponComposeViewHolder target, View source) {
        this.target = target;


        // Every lookup is required, so the row layout must contain all seven IDs with matching
        // widget types, or construction throws.
        target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'",TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'",TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'",ImageView.class);
        target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'",ArcWaveView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'",TextView.class);
        target.boxBottom = Utils.findRequiredViewAsType(source, R.id.box_bottom, "field 'boxBottom'",LinearLayout.class);
        target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'",LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CouponComposeViewHolder myCouponViewHolder = target;
        if (myCouponViewHolder == null) {
            // A second call throws instead of nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        // Works through the local copy because target was already cleared above.
        myCouponViewHolder.couponType = null;
        myCouponViewHolder.amount = null;
        myCouponViewHolder.check = null;
        myCouponViewHolder.wave = null;
        myCouponViewHolder.description = null;
        myCouponViewHolder.boxBottom = null;
        myCouponViewHolder.box = null;

    }
}
