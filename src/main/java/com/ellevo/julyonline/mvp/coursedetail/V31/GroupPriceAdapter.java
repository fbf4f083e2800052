/*
 * Renders the tiered group-buy prices of a course as a list and highlights one tier as the current
 * price. The focused index is fixed at construction. It is either 0, or it is derived from a
 * participant count by scanning the tiers. onBindViewHolder compares each position with that index
 * to choose the focused or plain style. getLowstPrice and isTop read the last tier, so they treat
 * the list as ordered with the cheapest, largest tier last.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.graphics.Color;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class GroupPriceAdapter extends BaseAdapter<CourseDetailV32Entity.GroupInfoBean.GroupListBean, GroupPriceViewHolder> {
    /**
     * Index of the highlighted tier; it stays 0 when the two-argument constructor is used.
     */
    private int currentFocusPosition = 0;

    public GroupPriceAdapter(List<CourseDetailV32Entity.GroupInfoBean.GroupListBean> dataList, BaseOnItemClickListener itemListener) {
        super(dataList,itemListener);
    }

    public GroupPriceAdapter(List<CourseDetailV32Entity.GroupInfoBean.GroupListBean> dataList, BaseOnItemClickListener itemListener,int groupon_num) {
        super(dataList, itemListener);
        // Needs super to run first, since the scan reads the list through getDataList().
        currentFocusPosition = getCurrentFocusPosition(groupon_num);
    }

    //返回最后一个 groupon_num 不大于给定人数的档位
    public int getCurrentFocusPosition(int groupon_num){
        // Example: with tiers whose groupon_num is 0, 3, 5 and a count of 4, indices 0 and 1
        // match, so 1 is returned; an empty list or a count below every tier yields 0.
        int fcurrentPos = 0;
        for (int i = 0; i < getDataList().size(); i++) {
            if (groupon_num >= getDataList().get(i).groupon_num) {
                fcurrentPos = i;
            }
        }
        return fcurrentPos;
    }

    public float getLowstPrice(){
        // Reads the last tier, so an empty list throws IndexOutOfBoundsException.
        return getDataList().get(dataList.size()-1).groupon_price;
    }

    public boolean isTop(){
        // True when the focused tier is the last one, meaning the highest tier has already been
        // reached.
        if(currentFocusPosition == dataList.size()-1){
            return true;
        }
        return false;
    }

    @Override
    public GroupPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupPriceViewHolder(parent, R.layout.item_group_price);
    }

    @Override
    public void onBindViewHolder(GroupPriceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CourseDetailV32Entity.GroupInfoBean.GroupListBean bean = getDataList().get(position);
        //判断是否是原价：groupon_num 为0
        if(bean.groupon_num ==0){
            holder.price.setText("原价：" + bean.groupon_price + "元");
        }else{
            holder.price.setText(bean.groupon_num + "人以上" + "：" + bean.groupon_price + "元");

        }
        // Both branches set text colour, background and tip, because a recycled holder keeps
        // whatever the previous position set.
        if (position == currentFocusPosition) {
            holder.price.setTextColor(Color.WHITE);
            holder.price.setBackgroundResource(R.drawable.bg_item_price_focus);
            holder.tips.setText("当前拼团价");
        } else {
            holder.price.setTextColor(Color.parseColor("#333333"));
            holder.price.setBackgroundResource(R.drawable.bg_item_price_unfocus);
            holder.tips.setText("");
        }

    }

}
