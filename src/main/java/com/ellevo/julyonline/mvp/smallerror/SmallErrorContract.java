/*
 * Declares the calls between the wrong-question screen and its presenter. View lists every result
 * the presenter can deliver, mostly as success and failure pairs where failures carry a message.
 * Presenter ties a View to a FragmentActivity through BaseNewPresenter and adds the abstract paged
 * list request.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface SmallErrorContract {
    interface View extends BaseView{
        void onRequestDataSuccess(SmallErrorEntity smallErrorEntity);

        void onRequestDataError(String message);

        void deleteWrongQuesSuccess(BaseGsonBean baseEntity);

        void deleteWrongQuesFail(String message);

        void updateAutoRemoveSuccess(BaseGsonBean baseEntity);

        void updateAutoRemoveFail(String message);

        void getQuesWrongList(List<Integer> quesIDList);

        void getQuesWrongListFail(String message);

        void onAddCollectionSuccess();

        void onCancelCollectionSuccess();

        void onAddOrCancelCollectionFailed();

        void getQuesWrongSuccess(QuesWrongData quesWrongData);

        void getQuesWrongFail(String message);
    }

    /**
     * Implementations reach the activity and the view through the fields set by the
     * BaseNewPresenter constructor.
     */
    abstract class Presenter extends BaseNewPresenter<View>{

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        /**
         * In the shown callers, page is 1 on first load, refresh and retry, and counts up by one
         * per load-more.
         */
        protected abstract void requestData(int page);
    }
}
