/*
 * Adapter for the order list. It owns a growing list of orders, which the activity clears, appends
 * to page by page, or shrinks by one row. Row clicks go through BaseAdapter's listener.
 * onBindViewHolder wires each row's pay and cancel buttons to that same listener, cast to
 * OnOrderItemClickCallBack.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders, page after page; each row has a pay (or invite) button and a cancel button
 * that go to the listener.
 */
public class OrdersAdapter extends BaseAdapter<MyOrderEntity.OrdersBean, MyOrderViewHolder> {

    public OrdersAdapter() {
        // Starts with an empty mutable list so clear, addAll and remove work; the listener arrives
        // later through setListener.
        super(new ArrayList<MyOrderEntity.OrdersBean>(), null);
    }

    public void setListener(OnOrderItemClickCallBack listener) {
        // Stored as the base listener, so item clicks and the two button callbacks all reach the
        // same object.
        setBaseOnItemClickListener(listener);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void addDataAndRefreshed(List<MyOrderEntity.OrdersBean> list) {
        // A null page leaves the list unchanged but still redraws.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void deleteOrder(int position) {
        // Out-of-range positions are ignored, e.g. 5 when there are 5 rows.
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
            // Rebinding every row refreshes the position each button captures, so positions match
            // the list again after a removal.
            notifyDataSetChanged();
        }
    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyOrderViewHolder(parent, R.layout.item_my_order);
    }

    @Override
    public void onBindViewHolder(MyOrderViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The order and position are captured at bind time, while the listener is read at click
        // time, so a listener set later still gets the clicks.
        final MyOrderEntity.OrdersBean data = dataList.get(position);
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseOnItemClickListener() != null) {
                    ((OnOrderItemClickCallBack) getBaseOnItemClickListener()).onPayClick(v, position, data);
                }
            }
        });
        holder.cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBaseOnItemClickListener() != null) {
                    ((OnOrderItemClickCallBack) getBaseOnItemClickListener()).cancelOrder(position, data);
                }
            }
        });
    }

    /**
     * Adds the pay and cancel buttons to the base item listener; setListener must receive one of
     * these because the button handlers cast to it.
     */
    public interface OnOrderItemClickCallBack extends BaseOnItemClickListener<MyOrderEntity.OrdersBean, MyOrderViewHolder> {
        void onPayClick(View v, int position, MyOrderEntity.OrdersBean data);

        void cancelOrder(int position, MyOrderEntity.OrdersBean data);
    }
}
