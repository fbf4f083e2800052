/*
 * Shows an order of several courses for payment. It reads the order id from the launching intent
 * or from saved state, asks the presenter for the order detail, and fills the course list, total
 * price and pay option view when the detail arrives. Tapping submit builds a Pay through
 * PayFactory for the chosen tool and starts payment, with this activity as listener. Success comes
 * through onPaySuccess or as an EventBus event with code 1; both post event 600, close the page
 * and open a follow-up page chosen by payWay. Back and toolbar navigation ask for confirmation
 * through PayCancelDialog before closing.
 */
package com.ellevo.julyonline.mvp.payonline.multi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AliPrepayEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderDetailEntity;
import com.ellevo.julyonline.api.retrofit.bean.WXPrepayEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.layoutmanager.ScrollLinearLayoutManager;
import com.ellevo.julyonline.common.view.PayOptionView;
import com.ellevo.julyonline.common.view.dialog.PayCancelDialog;
import com.ellevo.julyonline.mvp.buyrecord.BuyRecordActivity;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.PingTuanSuccessActivity;
import com.ellevo.julyonline.thirdparty.pay.OnPayListener;
import com.ellevo.julyonline.thirdparty.pay.Pay;
import com.ellevo.julyonline.thirdparty.pay.PayFactory;
import com.ellevo.julyonline.thirdparty.pay.PaymentMethod;
import com.ellevo.julyonline.thirdparty.pay.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页面（批量购买）
 */
