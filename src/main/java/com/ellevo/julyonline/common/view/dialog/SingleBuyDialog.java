/*
 * Sells a single lesson. The dialog shows the course name, price and lesson name, lets the user
 * pick one of two payment methods, and on confirm asks the server for an order for the lesson id.
 * When the order arrives it creates a Pay for the chosen method and starts it with itself as the
 * OnPayListener, so order, success and error callbacks come back here. On the WeChat route the
 * prepay data becomes a request sent through the WeChat API, the order id is kept for getOid, and
 * the dialog closes. Final success is passed to the registered listener.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.AliPrepayEntity;
import com.ellevo.julyonline.api.retrofit.bean.CourseSingleOrder;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.api.retrofit.bean.WXPrepayEntity;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CourseSingleService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.thirdparty.pay.OnPayListener;
import com.ellevo.julyonline.thirdparty.pay.Pay;
import com.ellevo.julyonline.thirdparty.pay.PayFactory;
import com.ellevo.julyonline.thirdparty.pay.PaymentMethod;
import com.ellevo.julyonline.thirdparty.pay.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class SingleBuyDialog extends Dialog implements OnPayListener {

    @BindView(R.id.dialog_course_name)
    TextView dialogCourseName;
    @BindView(R.id.dialog_single_price)
    TextView dialogSinglePrice;
    @BindView(R.id.dialog_course_period)
    TextView dialogCoursePeriod;
    @BindView(R.id.logo_zhifubao)
    ImageView logoZhifubao;
    @BindView(R.id.logo_weixin)
    ImageView logoWeixin;
    @BindView(R.id.alipay_check_status)
    ImageView alipayCheckStatus;
    @BindView(R.id.check_zhifubao)
    RelativeLayout checkZhifubao;
    @BindView(R.id.weixin_check_status)
    ImageView weixinCheckStatus;
    @BindView(R.id.check_weixin)
    RelativeLayout checkWeixin;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.sure_single_buy)
    TextView sureSingleBuy;

    private BaseActivity context;
    /**
     * Starts as ALIBABA, matching the checked icon that each setData call shows.
     */
    PaymentMethod paymentMethod = PaymentMethod.ALIBABA;
    private Pay pay;
    /**
     * Zero means no lesson is loaded; the confirm button refuses to order while it is zero.
     */
    private int video_id;
    private singlePayResultListener singlePayResultListener;
    /**
     * Null until a WeChat prepay response arrives.
     */
    private String oid;



    /**
     * Takes a BaseActivity because both the order observer and the payment factory receive this
     * activity.
     */
    public SingleBuyDialog(@NonNull BaseActivity context) {
        super(context);
        this.context = context;
        initView();
    }

    public SingleBuyDialog(@NonNull BaseActivity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void setSinglePayResultListener(SingleBuyDialog.singlePayResultListener singlePayResultListener) {
        this.singlePayResultListener = singlePayResultListener;
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_course_pay, null);
        ButterKnife.bind(this, contentView);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;

        View decorView = window.getDecorView();
        // Clearing the decor padding lets the content fill the window edge to edge.
        decorView.setPadding(0, 0, 0, 0);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        window.setAttributes(params);
        onWindowAttributesChanged(params);

    }


    public void setData(VideoCourseEntity entity, int position) {
        // Puts the icons back to show the ALIBABA option checked.
        alipayCheckStatus.setImageResource(R.drawable.single_check);
        weixinCheckStatus.setImageResource(R.drawable.single_uncheck);

        // If the entity, its lessons or its course is null, nothing is shown and video_id keeps
        // its earlier value. position must be a valid index into the lessons list.
        if (entity != null) {
            if (entity.getLessons() != null) {
                if (entity.getCourse() != null) {
                    dialogCourseName.setText(entity.getCourse().getCourse_title());

                    String price = entity.getLessons().get(position).getClass_price() + "元";

                    SpannableString spannableString = new SpannableString(price);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 32));
                    // Example: a class price of 99 gives a three-character string, so the span
                    // covers indexes 0 to 2 exclusive. The digits are drawn at 32dp and the
                    // trailing unit character keeps the default size.
                    spannableString.setSpan(absoluteSizeSpan, 0, price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dialogSinglePrice.setText(spannableString);

                    dialogCoursePeriod.setText(entity.getLessons().get(position).getName());
                    video_id = entity.getLessons().get(position).getId();
                }
            }

        }


    }

    /**
     * Variant for callers without an entity. video_id is taken as given, so passing 0 leaves the
     * confirm button blocked.
     */
    public void setData(String courseName, String courseprice, String lessonName, int video_id) {
        alipayCheckStatus.setImageResource(R.drawable.single_check);
        weixinCheckStatus.setImageResource(R.drawable.single_uncheck);

        dialogCourseName.setText(courseName);

        String price = courseprice + "元";
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(getContext(), 32));
        spannableString.setSpan(absoluteSizeSpan, 0, price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogSinglePrice.setText(spannableString);

        dialogCoursePeriod.setText(lessonName);
        this.video_id = video_id;
    }

    @OnClick({R.id.check_zhifubao, R.id.check_weixin, R.id.ib_close, R.id.sure_single_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_zhifubao:
                alipayCheckStatus.setImageResource(R.drawable.single_check);
                weixinCheckStatus.setImageResource(R.drawable.single_uncheck);
                paymentMethod = PaymentMethod.ALIBABA;

                break;
            case R.id.check_weixin:
                alipayCheckStatus.setImageResource(R.drawable.single_uncheck);
                weixinCheckStatus.setImageResource(R.drawable.single_check);
                paymentMethod = PaymentMethod.WEIXIN;

                break;
            case R.id.ib_close:
                dismissDialog();
                break;
            case R.id.sure_single_buy:
                // Guards against ordering before any lesson data has been set.
                if (video_id == 0) {
                    ToastUtils.showShort("订单信息错误，请稍后重试");

                } else {
                    buySingleClass(video_id);
                }
                break;
        }
    }


    @Override
    public void onRequestOrderSuccess(Object obj, String id) {
        // A null prepay object is ignored and the dialog stays open.
        if (obj == null) {
            return;
        }
        if (obj instanceof AliPrepayEntity) {

        } else if (obj instanceof WXPrepayEntity) {

            // Copies each signed field from the prepay payload into the PayReq. The timestamp is
            // turned into a string because PayReq holds it as text.
            WXPrepayEntity entity = (WXPrepayEntity) obj;

            PayReq request = new PayReq();
            request.appId = entity.getStr().getAppid();
            request.partnerId = entity.getStr().getPartnerid();
            request.prepayId = entity.getStr().getPrepayid();
            request.nonceStr = entity.getStr().getNoncestr();
            request.timeStamp = entity.getStr().getTimestamp() + "";
            request.packageValue = entity.getStr().getPackageX();
            request.sign = entity.getStr().getSign();
            ((WeChatPay) pay).getIwxapi().sendReq(request);
            // The order id is stored after the request is sent, so the caller can still read it
            // through getOid once the dialog has closed.
            oid = id;
            dismissDialog();
        }

    }

    @Override
    public void onPaySuccess(String msg) {
        // The listener is optional; the PaySuccess event is recorded and the dialog closes whether
        // or not a listener is set.
        if (singlePayResultListener != null) {
            singlePayResultListener.singlePaySuccess(msg);
        }
       dismissDialog();
       UmengEventUtils.pushMap(context,"PaySuccess",new String []{"PaySuccess"},new String[]{"PaySuccess"});
    }

    @Override
    public void onPayError(String msg) {
        // Closes the dialog first, then shows the error text from the payment flow.
        dismissDialog();
        ToastUtils.showShort(msg);
    }

    public void showDialog() {
        show();

    }

    public void dismissDialog() {
        dismiss();
    }

    public String getOid (){
        return oid;
    }

    public void buySingleClass(int videoId) {
        // Requests the order with the id sent as a string. paymentMethod is read only when the
        // response arrives, so switching methods while waiting changes which Pay is created.
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(CourseSingleService.class)
                .courseOrder(videoId + "")
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<CourseSingleOrder>(context) {
                    @Override
                    public void onSuccess(CourseSingleOrder orderData) {
                        // A null order body is ignored without a toast, and the dialog stays open.
                        if (orderData != null){
                            pay = PayFactory.createPay(SingleBuyDialog.this.context, paymentMethod);

                            pay.startPay(orderData.getOid(),SingleBuyDialog.this);
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        // On a network or server failure only the message is shown; the dialog
                        // stays open so the user can retry.
                        ToastUtils.showShort(e.getLocalizedMessage());
                    }
                });

    }

    /**
     * Callback for a completed single purchase; it receives the success message from the payment
     * flow.
     */
    public interface singlePayResultListener {
        void singlePaySuccess(String msg);
    }
}
