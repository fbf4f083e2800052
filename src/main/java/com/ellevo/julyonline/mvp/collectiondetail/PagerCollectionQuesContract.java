/*
 * Declares the view callbacks for one question page: question data, comments, recommended courses
 * and an error state. It also declares a presenter over BaseMorePagePresenter with package-private
 * fetches for question and comment data by kpId and for recommendations by categoryId.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.common.base.mvp.BaseMorePagePresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface PagerCollectionQuesContract {
    interface View extends BaseView {
        void onQuesDataSuccess(QuesLookCellEntity quesLookCellEntity);
        void onCommentSuccess(CommentDataBean commentDataBean);
        void onRecommendSuccess(List<RecommendCourseBean> data);
        void showError();
    }

    /**
     * Declares no constructor, so BaseMorePagePresenter must offer an accessible no-argument one.
     */
    abstract class Presenter extends BaseMorePagePresenter<View> {
        abstract void getQuesData(int kpId);
        abstract void getCommentData(int kpId);
        abstract void getRecommendData(int categoryId);
    }
}
