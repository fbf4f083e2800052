/*
 * Recycler adapter for the coupon list: each row is an item_my_coupon layout held by
 * MyCouponViewHolder, BaseAdapter's binding runs first, and a tap handler is then added to the
 * row's status text. The constructor takes an OnCouponItemClickListener, and that tap casts the
 * stored listener back to it to call onItemCopyClickListener.
 */
package com.ellevo.julyonline.mvp.coupon.my;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.MyCouponEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter<MyCouponEntity, MyCouponViewHolder> {
    public MyCouponAdapter(List<MyCouponEntity> dataList, OnCouponItemClickListener listener) {
        super(dataList, listener);
    }

    @NonNull
    @Override
    public MyCouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyCouponViewHolder(parent, R.layout.item_my_coupon);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCouponViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set on every bind, replacing the listener left from the holder's previous row; the
        // bind-time position picks the entity when the tap happens.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (getBaseOnItemClickListener() != null) {
                    ((OnCouponItemClickListener) getBaseOnItemClickListener()).onItemCopyClickListener(v, position, getDataList().get(position));
                }
            }
        });
    }

    public interface OnCouponItemClickListener extends BaseOnItemClickListener<MyCouponEntity, MyCouponViewHolder> {
        void onItemCopyClickListener(View view, int position, MyCouponEntity data);
    }
}
