/*
 * Pairs the small-course detail screen with its presenter: the presenter starts each request,
 * mostly by course id, and reports back through a matching success or failure method on View. The
 * Presenter methods are package-private abstract, so only code in this package can call or
 * implement them.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseIsBuy;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.api.retrofit.bean.CourseSurveyContent;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.common.base.mvp.BaseMorePagePresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface SmallCourseDetailContract {

    interface View extends BaseView{

        void onSmallCourseDetailSuccess(CourseStageDetailInfo info);

        void onSmallCourseDetailFail(String error);

        void onSubmitSurveySuccess(BaseGsonBean bean);

        void onSubmitSurveyFail(String error);

        void onCourseSurveyContentSuccess(List<CourseSurveyContent> surveyContent);

        void onCourseSurveyContentFail(String error);

        void onCourseStatusSuccess(CourseIsBuy courseIsBuy);

        /**
         * Unlike the other failures this one carries the server errno, letting the screen branch
         * on the code.
         */
        void onCourseStatusFail(int errno, String error);

        void signUpSuccess(MyCartEntity myCartEntity);

        void signUpFail(String error);

        void trialCourseSuccess(BaseGsonBean bean);

        void trialCourseFail(String error);
    }

    /**
     * Typed on View through BaseMorePagePresenter, which is where implementations get the mView
     * they call back into.
     */
    abstract class Presenter extends BaseMorePagePresenter<View>{
        abstract void getSmallCourseDetail(int cid);

        /**
         * The five answers arrive as separate strings, one per survey question, rather than as a
         * list.
         */
        abstract void submitQuestionSurvey(int cid,
                                           String question1,
                                           String question2,
                                           String question3,
                                           String question4,
                                           String question5);

        abstract void getCourseStatus(int cid);

        abstract void getCourseSurveyContent();

        abstract void signUp(int cid);

        abstract void trialCourse(int cid);
    }
}
