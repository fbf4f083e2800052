/*
 * Lets a user pick a promotional poster for a course, see it sized to the screen, and share it or
 * save it to the device. show starts the activity with a course id and an amount; initView reads
 * them back, shows the amount in the tip text, and passes the id to the poster view and the
 * presenter. initView also fits the poster and its container to the screen's aspect ratio and to
 * whether a navigation bar takes space, then requests the poster list, and the answer comes back
 * through onRequestDataSuccess or onRequestDataError. Share buttons fill one reused content entity
 * and hand it to a platform share object, whose QQ or Weibo results return through
 * onActivityResult and onNewIntent.
 */
package com.ellevo.julyonline.mvp.poster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.PosterBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.BitmapUtil;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.dialog.NormalDialog;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PosterActivity extends BaseActivity implements PosterContract.View, View.OnClickListener, LoadingLayout.OnRetryButtonClickListener, PosterAdapter.OnCoverSelectedListener, WbShareCallback, NavigationListener, ViewTreeObserver.OnGlobalLayoutListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.rl_haibao)
    PosterView posterView;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_qq)
    ImageView iv_qq;
    @BindView(R.id.iv_weibo)
    ImageView iv_weibo;
    @BindView(R.id.local_save)
    ImageView local_save;
    @BindView(R.id.ll_poster_view)
    LinearLayout llPosterView;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_inner)
    RelativeLayout rl_inner;
    @BindView(R.id.code_scan)
    ImageView code_scan;

    private Share share;
    private PosterPrsenter prsenter;
    private PosterAdapter adapter;
    private int course_id;
    private String money;
    private ShareContentEntity shareContentEntity = new ShareContentEntity();

    private List<PosterBean> posterBeanList;

    /**
     * money must be non-null because toString is called on it; whatever its type, it travels as a
     * string and is shown in the tip text.
     */
    public static void show(Context context, int course_id, Object money) {
        Intent intent = new Intent(context, PosterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("course_id", course_id);
        bundle.putString("money", money.toString());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Kept as fields so showBar and hideBar can change the same layout params later; both assume
     * initView has already assigned them.
     */
    private LinearLayout.LayoutParams innerParams;
    private RelativeLayout.LayoutParams params;

    @Override
    protected void initView(Bundle savedInstanceState) {
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PosterAdapter(this);
        recycleView.setAdapter(adapter);
        course_id = getIntent().getExtras().getInt("course_id");
        money = getIntent().getExtras().getString("money");
        tv_tip.setText("立即获得" + money + "元");
        prsenter = new PosterPrsenter(this, this);
        posterView.setCourseId(course_id);
        //海报尺寸适配
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);

        innerParams = (LinearLayout.LayoutParams) rl_inner.getLayoutParams();
        params = (RelativeLayout.LayoutParams) posterView.getLayoutParams();

        if (MobileInfo.getScreenWidth() > 0) {
            // Integer division truncates before scaling: a 1080px-wide screen gives 1080/16 = 67,
            // times 9 = 603px, not 607.5.
            params.width = MobileInfo.getScreenWidth() / 16 * 9;
        }
        MobileInfo.getScreenHeight(this);

        //---------------------------------------------当屏幕为16:9时---------------------------------------------
        if (MobileInfo.getScreenWidth() * 16 / 9 == MobileInfo.getRealHeight()) {
            //全面屏
            if (MobileInfo.getScreenHeight() == MobileInfo.getRealHeight()) {
                // Reached when screen width * 16 / 9 equals the real height (1080 gives 1920 on a
                // 1920px screen) and the usable height equals the real height, so no bar takes
                // space; container and poster both get width minus 18dp, e.g. 1080 - 54 = 1026px
                // at density 3.
                innerParams.height = MobileInfo.getScreenWidth() - DensityUtil.dp2px(PosterActivity.this, 18);
                params.height = MobileInfo.getScreenWidth() - DensityUtil.dp2px(PosterActivity.this, 18);
            }
            //非全面屏
            else {
                // Same 16:9 screen, but with a bar taking height: the container loses two bar
                // heights and gains 14dp, the poster loses one bar height, and the poster width
                // drops by 10%, e.g. (int)(603 - 60.3) = 542px.
                innerParams.height = MobileInfo.getScreenWidth() - MobileInfo.getNavigationBarHeight(PosterActivity.this) * 2 + DensityUtil.dp2px(PosterActivity.this, 14);
                params.height = MobileInfo.getScreenWidth() - MobileInfo.getNavigationBarHeight(PosterActivity.this);
                params.width = (int) ((MobileInfo.getScreenWidth() / 16) * 9 - (MobileInfo.getScreenWidth() / 16) * 9 * 0.1);
            }
        }
        //---------------------------------------------当屏幕不为16:9时---------------------------------------------
        else {
            //全面屏
            if (MobileInfo.getScreenHeight() == MobileInfo.getRealHeight()) {
                // Other aspect ratios scale the width by how much taller the real screen is than a
                // 16:9 one, rounded to two decimals, then add 10dp: 1080x2340 gives div(2340,
                // 1920, 2) = 1.22, so (int)(1.22 * 1080) + 30 = 1347px at density 3.
                innerParams.height = (int) (div(MobileInfo.getRealHeight(), MobileInfo.getScreenWidth() * 16 / 9, 2) * MobileInfo.getScreenWidth()) + DensityUtil.dp2px(PosterActivity.this, 10);
                params.height = (int) (div(MobileInfo.getRealHeight(), MobileInfo.getScreenWidth() * 16 / 9, 2) * MobileInfo.getScreenWidth()) + DensityUtil.dp2px(PosterActivity.this, 10);
                // The width restores 9:16 from the new height: div(1347, 16, 2) = 84.19, times 9,
                // gives 757px.
                params.width = (int) (div(params.height, 16, 2) * 9);
            }
            //非全面屏
            else {
                // Same formula, but based on the usable height, which excludes the navigation bar,
                // instead of the real height.
                innerParams.height = (int) (div(MobileInfo.getScreenHeight(), MobileInfo.getScreenWidth() * 16 / 9, 2) * MobileInfo.getScreenWidth()) + DensityUtil.dp2px(PosterActivity.this, 10);
                params.height = (int) (div(MobileInfo.getScreenHeight(), MobileInfo.getScreenWidth() * 16 / 9, 2) * MobileInfo.getScreenWidth()) + DensityUtil.dp2px(PosterActivity.this, 10);
                params.width = (int) (div(params.height, 16, 2) * 9);
            }
        }
        // Setting the params again is what makes the layout apply the changed sizes.
        rl_inner.setLayoutParams(innerParams);
        posterView.setLayoutParams(params);

        prsenter.requestData(course_id);

    }

    @Override
    public void showBar() {
        // Restores the bar-visible sizes: container and poster both get width minus two bar
        // heights plus 14dp, and the width goes back to the truncated 9/16 of the screen width.
        // The first poster in the list is then reapplied, not the last cover chosen.
        innerParams.height = MobileInfo.getScreenWidth() - MobileInfo.getNavigationBarHeight(this) * 2 + DensityUtil.dp2px(PosterActivity.this, 14);
        params.height = MobileInfo.getScreenWidth() - MobileInfo.getNavigationBarHeight(PosterActivity.this) * 2 + DensityUtil.dp2px(PosterActivity.this, 14);
        params.width = MobileInfo.getScreenWidth() / 16 * 9;
        rl_inner.setLayoutParams(innerParams);
        posterView.setLayoutParams(params);
        if (posterBeanList != null && posterBeanList.size() > 0)
            posterView.setData(posterBeanList.get(0));
        posterView.invalidate();
    }

    @Override
    public void hideBar() {
        // The bar-hidden sizes match the full-screen 16:9 case in initView, width minus 18dp; the
        // poster width is left as it was.
        innerParams.height = MobileInfo.getScreenWidth() - DensityUtil.dp2px(PosterActivity.this, 18);
        params.height = MobileInfo.getScreenWidth() - DensityUtil.dp2px(PosterActivity.this, 18);
        rl_inner.setLayoutParams(innerParams);
        posterView.setLayoutParams(params);
        if (posterBeanList != null && posterBeanList.size() > 0)
            posterView.setData(posterBeanList.get(0));
        posterView.invalidate();

    }

    @Override
    public void onGlobalLayout() {
    }

    //保留几位小数
    public static double div(double v1, double v2, int scale) {
        // Only a negative scale is rejected; a zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");

        }
        // Going through Double.toString builds the decimal as printed, so 0.1 stays 0.1 instead of
        // its long binary expansion, before dividing with half-up rounding to scale places.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Only back and scan clicks arrive through onClick; the share and save buttons are bound
        // through the @OnClick annotation on onShare.
        ib_back.setOnClickListener(this);
        loadingLayout.setOnRetryButtonClickListener(this);
        adapter.setListener(this);
        code_scan.setOnClickListener(this);

    }


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_hai_bao;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.code_scan) {
            NormalDialog dialog = new NormalDialog(this, R.style.ScaleDialog);
            dialog.setCourseId(course_id);
            dialog.showDialog(39);
        }
    }

    @Override
    public void onRequestDataSuccess(List<PosterBean> posterList) {
        // The loading overlay is dismissed first. An empty or null list then ends the activity
        // with a toast instead of showing an empty poster, while a non-empty list shows its first
        // entry and fills the cover list.
        loadingLayout.showContent();

        posterBeanList = posterList;
        if (posterBeanList != null && posterBeanList.size() > 0){
            posterView.setData(posterBeanList.get(0));
            adapter.clearDataAndRefreshed(posterBeanList);
        }else {
            ToastUtils.showShort("暂无海报");
            finish();
        }

    }

    @Override
    public void onRequestDataError(String msg) {
        loadingLayout.showError();
    }

    @Override
    public void onRetryButtonClick(View view) {
        // Retries with the same course id that initView read from the intent.
        prsenter.requestData(course_id);
    }



    @Override
    public void onCoverSeleted(PosterBean posterBean) {
        posterView.setData(posterBean);
    }

    @OnClick({R.id.iv_qq, R.id.iv_weibo, R.id.iv_wechat, R.id.local_save, R.id.poster_wechat_quan})
    public void onShare(View view) {
        if (view.getId() == R.id.iv_wechat) {
            share(SharePlatform.WECHAT, ShareChannel.WECHATFRIEND);
        } else if (view.getId() == R.id.iv_qq) {
            share(SharePlatform.QQ, ShareChannel.QQFRIEND);
        } else if (view.getId() == R.id.iv_weibo) {
            // Weibo sharing is attempted only when the Weibo app package is installed; otherwise a
            // toast explains why nothing happens.
            if (AppPackage.isAppInstalled(PosterActivity.this, "com.sina.weibo")) {
                share(SharePlatform.WEIBO, ShareChannel.WEIBO);
            } else {
                ToastUtils.showShort(R.string.toast_wb_not_installed);
            }
        } else if (view.getId() == R.id.local_save) {
            // The poster view itself is saved; a failed save shows no message.
            if (BitmapUtil.save(posterView, PosterActivity.this)) {
                ToastUtils.showShort("~保存成功~");
            }
        } else if (view.getId() == R.id.poster_wechat_quan) {
            share(SharePlatform.WECHAT, ShareChannel.WECHATCIRCLE);
        }

    }


    private void share(SharePlatform platform, ShareChannel channel) {

        // The single entity is reused across shares, so each call overwrites its type, activity
        // and source view. The share object is replaced as well, so later result callbacks go to
        // the most recent platform.
        shareContentEntity.setType(3);
        shareContentEntity.setActivity(this);
        shareContentEntity.setRelativeView(posterView);
        share = ShareFactory.createShare(this, platform);

        share.share(shareContentEntity, channel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results are forwarded only for the QQ and Qzone share request codes, while a Weibo
        // share hands every result to its SSO handler.
        if (share != null && share instanceof QQShare && (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
        }
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Weibo delivers its share outcome in a new intent; passing this as the callback routes it
        // to onWbShareSuccess, onWbShareCancel or onWbShareFail.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(Event event) {
        if (event.getCode() != 7) {
            event.getCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When leak checking is enabled, the destroyed activity is handed to the watcher so it is
        // reported if it stays reachable.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(PosterActivity.this).watch(this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        // A successful Weibo share is broadcast on the default EventBus as an Event with code 8
        // and no payload.
        EventBus.getDefault().post(new Event<>(8, null));
    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }
}
