/*
 * Adapts a list of locally stored lessons to RecyclerView rows. Each row shows the title, and the
 * duration and size behind fixed string prefixes, plus a dot that is shown only while the lesson
 * has not been watched. Rows are inflated in onCreateViewHolder, their views are injected by
 * ButterKnife in the holder, and onBindViewHolder fills them. A tap on a row is forwarded, with
 * its adapter position, to the callback given to setOnItemClickListener.
 */
package com.ellevo.julyonline.mvp.localcourse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.database.bean.OrmliteLesson;

import java.util.List;

/**
 * Lists local lessons in swipe-menu rows; onCreateViewHolder inflates a row and wraps it in
 * its holder.
 */
public class LocalCourseAdapter extends RecyclerView.Adapter<LocalCourseAdapter.ItemViewHolder> {
    private List<OrmliteLesson> lessonList;
    private Context context;

    public interface OnItemClickCallback {
        void onItemClick(View view, int position);
    }

    private OnItemClickCallback onItemClickListener;

    public void setOnItemClickListener(OnItemClickCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LocalCourseAdapter(Context context) {
        this.context = context;
    }

    public List<OrmliteLesson> getLessonList() {
        return lessonList;
    }

    /**
     * This only swaps the reference and raises no change notification, so visible rows change only
     * after the caller notifies the adapter.
     */
    public void setLessonList(List<OrmliteLesson> lessonList) {
        this.lessonList = lessonList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any lessons are set.
        return (lessonList == null) ? 0 : lessonList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_local_course, parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_local_course_title)
        TextView title;
        @BindView(R.id.tv_item_local_course_totaltime)
        TextView totaltime;
        @BindView(R.id.tv_item_local_course_totalsize)
        TextView totalsize;
        @BindView(R.id.iv_item_local_course_reddot)
        ImageView reddot;
        @BindView(R.id.overdue_status)
        TextView overdue_status;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read when the tap happens, not when the holder is built, so a
            // callback set after rows exist still applies; getAdapterPosition can be
            // RecyclerView.NO_POSITION while a row is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A null list, an out-of-range position or a null entry is skipped, so the recycled row
        // keeps whatever it showed before.
        if (lessonList != null && position < lessonList.size() && lessonList.get(position) != null) {
            // Appending an empty string turns a null title into the text "null" instead of
            // failing.
            holder.title.setText(lessonList.get(position).getTitle() + "");
            holder.totaltime.setText(App.getContext().getString(R.string.tv_item_category_list_duration_prefix) + lessonList.get(position).getDuration());
            holder.totalsize.setText(App.getContext().getString(R.string.tv_item_category_list_size_prefix) + lessonList.get(position).getSize());
            if (lessonList.get(position).isUserWatchBefore()) {// 观看过
                // INVISIBLE rather than GONE keeps the dot's space, so the row layout is the same
                // whether or not the lesson was watched.
                holder.reddot.setVisibility(View.INVISIBLE);
            } else {// 没看过
                holder.reddot.setVisibility(View.VISIBLE);
            }
        }
    }
}
