/*
 * Supplies the list of coupons to compose. Each row is a CouponComposeViewHolder inflated from
 * item_compose and filled by the base adapter, then given a selected or unselected check icon from
 * the item's check flag.
 */
package com.ellevo.julyonline.mvp.coupon.my.fragment;

import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class CouponComposeAdapter extends BaseAdapter<CouponComposeDate, CouponComposeViewHolder> {

    public CouponComposeAdapter(List<CouponComposeDate> dataList, BaseOnItemClickListener onItemClickListener) {
        super(dataList, onItemClickListener);
    }

    @Override
    public CouponComposeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponComposeViewHolder(parent, R.layout.item_compose);
    }

    @Override
    public void onBindViewHolder(CouponComposeViewHolder holder, int position) {
        // The base binding runs first, and the icon is set after it on every bind. A recycled row
        // therefore never keeps the previous item's icon.
        super.onBindViewHolder(holder, position);
        if (dataList.get(position).isCheck()) {
            holder.check.setImageResource(R.drawable.compose_select);
        } else {
            holder.check.setImageResource(R.drawable.compose_unselect);
        }
    }


}
