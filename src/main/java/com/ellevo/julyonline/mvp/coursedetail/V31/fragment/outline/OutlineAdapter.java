/*
 * Shows a course's stages, each with a numbered title and a nested list of its lessons. Each bind
 * builds a fresh LessonAdapter for that stage and passes down the purchase flag, the AI flag and
 * the play listener held here. Changes to those values therefore reach lessons only when the
 * stages are bound again.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class OutlineAdapter extends BaseAdapter<CourseDetailV32Entity.StageInfoBean, OutlineViewHolder> {
    /**
     * Holds only the lesson adapter from the most recent bind; the adapters of earlier stages are
     * not kept.
     */
    private LessonAdapter adapter;
    private boolean isBuy;
    private LessonAdapter.OnItemPlayClickListener onClickListener;
    private boolean is_aist;

    public void setOnClickListener(LessonAdapter.OnItemPlayClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OutlineAdapter(List<CourseDetailV32Entity.StageInfoBean> list, BaseOnItemClickListener listener) {
        super(list, listener);
    }

    public OutlineAdapter(List<CourseDetailV32Entity.StageInfoBean> list, BaseOnItemClickListener listener, boolean isBuy) {
        super(list, listener);
        this.isBuy = isBuy;
    }

    /**
     * Does not notify, so the new value applies only to rows bound afterwards; setIsAi rebinds at
     * once.
     */
    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    @Override
    public OutlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OutlineViewHolder(parent, R.layout.item_course_outline_stage);
    }

    @Override
    public void onBindViewHolder(OutlineViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CourseDetailV32Entity.StageInfoBean bean = getDataList().get(position);
        if (!TextUtils.isEmpty(bean.stage_name)) {
            // Integer addition runs before string concatenation, so position 0 with the name
            // "Basics" shows "1 Basics".
            holder.stageName.setText(position + 1 + " " + bean.stage_name);
        }
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext()));
        // A null item listener is passed, so lesson taps go only through the play listener set
        // next.
        adapter = new LessonAdapter(bean.lesson, null, isBuy);
        adapter.setAi(is_aist);
        adapter.setOnClickListener(onClickListener);
        holder.recyclerView.setAdapter(adapter);

    }

    public void setData(List<CourseDetailV32Entity.StageInfoBean> list) {
        // Copies into the existing list rather than replacing it, so the base adapter keeps its
        // own reference.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setIsAi(boolean is_ai, boolean isBuy) {
        this.is_aist = is_ai;
        this.isBuy = isBuy;
        notifyDataSetChanged();
    }

    /**
     * Clears the lessons of the last bound stage through its adapter, then clears the stage list
     * itself, without notifying the view.
     */
    public void releaseList() {
        if (adapter != null) {
            adapter.releaseList();
        }
        if (this.getDataList() != null && this.getDataList().size() > 0) {
            this.getDataList().clear();
        }
    }
}
