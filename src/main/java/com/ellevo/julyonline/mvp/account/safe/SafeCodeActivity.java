/*
 * Runs the screen where a user enters a verification code sent to a phone number. On start it
 * formats and shows the number, disables resend and asks the presenter to send a code. Presenter
 * callbacks then drive the flow: a successful send starts a resend countdown, and a fully typed
 * code goes to validCode. validCodeSuccess either opens another screen or calls bindPhone, whose
 * result is routed by whereIn. A static Handler that holds the activity weakly runs two one-second
 * countdowns: resend (what 996) and, when whereIn is 6, a bind deadline (what 993) that ends in
 * showOverTime and sets isBindOver to block further code submissions.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.PersonalBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.PersonalInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.IdentifyingCodeView;
import com.ellevo.julyonline.common.view.dialog.SafeBindSureDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.mvp.account.safe.email.BindEmailActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：验证码
 * 1. whereIn 入口：1 绑定后去绑定邮箱，2 绑定后去设置密码，6 显示领奖倒计时
 * 2. isMobile 默认为1，为2时标题显示验证身份
 * 3. isValidEmail isValidEmail=1时，whereIn=1验证手机号后去绑定邮箱
 */
public class SafeCodeActivity extends BaseActivity implements SafeContract.View, SingleDialog.SingleDialogListener {
    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.has_sent_phone)
    TextView hasSentPhone;
    @BindView(R.id.identifying_code_view)
    IdentifyingCodeView identifyingCodeView;
    @BindView(R.id.again_sent_code)
    TextView againSentCode;
    @BindView(R.id.tv_overtime)
    TextView tvOverTime;
    @BindView(R.id.iv_get_reword)
    ImageView ivGetReword;

    /**
     * Read from the intent with default 1 and passed on to bindPhone, isBindPhoneNotValid and
     * SafeBindActivity. The value 2 retitles the screen and, with whereIn 0 and isSetNewPhone 0,
     * turns a valid code into a hop to SafeBindActivity.
     */
    private int isMobile;
    private String area_code;
    /**
     * Raw number from the intent, used only for display; it may contain spaces.
     */
    private String phone_number;
    private int isSetNewPhone; //是否为改绑手机
    private int whereIn;
    private SafePresenter safePresenter;
    /**
     * phone_number with all spaces removed; this is the form sent to the presenter.
     */
    private String phoneNumber;
    private int isValidEmail;
    /**
     * Last fully entered code, kept so bindPhone and isBindPhoneNotValid can submit it again
     * later.
     */
    private String identify_code;
    /**
     * Seconds left for the bind deadline, used only when whereIn is 6.
     */
    private int packet_end_time;
    /**
     * Set once the deadline countdown reaches zero; from then on completed codes are ignored.
     */
    private boolean isBindOver;

    @Override
    protected void initView(Bundle savedInstanceState) {
        safePresenter = new SafePresenter(SafeCodeActivity.this, this);
        whereIn = getIntent().getIntExtra("whereIn", 0);
        phone_number = getIntent().getStringExtra("phone_num");
        area_code = getIntent().getStringExtra("area_code");
        isMobile = getIntent().getIntExtra("isMobile", 1);
        isSetNewPhone = getIntent().getIntExtra("isSetNewPhone", 0);
        isValidEmail = getIntent().getIntExtra("isValidEmail", 0);
        packet_end_time = getIntent().getIntExtra("packet_end_time", 0);
        // getTime writes to this TextView without a null check, so it must be set before any 996
        // message can arrive.
        quickCodeHandler.setTextView(againSentCode);
        if (isMobile == 2 || whereIn == 1) {
            toolBar.setTitle("验证身份");
        }
        // Falls back to the 0086 form when the caller passes no area code.
        if (TextUtils.isEmpty(area_code)) {
            area_code = "0086";
        }
        String replaceCode;
        // Display form: "0086" becomes "+86". A code with no "00", such as "+1", is shown
        // unchanged.
        if (area_code.contains("00")) {
            replaceCode = area_code.replace("00", "+");
        } else replaceCode = area_code;
        //+86 的号码按 3-4-4 分段显示
        if (!phone_number.contains(" ") && replaceCode.equals("+86") && phone_number.length() >= 11) {
            String sub1 = phone_number.substring(0, 3);
            String sub2 = phone_number.substring(3, 7);
            String sub3 = phone_number.substring(7, 11);
            hasSentPhone.setText(replaceCode + " " + sub1 + " " + sub2 + " " + sub3);
        } else {
            hasSentPhone.setText(replaceCode + " " + phone_number);
        }
        if (phone_number.contains(" ")) {
            phoneNumber = phone_number.replaceAll(" ", "");
        } else {
            phoneNumber = phone_number;
        }

        // Converts back to the 00 form the presenter gets, so a passed "+86" is sent as "0086".
        if (TextUtils.isEmpty(area_code)) {
            area_code = "0086";
        } else if (area_code.contains("+")) {
            area_code = area_code.replace("+", "00");
        }
        // Resend stays disabled until the send request answers: onRequestError re-enables it at
        // once, and onRequestSuccess re-enables it when its countdown ends.
        againSentCode.setEnabled(false);
        safePresenter.bindPhoneSendCode(phoneNumber, area_code);
        // Starts the deadline countdown right away from packet_end_time. A value of 0 calls
        // showOverTime on the first message.
        if (whereIn == 6) {
            Message message = new Message();
            message.what = 993;
            message.obj = packet_end_time;
            quickCodeHandler.sendMessage(message);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        identifyingCodeView.setOnCompleteListener(new IdentifyingCodeView.Listener() {
            @Override
            public void onComplete(String content) {
                // Once the deadline has passed, entering a complete code does nothing.
                if (isBindOver) return;
                identify_code = content;
                // The dialog is dismissed in validCodeSuccess or validCodeFail.
                showLoadingDialog();
                safePresenter.validCode(area_code, phoneNumber, content);
            }
        });
        ivGetReword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web screen with a fixed page address and closes this one, so back does
                // not return here.
                Intent intent = new Intent(SafeCodeActivity.this, WebActivity.class);
                intent.putExtra("url", "http://m.course.example/ShareCourse?from=app");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_safe_code;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    /**
     * Code sent: one second later the handler shows 59s and counts down once per second. When it
     * reaches 0 the label returns to plain "重新发送" and the view is enabled again.
     */
    @Override
    public void onRequestSuccess(BaseGsonBean baseGsonBean) {
        Message message = new Message();
        message.what = 996;
        message.obj = 59;
        quickCodeHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * A failed send re-enables resend immediately and shows the server message.
     */
    @Override
    public void onRequestError(String msg) {
        againSentCode.setEnabled(true);
        ToastUtils.showCenterError(msg);
    }

    @Override
    public void onClickLeft() {

    }

    /**
     * Right-button callback of SingleDialogListener. It submits the stored code through
     * isBindPhoneNotValid with a final argument of 0, whereas the bindPhone call in
     * validCodeSuccess passes 1.
     */
    @Override
    public void onClickRight() {
        showLoadingDialog();
        safePresenter.isBindPhoneNotValid(phoneNumber, identify_code, isMobile, area_code, 0);
    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {

    }

    @Override
    public void getPersonalInfoFail(String error) {

    }

    /**
     * When the response carries tip info, shows a SafeBindSureDialog with this activity as its
     * listener, so its right button leads to onClickRight. Otherwise the binding is reported as
     * done and the screen closes.
     */
    @Override
    public void getPersonalBindInfoSuccess(PersonalBindPhone personalBindPhone) {
        dismissLoadingDialog();
        if (personalBindPhone.getTip_info() != null) {
            SafeBindSureDialog safeBindSureDialog = new SafeBindSureDialog(this, R.style.ScaleDialog);
            safeBindSureDialog.setDialogListener(this);
            safeBindSureDialog.setPersonalData(personalBindPhone, whereIn);
            safeBindSureDialog.show();
        } else {
            ToastUtils.showCenterError("绑定成功");
            finish();
        }
    }

    @Override
    public void getPersonalBindInfoFail(String error) {

    }

    /**
     * errno 200 counts as success and is routed by whereIn: 1 opens email binding, 2 opens
     * password setup with isChange 0, and any other value just toasts. Every success closes this
     * screen, while any other errno keeps it open and shows the server message.
     */
    @Override
    public void bindPhoneSuccess(BaseGsonBean baseGsonBean) {
        dismissLoadingDialog();
        if (baseGsonBean.getErrno() == 200) {
            if (whereIn == 1) {
                startActivity(new Intent(SafeCodeActivity.this, BindEmailActivity.class));
            } else if (whereIn == 2) {
                Intent intent = new Intent(SafeCodeActivity.this, SetPwdActivity.class);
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

    /**
     * On errno 200 there are three outcomes. An identity check (whereIn 0, isMobile 2, not
     * changing the phone) opens SafeBindActivity with the stripped number. whereIn 1 with
     * isValidEmail 1 opens BindEmailActivity. Any other case goes on to bind the phone with the
     * same code.
     */
    @Override
    public void validCodeSuccess(BaseGsonBean baseGsonBean) {
        if (baseGsonBean.getErrno() == 200) {
            dismissLoadingDialog();
            if (whereIn == 0 && isMobile == 2 && isSetNewPhone == 0) {
                Intent intent = new Intent(SafeCodeActivity.this, SafeBindActivity.class);
                intent.putExtra("isMobile", isMobile);
                intent.putExtra("phone_num", phoneNumber);
                startActivity(intent);
                finish();
            } else if (whereIn == 1 && isValidEmail == 1) {
                dismissLoadingDialog();
                startActivity(new Intent(SafeCodeActivity.this, BindEmailActivity.class));
                finish();
            } else {
                // Result arrives in bindPhoneSuccess or bindPhoneFail.
                safePresenter.bindPhone(phoneNumber, identify_code, isMobile, area_code, 1);
            }
        } else {
            dismissLoadingDialog();
            ToastUtils.showCenterError(baseGsonBean.getMsg());
        }
    }

    @Override
    public void validCodeFail(String error) {
        dismissLoadingDialog();
        ToastUtils.showCenterError(error);
    }

    @Override
    public void validateSuccess() {

    }

    @Override
    public void validateFail() {

    }

    @Override
    public void unBindThirdSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void unBindThirdFail(String error) {

    }

    /**
     * Results come back through onRequestSuccess or onRequestError, exactly as for the first send
     * in initView.
     */
    @OnClick(R.id.again_sent_code)
    public void onViewClicked() {
        againSentCode.setEnabled(false);
        safePresenter.bindPhoneSendCode(phoneNumber, area_code);
    }

    /**
     * Holds the activity only through a WeakReference, and each tick is skipped once the activity
     * is gone. Every tick posts the next message one second later carrying the count minus one, so
     * msg.obj is always the remaining seconds as an Integer.
     */
    @SuppressLint("HandlerLeak")
    private static class QuickCodeHandler extends Handler {
        private final WeakReference<SafeCodeActivity> mActivitys;
        private TextView againSentCode;

        public void setTextView(TextView tv) {
            this.againSentCode = tv;
        }

        public QuickCodeHandler(SafeCodeActivity activity) {
            mActivitys = new WeakReference<SafeCodeActivity>(activity);
        }

        /**
         * Dispatches by message kind: 996 drives the resend label and 993 drives the bind
         * deadline.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 996) {
                    getTime((int) msg.obj);
                } else if (msg.what == 993) {
                    packetBindTime((int) msg.obj);
                }
            }
        }

        /**
         * Example: a count of 2 shows "重新发送 (2s)" in grey and posts 1, then 1 posts 0. At 0 the
         * label becomes plain "重新发送", is enabled and turns primary-coloured.
         */
        private void getTime(int count) {
            if (mActivitys.get() != null) {
                againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorAssistGrey));
                againSentCode.setText("重新发送 (" + count + "s)");
                if (count <= 0) {
                    // Drops any resend ticks still queued before stopping.
                    removeMessages(996);
                    againSentCode.setText("重新发送");
                    againSentCode.setEnabled(true);
                    againSentCode.setTextColor(mActivitys.get().getResources().getColor(R.color.colorPrimary));
                    return;
                }
                Message message = new Message();
                message.what = 996;
                message.obj = count - 1;
                sendMessageDelayed(message, 1000);
            }
        }

        /**
         * Counts down with no visible change. At zero it calls showOverTime and clears queued 993
         * messages, so the deadline fires once per countdown.
         */
        private void packetBindTime(int count) {
            if (mActivitys.get() != null) {
                if (count <= 0) {
                    mActivitys.get().showOverTime();
                    removeMessages(993);
                    return;
                }
                Message message = new Message();
                message.what = 993;
                message.obj = count - 1;
                sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * 倒计时结束，停止绑定并显示超时提示和领奖入口
     */
    public void showOverTime() {
        // Broadcasts an Event with code 991 on the default EventBus so subscribers elsewhere can
        // react to the deadline.
        EventBus.getDefault().post(new Event<>(991));
        this.isBindOver = true;
        tvOverTime.setVisibility(View.VISIBLE);
        ivGetReword.setVisibility(View.VISIBLE);

    }

    /**
     * Created with the activity instance, before initView runs, so initView can already use it.
     */
    private QuickCodeHandler quickCodeHandler = new QuickCodeHandler(SafeCodeActivity.this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (quickCodeHandler != null) {
            // Removing every pending message stops both countdowns, so no tick touches views of a
            // destroyed screen.
            quickCodeHandler.removeCallbacksAndMessages(null);
        }
    }
}
