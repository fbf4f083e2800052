/*
 * Declares the contract between the comment screen and its presenter: the presenter loads pages of
 * comments, sends approvals and refreshes one comment's replies, and the view receives each
 * outcome through a matching success or error callback. The commentPos values in the requests come
 * back in the row callbacks so the view can update the right row.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.CommentEntity;
import com.ellevo.julyonline.api.retrofit.bean.VideoCommentBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface CommentContract {

    interface View extends BaseView {
        void getCommentSuccess(CommentEntity commentEntity);
        void onThumpUpSuccess(int commentPos);
        void onThumpDownSuccess(int commentPos);
        void onRefreshReplySuccess(CommentEntity commentEntity, int commentPos);
        void getCommentError(String msg);
        void onThumpUpError(String msg);
        void onRequestDataSuccess(VideoCommentBean videoCommentBean);
        void onRequestDataError(String msg);
        void onRefreshReplyError(String msg);

    }

    abstract class Presenter extends BaseNewPresenter<View> {

        /**
         * Hands the activity and the view to BaseNewPresenter, which the subclass's requests rely
         * on.
         */
        public Presenter(FragmentActivity fragmentActivity, View mView) {
            super(fragmentActivity, mView);
        }

        /**
         * The abstract request methods are package-private, so implementations must be in this
         * package.
         */
        abstract void getCommentByPage(int videoId, int commentId, int pageSize);
        abstract void thumpUp(int commentId, int approve, int commentPos);
        abstract void refreshReply(int commentId, int pageNum, int pageSize, int commentPos);
    }
}
