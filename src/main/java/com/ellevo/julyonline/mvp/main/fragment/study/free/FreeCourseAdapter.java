/*
 * Feeds one RecyclerView list made of live-session rows followed by free-course rows. Positions
 * below livingList.size() are live rows and bind livingList at the same index; later positions are
 * course rows that bind dataList at position minus livingList.size(). setLivingAndCourseData swaps
 * in both lists for a refresh, append adds a page of courses for load-more, and clear empties
 * both. Every change redraws the whole list, and row clicks go to the optional
 * OnItemClickListener.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.FreeCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FreeCourseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * After setLivingAndCourseData these fields hold the caller's own list objects, so append and
     * clear also change those lists.
     */
    private List<LivingEntity> livingList = new ArrayList<>();
    private List<FreeCourseEntity.CoursesBean> dataList = new ArrayList<>();
    public static final int TYPE_living = 1;
    public static final int TYPE_DATA = 2;
    public OnItemClickListener listener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_living gets a course row.
        if (viewType == TYPE_living) {
            return new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_living, parent, false));
        } else {
            return new FreeCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_course, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof LiveViewHolder) {
            LiveViewHolder viewHolder = (LiveViewHolder) holder;
            if (position < 2){
                viewHolder.liveHeader.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.liveHeader.setVisibility(View.GONE);
            }
            viewHolder.setData(livingList.get(position));
            // The click handler keeps the position the row was bound with and looks the entity up
            // again on click.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLivingItemClick(livingList.get(position), position);
                    }
                }
            });
        } else {
            FreeCourseViewHolder viewHolder = (FreeCourseViewHolder) holder;
            // The course index is offset by the live rows: with 3 live items, position 5 binds
            // dataList[2].
            viewHolder.setData(dataList.get(position - livingList.size()));
            if (position < 2) {
                viewHolder.freeCourseTop.setVisibility(View.VISIBLE);
            } else {
                viewHolder.freeCourseTop.setVisibility(View.GONE);
            }

            // Show the bottom spacer only on the last row of the two-column grid
            if (this.getItemCount() % 2 == 0) {
                // With an even count both cells of the last row get the spacer; with 8 items,
                // positions 6 and 7 show it.
                if (position == getItemCount() - 1 || position == getItemCount() - 2) {
                    viewHolder.freeCourseBottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.freeCourseBottom.setVisibility(View.GONE);
                }
            } else {
                // With an odd count the last row holds one cell; with 7 items, only position 6
                // shows the spacer.
                if (position == getItemCount() - 1) {
                    viewHolder.freeCourseBottom.setVisibility(View.VISIBLE);
                } else
                    viewHolder.freeCourseBottom.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCourseItemClick(dataList.get(position - livingList.size()));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return livingList.size() + dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < livingList.size()) {
            return TYPE_living;
        } else {
            return TYPE_DATA;
        }
    }

    public void clear() {
        dataList.clear();
        livingList.clear();
        this.notifyDataSetChanged();
    }

    public void append(List<FreeCourseEntity.CoursesBean> dataList) {
        int oldLivingSize = livingList.size();
        int oldDataSize = this.dataList.size();

        // Example: 3 live rows and 4 courses plus 2 appended courses give 9 rows, so one bean
        // marked with isAdd 1 is added to make 10.
        this.dataList.addAll(dataList);
        // Pad with a placeholder item so the grid rows stay even
        if ((livingList.size() + this.dataList.size()) % 2 != 0) {
            FreeCourseEntity.CoursesBean bean = new FreeCourseEntity.CoursesBean();
            bean.setIsAdd(1);
            this.dataList.add(bean);
        }
        this.notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes both lists as given, with no placeholder padding, so an odd total leaves one cell
     * alone in the last row.
     */
    public void setLivingAndCourseData(List<LivingEntity> livingList, List<FreeCourseEntity.CoursesBean> dataList) {
        this.livingList = livingList;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Callbacks receive the entity for the clicked row; live clicks also get the adapter position,
     * which equals the index in the live list.
     */
    public interface OnItemClickListener {
        void onLivingItemClick(LivingEntity entity, int position);

        void onCourseItemClick(FreeCourseEntity.CoursesBean data);
    }
}