public class PayMultiOnlineActivity extends BaseActivity implements PayOnlineContract.View, OnPayListener,
        PayCancelDialog.OnCancelPayCallback {

    private static final String TAG = "PayMultiOnlineActivity";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.orderno)
    TextView orderno;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.payOptionView)
    PayOptionView payOptionView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.activity_pay_online)
    RelativeLayout activityPayOnline;

    private PayOnlinePresenter presenter;
    private ScrollLinearLayoutManager layoutManager;
    private PayOnlineAdapter adapter;
    /**
     * Current payment handler, replaced on each submit and released both before it is replaced and
     * in onDestroy.
     */
    private Pay pay;
    /**
     * Read from the "payWay" intent extra with default 1; only the value 2 sends a successful
     * payment to PingTuanSuccessActivity instead of BuyRecordActivity.
     */
    private int payWay;
    //当前订单的订单号
    private String order_id = null;
    /**
     * The same key is used for the intent extra and for the saved instance state bundle.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // Code 1 is handled like a successful payment, as in onPaySuccess but without the
        // analytics call; code 2 only shows the toast_wxpay_cancel message; other codes are
        // ignored.
        switch (event.getCode()) {
            case 1:
                // Event 600 is posted on the default bus before this page closes, the same as in
                // onPaySuccess.
                EventBus.getDefault().post(new Event<>(600));
                finish();
                navigate2BuyRecord();
                break;
            case 2:
                ToastUtils.showShort(R.string.toast_wxpay_cancel);
                break;
            default:
                break;
        }
    }

    private void navigate2BuyRecord() {
        // payWay 2 opens PingTuanSuccessActivity with the order id under the "orderId" key; any
        // other value opens BuyRecordActivity without extras.
        if (payWay == 2) {
            Intent intent = new Intent(this, PingTuanSuccessActivity.class);
            intent.putExtra("orderId", order_id);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, BuyRecordActivity.class));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new PayOnlinePresenter(this, this);
        layoutManager = new ScrollLinearLayoutManager(this);
        // Scrolling is turned off in the layout manager, so the course list does not scroll on its
        // own.
        layoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(layoutManager);
        // Starts with an empty list and no click listener; onRequestDetailSuccess later puts in
        // the order's courses.
        adapter = new PayOnlineAdapter(new ArrayList<>(), null);
        recyclerview.setAdapter(adapter);

        payWay = getIntent().getIntExtra("payWay", 1);

        //初始化订单号
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // finish() does not return early, so without the extra, execution goes on below with
            // order_id still null.
            if (intent != null) {
                if (intent.hasExtra(EXTRA_ORDER_ID)) {
                    order_id = intent.getStringExtra(EXTRA_ORDER_ID);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (savedInstanceState.containsKey(EXTRA_ORDER_ID)) {
            // After recreation the id comes from the bundle written in onSaveInstanceState and not
            // from the intent.
            order_id = savedInstanceState.getString(EXTRA_ORDER_ID);
        }

        orderno.setText(order_id);
        // The answer comes back through onRequestDetailSuccess or onRequestDetailError on this
        // activity.
        presenter.getOrderDetail(order_id);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page closes only if the user confirms in the dialog, which then calls
                // sureCancelPay.
                PayCancelDialog dialog = new PayCancelDialog(PayMultiOnlineActivity.this, R.style.ScaleDialog);
                dialog.setOnCancelPayCallback(PayMultiOnlineActivity.this);
                dialog.show();
            }
        });
    }

    @OnClick(R.id.submit)
    void onSubmitClick() {
        // When StringUtils.isNull reports no order id, no payment starts and an init-failed toast
        // is shown.
        if (!StringUtils.isNull(order_id)) {
            // The old Pay is released before a new one is built, so only one handler is held at a
            // time.
            if (pay != null) pay.releaseResource();
            pay = PayFactory.createPay(this, payOptionView.getPayTool());
            // The FLOWERSTAGING tool also passes true and the installment count from
            // payOptionView; other tools pass only the order id and the listener.
            if (payOptionView.getPayTool() == PaymentMethod.FLOWERSTAGING) {
                pay.startPay(order_id, true, payOptionView.getHb_num(), this);
            } else {
                pay.startPay(order_id, this);
            }
        } else {
            ToastUtils.showShort(R.string.toast_ui_init_failed);
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_pay_multi_online;
    }

    //UMeng Analytics Event Key
    @Override
    public String getEventID() {
        return "PayOnline";
    }

    @Override
    public String getPVKey() {
        return "PV";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and shows the same confirmation dialog as the toolbar
        // arrow; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PayCancelDialog dialog = new PayCancelDialog(this, R.style.ScaleDialog);
            dialog.setOnCancelPayCallback(this);
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    //Save orderno when activity config changes,for example,screen rotating.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_ORDER_ID, order_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Pay made in onSubmitClick, if a payment was started.
        if (pay != null) pay.releaseResource();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public void onRequestDetailSuccess(OrderDetailEntity entity) {
        adapter.setDataList(entity.getCourse());
        adapter.notifyDataSetChanged();
        // The total gets a yuan sign in front and is also given to payOptionView; for example, a
        // pay value of 99 shows "¥ 99".
        price.setText("¥ " + entity.getPay());
        payOptionView.setPrice(entity.getPay());
    }

    @Override
    public void onRequestDetailError(String e) {
        ToastUtils.showShort(e);
        // The order cannot be paid without its details, so the page closes after showing the
        // error.
        finish();
    }

    @Override
    public void onRequestOrderSuccess(Object obj, String pay_way) {
        if (obj == null) return;
        // A request is sent only for a WXPrepayEntity. Its prepay fields are copied into a PayReq
        // and sent through the API held by the current Pay, and the cast needs that Pay to be a
        // WeChatPay.
        if (!(obj instanceof AliPrepayEntity) && obj instanceof WXPrepayEntity) {
            WXPrepayEntity entity = (WXPrepayEntity) obj;
            PayReq request = new PayReq();
            request.appId = entity.getStr().getAppid();
            request.partnerId = entity.getStr().getPartnerid();
            request.prepayId = entity.getStr().getPrepayid();
            request.nonceStr = entity.getStr().getNoncestr();
            // The timestamp is made a string by joining it with an empty string.
            request.timeStamp = entity.getStr().getTimestamp() + "";
            request.packageValue = entity.getStr().getPackageX();
            request.sign = entity.getStr().getSign();
            ((WeChatPay) pay).getIwxapi().sendReq(request);
        }
    }

    @Override
    public void onPaySuccess(String msg) {
        EventBus.getDefault().post(new Event<>(600));
        UmengEventUtils.pushMap(this, "PaySuccess", new String[]{"PaySuccess"}, new String[]{"PaySuccess"});
        // The follow-up page still starts after finish(), because finish only schedules the close.
        finish();
        navigate2BuyRecord();
    }

    @Override
    public void onPayError(String msg) {
        // Errors whose message contains 订单信息有误 are dropped without a toast; any other message is
        // shown.
        if (msg.contains("订单信息有误")) return;
        ToastUtils.showShort(msg);
    }

    @Override
    public void sureCancelPay() {
        // Called by PayCancelDialog once the user confirms leaving; it only closes the page.
        finish();
    }
}
