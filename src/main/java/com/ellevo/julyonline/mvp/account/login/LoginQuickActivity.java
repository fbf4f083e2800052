/*
 * A phone-number login screen that also starts third-party logins. Tapping login_quick turns the
 * typed number and country code into phoneNumber and area_code, then calls presenter.checkMobile.
 * The presenter's callbacks (checkPhoneSuccess, isBindSuccess, onAccountLoginSuccess,
 * onRequestError) then either finish the login here or open a password or verification-code
 * screen. Third-party clicks create a Login through LoginFactory. Its results arrive through
 * onActivityResult or event code 16, and then through the OnThirdPartyLoginListener methods. Every
 * path shares loadingDialog, loginType and fromLive, and a login that succeeds while fromLive is
 * set goes on into a DWLive room rather than just closing.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.api.retrofit.bean.ResThirdBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.UserInfoEntity;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.config.LastLoginType;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.SystemUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.CutEditText;
import com.ellevo.julyonline.common.view.dialog.LoadingDialog;
import com.ellevo.julyonline.mvp.account.bind.ThirdLoginBindActivity;
import com.ellevo.julyonline.mvp.account.register.RegisterLocalActivity;
import com.ellevo.julyonline.thirdparty.login.Login;
import com.ellevo.julyonline.thirdparty.login.LoginFactory;
import com.ellevo.julyonline.thirdparty.login.LoginPlatform;
import com.ellevo.julyonline.thirdparty.login.OnThirdPartyLoginListener;
import com.ellevo.julyonline.thirdparty.login.QQLogin;
import com.ellevo.julyonline.thirdparty.login.WeChatLogin;
import com.ellevo.julyonline.thirdparty.login.WeiboLogin;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the presenter's view and as the listener for whichever Login object is active, so
 * results from both channels end up in loginSuccess.
 */
