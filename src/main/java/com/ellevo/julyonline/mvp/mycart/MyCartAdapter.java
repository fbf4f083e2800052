/*
 * Shows cart courses in a list, each row built from item_my_cart with a delete button and a
 * checkbox. Base binding is left to BaseAdapter, and this class adds the row listeners. Delete
 * taps go to the OnCartItemClickCallback given at construction, and check changes go to a
 * separately set OnCheckChangeCallBack. Checkbox state is restored from isCheckList, which the
 * caller keeps aligned with the data by position.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.MyCartBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class MyCartAdapter extends BaseAdapter<MyCartEntity.CourseBean,MyCartViewHolder> {
    private List<MyCartBean.DataBean.CourseBean> courseBeanList;

    /**
     * Indexed like the data list; if it is null or shorter, rows beyond it keep whatever check
     * state their recycled checkbox already had.
     */
    private List<Boolean> isCheckList;
    private OnCheckChangeCallBack onCheckChangeCallBack;

    public List<Boolean> getIsCheckList() {
        return isCheckList;
    }

    public void setIsCheckList(List<Boolean> isCheckList) {
        this.isCheckList = isCheckList;
    }

    public OnCheckChangeCallBack getOnCheckChangeCallBack() {
        return onCheckChangeCallBack;
    }

    public void setOnCheckChangeCallBack(OnCheckChangeCallBack onCheckChangeCallBack) {
        this.onCheckChangeCallBack = onCheckChangeCallBack;
    }

    public MyCartAdapter(List<MyCartEntity.CourseBean> dataList, OnCartItemClickCallback onItemClickCallback) {
        super(dataList, onItemClickCallback);
    }

    @Override
    public MyCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCartViewHolder(parent,R.layout.item_my_cart);
    }

    @Override
    public void onBindViewHolder(MyCartViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the listener being the OnCartItemClickCallback passed to the
                // constructor; position is the value captured at bind time.
                if(getBaseOnItemClickListener() != null){
                    ((OnCartItemClickCallback)getBaseOnItemClickListener()).onItemDeleteClick(v,position,getDataList().get(position));
                }
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Called without a null check, so onCheckChangeCallBack must be set before any
                // checkbox changes.
                onCheckChangeCallBack.onCheckChange(position,isChecked);
            }
        });
        // Runs after the new listener is attached, so restoring a different state reports
        // onCheckChange for this row's position.
        if (isCheckList != null && position < isCheckList.size()) {
            holder.checkBox.setChecked(isCheckList.get(position));
        }
    }

    public interface OnCheckChangeCallBack{
        public void onCheckChange(int position, boolean isChecked);
    }

    public interface OnCartItemClickCallback extends BaseOnItemClickListener<MyCartEntity.CourseBean,MyCartViewHolder>{
        public void onItemDeleteClick(View view, int position, MyCartEntity.CourseBean item);
    }
}
