/*
 * Shows a deposit order for one course, lets the user pay it, and then offers a coupon that can be
 * shared. initView reads the course id and asks the presenter for order data; getDepositOrderData
 * fills the views and stores the price and balance strings that the deduction toggle in
 * onViewClicked later does arithmetic on. The order button asks the presenter to create an order;
 * getDepositOrder either skips payment for a free order or calls goPay, which builds a Pay object
 * whose callbacks (onRequestOrderSuccess, onPaySuccess, onPayError) return here. Success on either
 * path asks the presenter for a coupon, shown by depositCouponShare; that dialog's right button
 * opens a share dialog, and share results come back through onActivityResult, onNewIntent and the
 * Weibo callbacks. The flags isClickOrder and isPaySuccess carry state across clicks and across
 * onResume.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.PayOptionView;
import com.ellevo.julyonline.common.view.dialog.ExpandCouponDialog;
import com.ellevo.julyonline.common.view.dialog.NormalDialog;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks, the pay listener, the cancel-dialog callback, the
 * Weibo share callback, the coupon dialog's two-button listener, the back-key listener for its
 * dialogs and the share-item callback, so every flow on this page reports back to this one object.
 */
public class DepositSignUpActivity extends BaseActivity implements AnniversaryContract.View, OnPayListener, PayCancelDialog.OnCancelPayCallback,
        WbShareCallback, SingleDialog.SingleDialogListener, DialogInterface.OnKeyListener, ShareDialogAdapter.OnItemClickCallback{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.deposit_course_title)
    TextView depositCourseTitle;
    @BindView(R.id.deposit_course_description)
    TextView depositCourseDescription;
    @BindView(R.id.deposit_price)
    TextView depositPrice;
    @BindView(R.id.deposit_order_sure)
    TextView depositOrderSure;
    @BindView(R.id.deposit_total_price)
    TextView depositTotalPrice;
    @BindView(R.id.balance_deduction)
    TextView balanceDeduction;
    @BindView(R.id.iv_deduction_hint)
    ImageView ivDeductionHint;
    @BindView(R.id.ll_account_detail)
    LinearLayout llAccountDetail;
    @BindView(R.id.deductioned_price)
    TextView deductionedPrice;
    @BindView(R.id.iv_select_deduction)
    ImageView ivSelectDeduction;
    @BindView(R.id.ll_deduction)
    LinearLayout llDeduction;
    @BindView(R.id.cut_rule)
    TextView cutRule;
    @BindView(R.id.cut_price)
    TextView cutPrice;
    @BindView(R.id.ll_full_cut)
    LinearLayout llFullCut;
    @BindView(R.id.payOptionView)
    PayOptionView payOptionView;
    @BindView(R.id.tail_data)
    TextView tailData;
    @BindView(R.id.check_noback)
    ImageView checkNoback;
    @BindView(R.id.view_deduction_margin)
    View viewDeductionMargin;
    @BindView(R.id.ll_deposit_rule)
    LinearLayout llDepositRule;


    /**
     * Taken from the launching intent (0 when the extra is missing) and passed to the presenter
     * both for the order data and for order creation.
     */
    private int course_id;
    private AnniversaryPresenter presenter;
    private Pay pay;
    /**
     * Flipped by the agreement checkbox; the order button is enabled only in the state reached
     * after an odd number of taps.
     */
    private boolean isAgree;
    /**
     * Becomes true after the first order request; later taps on the order button call goPay with
     * the stored order_id instead of creating a second order, and onResume uses it to lock the
     * deduction UI.
     */
    private boolean isClickOrder;
    /**
     * Whether balance deduction is chosen; decides the 1 or 0 flag sent with payDeposit.
     */
    private boolean isSelect;
    /**
     * When true, onDestroy opens MainActivity as this page closes.
     */
    private boolean isWeb;
    /**
     * Server price string, null until getDepositOrderData runs; the deduction toggle does nothing
     * while it is null.
     */
    private String total_price;
    /**
     * Starts at "0.00" so Double.parseDouble still works when the server sends no balance.
     */
    private String account_price = "0.00";
    /**
     * Set only for orders that need payment; free orders never store their id here.
     */
    private String order_id;
    /**
     * Set once the coupon result arrives, so the next onResume closes the page.
     */
    private boolean isPaySuccess;

    private JulyShareDialog julyShareDialog;
    private Share share;
    private ExpandCouponDialog couponDialog;
    /**
     * One instance reused for every share; onClickRight overwrites its fields from the latest
     * coupon.
     */
    private ShareContentEntity shareContentEntity = new ShareContentEntity();
    private DepositCoupon shareCoupon;


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_deposit_sign;
    }


    /**
     * Closes the page for several event codes; code 1 also re-posts event 600 and requests the
     * coupon for the stored order, as onPaySuccess does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveEvent(Event event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case 1:
                EventBus.getDefault().post(new Event<>(600));
                navigate2BuyRecord();
                break;
            case 7:
                finish();
                break;

            case 9:
                finish();
                break;
            case 16:
            case 36:
            case 37:
                finish();
                break;
            case 580:
                finish();
                break;

        }
    }



    /**
     * Only asks the presenter for the coupon of the stored order; the result arrives in
     * depositCouponShare.
     */
    private void navigate2BuyRecord() {
        presenter.depositCouponShare(order_id);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        course_id = getIntent().getIntExtra("course_id", 0);
        isWeb = getIntent().getBooleanExtra("isWeb", false);
        // Registered before the data request so events posted while the page is open reach
        // onReceiveEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new AnniversaryPresenter(this, this);
        presenter.getDepositData(course_id);
    }


    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The toolbar's up arrow does not close the page directly; it shows the cancel dialog,
        // whose confirmation lands in sureCancelPay.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayCancelDialog payCancelDialog = new PayCancelDialog(DepositSignUpActivity.this,R.style.ScaleDialog);
                payCancelDialog.setOnCancelPayCallback(DepositSignUpActivity.this);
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

    /**
     * Fills the page from the server data; only the first course in the list is shown, and the
     * course block is left untouched when the list is null or empty.
     */
    @Override
    public void getDepositOrderData(DepositOrderData data) {
        total_price = data.getTotal_sale();
        // account_price keeps its "0.00" default when the server omits the balance.
        if (data.getUser_account() != null) {
            account_price = data.getUser_account();
        }
        payOptionView.setPrice(total_price);
        depositTotalPrice.setText("¥ "+data.getTotal_sale());
        balanceDeduction.setText(data.getUser_account()+"元");
        String s = "(" + data.getFinal_start_time() + "开始支付尾款)";
        tailData.setText(s);
        if (data.getCourse() != null && data.getCourse().size() > 0) {
            Glide.with(this).load(data.getCourse().get(0).getImage_name()).into(ivCover);
            depositCourseTitle.setText(data.getCourse().get(0).getCourse_title());
            depositCourseDescription.setText(data.getCourse().get(0).getSimpledescription());
            depositPrice.setText("¥ "+data.getCourse().get(0).getSale_price());
        }
    }

    /**
     * A free order skips payment: the loading dialog is shown and the coupon is requested straight
     * away with the entity's id. Otherwise the id is stored so that later taps can retry goPay
     * with it.
     */
    @Override
    public void getDepositOrder(CartCreateOrderEntity entity) {
        if (entity.getIs_free() == 1) {
            showLoadingDialog();
            presenter.depositCouponShare(entity.getOrder_id());
        } else {
            order_id = entity.getOrder_id();
            goPay(entity.getOrder_id());
        }
    }

    @Override
    public void creatFinalOrder(CartCreateOrderEntity entity) {

    }

    @Override
    public void finalOrderDetail(FinalOrderDetail entity) {

    }

    @Override
    public void depositDetail(DepositDetailOrder depositDetailOrder) {

    }

    /**
     * Keeps the coupon for onClickRight and reuses one dialog across calls. The key listener is
     * set so that pressing back on the dialog finishes the page, and isPaySuccess makes onResume
     * finish it after a return from a share app.
     */
    @Override
    public void depositCouponShare(DepositCoupon coupon) {
        shareCoupon = coupon;
        isPaySuccess = true;
        if (couponDialog == null){
            couponDialog = new ExpandCouponDialog(DepositSignUpActivity.this,R.style.ScaleDialog);
        }
        couponDialog.setListener(DepositSignUpActivity.this);
        couponDialog.setShareData(coupon);
        couponDialog.show();
        couponDialog.setOnKeyListener(DepositSignUpActivity.this);
    }

    @Override
    public void getDataError(String errorMsg) {
        // Only before an order id exists is isClickOrder cleared, so the next tap creates the
        // order again; once an order exists, taps keep re-paying it.
        if (TextUtils.isEmpty(order_id)) {
            isClickOrder = false;
        }
        ToastUtils.showShort(errorMsg);
    }


    @OnClick({R.id.iv_select_deduction, R.id.check_noback, R.id.deposit_order_sure, R.id.iv_deduction_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles balance deduction and recomputes the shown total. Example: total 99 and
            // balance 30 gives price 69 as the total, -30 deducted and a remaining balance of 0.
            // With a balance of 120, price is -21, so the total shows ¥ 0, the deduction equals
            // the whole 99, and 120 - 99 = 21 remains. Deselecting restores the server values.
            case R.id.iv_select_deduction:
                if (total_price == null) {
                    break;
                }
                double total = Double.parseDouble(total_price);
                double account = Double.parseDouble(account_price);
                if (isSelect) {
                    ivSelectDeduction.setImageResource(R.drawable.pay_way_unselect);
                    deductionedPrice.setVisibility(View.GONE);
                    depositTotalPrice.setText("¥ "+ StringUtils.doubleToString(total_price));
                    balanceDeduction.setText(StringUtils.doubleToString(account_price)+"元");
                    calculatePrice(total);
                } else {
                    ivSelectDeduction.setImageResource(R.drawable.pay_way_select);
                    deductionedPrice.setVisibility(View.VISIBLE);
                    double price = total - account;
                    if (price>=0){
                        deductionedPrice.setText("-" + StringUtils.doubleToString(account));
                        depositTotalPrice.setText("¥ "+ StringUtils.doubleToString(price));
                        balanceDeduction.setText("0元");
                        calculatePrice(price);
                    }else {
                        deductionedPrice.setText("-" + StringUtils.doubleToString(total_price));
                        depositTotalPrice.setText("¥ 0");
                        double     diff_account = account - total;
                        balanceDeduction.setText(StringUtils.doubleToString(diff_account)+"元");
                        calculatePrice(0);
                    }

                }
                // Flipped after the UI update, so the branch above reads the state from before the
                // tap.
                isSelect = !isSelect;
                break;
            // The agreement checkbox enables or disables the order button and switches its
            // background colour to match.
            case R.id.check_noback:
                if (isAgree) {
                    checkNoback.setImageResource(R.drawable.deposit_unagree);
                    depositOrderSure.setEnabled(false);
                    depositOrderSure.setBackground(getResources().getDrawable(R.color.colorAssistGrey));
                } else {
                    checkNoback.setImageResource(R.drawable.deposit_agree);
                    depositOrderSure.setEnabled(true);
                    depositOrderSure.setBackground(getResources().getDrawable(R.color.colorPrimary));
                }
                isAgree = !isAgree;
                break;
            case R.id.deposit_order_sure:
                // A repeated tap pays the existing order. If the server has not yet returned an
                // id, goPay receives null and only shows a toast.
                if (isClickOrder){
                    goPay(order_id);
                    return;
                }

                // The deduction choice is sent as 1 or 0; the server decides the resulting order
                // and reports back through getDepositOrder.
                if (isSelect){
                    presenter.payDeposit(course_id,1);
                }else {
                    presenter.payDeposit(course_id,0);
                }
                isClickOrder = true;
                break;
            case R.id.iv_deduction_hint:
                NormalDialog normalDialog = new NormalDialog(this, R.style.ScaleDialog);
                normalDialog.showDialog(35);
                break;
        }
    }

    /**
     * Releases any previous Pay before creating one for the currently chosen tool, so a user who
     * switches methods between attempts gets a fresh payer. The instalment method also passes the
     * instalment count from payOptionView, and all results come back through this activity's
     * OnPayListener methods. An empty id only shows a toast.
     */
    private void goPay(String order_id) {
        if (!TextUtils.isEmpty(order_id)) {
            if (pay != null) pay.releaseResource();
            pay = PayFactory.createPay(this, payOptionView.getPayTool());
            if (payOptionView.getPayTool() == PaymentMethod.FLOWERSTAGING) {
                pay.startPay(order_id, true, payOptionView.getHb_num(), this);
            } else {
                pay.startPay(order_id, this);
            }
        } else {
            ToastUtils.showShort("数据异常");
        }
    }
    /**
     * Hides the full-cut row only for a negative price; for any other value the row's visibility
     * is left unchanged.
     */
    private void calculatePrice(double price) {
        if (price < 0) {
            llFullCut.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void onRequestOrderSuccess(Object data, String msg) {
        if (data == null) {

            return;
        }

        // For WeChat, the prepay fields are copied into a PayReq and sent through the current
        // WeChatPay's API. The cast requires pay to be a WeChatPay, and the timestamp is turned
        // into a string by concatenation.
        if (data instanceof AliPrepayEntity) {

        } else if (data instanceof WXPrepayEntity) {
            // 封装微信支付请求
            WXPrepayEntity prepayEntity = (WXPrepayEntity) data;
            PayReq req = new PayReq();
            req.appId = prepayEntity.getStr().getAppid();
            req.partnerId = prepayEntity.getStr().getPartnerid();
            req.prepayId = prepayEntity.getStr().getPrepayid();
            req.nonceStr = prepayEntity.getStr().getNoncestr();
            req.timeStamp = prepayEntity.getStr().getTimestamp() + "";
            req.packageValue = prepayEntity.getStr().getPackageX();
            req.sign = prepayEntity.getStr().getSign();
            ((WeChatPay) pay).getIwxapi().sendReq(req);
        }

    }

    /**
     * Posts event 600, records the payment with Umeng, and then requests the coupon, which ends in
     * depositCouponShare.
     */
    @Override
    public void onPaySuccess(String msg) {
        EventBus.getDefault().post(new Event<>(600));
        //umeng统计--支付
        UmengEventUtils.pushMap(this, "PaySuccess",
                new String[]{"PaySuccess"},
                new String[]{"PaySuccess"});
        navigate2BuyRecord();
    }

    @Override
    public void onPayError(String msg) {
        // Errors whose text contains that order-information phrase are dropped silently; every
        // other message is shown as a toast.
        if (msg.contains("订单信息有误")){
            return;
        }
        ToastUtils.showShort(msg);
    }


    @Override
    public void sureCancelPay() {
        finish();
    }

    /**
     * Back is consumed (returns true) and routed to the same cancel-confirmation dialog as the
     * toolbar arrow; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PayCancelDialog payCancelDialog = new PayCancelDialog(this,R.style.ScaleDialog);
            payCancelDialog.setOnCancelPayCallback(this);
            payCancelDialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Used on the coupon and share dialogs: the first back press (repeat count 0) finishes the
     * page. Returning false leaves the dialog's own back handling in place.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ share, 10104: QZone share
        if (share != null && share instanceof QQShare && (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE)) {
            // QQ results are forwarded only when the current share is a QQShare and the request
            // code matches. Weibo SSO results go to the WeiboShare's handler whatever the code.
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
        }

        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo share results arrive as a new intent; doResultIntent turns them into the onWbShare
        // callbacks below.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    /**
     * Success, cancel and failure of a Weibo share all close the page.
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

    /**
     * Records which Share the dialog picked, so that onActivityResult and onNewIntent can route
     * results to it and onDestroy can release it.
     */
    @Override
    public void onShareDialogItemClick(View view, int position) {
        if (null != julyShareDialog) {
            share = julyShareDialog.getShare();
        }
    }

    /**
     * Unregisters from EventBus and releases the payer and the sharer; a page opened from the web
     * hands over to MainActivity as it closes.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (pay != null) {
            pay.releaseResource();
        }
        if (share != null) {
            share.releaseResource();
        }
        if (isWeb){
            Intent intent = new Intent(DepositSignUpActivity.this, MainActivity.class);
            startActivity(intent);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once an order was requested, for example on returning from a payment app, the deduction
        // toggle and rules are hidden and the deducted amount is restyled. The contains check
        // keeps "-30.00" becoming "-¥30.00" only once, even across repeated resumes.
        if (isClickOrder){
            llAccountDetail.setVisibility(View.GONE);
            ivSelectDeduction.setVisibility(View.GONE);
            viewDeductionMargin.setVisibility(View.VISIBLE);
            String s = deductionedPrice.getText().toString();
            if (s.contains("-¥")){
                deductionedPrice.setText(s);
            }else {
                deductionedPrice.setText(s.replace("-","-¥"));
            }
            deductionedPrice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            llDepositRule.setVisibility(View.GONE);

        }

        if (isPaySuccess){
            finish();
        }
    }

    /**
     * The coupon dialog's left button simply closes the page.
     */
    @Override
    public void onClickLeft() {
       finish();
    }

    /**
     * Copies the coupon's share fields into the reused entity when a coupon exists, then builds a
     * new share dialog on each tap, with this activity as its item, button and back-key listener.
     */
    @Override
    public void onClickRight() {
        if (shareCoupon != null) {
            shareContentEntity.setTitle(shareCoupon.getShare_title());
            shareContentEntity.setDescription(shareCoupon.getShare_content());
            shareContentEntity.setShareImage(shareCoupon.getShare_img());
            shareContentEntity.setShareUrl(shareCoupon.getShare_url());
        }
        julyShareDialog = new JulyShareDialog(DepositSignUpActivity.this, R.style.ShareDialog, DepositSignUpActivity.this);
        julyShareDialog.setOnItemClickCallback(DepositSignUpActivity.this);
        julyShareDialog.setSingleDialogListener(this);
        julyShareDialog.setShareContentEntity(shareContentEntity);
        julyShareDialog.show();
        julyShareDialog.setOnKeyListener(this);
    }
}
