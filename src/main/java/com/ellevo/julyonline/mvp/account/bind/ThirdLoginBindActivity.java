/*
 * Screen where a user who signed in through a third-party account enters a phone number to bind to
 * it. Tapping complete normalises the number and country code. With "+86" the presenter runs
 * one-tap verification; any other code goes straight to validateFail, which hands over to
 * LoginQuickCodeActivity. After verification succeeds the presenter binds the number. If the
 * response asks for a password, LoginSetPwdActivity opens; otherwise the presenter logs in, and
 * onLoginSuccess stores the user, records the login type, notifies observers, and either finishes
 * or enters the live room carried in fromLive. mkey, loginType and fromLive are forwarded to
 * whichever screen comes next.
 */
package com.ellevo.julyonline.mvp.account.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.config.LastLoginType;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.CutEditText;
import com.ellevo.julyonline.common.view.dialog.LoadingDialog;
import com.ellevo.julyonline.mvp.account.login.CountryCodeActivity;
import com.ellevo.julyonline.mvp.account.login.LoginQuickCodeActivity;
import com.ellevo.julyonline.mvp.account.login.LoginSetPwdActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

public class ThirdLoginBindActivity extends BaseActivity implements ThirdBindContract.View {

    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.et_phone)
    CutEditText etPhone;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.third_bind_complete)
    TextView thirdBindComplete;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    private ThirdBindPresenter presenter;
    /**
     * Intent extra "mkey". It is sent as the token in thirdBindPhone and forwarded to the next
     * screen.
     */
    private String mkey;
    private LoadingDialog loadingDialog;
    /**
     * Intent extra with default 0. In onLoginSuccess, 1, 2 and 3 map to WEIXIN, QQ and WEIBO; any
     * other value keeps LOCAL.
     */
    private int loginType;
    /**
     * The trimmed input with every space removed, set on each complete tap.
     */
    private String phoneNum;
    /**
     * Set only when the country code text contains "+". Otherwise it keeps its previous value, or
     * null on the first tap.
     */
    private String area_code;
    /**
     * Non-null means a successful login leads into this live room rather than simply closing the
     * screen.
     */
    private LivingDetailBean fromLive;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_third_bind;
    }

    @Override
    public String getEventID() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this, R.style.submit_loading);
        presenter = new ThirdBindPresenter(this, this);
        mkey = getIntent().getStringExtra("mkey");
        loginType=getIntent().getIntExtra("loginType",0);
        fromLive=(LivingDetailBean)getIntent().getSerializableExtra("fromLive");
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim only strips the ends, so spaces inside the number still count toward the
                // lengths below.
                String trim = etPhone.getText().toString().trim();
                if (trim.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }
                // The button is enabled only above 6 characters. For example, "138 0013" has 8
                // characters with its space, so it enables the button.
                if (trim.length() > 6) {
                    thirdBindComplete.setEnabled(true);
                    thirdBindComplete.setBackground(getResources().getDrawable(R.drawable.shape_com));
                } else {
                    thirdBindComplete.setEnabled(false);
                    thirdBindComplete.setBackground(getResources().getDrawable(R.drawable.shape_notcom));
                }
            }
        });

    }

    @OnClick({R.id.iv_del, R.id.third_bind_complete, R.id.tv_country_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                etPhone.setText("");
                break;
            case R.id.third_bind_complete:
                String trim = etPhone.getText().toString().trim();
                String s = tvCountryCode.getText().toString();
                // Turns the leading plus into a 00 prefix; for example, "+86" becomes "0086".
                if (s.contains("+")) {
                    area_code = s.replace("+", "00");
                }
                // Removes internal spaces; for example, "138 0013 8000" becomes "13800138000".
                if (trim.contains(" ")) {
                    phoneNum = trim.replaceAll(" ", "");
                } else {
                    phoneNum = trim;
                }
                // Shown before both branches. It is dismissed by validateFail, thirdBindPhoneFail,
                // the set-password branch, onLoginSuccess or onLoginFail.
                loadingDialog.show();
                // Compares the raw label, so only exactly "+86" tries one-tap verification.
                if (tvCountryCode.getText().toString().equals("+86")) {
                    presenter.validatePhone(phoneNum);
                } else {
                    validateFail();
                }
                break;
            case R.id.tv_country_code:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                // Request code 1230 is matched again in onActivityResult.
                startActivityForResult(intent, 1230);
                break;
        }
    }

    /**
     * Runs only after the server returned "PASS" for phoneNum, so the bind uses that same number.
     */
    @Override
    public void validateSuccess() {
        //阿里验证成功绑定用户
        presenter.thirdBindPhone(mkey, phoneNum, area_code);
    }

    /**
     * Every verification failure and every non-"+86" number ends here. It forwards the entered
     * number, area code, bind key, login type and live room with whereIn 4 and is_third_bind true,
     * then closes this screen so that back skips it.
     */
    @Override
    public void validateFail() {
        loadingDialog.dismiss();
        //获取不到手机号码，引导用户短信验证绑定
        Intent intent = new Intent(ThirdLoginBindActivity.this, LoginQuickCodeActivity.class);
        intent.putExtra("whereIn", 4);
        intent.putExtra("phone_num", phoneNum);
        intent.putExtra("area_code", area_code);
        intent.putExtra("is_third_bind", true);
        intent.putExtra("mkey", mkey);
        intent.putExtra("loginType", loginType);
        intent.putExtra("fromLive",fromLive);
        startActivity(intent);
        finish();
    }

    /**
     * When is_set_pwd is 1, the uid and token from the response go to the set-password screen. Any
     * other value logs in directly with the same token and uid.
     */
    @Override
    public void thirdBindPhoneSuccess(ResThirdBindPhone phone) {
        //绑定成功的处理
        if (phone.getIs_set_pwd() == 1) {
            loadingDialog.dismiss();
            Intent intent = new Intent(this, LoginSetPwdActivity.class);
            intent.putExtra("uid", phone.getUid());
            intent.putExtra("phone_num", phoneNum);
            intent.putExtra("area_code", area_code);
            intent.putExtra("whereIn", 4);
            intent.putExtra("loginType",loginType);
            intent.putExtra("token", phone.getAt());
            intent.putExtra("fromLive",fromLive);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showShort("绑定成功");
            presenter.thirdBindLogin(phone.getAt(), phone.getUid(), area_code);
        }
    }

    @Override
    public void thirdBindPhoneFail(String localizedMessage) {
        loadingDialog.dismiss();
        ToastUtils.showShort(localizedMessage);
    }

    @Override
    public void onLoginSuccess(UserInfoEntity data) {
        loadingDialog.dismiss();
        // Wraps the user info in a BaseGsonBean with code 0 and "ok" before serialising it with
        // the app's Gson into MyTokenKeeper.
        BaseGsonBean baseGsonBean = new BaseGsonBean<>(0, "ok", data);
        // LOCAL is written first as the default, then overwritten when loginType is 1, 2 or 3.
        MyTokenKeeper.setLoginType(LastLoginType.LOCAL);
        if(loginType==1){
            MyTokenKeeper.setLoginType(LastLoginType.WEIXIN);
        }else if(loginType==2){
            MyTokenKeeper.setLoginType(LastLoginType.QQ);
        }else if(loginType==3){
            MyTokenKeeper.setLoginType(LastLoginType.WEIBO);
        }
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(baseGsonBean));
        ToastUtils.showShort(R.string.toast_login_success);
        // Called after the new user info is stored, so observers can read it.
        LoginObservable.getInstances().notifyUserLogin();
        if (fromLive != null) {
            handleLive();
        } else {
            finish();
        }
    }

    private void handleLive() {
        if (fromLive == null)
            finish();

        // Uses the stored user's uid as the viewer name; for example, uid 12345 gives "12345". It
        // falls back to "无名氏" when the stored bean or its data is null.
        String name =
                MyTokenKeeper.getUserInfoBean() != null
                        && MyTokenKeeper.getUserInfoBean().getData() != null
                        && MyTokenKeeper.getUserInfoBean().getData() != null
                        ? MyTokenKeeper.getUserInfoBean().getData().getUid() + ""
                        : "无名氏";
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(fromLive.getRoom_id());
        loginInfo.setUserId(fromLive.getLive_user_id());
        loginInfo.setViewerName(name);
        //登录直播间成功后跳转直播页面
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // Posts Event 100 on the default EventBus before opening the player with the live
                // room data.
                EventBus.getDefault().post(new Event<>(100));
                Intent intent = new Intent(ThirdLoginBindActivity.this, PcLivePlayActivity.class);
                intent.putExtra("data", fromLive);
                finish();
                startActivity(intent);
            }

            @Override
            public void onException(final DWLiveException e) {
                // The failure is reported to the crash reporter and shown as a toast on the UI
                // thread, and this screen stays open.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CrashReport.postCatchedException(e);
                        ToastUtils.showShort("~初始化直播间信息失败~");
                    }
                });
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    @Override
    public void onLoginFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Destroys the presenter's auth helper so it does not outlive the screen.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 1230 with CountryCodeActivity.RESULT_CODE. An empty code leaves
        // the label unchanged.
        if (requestCode == 1230 && resultCode == CountryCodeActivity.RESULT_CODE) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                tvCountryCode.setText(code);
                // "+86" sets setHasNoSeparator to false on the phone field; every other code sets
                // it to true.
                if (TextUtils.equals("+86", code)) {
                    etPhone.setHasNoSeparator(false);
                } else {
                    etPhone.setHasNoSeparator(true);
                }
            }
        }
    }
}
