/*
 * Fetches the learning screen's data over Retrofit and reports it to the LearnContract view.
 * getLearningCourses loads one page of course records and passes its record list to onLoadMore.
 * getFreeLivingAndCourse first requests the live sessions, keeps them in the livingList field,
 * then requests a page of courses. On success it stores both as JSON in the page cache row with
 * key 1 and hands both to onRefreshData. Failures go to onLoadError or getDataErrow respectively.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.learning;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LearningEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.StudyService;
import com.ellevo.julyonline.database.bean.PageFragmentData;
import com.ellevo.julyonline.database.dao.PageFragmentCacheDao;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LearningPresenter extends LearnContract.Presenter {
    /**
     * Written inside the flatMap step and read in onSuccess, linking the two requests; each full
     * refresh replaces it with the latest live list.
     */
    List<LivingEntity> livingList = new ArrayList<>();

    public LearningPresenter(FragmentActivity activity, LearnContract.View view) {
        super(activity, view);
    }

    @Override
    void getLearningCourses(int start, int limit) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(StudyService.class)
                .getLearningCourses(start, limit)
                .compose(RetrofitUtils.<LearningEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<LearningEntity>(activity) {
                    @Override
                    public void onSuccess(LearningEntity learningEntity) {
                        // Only the record list of the entity is passed on.
                        view.onLoadMore(learningEntity.getRecord());
                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        view.onLoadError(t.getMessage());
                    }
                });
    }

    @Override
    void getFreeLivingAndCourse(final int start, final int limit) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(StudyService.class)
                .getLearningLiving()
                .flatMap(new Function<BaseGsonBean<List<LivingEntity>>, ObservableSource<BaseGsonBean<LearningEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<LearningEntity>> apply(BaseGsonBean<List<LivingEntity>> bean) throws Exception {
                        // Keeps the live list from the response wrapper; only the courses response
                        // flows on to the observer.
                        livingList=bean.getData();
                        return RetrofitUtils.getInstance().buildRetrofit(1)
                                .initService(StudyService.class)
                                .getLearningCourses(start, limit);
                    }
                }).compose(RetrofitUtils.<LearningEntity>buildGsonSchedule())
                .subscribe(new RetrofitObserver<LearningEntity>(activity) {
                    @Override
                    public void onSuccess(LearningEntity learningEntity) {
                        // Cache row 1 is updated in place when present, otherwise a new row
                        // carrying the same two JSON strings is inserted; saving happens before
                        // the view update.
                        PageFragmentData fragmentData = PageFragmentCacheDao.getInstance().queryFragmentData(1);
                        if (fragmentData != null) {
                            fragmentData.setLearingData(App.getGson().toJson(learningEntity));
                            fragmentData.setLearingLiveData(App.getGson().toJson(livingList));
                            PageFragmentCacheDao.getInstance().update(fragmentData);
                        } else {
                            PageFragmentData data = new PageFragmentData(1, 0, "", "", "", 0, "", "", App.getGson().toJson(learningEntity), App.getGson().toJson(livingList), 0, "", "", "");
                            PageFragmentCacheDao.getInstance().insert(data);
                        }
                        // The view gets the same live list that was just cached.
                        view.onRefreshData(livingList, learningEntity);

                    }

                    @Override
                    public void onFailed(HttpThrowable t) {
                        view.getDataErrow(t.getMessage());
                     }
                });

    }
}
