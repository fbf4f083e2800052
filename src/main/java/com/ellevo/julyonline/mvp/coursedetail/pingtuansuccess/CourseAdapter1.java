/*
 * This is the outer list of recommendations. Each row is a RecyclerViewWithTitle2 built in code
 * rather than inflated, and it is bound by passing it one CourseListBean through setListData. Rows
 * are reused as the list scrolls, so the same view gets setListData again with a different list.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended course lists under a group: one titled list (RecyclerViewWithTitle2) per entry.
 */
public class CourseAdapter1 extends RecyclerView.Adapter<CourseAdapter1.ViewHolder> {
    private List<PingTuanSuccessBean.CourseListBean> list;
    private Context context;

    public CourseAdapter1(List<PingTuanSuccessBean.CourseListBean> list, Context context) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.list = list == null ? new ArrayList<PingTuanSuccessBean.CourseListBean>() : list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewWithTitle2 view = new RecyclerViewWithTitle2(context);
        // A view created in code has no layout params, so they are set here: full width, with
        // height following the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((RecyclerViewWithTitle2) holder.itemView).setListData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(RecyclerViewWithTitle2 itemView) {
            super(itemView);
        }
    }
}
