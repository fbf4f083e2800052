/*
 * Defines the contract between the question detail screen and its presenter. The view gets
 * callbacks for question data, comments, recommended courses and section Q&A data, plus an error
 * message. The presenter is a paged base presenter that must supply question and comment loaders.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.common.base.mvp.BaseMorePagePresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface PageContract {


    interface View extends BaseView {
        void showError(String message);

        void onQuesDataSuccess(QuesLookCellEntity bean);

        void onCommentSuccess(CommentDataBean bean);

        void onCourseSuccess(List<RecommendCourseBean> bean);

        void onSmallQuesDataSuccess(SmallCollecDetailEntity bean); //小节答疑数据

    }

    abstract class Presenter extends BaseMorePagePresenter<View> {

        /**
         * These methods are package-private, so only implementations in this package can call or
         * override them.
         */
        abstract void getQuesData(int id);

        abstract void getCommentData(int quesId);

    }

}
