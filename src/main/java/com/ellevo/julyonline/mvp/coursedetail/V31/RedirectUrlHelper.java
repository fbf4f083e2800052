/*
 * Opens the right destination for a course or a live room. redirectPage asks the server where a
 * course should lead and hands the answer to an optional listener. The getLivingDetail overloads
 * fetch a room's status. Statuses 1 and 10 go to goToLivingRoom, which logs into the live room
 * through the DWLive SDK and starts PcLivePlayActivity once login succeeds; other statuses show a
 * dialog. The static methods cast the given context to FragmentActivity, so they need an activity
 * context.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LivingService;
import com.ellevo.julyonline.api.retrofit.service.RedictUrlService;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.SubscribeCourseDialog;
import com.ellevo.julyonline.mvp.main.fragment.study.free.LivingView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class RedirectUrlHelper {
    /**
     * Optional; when it is unset, a successful redirect response is dropped.
     */
    private onRedirectUrlListener listener;

    public interface onRedirectUrlListener {
        void onRedirect(RedirectUrlBean redirectUrlBean);
    }

    public void setListener(onRedirectUrlListener listener) {
        this.listener = listener;
    }

    /**
     * Only a successful response reaches the listener.
     */
    public void redirectPage(FragmentActivity instance, int course_id) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(RedictUrlService.class)
                .redirect(course_id)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<RedirectUrlBean>(instance) {
                    @Override
                    public void onSuccess(RedirectUrlBean redirectUrlBean) {
                        if(listener != null){
                            listener.onRedirect(redirectUrlBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {

                    }
                });
    }


    public static void getLivingDetail(LivingEntity livingEntity, Context context) {

        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(LivingService.class)
                .getLivingDetail(livingEntity.getRoom_id())
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<LivingDetailBean>(FragmentActivity.class.cast(context)) {
                    @Override
                    public void onSuccess(LivingDetailBean livingDetailBean) {
                        // Statuses 1 and 10 enter the room; every other status shows a LivingView
                        // dialog with outside touch disabled.
                        if (livingDetailBean.getLive_status() == 1 ||
                                livingDetailBean.getLive_status() == 10) {
                            goToLivingRoom(context, livingDetailBean, livingEntity);
                        } else {
                            //其他状态 显示 对话框
                            LivingView livingView = new LivingView((Activity) context);
                            livingView.build(livingDetailBean, livingEntity)
                                    .setOutsideTouchEnabled(false).show();
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        // A failure only shows the error message as a short toast.
                        ToastUtils.showShort(httpThrowable.getMessage());
                    }
                });

    }

    /**
     * Does the same status lookup as the two-argument overload, but a room that cannot be entered
     * opens a SubscribeCourseDialog built from the whole list and the given position.
     */
    public static void getLivingDetail(LivingEntity livingEntity, Context context, List<LivingEntity> dataList, int currentPosition) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(LivingService.class)
                .getLivingDetail(livingEntity.getRoom_id())
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<LivingDetailBean>(FragmentActivity.class.cast(context)) {
                    @Override
                    public void onSuccess(LivingDetailBean livingDetailBean) {
                        if(livingDetailBean.getLive_status()==1
                                ||livingDetailBean.getLive_status()==10){
                            goToLivingRoom(context, livingDetailBean, livingEntity);
                        }else{
                            SubscribeCourseDialog dialog = new SubscribeCourseDialog(context, R.style.ScaleDialog);
                            dialog.setData(dataList, currentPosition);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        ToastUtils.showShort(httpThrowable.getMessage());
                    }
                });

    }

    public static void goToLivingRoom(Context context, final LivingDetailBean data, LivingEntity livingEntity) {
        // The viewer name defaults to this placeholder and is replaced by the user's uid when
        // stored user info with data exists.
        String userName = "无名氏";

        if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null) {
            if (MyTokenKeeper.getUserInfoBean().getData() != null) {
                userName = MyTokenKeeper.getUserInfoBean().getData().getUid() + "";
            }
        }

        // The room id and live user id come from the detail response, so the login targets the
        // room just fetched.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(data.getRoom_id());
        loginInfo.setUserId(data.getLive_user_id());
        loginInfo.setViewerName(userName);
        // The listener and login info must be set before startLogin below, which triggers one of
        // these callbacks.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, final PublishInfo publishInfo) {
                Intent intent = new Intent(context, PcLivePlayActivity.class);
                // The player activity gets the full detail bean plus the course and video ids of
                // the entity being opened.
                intent.putExtra("data", data);
                intent.putExtra("v_course_id", livingEntity.getV_course_id());
                intent.putExtra("video_id", livingEntity.getVideo_id());
                context.startActivity(intent);
            }

            @Override
            public void onException(final DWLiveException e) {
                // Toasts must be shown on the UI thread, so the report and toast are posted there
                // through runOnUiThread; the exception is also sent to Bugly's crash report.
                FragmentActivity.class.cast(context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CrashReport.postCatchedException(e);
                        ToastUtils.showShort("~初始化直播间信息失败~");
                    }
                });
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

}
