/*
 * Presenter for the video playback screen. It turns launch extras or saved state into initial
 * screen values, fetches course detail and mirrors it into a local course row, picks which lesson
 * and offset to resume, and decides whether playback may start from download state and network
 * type. Local course, lesson and last-play rows are keyed by the logged-in user id, or -1 for a
 * guest, and each method that touches them reads that id again from the token keeper. Results
 * never return to callers directly; they reach the screen only through view callbacks. The oid
 * field carries an order id from the first request of singleGroupFlow into its final callback.
 */
package com.ellevo.julyonline.mvp.videoplay;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AiShareData;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CheckPermissionBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderBean;
import com.ellevo.julyonline.api.retrofit.bean.PddOrderStatus;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderEndTime;
import com.ellevo.julyonline.api.retrofit.bean.StudyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AnniversaryService;
import com.ellevo.julyonline.api.retrofit.service.CartService;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.api.retrofit.service.CourseSingleService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.api.retrofit.service.VideoPlayService;
import com.ellevo.julyonline.common.notification.LessonStatusChangeObservable;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.SystemUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.database.bean.OrmliteCourse;
import com.ellevo.julyonline.database.bean.OrmliteLastPlayRecord;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteCourseDao;
import com.ellevo.julyonline.database.dao.OrmliteLastPlayRecordDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.videoplay.data.answer.RequestInitiateQuesBean;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPlayPresenter extends VideoPlayContract.Presenter {
    /**
     * Order id written inside singleGroupFlow's flatMap and read back when the group status
     * arrives; each later call overwrites it. getOrderStatus and getEndTime take their own oid
     * parameter, which shadows this field.
     */
    private String oid;
    public VideoPlayPresenter(FragmentActivity activity, VideoPlayContract.View view) {
        super(activity, view);
    }

    @Override
    public void initUI(Intent intent, Bundle savedInstanceState) {
        // Saved state takes priority, and the intent is used only when there is no saved state.
        // Missing int extras read as 0. A fresh launch always starts unlocked at normal speed 1.0.
        if(intent != null && savedInstanceState == null){
            int courseRealId = intent.getIntExtra("ID_COURSE", 0);
            int courseId = intent.getIntExtra("ID_COURSE", 0);
            int lessonId = intent.getIntExtra("LESSON_ID", 0);
            boolean autoPlay = intent.getBooleanExtra("AUTO_PLAY", false);
            boolean lockScreen = false;
            float rate = 1.0f;
            StudyRecordEntity.RecordBean recordBean = null;
            // The record stays null when the extra is absent, and bindUI then falls back to local
            // last-play data instead of a server study record.
            if(intent.hasExtra("VIDEO_RECORD")){
                recordBean = intent.getParcelableExtra("VIDEO_RECORD");
            }
            view.onInitUISuccess(courseId, recordBean, courseRealId, lessonId, lockScreen, rate);
        }else if(savedInstanceState != null){
            // A key missing from the bundle reads as 0, false or 0.0f, so an absent rate comes
            // back as 0 rather than the 1.0 used on a fresh launch.
            int courseId = savedInstanceState.getInt("ID_COURSE");
            int lessonId = savedInstanceState.getInt("LESSON_ID");
            boolean lockScreen = savedInstanceState.getBoolean("lockscreen");
            float rate = savedInstanceState.getFloat("rate");
            int courseRealId = savedInstanceState.getInt("course_real_id");
            StudyRecordEntity.RecordBean recordBean = savedInstanceState.getParcelable("VIDEO_RECORD");
            view.onInitUISuccess(courseRealId, recordBean, courseId, lessonId, lockScreen, rate);
        }else {
            // Reached only when both the intent and the saved state are null.
            view.onInitUIError("初始化界面失败");
        }
    }
    @Override
    public void requestData(int course_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(VideoPlayService.class).getCourseDetail(course_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<VideoCourseEntity>(activity, true) {
                    @Override
                    public void onSuccess(VideoCourseEntity videoCourseEntity) {
                        // A response without a course object is routed through onFailed, so the
                        // view gets onRequestDataError and never a half-filled entity.
                        if(videoCourseEntity == null || videoCourseEntity.getCourse() == null){
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                            return;
                        }
                        // -1 marks a guest, so rows written while logged out are filed under -1
                        // and kept apart from any logged-in user's rows.
                        int uid = -1;
                        if(MyTokenKeeper.isLogin())
                            uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
                        // Upsert by user and course id: a missing row is inserted, an existing one
                        // has title, category, description, image and play count refreshed. The
                        // local write finishes before onRequestDataSuccess, so the view sees the
                        // entity only after the cache is current.
                        OrmliteCourse ormliteCourse = OrmliteCourseDao.getInstances().querySingle(uid, videoCourseEntity.getCourse().getCourse_id());
                        if(ormliteCourse == null){
                            ormliteCourse = new OrmliteCourse(uid, videoCourseEntity.getCourse().getCourse_id(), videoCourseEntity.getCourse().getCourse_title(), videoCourseEntity.getCourse().getCourse_category(), videoCourseEntity.getCourse().getSimpledescription(), videoCourseEntity.getCourse().getImage_name(), videoCourseEntity.getCourse().getPlay_times());
                            OrmliteCourseDao.getInstances().insert(ormliteCourse);
                        }else {
                            ormliteCourse.setTitle(videoCourseEntity.getCourse().getCourse_title());
                            ormliteCourse.setCategory(videoCourseEntity.getCourse().getCourse_category());
                            ormliteCourse.setDescription(videoCourseEntity.getCourse().getSimpledescription());
                            ormliteCourse.setImagePath(videoCourseEntity.getCourse().getImage_name());
                            ormliteCourse.setPlayTimes(videoCourseEntity.getCourse().getPlay_times());
                            OrmliteCourseDao.getInstances().update(ormliteCourse);
                        }
                        view.onRequestDataSuccess(videoCourseEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onRequestDataError(e.getLocalizedMessage());
                    }
                });
    }

    @Override
    public void bindUI(VideoCourseEntity videoCourseEntity, StudyRecordEntity.RecordBean recordBean, int videoID) {
        int uid = -1;
        if(MyTokenKeeper.isLogin())
            uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
        // With no server record, the lesson is videoID, or, when videoID is -1, the lesson this
        // user last played in this course according to the local last-play row.
        if(recordBean == null){
            if(videoID == -1 && videoCourseEntity != null && videoCourseEntity.getCourse() != null){
                OrmliteLastPlayRecord lastPlayRecord = OrmliteLastPlayRecordDao.getInstances().querySingle(uid, videoCourseEntity.getCourse().getCourse_id());
                if(lastPlayRecord != null){
                    videoID = lastPlayRecord.getLessonID();
                }
            }
            // Linear search for the lesson index: ids [11, 12, 13] with videoID 12 give position
            // 1. If no id matches, position stays 0 and the first lesson is shown.
            // videoCourseEntity and its lesson list are dereferenced here, so callers must pass a
            // loaded entity.
            int position = 0;
            for(int i=0;i<videoCourseEntity.getLessons().size();i++){
                if(videoCourseEntity.getLessons().get(i).getId() == videoID){
                    position = i;
                    break;
                }
            }
            // The resume offset is the lesson's stored last played position, or 0 when this user
            // has no local row for that lesson.
            OrmliteLesson lesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, videoID);
            if(lesson != null){
                view.onBindUISuccess(position, lesson.getLastPlayedPosition());
            }else {
                view.onBindUISuccess(position, 0L);
            }
            return;
        }
        else {
            // A server study record exists. Its lesson and position are used unless the local row
            // for that lesson has a play-record stamp at least as new. When there is no local row
            // the server record wins.
            int lastVideoID = recordBean.getLast_lesson().getVideo_id();
            int lastVideoTime = recordBean.getLast_time();
            OrmliteLesson lesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, lastVideoID);
            long rightTime;
            int compareTime = lesson == null ? 0 : lesson.getPlayRecordUpdateStamp();
            // Example: server last_time 1700 with a local stamp of 1600 takes the server's
            // video_time; a local stamp of 1700 or more keeps the locally stored last played
            // position.
            if(lesson == null || lastVideoTime > compareTime){
                rightTime = recordBean.getLast_lesson().getVideo_time();
            }else {
                rightTime = lesson.getLastPlayedPosition();
            }
            // If the record's lesson is not in the list, the first lesson starts at time 0.
            int rightPosition = 0;
            long lessonTime = rightTime;
            // The chosen time is held aside and rightTime zeroed, so the offset is restored only
            // when the record's lesson is actually found in the list.
            rightTime = 0;
            for(int i=0;i<videoCourseEntity.getLessons().size();i++){
                if(videoCourseEntity.getLessons().get(i).getId() == lastVideoID){
                    rightPosition = i;
                    rightTime = lessonTime;
                    break;
                }
            }
            view.onBindUISuccess(rightPosition, rightTime);
        }
    }

    @Override
    public void checkBeforePlay(VideoCourseEntity videoCourseEntity, int position, ConnectivityManager connectivityManager) {
        int uid;
        if(MyTokenKeeper.isLogin()){
            uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
        }else {
            uid = -1;
        }
        // A null entity or an index past the end returns with no view callback at all; position is
        // assumed to be non-negative.
        if(videoCourseEntity == null)
            return;
        if(position >= videoCourseEntity.getLessons().size())
            return;
        VideoCourseEntity.LessonsBean lesson = videoCourseEntity.getLessons().get(position);
        OrmliteLesson ormliteLesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, lesson.getId());
        //下载状态 3：已下载到本地
        if(ormliteLesson != null && ormliteLesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.COMPLETED){
            view.onCheckPlay2Start(true);
            return;
        }
        //检查网络情况 3：WiFi，4：移动网络，5：无网络
        switch (SystemUtils.getNetWorkType(connectivityManager)){
            case SystemUtils.NETWORK_WIFI :
                view.onCheckPlay2Start(false);
                break;
            case SystemUtils.NETWORK_MOBILE :
                view.onCheckPlayWithMobileNet(false);
                break;
            case SystemUtils.NETWORK_NONE :
                view.onCheckPlayOffline(false);
                break;
        }
    }
    @Override
    public void startPlay(VideoCourseEntity videoCourseEntity, int position) {
        int uid;
        if(MyTokenKeeper.isLogin()){
            uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
        }else {
            uid = -1;
        }
        if(videoCourseEntity == null)
            return;
        if(position >= videoCourseEntity.getLessons().size())
            return;
        // getCourse() must be non-null here, since its course id keys the last-play record.
        int currentCourseId = videoCourseEntity.getCourse().getCourse_id();
        VideoCourseEntity.LessonsBean lesson = videoCourseEntity.getLessons().get(position);
        // Records this lesson as the course's last played lesson for this user; bindUI reads this
        // row when it is called with videoID -1.
        OrmliteLastPlayRecord lastPlayRecord = OrmliteLastPlayRecordDao.getInstances().querySingle(uid, currentCourseId);
        if(lastPlayRecord == null){
            lastPlayRecord = new OrmliteLastPlayRecord(currentCourseId, lesson.getId(), uid);
            OrmliteLastPlayRecordDao.getInstances().insert(lastPlayRecord);
        }else {
            lastPlayRecord.setLessonID(lesson.getId());
            OrmliteLastPlayRecordDao.getInstances().update(lastPlayRecord);
        }
        // On first play the local lesson row is built from server data and inserted; an existing
        // row is instead flagged as watched before and updated.
        OrmliteLesson ormliteLesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, lesson.getId());
        if(ormliteLesson == null){
            ormliteLesson = new OrmliteLesson.Builder(lesson.getId(), uid, lesson.getCourse_id(), lesson.getName(), lesson.getThumb_img(), lesson.getPlay_times(), lesson.getIs_free(), lesson.getSort(), lesson.getDuration(), lesson.getVideo_size(), lesson.getPlay_url(), lesson.getSize(), lesson.getImg(), lesson.getExpire_time())
                    .build();
            OrmliteLessonDao.getInstances().insert(ormliteLesson);
        }else {
            ormliteLesson.setUserWatchBefore(true);
            OrmliteLessonDao.getInstances().update(ormliteLesson);
        }
        // The watched flag is set through the DAO after the insert or update, so it also applies
        // to a row created just above.
        OrmliteLessonDao.getInstances().updateLessonWatched(uid, lesson.getId(), true);
        // Downloaded lessons also get a local-watched notification; the general watched
        // notification with course and lesson ids is sent on every play.
        if(ormliteLesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.COMPLETED) {
            LessonStatusChangeObservable.getInstances().notifyLocalLessonWatched(lesson.getCourse_id(), lesson.getId());
        }
        LessonStatusChangeObservable.getInstances().notifyLessonWatched(lesson.getCourse_id(), lesson.getId());

        String playPathOrUrl;
        // Completed downloads play from the local file path, everything else from the lesson's
        // play URL. The view starts playback before the study record below is posted.
        if(ormliteLesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.COMPLETED){
            playPathOrUrl = ormliteLesson.getLocalDownloadedPath();
        }else {
            playPathOrUrl = ormliteLesson.getPlayUrl();
        }
        view.onStartPlaySuccess(playPathOrUrl, lesson);

        //记录学习记录
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .addStudyRecord(BodyUtils.buildAddStudyRecordBody(currentCourseId, lesson == null ? 0 : lesson.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean s) {

                    }

                    @Override
                    public void onFailed(HttpThrowable e) {

                    }
                });
    }

    @Override
    public void onNetworkChange(int currentNet, VideoCourseEntity videoCourseEntity, int currentPosition) {
        // Takes a network type already computed by the caller, unlike checkBeforePlay, which reads
        // it from a ConnectivityManager. A null entity or out-of-range index returns silently.
        if(videoCourseEntity == null)
            return;
        if(currentPosition >= videoCourseEntity.getLessons().size()){
            return;
        }
        int uid;
        if(MyTokenKeeper.isLogin()){
            uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
        }else {
            uid = -1;
        }
        OrmliteLesson ormliteLesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, videoCourseEntity.getLessons().get(currentPosition).getId());
        // A downloaded lesson continues on any network. Otherwise WiFi continues, mobile pauses
        // and no network switches to offline; other values trigger nothing.
        if(ormliteLesson != null && ormliteLesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.COMPLETED){
            view.onNetWorkChange2Continue();
            return;
        }
        switch (currentNet){
            case SystemUtils.NETWORK_WIFI:
                view.onNetWorkChange2Continue();
                break;
            case SystemUtils.NETWORK_MOBILE:
                view.onNetWorkChange2Pause();
                break;
            case SystemUtils.NETWORK_NONE:
                view.onNetWorkChange2OffLine();
                break;
        }
    }

    @Override
    public void onResumeClick(ConnectivityManager connectivityManager, VideoCourseEntity videoCourseEntity, int currentPosition) {
        if(videoCourseEntity == null)
            return;
        if(currentPosition >= videoCourseEntity.getLessons().size()){
            return;
        }
        // Without a ConnectivityManager the network type cannot be read, so the method returns
        // with no callback.
        if(connectivityManager == null)
            return;
        int uid;
        if(MyTokenKeeper.isLogin()){
            uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
        }else {
            uid = -1;
        }
        OrmliteLesson lesson = OrmliteLessonDao.getInstances().queryByUidAndLessonID(uid, videoCourseEntity.getLessons().get(currentPosition).getId());
        // Same decision as onNetworkChange, but the network type is read here and the result goes
        // to the resume callbacks.
        if(lesson !=null && lesson.getDownloadStatus() == OrmliteLesson.DownloadStatus.COMPLETED){
            view.onResume2Continue();
            return;
        }
        switch (SystemUtils.getNetWorkType(connectivityManager)){
            case SystemUtils.NETWORK_WIFI:
                view.onResume2Continue();
                break;
            case SystemUtils.NETWORK_MOBILE:
                view.onResume2Mobile();
                break;
            case SystemUtils.NETWORK_NONE:
                view.onResume2Offline();
                break;
        }
    }

    public void getDigstUrl(int id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CourseDetailService.class).getDigstUrl(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<DigstUrlBean>>(activity, true) {

                    @Override
                    public void onSuccess(BaseGsonBean<DigstUrlBean> bean) {
                        // errno 0 hands the bean to the view. Any other errno becomes an
                        // HttpThrowable carrying the server message and goes through onFailed,
                        // which only shows a short toast, so the view gets no failure callback.
                        if (bean.getErrno() == 0) {
                            view.getDigstUrlSuccess(bean);
                        } else {
                            this.onFailed(new HttpThrowable(bean.getMsg()));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }

    public void checkoutPermission(String code, int mCourseId) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CourseDetailService.class).checkoutPermission(mCourseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<CheckPermissionBean>>(activity, false) {
                    @Override
                    public void onSuccess(BaseGsonBean<CheckPermissionBean> bean) {
                        // Only allow equal to 1 grants access; any other value calls
                        // onCheckPermissionFailed with the course id and code. The code is not
                        // sent to the server; it is only passed through to whichever callback
                        // fires. Request failures go to onNetWorkError.
                        if (bean.getData().getAllow()==1) {
                            view.onCheckPermissionSuccess(code);
                        } else {
                            view.onCheckPermissionFailed(mCourseId, code);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        view.onNetWorkError();
                    }
                });
    }

    public void getCoursePrice(int courseId) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseSingleService.class)
                .coursePrice(courseId + "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            view.getCoursePriceFail();
                            return;
                        }
                        try {
                            // string() reads the whole body. The price sits at data, then the
                            // course id as a string key, then sale_price: courseId 42 reads
                            // data["42"].sale_price and passes it on as a string, unconverted.
                            String str = responseBody.string();
                            JSONObject jsonObject = new JSONObject(str);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONObject courseObject = dataObject.getJSONObject(courseId + "");
                            String salePrice = courseObject.getString("sale_price");
                            view.getCoursePriceSuccess(salePrice);
                        } catch (IOException e) {
                            e.printStackTrace();
                            view.getCoursePriceFail();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getCoursePriceFail();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        view.onRequestDataError(t.getLocalizedMessage());
                    }
                });
    }

    public void getOrderStatus(String oid) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseSingleService.class)
                .coursePayStatus(oid)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CourseSingleStatus>(activity) {
                    @Override
                    public void onSuccess(CourseSingleStatus courseSingleStatus) {
                        // The status bean is forwarded to the view unchanged; on failure the view
                        // is not told.
                        view.getOrderStatus(courseSingleStatus);
                    }

                    @Override
                    public void onFailed(HttpThrowable onFailed) {

                    }
                });
    }



    public void getEndTime(String oid) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseSingleService.class)
                .getTuanEndTime(oid)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<SingleOrderEndTime>(activity) {
                    @Override
                    public void onSuccess(SingleOrderEndTime singleOrderEndTime) {
                        // The end-time bean is forwarded to the view unchanged; on failure the
                        // view is not told.
                        view.getOrderEndTimeSuccess(singleOrderEndTime);
                    }

                    @Override
                    public void onFailed(HttpThrowable onFailed) {

                    }
                });
    }

    public void updateOrmlite(
            int uid,
            int courseId,
            SimpleExoPlayer exoPlayer,
            VideoCourseEntity.LessonsBean lessonBean) {
        int uid1 = -1;
        // The row is keyed by the user id read from the token keeper, or -1 for a guest.
        if (MyTokenKeeper.isLogin()) uid1 = MyTokenKeeper.getUserInfoBean().getData().getUid();
        OrmliteLesson ormliteLesson = OrmliteLessonDao.getInstances()
                .queryByUidAndLessonID(uid1, lessonBean.getId());
        if (ormliteLesson != null) {
            // Stores whole seconds: getCurrentPosition returns milliseconds and long division
            // truncates, so 95500 ms stores 95.
            ormliteLesson.setLastPlayedPosition(exoPlayer.getCurrentPosition() / 1000);
            OrmliteLessonDao.getInstances().update(ormliteLesson);
        } else {
            // When no row exists a fresh lesson row is inserted from the server bean without the
            // current position; the position is stored only by a later call that finds the row.
            OrmliteLesson lesson = new OrmliteLesson.Builder(
                    lessonBean.getId(),
                    uid1,
                    lessonBean.getCourse_id(),
                    lessonBean.getName(),
                    lessonBean.getThumb_img(),
                    lessonBean.getPlay_times(),
                    lessonBean.getIs_free(),
                    lessonBean.getSort(),
                    lessonBean.getDuration(),
                    lessonBean.getVideo_size(),
                    lessonBean.getPlay_url(),
                    lessonBean.getSize(),
                    lessonBean.getImg(),
                    lessonBean.getExpire_time())
                    .build();
            OrmliteLessonDao.getInstances().insert(lesson);
        }

    }

    public void singleGroupFlow(int courseId) {
        // Chains two requests: it fetches the course's order, then queries the group status for
        // that order's oid. Saving the oid to the field inside flatMap lets the final callback
        // pass it to getGroupStatusSuccess with the status.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getOrder(courseId)
                .flatMap(new Function<BaseGsonBean<OrderBean>, ObservableSource<BaseGsonBean<PddOrderStatus>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<PddOrderStatus>> apply(BaseGsonBean<OrderBean> orderBeanBaseGsonBean) throws Exception {
                        // The second request is made only when the order bean, its data and the
                        // nested data are all present.
                        if (orderBeanBaseGsonBean != null &&
                                orderBeanBaseGsonBean.getData() != null &&
                                orderBeanBaseGsonBean.getData().getData() != null
                                ) {
                            oid = orderBeanBaseGsonBean.getData().getData().getOid();
                            return RetrofitUtils.getInstance()
                                    .buildRetrofit(true, 1)
                                    .initService(CourseDetailService.class)
                                    .paddOrderStatus(orderBeanBaseGsonBean.getData().getData().getOid());
                        }
                        return null;
                    }
                })
                .compose(RetrofitUtils.<PddOrderStatus>buildGsonSchedule())
                .subscribe(new RetrofitObserver<PddOrderStatus>(activity) {
                    @Override
                    public void onSuccess(PddOrderStatus pddOrderStatus) {
                            view.getGroupStatusSuccess(pddOrderStatus, oid);

                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                            view.getDataError(e.getLocalizedMessage());

                    }
                });
    }

    public void getAiShareData(int orderId, int recordId) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(AnniversaryService.class)
                .getAiShareData(orderId, recordId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<AiShareData>(activity) {
                    @Override
                    public void onSuccess(AiShareData aiShareData) {
                        // A null payload is dropped with no callback; request failures go to
                        // getDataError.
                        if(aiShareData != null){
                            view.getAiShareData(aiShareData);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                            view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    public void signUp(int id) {
        // The single course id is wrapped in a list because the cart-change body is built from a
        // list. The returned cart is not inspected, and any success counts as signed up.
        List<Integer> courseList = new ArrayList<>();
        courseList.add(id);
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CartService.class)
                .changeCart(BodyUtils.buildCartChangeBody(courseList))
                .compose(RetrofitUtils.<MyCartEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyCartEntity>(activity, true) {
                    @Override
                    public void onSuccess(MyCartEntity myCartEntity) {
                        view.onSignUpSuccess();
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onSignUpError(e.getLocalizedMessage());
                    }
                });
    }

    public void submitNewQues(int course_id, int video_id, String question_content,
                              String question_detail, List<String> question_image) {
        // Rewrites the caller's list in place, prefixing each image name with a fixed base
        // address, so the caller sees the changed entries too. A null or empty list is sent as it
        // is.
        if(question_image != null && question_image.size() > 0)
            for(int i=0;i<question_image.size();i++){
                question_image.set(i, "https://img-bucket.example/" + question_image.get(i));
            }
        RequestInitiateQuesBean bean = new RequestInitiateQuesBean();
        bean.setCourse_id(course_id);
        bean.setVideo_id(video_id);
        bean.setQuestion_content(question_content);
        bean.setQuestion_detail(question_detail);
        bean.setQuestion_image(question_image);
        // The bean is serialised with Gson and sent as a UTF-8 JSON body rather than form fields.
        String jsonStr = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(VideoPlayService.class).initiateQues(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {

                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        view.submitNewQuesSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // This failure path reports e.getMsg(), where the other handlers use
                        // getLocalizedMessage.
                        view.submitNewQuesFail(e.getMsg());
                    }
                });
    }
}
