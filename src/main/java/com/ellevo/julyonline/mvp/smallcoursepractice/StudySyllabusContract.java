/*
 * MVP contract for the study syllabus screen: the View receives results and the Presenter issues
 * requests. Most Presenter requests have a matching success/failure pair of View callbacks, each
 * failure carrying a message string. onLoadMoreSyllabus and updateProgress have no failure
 * counterpart. The Presenter is bound to this View type through BaseMorePagePresenter.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LessonExerciseList;
import com.ellevo.julyonline.api.retrofit.bean.LessonSaveShare;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.api.retrofit.bean.StudySchedule;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;
import com.ellevo.julyonline.api.retrofit.bean.UserSavePractice;
import com.ellevo.julyonline.common.base.mvp.BaseMorePagePresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface StudySyllabusContract {
    /**
     * Results are handed over as parsed beans or plain strings; no callback returns a value to the
     * presenter.
     */
    interface View extends BaseView{
        void onLessonGuideSuccess(List<StudyCatalog> catalog, List<StudyKnowledgePoints> points);
        void onLessonGuideFail(String msg);
        void onExerciseListSuccess(LessonExerciseList points);
        void onExerciseListFail(String msg);
        void onSaveScheduleSuccess(BaseGsonBean points);
        void onSaveScheduleFail(String msg);
        void onStudySyllabusSuccess(StudySyllabus syllabus);
        void onStudySyllabusFail(String msg);
        /**
         * Receives the next page from loadMoreSyllabus; no matching failure callback exists.
         */
        void onLoadMoreSyllabus(StudySyllabus syllabus);
        void onSaveShareSuccess(LessonSaveShare share);
        void onSaveShareFail(String msg);
        void onSavePracticeSuccess(int type,UserSavePractice share);
        void onSavePracticeFail(String msg);
        void signUpSuccess(MyCartEntity savePractice);
        void signUpFail(String msg);
        void jumpPracticeSuccess(BaseGsonBean jump);
        void jumpPracticeFail(String msg);
        void onProgramTokenSuccess(String token);
        void onProgramTokenFail(String msg);
        void onProgramIdSuccess(String token);
        void onProgramIdFail(String msg);
        /**
         * PythonFileName is not imported, so it resolves from this package.
         */
        void onGetFileNameSuccess(PythonFileName token);
        void onGetFileNameFail(String msg);
        void onStudyScheduleSuccess(StudySchedule token);
        void onStudyScheduleFail(String msg);
        /**
         * Takes two raw counts rather than a result bean.
         */
        void updateProgress(int sum_num, int exercise_num);
    }
    /**
     * The abstract methods have package access, so a concrete subclass must be declared in this
     * package to implement them.
     */
    abstract class Presenter extends BaseMorePagePresenter<View> {
        abstract void getLessonGuideData(int courseId);
        abstract void classExerciseList(int courseId,int videoId);
        abstract void getStudySyllabus(int page,int courseId,int videoId,int type);
        /**
         * Unlike getStudySyllabus, this takes no type argument.
         */
        abstract void loadMoreSyllabus(int page,int courseId,int videoId);
        abstract void savePractice(int syllabusId, int type, String answer, String result,int lines);
        abstract void saveUserSchedule(int syllabusId,int unitInfoId);
        abstract void saveShare(String code,String result,int type,int syllabusId);
        abstract void signUp(int lessonID);
        abstract void jumpPractice(int syllabusId);
        abstract void programAuth();
        abstract void programLink(String token);
        abstract void getPythonFile(String pythonCode);
        abstract void getStudySchedule(int courseId,int videoId);
    }
}
