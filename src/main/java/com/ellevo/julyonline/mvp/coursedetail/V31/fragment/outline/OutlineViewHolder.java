/*
 * Finds the stage title and the nested lesson RecyclerView of one stage row by id once, when the
 * row is inflated, so each bind can set the name and attach a lesson adapter without searching
 * again.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

/**
 * One stage of the outline: its name and the nested list of its lessons (filled by OutlineAdapter).
 */
public class OutlineViewHolder extends BaseViewHolder<CourseDetailV32Entity.StageInfoBean> {
    TextView stageName;
    RecyclerView recyclerView;

    public OutlineViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        stageName = (TextView) itemView.findViewById(R.id.stage_name);
        // Each stage row owns its own inner list. The id must exist in the layout given as res, or
        // this field is null.
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
    }

    @Override
    public void setData(CourseDetailV32Entity.StageInfoBean data) {
    }
}
