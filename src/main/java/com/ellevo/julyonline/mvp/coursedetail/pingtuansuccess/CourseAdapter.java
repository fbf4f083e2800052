/*
 * Lists the courses of one CourseListBean. The constructor takes the course list out of the bean,
 * and onBindViewHolder fills the title, description and cover from each CourseInfoBean. A row
 * click starts CourseDetailV33Activity with that course's id. Rows are inflated from
 * item_group_course, and the nested ViewHolder finds its three views once.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of one recommended list; a tap opens the course page.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    private Context context;
    private List<PingTuanSuccessBean.CourseInfoBean> courses;

    public CourseAdapter(Context context, PingTuanSuccessBean.CourseListBean listData) {
        this.context = context;
        // A missing course list becomes an empty one, so getItemCount returns 0. listData itself
        // must not be null, and a non-null list is kept by reference.
        this.courses = listData.getCourse() == null ? new ArrayList<PingTuanSuccessBean.CourseInfoBean>() : listData.getCourse();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_course, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The course is final so the anonymous listener can capture it. The listener is replaced
        // on every bind, so a recycled row always opens the course it currently shows.
        final PingTuanSuccessBean.CourseInfoBean course = courses.get(position);
        holder.title.setText(course.getCourse_title());
        holder.description.setText(course.getSimpledescription());
        // The default cover image is shown while the real cover loads and again if loading fails.
        Glide.with(context).load(course.getImage_name())
                .placeholder(R.drawable.bg_course_cover)
                .error(R.drawable.bg_course_cover)
                .into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailV33Activity.class);
                // The course id goes into the intent as an int extra under the key course_id.
                intent.putExtra("course_id", course.getCourse_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView description;

        ViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }
}
