/*
 * Adapts a video course's teacher entries for a RecyclerView, passing the list and click listener
 * to the base adapter and building rows from the teacher item layout.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.teacher;

import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter<VideoCourseEntity.TeacherBean,TeacherViewHolder> {
    public TeacherListAdapter(List<VideoCourseEntity.TeacherBean> dataList, BaseOnItemClickListener onItemClickListener) {
        super(dataList,onItemClickListener);
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses the same teacher item layout.
        return new TeacherViewHolder(parent,R.layout.item_teacher_list);
    }
}
