/*
 * Pairs the suggestion screen's presenter with its view. The abstract Presenter declares the three
 * network actions, and View receives their results. Both submit actions report through
 * submitSuggestSuccess or submitSuggestFail, and loading the question types reports through
 * getQuesTypeSuccess or getQuesTypeFail.
 */
package com.ellevo.julyonline.mvp.suggest;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesFeedbackType;
import com.ellevo.julyonline.api.retrofit.bean.SubmitQuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.UploadSuggestImgs;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface SuggestContract {
    /**
     * The activity and the view are handed to BaseNewPresenter, and subclasses reach them there
     * when they send results back.
     */
    abstract class Presenter extends BaseNewPresenter <SuggestContract.View>{
        public Presenter(FragmentActivity activity, SuggestContract.View view) {
            super(activity, view);
        }

        /**
         * 提交建议
         */
        protected abstract void submitSuggest(UploadSuggestImgs imgs);

        /**
         * 获取问题类型
         */
        protected abstract void getQuesWrongType();

        /**
         * 问题反馈
         */
        protected abstract void submitFeedBack(SubmitQuesWrongData request);

    }

    interface View extends BaseView{
        void submitSuggestSuccess(BaseGsonBean baseGsonBean);

        void submitSuggestFail(String msg);

        void getQuesTypeSuccess(List <QuesFeedbackType> types);

        void getQuesTypeFail(String msg);

    }
}
