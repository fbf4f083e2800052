/*
 * Pairs the recommendation tab's view callbacks with an abstract presenter that keeps the activity
 * and view through BaseNewPresenter.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface RecommendContract {
    interface View extends BaseView { //创建data view
    /**
     * Receives the recommendation data together with the living list fetched before it.
     */
    void onRequestDataSuccess(ElectiveRecommendEntity electiveRecommendEntity, List<LivingEntity> liveList);

        void getDataErrow(String message);

        void depositNotifyFail();

        void depositNoticeData(CartNumEntity entity);
    }

    abstract class Presenter extends BaseNewPresenter<RecommendContract.View> {  //创建data逻辑

    public Presenter(FragmentActivity activity, RecommendContract.View view) {
            super(activity, view);
        }

        /**
         * Package-private, so only presenters in this package, such as MyPresenter, can implement
         * or call it.
         */
        abstract void requestData();
    }
}
