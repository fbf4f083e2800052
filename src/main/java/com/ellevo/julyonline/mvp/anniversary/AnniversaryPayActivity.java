/*
 * Checkout screen for the final payment on a set of course ids. The payer can choose Alipay,
 * WeChat or Huabei instalments, and can apply their account balance as a deduction. initView asks
 * the presenter for order details, and finalOrderDetail fills the list and the totals. The first
 * pay tap asks the presenter to create the order; creatFinalOrder then either finishes a free
 * order or builds a Pay and starts it. Payment results arrive through the OnPayListener callbacks
 * or as EventBus events. The shared flags isSelect and isClickOrder decide how prices are
 * recomputed, and they lock the deduction controls once an order exists.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AliPrepayEntity;
import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.DepositCoupon;
import com.ellevo.julyonline.api.retrofit.bean.DepositDetailOrder;
import com.ellevo.julyonline.api.retrofit.bean.DepositOrderData;
import com.ellevo.julyonline.api.retrofit.bean.FinalOrderDetail;
import com.ellevo.julyonline.api.retrofit.bean.WXPrepayEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.FlowerStagingDialog;
import com.ellevo.julyonline.common.view.dialog.NormalDialog;
import com.ellevo.julyonline.common.view.dialog.PayCancelDialog;
import com.ellevo.julyonline.mvp.buyrecord.BuyRecordActivity;
import com.ellevo.julyonline.mvp.coupon.use.UseCouponActivity;
import com.ellevo.julyonline.thirdparty.pay.OnPayListener;
import com.ellevo.julyonline.thirdparty.pay.Pay;
import com.ellevo.julyonline.thirdparty.pay.PayFactory;
import com.ellevo.julyonline.thirdparty.pay.PaymentMethod;
import com.ellevo.julyonline.thirdparty.pay.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, as the payment listener, as the listener for the staging dialog
 * and the cancel dialog, and as the adapter's coupon-click listener.
 */
