/*
 * Turns each question, answer and comment action of the video Q&A screen into one request on
 * VideoPlayService and reports the outcome to the view held by the contract base class. Every
 * method builds the service through RetrofitUtils and subscribes a RetrofitObserver bound to the
 * activity. That observer forwards either the parsed body or the error's message, often echoing an
 * id back so the view can tell which list item the result belongs to. Reads take their schedulers
 * from buildFastGsonSchedule, while writes subscribe on the io scheduler and observe on the
 * Android main thread, so their view callbacks run on the UI thread. The presenter keeps no state
 * of its own between calls.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ExerciseCommentListBean;
import com.ellevo.julyonline.api.retrofit.bean.ResVideoAnswer;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerAllBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerCommentBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoQuestionListBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.VideoPlayService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Only activity and view from the base class are used. Each call is independent, so several
 * requests can be in flight at once and their callbacks may reach the view in any order.
 */
public class VideoAnswerProblemPresenter extends VideoAnswerProblemContract.Presenter {
    public VideoAnswerProblemPresenter(FragmentActivity activity, VideoAnswerProblemContract.View view) {
        super(activity, view);
    }

    /**
     * Loads one page of questions for courseId. The page number goes to the server unchanged, so
     * paging and the first page index are decided there. Failures pass both errno and message so
     * the view can react to specific codes.
     */
    @Override
    void getQuestionList(int courseId, int page) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .getVideoQuestionList(courseId, page)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<VideoQuestionListBean>(activity) {
                    @Override
                    public void onSuccess(VideoQuestionListBean videoQuestionListBean) {
                        view.getQuestionListSuccess(videoQuestionListBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.getQuestionListFail(httpThrowable.getErrno(), httpThrowable.getMsg());
                    }
                });
    }

    /**
     * Fetches every answer to one question and hands the list back together with ques_id, which
     * lets the view place the answers under the matching question.
     */
    @Override
    void getAnswerList(int ques_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .getAllAnswerList(ques_id)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<List<VideoAnswerAllBean>>(activity) {
                    @Override
                    public void onSuccess(List<VideoAnswerAllBean> videoAllAnswerBeanList) {
                        view.getAllAnswerListSuccess(videoAllAnswerBeanList, ques_id);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.getAllAnswerListFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * Sends a follow or unfollow for the question. is_follow is passed through unchanged and
     * echoed to the view on success, so the view can update the follow state without refetching.
     */
    @Override
    void followQues(int ques_id, int is_follow) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .questionFocus(ques_id, is_follow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        view.followQuesSuccess(baseGsonBean, is_follow);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {

                    }
                });
    }

    /**
     * Deletes a question. The success callback gets only the response body, so the view must
     * remember which question it asked to remove.
     */
    @Override
    void deleteQues(int ques_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .questionDel(ques_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        view.deteleQuesSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.deleteQuesFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * Loads the comments on one answer, with the second service argument fixed at 0 for every call
     * here. answer_id is echoed so the view can attach the comments to the right answer.
     */
    @Override
    void getAnswerCommentList(int answer_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .getAnswerCommentList(answer_id, 0)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<VideoAnswerCommentBean>(activity) {
                    @Override
                    public void onSuccess(VideoAnswerCommentBean videoAnswerCommentBean) {
                        view.getAnswerCommentListSuccess(videoAnswerCommentBean, answer_id);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.getAnswerCommentListFail(httpThrowable.getMsg());

                    }
                });
    }

    /**
     * Toggles the like state of an answer. is_active is sent as given and is not echoed to the
     * view, so the view must know which state it requested.
     */
    @Override
    void answerSpot(int comment_id, int is_active) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .answerSpot(comment_id, is_active)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        view.answerSpotSuccess(baseGsonBean);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.disCussSpotFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * Same toggle for a discussion comment, but the response parses as ResVideoAnswer and the
     * whole body goes to the view, so any data it carries is available there.
     */
    @Override
    void discussSpot(int comment_id, int is_active) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .discussSpot(comment_id, is_active)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<ResVideoAnswer>(activity) {
                    @Override
                    public void onSuccess(ResVideoAnswer resVideoAnswer) {
                        view.disCussSpotSuccess(resVideoAnswer);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.disCussSpotFail(httpThrowable.getMsg());
                    }
                });

    }

    /**
     * Recommends an answer. Only comment_id reaches the server, while question_id is captured in
     * the closure and passed to the view on both success and failure, so the view knows which
     * question is affected.
     */
    @Override
    void answerRecommend(int comment_id, int question_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .answerRecommend(comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        view.answerRecommendSuccess(baseGsonBean, question_id);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.answerRecommendFail(question_id, httpThrowable.getErrno(), httpThrowable.getMsg());

                    }
                });
    }

    /**
     * Deletes an answer by comment_id. ques_id travels only to the success callback, so the view
     * can update the answer list of that question.
     */
    @Override
    void deleteAnswer(int comment_id, int ques_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .answerDel(comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        view.deleteAnswerSuccess(baseGsonBean,ques_id);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.deleteAnswerFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * Loads comments on an exercise with the same fixed 0 second argument. Only the inner list
     * from getExercisesCommentList is forwarded, so a body whose list is null reaches the view as
     * null.
     */
    public void getExerciseCommentList(int ques_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .getExericiseCommentList(ques_id,0)
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<ExerciseCommentListBean>(activity) {
                    @Override
                    public void onSuccess(ExerciseCommentListBean exerciseCommentListBean) {
                        view.getExerciseCommentListSuccess(exerciseCommentListBean.getExercisesCommentList(),ques_id);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.getExerciseCommentListFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * Thumbs up an exercise comment using the service built with 1 instead of 7. The result is not
     * reported to the view, so any on-screen change is up to the caller.
     */
    public void exerciseCommentThumbup(int exercises_comment_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(VideoPlayService.class)
                .commentThumbup(exercises_comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean exerciseCommentListBean) {
                    }
                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                    }
                });
    }

    /**
     * Publishes an answer as a JSON body rather than as separate fields. answerType is not sent;
     * it only returns to the view on success so the view knows which kind of answer was added.
     */
    public void addAnswer(int answerType, int question_id, String answer_content, List<String> url,int category_id) {
        // Prefixes each uploaded image name with a fixed image host, rewriting the caller's list
        // in place. For example, a list holding "a.png" ends up holding the host followed by
        // "a.png", and passing the same list again would add the prefix twice. Null or empty lists
        // skip this step and are sent as they are.
        if (url != null && url.size() > 0){
            for (int i = 0;i < url.size();i++){
                url.set(i,"https://images.example/" + url.get(i));
            }
        }
        RequestInitiateQuesBean requestInitiateQuesBean = new RequestInitiateQuesBean();
        requestInitiateQuesBean.setQuestion_id(question_id);
        requestInitiateQuesBean.setAnswer_content(answer_content);
        requestInitiateQuesBean.setCategory_id(category_id);
        requestInitiateQuesBean.setAnswer_image(url);
        // Gson serializes the bean's fields into the request; by default Gson omits null fields,
        // so a null image list is simply absent from the JSON.
        String requestString = new Gson().toJson(requestInitiateQuesBean);
        // The content type names UTF-8, and RequestBody.create encodes the string with that
        // charset, so answer text in any script is sent intact.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestString);
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .reportAnswer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {

                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        // A delivered response still counts as failure unless code is 200. In that
                        // case the body's message goes through reportFail, the same path a
                        // transport error takes.
                        if (baseGsonBean.getCode() == 200) {
                            view.addAnswerSuccess(answerType,question_id);
                        } else {
                            view.reportFail(baseGsonBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.reportFail(httpThrowable.getMsg());

                    }
                });
    }

    /**
     * Posts a reply on an answer. reply_type and comment_id are sent as given; as in addAnswer,
     * success requires code 200, and only answer_id is echoed back.
     */
    public void addAnswerComment(int answer_id, String comment_content, int reply_type,int comment_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 7)
                .initService(VideoPlayService.class)
                .reportAnswerComment(answer_id, comment_content, reply_type,  comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean.getCode() == 200) {
                            view.addAnswerCommentSuccess(answer_id);
                        } else {
                            view.reportFail(baseGsonBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.reportFail(httpThrowable.getMsg());
                    }
                });
    }

    /**
     * Posts a comment on an exercise using the service built with 1.
     */
    public void commentPublish(int exercises_id, String comment_content, int reply_type) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(VideoPlayService.class)
                .reportPracticeCommment(exercises_id, comment_content, reply_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        // Here success is code 0, not 200 as in the two publish methods above, so
                        // these endpoints report success differently.
                        if (baseGsonBean.getCode() == 0) {
                            view.commentPublishSuccess(exercises_id);
                        } else {
                            view.reportFail(baseGsonBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.reportFail(httpThrowable.getMsg());
                    }
                });
    }
}
