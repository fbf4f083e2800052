/*
 * Makes the wrong-question and collection network calls through RetrofitUtils and routes each
 * outcome to one View method. Each method builds a RetrofitObserver bound to the activity, whose
 * onSuccess and onFailed call the matching View method. That observer is subscribed to a
 * SmallErrorService or CollectionService call. Most calls apply buildGsonSchedule, while
 * deleteWrong and updateAutoRemove set io and main-thread schedulers themselves. Only the
 * requestData observer is kept in a field, so dispose acts on the latest page request.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.support.v4.app.FragmentActivity;

import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AddCollect;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CollectionService;
import com.ellevo.julyonline.api.retrofit.service.SmallErrorService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SmallErrorPresenter extends SmallErrorContract.Presenter {
    /**
     * Overwritten on every requestData call, so after two quick calls it holds only the second
     * observer.
     */
    private RetrofitObserver<SmallErrorEntity> observer;
    public SmallErrorPresenter(FragmentActivity activity, SmallErrorContract.View view) {
        super(activity, view);
    }

    @Override
    protected void requestData(int page) {
        // Failures reach the view as the HttpThrowable's localized message. The page number is not
        // passed back, so the view must rely on its own flag to tell a refresh from a load-more.
        observer = new RetrofitObserver<SmallErrorEntity>(activity) {
            @Override
            public void onSuccess(SmallErrorEntity smallErrorEntity) {
                view.onRequestDataSuccess(smallErrorEntity);

            }

            @Override
            public void onFailed(HttpThrowable error) {
                view.onRequestDataError(error.getLocalizedMessage());
            }
        };
        // The page number goes straight to getList.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallErrorService.class)
                .getList(page)
                .compose(RetrofitUtils.<SmallErrorEntity>buildGsonSchedule())
                .subscribe(observer);

    }

    /**
     * Fetches the per-category wrong-question data for getQuesWrongSuccess. Unlike the id list
     * calls below, a null result is still passed through.
     */
    public void getQuesWrongData() {
        final RetrofitObserver<QuesWrongData> observer = new RetrofitObserver<QuesWrongData>(activity) {
            @Override
            public void onSuccess(QuesWrongData quesWrongData) {
                view.getQuesWrongSuccess(quesWrongData);
            }

            @Override
            public void onFailed(HttpThrowable error) {
                view.getQuesWrongFail(error.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallErrorService.class)
                .getWrongData()
                .compose(RetrofitUtils.<QuesWrongData>buildGsonSchedule())
                .subscribe(observer);
    }

    /**
     * 获取错题列表
     */
    public void getTodayWrongList() {
        // A null or empty id list triggers no callback at all, neither success nor failure.
        final RetrofitObserver<List<Integer>> observer = new RetrofitObserver<List<Integer>>(activity) {
            @Override
            public void onSuccess(List<Integer> integers) {
                if (integers != null && integers.size() > 0) {
                    view.getQuesWrongList(integers);
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {
                view.getQuesWrongListFail(error.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallErrorService.class)
                .getTodayWrongList()
                .compose(RetrofitUtils.<List<Integer>>buildGsonSchedule())
                .subscribe(observer);
    }

    /**
     * 获取错题列表
     */
    public void getTypeWrongList(int cate) {
        // Works like getTodayWrongList but asks for the ids of category cate. Again, an empty
        // result calls back nothing.
        final RetrofitObserver<List<Integer>> observer = new RetrofitObserver<List<Integer>>(activity) {
            @Override
            public void onSuccess(List<Integer> integers) {
                if (integers != null && integers.size() > 0) {
                    view.getQuesWrongList(integers);
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {
                view.getQuesWrongListFail(error.getLocalizedMessage());
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallErrorService.class)
                .getTypeWrongList(cate)
                .compose(RetrofitUtils.<List<Integer>>buildGsonSchedule())
                .subscribe(observer);
    }

    public void dispose() {
        // A null observer means requestData has never run, and isDisposed guards against disposing
        // twice.
        if (observer != null && !observer.disposable.isDisposed()) {
            observer.disposable.dispose();
        }
    }

    /**
     * 取消收藏单个试题
     *
     * @param quesID 试题ID
     */
    public void cancelCollection(int quesID) {
        RetrofitObserver<AddCollect> observer = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollec) {
                // Errno 0 counts as success. Any other errno and a network failure both go to
                // onAddOrCancelCollectionFailed, so the view cannot tell these cases apart.
                if (addCollec.getErrno() == 0) {
                    view.onCancelCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CollectionService.class)
                .cancelCollec(quesID, 2)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(observer);

    }

    /**
     * 添加收藏单个试题
     *
     * @param quesID 试题ID
     */
    public void addCollection(int quesID) {
        RetrofitObserver<AddCollect> observer = new RetrofitObserver<AddCollect>(activity) {
            @Override
            public void onSuccess(AddCollect addCollec) {
                // Mirrors cancelCollection: errno 0 is success, and other values share the failure
                // callback with network errors.
                if (addCollec.getErrno() == 0) {
                    view.onAddCollectionSuccess();
                } else {
                    view.onAddOrCancelCollectionFailed();
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {
                view.onAddOrCancelCollectionFailed();
            }
        };
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CollectionService.class)
                .gotoCollec(quesID, 2)
                .compose(RetrofitUtils.<AddCollect>buildGsonSchedule())
                .subscribe(observer);

    }

    /**
     * 删除单个错题
     *
     * @param quesID 试题ID
     */
    public void deleteWrong(int quesID) {
        RetrofitObserver<BaseGsonBean> observer = new RetrofitObserver<BaseGsonBean>(activity) {
            @Override
            public void onSuccess(BaseGsonBean baseEntity) {
                // A null body is ignored without any callback.
                if (baseEntity != null) {
                    view.deleteWrongQuesSuccess(baseEntity);
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {
                view.deleteWrongQuesFail(error.getLocalizedMessage());
            }
        };
        // Threads are set here directly: the request runs on the io scheduler, and the observer is
        // called on the Android main thread.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallErrorService.class)
                .deleteWrongQues(quesID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新错题状态，设置是否做对就移除错题
     * @param isRemove true 移除
     */
    public void updateAutoRemove(boolean isRemove) {
        RetrofitObserver<BaseGsonBean> observer = new RetrofitObserver<BaseGsonBean>(activity) {
            @Override
            public void onSuccess(BaseGsonBean baseEntity) {
                // As in deleteWrong, a null body calls back nothing.
                if (baseEntity != null) {
                    view.updateAutoRemoveSuccess(baseEntity);
                }
            }

            @Override
            public void onFailed(HttpThrowable error) {
                view.updateAutoRemoveFail(error.getLocalizedMessage());
            }
        };
        // The flag is sent as an int, with true as 1 and false as 0.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(SmallErrorService.class)
                .updateAutoRemove(isRemove ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
