/*
 * Contract that pairs a presenter issuing question-and-answer requests for a video exercise with
 * the view that receives their results. Requests identify their target by list position or by an
 * exercise, question, answer or comment id. Many success callbacks carry a position back so the
 * view can update that row. Some callbacks, such as addAnswerSuccess, commentPublishSuccess and
 * reportFail, have no matching request declared here.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ExerciseCommentListBean;
import com.ellevo.julyonline.api.retrofit.bean.ResVideoAnswer;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerAllBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerCommentBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoQuestionListBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface VideoAnswerProblemContract {
    interface View extends BaseView {
        void getQuestionListSuccess(VideoQuestionListBean questionListBean);

        /**
         * Carries the page that failed together with the error message.
         */
        void getQuestionListFail(int page, String error);

        void getAllAnswerListSuccess(List<VideoAnswerAllBean> allAnswers, int position);

        void getAllAnswerListFail(String error);

        void getAnswerCommentListSuccess(VideoAnswerCommentBean answerCommentBean, int position);

        void getAnswerCommentListFail(String error);

        void answerRecommendSuccess(BaseGsonBean baseGsonBean, int position);

        void answerRecommendFail(int answerId, int position, String error);

        /**
         * Returns the comments with the exercise comment id they belong to, rather than a
         * position.
         */
        void getExerciseCommentListSuccess(List<ExerciseCommentListBean.ExercisesCommentListBean> exercisesCommentListBeans, int exerciseCommentId);

        void getExerciseCommentListFail(String error);

        void answerSpotSuccess(BaseGsonBean baseGsonBean);

        void disCussSpotSuccess(ResVideoAnswer resVideoAnswer);

        void disCussSpotFail(String error);

        void followQuesFail(int position, String error);

        void followQuesSuccess(BaseGsonBean baseGsonBean, int position);

        void addAnswerCommentSuccess(int position);

        void commentPublishSuccess(int position);

        void addAnswerSuccess(int quesPosition, int beanPostion);

        void deteleQuesSuccess(BaseGsonBean baseGsonBean);

        void deleteQuesFail(String error);

        void deleteAnswerSuccess(BaseGsonBean baseGsonBean, int position);

        void deleteAnswerFail(String error);

        void reportFail(String error);
    }

    /**
     * The abstract methods are package-private, so any concrete presenter must be declared in this
     * package.
     */
    abstract class Presenter extends BaseNewPresenter<View> {

        /**
         * Passes the FragmentActivity and the view straight to BaseNewPresenter.
         */
        public Presenter(FragmentActivity context, View view) {
            super(context, view);
        }

        /**
         * Loads one page of questions for the given exercise.
         */
        abstract void getQuestionList(int exerciseId, int page);

        abstract void getAnswerList(int position);

        abstract void getAnswerCommentList(int commentId);

        abstract void answerRecommend(int commentId, int position);

        abstract void answerSpot(int exerciseCommentId, int position);

        abstract void discussSpot(int exerciseCommentId, int position);

        /**
         * Takes a user id and a question id, while the follow callbacks report back by list
         * position.
         */
        abstract void followQues(int userId, int quesId);

        abstract void deleteQues(int quesId);

        /**
         * Identifies the answer by comment id and passes position along for deleteAnswerSuccess.
         */
        abstract void deleteAnswer(int commentId, int position);

    }

}
