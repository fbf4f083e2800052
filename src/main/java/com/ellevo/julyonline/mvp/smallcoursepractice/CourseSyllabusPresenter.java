/*
 * The presenter links the CourseStormBarrierActivity screen to its backend. Each method starts one
 * asynchronous request and reports the result to mView through a matching success or fail
 * callback. Most requests go through RetrofitUtils on configuration 7 and report through a
 * RetrofitObserver bound to the activity. The code-runner auth and link calls use raw OkHttp
 * instead; their callbacks run on OkHttp's threads, so their failure paths post back through
 * runOnUiThread. Sign-up chains a cart add with a cart change, and the lesson guide chains a
 * catalog fetch with a knowledge-point fetch, using catalogList to carry the first result into the
 * second.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.text.TextUtils;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LessonExerciseList;
import com.ellevo.julyonline.api.retrofit.bean.LessonSaveShare;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.api.retrofit.bean.StudySchedule;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;
import com.ellevo.julyonline.api.retrofit.bean.UserSavePractice;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CartService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.api.retrofit.service.SmallCourseService;
import com.ellevo.julyonline.common.utils.ResUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the StudySyllabusContract presenter. Every view call is guarded by a null check on
 * mView, so a response that arrives when no view is attached is dropped.
 */
public class CourseSyllabusPresenter extends StudySyllabusContract.Presenter {

    /**
     * Serves two purposes: it is the context handed to each RetrofitObserver, and it is the target
     * of runOnUiThread in the OkHttp callbacks.
     */
    private CourseStormBarrierActivity activity;
    /**
     * Created lazily and refilled by getLessonGuideData. The view receives this same instance, so
     * a later getLessonGuideData call clears and refills the list the view already holds.
     */
    private List<StudyCatalog> catalogList;

    public CourseSyllabusPresenter(CourseStormBarrierActivity activity){
        this.activity = activity;
    }

    /**
     * 获取学习计划课程
     */
    @Override
    void getStudySyllabus(int page, int courseId, int videoId, int type) {
        // The composed transformer turns the service's BaseGsonBean<T> stream into plain T, as the
        // typed chain in getLessonGuideData shows. That is why onSuccess receives a StudySyllabus
        // and not its envelope.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getStudySyllabus(page, courseId, videoId, type)
                .compose(RetrofitUtils.<StudySyllabus>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<StudySyllabus>(activity){
                    @Override
                    public void onSuccess(StudySyllabus studySyllabus) {
                        if (mView != null)
                            mView.onStudySyllabusSuccess(studySyllabus);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        // The view gets only the message text from HttpThrowable, not the
                        // throwable itself.
                        if (mView != null)
                            mView.onStudySyllabusFail(httpThrowable.getMsg());
                    }
                });


    }

    /**
     * 分页获取学习计划课程
     */
    @Override
    void loadMoreSyllabus(int page, int courseId, int videoId) {
        // The type is fixed at 2 whatever the caller's original type was.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getStudySyllabus(page, courseId, videoId, 2)
                .compose(RetrofitUtils.<StudySyllabus>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<StudySyllabus>(activity){
                    // A successful page goes to onLoadMoreSyllabus, separate from
                    // onStudySyllabusSuccess, so the view can append the page instead of replacing
                    // its list.
                    @Override
                    public void onSuccess(StudySyllabus studySyllabus) {
                        if (mView != null)
                            mView.onLoadMoreSyllabus(studySyllabus);
                    }

                    // A failed page load sends no callback to the view, unlike a failure in
                    // getStudySyllabus.
                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {

                    }
                });
    }

