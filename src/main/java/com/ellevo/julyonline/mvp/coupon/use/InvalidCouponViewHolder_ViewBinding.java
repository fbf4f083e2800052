/*
 * Fills the nine view fields of an InvalidCouponViewHolder by looking up their IDs in the row
 * view. Each lookup is a required one, so a layout missing any of these IDs fails while binding
 * instead of leaving a null field. unbind nulls every field and clears the stored target, and a
 * second call throws.
 */
package com.ellevo.julyonline.mvp.coupon.use;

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

public class InvalidCouponViewHolder_ViewBinding implements Unbinder {
    private InvalidCouponViewHolder target;

    @UiThread
    public InvalidCouponViewHolder_ViewBinding(InvalidCouponViewHolder target, View source) {
        this.target = target;

        // The type-checked lookup also fails if a view with this ID is not of the expected class.
        target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
        target.expireTime = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'expireTime'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
        target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", ArcWaveView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.boxBottom = Utils.findRequiredViewAsType(source, R.id.box_bottom, "field 'boxBottom'", LinearLayout.class);
        target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvalidCouponViewHolder target = this.target;
        // Because target is cleared just below, a repeated unbind is detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is cleared here, so the holder keeps no reference
        // to its views.
        target.couponType = null;
        target.expireTime = null;
        target.amount = null;
        target.check = null;
        target.wave = null;
        target.description = null;
        target.status = null;
        target.boxBottom = null;
        target.box = null;

    }
}
