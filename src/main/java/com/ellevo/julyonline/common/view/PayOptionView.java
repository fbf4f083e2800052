/*
 * Shows three payment rows (Alipay, WeChat and a staged plan picked in FlowerStagingDialog) and
 * holds the current choice for getPayTool and getHb_num. Each constructor inflates the layout and
 * binds its views before it attaches the click handlers, which use those fields. An Alipay or
 * WeChat tap clears the staging label, resets an existing dialog and swaps the check icons. A tap
 * on the staged row opens the dialog, and its onCheck callback commits the period and the method.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.FlowerStagingDialog;
import com.ellevo.julyonline.thirdparty.pay.PaymentMethod;

public class PayOptionView extends LinearLayout implements FlowerStagingDialog.OnCheckPeriodCallback {

    @BindView(R.id.logo_zhifubao)
    ImageView logoZhifubao;
    @BindView(R.id.alipay_check_status)
    ImageView alipayCheckStatus;
    @BindView(R.id.check_zhifubao)
    RelativeLayout checkZhifubao;
    @BindView(R.id.logo_weixin)
    ImageView logoWeixin;
    @BindView(R.id.weixin_check_status)
    ImageView weixinCheckStatus;
    @BindView(R.id.check_weixin)
    RelativeLayout checkWeixin;
    @BindView(R.id.flower_check_status)
    ImageView flower_check_status;
    @BindView(R.id.flower_staging_num)
    TextView flowerStagingNum;
    @BindView(R.id.check_flower)
    RelativeLayout checkFlower;

    /**
     * Handed to the dialog only when the dialog is first built, so setPrice must come before the
     * first tap on the staged row to reach it.
     */
    private String price = "";
    /**
     * getPayTool returns ALIBABA until another row is chosen.
     */
    private PaymentMethod paymentMethod = PaymentMethod.ALIBABA;
    /**
     * Starts at 3 and changes only in onCheck. Alipay and WeChat taps leave it as it is, so
     * callers read it together with getPayTool.
     */
    private int hb_num = 3;

    public PayOptionView(Context context) {
        super(context);
        initView(context);
        initListener(context);
    }

    public PayOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListener(context);
    }

    private void initView(Context context) {
        // The throwaway LinearLayout root lets the layout's own layout_ attributes become
        // LinearLayout.LayoutParams without attaching the view; addView then adds it here.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_option, new LinearLayout(context), false);
        addView(view);
        // Must run before initListener, because the handlers are set on bound fields that are null
        // until this call.
        ButterKnife.bind(this, view);
    }

    private void initListener(Context context) {
        checkWeixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reset happens before the install check. So a tap without WeChat installed
                // still clears the staging label and resets the dialog, while paymentMethod keeps
                // its old value.
                flowerStagingNum.setText("");
                if (flowerDialog != null) {
                    flowerDialog.restoreDefault();
                }
                if (AppPackage.isAppInstalled(context, "com.tencent.mm")) {
                    paymentMethod = PaymentMethod.WEIXIN;
                    alipayCheckStatus.setImageResource(R.drawable.pay_way_unselect);
                    weixinCheckStatus.setImageResource(R.drawable.pay_way_select);
                    flower_check_status.setImageResource(R.drawable.pay_way_unselect);
                } else {
                    ToastUtils.showShort(R.string.toast_wx_not_installed);
                }
            }
        });
        checkZhifubao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flowerStagingNum.setText("");
                if (flowerDialog != null) {
                    flowerDialog.restoreDefault();
                }
                paymentMethod = PaymentMethod.ALIBABA;
                alipayCheckStatus.setImageResource(R.drawable.pay_way_select);
                weixinCheckStatus.setImageResource(R.drawable.pay_way_unselect);
                flower_check_status.setImageResource(R.drawable.pay_way_unselect);

            }
        });
        checkFlower.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once, with the price known at that moment, and then reused.
                // The callback is set again before every show.
                if (flowerDialog == null) {
                    flowerDialog = new FlowerStagingDialog(getContext(), R.style.ShareDialog, price);
                }
                flowerDialog.setCheckPeriodCallback(PayOptionView.this);
                flowerDialog.show();
            }
        });
    }

    private FlowerStagingDialog flowerDialog;

    public PaymentMethod getPayTool() {
        return paymentMethod;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Reached through the callback registered before show. It closes the dialog, keeps num for
     * getHb_num, shows info in the staged row and makes that row the only selected icon.
     */
    @Override
    public void onCheck(View view, String info, int num) {
        flowerDialog.dismiss();

        hb_num = num;
        flowerStagingNum.setText(info);
        paymentMethod = PaymentMethod.FLOWERSTAGING;
        flower_check_status.setImageResource(R.drawable.pay_way_select);
        alipayCheckStatus.setImageResource(R.drawable.pay_way_unselect);
        weixinCheckStatus.setImageResource(R.drawable.pay_way_unselect);
    }

    public int getHb_num() {
        return hb_num;
    }
}
