/*
 * Defines what the comment screen's view and presenter promise each other. The presenter posts
 * either a course comment with a point value or a reply to an id. For each action the view gets a
 * success callback or an error message.
 */
package com.ellevo.julyonline.mvp.comment;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface CommentContract {
    interface View extends BaseView {
        void onAddCommentSuccess();
        void onAddCommentError(String error);
        void onAddReplySuccess();
        void onAddReplyError(String error);
    }

    /**
     * Receives the activity and view at construction through BaseNewPresenter, so callers pass
     * both up front.
     */
    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity activity, View view) {
            super(activity, view);
        }

        abstract void addComment(int course_id, int point, String content);
        abstract void addReply(int reply_id, String content);
    }
}
