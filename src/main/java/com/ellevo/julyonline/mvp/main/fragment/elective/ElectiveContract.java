/*
 * Defines the link between the elective screen and its presenter. The view receives course data
 * with live entries, the search hot-word payload, cart badge data and error messages. The
 * presenter is built with the hosting activity and the view, and it exposes requestData to start
 * loading.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BadgeMyInfo;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface ElectiveContract {
    interface View extends BaseView{

        void getDataErrow(String msg);

        void onRequestDataSuccess(ElectiveRecommendEntity electiveRecommendEntity, List<LivingEntity> liveList);

        void getDataError(String msg);

        void onRequestDataSuccessed(SearchHotBean hotBean);

        void getCarNum(BadgeMyInfo badgeMyInfo);
    }

    abstract class Presenter extends BaseNewPresenter<View>{
        public Presenter(FragmentActivity context, View iView) {
            super(context, iView);
        }

        /**
         * Package-private, so only types in this package can start the course load.
         */
        abstract void requestData();
    }


}
