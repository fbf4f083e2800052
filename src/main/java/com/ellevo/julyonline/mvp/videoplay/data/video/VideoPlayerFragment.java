/*
 * Shows one video course's header and its recommendations inside the player screen. onCreate reads
 * the course id, start position, readCourseId and a VideoCourseEntity from the arguments written
 * by newInstance. initView fills the title, teacher line and play count from that entity, hands
 * the entity to the lesson strip, and then calls getData to request recommended videos for
 * courseId. The request result goes to recommendCourseView, or hides it on failure. Tapping the
 * course-detail link resolves a redirect for course_id_1 and opens either a web page or the course
 * detail screen, and onDestroy releases both custom views.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.RecommendVideoBean;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.ElectiveService;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.List;

public class VideoPlayerFragment extends BaseFragment{

    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.tv_courseDetail)
    TextView tv_courseDetail;
    @BindView(R.id.tv_teacherName)
    TextView tv_teacherName;
    @BindView(R.id.tv_studyCount)
    TextView tv_studyCount;
    @BindView(R.id.recommendCourseView)
    RecommendCourseView recommendCourseView;
    @BindView(R.id.loadMoreView)
    LoadMoreScrollView loadMoreView;
    @BindView(R.id.horizontalLessonView)
    HorizonalLessonView horizontalLessonView;


    /**
     * Key shared by newInstance and onCreate; the other argument keys are literal strings that
     * must match between those two methods as well.
     */
    public static final String COURSE_ID ="courseId";
    private int courseId ;
    private int initposition ;
    private int readCourseId ;
    private VideoCourseEntity videoCourseEntity;


    /**
     * Packs every input into the arguments bundle, so the values stay with the fragment instead of
     * being passed to a constructor.
     */
    static public VideoPlayerFragment newInstance(int initPosition,int readCourseId,int courseId,VideoCourseEntity entity){
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putInt(COURSE_ID,courseId);
        args.putInt("initposition",initPosition);
        args.putInt("readCourseId",readCourseId);
        args.putParcelable("data",entity);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; getInt returns 0 for a key that is missing.
        courseId = getArguments().getInt(COURSE_ID);
        readCourseId = getArguments().getInt("readCourseId");
        initposition = getArguments().getInt("initposition");
        videoCourseEntity = getArguments().getParcelable("data");
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without an entity or its course nothing is filled and getData is not called, so the
        // recommendation list is never requested.
        if(videoCourseEntity==null||videoCourseEntity.getCourse()==null){
            return;
        }
        if(!TextUtils.isEmpty(videoCourseEntity.getCourse().getCourse_title())){
            courseName.setText(videoCourseEntity.getCourse().getCourse_title());
        }

        // The detail link is shown only when is_course equals 1; its click handler is set in
        // initListener.
        if(videoCourseEntity.getCourse().getIs_course()==1){
            tv_courseDetail.setVisibility(View.VISIBLE);
        }else {
            tv_courseDetail.setVisibility(View.GONE);
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.setLength(0);
        stringBuilder.append("讲师:");
        // Names are joined with commas and no trailing comma, e.g. teachers A and B give "讲师:A,B";
        // with no teachers the text is only the prefix.
        if(videoCourseEntity.getTeacher()!=null && videoCourseEntity.getTeacher().size()>0){
            for (int i = 0;i<videoCourseEntity.getTeacher().size();i++){
                if(i==videoCourseEntity.getTeacher().size()-1){
                    stringBuilder.append(videoCourseEntity.getTeacher().get(i).getTeacher_name()+"");
                }else {
                    stringBuilder.append(videoCourseEntity.getTeacher().get(i).getTeacher_name()+",");
                }
            }
        }
        tv_teacherName.setText(stringBuilder);

        // For play_times 120 the text reads "共计120人学习".
        tv_studyCount.setText("共计"+videoCourseEntity.getCourse().getPlay_times()+"人学习");

        // Casting getActivity() throws ClassCastException unless the host activity implements
        // LessonAdapter.OnItemClickListener.
        horizontalLessonView.setData(videoCourseEntity,initposition);
        // Taps in the lesson strip go to the host player (VideoPlayActivity), once this view exists.
        horizontalLessonView.getAdapter().setListener((LessonAdapter.OnItemClickListener) getActivity());

        getData();
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tv_courseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectUrlHelper redirectUrlHelper = new RedirectUrlHelper();
                redirectUrlHelper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                    @Override
                    public void onRedirect(RedirectUrlBean redirectUrlBean) {
                        // A non-empty redirect URL wins and opens WebActivity; otherwise the
                        // course detail page opens, or a toast appears if the entity has no
                        // course.
                        if(redirectUrlBean!=null && !TextUtils.isEmpty(redirectUrlBean.getRedirect_url())){
                            Intent intent = new Intent(getContext(),WebActivity.class);
                            intent.putExtra("url",redirectUrlBean.getRedirect_url());
                            getActivity().startActivity(intent);
                        }else if(videoCourseEntity==null ||videoCourseEntity.getCourse()==null){
                            ToastUtils.showShort("网络异常");
                        }else {

                            Intent intent = new Intent(getContext(), CourseDetailV33Activity.class);
                            intent.putExtra("course_id", videoCourseEntity.getCourse().getCourse_id_1());
                            getActivity().startActivity(intent);
                        }
                    }
                });
                // The callback above runs when the helper reports the redirect for course_id_1,
                // which is also the id handed to the detail page.
                redirectUrlHelper.redirectPage(getActivity(), videoCourseEntity.getCourse().getCourse_id_1());
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_videoer_player;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }


     /**
      * Requests recommended videos for courseId and routes the parsed list or the failure to the
      * two handlers below.
      */
     void getData() {
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(ElectiveService.class)
                .getRecommendVideo(courseId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<RecommendVideoBean>>(getActivity()) {

                    @Override
                    public void onSuccess(List<RecommendVideoBean> recommendVideoBeans) {
                        onRequestDataSuccess(recommendVideoBeans);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        onRequestDataError(e.getLocalizedMessage());
                    }
                });
    }


    private void onRequestDataSuccess(List<RecommendVideoBean> recommendVideoBeans) {
        recommendCourseView.setData(recommendVideoBeans);
    }

    /**
     * On failure the whole recommendation section is hidden.
     */
    private void onRequestDataError(String message) {
        recommendCourseView.setVisibility(View.GONE);
    }

    /**
     * Lets the host reach the lesson strip; the field is null until the views are bound.
     */
    public HorizonalLessonView getHorizontalLessonView(){
        return horizontalLessonView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks let cleanup run even when the view fields were never assigned.
        if(recommendCourseView!=null) {
            recommendCourseView.disponse();
        }
        if(horizontalLessonView!=null){
            horizontalLessonView.disponse();
        }
        // Only when AppHelper.isLeakCanary() is true, the fragment is handed to the watcher so it
        // is reported if it stays reachable after destruction.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }
}
