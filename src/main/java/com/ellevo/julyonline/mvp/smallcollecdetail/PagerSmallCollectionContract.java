/*
 * Declares the contract between the single-question detail page and its presenter. The presenter
 * takes a question id or category id and fetches question data, comments or recommended courses.
 * The view receives each result through its own callback, or showError on failure.
 */
package com.ellevo.julyonline.mvp.smallcollecdetail;

import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.common.base.mvp.BaseMorePagePresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface PagerSmallCollectionContract {
    interface View extends BaseView {
        void onQuesDataSuccess(SmallCollecDetailEntity smallCollecDetailEntity);

        void onCommentSuccess(CommentDataBean commentDataBean);

        void onCourseSuccess(List<RecommendCourseBean> recommendCourseList);

        void showError();
    }

    /**
     * Presenter methods are package-private, so only classes in this package can call them. The
     * view reaches them through its presenter instance.
     */
    abstract class Presenter extends BaseMorePagePresenter<View> {
        abstract void getQuesData(int ques_id);

        abstract void getCommentData(int ques_id);

        abstract void getCourseData(int category_id);
    }
}
