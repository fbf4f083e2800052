/*
 * Adapter for the list of coupons that cannot be used. It hands each row to an
 * InvalidCouponViewHolder built from item_coupon_use, with data and click handling supplied
 * through BaseAdapter.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class InvalidCouponAdapter extends BaseAdapter<CourseCouponEntity.CouponsBean, InvalidCouponViewHolder> {

    public InvalidCouponAdapter(List<CourseCouponEntity.CouponsBean> dataList, BaseOnItemClickListener onItemClickListener) {
        super(dataList, onItemClickListener);
    }

    @Override
    public InvalidCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new InvalidCouponViewHolder(parent, R.layout.item_coupon_use);
    }
}
