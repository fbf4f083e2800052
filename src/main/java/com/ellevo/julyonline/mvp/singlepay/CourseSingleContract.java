/*
 * Declares the presenter and view for buying a single course. The presenter can place an order,
 * query an order's status and check access to a course. The view receives each result through its
 * own success callback.
 */
package com.ellevo.julyonline.mvp.singlepay;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CourseSingleOrder;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleOwned;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface CourseSingleContract {

  abstract class Presenter extends BaseNewPresenter<View> {

    public Presenter(FragmentActivity activity, View view) {
      super(activity, view);
    }

    public abstract void courseSingleOrder(String course_id);

    public abstract void singleOrderStatus(String order_id);

    public abstract void checkSinglePower(String course_id);
  }

  interface View extends BaseView {
    void courseOrderSuccess(CourseSingleOrder order);

    void coursePowerSuccess(CourseSingleOwned owned);

    void orderStatusSuccess(CourseSingleStatus status);

    /**
     * This is the only error callback, so a view cannot tell from it alone which request failed.
     */
    void getDataError(String locallizedMessage);
  }
}
