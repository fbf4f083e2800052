/*
 * Shows a list of purchased course beans in rows built from the item_buy_record layout. Each row
 * also gets a QQ group click on top of the base adapter's own binding. Taps go to the listener
 * given at construction, whose type adds the QQ callback declared below.
 */
package com.ellevo.julyonline.mvp.buyrecord;

import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BuyRecordEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class BuyRecordAdapter extends BaseAdapter<BuyRecordEntity.CoursesBean,BuyRecordViewHolder> {
    public BuyRecordAdapter(List<BuyRecordEntity.CoursesBean> dataList, OnBuyRecordItemClickListener onBuyRecordItemClickListener) {
        super(dataList,onBuyRecordItemClickListener);
    }

    @Override
    public BuyRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BuyRecordViewHolder(parent,R.layout.item_buy_record);
    }


    @Override
    public void onBindViewHolder(BuyRecordViewHolder holder, int position) {
        // The base binding runs first, and then the QQ click handler is attached to the same
        // holder.
        super.onBindViewHolder(holder, position);
        //qq群
        holder.qqGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored. The cast relies on the constructor accepting
                // only OnBuyRecordItemClickListener. The bean is read by the position captured at
                // bind time, when the click happens.
                if(getBaseOnItemClickListener()!=null){
                    ((OnBuyRecordItemClickListener)getBaseOnItemClickListener()).onQqClick(v,position,getDataList().get(position));
                }
            }
        });
    }

    /**
     * Extends the base item listener with one extra callback that carries the row's position and
     * bean.
     */
    public interface OnBuyRecordItemClickListener extends BaseOnItemClickListener<BuyRecordEntity.CoursesBean,BuyRecordViewHolder>{
        void onQqClick(View v,int position,BuyRecordEntity.CoursesBean bean);
    }
}
