/*
 * Confirmation dialog shown when the login method being bound is already tied to another account.
 * setPersonalData writes a hint naming the method. It then fills in a masked phone number, a
 * masked email and the QQ, Weibo and WeChat nicknames from the response's tip info, hiding each
 * row whose value is empty. The constructor inflates and binds the layout itself and centers the
 * window. The sure button dismisses the dialog and then calls the listener's onClickRight, while
 * cancel only dismisses.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.PersonalBindPhone;

public class SafeBindSureDialog extends Dialog {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.view_email)
    View viewEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.view_wechat)
    View viewWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_sina)
    TextView tvSina;
    @BindView(R.id.view_sina)
    View viewSina;
    @BindView(R.id.ll_sina)
    LinearLayout llSina;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.view_qq)
    View viewQq;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.bind_type_hint)
    TextView bindTypeHint;
    /**
     * Only onClickRight of this listener is used, and only from the sure button.
     */
    private SingleDialog.SingleDialogListener dialogListener;

    public void setDialogListener(SingleDialog.SingleDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public SafeBindSureDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        // Inflated without a parent and bound before setContentView, so the bound fields are ready
        // as soon as the constructor returns.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bind_sure, null);
        ButterKnife.bind(this, rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Zero decor padding removes the window's default inset around the layout. Touches outside
        // the dialog do not close it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        window.setAttributes(layoutParams);
        onWindowAttributesChanged(layoutParams);
    }

    /**
     * type selects the method named in the hint: 1 email, 3 WeChat, 4 Weibo, 5 QQ. Any other
     * value, such as 0 or 2, falls back to phone number.
     */
    public void setPersonalData(PersonalBindPhone response, int type) {
        String typeString = "手机号";
        if (type == 1) {
            typeString = "邮箱";
        } else if (type == 3) {
            typeString = "微信";
        } else if (type == 4) {
            typeString = "微博";
        } else if (type == 5) {
            typeString = "QQ";
        }
        bindTypeHint.setText("该" + typeString + "已绑定到以下账号，继续绑定将解除以下绑定状态");
        // With no tip info only the hint changes, and all five rows keep their layout visibility.
        if (response.getTip_info() != null) {
            String email = response.getTip_info().getEmail();
            String nickname_qq = response.getTip_info().getQq_nickname();
            String nickname_sina = response.getTip_info().getSina_nickname();
            String wechat_nickname = response.getTip_info().getWechat_nickname();
            String phone = response.getTip_info().getMobile();
//手机号
            if (!TextUtils.isEmpty(phone)) {
                // Keeps the first three and last four characters around four stars, so 13812345678
                // shows as 138****5678.
                String startPhone = phone.substring(0, 3);
                String endPhone = phone.substring(phone.length() - 4, phone.length());
                String areaCode = "";
                if (!TextUtils.isEmpty(response.getTip_info().getArea_code())) {
                    // A missing area code or "0" shows as +86. A code containing "00" has each
                    // "00" replaced by "+", so 0044 shows +44. Anything else, such as 852, is
                    // shown as given.
                    if (response.getTip_info().getArea_code().equals("0")) {
                        areaCode = "+86";
                    } else if (response.getTip_info().getArea_code().contains("00")) {
                        areaCode = response.getTip_info().getArea_code().replace("00", "+");
                    } else {
                        areaCode = response.getTip_info().getArea_code();
                    }
                } else {
                    areaCode = "+86";
                }
                tvPhone.setText(areaCode + " " + startPhone + "****" + endPhone);
            } else {
                // Rows are only ever hidden here, never shown again, so reusing one dialog for a
                // second response keeps earlier hidden rows hidden.
                llPhone.setVisibility(View.GONE);
            }
//邮箱
            if (!TextUtils.isEmpty(email)) {
                // Keeps the first two characters, then four stars, then everything from the @ to
                // the end. Without an @, only the first two characters and the stars remain.
                String startEmail = email.substring(0, 2);
                String endEmail = "";
                if (email.contains("@")) {
                    int endIndex = email.indexOf("@");
                    endEmail = email.substring(endIndex, email.length());
                }
                tvEmail.setText(startEmail + "****" + endEmail);
            } else {
                llEmail.setVisibility(View.GONE);
            }
//qq
            if (!TextUtils.isEmpty(nickname_qq)) {
                tvQq.setText(nickname_qq);
            } else {
                llQq.setVisibility(View.GONE);
            }
//weibo
            if (!TextUtils.isEmpty(nickname_sina)) {
                tvSina.setText(nickname_sina);
            } else {
                llSina.setVisibility(View.GONE);
            }
//wechat
            if (!TextUtils.isEmpty(wechat_nickname)) {
                tvWechat.setText(wechat_nickname);
            } else {
                llWechat.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure:
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                this.dismiss();
                if (dialogListener != null) {
                    dialogListener.onClickRight();
                }
                break;
        }
    }
}
