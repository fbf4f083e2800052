/*
 * Lists search hits in item_search_course rows built by SearchCourseHolder. The constructor hands
 * dataList and the item-click listener to BaseAdapter.
 */
package com.ellevo.julyonline.mvp.search.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

/**
 * 搜索课程列表适配器
 */
public class SearchCourseAdapter extends BaseAdapter<SearchCourseBean.InfoBean.SearchDataBean.CourseBean, SearchCourseHolder> {
    public SearchCourseAdapter(List<SearchCourseBean.InfoBean.SearchDataBean.CourseBean> dataList, BaseOnItemClickListener onItemClickListener) {
        super(dataList, onItemClickListener);
    }

    @Override
    public SearchCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchCourseHolder(parent, R.layout.item_search_course);
    }

    @Override
    public void onBindViewHolder(SearchCourseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the last row shows viewBottom: with 5 items, position 4 is VISIBLE and positions 0
        // to 3 are GONE. The else branch is needed because a recycled holder keeps the visibility
        // from its earlier bind.
        if (position == dataList.size() - 1){
            holder.viewBottom.setVisibility(View.VISIBLE);
        }else {
            holder.viewBottom.setVisibility(View.GONE);
        }
    }
}
