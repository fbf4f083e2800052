/*
 * Shows live-course entries as a full-width, swipeable banner in a dialog, with a separate frame
 * acting as the page indicator. setData must run first: it fills the banner and makes this dialog
 * the listener for item buttons and page changes. A button tap opens a web page or course detail,
 * subscribes to a live room, or hands off to a living-detail helper, depending on the entry's
 * status and course id. Every dismiss also sends a free-live refresh notice, so other screens can
 * update after the dialog closes.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingSubscribe;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LivingService;
import com.ellevo.julyonline.common.notification.FreeLiveStatusObservable;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.BannerLayout;
import com.ellevo.julyonline.common.view.LivingCartFrame;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.main.fragment.study.free.LivingBannerAdapter;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.List;

public class SubscribeCourseDialog extends Dialog implements LivingBannerAdapter.OnBtnClickListener, BannerLayout.OnRefreshIndicatorListener {
    @BindView(R.id.ll_banner)
    LinearLayout linearLayout;
    @BindView(R.id.living_banner)
    BannerLayout livingBanner;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    /**
     * Kept for inflating the layout, starting activities and reporting network errors. btnOnClick
     * casts it to FragmentActivity, so it must be one.
     */
    private Context context;
    /**
     * Set only by setData. The button callbacks index into it, and subscribeLive updates entries
     * in it.
     */
    private List<LivingEntity> dataList;
    private LivingBannerAdapter bannerAdapter;
    @BindView(R.id.indicator_frame)
    LivingCartFrame livingCartFrame;

    public SubscribeCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }


    /**
     * ButterKnife binds against the inflated view before setContentView, so linearLayout is
     * already usable when its width is set.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_living, null);
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Forces the banner container to the full screen width. Clearing the decor padding keeps
        // the window from narrowing it again.
        layoutParams.width = MobileInfo.getScreenWidth();
        linearLayout.setLayoutParams(layoutParams);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(view);
        // The dialog can be closed only by the close button or by the actions that follow a button
        // tap.
        setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);
    }

    public void setData(final List<LivingEntity> dataList, final int currentIndex) {
        // A null or empty list leaves the dialog unfilled, and dataList stays unset.
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        // A single entry needs no indicator. The frame is still sized, but it is hidden.
        if (dataList.size() == 1) {
            livingCartFrame.setVisibility(View.GONE);
        }
        this.dataList = dataList;
        livingCartFrame.setIndicatorSize(dataList.size());
        livingCartFrame.setCurrentIndex(currentIndex);
        bannerAdapter = new LivingBannerAdapter(context, dataList);
        bannerAdapter.setBtnListener(this);
        livingBanner.setAdapter(bannerAdapter);
        // The banner's own indicator is turned off. Instead, moveToCurrent mirrors each page
        // change into livingCartFrame.
        livingBanner.setAutoPlaying(false);
        livingBanner.setShowIndicator(false);
        // 75 is passed through as is to BannerLayout's item spacing.
        livingBanner.setItemSpace(75);
        livingBanner.setRefreshIndicatorListener(this);
        // Moves to the starting page last, after the adapter and listener are in place.
        livingBanner.moveToPosition(currentIndex);
    }


    @OnClick(R.id.ib_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void btnOnClick(int position) {
        // For a status-0 entry, a non-zero course id leads to a redirect lookup, and a zero course
        // id subscribes to the room. For example, course_id 12 with no redirect URL opens course
        // detail for 12, while course_id 0 subscribes to room_id.
        if (dataList.get(position).getLive_status() == 0) {
            if (dataList.get(position).getCourse_id() != 0) {
                RedirectUrlHelper helper = new RedirectUrlHelper();
                helper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                    @Override
                    public void onRedirect(RedirectUrlBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.getRedirect_url())) {
                            dismiss();
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", bean.getRedirect_url());
                            context.startActivity(intent);
                        } else {
                            // This branch is reached only with a non-zero id, so only a negative
                            // id gets here and shows the "no such course" toast.
                            if (dataList.get(position).getCourse_id() <= 0) {
                                ToastUtils.showShort("当前没有该课程");
                                return;
                            }
                            dismiss();
                            Intent intent = new Intent(context, CourseDetailV33Activity.class);
                            intent.putExtra("course_id", dataList.get(position).getCourse_id());
                            context.startActivity(intent);
                        }
                    }

                });
                // The cast requires the dialog's context to be a FragmentActivity. The result
                // arrives later through onRedirect.
                helper.redirectPage((FragmentActivity) context, dataList.get(position).getCourse_id());
            } else {
                subscribeLive(dataList, dataList.get(position).getRoom_id(), position);
            }
        } else {
            // For any other live status, the dialog closes first and the helper decides where to
            // go.
            dismiss();
            RedirectUrlHelper.getLivingDetail(dataList.get(position), context, dataList, position);
        }

    }

    private void subscribeLive(final List<LivingEntity> dataList, String room_id, final int position) {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(LivingService.class)
                .subscribeLive(room_id,3, 3)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<LivingSubscribe>(context) {
                    @Override
                    public void onSuccess(LivingSubscribe data) {
                        // The server message is shown whatever the status. Only status 0 counts as
                        // a successful subscription.
                        if (data != null) {
                            ToastUtils.showShort(data.getMsg());
                            if (data.getStatus() == 0) {
                                if (dataList.size() > 0) {
                                    // Marks the tapped entry as prepared and redraws the banner,
                                    // so its button shows the new state at once.
                                    dataList.get(position).setIs_prepare(1);
                                    bannerAdapter.notifyDataSetChanged();
                                }
                                // Tells observers outside the dialog that the subscription state
                                // changed.
                                FreeLiveStatusObservable.getInstances().notifyRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable error) {
                        ToastUtils.showShort(error.getLocalizedMessage());
                        int err = error.getErrno();
                        // 4030: the user has to log in first
                        if (err == 4030) {
                            Intent intent = new Intent(context, LoginQuickActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void moveToCurrent(int currentIndex) {
        livingCartFrame.setCurrentIndex(currentIndex);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every close, including those before starting another activity.
        FreeLiveStatusObservable.getInstances().notifyFreeRefresh();
    }
}
