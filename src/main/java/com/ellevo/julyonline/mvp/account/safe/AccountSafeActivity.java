/*
 * Account security screen that shows which email, phone, password and WeChat, Weibo and QQ
 * bindings the user has, and sends each tap to the matching change or bind flow. On every resume
 * (except the first one after leaving for a third-party app) the presenter reloads personal info,
 * and getPersonalInfoSuccess fills the labels and caches it. A tap records whereIn and asks the
 * presenter whether the phone check passes. onRequestSuccess then combines that answer (errno 200
 * or not) with the cached info to start a screen, show a dialog or launch a third-party bind. Bind
 * results come back through onActivityResult or event code 16, then goBindThird, and finally
 * getPersonalBindInfoSuccess or Fail.
 */
package com.ellevo.julyonline.mvp.account.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.PersonalBindPhone;
import com.ellevo.julyonline.api.retrofit.bean.PersonalInfoBean;
import com.ellevo.julyonline.api.retrofit.bean.WXTokenEntity;
import com.ellevo.julyonline.bean.gson.qq.QQLoginInfo;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.SafeBindSureDialog;
import com.ellevo.julyonline.common.view.dialog.SafeThirdDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.mvp.account.safe.email.ChangeEmailActivity;
import com.ellevo.julyonline.mvp.account.safe.phone.ChangePhoneActivity;
import com.ellevo.julyonline.thirdparty.login.Login;
import com.ellevo.julyonline.thirdparty.login.LoginFactory;
import com.ellevo.julyonline.thirdparty.login.LoginPlatform;
import com.ellevo.julyonline.thirdparty.login.OnThirdLoginBindListener;
import com.ellevo.julyonline.thirdparty.login.QQLogin;
import com.ellevo.julyonline.thirdparty.login.WBInfo;
import com.ellevo.julyonline.thirdparty.login.WeChatLogin;
import com.ellevo.julyonline.thirdparty.login.WeiboLogin;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

/**
 * Plays three roles: the view for SafePresenter, the button listener for the SafeThirdDialog it
 * creates, and the receiver of third-party bind results through goBindThird and goBindThirdFail.
 */
public class AccountSafeActivity extends BaseActivity implements SafeContract.View, SingleDialog.SingleDialogListener, OnThirdLoginBindListener {

