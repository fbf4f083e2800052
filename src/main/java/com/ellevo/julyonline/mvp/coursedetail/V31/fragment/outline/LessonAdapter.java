/*
 * Renders one row per lesson of a course stage: its name, a list of knowledge-point lines, and
 * markers for play, lock, audition, single-class price and after-class practice chosen from the
 * lesson's access flags. onBindViewHolder resets each of these parts on every bind because holders
 * are reused, and it forwards row taps and practice taps to the OnItemPlayClickListener. The
 * purchase flag comes from the constructor and the AI flag from setAi; they, and the listener,
 * take effect only for rows bound after they are set.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31.fragment.outline;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class LessonAdapter extends BaseAdapter<CourseDetailV32Entity.StageInfoBean.LessonBean, LessonViewHolder> {
    private boolean isBuy;
    private OnItemPlayClickListener onClickListener;
    /**
     * Shared red span for the project label, created only in setOnClickListener, so that call has
     * to come before binding rows that contain type 2 points.
     */
    private ForegroundColorSpan foregroundColorSpan;
    private boolean is_aist;

    public void setOnClickListener(OnItemPlayClickListener onClickListener) {
        this.onClickListener = onClickListener;
        foregroundColorSpan = new ForegroundColorSpan(Color.RED);
    }

    public LessonAdapter(List<CourseDetailV32Entity.StageInfoBean.LessonBean> list, BaseOnItemClickListener listener) {
        super(list, listener);
    }

    public LessonAdapter(List<CourseDetailV32Entity.StageInfoBean.LessonBean> list, BaseOnItemClickListener listener, boolean isBuy) {
        super(list, listener);
        this.isBuy = isBuy;
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LessonViewHolder(parent, R.layout.item_course_outline_lesson);
    }

    @Override
    public void onBindViewHolder(final LessonViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final CourseDetailV32Entity.StageInfoBean.LessonBean lessonBean = getDataList().get(position);
        holder.lessonName.setText(lessonBean.name);
        // Point lines are added in code, so the lines left over from a recycled row are removed
        // first; otherwise they would pile up.
        holder.boxPoint.removeAllViews();
        for (int i = 0; i < lessonBean.point.size(); i++) {
            TextView textView = new TextView(holder.getContext());
            // Type 2 points get a label whose first four characters are coloured by the span.
            // Other points are numbered by index plus one, so project rows still use up a number:
            // point types [1, 2, 1] give numbers 1 and 3.
            if (lessonBean.point.get(i).type == 2) {
                String src = "实战项目：" + lessonBean.point.get(i).name;
                SpannableString spannableString = new SpannableString(src);
                spannableString.setSpan(foregroundColorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            } else {
                textView.setText("知识点" + (i + 1) + "：" + lessonBean.point.get(i).name);
            }
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixel values, not converted from dp.
            params.topMargin = 9;
            params.bottomMargin = 9;
            textView.setLayoutParams(params);
            holder.boxPoint.addView(textView);
        }

        // Hidden first so that only the is_class branch below can show the price.
        holder.courseSinglePrice.setVisibility(View.GONE);
        // The first matching branch wins. Full video access shows the blue play icon, then
        // audition shows its marker, then a preview lesson or a plain locked lesson shows the lock
        // icon, while a purchasable single class shows its price instead of an icon.
        if (lessonBean.video_auth == 1) {
            holder.play.setImageResource(R.drawable.ic_play_blue);
            holder.play.setVisibility(View.VISIBLE);
            holder.ivShiting.setVisibility(View.GONE);
        } else if (lessonBean.is_audition == 1) {
            holder.ivShiting.setVisibility(View.VISIBLE);
            holder.play.setVisibility(View.GONE);
        } else if (lessonBean.video_auth == 0 && lessonBean.is_preview == 1) {
            holder.ivShiting.setVisibility(View.GONE);
            holder.play.setImageResource(R.drawable.course_video_lock);
            holder.play.setVisibility(View.VISIBLE);
        }
        else if (lessonBean.is_class == 1 && lessonBean.video_auth == 0) {
            holder.ivShiting.setVisibility(View.GONE);
            holder.courseSinglePrice.setText("¥ "+lessonBean.class_price);
            holder.play.setVisibility(View.GONE);
            holder.courseSinglePrice.setVisibility(View.VISIBLE);
        }
        else if (lessonBean.video_auth == 0) {
            holder.ivShiting.setVisibility(View.GONE);
            holder.play.setImageResource(R.drawable.course_video_lock);
            holder.play.setVisibility(View.VISIBLE);
        }
        // Rows without a video never show a play icon or a price, whatever the branches above
        // chose.
        if (lessonBean.video_id==0){
            holder.play.setVisibility(View.GONE);
            holder.courseSinglePrice.setVisibility(View.GONE);
        }
        //AI平台显示练习
        if (is_aist) {
            holder.rlAiPractice.setVisibility(View.VISIBLE);
            holder.practiceName.setText("课后练习：" + lessonBean.practice.title);
        } else {
            holder.rlAiPractice.setVisibility(View.GONE);
        }


        // For a bought AI course the practice state overrides the icons chosen above. An open
        // practice shows play plus a practiced or not-practiced badge and becomes tappable; a
        // closed one shows locks and drops any click listener left over from a recycled row.
        if (lessonBean.practice.is_open && isBuy && is_aist) {
            holder.play.setImageResource(R.drawable.ic_play_blue);
            holder.play.setVisibility(View.VISIBLE);
            holder.ivShiting.setVisibility(View.GONE);
            holder.ivTest.setVisibility(View.VISIBLE);
            if (lessonBean.practice.is_tested) {
                holder.ivTest.setImageResource(R.drawable.logo_practiced);
            } else {
                holder.ivTest.setImageResource(R.drawable.logo_not_practice);
            }
            holder.rlAiPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClickPractice(lessonBean.video_id, lessonBean.practice.qid,lessonBean);
                    }
                }
            });

        } else if (!lessonBean.practice.is_open && isBuy && is_aist) {
            holder.play.setImageResource(R.drawable.course_video_lock);
            holder.play.setVisibility(View.VISIBLE);
            holder.ivShiting.setVisibility(View.GONE);
            holder.ivTest.setVisibility(View.VISIBLE);
            holder.ivTest.setImageResource(R.drawable.course_video_lock);
            holder.rlAiPractice.setOnClickListener(null);


        }
        // Practice badges stay hidden until the course is bought.
        if (is_aist && !isBuy) {
            holder.ivTest.setVisibility(View.GONE);
        }

        // Repeated after the practice block because that block can make the play icon visible
        // again for a lesson without a video.
        if (lessonBean.video_id==0){
            holder.ivTest.setVisibility(View.GONE);
            holder.play.setVisibility(View.GONE);
            holder.ivShiting.setVisibility(View.GONE);
        }

        // Row taps report the adapter position and the video id, and do nothing until a listener
        // is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v, position, lessonBean.video_id,lessonBean);
                }
            }
        });
    }

    /**
     * Empties the backing list in place without notifying the view.
     */
    public void releaseList() {
        if (this.getDataList() != null && this.getDataList().size() > 0) {
            this.getDataList().clear();
        }
    }

    public void setAi(boolean is_ai) {
        this.is_aist = is_ai;
    }

    public interface OnItemPlayClickListener {
        void onClick(View v, int position, int video_id, CourseDetailV32Entity.StageInfoBean.LessonBean mLesson);

        void onClickPractice(int video_id, int qid,CourseDetailV32Entity.StageInfoBean.LessonBean mLesson);
    }
}
