/*
 * Lists the order's courses, one PayOnlineViewHolder per item inflated from item_pay_online;
 * everything except holder creation comes from BaseAdapter.
 */
package com.ellevo.julyonline.mvp.payonline.multi;

import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.OrderDetailEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class PayOnlineAdapter extends BaseAdapter<OrderDetailEntity.CourseBean,PayOnlineViewHolder> {

    public PayOnlineAdapter(List<OrderDetailEntity.CourseBean> dataList, BaseOnItemClickListener listener) {
        super(dataList, listener);
    }

    @Override
    public PayOnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayOnlineViewHolder(parent,R.layout.item_pay_online);
    }
}
