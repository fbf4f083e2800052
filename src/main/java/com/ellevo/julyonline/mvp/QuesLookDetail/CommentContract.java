package com.ellevo.julyonline.mvp.QuesLookDetail;

/**
 * MVP contract for liking a comment: the presenter toggles the like and tells the row whether it
 * is now liked.
 */
public interface CommentContract {
    interface View {
        void onRecommendGood(int position);

        void onRecommendCancel(int position);
    }

    interface Presenter {
        void recommend(int commentId, int position);
    }
}
