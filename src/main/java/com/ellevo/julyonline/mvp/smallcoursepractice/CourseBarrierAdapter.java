/*
 * Feeds a list of syllabus entries into a RecyclerView, giving each new row holder the teacher
 * avatar, course id and click callback stored on the adapter, and showing the bottom background
 * only on the last row. onCreateViewHolder copies those three values when a holder is built, so
 * the setters must run before rows are created; values set later reach only holders created
 * afterwards. appendSyllabusData and updatePositionData change dataList and then send the matching
 * RecyclerView notification.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.mvp.smallcoursepractice.guide.CatalogListAdapter;

import java.util.List;

public class CourseBarrierAdapter extends BaseAdapter<StudySyllabus.SyllabusListBean,CourseBarrierViewHolder>{

    private String teacher_avatar;
    private CatalogListAdapter.OnClickShutCallback callback;
    private int course_id;

    public CourseBarrierAdapter(List<StudySyllabus.SyllabusListBean> dataList, BaseOnItemClickListener itemClickListener) {
        super(dataList, itemClickListener);
    }

    @NonNull
    @Override
    public CourseBarrierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CourseBarrierViewHolder viewHolder = new CourseBarrierViewHolder(parent,R.layout.item_syllabus);
        viewHolder.setTeacherAvatar(this.teacher_avatar);
        viewHolder.setCourseId(course_id);
        viewHolder.setOnClickCallback(callback);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CourseBarrierViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the final row shows bgBottom. The else branch is needed because holders are
        // recycled, and a holder that once showed the last row would otherwise keep it visible;
        // with 3 items, position 2 shows it and positions 0 and 1 hide it.
        if (position==dataList.size()-1){
            holder.bgBottom.setVisibility(View.VISIBLE);
        }else {
            holder.bgBottom.setVisibility(View.GONE);
        }
    }



    public void setTeacherAvatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public void setCallback(CatalogListAdapter.OnClickShutCallback callback) {
        this.callback = callback;

    }

    public void appendSyllabusData(StudySyllabus.SyllabusListBean data) {
        // notifyDataSetChanged rebinds every row, so the row that was last before this append
        // hides its bgBottom again.
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void updatePositionData(int position, StudySyllabus.SyllabusListBean updateData) {
        // The item is replaced in place only when position is inside the list and the item there
        // has the same syllabus id; otherwise updateData is inserted at position and later items
        // shift down. With 3 items, position 1 with a matching id gives notifyItemChanged(1),
        // position 3 appends, and a position above size makes List.add throw
        // IndexOutOfBoundsException.
        if (dataList.size()>position && dataList.get(position).getSyllabus_id()==updateData.getSyllabus_id()){
            dataList.remove(position);
            dataList.add(position,updateData);
            notifyItemChanged(position);
        }else {
            dataList.add(position,updateData);
            notifyItemInserted(position);
        }
    }

    public void setCourseId(int course_id) {
        this.course_id = course_id;
    }
}
