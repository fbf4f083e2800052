/*
 * Lets the user withdraw part of their distribution balance. show() passes a starting balance that
 * is displayed at once, while WithDrawPresenter fetches the account's avatar, nickname and current
 * balance and replaces that text on success. The withdraw button checks the typed amount against
 * the intent balance before asking the presenter to withdraw. Success opens
 * WithdrawSuccessActivity and closes this screen, and failure shows the presenter's message.
 * Typing switches the button background between an empty style and a filled style.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.WithDrawEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.fenxiao.contract.WidthDrawContract;
import com.ellevo.julyonline.mvp.fenxiao.contract.WithDrawPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawActivity extends BaseActivity implements WidthDrawContract.View, LoadingLayout.OnRetryButtonClickListener, TextWatcher {

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_totalmoney)
    TextView tv_totalmoney;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    @BindView(R.id.avater)
    CircleImageView avater;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private WithDrawPresenter presenter;
    private int screenWidth;
    /**
     * Set only from the intent; the balance returned in onRequestDetailSuccess updates the text
     * view but not this limit.
     */
    private Double accountMoney;

    public static void show(Context context, Double totalMoney) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("data", totalMoney);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_withdraw;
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
    protected void initView(Bundle savedInstanceState) {
        // A missing extra reads as 0.0, and then every positive amount fails the balance check in
        // widthdraw.
        accountMoney = getIntent().getDoubleExtra("data", 0.0);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The button takes 80% of the screen width, for example 864 pixels on a 1080-pixel screen.
        tv_withdraw.setWidth((int) (screenWidth*0.8));

        presenter=new WithDrawPresenter(this,this);
        presenter.getWith();

        tv_totalmoney.setText(accountMoney+"元");
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
        et_input.addTextChangedListener(this);
    }

    @OnClick(R.id.ib_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_withdraw)
    public void widthdraw(View view) {

        String amount = et_input.getText().toString().trim();
        // Empty or whitespace-only input is rejected before parsing, because trim leaves an empty
        // string.
        if(TextUtils.isEmpty(amount)){
            ToastUtils.showShort("~请输入具体的提现金额~");
            return;
        }

        try {
            // Written as !(x > 0) so that zero, negatives and NaN all get the same prompt.
            if(!(Double.parseDouble(amount)>0)){
                ToastUtils.showShort("~请输入具体的提现金额~");
                return;
            }
            Double amountDouble = Double.parseDouble(amount);
            // The limit is inclusive: with a balance of 50.0, entering 50 goes to the presenter,
            // while 50.01 shows the insufficient-balance toast.
            if(amountDouble>accountMoney){
                ToastUtils.showShort("~剩余提现余额不足~");
            }else {
                presenter.gotoWithDraw(amountDouble);
            }
        } catch (Exception e) {
            ToastUtils.showShort("~输入金额不合法~");
        }
    }

    @Override
    public void onRequestDetailSuccess(WithDrawEntity withDrawEntity) {
        loadingLayout.showContent();
        Glide.with(this).load(withDrawEntity.getAvatar()).dontAnimate().into(avater);
        tv_nickName.setText(withDrawEntity.getNickname());
        tv_totalmoney.setText(withDrawEntity.getAccount()+"元");
    }

    @Override
    public void onRequestDetailError(String msg) {
        loadingLayout.showError();
    }

    @Override
    public void onWithDrawSuccess() {
        WithdrawSuccessActivity.show(this);
        // Finishing after launching the success screen removes this form from the back stack.
        finish();
    }

    @Override
    public void onWithDrawError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onRetryButtonClick(View v) {
        presenter.getWith();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The background only signals whether text is present; the amount itself is checked on
        // click.
        if(TextUtils.isEmpty(s)){
            tv_withdraw.setBackgroundResource(R.drawable.shape_notcom);
        }else {
            tv_withdraw.setBackgroundResource(R.drawable.shape_com);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
