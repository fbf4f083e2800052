/*
 * MVP contract for the course guide: the Presenter fetches the catalog and the knowledge points
 * for a course id, and the View receives each list. Both requests report failure through the
 * shared onRequestError. The Presenter methods have package access, so the implementation must
 * live in this package.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.common.base.mvp.BaseMorePagePresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

import java.util.List;

public interface CourseGuideContract {
    interface View extends BaseView{
        void onCourseCatalogSuccess(List<StudyCatalog> points);
        void onKnowledgePointsSuccess(List<StudyKnowledgePoints> points);
        void onRequestError(String msg);
    }
    abstract class Presenter extends BaseMorePagePresenter<View> {
        abstract void getKnowledgePoints(int courseId);
        abstract void getCourseCatalog(int courseId);
    }
}
