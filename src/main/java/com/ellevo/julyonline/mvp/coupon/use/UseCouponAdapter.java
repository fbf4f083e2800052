/*
 * Binds the valid-coupon rows, drawing each row's check mark from a Boolean list that must match
 * the data list index for index. The activity fills and changes that list, and the adapter only
 * reads it. A click on a row's status view is passed to the end-expansion listener with that row's
 * position.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class UseCouponAdapter extends BaseAdapter<CourseCouponEntity.CouponsBean, UseCouponViewHolder> {

    /**
     * Never created here; it stays null until setIsCheckList is called, and binding needs it set.
     */
    private List<Boolean> isCheckList;

    public void setOnClickEndExpandCoupon(OnClickEndExpandCoupon onClickEndExpandCoupon) {
        this.onClickEndExpandCoupon = onClickEndExpandCoupon;
    }

    private OnClickEndExpandCoupon onClickEndExpandCoupon;

    public List<Boolean> getIsCheckList() {
        return isCheckList;
    }

    public void setIsCheckList(List<Boolean> isCheckList) {
        this.isCheckList = isCheckList;
    }

    public UseCouponAdapter(List<CourseCouponEntity.CouponsBean> dataList, BaseOnItemClickListener<CourseCouponEntity.CouponsBean, UseCouponViewHolder> onItemClickListener) {
        super(dataList, onItemClickListener);
    }

    @Override
    public UseCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UseCouponViewHolder(parent, R.layout.item_coupon_use);
    }


    @Override
    public void onBindViewHolder(UseCouponViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // If the check list is shorter than the data list this lookup fails, so every insert or
        // removal must be made on both lists.
        if (isCheckList.get(position)) {
            holder.check.setImageResource(R.mipmap.ic_coupon_check);
        } else {
            holder.check.setImageResource(R.mipmap.ic_coupon_uncheck);
        }
        // The position given to the listener is the one at bind time; the listener is set again on
        // each rebind.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click does nothing while no listener is set.
                if (onClickEndExpandCoupon != null)
                    onClickEndExpandCoupon.expandCouponEnd(position);
            }
        });
    }


    public interface OnClickEndExpandCoupon {
        void expandCouponEnd(int position);
    }
}
