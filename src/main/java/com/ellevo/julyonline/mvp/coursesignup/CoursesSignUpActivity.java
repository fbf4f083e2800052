/*
 * Runs the checkout screen for one or more courses: it loads price details through
 * SignUpPresenter, shows totals and an optional account-balance deduction, creates an order, and
 * hands its id to a Pay object built by PayFactory. payWay, read from the launching intent,
 * chooses which detail request, which order-creation call and which exit screen is used, while
 * isOrders == 1 instead rebuilds an existing unpaid order from parcelable extras without a
 * request. Payment results come back either through the OnPayListener callbacks or as EventBus
 * events in onReceiveEvent, and both end in navigate2BuyRecord. State shared across callbacks is
 * order_id, total_price, account_price, isSelect and isClickOrder, and the detail callbacks must
 * run before the deduction toggle can be used.
 */
package com.ellevo.julyonline.mvp.coursesignup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AliPrepayEntity;
import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleOrder;
import com.ellevo.julyonline.api.retrofit.bean.CoursesSignUpEntity;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderBean;
import com.ellevo.julyonline.api.retrofit.bean.SingleOrderDetail;
import com.ellevo.julyonline.api.retrofit.bean.WXPrepayEntity;
import com.ellevo.julyonline.bean.local.SignUpInfo;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PayOptionView;
import com.ellevo.julyonline.common.view.dialog.NormalDialog;
import com.ellevo.julyonline.common.view.dialog.PayCancelDialog;
import com.ellevo.julyonline.mvp.buyrecord.BuyRecordActivity;
import com.ellevo.julyonline.mvp.coupon.use.UseCouponActivity;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.PingTuanSuccessActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.thirdparty.pay.OnPayListener;
import com.ellevo.julyonline.thirdparty.pay.Pay;
import com.ellevo.julyonline.thirdparty.pay.PayFactory;
import com.ellevo.julyonline.thirdparty.pay.PaymentMethod;
import com.ellevo.julyonline.thirdparty.pay.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CoursesSignUpActivity extends BaseActivity implements CoursesSignUpAdapter.OnItemClickListener, SignUpContract.View, OnPayListener, PayCancelDialog.OnCancelPayCallback {

    @BindView(R.id.detail)
    LinearLayout detail;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.bottomBar)
    LinearLayout bottomBar;
    /**
     * Request code for the sign-up fill screen; onActivityResult reads its "UserInfo" extra into
     * signUpInfo.
     */
    private static final int REQUEST_SIGN_UP_FILL = 0xf3e;
    /**
     * A RESULT_OK under this code makes onActivityResult call getData, so prices are reloaded with
     * the newly bound coupon.
     */
    public static final int REQUEST_BIND_COUPON = 0xf44; // 去绑定优惠券
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    private CoursesSignUpAdapter adapter;
    private SignUpPresenter presenter;
    /**
     * Starts as an info object with all fields null; onActivityResult replaces it and may set it
     * to null when the result carries no "UserInfo".
     */
    private SignUpInfo signUpInfo = new SignUpInfo(null, null, null);
    private Pay pay;
    private PayCancelDialog payCancelDialog;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.activity_course_sign_up_loading)
    LoadingLayout loadingLayout;
    /**
     * Checkout mode, default 1 when the intent has no PAY_WAY extra: 1 and 3 use the regular
     * detail and order calls, 2 the group calls, 4 the single-episode calls keyed by
     * single_video_id.
     */
    private int payWay = 1;
    /**
     * Intent extra key under which callers pass payWay.
     */
    public static final String PAY_WAY = "isGroupPay";
    private int course_id;
    private String group_id;
    private String group_price;
    @BindView(R.id.ll_course_num)
    LinearLayout llCourseNum;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    /**
     * 1 means an existing order is being reopened from the "order_bean" and "course_bean" extras,
     * so no detail request is made.
     */
    private int isOrders;
    /**
     * Set as soon as an order exists, either from an existing order or from a create callback;
     * onSubmitCLick then pays this id again instead of creating another order.
     */
    private String order_id;
    private MyOrderEntity.OrdersBean order_bean;
    @BindView(R.id.deductioned_price)
    TextView deductionedPrice;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.balance_deduction)
    TextView balanceDeduction;
    @BindView(R.id.iv_deduction_hint)
    ImageView ivDeductionHint;
    @BindView(R.id.ll_deduction)
    LinearLayout llDeduction;
    @BindView(R.id.iv_select_deduction)
    ImageView ivSelectDeduction;
    @BindView(R.id.ll_full_cut)
    LinearLayout llFullCut;
    @BindView(R.id.view_full_cut)
    View viewFullCut;
    @BindView(R.id.cut_rule)
    TextView cutRule;
    @BindView(R.id.cut_price)
    TextView cutPrice;
    @BindView(R.id.ll_account_detail)
    LinearLayout llAccountDetail;
    @BindView(R.id.view_deduction_margin)
    View viewDeductionMargin;
    @BindView(R.id.divider_bottom)
    View dividerBottom;
    @BindView(R.id.payOptionView)
    PayOptionView payOptionView;
    @BindView(R.id.pay_hint)
    TextView payHint;
    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        switch (event.getCode()) {
            case 1:
                EventBus.getDefault().post(new Event<>(600));
                navigate2BuyRecord();
                break;
            case 2:
                dismissLoadingDialog();
                ToastUtils.showShort(R.string.toast_wxpay_cancel);
                break;
        }
    }

    /**
     * Picks the exit by payWay and finishes in every branch. 2 opens the group success screen with
     * the order id, and 4 returns result 820 with "order_id" to the caller. Any other value opens
     * the purchase record list.
     */
    private void navigate2BuyRecord() {
        if (payWay == 2) {
            Intent intent = new Intent(CoursesSignUpActivity.this, PingTuanSuccessActivity.class);
            intent.putExtra("orderId", order_id);
            startActivity(intent);
            finish();
        } else if (payWay == 4) {
            Intent intent = new Intent(this, CourseDetailV33Activity.class);
            intent.putExtra("order_id", order_id);
            // 820 is the same value as RES_SINGLE; the caller receives the order id through the
            // result intent rather than through a new screen.
            setResult(820, intent);
            finish();
        } else {
            startActivity(new Intent(CoursesSignUpActivity.this, BuyRecordActivity.class));
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadingLayout.showLoading();
        presenter = new SignUpPresenter(this, this);
        payWay = getIntent().getIntExtra(PAY_WAY, 1);
        course_id = getIntent().getIntExtra("course_id", 0);
        group_price = getIntent().getStringExtra("group_price");
        group_id = getIntent().getStringExtra("group_id");
        isOrders = getIntent().getIntExtra("isOrders", 0);
        order_bean = getIntent().getParcelableExtra("order_bean");
        single_video_id = getIntent().getIntExtra("single_video_id",0);
        ArrayList<MyOrderEntity.OrdersBean.CourseBean> course = getIntent().getParcelableArrayListExtra("course_bean");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new CoursesSignUpAdapter(new ArrayList<>(), this);
        recyclerview.setAdapter(adapter);
        // The existing-order path needs all three extras; if any is missing the screen falls back
        // to loading details from the server.
        if (isOrders == 1 && order_bean != null && course != null) {
            loadingLayout.showContent();
            order_id = order_bean.getOid();
            String account_cut = order_bean.getAccount_cut();
            // The deduction is fixed to the order's account_cut and the toggle icon is hidden, so
            // a reopened order cannot change its balance use.
            deductionedPrice.setText("-¥" + account_cut);
            deductionedPrice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ivSelectDeduction.setVisibility(View.GONE);
            viewDeductionMargin.setVisibility(View.VISIBLE);
            llAccountDetail.setVisibility(View.GONE);
            tvCourseNum.setText(course.size() + "");
            price.setText(order_bean.getPay_amount());
            List<CoursesSignUpEntity.CourseBean> list = new ArrayList<>();
            if (course != null && course.size() > 0) {
                for (int i = 0; i < course.size(); i++) {
                    CoursesSignUpEntity.CourseBean courseBean = new CoursesSignUpEntity.CourseBean();
                    courseBean.setCoupon_amount(course.get(i).getCoupon_amount() + "");
                    courseBean.setCourse_id(course.get(i).getCourse_id());
                    courseBean.setCourse_title(course.get(i).getCourse_title());
                    courseBean.setImage_name(course.get(i).getImage_name());
                    // Both prices come from strings through parseDouble, so a null or non-numeric
                    // amount or sale_price throws here; for example "199" becomes 199.0.
                    courseBean.setPrice0(Double.parseDouble(course.get(i).getAmount())); //原价
                    courseBean.setPrice1(Double.parseDouble(course.get(i).getSale_price()));//售价
                    // Rows are marked with pay way 5, the same value onResume assigns after an
                    // order has been submitted.
                    courseBean.setPay_way(5);
                    list.add(courseBean);
                }
                adapter.setDataList(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            // isSelect starts false, so on first load the deducted-price line is hidden until the
            // user turns the deduction on.
            if (isSelect) {
                deductionedPrice.setVisibility(View.VISIBLE);
            } else {
                deductionedPrice.setVisibility(View.GONE);
            }
            if (payWay == 4) {
                // INVISIBLE rather than GONE keeps the row's space, and the pay hint switches to
                // the deposit wording for single-episode purchases.
                llCourseNum.setVisibility(View.INVISIBLE);
                payHint.setText(getString(R.string.deposit_want_price));
            }
            getData();
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The toolbar's up arrow finishes directly and skips the PayCancelDialog that the back key
        // shows.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadingLayout.showLoading();
                getData();
            }
        });
    }

    private void getData() {
        // Without a login token the screen simply closes. A payWay outside 1 to 4 sends no
        // request, which leaves the loading layout showing.
        if (MyTokenKeeper.isLogin()) {
            if (payWay==4){
                presenter.getDepositDetail(course_id, single_video_id);
            }else if (payWay == 1 || payWay == 3) {
                presenter.getSignUpDetail();
            } else if (payWay == 2) {//pingtuan
                presenter.getGroupDetail();
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.submit)
    void onSubmitCLick() {
        UmengEventUtils.pushMap(this, "CourseSignUp", new String[]{"CourseSignUp"}, new String[]{"Submit"});
        if (isSelect) {
            ischeck = "true";
        } else {
            ischeck = "false";
        }
        // Once an order id exists, pressing submit again, for example after a cancelled payment,
        // pays that order instead of creating a duplicate.
        if (!TextUtils.isEmpty(order_id)) {
            goPay(order_id);
        } else {
            // Submit stays disabled until a create callback re-enables it, which blocks double
            // submission. isClickOrder makes onResume lock the deduction display.
            submit.setEnabled(false);
            isClickOrder = true;
            showLoadingDialog();
            if (isOrders == 1) {
                goPay(order_id);
            } else if (payWay == 2) {
                if (TextUtils.isEmpty(group_id)) {
                    // A missing group id is sent to the server as an empty string.
                    group_id = "";
                }
                presenter.createGroupOrder(course_id, group_id, ischeck);
            } else if (payWay == 4){
                presenter.createSingleOrder(single_video_id,isSelect?1:0);
            } else {
                presenter.createOrder(ischeck);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SIGN_UP_FILL:
                    signUpInfo = data.getParcelableExtra("UserInfo");
                    if (signUpInfo != null) {
                        empty.setVisibility(View.INVISIBLE);
                        detail.setVisibility(View.VISIBLE);
                        name.setText(signUpInfo.getName());
                        phone.setText(signUpInfo.getPhoneNo());
                        // Both branches swap the empty placeholder for the detail block; only a
                        // non-null signUpInfo fills the name, phone and QQ fields.
                        qq.setText(signUpInfo.getQq());
                    } else {
                        empty.setVisibility(View.INVISIBLE);
                        detail.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_BIND_COUPON:
                    // 优惠券绑定成功
                    getData();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, CoursesSignUpEntity.CourseBean data, CourseSignUpViewHolder holder) {
        // Only records an analytics event; row clicks open nothing.
        UmengEventUtils.pushMap(this, "CourseSignUp", new String[]{"CourseSignUp"}, new String[]{"CourseInfo"});

    }

    @Override
    public boolean onItemLongClick(View view, int position, CoursesSignUpEntity.CourseBean data, CourseSignUpViewHolder holder) {
        return false;
    }

    @Override
    public void onItemCouponBoxClick(View view, int position, CoursesSignUpEntity.CourseBean data) {
        // Only regular courses (payWay 1) can open the coupon picker. Group and bargain courses,
        // and single episodes, get an error toast, and any other value does nothing.
        if (payWay == 1) {
            UmengEventUtils.pushMap(this, "CourseSignUp", new String[]{"CourseSignUp"}, new String[]{"Coupon"});
            Intent intent = new Intent(this, UseCouponActivity.class);
            intent.putExtra("course_id", data.getCourse_id());
            startActivityForResult(intent, REQUEST_BIND_COUPON);
        } else if (payWay == 2||payWay==3) {
            ToastUtils.showCenterError("拼团/砍价课程不能使用优惠券");
        }else if (payWay == 4){
            ToastUtils.showCenterError("购买单集不能使用优惠券");
        }
    }

    /**
     * Both prices are kept as strings and parsed each time the deduction is toggled, so a detail
     * callback must set them before the toggle is used.
     */
    private String total_price;
    private String account_price;

    /**
     * Latest detail response; its full and cut amounts decide whether the full-reduction row is
     * shown.
     */
    private CoursesSignUpEntity signUpEntity;

    @Override
    public void onRequestDetailSuccess(CoursesSignUpEntity entity) {
        signUpEntity = entity;
        loadingLayout.showContent();
        account_price = entity.getUser_account();
        //payway  1 普通课程 2 拼团课程 3 砍价课程
        if (payWay == 2) {
            // For group buying the payable total is the group_price from the intent, not the
            // server total; when it is empty the total is "0" and the price text keeps its layout
            // value.
            if (!TextUtils.isEmpty(group_price)) {
                total_price = group_price;
                payOptionView.setPrice(group_price);
                price.setText("¥ " + StringUtils.doubleToString(group_price));
            } else {
                total_price = "0";
            }
        } else {
            if (TextUtils.isEmpty(entity.getTotal()) || entity.getTotal() == null) {
                total_price = "0";
            } else {
                total_price = entity.getTotal();
            }
            payOptionView.setPrice(entity.getTotal());
            price.setText("¥ " + StringUtils.doubleToString(entity.getTotal()));
        }
        // The row is shown only when both amounts are positive; for example full 100 and cut 20
        // show the rule with 100 and 20 and "-¥20". The displayed total is not changed here.
        if (signUpEntity.getFull_amount() > 0 && signUpEntity.getCut_amount() > 0) {
            llFullCut.setVisibility(View.VISIBLE);
            viewFullCut.setVisibility(View.VISIBLE);
            cutRule.setText("满" + signUpEntity.getFull_amount() + "减" + signUpEntity.getCut_amount());
            cutPrice.setText("-¥" + signUpEntity.getCut_amount());
        } else {
            llFullCut.setVisibility(View.GONE);
            viewFullCut.setVisibility(View.GONE);
        }
        balanceDeduction.setText(StringUtils.doubleToString(entity.getUser_account())+"元");
        // Shows 0 when the response has no course list.
        tvCourseNum.setText((entity.getCourse() == null ? 0 : entity.getCourse().size()) + "");
        if (entity.getCourse() != null && entity.getCourse().size() > 0) {
            for (int i = 0; i < entity.getCourse().size(); i++) {
                // Each row is stamped with the current payWay so the adapter can render it for
                // this checkout mode.
                entity.getCourse().get(i).setPay_way(payWay);
            }
        }
        adapter.setDataList(entity.getCourse());
        adapter.notifyDataSetChanged();

        // Reapplies the deduction after a reload, using the same arithmetic as onViewClicked. With
        // a total of 100 and a balance of 30, the diff is 70, so the screen shows -30, a remaining
        // balance of 0.00 and ¥70. With a total of 20, the diff is -10, so it shows -20, a
        // remaining balance of 10.00 and ¥0.
        if (isSelect) {
            double totalPrice = Double.parseDouble(total_price);
            double accountPrice = Double.parseDouble(account_price);
            double groupPrice = 0;
            if (!TextUtils.isEmpty(group_price)) {
                groupPrice = Double.parseDouble(group_price);
            }
            ivSelectDeduction.setImageResource(R.drawable.pay_way_select);
            deductionedPrice.setVisibility(View.VISIBLE);
            if (payWay == 1 || payWay == 3) {
                double diff = totalPrice - accountPrice;
                if (diff > 0) {
                    deductionedPrice.setText("-" + StringUtils.doubleToString(accountPrice));
                    balanceDeduction.setText("0.00元");
                    price.setText("¥ " + StringUtils.doubleToString(diff));
                } else {
                    deductionedPrice.setText("-" + StringUtils.doubleToString(total_price));
                    balanceDeduction.setText(StringUtils.doubleToString(accountPrice - totalPrice) + "元");
                    price.setText("¥ 0");
                }
            } else {
                // Modes other than 1 and 3 deduct from group_price, which counts as 0 when absent,
                // so the diff is never positive and the price shows ¥0.
                double diff = groupPrice - accountPrice;
                if (diff > 0) {
                    deductionedPrice.setText("-" + StringUtils.doubleToString(accountPrice));
                    balanceDeduction.setText("0.00元");
                    price.setText("¥ " + StringUtils.doubleToString(diff));
                } else {
                    deductionedPrice.setText("-" + StringUtils.doubleToString(group_price));
                    balanceDeduction.setText(StringUtils.doubleToString(accountPrice - groupPrice) + "元");
                    price.setText("¥ 0");
                }
            }
        }

    }

    @Override
    public void onRequestDetailError(String error) {
        ToastUtils.showShort(error);
        loadingLayout.showError();
        finish();
    }

    @Override
    public void onCreateOrderSuccess(CartCreateOrderEntity entity) {
        dismissLoadingDialog();
        if (submit != null) {
            submit.setEnabled(true);
        }
        // Stored before paying so a later submit reuses this order rather than creating a new one.
        order_id = entity.getOrder_id();
        goPay(entity.getOrder_id());
    }

    @Override
    public void onCreateOrderPaySuccess() {
        dismissLoadingDialog();
        startActivity(new Intent(this, BuyRecordActivity.class));
        finish();
        submit.setEnabled(true);
    }

    @Override
    public void onCreateOrderError(String error) {
        dismissLoadingDialog();
        // Clearing isClickOrder keeps onResume from locking the deduction display for an order
        // that was never created.
        isClickOrder = false;
        ToastUtils.showShort(error);
        submit.setEnabled(true);
    }

    @Override
    public void onCreateGroupOrderSuccess(OrderBean orderBean) {
        dismissLoadingDialog();
        // A response without data only re-enables submit, with no message shown.
        if (orderBean.getData() == null) {
            submit.setEnabled(true);
            return;
        }
        // pay_jump == 1 opens the group success screen directly with no payment. Otherwise the
        // order id is stored and paid.
        if (orderBean.getData().getPay_jump() == 1) {
            Intent intent = new Intent(CoursesSignUpActivity.this, PingTuanSuccessActivity.class);
            intent.putExtra("orderId", orderBean.getData().getOid());
            startActivity(intent);
            finish();
        } else {
            order_id = orderBean.getData().getOid();
            goPay(orderBean.getData().getOid());
        }
        submit.setEnabled(true);
    }
    /**
     * Single-episode id from the intent; it is sent to both getDepositDetail and
     * createSingleOrder.
     */
    private int single_video_id;
    @Override
    public void onCreateSingleOrderSuccess(CourseSingleOrder courseSingleOrder) {
        dismissLoadingDialog();
        submit.setEnabled(true);
        order_id = courseSingleOrder.getOrder_id();
        // A free episode skips payment, and navigate2BuyRecord then returns result 820 to the
        // caller because payWay is 4.
        if(courseSingleOrder.getIs_free() ==1){//free to buy
            navigate2BuyRecord();
        }else{
            goPay(courseSingleOrder.getOrder_id());
        }
    }

    @Override
    public void getSingleOrderDetailSuccess(SingleOrderDetail detail) {
        loadingLayout.showContent();
        total_price = detail.getTotal_sale();
        account_price = detail.getUser_account();
        payOptionView.setPrice(detail.getTotal_sale());
        price.setText("¥"+detail.getTotal_sale());
        balanceDeduction.setText(StringUtils.doubleToString(detail.getUser_account()));
        CoursesSignUpEntity entity = new CoursesSignUpEntity();
        List<CoursesSignUpEntity.CourseBean> courseBeanList = new ArrayList<>();
        if(detail.getCourse() != null && detail.getCourse().size() >0){
            CoursesSignUpEntity.CourseBean courseBean = new CoursesSignUpEntity.CourseBean();
            // price1 arrives as a string and is parsed, so a null or non-numeric value throws
            // here.
            courseBean.setPrice1( Double.parseDouble(detail.getCourse().get(0).getPrice1()));
            courseBean.setImage_name(detail.getCourse().get(0).getImage_name());
            courseBean.setCourse_title(detail.getCourse().get(0).getCourse_title());
            courseBean.setPay_way(payWay);
            courseBeanList.add(courseBean);
        }
        entity.setCourse(courseBeanList);
        adapter.setDataList(entity.getCourse());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getSingleOrderDetailFail(String error) {
        // Unlike onRequestDetailError, the screen stays open so the retry button can call getData
        // again.
        loadingLayout.showError();
        submit.setEnabled(true);
        ToastUtils.showShort(error);
    }

    private void goPay(String order_id) {
        if (!TextUtils.isEmpty(order_id)) {
            // The Pay object is kept in a field because onRequestOrderSuccess later casts it to
            // WeChatPay. Huabei installments also pass true and the chosen installment count. An
            // empty id produces only a data-error toast.
            pay = PayFactory.createPay(this, payOptionView.getPayTool());
            if (payOptionView.getPayTool() == PaymentMethod.FLOWERSTAGING) {//花呗分期
                pay.startPay(order_id, true,payOptionView.getHb_num(), this);
            } else {
                pay.startPay(order_id, this);
            }
        } else {
            ToastUtils.showShort("数据异常");
        }
    }

    /**
     * Copy of isSelect taken at submit time and sent as text to the order calls.
     */
    private String ischeck = "false";
    /**
     * Whether the account balance is applied to the price; flipped only at the end of the toggle
     * branch in onViewClicked.
     */
    private boolean isSelect = false;
    /**
     * Set when submit starts order creation and cleared only on a create error; while true,
     * onResume locks the deduction display.
     */
    private boolean isClickOrder;

    @OnClick({R.id.iv_select_deduction, R.id.iv_deduction_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_deduction:
                // All branches below test isSelect before it is flipped, so the current state is
                // undone or applied.
                double totalPrice = Double.parseDouble(total_price);
                double accountPrice = Double.parseDouble(account_price);
                double groupPrice = 0;
                if (!TextUtils.isEmpty(group_price)) {
                    groupPrice = Double.parseDouble(group_price);
                }
                if (isSelect) {//选中状态，点击取消
                    ivSelectDeduction.setImageResource(R.drawable.pay_way_unselect);
                    deductionedPrice.setVisibility(View.GONE);
                    // Turning the deduction off restores the full balance and the undeducted
                    // price. In group mode with an empty group_price the price text is left as it
                    // was.
                    balanceDeduction.setText(StringUtils.doubleToString(accountPrice)+"元");
                    if (payWay==2){
                        if (!TextUtils.isEmpty(group_price)){
                            price.setText("¥ " + StringUtils.doubleToString(group_price));
                        }
                    }else{
                        price.setText("¥ " + StringUtils.doubleToString(total_price));
                    }
                } else {
                    ivSelectDeduction.setImageResource(R.drawable.pay_way_select);
                    deductionedPrice.setVisibility(View.VISIBLE);
                    if (payWay==2){//拼团逻辑
                        // For example, a group price of 50 and a balance of 80 give a diff of -30,
                        // so the screen shows -50, a remaining balance of 30.00 and ¥0.
                        double diff = groupPrice - accountPrice;
                        if (diff > 0) {
                            deductionedPrice.setText("-" + StringUtils.doubleToString(accountPrice));
                            balanceDeduction.setText("0.00元");
                            price.setText("¥ " + StringUtils.doubleToString(diff));
                        } else {
                            deductionedPrice.setText("-" + StringUtils.doubleToString(group_price));
                            balanceDeduction.setText(StringUtils.doubleToString(accountPrice - groupPrice) + "元");
                            price.setText("¥ 0");
                        }
                    }else{
                        double diff = totalPrice - accountPrice;
                        if (diff > 0) {
                            deductionedPrice.setText("-" + StringUtils.doubleToString(accountPrice));
                            price.setText("¥ " + StringUtils.doubleToString(diff));
                            balanceDeduction.setText("0.00元");
                        } else {
                            deductionedPrice.setText("-" + StringUtils.doubleToString(total_price));
                            balanceDeduction.setText(StringUtils.doubleToString(accountPrice - totalPrice) + "元");
                            price.setText("¥ 0");
                        }
                    }

                }
                // Flipped after the display is updated, so the next tap takes the opposite branch.
                isSelect = !isSelect;

                break;
            case R.id.iv_deduction_hint://余额抵扣提示
                NormalDialog normalDialog = new NormalDialog(this, R.style.ScaleDialog);
                // Opens the balance-deduction explanation dialog; 35 is passed through unchanged.
                normalDialog.showDialog(35);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When leak detection is enabled, the destroyed activity is handed to the app's watcher.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public void onRequestOrderSuccess(Object data, String requestCode) {
        if (data == null) return;
        if (!(data instanceof AliPrepayEntity) && data instanceof WXPrepayEntity) {
            WXPrepayEntity wxPrepayEntity = (WXPrepayEntity) data;
            PayReq req = new PayReq();
            req.appId = wxPrepayEntity.getStr().getAppid();
            req.partnerId = wxPrepayEntity.getStr().getPartnerid();
            req.prepayId = wxPrepayEntity.getStr().getPrepayid();
            req.nonceStr = wxPrepayEntity.getStr().getNoncestr();
            // The timestamp is turned into a string because PayReq holds it as text.
            req.timeStamp = wxPrepayEntity.getStr().getTimestamp() + "";
            req.packageValue = wxPrepayEntity.getStr().getPackageX();
            req.sign = wxPrepayEntity.getStr().getSign();
            ((WeChatPay) pay).getIwxapi().sendReq(req);
        }
    }

    @Override
    public void onPaySuccess(String msg) {
        // Event 600 is the same event onReceiveEvent posts for code 1, so every success path posts
        // it once before leaving.
        EventBus.getDefault().post(new Event<>(600));
        UmengEventUtils.pushMap(this, "PaySuccess", new String[]{"PaySuccess"}, new String[]{"PaySuccess"});
        navigate2BuyRecord();
    }

    @Override
    public void onPayError(String error) {
        // A specific order-information error message is dropped silently and leaves the loading
        // dialog showing; any other error closes the dialog and is shown as a toast.
        if (error.contains("订单信息有误")) return;
        dismissLoadingDialog();
        ToastUtils.showShort(error);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always opens the cancel-payment dialog and consumes the key press; only
        // sureCancelPay closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            payCancelDialog = new PayCancelDialog(this, R.style.ScaleDialog);
            payCancelDialog.setOnCancelPayCallback(this);
            payCancelDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume after submit, including the return from a payment app, and switches
        // to the same fixed display as a reopened order: the toggle is hidden, the deduction is
        // shown in the primary dark color, and rows get pay way 5.
        if (isClickOrder) {
            llAccountDetail.setVisibility(View.GONE);
            ivSelectDeduction.setVisibility(View.GONE);
            viewDeductionMargin.setVisibility(View.VISIBLE);
            deductionedPrice.setVisibility(View.VISIBLE);
            deductionedPrice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            if (isSelect) {
                String s = deductionedPrice.getText().toString();
                // Turns a deducted text such as "-30.00" into "-¥30.00"; text that already has
                // "-¥" is left alone, so repeated resumes do not add a second symbol.
                if (!s.contains("-¥")) {
                    deductionedPrice.setText("-¥" + s.replace("-", ""));
                }
            } else {
                deductionedPrice.setText("-¥0");
            }
            List<CoursesSignUpEntity.CourseBean> dataList = adapter.getDataList();
            for (CoursesSignUpEntity.CourseBean bean : dataList) {
                bean.setPay_way(5);
            }
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Result code returned by navigate2BuyRecord in single-episode mode, the same literal 820 used
     * there.
     */
    public static final int RES_SINGLE = 820;
    @Override
    public void sureCancelPay() {
        // The dialog is dismissed before finishing so it does not stay attached to the closing
        // activity.
        if (payCancelDialog != null) payCancelDialog.dismiss();
        finish();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_courses_sign_up;
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public String getEventID() {
        // Same key as the "CourseSignUp" analytics events pushed in this screen.
        return "CourseSignUp";
    }

    @Override
    public String getPVKey() {
        // Page-view key, the same value as getEventID.
        return "CourseSignUp";
    }
}
