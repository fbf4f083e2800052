/*
 * Sends single-course order requests through Retrofit and passes the parsed reply to the view.
 * courseSingleOrder and singleOrderStatus each build a service and apply the shared Gson
 * transformer from RetrofitUtils. Each reports success through its own view callback and sends any
 * failure's localized message to getDataError.
 */
package com.ellevo.julyonline.mvp.singlepay;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleOrder;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CourseSingleService;

public class CourseSinglePresenter extends CourseSingleContract.Presenter {

  public CourseSinglePresenter(FragmentActivity activity, CourseSingleContract.View view) {
    super(activity, view);
  }

  /**
   * Creates an order for the given course; the resulting CourseSingleOrder goes to
   * courseOrderSuccess.
   */
  @Override public void courseSingleOrder(String course_id) {
    RetrofitUtils.getInstance()
        .buildRetrofit(true, 1)
        .initService(CourseSingleService.class)
        .courseOrder(course_id)
        .compose(RetrofitUtils.<CourseSingleOrder>buildGsonSchedule())
        .subscribe(new RetrofitObserver<CourseSingleOrder>(activity) {
          @Override public void onSuccess(CourseSingleOrder courseSingleOrder) {
            view.courseOrderSuccess(courseSingleOrder);
          }

          @Override public void onFailed(HttpThrowable throwable) {
            view.getDataError(throwable.getLocalizedMessage());
          }
        });
  }

  /**
   * Looks up the payment status of an order by its id and reports it through orderStatusSuccess.
   */
  @Override public void singleOrderStatus(String order_id) {
    RetrofitUtils.getInstance()
        .buildRetrofit(true, 1)
        .initService(CourseSingleService.class)
        .coursePayStatus(order_id)
        .compose(RetrofitUtils.<CourseSingleStatus>buildGsonSchedule())
        .subscribe(new RetrofitObserver<CourseSingleStatus>(activity) {
          @Override public void onSuccess(CourseSingleStatus courseSingleStatus) {
            view.orderStatusSuccess(courseSingleStatus);
          }

          @Override public void onFailed(HttpThrowable throwable) {
            view.getDataError(throwable.getLocalizedMessage());
          }
        });
  }

  @Override public void checkSinglePower(String course_id) {
  }
}
