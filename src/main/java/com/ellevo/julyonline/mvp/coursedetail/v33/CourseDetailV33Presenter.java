/*
 * Backs the course detail screen: each public method sends one request, or a chain of two, and
 * hands the result to a callback on the view. Some requests use the Gson schedule transformer,
 * which unwraps a response wrapper so the observer receives only its payload. Others switch
 * threads by hand, so the observer receives the whole wrapper with its errno. Three flows chain
 * two requests: sign-up, group order status and red packet split. The group order flow keeps the
 * order id in a field between its two steps. A few helpers pick a customer contact number from a
 * comma list or start other apps through the activity.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BargainFriendList;
import com.ellevo.julyonline.api.retrofit.bean.BargainInfo;
import com.ellevo.julyonline.api.retrofit.bean.BargainResult;
import com.ellevo.julyonline.api.retrofit.bean.BargainUseStatus;
import com.ellevo.julyonline.api.retrofit.bean.BargainUserStatus;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CartNumEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseDetailV32Entity;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleStatus;
import com.ellevo.julyonline.api.retrofit.bean.DigstUrlBean;
import com.ellevo.julyonline.api.retrofit.bean.DistributionListData;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderBean;
import com.ellevo.julyonline.api.retrofit.bean.PacketSplit;
import com.ellevo.julyonline.api.retrofit.bean.PddOrderStatus;
import com.ellevo.julyonline.api.retrofit.bean.RedPacketUrl;
import com.ellevo.julyonline.api.retrofit.bean.ReqSplitPacket;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderEndTime;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.AnniversaryService;
import com.ellevo.julyonline.api.retrofit.service.BargainService;
import com.ellevo.julyonline.api.retrofit.service.CartNumService;
import com.ellevo.julyonline.api.retrofit.service.CartService;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.api.retrofit.service.CourseSingleService;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.queslookforlist.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CourseDetailV33Presenter extends CourseDetailv33Contract.Presenter {
    /**
     * Kept alongside the superclass copy because every observer is built with it and the launcher
     * helpers call startActivity and getPackageManager on it.
     */
    private BaseActivity activity;
    /**
     * Receives every success and error callback; package-private, so code in the same package can
     * reach it directly.
     */
    CourseDetailv33Contract.View view;
    private static final String URL_QQ_CONSULT_WEB = "http://shang.qq.com/v3/widget.html";
    private static final String URL_QQ_CONSULT = "mqqwpa://im/chat?chat_type=wpa&uin=";
    /**
     * Of the three URL constants, only this one is opened by the code shown here, in
     * handleQQConsult.
     */
    private static final String URL_QQ_WEB_NEW = "http://q.url.cn/AB8aue?_type=wpa&qidian=true";

    CourseDetailV32Entity courseDetailV32Entity = null;

    /**
     * Passes both collaborators to the superclass and also keeps its own references for use inside
     * the anonymous observers.
     */
    public CourseDetailV33Presenter(BaseActivity activity, CourseDetailv33Contract.View view) {
        super(activity, view);
        this.activity = activity;
        this.view = view;
    }

    /**
     * Loads the course detail; the transformer unwraps the response before onSuccess, so a null
     * payload is reported as an error with errno 0 rather than passed on.
     */
    @Override
    void getCourseDetail(int lesson_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getCourseDetail32(lesson_id)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CourseDetailV32Entity>(activity) {
                    @Override
                    public void onSuccess(CourseDetailV32Entity courseDetailV32Entity) {
                        // A null entity takes the error path with a fixed message and errno 0, so
                        // the view never gets a null detail through the success callback.
                        if (courseDetailV32Entity!=null)
                            view.onGetCourseDetailSuccess(courseDetailV32Entity);
                        else
                            view.onGetCourseDetailError("网络异常",0);

                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // Server and network failures pass both the message and the errno, which
                        // lets the view tell error kinds apart.
                        view.onGetCourseDetailError(e.getLocalizedMessage(), e.getErrno());
                    }
                });
    }

    /**
     * Fetches the cart count; the payload is handed over unchecked, so a null count reaches the
     * view as is.
     */
    void getCartNum() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CartNumService.class)
                .getCartNum()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CartNumEntity>(activity) {
                    @Override
                    public void onSuccess(CartNumEntity cartNumEntity) {
                        view.onGetCartNoSuccess(cartNumEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onGetCartNoError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Adds one lesson to the cart by its id sent as a string; the call gets the raw wrapper and
     * checks errno itself instead of using the unwrapping transformer.
     */
    @Override
    public void add2Cart(int lesson_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .add2Cart(lesson_id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity, true) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> stringBaseGsonBean) {
                        // Errno 0 means the add worked; any other value goes to onFailed below, so
                        // the view gets one error callback for server refusals and network
                        // failures alike.
                        if (stringBaseGsonBean.getErrno() == 0) {
                            view.onAdd2CartSuccess();
                        } else {
                            // Calls this observer's own onFailed directly; the HttpThrowable built
                            // from the errno supplies the message the view shows.
                            onFailed(new HttpThrowable(stringBaseGsonBean.getErrno()));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onAdd2CartError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * When isAdd is true only the cart change request is sent; when false the lesson is first
     * added to the cart and the change request runs only if that add returned errno 0.
     */
    @Override
    void signUp(boolean isAdd, final int lesson_id) {
        // Final so the anonymous flatMap function can reuse the same one-item list for the second
        // request.
        final List<Integer> intList = new ArrayList<>();
        intList.add(lesson_id);

        (isAdd ? RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CartService.class)
                .changeCart(BodyUtils.buildCartChangeBody(intList))
                : RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .add2Cart(lesson_id + "")
                .flatMap(new Function<BaseGsonBean<String>, ObservableSource<BaseGsonBean<MyCartEntity>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<MyCartEntity>> apply(@NonNull BaseGsonBean<String> stringBaseGsonBean) throws Exception {
                        // A null wrapper becomes an error stream rather than a crash inside
                        // flatMap, so the observer's failure path still runs.
                        if (stringBaseGsonBean != null) {
                            // For example, an add that returns errno 0 leads to the cart change
                            // request for the same lesson id, and its response becomes the result
                            // of the whole chain.
                            if (stringBaseGsonBean.getErrno() == 0) {
                                return RetrofitUtils.getInstance().buildRetrofit(true, 1)
                                        .initService(CartService.class)
                                        .changeCart(BodyUtils.buildCartChangeBody(intList));
                            } else {
                                // A server message is preferred for the error; if it is empty, the
                                // HttpThrowable is built from the errno instead.
                                if (TextUtils.isEmpty(stringBaseGsonBean.getMsg())) {
                                    return Observable.error(new HttpThrowable(stringBaseGsonBean.getErrno()));
                                } else {
                                    return Observable.error(new HttpThrowable(stringBaseGsonBean.getMsg()));
                                }
                            }
                        } else {
                            // Reached only when the add response is null; RetrofitObserver's
                            // failure handling decides how this non-HTTP exception reaches
                            // onFailed.
                            return Observable.error(new NullPointerException("Null"));
                        }
                    }
                }))
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<MyCartEntity>(activity, true) {
                    @Override
                    public void onSuccess(MyCartEntity myCartEntity) {
                        // The cart payload is not read; success only tells the view that sign-up
                        // finished.
                        view.onSignUpSuccess();
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onSignUpError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches the URL for the given course type and hands the full wrapper to the view when errno
     * is 0.
     */
    public void getDigstUrl(int courseType) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getDigstUrl(courseType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<DigstUrlBean>>(activity, true) {
                    @Override
                    public void onSuccess(BaseGsonBean<DigstUrlBean> digstUrlBeanBaseGsonBean) {
                        if (digstUrlBeanBaseGsonBean.getErrno() == 0) {
                            view.getDigstUrlSuccess(digstUrlBeanBaseGsonBean);
                        } else {
                            // A nonzero errno is turned into a failure so it reaches the toast
                            // below.
                            onFailed(new HttpThrowable(digstUrlBeanBaseGsonBean.getErrno()));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // Failures only show a short toast; unlike most methods here, the view
                        // gets no error callback.
                        ToastUtils.showShort(e.getLocalizedMessage());

                    }
                });
    }

    /**
     * Reports a finished share for the lesson; the returned string list is ignored and only the
     * outcome is passed on.
     */
    public void shareLessonSuccess(int lesson_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .shareLessonSuccess(lesson_id)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<String>>(activity) {
                    @Override
                    public void onSuccess(List<String> strings) {
                        view.onShareLessonSuccess();
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.onShareLessonError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Queries payment status for an order id; only a successful status reaches the view, since
     * onFailed does nothing.
     */
    public void getOrderStatus(String orderId) {
        RetrofitUtils.getInstance().buildRetrofit(true,1)
                .initService(CourseSingleService.class)
                .coursePayStatus(orderId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CourseSingleStatus>(activity) {
                    @Override
                    public void onSuccess(CourseSingleStatus courseSingleStatus) {
                        view.getOrderStatusSuccess(courseSingleStatus);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {

                    }
                });
    }

    /**
     * Fetches the end time of the group order named by oid; failures go to the general
     * getDataError callback.
     */
    public void getEndTime(String oid) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CourseSingleService.class)
                .getTuanEndTime(oid)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<SingleOrderEndTime>(activity) {
                    @Override
                    public void onSuccess(SingleOrderEndTime singleOrderEndTime) {
                        view.getOrderEndTimeSuccess(singleOrderEndTime);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Two steps: fetch the order for the course, then fetch that order's group status with the
     * order id taken from the first response.
     */
    public void singleGroupFlow(int courseId) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getOrder(courseId)
                .flatMap(new Function<BaseGsonBean<OrderBean>, ObservableSource<BaseGsonBean<PddOrderStatus>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<PddOrderStatus>> apply(BaseGsonBean<OrderBean> orderBeanBaseGsonBean) throws Exception {
                        // Both nested data levels must be present before the order id is read;
                        // otherwise the chain ends in an error below.
                        if (orderBeanBaseGsonBean != null && orderBeanBaseGsonBean.getData() != null && orderBeanBaseGsonBean.getData().getData() != null) {
                            // Stored in the field so onSuccess, which receives only the status
                            // payload, can still give the order id to the view.
                            oid = orderBeanBaseGsonBean.getData().getData().getOid();
                            // Sent with the same id just stored, so the status and the id given to
                            // the view refer to the same order.
                            return RetrofitUtils.getInstance().buildRetrofit(true, 1).
                                    initService(CourseDetailService.class)
                                    .paddOrderStatus(orderBeanBaseGsonBean.getData().getData().getOid());
                        }
                        // No order data ends the chain as an error, so the observer's failure path
                        // runs instead of the status request.
                        if (orderBeanBaseGsonBean != null && !TextUtils.isEmpty(orderBeanBaseGsonBean.getMsg())) {
                            return Observable.error(new HttpThrowable(orderBeanBaseGsonBean.getMsg()));
                        }
                        // Without a wrapper or a server message, a plain exception is raised;
                        // RetrofitObserver decides what message the view sees.
                        return Observable.error(new NullPointerException("Null"));
                    }
                })
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<PddOrderStatus>(activity) {
                    @Override
                    public void onSuccess(PddOrderStatus pddOrderStatus) {
                        // Passes the id saved during flatMap together with the status, since the
                        // status payload alone does not carry it here.
                        view.getGroupStatusSuccess(pddOrderStatus, oid);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Written only in singleGroupFlow's flatMap step and read in its onSuccess; it holds the order
     * id of the latest group order lookup.
     */
    private String oid;

    /**
     * Returns qq if it is one of the comma-separated entries of allQQ; otherwise picks a random
     * entry, saves it as the custom number in shared preferences and returns it.
     */
    public String checkKefuQQ(String qq, String allQQ) {
        // Entries are compared as split, with no trimming, so "a, b" yields " b" and does not
        // match "b".
        String[] split = allQQ.split(",");
        boolean isIn = false;
        // The loop goes on after a match; the flag only records whether any entry equals qq.
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals(qq)) {
                isIn = true;
            }
        }

        // For example, qq "b" with allQQ "a,b,c" returns "b" and writes nothing; qq "d" returns
        // one of the three entries.
        if (isIn) {
            return qq;
        } else {
            Random random = new Random();
            // nextInt's bound is the entry count, so the index is always a valid position in the
            // split array.
            int no = random.nextInt(split.length);
            // Saving the random pick lets a later call that passes it back as qq return the same
            // entry instead of picking again.
            SharedPreferencesHelper.getInstance().setCustomQQ(split[no]);
            return split[no];
        }
    }

    /**
     * Opens the fixed web consultation URL with a view intent; the no argument is not used here.
     */
    public void handleQQConsult(String no) {
        Uri uri = Uri.parse(URL_QQ_WEB_NEW);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent starts only if some installed activity can handle it, which avoids
        // ActivityNotFoundException when nothing matches.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
    /**
     * Picks one comma-separated entry at random without saving it, unlike checkKefuQQ.
     */
    public String handleKefuQQ(String allQQNo) {
        String[] split = allQQNo.split(",");
        Random random = new Random();
        // For example, "a,b,c" splits into three entries, so the index is 0, 1 or 2 and the result
        // is that entry.
        int no = random.nextInt(split.length);
        return split[no];
    }

    /**
     * 获取砍价详情页面
     */
    public void getBargainInfo(int courseId) {
        // A null payload is reported with a separate bargain-failure callback, while transport
        // failures use the general getDataError.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(BargainService.class)
                .getBargainInfo(courseId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<BargainInfo>(activity) {
                    @Override
                    public void onSuccess(BargainInfo bargainInfo) {
                        if (bargainInfo!=null){
                            view.getBargainInfo(bargainInfo);
                        }else {
                            view.getBargainInfoFail("砍价失败");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 获取砍价好友列表
     */
    public void getBargainFriendList(int courseId) {
        // Requests the friend list for the course with a fixed second argument of 1; a null list
        // becomes a getDataError call with a fixed message.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(BargainService.class)
                .getFriendList(courseId,1)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<BargainFriendList>(activity) {
                    @Override
                    public void onSuccess(BargainFriendList bargainFriendList) {
                        if (bargainFriendList!=null){
                            view.getBargainFriendList(bargainFriendList);
                        }else {
                            view.getDataError("获取列表失败");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 获取用户砍价状态
     */
    public void getUserStatus() {
        // Loads the user's bargain status for no particular course; a null status is reported
        // through getDataError.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(BargainService.class)
                .getUserStatus()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<BargainUserStatus>(activity) {
                    @Override
                    public void onSuccess(BargainUserStatus bargainUserStatus) {
                        if (bargainUserStatus!=null){
                            view.getUserStatus(bargainUserStatus);
                        }else {
                            view.getDataError("用户状态未知");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 开始砍价
     */
    public void toBargain(int id, int user_id, int lessonId) {
        // Sends the bargain id, user id and lesson id; a null result goes to the bargain failure
        // callback, while network errors go to getDataError.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(BargainService.class)
                .toBargain(id,user_id,lessonId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<BargainResult>(activity) {
                    @Override
                    public void onSuccess(BargainResult bargainResult) {
                        if (bargainResult!=null){
                            view.bargainSuccess(bargainResult);
                        }else {
                            view.bargianFail("砍价失败");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 领取
     */
    public void receiveLimit(int id) {
        // Uses hand-set threads rather than the Gson transformer, so the view receives the raw
        // wrapper and must read its errno itself.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(BargainService.class)
                .receiveLimit(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean!=null){
                            view.receiveLimit(baseGsonBean);
                        }else {
                            view.getDataError("领取失败");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });

    }

    /**
     * 获取砍价使用状态
     */
    public void getBargainUseStatus(int bargainId) {
        // Checks the use status of one bargain; a null payload is reported through getDataError
        // with a fixed message.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(BargainService.class)
                .getUseBargainStatus(bargainId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<BargainUseStatus>(activity) {
                    @Override
                    public void onSuccess(BargainUseStatus bargainUseStatus) {
                        if (bargainUseStatus != null) {
                            view.getBargainStatus(bargainUseStatus);
                        } else {
                            view.getDataError("获取状态失败");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 获取分销列表
     */
    public void getDistributionList(String map) {
        // The map argument is sent as a single string; a null result and any failure both leave
        // the view without a callback.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(CourseDetailService.class)
                .getDistributionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<DistributionListData>(activity) {
                    @Override
                    public void onSuccess(DistributionListData distributionListData) {
                        if (distributionListData!=null){
                            view.getDistributionList(distributionListData);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {

                    }
                });
    }

    /**
     * 取消砍价
     */
    public void cancelBargain(int bargainId) {
        // Like receiveLimit, the view gets the whole wrapper; only a non-null response reaches the
        // success callback.
        RetrofitUtils.getInstance().buildRetrofit(true,1).initService(BargainService.class)
                .cancelBargain(bargainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean!=null){
                            view.cancelBargainSuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 分享红包链接
     */
    public void shareRedPacketUrl(int courseId) {
        // Fetches the share URL for the course's red packet; a null payload reaches neither
        // callback.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseDetailService.class)
                .packetShareUrl(courseId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<RedPacketUrl>(activity) {
                    @Override
                    public void onSuccess(RedPacketUrl redPacketUrl) {
                        if (redPacketUrl!=null){
                            view.redPacketUrl(redPacketUrl);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getDataError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 保证金提醒
     */
    public void getDepositNotice() {
        // The notice payload uses the same entity type as the cart count, and it goes to the view
        // unchecked; failures are dropped.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(AnniversaryService.class)
                .depositNotice()
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CartNumEntity>(activity) {
                    @Override
                    public void onSuccess(CartNumEntity cartNumEntity) {
                        view.getDepositNotice(cartNumEntity);
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {

                    }
                });
    }

    /**
     * 打开微信
     */
    public void getWechatApi() {
        // Starts the launcher activity of a fixed package and class in a new task; if that
        // activity is not installed, the exception is caught and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The new task flag puts the other app in its own task, not on top of this app's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 拆分红包，然后领取
     */
    public void splitRedPacket(String action, String shareCode) {
        // The same request object serves both steps: it is sent first with the caller's action and
        // then changed to "receive".
        ReqSplitPacket reqSplitPacket = new ReqSplitPacket();
        reqSplitPacket.setAction(action);
        reqSplitPacket.setShare_code(shareCode);

        // The first response is not examined; the flatMap below sends the receive request whatever
        // it contains, so only the second response reaches the observer.
        RetrofitUtils.getInstance().buildRetrofit(true, 7).initService(CourseDetailService.class)
                .splitePacket(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), App.getGson().toJson(reqSplitPacket)))
                .flatMap(new Function<BaseGsonBean<PacketSplit>, ObservableSource<BaseGsonBean<PacketSplit>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<PacketSplit>> apply(BaseGsonBean<PacketSplit> packetSplitBaseGsonBean) throws Exception {
                        // Changing the action on the shared object must happen before it is
                        // serialized again below, or the first action would be sent a second time.
                        reqSplitPacket.setAction("receive");
                        // The body is serialized anew here, so it carries the updated action
                        // together with the original share code.
                        return RetrofitUtils.getInstance().buildRetrofit(true, 7).initService(CourseDetailService.class)
                                .splitePacket(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), App.getGson().toJson(reqSplitPacket)));
                    }
                }).compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<PacketSplit>(activity) {
                    @Override
                    public void onSuccess(PacketSplit packetSplit) {
                        // Only a non-null split result reaches the view; a null one gets no
                        // callback.
                        if (packetSplit != null) {
                            view.splitPacketSuccess(packetSplit);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.splitPacketFail(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 领取红包
     */
    public void receiveRedPacket() {
        // Receives a red packet without a share code and reports through the same callbacks as
        // splitRedPacket.
        RetrofitUtils.getInstance().buildRetrofit(true, 7).initService(CourseDetailService.class)
                .receivePacket()
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<PacketSplit>(activity) {
                    @Override
                    public void onSuccess(PacketSplit packetSplit) {
                        if (packetSplit != null) {
                            view.splitPacketSuccess(packetSplit);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.splitPacketFail(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Sends a check action for the share code and reports through splitPacketSuccess, with null
     * meaning not yet received.
     */
    public void checkRedPacket(String shareCode) {
        ReqSplitPacket reqSplitPacket = new ReqSplitPacket();
        reqSplitPacket.setAction("check");
        reqSplitPacket.setShare_code(shareCode);
        RetrofitUtils.getInstance().buildRetrofit(true, 7).initService(CourseDetailService.class)
                .splitePacket(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), App.getGson().toJson(reqSplitPacket)))
                .compose(RetrofitUtils.buildFastGsonSchedule())
                .subscribe(new RetrofitObserver<PacketSplit>(activity) {
                    @Override
                    public void onSuccess(PacketSplit packetSplit) {
                        // A packet whose is_receive is 0 is reported as null, so the view sees the
                        // same null whether the packet is unreceived or missing.
                        if (packetSplit != null && packetSplit.getIs_receive() == 0) {
                            view.splitPacketSuccess(null);
                        } else {
                            // Any other is_receive value, or a null packet, is passed through
                            // unchanged.
                            view.splitPacketSuccess(packetSplit);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // Failures hand the view only the errno, not a message, unlike the split
                        // and receive calls.
                        view.checkPacketFail(e.getErrno());
                    }
                });

    }

    /**
     * Requests audition access for the lesson; the raw wrapper goes to the view, and a null
     * response gets no callback.
     */
    public void getAuditionCourse(int lesson_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseDetailService.class)
                .getAudition(lesson_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean != null) {
                            view.getAuditionSuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getAuditionFail(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Calls the service with a fixed first argument of 4 and the lesson id; a non-null wrapper
     * reaches the view whole, and failures pass their message.
     */
    public void getBlessValue(int lesson_id) {
        RetrofitUtils.getInstance().buildRetrofit(true,7).initService(CourseDetailService.class)
                .getBless(4,lesson_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean baseGsonBean) {
                        if (baseGsonBean!=null){
                            view.getBlessSuccess(baseGsonBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        view.getBlessFail(e.getLocalizedMessage());
                    }
                });
    }
}
