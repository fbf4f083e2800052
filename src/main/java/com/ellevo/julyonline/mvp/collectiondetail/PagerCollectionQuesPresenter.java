/*
 * Loads three sets of data for one item id: the item's content, its comment list and its
 * recommended courses. Each runs as its own Retrofit request, and the result is handed to the
 * view. Each getter builds a fresh observer and keeps it in a field, which lets dispose() cancel
 * the latest request of each kind. Every success callback checks mView for null first, so a result
 * that arrives with no view attached is dropped. Only a failed content request reaches the view,
 * through showError(); failed comment and recommendation requests are ignored.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CommentDataService;
import com.ellevo.julyonline.api.retrofit.service.QuesLookCellService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class PagerCollectionQuesPresenter extends PagerCollectionQuesContract.Presenter {
    private FragmentActivity activity;
    private RetrofitObserver<QuesLookCellEntity> quesDataObserver;
    private RetrofitObserver<CommentDataBean> commentObserver;
    private RetrofitObserver<List<RecommendCourseBean>> recommendObserver;

    public PagerCollectionQuesPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getQuesData(int data_id) {
        // Replaces any earlier observer in this field, so dispose() reaches only the most recent
        // content request.
        quesDataObserver = new RetrofitObserver<QuesLookCellEntity>(activity) {
            @Override
            public void onSuccess(QuesLookCellEntity quesLookCellEntity) {
                if (mView != null) {
                    mView.onQuesDataSuccess(quesLookCellEntity);
                }
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {
                if (mView != null) {
                    mView.showError();
                }
            }
        };
        Observable<BaseGsonBean<QuesLookCellEntity>> quesDataList = RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(QuesLookCellService.class)
                .getCell(data_id, 1);
        // The schedule unwraps the BaseGsonBean envelope, so the observer receives the bare entity
        // type it is declared with.
        quesDataList.compose(RetrofitUtils.<QuesLookCellEntity>buildGsonSchedule())
                .subscribe(quesDataObserver);
    }

    @Override
    public void getCommentData(int data_id) {
        commentObserver = new RetrofitObserver<CommentDataBean>(activity) {
            @Override
            public void onSuccess(CommentDataBean commentDataBean) {
                if (mView != null) {
                    mView.onCommentSuccess(commentDataBean);
                }
            }

            // A failed comment load is left silent; the view keeps whatever it showed before.
            @Override
            public void onFailed(HttpThrowable httpThrowable) {
            }
        };
        Observable<BaseGsonBean<CommentDataBean>> commentCall = RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getList(data_id, 1);
        commentCall.compose(RetrofitUtils.<CommentDataBean>buildGsonSchedule())
                .subscribe(commentObserver);
    }

    @Override
    public void getRecommendData(int data_id) {
        recommendObserver = new RetrofitObserver<List<RecommendCourseBean>>(activity) {
            @Override
            public void onSuccess(List<RecommendCourseBean> recommendCourseBeans) {
                if (mView != null) {
                    mView.onRecommendSuccess(recommendCourseBeans);
                }
            }

            @Override
            public void onFailed(HttpThrowable httpThrowable) {

            }
        };
        // The service yields an ArrayList, and the observer accepts it as a List because subscribe
        // takes an observer of any supertype.
        Observable<BaseGsonBean<ArrayList<RecommendCourseBean>>> recommendList = RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CommentDataService.class)
                .getRecommend(data_id);
        recommendList.compose(RetrofitUtils.<ArrayList<RecommendCourseBean>>buildGsonSchedule())
                .subscribe(recommendObserver);
    }

    /**
     * Each field is null until its getter has run once, so each one is checked before use.
     * Observers that are already disposed, for example after completing, are skipped.
     */
    public void dispose() {
        if (recommendObserver != null && !recommendObserver.disposable.isDisposed()){
            recommendObserver.disposable.dispose();
        }
        if (commentObserver != null && !commentObserver.disposable.isDisposed()){
            commentObserver.disposable.dispose();
        }
        if (quesDataObserver != null && !quesDataObserver.disposable.isDisposed()){
            quesDataObserver.disposable.dispose();
        }
    }
}
