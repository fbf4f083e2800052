/*
 * Drives the coding-practice screen by sending network requests and reporting each result to the
 * view through a paired success or failure callback. Most requests go through the RetrofitUtils
 * service chain, and most of those compose a RetrofitUtils transformer, so their observers receive
 * the payload type rather than the BaseGsonBean wrapper. The auth and link requests instead build
 * a fresh OkHttp client and parse the JSON with the app's Gson. Every callback checks mView for
 * null first, so a result that arrives after the view is detached is dropped. getLessonGuideData
 * and signUp each chain two requests with flatMap, and the second request starts only after the
 * first one emits.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.task;

import android.text.TextUtils;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LessonSaveShare;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyExercise;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.api.retrofit.bean.UserSavePractice;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CartService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.api.retrofit.service.SmallCourseService;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.mvp.smallcoursepractice.AuthBean;
import com.ellevo.julyonline.mvp.smallcoursepractice.LinkBean;
import com.ellevo.julyonline.mvp.smallcoursepractice.PythonFileName;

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

public class TaskPracticePresenter extends TaskPracticeContract.Presenter {

    /**
     * Catalog entries collected by the first request of getLessonGuideData. The list is created on
     * first use and cleared at the start of each later call. It is filled as a side effect inside
     * flatMap, so it is complete only once onLessonGuideSuccess fires, and that same instance is
     * what the view receives.
     */
    private ArrayList<StudyCatalog> catalogList;
    private TaskPracticeActivity activity;

    /**
     * The activity must be non-null. The OkHttp failure paths call runOnUiThread on it, and most
     * Retrofit observers here take it as their context.
     */
    public TaskPracticePresenter(TaskPracticeActivity activity){
        this.activity = activity;
    }

    @Override
    public void getStudyClassExercise(int lesson_id) {
        // The exercise for the lesson is forwarded to the view as parsed. A failure passes only
        // the HttpThrowable message text on to the view.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getStudyExercise(lesson_id)
                .compose(RetrofitUtils.<StudyExercise>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<StudyExercise>(activity) {
                    @Override
                    public void onSuccess(StudyExercise studyExercise) {
                        if(mView!=null)
                            mView.onStudyClassExerciseSuccess(studyExercise);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if(mView!=null)
                            mView.onStudyClassExerciseFail(throwable.getMsg());
                    }
                });
    }

    /**
     * 获取小课程序token
     */
    @Override
    void programAuth() {
        // A new client is built per call, with read, write and connect timeouts each of 10 * 1000
        // = 10000 ms. A stalled server therefore ends in onFailure after at most ten seconds in
        // any one phase.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .build();
        MediaType MEDIA_TYPE_JSON
                = MediaType.parse("application/json; charset=utf-8");
        String json = "{\"username\":\"YOUR_USERNAME\", \"password\":\"YOUR_PASSWORD\"}";
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        String url = RetrofitUtils.server("https://practice.example/auth");
        // The "method" entry is only a custom header. The HTTP verb itself comes from
        // post(requestBody).
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("method", "POST")
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // A network failure reaches the view as onProgramTokenFail, on the main thread, as the
            // view shows it in a toast.
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mView!=null) mView.onProgramTokenFail(ResUtils.getString(R.string.toast_offline));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-2xx response is dropped, so the view hears nothing in that case.
                if (response.isSuccessful()) {
                    // The whole body is read into memory and parsed into AuthBean. Its data field
                    // is what the view receives as the token.
                    final String result = response.body().string();
                    /**
                     * 解析结果
                     */
                    AuthBean authBean = App.getGson().fromJson(result, AuthBean.class);
                    if(mView!=null) mView.onProgramTokenSuccess(authBean.getData());
                } else {
                    // Closing here releases the connection, because the body is never read on this
                    // path.
                    response.close();
                }
            }
        });
    }


    /**
     * 获取小课程序id
     */
    @Override
    void programLink(String token) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .build();

        // The token travels only in the Token header; nothing in this form body depends on it.
        FormBody formBody = new FormBody.Builder().add("", "").build();

        String url = RetrofitUtils.server("https://practice.example");
        // programLink has no token of its own: the caller supplies it. Within this class, only
        // programAuth produces one, through onProgramTokenSuccess.
        Request request = new Request.Builder().url(url)
                .addHeader("Token", token)
                .addHeader("Content-Type", "application/json")
                .post(formBody).build();
        Call call = client.newCall(request);
        // As in programAuth, the callback runs on OkHttp's background thread, a successful
        // response reaches the view there and a network failure reaches it on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mView!=null) mView.onProgramIdFail(ResUtils.getString(R.string.toast_offline));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    /**
                     * 解析结果
                     */
                    LinkBean linkBean = App.getGson().fromJson(result, LinkBean.class);
                    // Only the id field of the parsed LinkBean reaches the view.
                    if(mView!=null)mView.onProgramIdSuccess(linkBean.getId());
                } else {
                    // As in programAuth, a non-2xx response is closed without any view callback,
                    // so neither onProgramIdSuccess nor onProgramIdFail is called.
                    response.close();
                }
            }
        });
    }

    @Override
    void getPythonFile(String pythonCode) {
        // The code text is the service call's only argument. The view receives the parsed
        // PythonFileName rather than the response wrapper.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getFileName(pythonCode)
                .compose(RetrofitUtils.<PythonFileName>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<PythonFileName>(activity) {
                    @Override
                    public void onSuccess(PythonFileName pythonFileName) {
                        if(mView!=null)mView.onGetFileNameSuccess(pythonFileName);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if(mView!=null)mView.onGetFileNameFail(throwable.getMsg());
                    }
                });
    }

    @Override
    void submitQuestion(int courseId, int videoId, int quesId, String code, String result){
        // Unlike the other Retrofit calls here, this chain applies no compose transformer, only
        // the io-to-main thread switch. The observer is therefore typed on BaseGsonBean, and the
        // view gets the whole response wrapper instead of an unwrapped payload.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .submitQuestion(courseId, videoId, quesId, code, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if(mView!=null)mView.onSubmitQuestionSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if(mView!=null)mView.onSubmitQuestionFail(throwable.getMsg());
                    }
                });
    }

    /**
     * 保存练习代码
     */
    @Override
    void savePractice(int syllabusId, int type, String answer, String result, final int lines) {
        //提交代码
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .savePractice(syllabusId, type, answer, result, lines)
                .compose(RetrofitUtils.<UserSavePractice>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<UserSavePractice>(activity) {
                    @Override
                    public void onSuccess(UserSavePractice userSavePractice) {
                        // The view receives the parsed UserSavePractice. syllabusId, type, answer,
                        // result and lines are passed to the service in that order.
                        if(mView!=null)mView.onSavePracticeSuccess(userSavePractice);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if(mView!=null)mView.onSavePracticeFail(throwable.getMsg());
                    }
                });
    }

    @Override
    public void saveShare(String code, String result, int type, int syllabusId) {
        // saveShare takes syllabusId last, while savePractice takes it first. Callers passing the
        // values by position must keep each method's own order.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .saveShare(code, result, type, syllabusId)
                .compose(RetrofitUtils.<LessonSaveShare>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<LessonSaveShare>(activity) {
                    @Override
                    public void onSuccess(LessonSaveShare lessonSaveShare) {
                        if(mView!=null)mView.onSaveShareSuccess(lessonSaveShare);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if(mView!=null)mView.onSaveShareFail(throwable.getMsg());
                    }
                });
    }

    @Override
    public void getLessonGuideData(int course_id) {
        // If the view kept the list from an earlier success, it holds this very instance, which is
        // emptied here as soon as a new load starts.
        if (catalogList == null)
            catalogList = new ArrayList<>();
        else
            catalogList.clear();

        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .getStudyCatalog(course_id)
                .flatMap(new Function<BaseGsonBean<List<StudyCatalog>>, ObservableSource<BaseGsonBean<List<StudyKnowledgePoints>>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<List<StudyKnowledgePoints>>> apply(BaseGsonBean<List<StudyCatalog>> listBaseGsonBean) throws Exception {
                        // The catalog response is consumed here and never reaches the observer.
                        // Only non-empty data is added, so a null or empty catalog still lets the
                        // knowledge-points request run and succeed with an empty catalogList. A
                        // catalog request that errors never calls this function and goes straight
                        // to onFailed.
                        if(listBaseGsonBean!=null && listBaseGsonBean.getData()!=null && listBaseGsonBean.getData().size()>0){
                            catalogList.addAll(listBaseGsonBean.getData());
                        }
                        // The second request reuses the same course_id and starts only after the
                        // catalog emits, so the two calls run one after the other, not in
                        // parallel.
                        return RetrofitUtils.getInstance()
                                .buildRetrofit(true, 7)
                                .initService(SmallCourseService.class)
                                .getStudyKnowledgePoints(course_id);
                    }
                })
                .compose(RetrofitUtils.<List<StudyKnowledgePoints>>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<List<StudyKnowledgePoints>>(activity) {
                    @Override
                    public void onSuccess(List<StudyKnowledgePoints> studyKnowledgePoints) {
                        // The list filled in flatMap is paired with the knowledge points. For
                        // example, a catalog of 3 entries and 5 points gives the view a 3-item
                        // list and a 5-item list.
                        if (mView != null) mView.onLessonGuideSuccess(catalogList, studyKnowledgePoints);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if(mView!=null)mView.onLessonGuideFail(throwable.getMsg());
                    }
                });

    }

    /**
     * 保存练习代码
     */
    void savePractice(int type, String answer, String result, final int lines) {
        //提交代码
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(SmallCourseService.class)
                .savePractice(type, answer, result, lines)
                .compose(RetrofitUtils.<UserSavePractice>buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<UserSavePractice>(App.getContext()) {
                    // This overload has no syllabus_id and ties its observer to the application
                    // context instead of the activity. It reports to the same save callbacks as
                    // the five-argument version.
                    @Override
                    public void onSuccess(UserSavePractice userSavePractice) {
                        if(mView!=null)mView.onSavePracticeSuccess(userSavePractice);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if(mView!=null)mView.onSavePracticeFail(throwable.getMsg());
                    }
                });
    }



    /**
     * 报名
     */
    void signUp(int pid) {
        // For pid 42, add2Cart receives the string "42" and changeCart receives the one-element
        // list [42]. idList is final so the flatMap function can capture it.
        final List<Integer> idList = new ArrayList<>();
        idList.add(pid);
        String idStr = String.valueOf(pid);
        // Both requests in this chain pass 1 as the second buildRetrofit argument, where the
        // course calls pass 7. They also use the cart services instead of SmallCourseService.
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .add2Cart(idStr)
                .flatMap(new Function<BaseGsonBean<String>, ObservableSource<BaseGsonBean<MyCartEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<MyCartEntity>> apply(@NonNull BaseGsonBean<String> baseGsonBean) throws Exception {
                        if (baseGsonBean != null) {
                            // errno 0 is the only case that continues to changeCart. Any other
                            // value becomes an HttpThrowable built from the message, or from the
                            // errno when the message is empty, and that error reaches onFailed.
                            if (baseGsonBean.getErrno() == 0) {
                                //请求成功
                                return RetrofitUtils.getInstance()
                                        .buildRetrofit(true, 1)
                                        .initService(CartService.class)
                                        .changeCart(BodyUtils.buildCartChangeBody(idList));
                            } else {
                                //请求失败
                                if (TextUtils.isEmpty(baseGsonBean.getMsg()))
                                    return Observable.error(new HttpThrowable(baseGsonBean.getErrno()));
                                else
                                    return Observable.error(new HttpThrowable(baseGsonBean.getMsg()));
                            }
                        }
                        // A null wrapper ends the chain with a NullPointerException error rather
                        // than a null return, which an RxJava 2 flatMap function may not produce.
                        // The error reaches onFailed like the other errors.
                        return Observable.error(new NullPointerException("Null"));
                    }
                }).compose(RetrofitUtils.<MyCartEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyCartEntity>(activity) {
                    @Override
                    public void onSuccess(MyCartEntity myCartEntity) {
                        // Unlike the course calls, this chain uses buildGsonSchedule. The view
                        // receives the MyCartEntity produced by changeCart, not the add2Cart
                        // result.
                        if(mView!=null)mView.signUpSuccess(myCartEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // This failure path passes getLocalizedMessage to the view, while the
                        // other methods here pass getMsg.
                        if(mView!=null)mView.signUpFail(throwable.getLocalizedMessage());
                    }
                });
    }
}
