/*
 * Pairs a comment row's like-result callbacks with a presenter that toggles the like on a comment
 * id.
 */
package com.ellevo.julyonline.mvp.videoplay.data.comment;

public interface CommenttContract {
    interface View {
        void onThumpUpError(String s);
        void onThumpUpSuccess();
        void onThumpDownSuccess();
    }

    interface Presenter{
        void thumpUp(int id,boolean isLiked);
    }
}
