/*
 * Declares the contract between a video playback screen and its presenter. Callers ask the
 * presenter to load course data, set up the UI, check conditions before playback, start playback
 * and react to connectivity changes, and the view declares a callback for each outcome. Most
 * requests pair with a success and an error callback. The presenter keeps no course state of its
 * own here, so callers pass the course entity and the current section index into each call.
 */
package com.ellevo.julyonline.mvp.videoplay;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.AiShareData;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.PddOrderStatus;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderEndTime;
import com.ellevo.julyonline.api.retrofit.bean.StudyRecordEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoPlayRecordEntity;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface VideoPlayContract {
    /**
     * Callbacks the presenter can invoke on the screen; none returns a value.
     */
    interface View extends BaseView {
        void onRequestDataSuccess(VideoCourseEntity entity);
        void onRequestDataError(String errorMsg);
        void onInitUISuccess(int mode, StudyRecordEntity.RecordBean record, int currentPosition, int currentSection, boolean isFirstInit, float mCommonSpeed);
        void onInitUIError(String errorMsg);
        void onBindUISuccess(int currentSection, long mSeekPosition);
        /**
         * Three alternative pre-play callbacks, each passing the same purchase flag through.
         */
        void onCheckPlayWithMobileNet(boolean isSinglePurchase);
        void onCheckPlayOffline(boolean isSinglePurchase);
        void onCheckPlay2Start(boolean isSinglePurchase);
        void onCheckPermissionSuccess(String vid);
        void onCheckPermissionFailed(int code, String message);
        void onStartPlaySuccess(String playUrl, VideoCourseEntity.LessonsBean mLesson);
        void onNetWorkError();
        /**
         * Network-change outcomes: keep playing, pause, or go offline.
         */
        void onNetWorkChange2Continue();
        void onNetWorkChange2Pause();
        void onNetWorkChange2OffLine();
        /**
         * Resume-click outcomes, split the same way as the network-change ones.
         */
        void onResume2Mobile();
        void onResume2Offline();
        void onResume2Continue();
        void getDigstUrlSuccess(BaseGsonBean<DigstUrlBean> response);
        void getAiShareData(AiShareData response);
        void getCoursePriceFail();
        void getCoursePriceSuccess(String price);
        void onGetStudyRecordSuccess(VideoPlayRecordEntity body);
        void onGetStudyRecordError(String errorMessage);
        void onSignUpSuccess();
        void onSignUpError(String msg);
        void getOrderEndTimeSuccess(SingleOrderEndTime time);
        void getOrderStatus(CourseSingleStatus status);
        void getGroupStatusSuccess(PddOrderStatus pddOrderStatus, String billno);
        void getDataError(String errorMsg);
        void submitNewQuesSuccess(BaseGsonBean bean);
        void submitNewQuesFail(String msg);
    }

    /**
     * Abstract so that each screen supplies its own logic; the constructor only forwards the
     * activity and the view to the base presenter.
     */
    abstract class Presenter extends BaseNewPresenter<View> {

        public Presenter(FragmentActivity activity, View mView) {
            super(activity, mView);
        }

        /**
         * The meaning of networkState values is not defined in this contract.
         */
        public abstract void onNetworkChange(int networkState, VideoCourseEntity mVideoCourseEntity, int mCurrentSection);

        public abstract void startPlay(VideoCourseEntity mVideoCourseEntity, int mCurrentSection);

        public abstract void bindUI(VideoCourseEntity mVideoCourseEntity, StudyRecordEntity.RecordBean record, int currentSection);

        /**
         * Callers supply the ConnectivityManager, so the presenter does not obtain one itself.
         */
        public abstract void checkBeforePlay(VideoCourseEntity mVideoCourseEntity, int currentSection, ConnectivityManager mConnectivityManager);

        public abstract void onResumeClick(ConnectivityManager mConnectivityManager, VideoCourseEntity mVideoCourseEntity, int mCurrentSection);

        public abstract void requestData(int courseId);
        /**
         * Receives the launching Intent together with the saved-instance Bundle, which Android
         * passes as null on a fresh start.
         */
        public abstract void initUI(Intent argumentsIntent, Bundle savedInstanceState);

    }
}