    /**
     * 获取学习计划
     */
    @Override
    void getStudySchedule(int courseId, int videoId) {
        // Same endpoint as getNewSchedule; this method passes the whole StudySchedule to the view.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getStudySchedule(courseId, videoId)
                .compose(RetrofitUtils.<StudySchedule>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<StudySchedule>(activity){
                    @Override
                    public void onSuccess(StudySchedule studySyllabus) {
                        if (mView != null)
                            mView.onStudyScheduleSuccess(studySyllabus);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.onStudyScheduleFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * 保存进度
     */
    @Override
    void saveUserSchedule(int syllabusId, int unitInfoId) {
        // This chain skips the unwrapping transformer and sets its threads explicitly: the request
        // runs on the io scheduler and the result is delivered on the Android main thread.
        // onSuccess therefore receives the raw BaseGsonBean envelope.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .saveUserSchedule(syllabusId, unitInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity){
                    @Override
                    public void onSuccess(BaseGsonBean studySyllabus) {
                        if (mView != null)
                            mView.onSaveScheduleSuccess(studySyllabus);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.onSaveScheduleFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * python测试
     */
    @Override
    void programAuth() {
        // A new client with 10-second read, write and connect timeouts is built on every call. It
        // is separate from the Retrofit stack, so none of RetrofitUtils' configuration applies to
        // it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // The body is a fixed JSON object with username and password fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"username\":\"YOUR_USERNAME\", \"password\":\"YOUR_PASSWORD\"}");
        // The address goes through RetrofitUtils.server before use. The POST verb itself comes
        // from post(requestBody); the "method" header is only an extra header.
        Request request = new Request.Builder().url(RetrofitUtils.server("https://runner.example/auth"))
                .addHeader("method", "POST")
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and both callbacks run later on an OkHttp dispatcher thread,
        // not on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Told on the main thread, as the view shows it in a toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null){
                            mView.onProgramTokenFail(ResUtils.getString(R.string.toast_offline));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful HTTP status reaches the view. Any other status ends without a view
                // callback; an IOException goes to onProgramTokenFail from onFailure.
                if(response.isSuccessful()){
                    // ResponseBody.string() reads the whole body and closes it, so this branch
                    // needs no separate close.
                    String body = response.body().string();
                    AuthBean bean = App.getGson().fromJson(body, AuthBean.class);
                    if (mView != null){
                        // Unlike onFailure, this success call is not posted through runOnUiThread,
                        // so the view receives it on the OkHttp callback thread.
                        mView.onProgramTokenSuccess(bean.getData());
                    }
                }else{
                    // Closing the unread response releases its connection; no view callback
                    // follows for a non-2xx status.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts to the runner with the given token in a Token header, then reports the id from the
     * response body through onProgramIdSuccess or onProgramIdFail. Threading matches programAuth:
     * failures reach the view on the main thread, while success arrives on the OkHttp thread.
     */
    @Override
    void programLink(String token) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
        // OkHttp's post() needs a non-null body, so a form body with a single empty-named field
        // fills that role.
        RequestBody body = new FormBody.Builder().add("", "").build();
        Request request = new Request.Builder().url(RetrofitUtils.server("https://runner.example"))
                .addHeader("Token", token)
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Told on the main thread, as the view shows it in a toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null){
                            mView.onProgramIdFail(ResUtils.getString(R.string.toast_offline));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    String body = response.body().string();
                    LinkBean linkBean = App.getGson().fromJson(body, LinkBean.class);
                    if (mView != null){
                        // Only the id field of the parsed LinkBean reaches the view.
                        mView.onProgramIdSuccess(linkBean.getId());
                    }
                }else{
                    response.close();
                }
            }
        });
    }

    @Override
    void getPythonFile(String pythonCode) {
        // Sends the Python source text to getFileName and passes the returned PythonFileName on to
        // the view.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getFileName(pythonCode)
                .compose(RetrofitUtils.<PythonFileName>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<PythonFileName>(activity){
                    @Override
                    public void onSuccess(PythonFileName baseGsonBean) {
                        if (mView != null)
                            mView.onGetFileNameSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.onGetFileNameFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * 保存作业
     */
    @Override
    void savePractice(int syllabusId, int type, String answer, String result, int lines) {
        // The type argument is captured by the observer and handed back in onSavePracticeSuccess,
        // so the view can tell which kind of save finished.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .savePractice(syllabusId, type, answer, result, lines)
                .compose(RetrofitUtils.<UserSavePractice>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<UserSavePractice>(activity){

                    @Override
                    public void onSuccess(UserSavePractice baseGsonBean) {
                        if (mView != null)
                            mView.onSavePracticeSuccess(type, baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.onSavePracticeFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * 分享课程
     */
    @Override
    void saveShare(String code, String result, int type, int syllabusId) {
        // Sends the code, its run result, a type and the syllabus id, then passes the returned
        // LessonSaveShare to the view.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .saveShare(code, result, type, syllabusId)
                .compose(RetrofitUtils.<LessonSaveShare>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<LessonSaveShare>(activity){
                    @Override
                    public void onSuccess(LessonSaveShare baseGsonBean) {
                        if (mView != null)
                            mView.onSaveShareSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.onSaveShareFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * 跳关
     */
    @Override
    void jumpPractice(int syllabusId) {
        // Like saveUserSchedule, this chain sets io and main-thread schedulers itself, so
        // onSuccess receives the raw BaseGsonBean envelope.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .jumpPractice(syllabusId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity){
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (mView != null)
                            mView.jumpPracticeSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.jumpPracticeFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * 获取文风暴课程练习列表
     */
    @Override
    void classExerciseList(int courseId, int videoId) {
        // Fetches the exercise list for a course and video and forwards it unchanged to
        // onExerciseListSuccess.
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getExerciseList(courseId, videoId)
                .compose(RetrofitUtils.<LessonExerciseList>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<LessonExerciseList>(activity){
                    @Override
                    public void onSuccess(LessonExerciseList baseGsonBean) {
                        if (mView != null)
                            mView.onExerciseListSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.onExerciseListFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * 报名
     */
    @Override
    void signUp(int lessonID) {
        // The cart-change body expects a list of ids; here it holds only the lesson being signed
        // up for.
        final List<Integer> idList = new ArrayList<>();
        idList.add(lessonID);
        // Cart services use Retrofit configuration 1 rather than 7. add2Cart takes the id as text,
        // so for example lesson 42 is sent as "42".
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .add2Cart("" + lessonID)
                .flatMap(new Function<BaseGsonBean<String>, ObservableSource<BaseGsonBean<MyCartEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<MyCartEntity>> apply(@NonNull BaseGsonBean<String> stringBaseGsonBean) throws Exception {
                        // The second request is chained here so it starts only after add2Cart
                        // succeeds. An error returned from this function skips changeCart and goes
                        // straight to the observer's failure path.
                        if(stringBaseGsonBean != null){
                            // An errno of 0 marks a successful cart add; any other value is
                            // treated as a server-side refusal.
                            if(stringBaseGsonBean.getErrno() == 0){
                                return RetrofitUtils.getInstance().buildRetrofit(true, 1)
                                        .initService(CartService.class)
                                        .changeCart(BodyUtils.buildCartChangeBody(idList));
                            }else{
                                // The HttpThrowable is built from the server message when there is
                                // one, and from the errno only when the message is empty.
                                if(TextUtils.isEmpty(stringBaseGsonBean.getMsg())){
                                    return Observable.error(new HttpThrowable(stringBaseGsonBean.getErrno()));
                                }else{
                                    return Observable.error(new HttpThrowable(stringBaseGsonBean.getMsg()));
                                }
                            }
                        }else{
                            // A null envelope is turned into a stream error instead of being
                            // thrown from inside flatMap.
                            return Observable.error(new NullPointerException("Null"));
                        }
                    }
                })
                .compose(RetrofitUtils.<MyCartEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyCartEntity>(activity) {
                    @Override
                    public void onSuccess(MyCartEntity baseGsonBean) {
                        if (mView != null)
                            mView.signUpSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        // The view gets getLocalizedMessage() here, whereas the other failure
                        // paths pass getMsg().
                        if (mView != null)
                            mView.signUpFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 获取课程章节列表和知识点
     */
    @Override
    void getLessonGuideData(int courseId){
        // The list is cleared before the request starts, so catalog entries from an earlier call
        // are not mixed into this result.
        if(catalogList == null){
            catalogList = new ArrayList<>();
        }
        catalogList.clear();
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getStudyCatalog(courseId)  // 章节列表
                .flatMap(new Function<BaseGsonBean<List<StudyCatalog>>, ObservableSource<BaseGsonBean<List<StudyKnowledgePoints>>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<List<StudyKnowledgePoints>>> apply(BaseGsonBean<List<StudyCatalog>> listBaseGsonBean) throws Exception {
                        // A null envelope, null data or an empty list leaves catalogList empty. In
                        // each of these cases the knowledge-point request still runs.
                        if(listBaseGsonBean != null && listBaseGsonBean.getData() != null){
                            if(listBaseGsonBean.getData().size() > 0){
                                catalogList.addAll(listBaseGsonBean.getData());
                            }
                        }
                        // The knowledge-point request starts only after the catalog response
                        // arrives. If the catalog request itself fails, this stage is skipped and
                        // onLessonGuideFail is called.
                        return RetrofitUtils.getInstance().buildRetrofit(true, 7)
                                .initService(SmallCourseService.class)
                                .getStudyKnowledgePoints(courseId); // 知识点列表
                    }
                })
                .compose(RetrofitUtils.<List<StudyKnowledgePoints>>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<List<StudyKnowledgePoints>>(activity){
                    @Override
                    public void onSuccess(List<StudyKnowledgePoints> studyKnowledgePoints) {
                        // The view receives both lists together: catalogList, filled by the first
                        // stage, and the knowledge points from the second.
                        if (mView != null)
                            mView.onLessonGuideSuccess(catalogList, studyKnowledgePoints);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.onLessonGuideFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * Calls the same endpoint as getStudySchedule but reports only the progress counts. It is
     * public and not an override, so it can be called outside the contract.
     */
    public void getNewSchedule(int courseId, int videoId){
        RetrofitUtils.getInstance().buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getStudySchedule(courseId, videoId)
                .compose(RetrofitUtils.<StudySchedule>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<StudySchedule>(activity){
                    @Override
                    public void onSuccess(StudySchedule studySyllabus) {
                        // The done and total counts are read from page_info; for example, done 3
                        // and total 10 give updateProgress(3, 10). A null schedule or null
                        // page_info is reported as onSaveScheduleFail with an empty message.
                        if (mView != null && studySyllabus != null && studySyllabus.getPage_info() != null)
                            mView.updateProgress(studySyllabus.getPage_info().getDone_video_syllabus(), studySyllabus.getPage_info().getTotal_video_syllabus());
                        else if (mView != null){
                            mView.onSaveScheduleFail("");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        if (mView != null)
                            mView.onSaveScheduleFail(httpThrowable.getMsg());
                    }
                });
    }


}
