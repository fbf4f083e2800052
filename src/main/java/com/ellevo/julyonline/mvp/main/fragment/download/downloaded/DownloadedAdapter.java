/*
 * Lists downloaded courses in a RecyclerView, one row per course with cover image, title, play
 * count and a red-dot marker. The rows come from two lists set from outside, courses and red-dot
 * flags, which must line up by index. Each holder passes row taps to the one callback set on the
 * adapter, together with the holder's adapter position.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloaded;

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
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.ellevo.julyonline.database.bean.OrmliteCourse;

import java.util.List;

public class DownloadedAdapter extends RecyclerView.Adapter<DownloadedAdapter.ItemViewHolder> {
    private Context context;

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    private OnItemClickCallback onItemClickCallback;

    private List<OrmliteCourse> courseList;

    public DownloadedAdapter(Context context) {
        this.context = context;
    }

    public List<OrmliteCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<OrmliteCourse> courseList) {
        this.courseList = courseList;
    }

    public List<Boolean> getIsRedDotShowList() {
        return isRedDotShowList;
    }

    public void setIsRedDotShowList(List<Boolean> isRedDotShowList) {
        this.isRedDotShowList = isRedDotShowList;
    }

    private List<Boolean> isRedDotShowList;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download_status, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A missing list, an out-of-range position or a null course leaves the holder as it was,
        // so a recycled row keeps its previous content.
        if (courseList == null || position >= courseList.size()
                || courseList.get(position) == null) {
            return;
        }

        ImageLoaderUtils.loadFromNet(context, courseList.get(position).getImagePath(),
                holder.header);
        // Concatenating with an empty string shows a null title as the text "null" instead of
        // throwing.
        holder.title.setText(courseList.get(position).getTitle() + "");
        holder.number.setText(courseList.get(position).getPlayTimes()
                + App.getContext().getString(R.string.tv_item_course_list_num_suffix));
        // A true flag hides the dot and false shows it, so flags true, false give a dot on the
        // second row only. The flag list must be set and at least as long as the course list.
        if (isRedDotShowList.get(position)) {
            holder.reddots.setVisibility(View.INVISIBLE);
        } else {
            holder.reddots.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the courses alone; the red-dot list is never consulted here.
        return courseList == null ? 0 : courseList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_download_status_header)
        ImageView header;
        @BindView(R.id.tv_item_download_status_title)
        TextView title;
        @BindView(R.id.tv_item_download_status_number)
        TextView number;
        @BindView(R.id.iv_item_download_status_reddots)
        ImageView reddots;

        public ItemViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            // onItemClickCallback is read at click time without a check, so it must be set before
            // rows are tapped. getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the
            // row is being laid out or removed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickCallback.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickCallback {
        void onItemClick(View view, int position);
    }
}
