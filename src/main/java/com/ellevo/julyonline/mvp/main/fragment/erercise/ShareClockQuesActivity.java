/*
 * Shows the user's question-practice report as a shareable card and opens a share sheet for it.
 * initView shows the loading state and calls getMyReport, which fetches the report over Retrofit.
 * A successful result fills the card and a failure shows the error state with a retry button that
 * fetches again. The "time" intent extra is needed for a first-day report, where it is shown as
 * the study time. The share button builds a ShareView around the card container.
 */
package com.ellevo.julyonline.mvp.main.fragment.erercise;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.QuesReportBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.SmallOther;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;

/**
 * 类的作用  分享考勤
 */
public class ShareClockQuesActivity extends BaseActivity implements ShareView.OnItemClickCallback {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_practice_first)
    TextView tvPracticeFirst;
    @BindView(R.id.tv_study_first)
    TextView tvStudyFirst;
    @BindView(R.id.overstep_num)
    TextView overstepNum;
    @BindView(R.id.clock_code)
    ImageView clockCode;
    @BindView(R.id.btn_share_clock)
    TextView btnShareClock;
    @BindView(R.id.first_divider)
    ImageView firstDivider;
    @BindView(R.id.ll_exceed_rate)
    LinearLayout llExceedRate;
    @BindView(R.id.scroll_view)
    RelativeLayout scrollView;

    @BindView(R.id.tv_wrong_num)
    TextView tvWrongNum;
    @BindView(R.id.tv_ques_num)
    TextView tvQuesNum;
    @BindView(R.id.study_day)
    TextView studyDay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Reused on every share, with its fields set again each time in shareViewShow.
     */
    private ShareContentEntity shareContentEntity = new ShareContentEntity();
    private ShareView shareView;
    private Share share;
    /**
     * Elapsed time from the "time" intent extra, split on ':' when the report is for the first
     * practice day.
     */
    private String time;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading state stays until getQuesReportSuccess or getQuesReportFail replaces it.
        loadingLayout.showLoading();
        time = getIntent().getStringExtra("time");
        getMyReport();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_share_clock;
    }

    @OnClick({R.id.ib_back, R.id.btn_share_clock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ib_back:
                finish();
                break;
            //分享
            case R.id.btn_share_clock:
                shareViewShow();
                break;
            default:
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadingLayout.showLoading();
                getMyReport();
            }
        });
    }

    /**
     * 分享
     */
    private void shareViewShow() {
        // scrollView is null once the bindings are cleared, so a late click does nothing.
        if (scrollView == null) {
            return;
        }
        // A new bottom-sheet ShareView is built on each click and given the shared entity. Type 3
        // and the card container are the content to share.
        shareView = new ShareView(this, R.style.BottomSheetDialog);
        shareView.setOnItemClickCallback(this);
        shareContentEntity.setType(3);
        shareContentEntity.setActivity(this);
        shareContentEntity.setRelativeView(scrollView);
        shareContentEntity.setShareView(shareView);
        shareView.setShareContentEntity(shareContentEntity);
        shareView.show();
    }

    /**
     * 我的刷题情况
     */
    public void getMyReport() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(SmallOther.class)
                .getQuesReport(MobileInfo.getPlatform())
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<QuesReportBean>(ShareClockQuesActivity.this) {
                    @Override
                    public void onSuccess(QuesReportBean quesReportBean) {
                        // A null report leaves the loading state on screen, because neither the
                        // success nor the failure handler runs.
                        if (quesReportBean != null) {
                            getQuesReportSuccess(quesReportBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable httpThrowable) {
                        getQuesReportFail(httpThrowable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 获取我的刷题报告成功
     *
     * @param quesReportBean
     */
    private void getQuesReportSuccess(QuesReportBean quesReportBean) {
        loadingLayout.showContent();
        // Exactly one practice day selects the first-time layout: no exceed rate, no day count,
        // and the elapsed "time" extra shown in tvWrongNum. Any other count shows days and exceed
        // rate.
        if (quesReportBean.getPractice_days() == 1) {
            tvPracticeFirst.setText("本次学习");
            tvStudyFirst.setText("本次学习时间");
            llExceedRate.setVisibility(View.GONE);
            firstDivider.setVisibility(View.VISIBLE);
            studyDay.setVisibility(View.GONE);
            String[] ss = time.split(":");
            // With three parts the first is dropped, so "1:02:05" shows as 02'05''. With two
            // parts, "0:05" shows as 05'' and "3:05" as 3'05''. Any other part count leaves
            // tvWrongNum unchanged.
            if (ss.length == 3) {
                tvWrongNum.setText(ss[1] + "'" + ss[2] + "''");
            } else if (ss.length == 2) {
                if (ss[0].equals("0")) {//说明0：05 这样的格式
                    tvWrongNum.setText(ss[1] + "''");
                } else {
                    tvWrongNum.setText(ss[0] + "'" + ss[1] + "''");
                }
            }
        } else {
            studyDay.setVisibility(View.VISIBLE);
            llExceedRate.setVisibility(View.VISIBLE);
            firstDivider.setVisibility(View.GONE);
            tvPracticeFirst.setText("总计学习");
            tvStudyFirst.setText("坚持学习");
            overstepNum.setText(quesReportBean.getExceed_rate() + "");
            tvWrongNum.setText(quesReportBean.getPractice_days() + "");
        }
        // The total question count is set in both layouts.
        tvQuesNum.setText(quesReportBean.getTotal_num() + "");

        // Glide loads the report's QR image into clockCode, bound to this activity's lifecycle.
        Glide.with(ShareClockQuesActivity.this)
                .load(quesReportBean.getQr_code_image())
                .into(clockCode);
    }

    /**
     * 我的刷题
     *
     * @param error
     */
    private void getQuesReportFail(String error) {
        // Shows the error state, whose retry button calls getMyReport again through initListener.
        loadingLayout.showError();
        ToastUtils.showShort(error);
    }

    @Override
    public void onShareDialogItemClick(View view, int shareType) {
        // Keeps the Share object from the dialog after an item is picked.
        share = shareView.getShare();
    }

    /**
     * 可点击分享按钮
     */
    @Override
    public void OnCancelClick() {
        btnShareClock.setEnabled(true);
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
