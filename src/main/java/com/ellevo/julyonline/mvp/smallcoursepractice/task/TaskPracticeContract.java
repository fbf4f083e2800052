/*
 * Declares the contract between the task practice screen and its presenter. The View side gets one
 * success callback and one failure callback for each server operation. The abstract Presenter is
 * parameterised on that View through BaseMorePagePresenter and declares the requests that lead to
 * those callbacks.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.task;

import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LessonSaveShare;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyExercise;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.api.retrofit.bean.UserSavePractice;
import com.ellevo.julyonline.common.base.mvp.BaseMorePagePresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;
import com.ellevo.julyonline.mvp.smallcoursepractice.PythonFileName;

import java.util.ArrayList;
import java.util.List;

public interface TaskPracticeContract {

    /**
     * Callbacks come in success/fail pairs, and failures are reported as a plain string instead of
     * an exception.
     */
    interface  View extends BaseView{

        //保存分享
        void onSaveShareSuccess(LessonSaveShare share);
        void onSaveShareFail(String msg);

        //保存用户答题记录
        void onSavePracticeSuccess(UserSavePractice savePractice);
        void onSavePracticeFail(String msg);

        //获取课时课堂练习内容
        void onStudyClassExerciseSuccess(StudyExercise studyExercise);
        void onStudyClassExerciseFail(String msg);

        //获取课程相关知识点的实现
        void onLessonGuideSuccess(ArrayList<StudyCatalog> studyCatalogs, List<StudyKnowledgePoints> studyKnowledgePoints);
        void onLessonGuideFail(String msg);


        //获取路径的实现
        void onGetFileNameSuccess(PythonFileName pythonFileName);
        void onGetFileNameFail(String msg);

        //获取token的实现
        void onProgramTokenSuccess(String token);
        void onProgramTokenFail(String msg);

        //获取id的实现
        void onProgramIdSuccess(String s);
        void onProgramIdFail(String msg);

        //提交题目完成
        void onSubmitQuestionSuccess(BaseGsonBean gsonBean);
        void onSubmitQuestionFail(String msg);


        //报名结果
        void signUpSuccess(MyCartEntity myCartEntity);
        /**
         * Unlike the other failure callbacks, this one takes a string parameter named code rather
         * than msg.
         */
        void signUpFail(String code);

    }
    /**
     * Methods declared without public are package-private, so only code in this package, such as
     * the task practice activity, can call or implement them; the public ones can also be reached
     * from outside.
     */
    abstract class Presenter extends BaseMorePagePresenter<View>{
        //保存分享
        public abstract void saveShare(String code, String result, int type, int syllabusId);
        //保存用户答题记录
        abstract void savePractice(int syllabusId, int type, String answer, String result, int lines);
        //获取课堂练习的内容
        public abstract void getStudyClassExercise(int questionId);
        //获取课时的知识点的实现(课程准备)
        public abstract void getLessonGuideData(int courseId);
        //获取路径的实现
        abstract void getPythonFile(String pythonCode);

        //提交code
        abstract void programLink(String token);

        //编译运行
        abstract void programAuth();

        //提交输入框的内容
        abstract void submitQuestion(int courseId, int videoId, int quesId, String code, String result);

    }
}
