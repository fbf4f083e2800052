/*
 * Finds the price and tip text views of one group-buy tier row by id once, when the row is
 * inflated from the given layout, so the adapter can set them on each bind without searching
 * again.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

/**
 * One group-buy price tier; GroupPriceAdapter writes the price and the "current price" tip.
 */
public class GroupPriceViewHolder extends BaseViewHolder<CourseDetailV32Entity.GroupInfoBean.GroupListBean> {
    TextView price;
    TextView tips;

    public GroupPriceViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        // Both ids must exist in the layout passed as res; otherwise findViewById returns null and
        // these fields stay null.
        price = (TextView) itemView.findViewById(R.id.price);
        tips = (TextView) itemView.findViewById(R.id.tips);
    }

    @Override
    public void setData(CourseDetailV32Entity.GroupInfoBean.GroupListBean data) {
    }
}
