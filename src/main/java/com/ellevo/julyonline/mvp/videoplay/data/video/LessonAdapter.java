/*
 * Adapter for the horizontal lesson strip. It holds its own copy of the lessons, the highlighted
 * position and flags set by the host. When a row is bound, it takes one of two styles: live
 * lessons show a live badge, and other lessons show a lock or check icon based on video_auth and,
 * in AI-test mode, practice state, with the current row drawn highlighted. Clicks on live lessons
 * open live detail, or show a toast if the live has ended. Open practice entries go to the
 * practice callback. Ordinary lessons become current, notify both listeners and fill the shared
 * description view.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {
    /**
     * Filled only through clearDataAndRefreshed, which copies the caller's list.
     */
    List<VideoCourseEntity.LessonsBean> lessons = new ArrayList<>();
    /**
     * Position of the highlighted row; setCurrent rebinds every row when it changes.
     */
    private int current;
    private OnItemClickListener listener;
    private boolean isAiTest;
    private int v_course_id;
    public OnItemTeacherClickListener onItemTeacherClickListener;
    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
    CollapseTextView collapseView;
    /**
     * The same CollapseTextView the host shows; ordinary item clicks write the lesson's video info
     * into it.
     */
    public LessonAdapter(CollapseTextView collapseView) {
        this.collapseView = collapseView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson,parent,false);
        return new LessonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final VideoCourseEntity.LessonsBean lessonsBean = lessons.get(position);
        // lastSee is shown only on the final row.
        if(position==lessons.size()-1){
            holder.lastSee.setVisibility(View.VISIBLE);
        }else{
            holder.lastSee.setVisibility(View.GONE);
        }
        // Live rows always use the default text colour and background and hide the lock, even when
        // they are the current row.
        if(lessonsBean.getIs_live()==1){
            holder.lessonName.setTextColor(Color.parseColor("#333333"));
            holder.ll_bg.setBackgroundResource(R.drawable.shape_bg);
            holder.course_no_power.setVisibility(View.GONE);
            // Status 0 and 10 both show live_will, 1 shows live_now and -1 shows live_end; any
            // other status leaves the three badges as they were.
            if(lessonsBean.getLive_status()==0){
                holder.live_will.setVisibility(View.VISIBLE);
                holder.live_end.setVisibility(View.GONE);
                holder.live_now.setVisibility(View.GONE);
            }else if(lessonsBean.getLive_status()==1){
                holder.live_will.setVisibility(View.GONE);
                holder.live_end.setVisibility(View.GONE);
                holder.live_now.setVisibility(View.VISIBLE);
            }else if(lessonsBean.getLive_status()==-1){
                holder.live_will.setVisibility(View.GONE);
                holder.live_end.setVisibility(View.VISIBLE);
                holder.live_now.setVisibility(View.GONE);
            }else if(lessonsBean.getLive_status()==10){
                holder.live_will.setVisibility(View.VISIBLE);
                holder.live_end.setVisibility(View.GONE);
                holder.live_now.setVisibility(View.GONE);
            }
        }else{
            // video_auth 0 shows the lock; in AI-test mode the block below may change this again.
            if(lessonsBean.getVideo_auth()==0){
                holder.course_no_power.setImageResource(R.drawable.course_video_lock);
                holder.course_no_power.setVisibility(View.VISIBLE);
            }else{
                holder.course_no_power.setVisibility(View.GONE);
            }

            // Example in AI-test mode: a lesson with a closed practice shows the lock. An inserted
            // practice entry that is open and tested shows single_check; open and untested shows
            // nothing; closed shows the lock.
            if(isAiTest){
                if(lessonsBean.getPractice()!=null){
                    holder.course_no_power.setImageResource(R.drawable.course_video_lock);
                    if(lessonsBean.getPractice().is_open){
                        holder.course_no_power.setVisibility(View.GONE);
                    }else{
                        holder.course_no_power.setVisibility(View.VISIBLE);
                    }
                }else if(lessonsBean.getIs_ai_practice()==1 && lessonsBean.getIsAgainValue()==1){
                    holder.course_no_power.setImageResource(R.drawable.course_video_lock);
                    if(lessonsBean.isIs_open()){
                        if(lessonsBean.getIs_ai_test()==1){
                            holder.course_no_power.setVisibility(View.VISIBLE);
                            holder.course_no_power.setImageResource(R.drawable.single_check);
                        }else {
                            holder.course_no_power.setVisibility(View.GONE);
                        }
                    }else{
                        holder.course_no_power.setImageResource(R.drawable.course_video_lock);
                        holder.course_no_power.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Non-live rows hide every live badge, because holders are reused across rows.
            holder.live_will.setVisibility(View.GONE);
            holder.live_end.setVisibility(View.GONE);
            holder.live_now.setVisibility(View.GONE);
            if(position == current){
                holder.lessonName.setTextColor(Color.parseColor("#0099FF"));
                // The background loads asynchronously; the callback checks the layout position
                // again because the holder may have been rebound to another row by then.
                Glide.with(holder.itemView.getContext()).load(R.mipmap.bg_lesson).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if(holder.getLayoutPosition()==current){
                            holder.ll_bg.setBackgroundDrawable(resource.getCurrent());
                        }
                    }
                });

            }else{
                // Non-current rows go back to the plain colour and background.
                holder.lessonName.setTextColor(Color.parseColor("#333333"));
                holder.ll_bg.setBackgroundResource(R.drawable.shape_bg);
            }
        }
        holder.lessonName.setText(lessonsBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click captures the bean and position from this bind; every selection rebinds
                // all rows, so these stay in step.
                if(lessonsBean.getIs_live()==1){
                    //直播
                    if(lessonsBean.getLive_status()==1 || lessonsBean.getLive_status()==10 || lessonsBean.getLive_status()==0){
                        LivingEntity  living = new LivingEntity();
                        living.setRoom_id(lessonsBean.getLive_room_id());
                        living.setLive_start_time(lessonsBean.getLive_time()+"");
                        living.setVideo_id(lessonsBean.getId());
                        living.setV_course_id(v_course_id);
                        List<LivingEntity> list = new ArrayList<>();
                        list.add(living);
                        RedirectUrlHelper.getLivingDetail(living,view.getContext(),list,0);
                    }else if(lessonsBean.getLive_status()==-1){
                        ToastUtils.showShort("直播已结束");
                    }
                }else{
                    // Practice entries never change current, and do nothing when no listener is
                    // set or the entry is not open.
                    if(lessonsBean.getIs_ai_practice()==1){
                        if(listener!=null){
                            if(lessonsBean.isIs_open()){
                                listener.onItemClickPractice(lessonsBean,position);
                            }
                        }
                    }else{
                        // The highlight moves before the listeners run, so they see the new
                        // current position.
                        setCurrent(position);
                        if(listener!=null){
                            listener.onItemClick(lessonsBean,position );
                        }
                        if(onItemTeacherClickListener!=null){
                            onItemTeacherClickListener.onTeacherItemClick(position);
                        }

                        collapseView.setData(lessonsBean.getVideo_info());

                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    /**
     * Uses notifyDataSetChanged, so both the old and new highlighted rows are redrawn.
     */
    public void setCurrent(int current) {
        this.current = current;
        notifyDataSetChanged();
    }
    /**
     * Copies the items, so later edits to the caller's list show only after another call.
     */
    public void clearDataAndRefreshed(List<VideoCourseEntity.LessonsBean> lessons){
       this.lessons.clear();
       this.lessons.addAll(lessons);
       notifyDataSetChanged();
    }

    /**
     * Neither isAiTest nor setVCourseId notifies the adapter; call them before loading data for
     * the first bind to use them.
     */
    public void isAiTest(boolean isAiTest) {
        this.isAiTest=isAiTest;
    }

    public void setVCourseId(int v_course_id) {
        this.v_course_id=v_course_id;
    }

    public interface OnItemTeacherClickListener{
        void onTeacherItemClick(int position);
    }
    public void setOnItemTeacherClickListener(OnItemTeacherClickListener onItemTeacherClickListener){
        this.onItemTeacherClickListener = onItemTeacherClickListener;
    }
    /**
     * onItemClick handles ordinary lessons and onItemClickPractice handles open practice entries.
     */
    public interface OnItemClickListener{
        void onItemClick(VideoCourseEntity.LessonsBean lessonsBean,int position);
        void onItemClickPractice(VideoCourseEntity.LessonsBean lessonBean, int position);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lessonName)
        TextView lessonName;
        @BindView(R.id.lastSee)
        View lastSee;
        @BindView(R.id.ll_bg)
        FrameLayout ll_bg;
        @BindView(R.id.live_now)
        TextView live_now;
        @BindView(R.id.live_will)
        TextView live_will;

        @BindView(R.id.live_end)
        TextView live_end;

        @BindView(R.id.course_no_power)
        ImageView course_no_power;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
