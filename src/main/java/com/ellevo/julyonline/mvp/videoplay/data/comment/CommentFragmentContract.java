/*
 * Pairs a view that receives a video comment bean or an error message with a presenter whose
 * getData(videoId, pageNo) fetches it. BaseNewPresenter supplies the presenter with the hosting
 * activity and the view.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.VideoCommentBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface CommentFragmentContract {

    interface View extends BaseView{

        void onRequestDataError(String msg);

        void onRequestDataSuccess(VideoCommentBean data);
    }

    abstract class Presenter extends BaseNewPresenter<View>{

        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void getData(int videoId,int pageNo);

    }

}
