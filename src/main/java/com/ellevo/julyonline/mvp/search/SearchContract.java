/*
 * Declares the search screen's presenter and view pair. The abstract Presenter, built from a
 * FragmentActivity and a View, exposes hot-data, keyword and course requests. The View receives
 * each result or an error string.
 */
package com.ellevo.julyonline.mvp.search;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.bean.InterviewBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;
import com.ellevo.julyonline.common.base.mvp.BaseNewPresenter;
import com.ellevo.julyonline.common.base.mvp.BaseView;

public interface SearchContract {
    abstract class Presenter extends BaseNewPresenter<View> {
        public Presenter(FragmentActivity context, View impl) {
            super(context, impl);
        }

        //热门搜索片推荐
        abstract void requestData();
        //搜索关键词
        public abstract void searchKeyword(String pageCount, int pageNumber, String topicId);
        //搜索课程
        public abstract void searchCourse(String pageCount, String topicId);
    }

    interface View extends BaseView{
        /**
         * SearchActivity acts on OnSearchHotSuccess and getDataError and leaves the other two
         * callbacks empty.
         */
        void OnSearchHotSuccess(SearchHotBean bean);
        void OnSearchSuccess(InterviewBean bean);
        void OnSearchCourse(SearchCourseBean bean);
        void getDataError(String error);
    }
}
