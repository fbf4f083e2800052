/*
 * Adapter for the course rows. The data list and item-click listener go to BaseAdapter, and each
 * new row is a MyViewHolder built from the item_title_course layout for the given parent.
 */
package com.ellevo.julyonline.common.view.recyclerviewwithtitle;

import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

/**
 * The course rows of RecyclerViewWithTitle, one MyViewHolder each.
 */
public class MyAdapter extends BaseAdapter<ElectiveRecommendEntity.RecommendBean.CourseBean, MyViewHolder> {

    public MyAdapter(List<ElectiveRecommendEntity.RecommendBean.CourseBean> dataList, BaseOnItemClickListener baseOnItemClickListener) {
        super(dataList, baseOnItemClickListener);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout, because viewType is not read.
        return new MyViewHolder(parent, R.layout.item_title_course);
    }
}
