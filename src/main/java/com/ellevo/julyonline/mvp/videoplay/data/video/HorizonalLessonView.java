/*
 * Shows a horizontal strip of lessons, a teacher header and a collapsible video description.
 * setData first removes practice entries added by an earlier call, then inserts a practice entry
 * after each lesson whose practice has a non-zero qid; this edits the entity's lesson list in
 * place. The adapter then gets the course id, the AI-test flag and the list. A teacher-click
 * listener refreshes the header, and the current position selects the highlighted row, the
 * description and the teacher block.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HorizonalLessonView extends FrameLayout{
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.teacher_desc)
    TextView teacher_desc;
    @BindView(R.id.teach_name)
    TextView teach_name;
    @BindView(R.id.teach_profile)
    CircleImageView teach_profile;
    @BindView(R.id.collapseView)
    CollapseTextView collapseView;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    private LessonAdapter adapter;
    Context mContext;
    /**
     * This constructor leaves mContext null and inflates nothing, so the bound views and the
     * adapter stay null; only the XML constructor sets the view up.
     */
    public HorizonalLessonView(Context context) {
        super(context);

    }
    public HorizonalLessonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView(){
        // Inflates with attachToRoot true so the layout becomes this frame's child, and binds
        // before recycleView is used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view__horizontallessonview, this, true);
        ButterKnife.bind(this,view);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // The adapter keeps collapseView so that clicking an item can update the description
        // directly.
        adapter = new LessonAdapter(collapseView);
        recycleView.setAdapter(adapter);
    }
    /**
     * Scrolls to the row and highlights it; adapter.setCurrent rebinds every row.
     */
    public void setCurrent(int current){
        recycleView.scrollToPosition(current);
        adapter.setCurrent(current);

    }
    public LessonAdapter getAdapter(){
        return adapter;
    }

    public void setData(VideoCourseEntity courseEntity, int current){
        List<VideoCourseEntity.LessonsBean> lessons = courseEntity.getLessons();
        // A null or empty list returns early and keeps whatever the adapter showed before.
        if(lessons==null || lessons.size()==0){
            return;
        }
        //先删除上次插入的练习条目
        for (int i = 0; i < lessons.size(); i++) {
            if(lessons.get(i).getIsAgainValue()==1){
                lessons.remove(i);
            }
        }
        // Example: [A (practice qid 5), B] becomes [A, A-practice, B]. The inserted entry reuses
        // A's id and start time, takes the practice title as its name, and gets is_ai_practice 1
        // and is_ai_test 1 only if the practice was tested.
        for (int i = 0; i < lessons.size(); i++) {
            if(lessons.get(i).getPractice()!=null && lessons.get(i).getPractice().qid!=0){
                VideoCourseEntity.LessonsBean lessonsBean = new VideoCourseEntity.LessonsBean();
                if(lessons.get(i).getPractice()!=null){
                    lessonsBean.setName(lessons.get(i).getPractice().title);
                    lessonsBean.setId(lessons.get(i).getId());
                    lessonsBean.setQid(lessons.get(i).getPractice().qid);
                    lessonsBean.setIs_ai_practice(1);
                    lessonsBean.setIs_ai_test(lessons.get(i).getPractice().is_tested ? 1 : 0);
                    lessonsBean.setAist_start_time(lessons.get(i).getAist_start_time());
                    //用来表示这条视频是套娃的视频
                    lessonsBean.setIsAgainValue(1);
                    lessonsBean.setIs_open(lessons.get(i).getPractice().is_open);
                    lessons.add(i+1,lessonsBean);
                }
            }
        }
        // These flags are set before clearDataAndRefreshed so that the first bind already sees
        // them.
        adapter.setVCourseId(courseEntity.getCourse().getCourse_id());
        adapter.isAiTest(courseEntity.getCourse().isIs_aist());
        adapter.clearDataAndRefreshed(lessons);
        adapter.setOnItemTeacherClickListener(new LessonAdapter.OnItemTeacherClickListener() {
            @Override
            public void onTeacherItemClick(int position) {
                // Looks up the lesson in courseEntity.getLessons() by adapter position and
                // refreshes the three teacher views; ll_teacher's visibility is not changed here.
                VideoCourseEntity.LessonsBean lessonsBean = courseEntity.getLessons().get(position);
                teach_name.setText(lessonsBean.getTeacher_info().getTeacher_name());
                teacher_desc.setText(lessonsBean.getTeacher_info().getDesc());
                Glide.with(mContext).load(lessonsBean.getTeacher_info().getImg()).dontAnimate().into(teach_profile);
            }
        });
        adapter.setCurrent(current);
        // current indexes the list after the practice entries are inserted.
        collapseView.setData(courseEntity.getLessons().get(current).getVideo_info());
        VideoCourseEntity.LessonsBean lessonsBean = courseEntity.getLessons().get(current);
        // The whole teacher block hides when there is no teacher info or the name is empty.
        if(lessonsBean.getTeacher_info()==null || TextUtils.isEmpty(lessonsBean.getTeacher_info().getTeacher_name())){
            ll_teacher.setVisibility(GONE);
        }else {
            ll_teacher.setVisibility(VISIBLE);
            teach_name.setText(lessonsBean.getTeacher_info().getTeacher_name());
            teacher_desc.setText(lessonsBean.getTeacher_info().getDesc());
            // The course cover shows while the image loads or if it fails; dontAnimate skips
            // Glide's transition.
            Glide.with(mContext).load(lessonsBean.getTeacher_info().getImg()).
                    placeholder(R.drawable.bg_course_cover).
                    error(R.drawable.bg_course_cover).
                    dontAnimate().
                    into(teach_profile);
        }
    }
    /**
     * Only removes the recycler's child views; the adapter stays attached.
     */
    public void disponse(){
        if(recycleView!=null){
            recycleView.removeAllViews();
        }
    }
}