public class LoginQuickActivity extends BaseActivity implements AccountContract.View, OnThirdPartyLoginListener {
    @BindView(R.id.login_close)
    ImageView loginClose;
    @BindView(R.id.et_phone)
    CutEditText etPhone;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.login_quick)
    TextView loginQuick;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.ll_login_account)
    LinearLayout llLoginAccount;
    @BindView(R.id.ll_login_more)
    LinearLayout llLoginMore;
    @BindView(R.id.ll_third_login)
    LinearLayout llThirdLogin;
    @BindView(R.id.ll_login_qq)
    LinearLayout llLoginQq;
    @BindView(R.id.ll_login_sina)
    LinearLayout llLoginSina;
    @BindView(R.id.ll_login_weixin)
    LinearLayout llLoginWeixin;

    private AccountPresenter presenter;
    /**
     * Set only by the login_quick click, with spaces removed, and reused by later presenter
     * callbacks and by the intents they start.
     */
    private String phoneNumber;
    /**
     * Holds the country code with "+" replaced by "00", for example "+86" becomes "0086". It keeps
     * its old value, null at first, if the label has no "+".
     */
    private String area_code;
    /**
     * Request code for CountryCodeActivity, matched in onActivityResult together with
     * CountryCodeActivity.RESULT_CODE.
     */
    public static final int AREA_CODE = 1230;
    /**
     * The current third-party handler. Each third-party click releases it before replacing it, and
     * onDestroy releases it too.
     */
    private Login login;
    /**
     * Set only by the WeChat click, so that onResume dismisses the dialog only for that flow.
     */
    private boolean isWxLogin = false;
    private LoadingDialog loadingDialog;
    //1微信登陆 2 QQ登陆 3 新浪登陆 0手机登陆
    private int loginType = 0;
    /**
     * Set in onStop and cleared at the end of onResume, so only a stop followed by a resume
     * counts.
     */
    private boolean onStop;

    /**
     * Serializable extra that may be null. When it is present, every follow-up screen receives it
     * and a successful login leads into the live room.
     */
    private LivingDetailBean fromLive;


    /**
     * Event code 16 carries the authorization code string for a WeChat login in progress. Code 17
     * ends a login attempt with a failure toast.
     */
    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        switch (event.getCode()) {
            case 16://获取到微信登陆回调事件
                String code = (String) event.getT();
                //真正获取AccessToken逻辑
                if (login != null && login instanceof WeChatLogin) {
                    ((WeChatLogin) login).getAccessToken(code);
                }
                break;
            // Dismisses the dialog left open by a click handler before showing the failure.
            case 17:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showShort("登录失败");
                break;
        }
    }

    @Override
    public void toRequestPermission() {
        // Uses request code 1009, which onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(LoginQuickActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1009);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1009) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * Maps the platform enum to the LastLoginType constant that gets stored. A platform outside
     * the three cases leaves -1.
     */
    @Override
    public void onThirdLoginSuccess(UserInfoEntity entity, LoginPlatform platform) {
        int beanLoginType = -1;
        switch (platform) {
            case QQ:
                beanLoginType = LastLoginType.QQ;
                break;
            case WEIXIN:
                beanLoginType = LastLoginType.WEIXIN;
                break;
            case WEIBO:
                beanLoginType = LastLoginType.WEIBO;
                break;
        }
        loginSuccess(entity, beanLoginType);
    }

    @Override
    public void onThirdLoginFailed(@NonNull String desc) {
        loadingDialog.dismiss();
        ToastUtils.showShort(desc);
    }

    /**
     * Hands mkey, the loginType set by the last click (1, 2 or 3) and fromLive to
     * ThirdLoginBindActivity. This screen is not finished, so onResume closes it later if that
     * screen logs the user in.
     */
    @Override
    public void onThirdLoginBind(String mkey) {
        loadingDialog.dismiss();
        Intent intent = new Intent(this, ThirdLoginBindActivity.class);
        intent.putExtra("mkey", mkey);
        intent.putExtra("loginType", loginType);
        intent.putExtra("fromLive", fromLive);
        startActivity(intent);
    }

    /**
     * Wraps the entity as errno 0, "ok", so the stored JSON matches the BaseGsonBean shape that
     * MyTokenKeeper.getUserInfoBean reads back; handleLive reads the uid from it. The user info is
     * stored before notifyUserLogin, so observers reading MyTokenKeeper already see the new user.
     */
    private void loginSuccess(UserInfoEntity entity, int loginType) {
        loadingDialog.dismiss();
        BaseGsonBean<UserInfoEntity> bean = new BaseGsonBean<>(0, "ok", entity);
        MyTokenKeeper.setLoginType(loginType);
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(bean));
        ToastUtils.showShort(R.string.toast_login_success);
        LoginObservable.getInstances().notifyUserLogin();
        if(fromLive != null){
            handleLive();
        }else {
            finish();
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays null when this screen is opened from anywhere other than a live page.
        fromLive = (LivingDetailBean) getIntent().getSerializableExtra("fromLive");
        presenter = new AccountPresenter(this, this);
        isWxLogin = false;
        // A single dialog shared by the phone and third-party flows. Each success or failure
        // callback dismisses it.
        loadingDialog = new LoadingDialog(this, R.style.submit_loading);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // Shows the delete icon while the field has text, and enables login_quick at 6 or more
        // characters. For example, "138" leaves it disabled, while "138 0013" (8 characters
        // including the separator) enables it.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String accountName = etPhone.getText().toString();
                if (accountName.length() > 0) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }

                if (accountName.length() >= 6) {
                    loginQuick.setEnabled(true);
                    loginQuick.setBackground(getResources().getDrawable(R.drawable.bg_click_eight));
                } else {
                    loginQuick.setEnabled(false);
                    loginQuick.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
            }
        });
    }

    /**
     * Hands the result to the active SDK, then handles the country picker result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ登录回调
        if (requestCode == Constants.REQUEST_LOGIN && login instanceof QQLogin) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQLogin) login).getLoginListener());
        }

        //新浪登录回调
        if (login != null && login instanceof WeiboLogin) {
            ((WeiboLogin) login).getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }

        // An empty code is ignored. "+86" keeps the number separators, and any other code turns
        // them off before the label is updated.
        if (requestCode == AREA_CODE && resultCode == CountryCodeActivity.RESULT_CODE) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                if (TextUtils.equals("+86", code)) {
                    etPhone.setHasNoSeparator(false);
                } else {
                    etPhone.setHasNoSeparator(true);
                }
                tvCountryCode.setText(code);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a follow-up screen already completed the login, coming back here closes this screen.
        if (MyTokenKeeper.isLogin())
            finish();
        // Switching to the WeChat app stops this activity. When the user comes back with no login
        // event, the dialog would otherwise stay on screen.
        if (isWxLogin && onStop && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        onStop = false;
    }

    @Override
    protected void onDestroy() {
        // The Login and the presenter are released before super.onDestroy, so their callbacks stop
        // reaching a destroyed view.
        if (login != null) {
            login.releaseResource();
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
        if(AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    /**
     * errno 1 continues with powerSuccessLogin using the stored number and area code. Any other
     * value opens LoginSetPwdActivity as a new user (isNewUser true, whereIn 0) and closes this
     * screen.
     */
    @Override
    public void isBindSuccess(BaseGsonBean baseGsonBean) {
        if (baseGsonBean.getErrno() == 1) {
            presenter.powerSuccessLogin(phoneNumber, area_code);
        } else {
            loadingDialog.dismiss();
            Intent intent = new Intent(this, LoginSetPwdActivity.class);
            intent.putExtra("phone_num", phoneNumber);
            intent.putExtra("area_code", area_code);
            intent.putExtra("isNewUser", true);
            intent.putExtra("whereIn",0);
            intent.putExtra("fromLive",fromLive);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getValidateSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void setPwdSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void onAccountLoginSuccess(UserInfoEntity data) {
        loginSuccess(data, LastLoginType.LOCAL);
    }

    /**
     * Any presenter error, and the non-"+86" branch of checkPhoneSuccess calling it with "", sends
     * the user to LoginQuickCodeActivity with the same number and area code. This screen stays
     * open underneath.
     */
    @Override
    public void onRequestError(String error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Intent intent1 = new Intent(LoginQuickActivity.this, LoginQuickCodeActivity.class);
        intent1.putExtra("phone_num", phoneNumber);
        intent1.putExtra("area_code", area_code);
        intent1.putExtra("fromLive",fromLive);
        intent1.putExtra("whereIn",0);
        startActivity(intent1);
    }

    @Override
    public void newUserToSet() {

    }

    @Override
    public void checkPhoneFail() {

    }

    /**
     * Only errno 200 continues. With "+86" in the label, quickLogin is called; other country codes
     * go straight to the code screen. Any other errno dismisses the dialog and shows the server
     * message.
     */
    @Override
    public void checkPhoneSuccess(BaseGsonBean baseGsonBean) {
        if (baseGsonBean.getErrno() == 200) {
            // Reads the label's current text rather than area_code, which was derived from the
            // same text at click time.
            String countryCode = tvCountryCode.getText().toString();
            if (countryCode.equals("+86")) {
                presenter.quickLogin(phoneNumber, area_code);
            } else {
                onRequestError("");
            }
        } else {
            loadingDialog.dismiss();
            ToastUtils.showShort(baseGsonBean.getMsg());
        }
    }

    @Override
    public void codeToRegister() {

    }

    @Override
    public void thirdBindSuccess(ResThirdBindPhone thirdphone) {

    }

    @Override
    public void thirdBindFail(String info) {

    }

    /**
     * A single handler for every button on the screen. Switching to account login or register
     * forwards fromLive and closes this screen.
     */
    @OnClick({R.id.login_close, R.id.login_quick, R.id.iv_del, R.id.tv_country_code, R.id.login_register, R.id.ll_login_more, R.id.ll_login_weixin,
            R.id.ll_login_qq, R.id.ll_login_sina, R.id.ll_login_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_account:
                Intent intent2 = new Intent(LoginQuickActivity.this,LoginAccountActivity.class);
                intent2.putExtra("fromLive",fromLive);
                startActivity(intent2);
                finish();
                break;
            case R.id.iv_del:
                etPhone.setText("");
                break;
            case R.id.tv_country_code:
                startActivityForResult(new Intent(this, CountryCodeActivity.class), AREA_CODE);
                break;
            case R.id.login_close:
                finish();
                break;
            case R.id.login_quick:
                isWxLogin = false;
                // The network is checked twice: first the SystemUtils network type, then
                // isNetEnabled just before the request. A failure at the first check offers a
                // Snackbar that opens settings.
                if (SystemUtils.getNetWorkType() != SystemUtils.NETWORK_NONE){
                    String phone = etPhone.getText().toString().trim();
                    String country_code = tvCountryCode.getText().toString();
                    if (!TextUtils.isEmpty(country_code) && country_code.contains("+")) {
                        // Works for any prefix length, for example "+852" becomes "00852".
                        area_code = country_code.replace("+", "00");
                    }
                    // Removes the spaces the separator inserts, for example "138 0013 8000"
                    // becomes "13800138000".
                    if (phone.contains(" ")) {
                        phoneNumber = phone.replaceAll(" ", "");
                    } else {
                        phoneNumber = phone;
                    }
                    // The range is checked on the trimmed text with its spaces still in, so "138
                    // 0013 8000" counts as 13 characters and passes.
                    if (phone.length()>= 6 && phone.length() <= 15) {
                        if (isNetEnabled()) {
                            loadingDialog.show();
                            presenter.checkMobile(phoneNumber, area_code);
                        } else {
                            ToastUtils.showShort("请先开启移动数据");
                        }
                    } else {
                        ToastUtils.showShort("请输入正确手机号");
                    }
                }else{
                    Snackbar.make(view, R.string.msg_snack_request_offline, Snackbar.LENGTH_LONG)
                            .setAction(R.string.snack_action_setting, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SystemUtils.openSetting(LoginQuickActivity.this);
                                }
                            })
                            .show();
                }
                break;
            case R.id.login_register:
                Intent intent1 = new Intent(LoginQuickActivity.this,RegisterLocalActivity.class);
                intent1.putExtra("fromLive",fromLive);
                startActivity(intent1);
                finish();
                break;
            // Hides the more-button and reveals account, weixin, qq and sina. The first two are
            // hidden and then shown again, so they end up visible.
            case R.id.ll_login_more:
                llLoginAccount.setVisibility(View.GONE);
                llLoginWeixin.setVisibility(View.GONE);
                llLoginMore.setVisibility(View.GONE);

                llLoginAccount.setVisibility(View.VISIBLE);
                llLoginWeixin.setVisibility(View.VISIBLE);
                llLoginQq.setVisibility(View.VISIBLE);
                llLoginSina.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_login_qq:
                // The dialog is shown before the installed check, so the not-installed branch has
                // to dismiss it again.
                loadingDialog.show();
                isWxLogin = false;
                loginType = 2;
                if(AppPackage.isAppInstalled(LoginQuickActivity.this, "com.tencent.mobileqq")) {
                    if (login != null) {
                        login.releaseResource();
                    }
                    // The previous handler was released just above, so only one Login is alive at
                    // a time.
                    login = LoginFactory.createLogin(this, LoginPlatform.QQ);
                    //向登录平台传入当前Activity
                    login.login(this);
                }else{
                    loadingDialog.dismiss();
                    ToastUtils.showShort(R.string.toast_qq_not_installed);
                }
                break;
            // Unlike QQ and WeChat, this flow has no installed-app check and always creates the
            // handler.
            case R.id.ll_login_sina:
                isWxLogin = false;
                loginType = 3;
                if (login != null) {
                    login.releaseResource();
                }
                loadingDialog.show();
                login = LoginFactory.createLogin(this, LoginPlatform.WEIBO);
                //向登录平台传入当前Activity
                login.login(this);
                break;
            case R.id.ll_login_weixin:
                loadingDialog.show();
                // Tells onResume to clear the dialog if the user comes back from WeChat without
                // finishing. The code itself arrives later as event 16.
                isWxLogin = true;
                loginType = 1;
                if(AppPackage.isAppInstalled(LoginQuickActivity.this,"com.tencent.mm")) {
                    if (login != null) {
                        login.releaseResource();
                    }
                    login = LoginFactory.createLogin(this, LoginPlatform.WEIXIN);
                    login.login(this);
                }else{
                    loadingDialog.dismiss();
                    ToastUtils.showShort(R.string.toast_wx_not_installed);
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Read by onResume to tell a return from another app apart from a plain resume.
        onStop = true;
    }

    /**
     * Returns true if any network reported by ConnectivityManager is CONNECTED. It returns false
     * for a null manager, a null array or an empty array.
     */
    public boolean isNetEnabled() {
        ConnectivityManager cManager = (ConnectivityManager) App.getContext().getSystemService(CONNECTIVITY_SERVICE);
        if (cManager != null) {
            NetworkInfo[] info = cManager.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Logs the viewer into the DWLive room described by fromLive: registers a listener with the
     * room id, live user id and viewer name, then calls startLogin. On success it posts Event 100,
     * opens PcLivePlayActivity with fromLive as "data" and finishes.
     */
    private void handleLive() {
        if(fromLive == null){
            finish();
        }

        String userName = "";

        // The uid comes from the user info that loginSuccess stored just before calling this
        // method. Without it, a fixed fallback name is used.
        if(MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null && MyTokenKeeper.getUserInfoBean().getData() != null){
            userName = MyTokenKeeper.getUserInfoBean().getData().getUid() + "";
        }else {
            userName = "无名氏";
        }


        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(fromLive.getRoom_id());
        loginInfo.setUserId(fromLive.getLive_user_id());
        loginInfo.setViewerName(userName);
        // 观看页面初始化及登录网络请求
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer,
                                RoomInfo roomInfo, PublishInfo publishInfo) {
                EventBus.getDefault().post(new Event<>(100));

                Intent intent = new Intent(LoginQuickActivity.this, PcLivePlayActivity.class);
                intent.putExtra("data",fromLive);
                finish();
                startActivity(intent);
            }

            @Override
            public void onException(DWLiveException exception) {
                // The final copy lets the anonymous Runnable capture the exception.
                final DWLiveException e = exception;
                // The listener callback may run off the main thread, so the crash report and the
                // toast are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CrashReport.postCatchedException(e);
                        ToastUtils.showShort("~初始化直播间信息失败~");

                    }
                });
            }
        }, loginInfo);
        // Must come after setDWLiveLoginParams, which supplies the listener and the LoginInfo this
        // login uses.
        DWLive.getInstance().startLogin();



    }
}
