/*
 * Implements the suggestion presenter by sending three requests through RetrofitUtils and handing
 * each result back to the view. Both submit methods turn their request object into a JSON body
 * with Gson, run the call on the io scheduler and deliver the result on the Android main thread.
 * The type request gets its threading from RetrofitUtils.buildGsonSchedule() instead. Both submit
 * paths report through the same submitSuggestSuccess and submitSuggestFail callbacks, so the view
 * receives the same calls for a suggestion and for question feedback.
 */
package com.ellevo.julyonline.mvp.suggest;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesFeedbackType;
import com.ellevo.julyonline.api.retrofit.bean.SubmitQuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.UploadSuggestImgs;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.PersonalEditService;
import com.ellevo.julyonline.api.retrofit.service.SmallErrorService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SuggestPresenter extends SuggestContract.Presenter {
    public SuggestPresenter(FragmentActivity activity, SuggestContract.View baseView) {
        super(activity, baseView);
    }

    @Override
    protected void submitSuggest(UploadSuggestImgs imgs) {
        // Gson leaves out null fields by default, so properties of imgs that were never set are
        // not sent at all.
        String suggestImgs = new Gson().toJson(imgs);

        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), suggestImgs);

        // A Retrofit service is built anew on every call, with no instance kept between requests.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(PersonalEditService.class)
                .submitSuggest(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        // A null body calls neither view method, so in that case the view receives
                        // no response.
                        if (baseGsonBean != null){
                            view.submitSuggestSuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        // The failure text shown to the user is the throwable's localized message.
                        view.submitSuggestFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    protected void getQuesWrongType() {
        // Unlike the submit methods, threading here comes from buildGsonSchedule rather than from
        // explicit subscribeOn and observeOn calls.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallErrorService.class)
                .getFeedbackTypes()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List <QuesFeedbackType>>(activity) {
                    @Override
                    public void onSuccess(List <QuesFeedbackType> questionTypes) {
                        // A null or empty list calls neither getQuesTypeSuccess nor
                        // getQuesTypeFail.
                        if (questionTypes != null && questionTypes.size() > 0){
                            view.getQuesTypeSuccess(questionTypes);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.getQuesTypeFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    @Override
    protected void submitFeedBack(SubmitQuesWrongData request) {
        // Serialized the same way as in submitSuggest, but sent to the submitQuesSuggest endpoint.
        String feedbackRequest = new Gson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), feedbackRequest);

        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(PersonalEditService.class)
                .submitQuesSuggest(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null){
                            // Reuses the suggestion callback, so the view handles a successful
                            // feedback submission exactly like a successful suggestion.
                            view.submitSuggestSuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.submitSuggestFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }
}
