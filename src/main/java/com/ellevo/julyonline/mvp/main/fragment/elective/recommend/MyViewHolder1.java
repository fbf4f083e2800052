/*
 * Holds the live row of the recommendation list, showing the whole live list in one horizontal
 * titled list.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.view.recyclerviewwithtitle.HorizontalRecyclerViewWithTitle;

import java.util.List;

public class MyViewHolder1 extends BaseViewHolder<List<LivingEntity>> {
    /**
     * Bound by MyViewHolder1_ViewBinding to the view with id recyclerview in the item layout.
     */
    @BindView(R.id.recyclerview)
    HorizontalRecyclerViewWithTitle recyclerViewWithTitle;

    public MyViewHolder1(View view) {
        super(view);
    }

    public MyViewHolder1(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    /**
     * Sets the fixed title 直播 and hands the list straight to the view, so a null or empty list is
     * passed on as it is.
     */
    @Override
    public void setData(List<LivingEntity> bean) {
        recyclerViewWithTitle.setTitle("直播");
        recyclerViewWithTitle.setListData(bean);
    }

}
