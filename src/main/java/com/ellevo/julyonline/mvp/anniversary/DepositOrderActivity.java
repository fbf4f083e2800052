/*
 * Shows a deposit order fetched by id, lets the user pick Alipay or WeChat Pay, pays through a Pay
 * object from PayFactory, and on success asks the presenter for a coupon that can then be shared.
 * Presenter replies arrive through the AnniversaryContract.View callbacks (depositDetail,
 * depositCouponShare, onRequestOrderSuccess, getDataError). Payment results arrive as
 * OnPayListener calls or as EventBus events. The Pay and Share objects held in fields route later
 * activity results and new intents, and onDestroy releases them. Back presses on the screen or on
 * its dialogs lead to closing the activity.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AliPrepayEntity;
import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.DepositCoupon;
import com.ellevo.julyonline.api.retrofit.bean.DepositDetailOrder;
import com.ellevo.julyonline.api.retrofit.bean.DepositOrderData;
import com.ellevo.julyonline.api.retrofit.bean.FinalOrderDetail;
import com.ellevo.julyonline.api.retrofit.bean.WXPrepayEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.ExpandCouponDialog;
import com.ellevo.julyonline.common.view.dialog.PayCancelDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.common.view.share.JulyShareDialog;
import com.ellevo.julyonline.common.view.share.ShareDialogAdapter;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.thirdparty.pay.OnPayListener;
import com.ellevo.julyonline.thirdparty.pay.Pay;
import com.ellevo.julyonline.thirdparty.pay.PayFactory;
import com.ellevo.julyonline.thirdparty.pay.PaymentMethod;
import com.ellevo.julyonline.thirdparty.pay.WeChatPay;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

public class DepositOrderActivity extends BaseActivity implements OnPayListener,
        PayCancelDialog.OnCancelPayCallback, AnniversaryContract.View,
        SingleDialog.SingleDialogListener, ShareDialogAdapter.OnItemClickCallback,
        WbShareCallback, DialogInterface.OnKeyListener {
    /**
     * Read from the "isWeb" intent extra; when true, onDestroy opens MainActivity as this screen
     * closes.
     */
    private boolean isWeb;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.orderno)
    TextView orderno;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.deposit_course_title)
    TextView depositCourseTitle;
    @BindView(R.id.deposit_course_description)
    TextView depositCourseDescription;
    @BindView(R.id.deposit_price)
    TextView depositPrice;
    @BindView(R.id.check_zhifubao)
    RelativeLayout checkZhifubao;
    @BindView(R.id.check_weixin)
    RelativeLayout checkWeixin;
    @BindView(R.id.deposit_pay)
    TextView depositPay;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.alipay_check_status)
    ImageView alipayCheckStatus;
    @BindView(R.id.weixin_check_status)
    ImageView weixinCheckStatus;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.check_noback)
    ImageView checkNoBack;

    /**
     * Starts as Alipay; the WeChat option only replaces it when the WeChat package is installed.
     */
    private PaymentMethod paymentMethod = PaymentMethod.ALIBABA;

    /**
     * Rebuilt on every pay tap and released first, so only the latest instance is live;
     * onRequestOrderSuccess casts it to WeChatPay for WeChat prepay data.
     */
    private Pay pay;

    private AnniversaryPresenter presenter;
    /**
     * First taken from the intent for the detail request, then replaced by the server's order id
     * in depositDetail; used for payment and the coupon request after a WeChat success event.
     */
    private String order_id;

    private ExpandCouponDialog couponDialog;
    private JulyShareDialog julyShareDialog;

    /**
     * Set only once the user picks an item in the share dialog; until then onActivityResult and
     * onNewIntent route nothing.
     */
    private Share share;

    private ShareContentEntity shareContentEntity = new ShareContentEntity();

    /**
     * Starts false; each tap on check_noback flips it, and the pay button is enabled exactly while
     * it is true.
     */
    private boolean isNoBack;

    private DepositDetailOrder data;

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new AnniversaryPresenter(this, this);
        isWeb = getIntent().getBooleanExtra("isWeb", false);

        order_id = getIntent().getStringExtra("order_id");
        // The reply comes back through depositDetail, or through getDataError on failure.
        presenter.depositDetailOrder(order_id);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Navigation asks for confirmation instead of closing; sureCancelPay finishes when the
        // user confirms.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayCancelDialog payCancelDialog = new PayCancelDialog(DepositOrderActivity.this,
                        R.style.ScaleDialog);
                payCancelDialog.setOnCancelPayCallback(DepositOrderActivity.this);
                payCancelDialog.show();
            }
        });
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
    public int getLayoutResourceID() {
        return R.layout.activity_deposit_order;
    }


    @OnClick({R.id.check_zhifubao, R.id.check_weixin, R.id.deposit_pay, R.id.check_noback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_noback:
                // The branch is chosen on the old value before the flip, so from false it enables
                // and colours the button and sets the checked icon, and from true it greys and
                // disables it.
                if (isNoBack) {
                    depositPay.setEnabled(false);
                    checkNoBack.setImageResource(R.drawable.single_uncheck);
                    depositPay.setBackgroundColor(Color.parseColor("#BBBBBB"));
                } else {
                    depositPay.setEnabled(true);
                    checkNoBack.setImageResource(R.drawable.single_check);
                    depositPay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                isNoBack = !isNoBack;
                break;
            case R.id.check_weixin:
                // When WeChat is missing, only a toast is shown and the previous method and check
                // icons stay as they were.
                if (AppPackage.isAppInstalled(this, "com.tencent.mm")) {
                    paymentMethod = PaymentMethod.WEIXIN;
                    paymentMethod = PaymentMethod.WEIXIN;
                    alipayCheckStatus.setImageResource(R.drawable.single_uncheck);
                    weixinCheckStatus.setImageResource(R.drawable.single_check);
                } else {
                    ToastUtils.showShort(R.string.toast_wx_not_installed);
                }
                break;
            case R.id.check_zhifubao:
                paymentMethod = PaymentMethod.ALIBABA;
                alipayCheckStatus.setImageResource(R.drawable.single_check);
                weixinCheckStatus.setImageResource(R.drawable.single_uncheck);
                break;
            case R.id.deposit_pay:
                // Releasing the old Pay before building a new one keeps repeated taps from leaving
                // an earlier instance holding resources.
                if (pay != null) pay.releaseResource();
                pay = PayFactory.createPay(this, paymentMethod);
                // Results come back through onRequestOrderSuccess, onPaySuccess or onPayError,
                // since this activity is the listener.
                pay.startPay(order_id, this);
                break;
        }
    }


    @Override
    public void getDepositOrder(CartCreateOrderEntity data) {

    }

    @Override
    public void onRequestOrderSuccess(Object entity, String message) {
        // Only WeChat prepay data is acted on here: its fields are copied into a PayReq, the
        // numeric timestamp is turned into a string by concatenation, and the request goes out
        // through the WeChat API held by the current Pay.
        if (entity == null) return;
        if (entity instanceof AliPrepayEntity) {
        } else if (entity instanceof WXPrepayEntity) {
            WXPrepayEntity entity1 = (WXPrepayEntity) entity;
            PayReq req = new PayReq();
            req.appId = entity1.getStr().getAppid();
            req.partnerId = entity1.getStr().getPartnerid();
            req.prepayId = entity1.getStr().getPrepayid();
            req.nonceStr = entity1.getStr().getNoncestr();
            req.timeStamp = entity1.getStr().getTimestamp() + "";
            req.packageValue = entity1.getStr().getPackageX();
            req.sign = entity1.getStr().getSign();
            ((WeChatPay) pay).getIwxapi().sendReq(req);
        }
    }

    @Override
    public void onPaySuccess(String orderId) {
        // Event 600 is broadcast before the coupon request; the coupon reply opens the coupon
        // dialog in depositCouponShare.
        EventBus.getDefault().post(new Event(600));
        //请求数据加载优惠券dialog
        presenter.depositCouponShare(orderId);
    }

    @Override
    public void onPayError(String error) {
        // Errors whose text contains this message are not shown; every other error is toasted.
        if (error.contains("订单信息有误")) {
        } else {
            ToastUtils.showShort(error);
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        switch (event.getCode()) {
            // WeChat success arrives as an event, so the coupon request uses the order_id field
            // rather than a callback argument.
            case 1://微信支付成功
                EventBus.getDefault().post(new Event(600));
                //自己的方法直接请求数据
                presenter.depositCouponShare(order_id);
                break;
            case 2://用户取消支付
                ToastUtils.showShort(R.string.toast_wxpay_cancel);
                break;
            // Codes 7, 9, 16, 36 and 37 all close this screen.
            case 7:
                finish();
                break;
            case 9:
                finish();
                break;
            case 16:
                finish();
                break;
            case 36:
                finish();
                break;
            case 37:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ result is passed to Tencent only for QQ or Qzone share request codes, together
        // with the listener of the chosen QQShare.
        if (share != null && share instanceof QQShare && (requestCode == Constants.REQUEST_QQ_SHARE
                || requestCode == Constants.REQUEST_QZONE_SHARE)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share)
                    .getOnShareListener());
        }
        // For Weibo, every activity result goes to the SSO handler, whatever the request code.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode,
                    resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo share results come back as a new intent; passing this as the callback leads to
        // onWbShareSuccess, onWbShareCancel or onWbShareFail.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    @Override
    public void sureCancelPay() {
        finish();
    }


    @Override
    public void creatFinalOrder(CartCreateOrderEntity finalOrderEntity) {

    }

    @Override
    public void finalOrderDetail(FinalOrderDetail data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back shows the same confirmation as the toolbar, and returning true stops the
            // default back from closing the activity.
            case KeyEvent.KEYCODE_BACK:
                PayCancelDialog payCancelDialog = new PayCancelDialog(DepositOrderActivity.this,
                        R.style.ScaleDialog);
                payCancelDialog.setOnCancelPayCallback(DepositOrderActivity.this);
                payCancelDialog.show();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (pay != null) {
            pay.releaseResource();
        }
        if (share != null) {
            share.releaseResource();
        }
        // MainActivity is started before super.onDestroy runs, so a screen opened from the web
        // returns to the main screen.
        if (isWeb) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onDestroy();
    }

    @Override
    public void depositDetail(DepositDetailOrder data) {
        this.data = data;
        // Payment and the coupon request later use this server id, not the id from the intent.
        order_id = data.getOrder_id();
        orderno.setText(data.getOrder_id());
        totalPrice.setText("¥" + data.getPay_amount());

        // Without course info, the cover, title and course price are left unset, while the order
        // number and total are still filled in.
        if (data.getCourse_info() != null) {
            Glide.with(this).load(data.getCourse_info().getImage_name()).into(ivCover);

            depositCourseTitle.setText(data.getCourse_info().getCourse_title());
            depositPrice.setText("¥ " + data.getCourse_info().getSale_price());
        }

    }

    private DepositCoupon shareCoupon;

    @Override
    public void depositCouponShare(DepositCoupon data) {
        this.shareCoupon = data;
        // The dialog is created once and reused; its data and listeners are set again on each
        // reply, and the key listener after show.
        if (couponDialog == null)
            couponDialog = new ExpandCouponDialog(DepositOrderActivity.this, R.style.ScaleDialog);
        couponDialog.setListener(this);
        couponDialog.setShareData(data);
        couponDialog.show();
        couponDialog.setOnKeyListener(this);
    }

    @Override
    public void getDataError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        // Without a coupon, the share entity keeps whatever content it held before.
        if (shareCoupon != null) {
            shareContentEntity.setTitle(shareCoupon.getShare_title());
            shareContentEntity.setDescription(shareCoupon.getShare_content());
            shareContentEntity.setShareImage(shareCoupon.getShare_img());
            shareContentEntity.setShareUrl(shareCoupon.getShare_url());
        }
        // A new share dialog is built on every tap, and onShareDialogItemClick reads the Share
        // from the latest one.
        julyShareDialog = new JulyShareDialog(DepositOrderActivity.this, R.style.ShareDialog,
                this);
        julyShareDialog.setOnItemClickCallback(this);
        julyShareDialog.setSingleDialogListener(this);
        julyShareDialog.setShareContentEntity(shareContentEntity);
        julyShareDialog.show();
        julyShareDialog.setOnKeyListener(this);
    }

    @Override
    public void onShareDialogItemClick(View view, int position) {
        if (julyShareDialog != null) {
            share = julyShareDialog.getShare();
        }
    }

    /**
     * Success, cancel and failure of a Weibo share all close the screen.
     */
    @Override
    public void onWbShareSuccess() {
        finish();
    }

    @Override
    public void onWbShareCancel() {
        finish();
    }

    @Override
    public void onWbShareFail() {
        finish();
    }

    @Override
    public void getDepositOrderData(DepositOrderData data) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The repeat-count check makes a held back key finish only once; returning false still
        // lets the dialog handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
