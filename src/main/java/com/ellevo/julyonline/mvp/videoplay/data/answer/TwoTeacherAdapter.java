/*
 * Shows one teacher per item, with a role badge, the name and an avatar loaded through Glide. Item
 * views are recycled through a holder kept in the view's tag and are refilled on each call. Every
 * item view is given the same LinearLayout.LayoutParams instance, which fills both dimensions with
 * weight 1.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoQuestionListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TwoTeacherAdapter extends BaseAdapter {

    private List<VideoQuestionListBean.TeacherBean> teacherBeans;

    private Context context;
    /**
     * A single instance shared by all item views, so any change to it affects every item.
     */
    private final LinearLayout.LayoutParams layoutParams;

    public TwoTeacherAdapter(List<VideoQuestionListBean.TeacherBean> teacherBeans, Context context) {
        this.teacherBeans = teacherBeans;
        this.context = context;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
    }

    @Override
    public int getCount() {
        return teacherBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return teacherBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeacherViewHolder teacherViewHolder;
        if (view == null) {
            teacherViewHolder = new TeacherViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_video_teacher, null);
            teacherViewHolder.teacherType = view.findViewById(R.id.teach_type);
            teacherViewHolder.teacherCover = view.findViewById(R.id.teacher_cover);
            teacherViewHolder.teacherName = view.findViewById(R.id.teach_name);
            view.setTag(teacherViewHolder);
        } else {
            teacherViewHolder = (TeacherViewHolder) view.getTag();
        }

        // Applied on every call, whether the view is new or recycled.
        view.setLayoutParams(layoutParams);

        // Type ids 1 and 2 show the lecturer badge and 3 the assistant badge, each with its own
        // background; any other id leaves the badge text and background as they were.
        if (teacherBeans.get(i).getType_id() == 1 || teacherBeans.get(i).getType_id() == 2) {
            teacherViewHolder.teacherType.setText("讲师");
            teacherViewHolder.teacherType.setBackground(context.getResources().getDrawable(R.drawable.shape_video_teacher));
        } else if (teacherBeans.get(i).getType_id() == 3) {
            teacherViewHolder.teacherType.setText("助教");
            teacherViewHolder.teacherType.setBackground(context.getResources().getDrawable(R.drawable.shape_video_assistant));
        }
        // Name and avatar are set on every call, so a recycled view shows the current teacher.
        teacherViewHolder.teacherName.setText(teacherBeans.get(i).getTeacher_name());
        Glide.with(context).load(teacherBeans.get(i).getAvatar()).into(teacherViewHolder.teacherCover);

        return view;
    }

    public class TeacherViewHolder {
        public TextView teacherType;
        public CircleImageView teacherCover;
        public TextView teacherName;
    }

}
