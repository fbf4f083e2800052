/*
 * Fetches a knowledge point's recommended courses and a question's comments over Retrofit and
 * passes each result to the PagerParserContract.View. Each request keeps its observer in a field,
 * so a new request cancels the pending one and dispose can cancel both. Both onFailed handlers are
 * empty, so a failed request simply produces no view callback.
 */
package com.ellevo.julyonline.mvp.smallParse;

import android.app.Activity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;

import java.util.List;

public class PagerParserPresenter implements PagerParserContract.Presenter {
  /**
   * Passed to each RetrofitObserver and cleared in dispose.
   */
  private Activity activity;
  private PagerParserContract.View view;
  private RetrofitObserver<List<RecommendCourseBean>> recommendObserver;
  private RetrofitObserver<CommentDataBean> commentObserver;

  public PagerParserPresenter(Activity activity, PagerParserContract.View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void getCourseData(int kp_id) {
    // Each call cancels the previous stored observer before replacing it, so dispose covers every pending one.
    if (recommendObserver != null && recommendObserver.disposable != null && !recommendObserver.disposable.isDisposed()){
      recommendObserver.disposable.dispose();
    }
    recommendObserver = new RetrofitObserver<List<RecommendCourseBean>>(activity) {
      @Override
      public void onSuccess(List<RecommendCourseBean> recommendCourseBeans) {
        view.onCourseSuccess(recommendCourseBeans);
      }

      // A failure leaves the course section as it was.
      @Override
      public void onFailed(HttpThrowable throwable) {
        
      }
    };
    // The parsed list reaches view.onCourseSuccess through recommendObserver.
    RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentDataService.class).getRecommend(kp_id).compose(RetrofitUtils.buildGsonSchedule()).subscribe(recommendObserver);
  }

  @Override
  public void getCommentData(int ques_id) {
    // The same cancel-before-replace step as in getCourseData, so only the newest comment request
    // can reach the view.
    if (commentObserver != null && commentObserver.disposable != null && !commentObserver.disposable.isDisposed()){
      commentObserver.disposable.dispose();
    }
    commentObserver = new RetrofitObserver<CommentDataBean>(activity) {
      @Override
      public void onSuccess(CommentDataBean commentDataBean) {
        view.onCommentSuccess(commentDataBean);
      }

      @Override
      public void onFailed(HttpThrowable throwable) {

      }
    };
    // Asks CommentDataService.getList for this question's comments and sends the parsed
    // CommentDataBean to onCommentSuccess.
    RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CommentDataService.class).getList(ques_id,1).compose(RetrofitUtils.buildGsonSchedule()).subscribe(commentObserver);
  }

  /**
   * Cancels both pending requests and drops the activity and view references. The fragment calls
   * this in onDestroyView and then discards the presenter.
   */
  public void dispose(){
    if (recommendObserver != null && !recommendObserver.disposable.isDisposed()){
      recommendObserver.disposable.dispose();
    }
    if (commentObserver != null && !commentObserver.disposable.isDisposed()){
      commentObserver.disposable.dispose();
    }
    if (activity != null){
      activity = null;
    }
    if (view != null){
      view = null;
    }
  }
}
