/*
 * Collects a buyer's name, phone and optional QQ for a group-buy course and pays through the
 * channel chosen in PayOptionView. GroupFillPresenter loads the course, group and price from the
 * intent or saved state and reports them to onInitInfoSuccess, which stores the ids both pay
 * buttons send. Each button creates a fresh Pay and hands it to the presenter. A WeChat prepay
 * order comes back through onRequestOrderSuccess, and the outcome arrives in onPaySuccess or
 * onPayError. The Pay in use lives in one field so it is released when replaced and when the
 * screen is destroyed.
 */
package com.ellevo.julyonline.mvp.groupfill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.GroupFillInfoBean;
import com.ellevo.julyonline.api.retrofit.bean.WXPrepayEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.PayOptionView;
import com.ellevo.julyonline.thirdparty.pay.Pay;
import com.ellevo.julyonline.thirdparty.pay.PayFactory;
import com.ellevo.julyonline.thirdparty.pay.PaymentMethod;
import com.ellevo.julyonline.thirdparty.pay.WeChatPay;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Join a group buy: name, phone and QQ, the group price and the pay channel; "join" creates the
 * join-group order and pays it, "pay the balance" pays a small-group order for the course.
 */
public class GroupFillActivity extends BaseActivity implements GroupFillContract.View {
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.qq)
    EditText qq;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.payOptionView)
    PayOptionView payOptionView;
    @BindView(R.id.joinGroup)
    Button joinGroup;
    @BindView(R.id.paythebalance)
    Button paythebalance;

    private GroupFillPresenter presenter;
    private Pay pay;
    private int courseId;
    private int groupId;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_group_fill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolbar.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initInfo is what fills courseId and groupId; until onInitInfoSuccess arrives both stay
        // 0, and 0 is what a pay button would send.
        presenter = new GroupFillPresenter(this, this);
        presenter.initInfo(getIntent(), savedInstanceState);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        joinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = name.getText().toString().trim();
                String mobile = phone.getText().toString().trim();
                // Name and phone are required after trimming, so input of only spaces counts as
                // empty; QQ may be left blank.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请填写姓名和手机号");
                    return;
                }
                // The flag is true only when the FLOWERSTAGING tool is chosen, and getHb_num is
                // passed along whichever tool is selected.
                presenter.pay(newPay(), courseId, groupId, userName, mobile, qq.getText().toString().trim(),
                        payOptionView.getPayTool() == PaymentMethod.FLOWERSTAGING, payOptionView.getHb_num());
            }
        });
        paythebalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.payXiaoTuan(newPay(), courseId,
                        payOptionView.getPayTool() == PaymentMethod.FLOWERSTAGING, payOptionView.getHb_num());
            }
        });
    }

    /**
     * Releases the previous Pay before creating the next, so repeated taps hold a single Pay; this
     * field is the one onRequestOrderSuccess checks and onDestroy releases.
     */
    private Pay newPay() {
        if (pay != null) {
            pay.releaseResource();
        }
        pay = PayFactory.createPay(this, payOptionView.getPayTool());
        return pay;
    }

    @Override
    public void onInitInfoSuccess(int price, int courseId, String oid, int rgoupStatus, int isGroup, int balanceAmount, boolean isBottomPrice) {
        this.courseId = courseId;
        // groupId takes the rgoupStatus value the presenter reports, and the join button sends it
        // as the group.
        this.groupId = rgoupStatus;
        // The integer price is shown with a yuan sign, so 199 becomes "¥199"; the same value as
        // text sets the pay options.
        this.price.setText("¥" + price);
        payOptionView.setPrice(String.valueOf(price));
    }

    @Override
    public void onInitInfoError(String msg) {
        ToastUtils.showShort(msg);
        // Without the initial info there is no course or price to pay for, so the screen closes
        // after showing why.
        finish();
    }

    @Override
    public void onGetUserGroupInfoSuccess(GroupFillInfoBean bean) {
    }

    @Override
    public void onGetUserGroupInfoError(String msg) {
    }

    @Override
    public void onRequestOrderSuccess(Object order, String oid) {
        // Only a WeChat prepay reply is handled, and only while the current Pay is a WeChatPay,
        // because its IWXAPI sends the request. The numeric timestamp is turned into text for
        // PayReq.
        if (order instanceof WXPrepayEntity && pay instanceof WeChatPay) {
            WXPrepayEntity entity = (WXPrepayEntity) order;
            PayReq req = new PayReq();
            req.appId = entity.getStr().getAppid();
            req.partnerId = entity.getStr().getPartnerid();
            req.prepayId = entity.getStr().getPrepayid();
            req.nonceStr = entity.getStr().getNoncestr();
            req.timeStamp = entity.getStr().getTimestamp() + "";
            req.packageValue = entity.getStr().getPackageX();
            req.sign = entity.getStr().getSign();
            ((WeChatPay) pay).getIwxapi().sendReq(req);
        }
    }

    @Override
    public void onPaySuccess(String data) {
        ToastUtils.showShort("支付成功");
        finish();
    }

    @Override
    public void onPayError(String error) {
        // On failure the screen stays open with its inputs, so the user can tap again.
        ToastUtils.showShort(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pay != null) {
            pay.releaseResource();
        }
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