public class AnniversaryPayActivity extends BaseActivity implements
        FlowerStagingDialog.OnCheckPeriodCallback,
        OnPayListener,
        PayCancelDialog.OnCancelPayCallback,
        AnniversaryContract.View,
        BaseOnItemClickListener,
        AnniversaryPayAdapter.FinalOrderItmeClickListener {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.alipay_check_status)
    ImageView alipayCheckStatus;
    @BindView(R.id.weixin_check_status)
    ImageView weixinCheckStatus;
    @BindView(R.id.flower_check_status)
    ImageView flowerCheckStatus;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.anniversary_pay)
    TextView anniversaryPay;
    @BindView(R.id.check_zhifubao)
    RelativeLayout checkZhifubao;
    @BindView(R.id.check_weixin)
    RelativeLayout checkWeixin;
    @BindView(R.id.check_flower)
    RelativeLayout checkFlower;

    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.flower_staging_num)
    TextView flowerStagingNum;

    @BindView(R.id.ll_full_cut)
    LinearLayout llFullCut;
    @BindView(R.id.cut_rule)
    TextView cutRule;
    @BindView(R.id.cut_price)
    TextView cutPrice;
    @BindView(R.id.ll_deduction)
    LinearLayout llDeduction;
    @BindView(R.id.deductioned_price)
    TextView deductionedPrice;
    @BindView(R.id.view_deduction_margin)
    View viewDeductionMargin;
    @BindView(R.id.iv_select_deduction)
    ImageView ivSelectDeduction;
    @BindView(R.id.ll_account_detail)
    LinearLayout llAccountDetail;
    @BindView(R.id.iv_deduction_hint)
    ImageView ivDeductionHint;
    @BindView(R.id.balance_deduction)
    TextView balanceDeduction;

    /**
     * Selected payment channel. It is read when a Pay is built in creatFinalOrder and on later pay
     * taps.
     */
    private PaymentMethod paymentMethod = PaymentMethod.ALIBABA;
    private FlowerStagingDialog flowerDialog;
    private int hb_num = 3;//所含花呗分期月份数
    private Pay pay;
    /**
     * True while the account-balance deduction is applied. It is sent to the server as ischeck and
     * decides whether the deduction is subtracted again when details are reloaded.
     */
    private boolean isSelect = false;


    private AnniversaryPayAdapter payAdapter;
    private AnniversaryPresenter presenter;
    /**
     * Request built once from course_ids. It is reused to reload details after a coupon is chosen.
     */
    private ReqFinalOrder finalOrder;
    private ArrayList<Integer> course_ids;
    /**
     * Order id kept from creatFinalOrder so that later pay taps can restart payment without
     * creating another order.
     */
    private String order_id;
    /**
     * Latest order details. It is null until the first finalOrderDetail callback, and the
     * deduction toggle ignores taps until then.
     */
    private FinalOrderDetail data;
    /**
     * Amount payable after deductions. It goes negative when the balance exceeds the sale total,
     * so that toggling the deduction off can add the balance back exactly.
     */
    private double totalPrice;
    private int realCutPrice;
    /**
     * Together with realCutPrice, this only affects the price passed to the Huabei dialog; both
     * are set to true values only inside calculatePrice.
     */
    private boolean isFullCut;

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new AnniversaryPresenter(this, this);
        course_ids = getIntent().getIntegerArrayListExtra("course_ids");
        // Without course ids there is nothing to price, so the screen finishes. finish() does not
        // return early, so the view setup below still runs.
        if (!(course_ids == null || course_ids.size() <= 0)) {
            finalOrder = new ReqFinalOrder();
            finalOrder.setCourse_ids(course_ids);
            showLoadingDialog();
            presenter.finalOrderData(finalOrder);
        } else {
            this.finish();
        }

        // isSelect is still false on a fresh start, so this hides the deducted-amount label.
        if (isSelect) {
            deductionedPrice.setVisibility(View.VISIBLE);
        } else {
            deductionedPrice.setVisibility(View.GONE);
        }

        // The adapter starts empty; finalOrderDetail supplies the courses once the presenter
        // responds.
        payAdapter = new AnniversaryPayAdapter(new ArrayList<FinalOrderDetail.CoursesBean>(), this);
        payAdapter.setItmeClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(payAdapter);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The toolbar back arrow closes the screen directly, while the hardware back key goes
        // through the cancel dialog in onKeyDown.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Set as soon as order creation is requested and cleared again in getDataError. Once it is
     * set, pay taps reuse order_id, and onResume locks the deduction UI.
     */
    private boolean isClickOrder;

    @OnClick({R.id.check_zhifubao, R.id.check_weixin, R.id.check_flower,
            R.id.anniversary_pay, R.id.iv_deduction_hint, R.id.iv_select_deduction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anniversary_pay: //支付
                // An order already exists, so only the payment itself is restarted, with the same
                // instalment count for Huabei.
                if (isClickOrder) {
                    // A new Pay is built on every tap; the previous one is released first.
                    if (pay != null) pay.releaseResource();
                    pay = PayFactory.createPay(AnniversaryPayActivity.this, paymentMethod);
                    if (paymentMethod == PaymentMethod.FLOWERSTAGING) {
                        pay.startPay(order_id, true, hb_num, this);
                    } else {
                        pay.startPay(order_id, this);
                    }
                } else {
                    // First tap: the order is created on the server with the deduction choice. The
                    // result arrives in creatFinalOrder or getDataError.
                    ReqFinalOrder order = new ReqFinalOrder();
                    order.setCourse_ids(course_ids);
                    if (isSelect) {
                        order.setIscheck(1);
                    } else {
                        order.setIscheck(0);
                    }
                    Log.e("dev", "尾款记录 order：" + order.toString());
                    showLoadingDialog();
                    presenter.finalOrdercreate(order);
                    // The flag is set before the server answers, so a failed request must reset
                    // it, which getDataError does.
                    isClickOrder = true;
                }
                break;
            case R.id.check_zhifubao: //支付宝支付
                flowerStagingNum.setText("");
                paymentMethod = PaymentMethod.ALIBABA;
                alipayCheckStatus.setImageResource(R.drawable.single_check);
                weixinCheckStatus.setImageResource(R.drawable.single_uncheck);
                flowerCheckStatus.setImageResource(R.drawable.single_uncheck);
                break;
            case R.id.check_weixin: //微信支付
                flowerStagingNum.setText("");
                if (AppPackage.isAppInstalled(this, "com.tencent.mm")) {
                    paymentMethod = PaymentMethod.WEIXIN;
                    paymentMethod = PaymentMethod.WEIXIN;
                    alipayCheckStatus.setImageResource(R.drawable.single_uncheck);
                    weixinCheckStatus.setImageResource(R.drawable.single_check);
                    flowerCheckStatus.setImageResource(R.drawable.single_uncheck);
                } else {
                    ToastUtils.showShort(R.string.toast_wx_not_installed);
                }
                break;
            case R.id.check_flower: //花呗分期支付
                paymentMethod = PaymentMethod.FLOWERSTAGING;
                alipayCheckStatus.setImageResource(R.drawable.single_uncheck);
                weixinCheckStatus.setImageResource(R.drawable.single_uncheck);
                flowerCheckStatus.setImageResource(R.drawable.single_check);
                // Price text for the Huabei dialog. For example, totalPrice 200 with a full-cut of
                // 20 gives "180.0" through double concatenation. A total of zero or below, such as
                // when the balance covers everything, gives "0".
                String price1 = "0";
                if (totalPrice > 0) {
                    if (isFullCut) {
                        price1 = "" + (totalPrice - realCutPrice);
                    } else {
                        price1 = "" + totalPrice;
                    }
                }
                // A new dialog is made on each tap. Its onCheck callback stores the chosen period
                // count in hb_num.
                flowerDialog = new FlowerStagingDialog(this, R.style.ShareDialog, price1);
                flowerDialog.setCheckPeriodCallback(this);
                flowerDialog.show();
                break;
            case R.id.iv_deduction_hint://抵扣说明
                new NormalDialog(this, R.style.ScaleDialog).showDialog(35);
                break;
            case R.id.iv_select_deduction:
                //点击余额抵扣图片
                if (data == null) {
                    break;
                }
                // The balance arrives as a string and is parsed on every toggle. A non-numeric
                // value would throw NumberFormatException.
                double acount = Double.parseDouble(data.getUser_account());
                if (isSelect) {
                    ivSelectDeduction.setImageResource(R.drawable.single_uncheck);
                    deductionedPrice.setVisibility(View.GONE);
                    // Turning the deduction off adds the full balance back. For example, with a
                    // total of 100 and a balance of 30, it goes 70 back to 100, or -50 back to 100
                    // with a balance of 150.
                    totalPrice = totalPrice + acount;
                    balanceDeduction.setText(StringUtils.doubleToString(data.getUser_account()));
                    price.setText("¥" + StringUtils.doubleToString(totalPrice));
                } else {
                    ivSelectDeduction.setImageResource(R.drawable.single_check);
                    deductionedPrice.setVisibility(View.VISIBLE);
                    // Turning the deduction on subtracts the whole balance, even when this pushes
                    // totalPrice below zero.
                    totalPrice = totalPrice - acount;
                    // Balance smaller than the total: nothing is left over, and the whole balance
                    // shows as deducted.
                    if (totalPrice > 0) {
                        balanceDeduction.setText("0.00");
                        deductionedPrice.setText("-" + StringUtils.doubleToString(acount));
                        price.setText("¥" + StringUtils.doubleToString(totalPrice));
                    } else {
                        // Balance covers the total. For example, with a total of 100 and a balance
                        // of 150, totalPrice is -50, the remaining balance shows 150-(-50+150)=50,
                        // the deducted amount shows 100, and the price shows ¥0.
                        balanceDeduction.setText(StringUtils.doubleToString(acount - (totalPrice + acount)));
                        deductionedPrice.setText("-" + StringUtils.doubleToString(acount + totalPrice));
                        price.setText("¥0");

                    }
                }
                // The flag flips only after the UI has been updated, because both branches above
                // test its old value.
                isSelect = !isSelect;
                break;
            default:
                break;
        }
    }

    /**
     * Called by FlowerStagingDialog with the label to show and the number of instalment periods
     * used by startPay.
     */
    @Override
    public void onCheck(View view, String selectNum, int hb_num) {
        flowerDialog.dismiss();
        flowerStagingNum.setText(selectNum);
        this.hb_num = hb_num;
    }

    /**
     * Only WeChat prepay data is acted on. Its fields are copied into a PayReq for the WeChat SDK.
     */
    @Override
    public void onRequestOrderSuccess(Object object, String orderNo) {
        if (object == null) {
            return;
        }
        if (object instanceof AliPrepayEntity) {
        } else if (object instanceof WXPrepayEntity) {

            // The cast to WeChatPay below needs the current pay to be that type, or it throws
            // ClassCastException.
            WXPrepayEntity bean = (WXPrepayEntity) object;
            PayReq req = new PayReq();
            req.appId = bean.getStr().getAppid();
            req.partnerId = bean.getStr().getPartnerid();
            req.prepayId = bean.getStr().getPrepayid();
            req.nonceStr = bean.getStr().getNoncestr();
            // PayReq takes the timestamp as a string, so the value is concatenated with "".
            req.timeStamp = bean.getStr().getTimestamp() + "";
            req.packageValue = bean.getStr().getPackageX();
            req.sign = bean.getStr().getSign();

            ((WeChatPay) pay).getIwxapi().sendReq(req);
        }
    }

    @Override
    public void onPaySuccess(String orderNo) {
        dismissLoadingDialog();
        EventBus.getDefault().post(new Event<String>(600));
        UmengEventUtils.pushMap(this, "PaySuccess", new String[]{"PaySuccess"}, new String[]{"PaySuccess"});
        finish();
    }

    /**
     * Errors whose message contains the order-info error phrase are dropped without a toast; all
     * others are shown.
     */
    @Override
    public void onPayError(String message) {
        dismissLoadingDialog();
        if (message.contains("订单信息有误")) {
            return;
        }
        ToastUtils.showShort(message);
    }

    /**
     * Events arrive because isNeedRegisterEventBus returns true.
     */
    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        switch (event.getCode()) {
            // Code 1 gets the same handling as onPaySuccess: a success event, a code 600
            // broadcast, and then finish.
            case 1:
                dismissLoadingDialog();
                UmengEventUtils.pushMap(this, "PaySuccess", new String[]{"PaySuccess"}, new String[]{"PaySuccess"});
                EventBus.getDefault().post(new Event<String>(600));
                finish();
                break;
            // Code 2 only clears the loading dialog and shows the WeChat-cancel toast; the screen
            // stays open.
            case 2:
                dismissLoadingDialog();
                ToastUtils.showShort(R.string.toast_wxpay_cancel);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    /**
     * The back key is consumed and a confirmation dialog is shown. The screen closes only through
     * sureCancelPay.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PayCancelDialog dialog = new PayCancelDialog(this,
                    R.style.ScaleDialog);
            dialog.setOnCancelPayCallback(this);
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the last Pay built, whether it came from a pay tap or from creatFinalOrder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pay != null) {
            pay.releaseResource();
        }

    }

    @Override
    public void sureCancelPay() {
        finish();
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_anniversary_pay;
    }

    private int courseNum;
    private String coursePrice;

    /**
     * Fills the screen from fresh order details. It runs on first load and again after a coupon is
     * chosen, so it resets isFullCut and recomputes totalPrice from total_sale.
     */
    @Override
    public void finalOrderDetail(FinalOrderDetail data) {
        dismissLoadingDialog();
        this.data = data;
        isFullCut = false;
        //全款价格
        totalPrice = Double.parseDouble(data.getTotal_sale());
        // The course count and list are set only when courses are present; an empty or null list
        // leaves the previous rows in place.
        coursePrice = data.getTotal_sale();
        //全款数量
        if (!(data.getCourses() == null || data.getCourses().size() <= 0)) {
            courseNum = data.getCourses().size();
            tvCourseNum.setText(courseNum + "");
            //列表
            payAdapter.setDataList(data.getCourses());
            payAdapter.notifyDataSetChanged();
        }
        //满减信息
        if (data.getFull_amount() > 0 && data.getCut_amount() > 0) {
            //有满减
            llFullCut.setVisibility(View.VISIBLE);
            // The full-cut row is only displayed here; totalPrice is not reduced by cut_amount in
            // this method.
            cutRule.setText("满" + data.getFull_amount() + "减" + data.getCut_amount());
            cutPrice.setText("-¥" + data.getCut_amount());
        } else {
            //无满减
            llFullCut.setVisibility(View.GONE);
        }
        // Reapplies a deduction that was already selected before the reload, using the same
        // arithmetic as the toggle.
        if (isSelect) {
            // The remainder after subtracting the balance. For example, 100 - 30 = 70 becomes the
            // new payable total.
            double acount = totalPrice - Double.parseDouble(data.getUser_account());
            if (acount > 0) {
                balanceDeduction.setText("0.00");
                deductionedPrice.setText("-" + data.getUser_account());
                totalPrice = acount;
                price.setText("¥" + StringUtils.doubleToString(totalPrice));
            } else {
                // The balance covers everything. For example, with a total of 100 and a balance of
                // 150, the balance left shows 50 and the deducted amount shows 100.
                price.setText("¥0");
                balanceDeduction.setText(StringUtils.doubleToString(Double.parseDouble(data.getUser_account()) - totalPrice));
                deductionedPrice.setText("-" + StringUtils.doubleToString(totalPrice));
                // Kept negative (-50 in the example) so that a later toggle-off restores the total
                // by adding the balance back.
                totalPrice = totalPrice - Double.parseDouble(data.getUser_account());
            }
        } else {
            // No deduction is applied, so the whole balance is shown as available.
            price.setText("¥" + StringUtils.doubleToString(totalPrice));
            //你用了积分抵扣
            balanceDeduction.setText(StringUtils.doubleToString(data.getUser_account()));
        }
    }

    /**
     * Handles the created order. A free order is complete once it is submitted; otherwise payment
     * starts right away with the selected method.
     */
    @Override


    public void creatFinalOrder(CartCreateOrderEntity entity) {
        isClickOrder = true;

        // is_free equal to 1 skips payment and opens the purchase record screen instead.
        if (entity.getIs_free() == 1) {
            //提交即是购买成功
            dismissLoadingDialog();
            startActivity(new Intent(this, BuyRecordActivity.class));
            this.finish();
        } else {
            // Stored so that a later pay tap, for example after a cancelled payment, restarts
            // payment for this same order.
            order_id = entity.getOrder_id();
            if (pay != null) pay.releaseResource();
            pay = PayFactory.createPay(AnniversaryPayActivity.this, paymentMethod);
            if (paymentMethod == PaymentMethod.FLOWERSTAGING) {
                pay.startPay(entity.getOrder_id(), true, hb_num, this);
            } else {
                pay.startPay(entity.getOrder_id(), this);
            }
        }


    }

    /**
     * The deposit callbacks of AnniversaryContract.View have empty bodies here; this screen only
     * handles the final-order flow.
     */
    @Override
    public void depositDetail(DepositDetailOrder data) {

    }

    @Override
    public void getDepositOrder(CartCreateOrderEntity CartCreateOrderEntity) {

    }

    @Override
    public void getDepositOrderData(DepositOrderData depositOrderData) {

    }

    @Override
    public void depositCouponShare(DepositCoupon customerData) {

    }

    //获取数据失败
    @Override
    public void getDataError(String error) {
        // Clearing the flag makes the next pay tap try to create the order again.
        isClickOrder = false;
        dismissLoadingDialog();
        ToastUtils.showShort(error);
    }

    @Override
    public void onItemClick(View view, int position, Object o, BaseViewHolder holder) {

    }

    @Override
    public boolean onItemLongClick(View view, int position, Object o, BaseViewHolder holder) {
        return false;
    }

    /**
     * Opens coupon selection for the tapped course. Request code 3908 matches the check in
     * onActivityResult.
     */
    @Override
    public void onSelectCoupon(int position, FinalOrderDetail.CoursesBean data) {
        UmengEventUtils.pushMap(this, "CourseSignUp", new String[]{"CourseSignUp"}, new String[]{"Coupon"});
        Intent intent = new Intent(this, UseCouponActivity.class);
        intent.putExtra("course_id", data.getCourse_id());
        startActivityForResult(intent, 3908);
    }

    @Override
    public void onSelectPay(int position, FinalOrderDetail.CoursesBean data) {

    }


    /**
     * Only a successful return from the coupon screen triggers a reload. finalOrderDetail then
     * recomputes totals, including the deduction when isSelect is true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3908) {
                presenter.finalOrderData(finalOrder);
            }
        }
    }

    /**
     * Once order creation has been requested, the deduction becomes read-only. The balance details
     * and the checkbox are hidden, so the deducted amount can no longer change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isClickOrder) {
            llAccountDetail.setVisibility(View.GONE);
            ivSelectDeduction.setVisibility(View.GONE);
            viewDeductionMargin.setVisibility(View.VISIBLE);
            deductionedPrice.setTextColor(this.getResources().getColor(R.color.colorPrimaryDark));
            cutPrice.setTextColor(this.getResources().getColor(R.color.colorPrimaryDark));
            String text1 = deductionedPrice.getText().toString();
            // Adds the currency sign to the deducted text. For example, "-30.00" becomes
            // "-¥30.00"; text that already has it is left unchanged.
            if (isSelect) {
                if (!text1.contains("-¥")) {
                    deductionedPrice.setText(text1.replace("-", "-¥"));
                } else {
                    deductionedPrice.setText(text1);
                }
            } else {
                deductionedPrice.setText("-" + "¥0");
            }
            List<FinalOrderDetail.CoursesBean> coursesBeen = payAdapter.getDataList();
            // Marks every course row with pay_way 1 and redraws the list so that the rows reflect
            // an order already placed.
            for (FinalOrderDetail.CoursesBean cs : coursesBeen) {
                cs.setPay_way(1);
            }
            payAdapter.setDataList(coursesBeen);
            payAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Applies the best matching full-cut rule from data.getFull_rule() to totalPrice. It reads
     * data, so it needs finalOrderDetail to have run, and each call subtracts again from the
     * current total.
     */
    private void calculatePrice() {
        //不满减
        if (totalPrice < 0) {
            // A negative total means the balance already covers the order, so no full-cut is
            // shown.
            isFullCut = false;
            llFullCut.setVisibility(View.GONE);
            return;
        }
        //计算满减超过列表，最后一项规则说明
        if (!(data.getFull_rule() == null || data.getFull_rule().size() <= 0)) {
            // The last rule's threshold is taken as the lowest. A total below it means no rule
            // applies, and the plain price is shown.
            if (totalPrice < data.getFull_rule().get(data.getFull_rule().size() - 1).getFull_amount()) {
                llFullCut.setVisibility(View.GONE);
                price.setText("¥" + StringUtils.doubleToString(totalPrice));
                isFullCut = false;
            } else {
                llFullCut.setVisibility(View.VISIBLE);
                // The first rule whose threshold the total reaches wins. With rules listed as
                // 300/50, 200/30, 100/10 and a total of 250, the 200/30 rule is picked and the
                // total becomes 220.
                for (int i = 0; i < data.getFull_rule().size(); i++) {
                    if (totalPrice >= data.getFull_rule().get(i).getFull_amount()) {
                        int price1 = data.getFull_rule().get(i).getCut_amount();
                        cutRule.setText("满" + data.getFull_rule().get(i).getFull_amount() + "减" + data.getFull_rule().get(i).getCut_amount() + "：");
                        cutPrice.setText("-¥" + price1);
                        // realCutPrice and isFullCut are recorded so that the Huabei dialog price
                        // can subtract this cut.
                        totalPrice = totalPrice - price1;
                        price.setText("¥" + StringUtils.doubleToString(totalPrice));
                        realCutPrice = price1;
                        isFullCut = true;
                        break;
                    }
                }

            }
        }

    }
}
