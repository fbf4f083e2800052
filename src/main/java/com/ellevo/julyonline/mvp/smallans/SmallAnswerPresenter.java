/*
 * Runs the answer screen's network calls through RetrofitUtils and hands the results to the view
 * on the main thread. Each request builds its service, subscribes a RetrofitObserver tied to the
 * activity, and forwards success or failure to the matching view callback. Some success paths skip
 * a null body, requestData forwards only failures, and quesQuanTity forwards neither outcome.
 * requestSubmitAist also reshapes its JSON body by hand so the answer records travel as a single
 * string value inside the request object.
 */
package com.ellevo.julyonline.mvp.smallans;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AistQuestion;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CateReportBean;
import com.ellevo.julyonline.api.retrofit.bean.SmallAddHistoryListEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallOtherEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.SmallAddHistoryListService;
import com.ellevo.julyonline.api.retrofit.service.SmallOther;
import com.ellevo.julyonline.common.utils.MobileInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SmallAnswerPresenter extends SmallAnswerContract.Presenter {


    public SmallAnswerPresenter(FragmentActivity activity, SmallAnswerContract.View view) {
        super(activity, view);
    }


    /**
     * The service's postList receives the history ids before the wrong ids, the reverse of this
     * method's parameter order; failures share onRequestDataError with requestOther.
     */
    void requestData(int int_id,String ids_wrong,String ids_history) {
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(SmallAddHistoryListService.class)
                .postList(int_id,ids_history,ids_wrong)
                .compose(RetrofitUtils.<SmallAddHistoryListEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<SmallAddHistoryListEntity>(activity) {
                    @Override
                    public void onSuccess(SmallAddHistoryListEntity smallOtherEntity) {
                        boolean ok = "ok".equals(smallOtherEntity.getMsg().toString().trim());
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onRequestDataError(httpThrowable.getLocalizedMessage());
                    }
                });
    }
    @Override
    void requestOther(int int_id) {
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(SmallOther.class)
                .getOther(int_id)
                .compose(RetrofitUtils.<SmallOtherEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<SmallOtherEntity>(activity) {
                    @Override
                    public void onSuccess(SmallOtherEntity smallOtherEntity) {
                        view.onRequestDataSuccess(smallOtherEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onRequestDataError(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    public void requestSubmitAist(AiAnswerReq answerReq){
        // Logs the whole request through toString at error level on every submit.
        Log.e("SmallAnswerPresenter", answerReq.toString());
        // The answer list and the full request are serialized separately with the same Gson
        // instance, so the list's JSON text can be found again inside the request JSON.
        String toAnswerData = App.getGson().toJson(answerReq.getAnswer_records());
        String reqData = App.getGson().toJson(answerReq);
        // replaceAll reads the first resource string as a regular expression, so any regex
        // metacharacters in it act as patterns.
        String answerData = toAnswerData.replaceAll(activity.getString(R.string.yinhao), activity.getString(R.string.yinhao2));
        // This quotes only the outer brackets of the answer list. Together with the "]"
        // step below, {"a":[1]} becomes {"a":"[1]"}, so the answer list is sent as a string value.
        if (answerData.startsWith("[")) {
            answerData = "\"" + answerData;
        }
        if (answerData.endsWith("]")) {
            answerData = answerData + "\"";
        }
        // Replaces every occurrence of the original list text with the quoted version; if the
        // list's standalone JSON does not appear verbatim in the request JSON, the body is sent
        // unchanged.
        String aistAnswerReq = reqData.replace(toAnswerData, answerData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), aistAnswerReq);
        // Unlike the other requests, this one sets its schedulers directly instead of using
        // buildGsonSchedule: the call runs on the io scheduler and the callbacks arrive on the
        // Android main thread.
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(SmallAddHistoryListService.class)
                .aistSubmit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        // A null body reaches neither view callback.
                        if(baseGsonBean != null ){
                            view.onSubmitAiSuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.onSubmitAiFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }
    /**
     * Holds the observer from the latest aistAnalysisData call; each call replaces it.
     */
    private RetrofitObserver<AistQuestion> aistParseObserver;

    public void aistAnalysisData(int lessonId,int practiceId){
        aistParseObserver = new RetrofitObserver<AistQuestion>(activity) {
            @Override
            public void onSuccess(AistQuestion aistQuestion) {
                if (aistQuestion != null) {
                    view.onAistAnalysisSuccess(aistQuestion);
                }
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {
                view.onAistAnalysisFail(httpThrowable.getLocalizedMessage());
            }
        };
        // The observer is built first and stored, then subscribed to the analysis request for the
        // lesson and practice ids.
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(SmallOther.class)
                .aistAnlaysis(lessonId,practiceId)
                .compose(RetrofitUtils.<AistQuestion>buildGsonSchedule())
                .subscribe(aistParseObserver);

    }

    /**
     * Requests the report with a fixed first argument of 2 and the given question id; a null body
     * is not forwarded to the view.
     */
    public void getCateReport(int questionId){
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(SmallOther.class)
                .getCateReport(2,questionId)
                .compose(RetrofitUtils.<CateReportBean>buildGsonSchedule())
                .subscribe(new RetrofitObserver<CateReportBean>(activity) {
                    @Override
                    public void onSuccess(CateReportBean cateReportBean) {
                        if(cateReportBean != null ){
                            view.getCateReportSuccess(cateReportBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        view.getCateReportFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }


    /**
     * Sends the platform from MobileInfo along with the quantity; both callbacks are empty, so the
     * view learns nothing of the outcome.
     */
    public void quesQuanTity(int quantity){
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(SmallAddHistoryListService.class)
                .quesQuantity(MobileInfo.getPlatform(), quantity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {

                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {

                    }
                });

    }

}
