/*
 * Shows one barrage card at a time, with an avatar, a user name and a message fetched for a
 * course, and fades it in and out on a repeating timer. init stores the course id, picks the pause
 * length and queues the first fetch through the nested handler. Each complete successful fetch
 * fills the card, fades it in and queues a fade-out, and the fade-out queues the next fetch after
 * the pause. A failed fetch queues the next fetch directly. destory must be called when the host
 * goes away, so queued messages are dropped and late replies are ignored.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.DanMuBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class DanMuLayout extends FrameLayout {


    @BindView(R.id.danmu_avator)
    CircleImageView danmu_avator;
    @BindView(R.id.danmu_username)
    TextView danmu_username;
    @BindView(R.id.danmu_detail)
    TextView danmu_detail;

    private Context mContext;
    /**
     * When true, the pause is fixed at 60 s and the hour of day is no longer read, both in init
     * and before each refetch.
     */
    private boolean isEnd;
    private int courseId;
    private BarrageHandler barrageHandler;
    /**
     * Set by destory and cleared by init; both network callbacks test it, so a reply arriving
     * after teardown posts nothing.
     */
    private boolean destroyed;
    /**
     * Pause in milliseconds between a fade-out or failed fetch and the next fetch; the handler
     * reads it each time it schedules.
     */
    int delayTime;

    public DanMuLayout(Context context) {
        super(context);
        barrageHandler = new BarrageHandler((CourseDetailV33Activity) mContext);
        delayTime = 15000;
        mContext = context;
        initView();
        // Links the handler back to this view; the handler reads courseId, isEnd and delayTime
        // straight from it, and it runs on the Looper of the thread that built this view.
        barrageHandler.setDanmuView(this);
    }

    public DanMuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        barrageHandler = new BarrageHandler((CourseDetailV33Activity) mContext);
        delayTime = 15000;
        mContext = context;
        initView();
        barrageHandler.setDanmuView(this);
    }

    private void initView() {
        // attachToRoot is true, so the danmu_view layout is added into this frame, and ButterKnife
        // fills the three view fields from it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.danmu_view, this, true);
        ButterKnife.bind(this, view);
    }

    public void setVisiable(){
        // With a single value the animator runs up to 1.0 over 1.5 s, and each frame copies that
        // value into the alpha of the layout and its three children, fading the card in.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                DanMuLayout.this.setAlpha(value);
                danmu_avator.setAlpha(value);
                danmu_detail.setAlpha(value);
                danmu_username.setAlpha(value);
            }
        });
        valueAnimator.start();
    }

    public void setInVisiable(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                // Subtracting the same rising value from 1.0 takes the alpha from 1 down to 0,
                // fading the card out over 1.5 s.
                DanMuLayout.this.setAlpha(1.0f-value);
                danmu_avator.setAlpha(1.0f-value);
                danmu_detail.setAlpha(1.0f-value);
                danmu_username.setAlpha(1.0f-value);
            }
        });
        valueAnimator.start();
    }


    /**
     * Must be called before init, because init reads the flag to choose the pause.
     */
    public void setIsEnd(boolean isEnd){
        this.isEnd = isEnd;
    }

    public void init(int courseId){
        this.courseId = courseId;
        destroyed = false;
        if (isEnd){
            delayTime = 60000;
        }
        else{
            checkoutTime();
        }
        // The first fetch waits 5 s; message 2 fetches without rechecking the hour, so the pause
        // chosen just above still applies.
        barrageHandler.sendEmptyMessageDelayed(2,5000);

    }

    public void checkoutTime(){
        // Maps the device's local hour to the pause: hours 23 and 7 give 30 s, 0 through 6 give 60
        // s, and any other hour gives 15 s, so at 14:xx delayTime becomes 15000.
        int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (time == 23){
            delayTime = 30 * 1000;
        }
        else if (time == 7){
            delayTime = 30 * 1000;
        }
        else if ((time >= 0 && time <= 6)){
            delayTime = 60 * 1000;
        }
        else {
            delayTime = 15 * 1000;
        }
    }

    public void getDanmu(int courseId){
        // Requests one barrage entry for the course on the io scheduler and delivers the result on
        // the main thread, where the views may be touched.
        RetrofitUtils.getInstance()
                .buildRetrofit(true,1)
                .initService(NoneDataService.class)
                .getDanMu(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitObserver<BaseGsonBean<DanMuBean>>((Activity) mContext,true) {
                    @Override
                    public void onSuccess(BaseGsonBean<DanMuBean> danMuBeanBaseGsonBean) {
                        if (destroyed){
                            return;
                        }
                        // The card is shown only when errno is 0 and the data, its inner data,
                        // info and info's data are all non-null; in any other success case no
                        // message is posted, so the cycle stops until init runs again.
                        if (danMuBeanBaseGsonBean.getErrno() == 0){
                            if (danMuBeanBaseGsonBean.getData() != null){
                                if (danMuBeanBaseGsonBean.getData().getData() != null
                                        && danMuBeanBaseGsonBean.getData().getInfo() != null
                                        && danMuBeanBaseGsonBean.getData().getInfo().getData() != null){

                                    setVisiable();
                                    Glide.with(mContext)
                                            .load(danMuBeanBaseGsonBean.getData().getInfo().getData().getAvatar())
                                            .dontAnimate()
                                            .into(danmu_avator);
                                    danmu_username.setText(danMuBeanBaseGsonBean.getData().getInfo().getData().getUser_name());
                                    danmu_detail.setText(danMuBeanBaseGsonBean.getData().getInfo().getData().getLive_msg());

                                    // The card stays up about 4 s from the start of its fade-in
                                    // before message 1 fades it out and schedules the next fetch.
                                    barrageHandler.sendEmptyMessageDelayed(1,4000);

                                }

                            }
                        }


                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        if (destroyed){
                            return;
                        }
                        // On failure the display step is skipped and the fetch is retried after
                        // the current pause.
                        barrageHandler.sendEmptyMessageDelayed(0,delayTime);
                    }
                });
    }


    public void destory(){
        destroyed = true;
        // A null token removes every pending message; a request already in flight still completes,
        // but its callbacks return early on the flag.
        barrageHandler.removeCallbacksAndMessages(null);
    }


    // what 0: fetch again, 1: fade out and schedule next fetch, 2: first fetch
    private static class BarrageHandler extends Handler {

        private final WeakReference<CourseDetailV33Activity> mActivity;
        /**
         * Must be set before any message arrives, since handleMessage dereferences it without a
         * check.
         */
        private DanMuLayout danmuView;

        public BarrageHandler(CourseDetailV33Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void setDanmuView(DanMuLayout danmuView) {
            this.danmuView = danmuView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // When not ended, the hour is rechecked before fetching, so the pause used after
                // this fetch matches the current time.
                if (msg.what == 0){
                    if (danmuView.isEnd){
                        danmuView.getDanmu(danmuView.courseId);

                    }
                    else{
                        danmuView.checkoutTime();
                        danmuView.getDanmu(danmuView.courseId);
                    }


                }
                else if (msg.what == 1){
                    danmuView.setInVisiable();
                    // One full cycle is about 4 s shown plus the pause; by day, for example, 4 s +
                    // 15 s.
                    sendEmptyMessageDelayed(0,danmuView.delayTime);
                }
                else if (msg.what == 2){
                    danmuView.getDanmu(danmuView.courseId);
                }
            }
        }
    }
}
