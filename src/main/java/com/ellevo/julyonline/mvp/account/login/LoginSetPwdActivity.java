/*
 * Lets a user set an account password and then logs them in. initView copies intent extras into
 * fields. The confirm button checks the password and calls one presenter request, picked by
 * whereIn and isAuth. The presenter then calls back into the AccountContract.View methods here.
 * setPwdSuccess moves on to presenter.login. onAccountLoginSuccess saves the login type and user
 * info, announces the login, and then either closes the screen or joins a live room through
 * handleLive. When whereIn is 4 and no password was set, onDestroy falls back to a third-party
 * bind login.
 */
package com.ellevo.julyonline.mvp.account.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.config.LastLoginType;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.Crypto;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.LoadingDialog;
import com.ellevo.julyonline.mvp.userule.UserRuleActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

public class LoginSetPwdActivity extends BaseActivity implements AccountContract.View{
    @BindView(R.id.toolbar)
    BaseToolBar toolBar;
    @BindView(R.id.et_set_pwd)
    EditText etSetPwd;
    @BindView(R.id.iv_see_password)
    ImageView ivSeePassword;
    @BindView(R.id.login_set_sure)
    TextView loginSetSure;
    @BindView(R.id.rule_check)
    CheckBox ruleCheck;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.set_pwd_jump)
    TextView setPwdJump;
    @BindView(R.id.pwd_rule)
    TextView pwdRule;
    private boolean isVisual = false;//默认密码不可见
    private String phone_num;
    private String area_code;
    private String phone_code;
    private boolean isForgetPhone;
    /**
     * Read from the intent and -1 when absent. Values 1, 2 and 4 choose different branches in
     * initView, the confirm click, setPwdSuccess, onAccountLoginSuccess and onDestroy.
     */
    private int whereIn;
    private String password;
    private AccountPresenter presenter;
    private LoadingDialog loadingDialog;
    private boolean isForget;
    /**
     * Values 0 to 3 map to LOCAL, WEIXIN, QQ and WEIBO in onAccountLoginSuccess. Any other value
     * leaves the stored login type unchanged.
     */
    private int loginType;//当前登录方式
    private int uid;//第三方登录成功用户id
    private String token;//第三方登录用token值
    private LivingDetailBean fromLive;//存储从直播进入登录界面
    private boolean quickLoginRegister;//快速登录跳转进来
    /**
     * Set to true in setPwdSuccess for whereIn 4. onDestroy reads it to skip the thirdBindLogin
     * fallback.
     */
    private boolean isThirdSet = false;//第三方登录方式的设置密码
    /**
     * A value of 1, together with whereIn 2, sends the confirm click to setAuthPhonePwd instead of
     * setPassword.
     */
    private int isAuth;//是否是实名认证通过后的登录界面


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_set_password;
    }


    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return this.getClass().getSimpleName();
    }


    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The toolbar back arrow only closes this screen and sends no request.
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etSetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the trimmed length, so "abc12 " counts as 5 and keeps the button disabled.
                // The 16-character limit is checked only on click.
                if (etSetPwd.getText().toString().trim().length() >= 6) {
                    loginSetSure.setEnabled(true);
                    loginSetSure.setBackground(getResources().getDrawable(R.drawable.shape_com));

                } else {
                    loginSetSure.setEnabled(false);
                    loginSetSure.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
                }
            }
        });
        ruleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When checked, the confirm button is enabled again only if the trimmed password
                // already has at least 6 characters. When unchecked, both confirm and skip are
                // disabled.
                if (b) {
                    loginSetSure.setClickable(true);
                    loginSetSure.setEnabled(etSetPwd.getText().toString().trim().length() >= 6);
                    setPwdJump.setEnabled(true);

                } else {
                    loginSetSure.setClickable(false);
                    loginSetSure.setEnabled(false);
                    setPwdJump.setEnabled(false);


                }
                // The warning toast appears only when the box is unchecked, never on checking.
                if (!b) {
                    ToastUtils.showLong(R.string.toast_register_warning_notagree);
                }
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        presenter = new AccountPresenter(this, this);

        loadingDialog = new LoadingDialog(this, R.style.submit_loading);
        phone_num = getIntent().getStringExtra("phone_num");
        area_code = getIntent().getStringExtra("area_code");
        phone_code = getIntent().getStringExtra("phone_code");
        isForgetPhone = getIntent().getBooleanExtra("isForgetPhone", false);
        whereIn = getIntent().getIntExtra("whereIn", -1);
        loginType = getIntent().getIntExtra("loginType", 0);
        uid = getIntent().getIntExtra("uid", 0);
        token = getIntent().getStringExtra("token");
        fromLive = (LivingDetailBean) getIntent().getSerializableExtra("fromLive");
        quickLoginRegister = getIntent().getBooleanExtra("quickLoginRegister", false);
        // Any nonzero int makes isForget true. setPassword later receives its negation.
        isForget = getIntent().getIntExtra("isForget", 0) == 0 ? false : true;
        isAuth=getIntent().getIntExtra("isAuth",0);
        // When whereIn is 2, the skip link and the whole rule row, including the checkbox, are
        // hidden.
        if (whereIn == 2) {
            setPwdJump.setVisibility(View.GONE);//忘记密码没有跳过与好友的项
            llRule.setVisibility(View.GONE);
        } else {
            setPwdJump.setVisibility(View.VISIBLE);
            llRule.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_see_password, R.id.login_set_sure, R.id.rule, R.id.set_pwd_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_see_password:
                if (isVisual) {
                    ivSeePassword.setImageResource(R.drawable.login_seeno_pwd);
                    etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    isVisual = false;
                } else {
                    ivSeePassword.setImageResource(R.drawable.login_see_pwd);
                    etSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    isVisual = true;
                }
                // Moves the cursor to the end after the transformation changes, using the trimmed
                // length.
                etSetPwd.setSelection(etSetPwd.getText().toString().trim().length());
                break;
            case R.id.rule://user_rule

                startActivity(new Intent(this, UserRuleActivity.class));
                break;
            case R.id.login_set_sure:

                // A non-empty password must be 6 to 16 characters and pass isLetterDigit. For
                // example, "abc123" passes, while "abcdef" (no digit) and "abc_123" (underscore)
                // fail. On failure the rule hint turns red and no request is sent.
                password = etSetPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    if (password.length() < 6 || password.length() > 16 || !isLetterDigit(password)) {
                        pwdRule.setTextColor(Color.parseColor("#FF3A3A"));
                        return;
                    } else {
                        pwdRule.setTextColor(Color.parseColor("#999999"));
                    }
                }

                // The dialog stays up until onRequestError, onAccountLoginSuccess or the error
                // branch of setPwdSuccess dismisses it.
                loadingDialog.show();
                // whereIn 2 sets or resets the password for a phone number, whereIn 4 sets a
                // password for the third-party uid, and every other value registers a new account.
                if (whereIn == 2) {
                    if (isAuth==1){
                        presenter.setAuthPhonePwd(phone_num,password,password,area_code);
                    }else {
                        presenter.setPassword(phone_num,password,password,area_code,isForget ? false : true);
                    }

                } else if (whereIn == 4) {
                    presenter.thirdSetPwd(uid, password, area_code);
                } else {
                    presenter.registerNewAccount(phone_num,password,area_code);
                }

                break;
            case R.id.set_pwd_jump:
                // Skipping calls powerSuccessLogin with only the phone number and area code, so no
                // password is sent.
                loadingDialog.show();
                presenter.powerSuccessLogin(phone_num, area_code);
                break;
            default:
                break;
        }
    }

    /**
     * The loop records whether at least one digit and at least one letter appear. The regex then
     * limits every character to ASCII letters and digits. For example, "a1" returns true and "12"
     * returns false. An empty string returns false because both flags stay false.
     */
    public static boolean isLetterDigit(String str) {

        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }

        String regex = "^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }

    @Override
    public void newUserToSet() {

    }

    @Override
    public void onRequestError(String error) {
        // The null and showing checks allow this callback to arrive before initView or after the
        // dialog has closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showShort(error);
    }

    @Override
    public void onAccountLoginSuccess(UserInfoEntity entity) {
        loadingDialog.dismiss();
        // Wraps the entity with errno 0 and "ok" so the saved JSON has the same BaseGsonBean shape
        // that MyTokenKeeper.getUserInfoBean reads back.
        BaseGsonBean<UserInfoEntity> userInfoBean = new BaseGsonBean<UserInfoEntity>(0, "ok", entity);
        if (loginType == 0) {
            MyTokenKeeper.setLoginType(LastLoginType.LOCAL);
        } else if (loginType == 1) {
            MyTokenKeeper.setLoginType(LastLoginType.WEIXIN);
        } else if (loginType == 2) {
            MyTokenKeeper.setLoginType(LastLoginType.QQ);
        } else if (loginType == 3) {
            MyTokenKeeper.setLoginType(LastLoginType.WEIBO);
        }
        MyTokenKeeper.refreshUserInfoBean(App.getGson().toJson(userInfoBean));
        ToastUtils.showShort(R.string.toast_login_success);
        LoginObservable.getInstances().notifyUserLogin();

        // Event 22 is posted and the screen closes, and this path skips the live-room branch even
        // when fromLive is set.
        if (quickLoginRegister || whereIn == 1) {
            //直接从快速登录过来的通知快速登录关闭
            EventBus.getDefault().post(new Event<>(22));
            finish();
            return;
        }


        // fromLive is set only when the intent carried a "fromLive" extra. In that case login
        // continues into the live room.
        if (fromLive != null) {
            handleLive();
        } else {
            finish();
        }
    }

    @Override
    public void checkPhoneFail() {


    }

    @Override
    public void checkPhoneSuccess(BaseGsonBean entity) {
    }

    @Override
    public void getValidateSuccess(BaseGsonBean entity) {

    }

    @Override
    public void codeToRegister() {

    }

    @Override
    public void setPwdSuccess(final BaseGsonBean entity) {//点击设置密码的网络请求


        // Both errno 0 and errno 200 count as success. Any other code shows the server message and
        // dismisses the dialog.
        if (entity.getErrno() != 0 && entity.getErrno() != 200) {
            ToastUtils.showShort(entity.getMsg());
            loadingDialog.dismiss();
        } else {
            // For whereIn 4, the login request uses the MD5 of the new password. Setting
            // isThirdSet here stops onDestroy from running the fallback bind login.
            if (whereIn == 4) {
                isThirdSet = true;
                password = Crypto.getMd5(password);//第三方登录设置密码时  使用md5对新密码进行加密
            }
            //do not close dialog
            presenter.login(phone_num, password);

        }

    }

    @Override
    public void isBindSuccess(BaseGsonBean entity) {

    }

    @Override
    public void thirdBindSuccess(ResThirdBindPhone entity) {

    }

    @Override
    public void thirdBindFail(String msg) {
    }

    @Override
    public void toRequestPermission() {
        // Request code 1009 is the same value that onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_PHONE_STATE},1009);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==1009){
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_PHONE_STATE)){
            }
        }
    }



    private void handleLive() {
        if (fromLive == null) {
            finish();
        }
        // The viewer name is the stored user's uid as text, or a fixed fallback name when no user
        // info is stored.
        String userName = MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null && MyTokenKeeper.getUserInfoBean().getData() != null ? MyTokenKeeper.getUserInfoBean().getData().getUid()+"" :
                "无名氏";
        LoginInfo info = new LoginInfo();
        info.setRoomId(fromLive.getRoom_id());
        info.setUserId(fromLive.getLive_user_id());
        info.setViewerName(userName);
        // The listener is registered before startLogin so that its callbacks receive the result of
        // that login.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // Posts Event 100, closes this screen, and opens PcLivePlayActivity with fromLive
                // passed under "data".
                EventBus.getDefault().post(new Event<>(100));
                Intent intent = new Intent(LoginSetPwdActivity.this, PcLivePlayActivity.class);
                intent.putExtra("data", fromLive);

                finish();
                LoginSetPwdActivity.this.startActivity(intent);
            }

            @Override
            public void onException(final DWLiveException e) {
                // The toast is posted through runOnUiThread, so it runs on the main thread
                // whatever thread this callback uses. The exception is also reported to Bugly.
                LoginSetPwdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CrashReport.postCatchedException(e);
                        ToastUtils.showShort("~初始化直播间信息失败~");

                    }
                });
            }
        }, info);
        DWLive.getInstance().startLogin();
    }

    @Override
    protected void onDestroy() {

        // If the user leaves the third-party flow without setting a password, the screen still
        // logs in with the third-party token and uid.
        if (whereIn == 4 && !isThirdSet) {
            presenter.thirdBindLogin(token, uid);
        }
        super.onDestroy();
        // Registers the destroyed activity with LeakCanary's watcher only when LeakCanary is
        // enabled.
        if (AppHelper.isLeakCanary()){
            App.getRefWather(this).watch(this);
        }
    }
}
