/*
 * Runs a phone-binding screen whose entry value whereIn chooses the title, the hint text and what
 * happens after a successful bind. The user types a number and picks a country code. The confirm
 * button turns these into a number without spaces and a 00-prefixed area code, then either asks
 * SafePresenter to check the number (code 0086) or goes straight to SafeCodeActivity. Presenter
 * results come back through the SafeContract.View callbacks. These go on to bindPhone, show a
 * confirmation dialog whose right button retries the bind, or open BindEmailActivity or
 * SetPwdActivity. Once showOverTime is called, the confirm button stays disabled.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.PersonalBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.PersonalInfoBean;
import com.ellevo.julyonline.common.PacketTimeDownHandler;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.CutEditText;
import com.ellevo.julyonline.common.view.dialog.SafeBindSureDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.mvp.account.login.CountryCodeActivity;
import com.ellevo.julyonline.mvp.account.safe.email.BindEmailActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号界面：绑定邮箱、设置密码前也需先在此绑定手机号
 */

public class SafeBindActivity extends BaseActivity implements SafeContract.View,
        SingleDialog.SingleDialogListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    CutEditText etPhone;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.error_toast)
    TextView errorToast;
    //第三方绑定---完成绑定
    @BindView(R.id.third_bind_complete)
    TextView thirdBindComplete;
    @BindView(R.id.bind_type)
    TextView bindType;
    @BindView(R.id.tv_overtime)
    TextView tvOverTime;
    @BindView(R.id.iv_get_reword)
    ImageView ivGetReword;

    /**
     * Created in initView from this activity; each network step on this screen goes through it and
     * reports back via the callbacks below.
     */
    private SafePresenter safePresenter;
    //验证标识
    private final String identifyCode = "sim";
    /**
     * Raw input text at the moment of confirmation, kept only as the source for phoneNumber.
     */
    private String phone;
    //入口：0 = 绑定手机号，1 = 绑定邮箱，2 = 设置密码，6 = 礼包倒计时
    private int whereIn;
    //2为设置新手机号
    private int isMobile;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_safe_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        safePresenter = new SafePresenter(this, this);
        // When the extras are missing, whereIn falls back to 0 and isMobile to 1.
        whereIn = getIntent().getIntExtra("whereIn", 0);
        isMobile = getIntent().getIntExtra("isMobile", 1);
        // phone_num is optional; when given, its spaces are stripped into phoneNumber, e.g. "138
        // 0013 8000" becomes "13800138000". The edit text itself is not filled.
        phone_num = getIntent().getStringExtra("phone_num");
        // Defaults to 0; it seeds the entry-6 handler and is forwarded to SafeCodeActivity.
        packet_end_time = getIntent().getIntExtra("packet_end_time", 0);


        if (!TextUtils.isEmpty(phone_num)) {
            if (phone_num.contains(" ")) {
                phoneNumber = phone_num.replaceAll(" ", "");
            } else {
                phoneNumber = phone_num;
            }
        }

        // Entry 0 hides both hint labels unless isMobile is 2, where bindType comes back and the
        // title changes; entries 1 and 2 show why a phone must be bound first.
        if (whereIn == 0) {
            errorToast.setVisibility(View.GONE);
            bindType.setVisibility(View.GONE);
            if (isMobile == 2) {
                bindType.setVisibility(View.VISIBLE);
                bindType.setText("设置新手机号");
                tvTitle.setText("验证身份");
            }
        } else if (whereIn == 1) {
            bindType.setVisibility(View.VISIBLE);
            tvTitle.setText("绑定邮箱");
            bindType.setText("请先绑定手机号再绑定邮箱");
        } else if (whereIn == 2) {
            tvTitle.setText("设置密码");
            bindType.setVisibility(View.VISIBLE);
            bindType.setText("请先绑定手机号再设置密码");
        } else if (whereIn == 6) {
            // Only entry 6 creates the handler. It gets thirdBindComplete as its text view and a
            // message with what WHAT_TIME_DOWN carrying packet_end_time.
            downHandler = new PacketTimeDownHandler(this);
            downHandler.setDownTextView(thirdBindComplete);
            Message msg = new Message();
            msg.what = PacketTimeDownHandler.WHAT_TIME_DOWN;
            msg.obj = packet_end_time;
            downHandler.sendMessage(msg);
        }

    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Only afterTextChanged acts; it keeps the clear icon and the confirm button in step with
        // the input.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once showOverTime sets isBindOver, edits no longer touch these views, so typing
                // cannot re-enable the confirm button.
                if (isBindOver)
                    return;
                String content = etPhone.getText().toString();
                if (content.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }

                // Length counts every character, spaces included, so the button turns on from the
                // seventh: "1380013" enables it, "138001" does not.
                if (content.length() > 6) {
                    thirdBindComplete.setEnabled(true);
                    thirdBindComplete.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    thirdBindComplete.setEnabled(false);
                    thirdBindComplete.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_country_code, R.id.iv_del, R.id.third_bind_complete, R.id.iv_get_reword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_country_code:
                // Request code 1230 is what onActivityResult matches to read back the chosen
                // country code.
                startActivityForResult(new Intent(this, CountryCodeActivity.class), 1230);
                break;
            case R.id.iv_del:
                etPhone.setText("");
                break;
            case R.id.third_bind_complete:
                // Spaces are stripped before the number is used anywhere else.
                phone = etPhone.getText().toString();
                if (phone.contains(" ")) {
                    phoneNumber = phone.replaceAll(" ", "");
                } else {
                    phoneNumber = phone;
                }
                // A + is replaced by 00, e.g. "+86" becomes "0086"; a code without + is kept as
                // shown.
                area_code = tvCountryCode.getText().toString();
                if (area_code.contains("+")) {
                    area_code = area_code.replace("+", "00");
                }
                showLoadingDialog();
                // Only 0086 goes through checkPhone; any other code skips the check and calls
                // validateFail directly, which dismisses the loading dialog shown above itself.
                if (area_code.equals("0086")) {
                    safePresenter.checkPhone(phoneNumber);
                } else {
                    validateFail();
                }
                break;
            case R.id.iv_get_reword:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://m.learnsite.example/ShareCourse?from=app");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and CountryCodeActivity.RESULT_CODE must match; an empty code
        // leaves the current one in place.
        if (requestCode == 1230 && resultCode == CountryCodeActivity.RESULT_CODE) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                tvCountryCode.setText(code);
                // Only "+86" passes false to setHasNoSeparator; any other code passes true.
                if (TextUtils.equals("+86", code)) {
                    etPhone.setHasNoSeparator(false);
                } else {
                    etPhone.setHasNoSeparator(true);
                }
            }
        }
    }


    @Override
    public void onRequestSuccess(BaseGsonBean baseGsonBean) {
        ToastUtils.showCenterError(baseGsonBean.getMsg());
    }

    @Override
    public void onRequestError(String error) {
        ToastUtils.showCenterError(error);
    }

    /**
     * Right button of the dialog opened in getPersonalBindInfoSuccess; it retries with the last
     * argument 0 rather than the 1 that validateSuccess uses, reusing the number and area code
     * captured at confirmation.
     */
    @Override
    public void onClickRight() {
        showLoadingDialog();
        safePresenter.isBindPhoneNotValid(phoneNumber, identifyCode, isMobile, area_code, 0);
    }

    @Override
    public void onClickLeft() {

    }


    /**
     * Called when the presenter's check passes; the loading dialog stays up until bindPhoneSuccess
     * or bindPhoneFail dismisses it.
     */
    @Override
    public void validateSuccess() {
        safePresenter.bindPhone(phoneNumber, identifyCode, isMobile, area_code, 1);
    }

    /**
     * Reached from the presenter or directly for non-0086 codes. It forwards the number, area code
     * and entry state, adds isSetNewPhone 1 only for entry 0 with isMobile 2, and finishes so back
     * navigation skips this screen.
     */
    @Override
    public void validateFail() {
        dismissLoadingDialog();
        Log.e("dev", "safe bind validateFail area_code" + area_code);
        Intent intent = new Intent(SafeBindActivity.this, SafeCodeActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        intent.putExtra("area_code", area_code);
        intent.putExtra("isMobile", isMobile);
        intent.putExtra("whereIn", whereIn);
        if (whereIn == 0 && isMobile == 2) {
            intent.putExtra("isSetNewPhone", 1);
        }
        intent.putExtra("packet_end_time", packet_end_time);
        startActivity(intent);
        finish();
    }
    //验证码通过回调
    @Override
    public void validCodeSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void validCodeFail(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {

    }

    @Override
    public void getPersonalInfoFail(String error) {
    }

    @Override
    public void getPersonalBindInfoSuccess(PersonalBindPhone personalBindPhone) {
        dismissLoadingDialog();
        // A non-null tip_info opens SafeBindSureDialog with this activity as its listener, so its
        // buttons land in onClickRight or onClickLeft; otherwise the screen reports success and
        // closes.
        if (personalBindPhone.getTip_info() != null) {
            SafeBindSureDialog singleDialog = new SafeBindSureDialog(this, R.style.ScaleDialog);
            singleDialog.setDialogListener(this);
            singleDialog.setPersonalData(personalBindPhone, whereIn);
            singleDialog.show();
        }else {
            ToastUtils.showCenterError("绑定成功");
            finish();
        }
    }

    @Override
    public void getPersonalBindInfoFail(String error) {
        dismissLoadingDialog();
        ToastUtils.showShort(error);
    }

    @Override
    public void bindPhoneSuccess(BaseGsonBean baseGsonBean) {
        dismissLoadingDialog();
        // Only errno 200 counts as success. Entries 1 and 2 go on to the email or password screen,
        // the latter with isChange 0, and any other entry just shows a toast. Any other errno
        // shows the message and keeps the screen open.
        if (baseGsonBean.getErrno() == 200) {
            if (whereIn == 1) {
                Intent intent = new Intent(this, BindEmailActivity.class);
                intent.putExtra("whereIn", whereIn);
                startActivity(intent);
            } else if (whereIn == 2) {
                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("whereIn", whereIn);
                intent.putExtra("isChange", 0);
                startActivity(intent);
            } else {
                ToastUtils.showCenterError("绑定成功");
            }
            finish();
        } else {
            ToastUtils.showCenterError(baseGsonBean.getMsg());
        }
    }

    @Override
    public void bindPhoneFail(String error) {
        dismissLoadingDialog();
        ToastUtils.showCenterError(error);
    }

    @Override
    public void unBindThirdSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void unBindThirdFail(String error) {

    }

    private PacketTimeDownHandler downHandler;
    private String phoneNumber;
    private int packet_end_time;
    private String phone_num;
    private static final int DELAYED_TIME = 1000;
    /**
     * Set only by showOverTime; once true it stays true for the activity's lifetime.
     */
    private boolean isBindOver;

    /**
     * Posts Event 991 on the default EventBus, shows the over-time text and reward icon, and
     * disables the confirm button; isBindOver stops the text watcher from undoing that.
     */
    public void showOverTime() {
        EventBus.getDefault().post(new Event<Integer>(991));
        isBindOver = true;
        tvOverTime.setVisibility(View.VISIBLE);
        ivGetReword.setVisibility(View.VISIBLE);
        thirdBindComplete.setEnabled(false);
        thirdBindComplete.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downHandler exists only for entry 6; removing all its callbacks and messages keeps
        // pending messages from reaching the destroyed activity.
        if (downHandler != null) {
            downHandler.removeCallbacksAndMessages(null);
        }
    }

    private String area_code;

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

}