    @BindView(R.id.bind_email)
    TextView bindEmail;
    @BindView(R.id.bind_phone_number)
    TextView bindPhoneNumber;
    @BindView(R.id.change_phone)
    TextView changePhone;
    @BindView(R.id.change_email)
    TextView changeEmail;
    @BindView(R.id.change_password)
    TextView changePassword;
    @BindView(R.id.change_bind_wx)
    TextView changeBindWx;
    @BindView(R.id.change_bind_sina)
    TextView changeBindSina;
    @BindView(R.id.change_bind_qq)
    TextView changeBindQq;
    @BindView(R.id.wechat_nickname)
    TextView wechatNickName;
    @BindView(R.id.sina_nickname)
    TextView sinaNickName;
    @BindView(R.id.qq_nickname)
    TextView qqNickName;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    /**
     * Created in initView with this activity as both arguments, so every presenter callback lands
     * on the methods below.
     */
    private SafePresenter presenter;
    /**
     * Set on each tap before the request is sent. onRequestSuccess, onClickRight, goBindThird and
     * the confirm dialog all read it later, so it must still hold the tapped row when those
     * callbacks run.
     */
    private int whereIn; //0 更改手机 1 更改邮箱 2 更改密码 3 微信 4 微博 5 QQ
    /**
     * Null until the first successful load. While it is null, onRequestSuccess drops the response
     * and nothing opens.
     */
    private PersonalInfoBean personalBean;
    /**
     * Last result of isBindPhone. Its errno of 200 gates the direct actions, and onClickRight
     * relies on it having been stored by onRequestSuccess before the dialog was shown.
     */
    private BaseGsonBean bindBean;
    /**
     * Credentials parsed in goBindThird are kept in these three fields so the confirm dialog can
     * resend the same bind request.
     */
    private WXTokenEntity wxTokenEntity;
    private QQLoginInfo qqLoginInfo;
    private WBInfo wbInfo;
    /**
     * Current third-party login helper. It is released before being replaced and in onDestroy, and
     * its concrete type decides which SDK callback onActivityResult and handleEvent forward to.
     */
    private Login login;
    /**
     * Set to true just before a third-party bind is launched, so that returning from the other app
     * does not reload the personal info. It is reset to false on the first resume after that
     * launch.
     */
    private boolean isThirdBack;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before the resumes that call presenter.personalUserInfo, so presenter is never null
        // in onResume.
        presenter = new SafePresenter(this, this);
    }

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        // Code 16 carries a String that is handed to WeChatLogin.getAccessToken, but only while
        // the current login is the WeChat helper. Code 17 shows a network error toast and clears
        // the loading dialog.
        switch (event.getCode()) {
            case 16:
                if (login != null && login instanceof WeChatLogin) {
                    ((WeChatLogin) login).getAccessToken((String) event.getT());
                }
                break;
            case 17:
                ToastUtils.showShort("网络异常，请稍后再试");
                dismissLoadingDialog();
                break;
            default:
                break;
        }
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
        return R.layout.activity_account_safe;
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        // Registration is needed for handleEvent to receive the codes 16 and 17 above.
        return true;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The toolbar back arrow closes this screen.
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog appears on every resume. When the reload is skipped it stays up until
        // a bind callback dismisses it, for example goBindThirdFail or getPersonalBindInfoFail.
        showLoadingDialog();
        if (!isThirdBack) {
            presenter.personalUserInfo();
        } else {
            // Only one resume is skipped, so later returns to this screen reload the info again.
            isThirdBack = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ results are forwarded to the Tencent SDK with the QQLogin listener, and only for its
        // login request code.
        if (requestCode == Constants.REQUEST_LOGIN && (login instanceof QQLogin)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQLogin) login).getLoginListener());
        }

        // Weibo's SSO handler gets every result while the current login is the Weibo helper, with
        // no request code filter.
        if (login != null && login instanceof WeiboLogin) {
            ((WeiboLogin) login).getSsoHandler().
                    authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.change_phone, R.id.change_email, R.id.change_password,
            R.id.change_bind_wx, R.id.change_bind_sina, R.id.change_bind_qq})
    public void onViewClicked(View view) {
        // Each row maps to a whereIn code. Every tap, whichever row, then shows loading and calls
        // isBindPhone, and the result arrives in onRequestSuccess or onRequestError.
        switch (view.getId()) {
            case R.id.change_phone:
                whereIn = 0;
                break;
            case R.id.change_email:
                whereIn = 1;
                break;
            case R.id.change_password:
                whereIn = 2;
                break;
            case R.id.change_bind_wx:
                whereIn = 3; //初始为验证
                break;
            case R.id.change_bind_sina:
                whereIn = 4; //初始为验证
                break;
            case R.id.change_bind_qq:
                whereIn = 5; //初始为验证
                break;
        }
        showLoadingDialog();
        presenter.isBindPhone();

    }

    //获取个人信息成功
    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalBean) {
        // Besides filling the labels, this stores the info that onRequestSuccess and onClickRight
        // branch on.
        dismissLoadingDialog();
        this.personalBean = personalBean;
        // For email and phone, a non-empty value is shown with a modify label. An empty or null
        // value shows the bind hint with a bind-now label.
        if (!TextUtils.isEmpty(personalBean.getEmail())) {
            bindEmail.setText(personalBean.getEmail());
            changeEmail.setText("去修改");
        } else {
            bindEmail.setText(getString(R.string.account_bind_hint));
            changeEmail.setText("立即绑定");
        }

        if (!TextUtils.isEmpty(personalBean.getMobile())) {
            bindPhoneNumber.setText(personalBean.getMobile());
            changePhone.setText("去修改");
        } else {
            bindPhoneNumber.setText(getString(R.string.account_bind_hint));
            changePhone.setText("立即绑定");
        }

        // The flags are compared with 1 only, so any other value, such as 0, counts as not set or
        // not bound.
        if (personalBean.getIs_pwd() == 1) {
            changePassword.setText("去修改");
        } else {
            changePassword.setText("去设置");
        }
        // A bound account shows the platform name plus the nickname and an unbind label. An
        // unbound one shows the bare platform name.
        if (personalBean.getIs_weixin() == 1) {
            changeBindWx.setText("解除绑定");
            wechatNickName.setText("微信：" + personalBean.getWeixin_nickname());
        } else {
            wechatNickName.setText("微信");
            changeBindWx.setText("立即绑定");
        }

        if (personalBean.getIs_sina() == 1) {
            changeBindSina.setText("解除绑定");
            sinaNickName.setText("微博：" + personalBean.getSina_nickname());
        } else {
            sinaNickName.setText("微博");
            changeBindSina.setText("立即绑定");
        }

        if (personalBean.getIs_qq() == 1) {
            qqNickName.setText("QQ：" + personalBean.getQq_nickname());
            changeBindQq.setText("解除绑定");
        } else {
            qqNickName.setText("QQ");
            changeBindQq.setText("立即绑定");
        }
    }

    @Override
    public void getPersonalInfoFail(String description) {
        // Only the loading dialog is cleared, so the labels keep whatever the previous load put
        // there.
        dismissLoadingDialog();
    }

    @Override
    public void bindPhoneSuccess(BaseGsonBean bindBean) {

    }

    @Override
    public void bindPhoneFail(String description) {
    }

    @Override
    public void validateSuccess() {

    }

    @Override
    public void validateFail() {
    }

    //验证码
    @Override
    public void validCodeSuccess(BaseGsonBean bindBean) {

    }

    @Override
    public void validCodeFail(String description) {
    }

    @Override
    public void onRequestSuccess(BaseGsonBean bindBean) {
        dismissLoadingDialog();
        this.bindBean = bindBean;
        // The loading dialog is already dismissed, so a tap made before the first info load simply
        // does nothing.
        if (personalBean == null) {
            return;
        }
        // clazz defaults to SafeBindActivity. Setting isArrowChanged to true means no screen is
        // started for cases 0 to 2.
        Intent intent = new Intent();
        Class clazz = SafeBindActivity.class;
        boolean isArrowChanged = false; //为false跳转
        switch (whereIn) {
            case 0://更改手机号
                // With errno 200 and a bound phone, ChangePhoneActivity gets the area code, number
                // and isMobile 2. With errno 200 and no phone, nothing opens, because
                // isArrowChanged is true and the method returns below. With any other errno,
                // SafeBindActivity opens with isMobile 1.
                if (bindBean.getErrno() == 200) { //绿箭头有效
                    clazz = ChangePhoneActivity.class;
                    if (!TextUtils.isEmpty(personalBean.getMobile())) {
                        intent.putExtra("area_code", personalBean.getArea_code());
                        intent.putExtra("phone_num", personalBean.getMobile());
                        intent.putExtra("isMobile", 2); //直接修改手机号
                    } else { //没绑定手机
                        isArrowChanged = true;
                    }
                } else { //绿箭头无效
                    intent.putExtra("isMobile", 1); //先验证
                    isArrowChanged = false;
                }
                break;
            case 1: //更改邮箱
                // If an email is bound, ChangeEmailActivity opens with that email whatever errno
                // is.
                if (!TextUtils.isEmpty(personalBean.getEmail())) { //绑定了邮箱
                    isArrowChanged = false;
                    clazz = ChangeEmailActivity.class;
                    if (TextUtils.isEmpty(personalBean.getEmail())) {
                        isArrowChanged = true;
                    } else {
                        intent.putExtra("email", personalBean.getEmail());
                    }
                } else {//没有绑定邮箱
                    // With no email and errno 200, ChangePhoneActivity opens with the phone, area
                    // code and isValidEmail 1, or nothing opens if there is no phone. Any other
                    // errno opens SafeBindActivity with isMobile 1.
                    if (bindBean.getErrno() == 200) { //绿箭头有效
                        clazz = ChangePhoneActivity.class;
                        if (!TextUtils.isEmpty(personalBean.getMobile())) {
                            //验证
                            intent.putExtra("phone_num", personalBean.getMobile());
                            intent.putExtra("area_code", personalBean.getArea_code());
                            intent.putExtra("isValidEmail", 1); //可绑定邮箱,进行验证
                        } else { //没绑定手机
                            isArrowChanged = true;
                        }

                    } else { //绿箭头无效
                        isArrowChanged = false;
                        clazz = SafeBindActivity.class;
                        intent.putExtra("isMobile", 1); //先验证
                    }
                }
                break;
            case 2: //更改密码
                // With errno 200, SetPwdActivity gets isChange equal to is_pwd, so 1 means change
                // and anything else means set. Otherwise SafeBindActivity opens with only whereIn.
                if (bindBean.getErrno() == 200) { //绿箭头有效
                    isArrowChanged = false;
                    clazz = SetPwdActivity.class;
                    intent.putExtra("isChange", personalBean.getIs_pwd());
                } else { //绿箭头无效
                    isArrowChanged = false;
                    clazz = SafeBindActivity.class;
                }
                break;
            case 3: //绑定微信
                // For a bound account, the dialog opens with mode 0 when errno is 200 and mode 1
                // otherwise, and its confirm button runs onClickRight. For an unbound account,
                // errno 200 starts the bind directly; any other errno shows mode 1.
                SafeThirdDialog dialog = new SafeThirdDialog(this, R.style.ScaleDialog);
                dialog.setDialogListener(this);
                if (personalBean.getIs_weixin() == 1) { //如果绑定了第三方
                    if (bindBean.getErrno() == 200) { //绿箭头有效
                        //弹出解除绑定对话框
                        dialog.setThirdData(0);
                    } else { //绿箭头无效
                        dialog.setThirdData(1);
                    }
                    dialog.show();
                    return;
                } else {
                    if (bindBean.getErrno() == 200) { //绿箭头有效,直接绑定
                        isArrowChanged = false;
                        // The bind starts only if the platform app package is installed; otherwise
                        // a toast is shown and nothing else happens.
                        boolean wxAppInstalled = AppPackage.isAppInstalled(this, "com.tencent.mm");
                        if (wxAppInstalled) {
                            if (login != null) {
                                login.releaseResource();
                            }
                            // Set before toBind hands control to the other app, so the resume on
                            // return does not reload info in the middle of the bind.
                            isThirdBack = true;
                            showLoadingDialog();
                            // The bind result comes back to this activity through goBindThird or
                            // goBindThirdFail.
                            login = LoginFactory.createLogin(this, LoginPlatform.WEIXIN, true);
                            login.toBind(this);
                            return;
                        } else {
                            ToastUtils.showShort(R.string.toast_wx_not_installed);
                            return;
                        }
                    } else { //绿箭头无效
                        dialog.setThirdData(1);
                        dialog.show();
                        return;
                    }
                }
            // Every path in case 3 returns, so control never falls through into this case. The
            // same holds for cases 4 and 5.
            case 4: //绑定微博
                SafeThirdDialog dialog2 = new SafeThirdDialog(this, R.style.ScaleDialog);
                dialog2.setDialogListener(this);
                if (personalBean.getIs_sina() == 1) { //如果绑定了第三方
                    if (bindBean.getErrno() == 200) { //绿箭头有效
                        //弹出解除绑定对话框
                        dialog2.setThirdData(0);
                    } else { //绿箭头无效
                        dialog2.setThirdData(1);
                    }
                    dialog2.show();
                    return;
                } else {
                    if (bindBean.getErrno() == 200) { //绿箭头有效,直接绑定
                        isArrowChanged = false;
                        boolean weiboAppInstalled = AppPackage.isAppInstalled(this, "com.sina.weibo");
                        if (weiboAppInstalled) {
                            if (login != null) {
                                login.releaseResource();
                            }
                            isThirdBack = true;
                            showLoadingDialog();
                            login = LoginFactory.createLogin(this, LoginPlatform.WEIBO, true);
                            login.toBind(this);
                            return;
                        } else {
                            ToastUtils.showShort(R.string.toast_wb_not_installed);
                            return;
                        }
                    } else { //绿箭头无效
                        dialog2.setThirdData(1);
                        dialog2.show();
                        return;
                    }
                }
            // Same flow as WeChat and Weibo, using the QQ package and LoginPlatform.QQ.
            case 5: //绑定QQ
                SafeThirdDialog dialog3 = new SafeThirdDialog(this, R.style.ScaleDialog);
                dialog3.setDialogListener(this);
                if (personalBean.getIs_qq() == 1) { //如果绑定了第三方
                    if (bindBean.getErrno() == 200) { //绿箭头有效
                        //弹出解除绑定对话框
                        dialog3.setThirdData(0);
                    } else { //绿箭头无效
                        dialog3.setThirdData(1);
                    }
                    dialog3.show();
                    return;
                } else {
                    if (bindBean.getErrno() == 200) { //绿箭头有效,直接绑定
                        isArrowChanged = false;
                        boolean qqAppInstalled = AppPackage.isAppInstalled(this, "com.tencent.mobileqq");
                        if (qqAppInstalled) {
                            if (login != null) {
                                login.releaseResource();
                            }
                            showLoadingDialog();
                            isThirdBack = true;
                            login = LoginFactory.createLogin(this, LoginPlatform.QQ, true);
                            login.toBind(this);
                            return;
                        } else {
                            ToastUtils.showShort(R.string.toast_qq_not_installed);
                            return;
                        }
                    } else { //绿箭头无效
                        dialog3.setThirdData(1);
                        dialog3.show();
                        return;
                    }
                }
        }

        //0 更改手机号, 1 更改邮箱, 2 更改密码

        if (isArrowChanged) {
            return;
        }
        if (whereIn == 0 || whereIn == 1 || whereIn == 2) {
            intent.setClass(this, clazz);
            // whereIn travels with every started screen, so the target knows which flow it serves.
            intent.putExtra("whereIn", whereIn);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestError(String description) {
        // Only clears loading, so a failed check leaves the tap with no visible result.
        dismissLoadingDialog();
    }


    @Override
    public void getPersonalBindInfoSuccess(PersonalBindPhone bindPhone) {
        // A null tip_info means the bind went through: a toast is shown and the info reload then
        // refreshes the labels and dismisses loading. Otherwise a confirm dialog shows the
        // returned tip data.
        if (bindPhone.getTip_info() == null) {
            ToastUtils.showCenterError("绑定成功");
            presenter.personalUserInfo();
        } else {
            dismissLoadingDialog();
            SafeBindSureDialog sureDialog = new SafeBindSureDialog(this, R.style.ScaleDialog);
            sureDialog.setDialogListener(new SingleDialog.SingleDialogListener() {
                @Override
                public void onClickLeft() {

                }

                // The confirm button resends the bind with the credentials stored by goBindThird,
                // passing 0 as the last argument where goBindThird passed 1. The platform numbers
                // are 1 for WeChat (whereIn 3), 2 for QQ (whereIn 5) and 3 for Weibo (whereIn 4).
                @Override
                public void onClickRight() {
                    //微信
                    if (whereIn == 3) {

                        // The stored credentials are set earlier in this same flow by goBindThird,
                        // which is why they are available here.
                        presenter.bindThird(1, wxTokenEntity.getUnionid(), wxTokenEntity.getOpenid(), 0L, wxTokenEntity.getAccess_token(), 0);
                    } else if (whereIn == 5) {
                        //qq
                        presenter.bindThird(2, "", qqLoginInfo.getOpenid(), 0L, qqLoginInfo.getAccess_token(), 0);
                    } else if (whereIn == 4) {
                        //微博
                        presenter.bindThird(3, "", "", Long.parseLong(wbInfo.getUid()), wbInfo.getAccess_token(), 0);
                    }
                }

            });

            sureDialog.setPersonalData(bindPhone, whereIn);
            sureDialog.show();

        }
    }

    @Override
    public void getPersonalBindInfoFail(String description) {
        // Shows the presenter's description as the error text.
        dismissLoadingDialog();
        ToastUtils.showCenterError(description);
    }

    /**
     * 解绑第三方成功
     */
    @Override
    public void unBindThirdSuccess(BaseGsonBean bindBean) {
        // On errno 200 the info reload flips the row back to unbound. On any other errno the
        // server's message is shown and the labels stay as they are.
        dismissLoadingDialog();
        if (bindBean.getErrno() == 200) {
            presenter.personalUserInfo();
            ToastUtils.showCenterError("解绑成功");

        } else {
            ToastUtils.showCenterError(bindBean.getMsg());

        }
    }

    @Override
    public void unBindThirdFail(String description) {
        dismissLoadingDialog();
        ToastUtils.showCenterError(description);
    }


    //解绑
    @Override
    public void onClickRight() {
        if (whereIn == 3) {//微信
            if (personalBean.getIs_weixin() == 1) { //如果绑定了第三方
                if (bindBean.getErrno() == 200) { //绿箭头有效
                    //直接解绑第三方
                    showLoadingDialog();
                    presenter.unBindThird(1);
                } else { //绿箭头无效
                    Intent intent = new Intent(this, SafeBindActivity.class);
                    intent.putExtra("whereIn", whereIn);
                    startActivity(intent);
                }
            } else if (bindBean.getErrno() != 200) { //绿箭头无效
                Intent intent = new Intent(this, SafeBindActivity.class);
                intent.putExtra("whereIn", whereIn);
                startActivity(intent);
            }
        } else if (whereIn == 4) { //微博
            if (personalBean.getIs_sina() == 1) { //如果绑定了第三方
                if (bindBean.getErrno() == 200) { //绿箭头有效
                    //直接解绑第三方
                    showLoadingDialog();
                    presenter.unBindThird(3);
                } else { //绿箭头无效
                    Intent intent = new Intent(this, SafeBindActivity.class);
                    intent.putExtra("whereIn", whereIn);
                    startActivity(intent);
                }
            } else if (bindBean.getErrno() != 200) { //绿箭头无效
                Intent intent = new Intent(this, SafeBindActivity.class);
                intent.putExtra("whereIn", whereIn);
                startActivity(intent);
            }
        } else if (whereIn == 5) { //qq
            if (personalBean.getIs_qq() == 1) { //如果绑定了第三方
                if (bindBean.getErrno() == 200) { //绿箭头有效
                    //直接解绑第三方
                    showLoadingDialog();
                    presenter.unBindThird(2);
                } else { //绿箭头无效
                    Intent intent = new Intent(this, SafeBindActivity.class);
                    intent.putExtra("whereIn", whereIn);
                    startActivity(intent);
                }
            } else if (bindBean.getErrno() != 200) { //绿箭头无效
                Intent intent = new Intent(this, SafeBindActivity.class);
                intent.putExtra("whereIn", whereIn);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClickLeft() {

    }

    /**
     * 第三方开始绑定
     */
    @Override
    public void goBindThird(String userStr) {
        Gson gson = App.getGson();
        if (whereIn == 3) {//微信
            wxTokenEntity = gson.fromJson(userStr, WXTokenEntity.class);
            presenter.bindThird(1, wxTokenEntity.getUnionid(), wxTokenEntity.getOpenid(), 0L, wxTokenEntity.getAccess_token(), 1);
        } else if (whereIn == 5) { //qq
            qqLoginInfo = gson.fromJson(userStr, QQLoginInfo.class);
            presenter.bindThird(2, "", qqLoginInfo.getOpenid(), 0L, qqLoginInfo.getAccess_token(), 1);
        } else if (whereIn == 4) {
            wbInfo = gson.fromJson(userStr, WBInfo.class);
            presenter.bindThird(3, "", "", Long.parseLong(wbInfo.getUid()), wbInfo.getAccess_token(), 1);
        }
    }


    @Override
    public void goBindThirdFail(String description) {
        // The helper's description is ignored, and a fixed network error toast is shown instead.
        dismissLoadingDialog();
        ToastUtils.showCenterError("网络异常，请稍后再试");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SDK resources of the last login helper.
        if (login != null) {
            login.releaseResource();
        }
    }
}
