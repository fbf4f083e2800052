/*
 * Shows one list with live sessions first and course records after them, where an empty record at
 * the end can stand for an add-course footer. setLivingAndData replaces both lists, appendList
 * adds a page of records, and clear empties everything; each keeps isAddVisiable in step with
 * whether the last record is that footer. getItemViewType turns a position into a row kind from
 * the two list sizes and that flag. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it and forwards clicks to the OnItemClickListener.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LearningEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.recyclerview.myself.BaseRVViewHolder;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.common.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class LearningAdapter extends RecyclerView.Adapter<BaseRVViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than the first two gives the footer holder.
     */
    private static final int TYPE_LIVING = 1;
    private static final int TYPE_RECORD = 2;
    private static final int TYPE_Add = 3;

    /**
     * Live rows occupy adapter positions 0 to livingList.size()-1.
     */
    private List<LivingEntity> livingList = new ArrayList<>();
    /**
     * Course records follow the live rows, so record i sits at position livingList.size()+i; when
     * the footer is shown it is the last element here.
     */
    private List<LearningEntity.RecordBean> dataList = new ArrayList<>();
    // 1 when the last item of dataList is the "add course" footer, 0 otherwise
    public int isAddVisiable = 0;

    /**
     * Replaces the list reference without notifying, so the caller must trigger a redraw; clear
     * and setLivingAndData later mutate the very list passed in.
     */
    public void setLivingList(List<LivingEntity> livingList) {
        this.livingList = livingList;
    }

    /**
     * Click receiver; while null, clicks on rows are ignored.
     */
    private OnItemClickListener listener;

    /**
     * The holder's class, fixed by the view type, decides which branch runs; the data is then
     * looked up by position in the matching list.
     */
    @Override
    public void onBindViewHolder(BaseRVViewHolder holder, int position) {
        if (holder instanceof LivingViewHolder) {
            final LivingViewHolder livingHolder = (LivingViewHolder) holder;
            final LivingEntity entity = livingList.get(position);
            // Cover width is 40% of the screen and height 72% of that width: on a 1080-pixel
            // screen, 1080*4/10 = 432 and 432*72/100 = 311 after integer division.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) livingHolder.cover.getLayoutParams();
            params.width = MobileInfo.getScreenWidth() * 4 / 10;
            params.height = params.width * 72 / 100;
            livingHolder.cover.setLayoutParams(params);
            Glide.with(livingHolder.getContext())
                    .load(entity.getLive_img())
                    .placeholder(R.drawable.bg_course_cover)
                    .error(R.drawable.bg_course_cover)
                    .into(livingHolder.cover);

            livingHolder.lessonName.setText(entity.getLive_title());
            livingHolder.teacher_name.setText("讲师:  " + entity.getLive_teacher_name());
            livingHolder.duration.setText("时间:  " + entity.getLive_start_time());
            // Status 1 plays an animated GIF badge through a GlideRoundTransform; any other status
            // shows a static image.
            if (entity.getLive_status() == 1) {
                GlideRoundTransform transform = new GlideRoundTransform(livingHolder.getContext(), DensityUtil.dp2px(livingHolder.getContext(), 48));
                transform.setNeedCorner(false, true, false, true);
                RequestOptions options = new RequestOptions().transform(transform);
                Glide.with(livingHolder.getContext()).asGif()
                        .load(R.drawable.living_starts)
                        .apply(options)
                        .into(livingHolder.iv_flag);
            } else {
                // Cancels any GIF load still aimed at this recycled image view, so it cannot
                // replace the static image set next.
                Glide.with(livingHolder.getContext()).clear(livingHolder.iv_flag);
                livingHolder.iv_flag.setImageResource(R.drawable.living_begin);
            }
            // Only the first live row shows the llLiving section header.
            if (position == 0) {
                livingHolder.llLiving.setVisibility(View.VISIBLE);
            } else {
                livingHolder.llLiving.setVisibility(View.GONE);

            }
            // The listener gets the adapter position captured at bind time.
            livingHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemLivingClick(entity, position);
                    }
                }
            });

        } else if (holder instanceof LearningViewHolder) {
            final LearningViewHolder learningHolder = (LearningViewHolder) holder;
            // Subtracting the live count maps the adapter position to the record index, e.g. with
            // 2 live rows, position 3 reads dataList.get(1).
            final LearningEntity.RecordBean recordBean = dataList.get(position - livingList.size());

            Glide.with(learningHolder.getContext())
                    .load(recordBean.getImage_name())
                    .placeholder(R.drawable.bg_course_cover)
                    .error(R.drawable.bg_course_cover)
                    .into(learningHolder.cover);

            // The long literal keeps the multiplication in long arithmetic; an ago of 0 is treated
            // as not started, showing that label with both time fields empty.
            long ago = recordBean.getAgo() * 1000L;
            if (ago == 0) {
                learningHolder.lessonName.setText("尚未开始学习");
                learningHolder.duration.setText("");
                learningHolder.interval.setText("");
            } else {
                learningHolder.lessonName.setText(TextUtils.isEmpty(recordBean.getLesson_name()) ? "" : recordBean.getLesson_name());
                learningHolder.interval.setText(TimeUtils.interval2Str(ago));
                learningHolder.duration.setText("学习到：" + TimeUtils.second2TimeStr(recordBean.getSeconds()));
            }
            // The mode-6 branch below hides these, so a holder recycled from such a row shows them
            // again here.
            learningHolder.duration.setVisibility(View.VISIBLE);
            learningHolder.interval.setVisibility(View.VISIBLE);
            // Free courses (is_free 1) keep the contact line's space but hide it; other courses
            // show it only when course_qq is non-empty, otherwise collapse it.
            if (recordBean.getIs_free() == 1) {
                learningHolder.qqGroup.setVisibility(View.INVISIBLE);
            } else {
                if (recordBean.getCourse_qq() != null && !TextUtils.isEmpty(recordBean.getCourse_qq())) {
                    learningHolder.qqGroup.setVisibility(View.VISIBLE);
                    learningHolder.qqGroup.setText(recordBean.getContact_info() + "：" + recordBean.getCourse_qq());
                } else {
                    learningHolder.qqGroup.setVisibility(View.GONE);
                }
            }

            // A non-empty course_expire string is shown as-is in tvFreeFlag.
            if (!TextUtils.isEmpty(recordBean.getCourse_expire())) {
                learningHolder.tvFreeFlag.setVisibility(View.VISIBLE);
                learningHolder.tvFreeFlag.setText(recordBean.getCourse_expire());
            } else
                learningHolder.tvFreeFlag.setVisibility(View.GONE);

            // Runs after the contact line is set, so for AI courses it overrides that visibility
            // and text with the teacher contact. aist_schedule is shown whole, then its last
            // character is dropped and the rest parsed as the progress, e.g. "45%" gives 45.
            if (recordBean.isIs_aist()) {//ai课程
                learningHolder.llAIProgress.setVisibility(View.VISIBLE);
                String schedule = recordBean.getAist_schedule();
                learningHolder.learningSchedule.setText(schedule);
                schedule = schedule.substring(0, schedule.length() - 1);
                learningHolder.learningProgress.setProgress(Integer.valueOf(schedule));

                learningHolder.qqGroup.setVisibility(View.VISIBLE);
                learningHolder.qqGroup.setText(recordBean.getContact_info() + "：" + recordBean.getAist_teacher_wechat());
            } else if (recordBean.getMode() == 6) {
                String process = recordBean.getProcess();
                if (null == process || TextUtils.isEmpty(process)) {
                    learningHolder.llAIProgress.setVisibility(View.GONE);
                } else {
                    learningHolder.llAIProgress.setVisibility(View.VISIBLE);
                    learningHolder.learningSchedule.setText(process);
                    if (process.contains("%"))
                        process = process.substring(0, process.length() - 1);
                    learningHolder.learningProgress.setProgress(Integer.valueOf(process));
                    learningHolder.duration.setVisibility(View.INVISIBLE);
                    learningHolder.interval.setVisibility(View.INVISIBLE);
                }
            } else
                learningHolder.llAIProgress.setVisibility(View.GONE);

            // Only the first record row, at position livingList.size(), shows the llTop header.
            if ((position == livingList.size())) {
                learningHolder.llTop.setVisibility(View.VISIBLE);
            } else {
                learningHolder.llTop.setVisibility(View.GONE);
            }
            int max = livingList.size() + dataList.size() - 1;
            learningHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemCourseClick(recordBean, position);
                    }
                }
            });
        } else {
            ((EmptyViewHolder) holder).tvAddLearning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a tap on the footer's add text view, not on the whole row, reaches
                    // onItemEmptyClick.
                    if (listener != null) {
                        listener.onItemEmptyClick();
                    }
                }
            });
        }

    }

    /**
     * Each view type inflates its own layout: item_living, item_learning, or footer for anything
     * else.
     */
    @Override
    public BaseRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRVViewHolder holder = null;
        if (TYPE_LIVING == viewType) {
            holder = new LivingViewHolder(parent, R.layout.item_living);
        } else if (viewType == TYPE_RECORD) {
            holder = new LearningViewHolder(parent, R.layout.item_learning);
        } else {
            holder = new EmptyViewHolder(parent, R.layout.footer);
        }
        return holder;
    }

    /**
     * With the footer flag set, the last position becomes the footer. Example: 2 live rows and a
     * dataList of 5 including the footer give positions 0–1 live, 2–5 records, and max = 2+5-1 = 6
     * as the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (isAddVisiable == 0) {
            if (position < livingList.size()) {
                return TYPE_LIVING;
            } else {
                return TYPE_RECORD;
            }
        } else {
            if (position < livingList.size()) {
                return TYPE_LIVING;
            } else {
                int max = livingList.size() + dataList.size() - 1;
                if (position == max) {
                    return TYPE_Add;
                } else {
                    return TYPE_RECORD;
                }
            }

        }
    }

    /**
     * The footer is an element of dataList, so it is already counted here.
     */
    @Override
    public int getItemCount() {
        return livingList.size() + dataList.size();
    }

    /**
     * Resets the footer flag with both lists so a later type lookup does not treat the new last
     * position as a footer.
     */
    public void clear() {
        isAddVisiable = 0;
        livingList.clear();
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * The previous load's placeholder is taken off first, so only the last entry is ever the
     * footer. begin is then the current row count, live rows included. Below 10, a placeholder is
     * added to the passed list itself before it is appended.
     */
    public void appendList(List<LearningEntity.RecordBean> list) {
        // notifyItemRemoved gets the footer's old position, which after the removal equals the new
        // total row count.
        if (isAddVisiable == 1) {
            dataList.remove(dataList.size() - 1);
            notifyItemRemoved(livingList.size() + dataList.size());
        }
        // Example: 2 live rows and 4 records plus footer; the footer at position 6 is removed,
        // begin = 6, a 3-record page gains a placeholder, dataList grows to 8 and rows 6–9 are
        // inserted.
        int begin = livingList.size() + dataList.size();
        if (begin < 10) {
            LearningEntity.RecordBean recordBean = new LearningEntity.RecordBean();
            list.add(recordBean);
            dataList.addAll(list);
            isAddVisiable = 1;
            notifyItemRangeInserted(begin, list.size());
        } else {
            // At ten or more existing rows no footer is added and the flag is cleared.
            isAddVisiable = 0;
            dataList.addAll(list);
            notifyItemRangeInserted(begin, list.size());
        }
    }

    /**
     * Copies both lists into the adapter's own lists. A footer is added only when 1 to 9 records
     * arrive, counting records alone, whereas appendList counts live rows too; an empty record
     * list gets no footer and the flag becomes 0.
     */
    public void setLivingAndData(List<LivingEntity> list1, List<LearningEntity.RecordBean> list2) {
        if (livingList != null)
            livingList.clear();
        if (dataList != null)
            dataList.clear();
        livingList.addAll(list1);
        dataList.addAll(list2);
        if (dataList.size() < 10 && dataList.size() != 0) {
            isAddVisiable = 1;
            LearningEntity.RecordBean recordBean = new LearningEntity.RecordBean();
            dataList.add(recordBean);
        } else
            isAddVisiable = 0;
        // Everything is redrawn because both lists may have changed size.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the bound item and its adapter position; the footer callback takes no
     * item.
     */
    public interface OnItemClickListener {
        void onItemCourseClick(LearningEntity.RecordBean bean, int positon);

        void onItemLivingClick(LivingEntity entity, int positon);

        void onItemEmptyClick();
    }
}
