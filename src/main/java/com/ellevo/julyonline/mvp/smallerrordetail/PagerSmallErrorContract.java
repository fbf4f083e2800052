/*
 * Defines the two sides of a question detail page. The presenter side requests a question and its
 * comments by question id, and recommended courses by category id; the view side receives each
 * result or a plain error signal.
 */
package com.ellevo.julyonline.mvp.smallerrordetail;

import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public class PagerSmallErrorContract {
    public interface View extends BaseView {
        void onQuesDataSuccess(SmallCollecDetailEntity t);

        void onCourseSuccess(List<RecommendCourseBean> recommendCourseList);

        void onCommentSuccess(CommentDataBean commentDataBean);

        void showError();

    }

    interface Presenter{
        void getQuesData(int ques_id);

        void getCommentData(int ques_id);

        void getCourseData(int category_id);

    }
}
