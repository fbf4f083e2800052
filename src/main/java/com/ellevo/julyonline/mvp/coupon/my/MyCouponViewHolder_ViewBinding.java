/*
 * Wires the views of one coupon list row into a MyCouponViewHolder's fields and clears them again
 * later. The constructor looks up each child of the given source view by resource ID and casts it
 * to the widget type of the field. unbind may run only once after that: it drops the stored holder
 * first and then nulls the same fourteen fields. The two steps share only the target reference.
 */
package com.ellevo.julyonline.mvp.coupon.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class MyCouponViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It stays set from construction until unbind, and a null value afterwards
     * marks the bindings as cleared.
     */
    private MyCouponViewHolder target;

    @UiThread
    public MyCouponViewHolder_ViewBinding(MyCouponViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: Butter Knife's Utils throws if the ID is missing from source
        // or the view is not of the given class. The quoted text names the field in that error
        // message.
        target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
        target.expireTime = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'expireTime'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", LinearLayout.class);
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'waveView'", ArcWaveView.class);
        target.bottomBox = Utils.findRequiredViewAsType(source, R.id.box_bottom, "field 'bottomBox'", LinearLayout.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        // The expand fields are bound the same way as the rest, so the row layout must contain
        // these five IDs as well.
        target.expandPrice=Utils.findRequiredViewAsType(source,R.id.expand_price,"field 'expandPrice'",TextView.class);
        target.expandProgress=Utils.findRequiredViewAsType(source,R.id.expand_progress,"field 'expandProgress'",ProgressBar.class);
        target.llExpand=Utils.findRequiredViewAsType(source,R.id.ll_expand,"field 'llExpand'",LinearLayout.class);
        target.expandStartAmount=Utils.findRequiredViewAsType(source,R.id.expand_start_amount,"field 'expandStartAmount'",TextView.class);
        target.expandLimitAmount=Utils.findRequiredViewAsType(source,R.id.expand_limit_amount,"field 'expandLimitAmount'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponViewHolder myCouponViewHolder = target;
        // A second call finds target already null and throws instead of quietly succeeding.
        if (myCouponViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so that any later call trips the guard above. The
        // local copy keeps the holder reachable for the resets below.
        target = null;

        // Nulling the view references lets the row's views be collected even if the holder object
        // itself is kept.
        myCouponViewHolder.couponType = null;
        myCouponViewHolder.expireTime = null;
        myCouponViewHolder.amount = null;
        myCouponViewHolder.description = null;
        myCouponViewHolder.status = null;
        myCouponViewHolder.box = null;
        myCouponViewHolder.waveView = null;
        myCouponViewHolder.bottomBox = null;
        myCouponViewHolder.llCoupon = null;
        myCouponViewHolder.expandPrice=null;
        myCouponViewHolder.expandProgress=null;
        myCouponViewHolder.llExpand=null;
        myCouponViewHolder.expandStartAmount=null;
        myCouponViewHolder.expandLimitAmount=null;
    }
}
