/*
 * Opens with the agreement text fetched by UserRulePresenter, which reports back through
 * onRequestSuccess or onRequestError, and shows the agree bar only while the stored flag is not 1.
 * The close button leaves without storing anything, so the bar appears again next time.
 */
package com.ellevo.julyonline.mvp.wbActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.userule.UserRuleContract;
import com.ellevo.julyonline.mvp.userule.UserRulePresenter;

/**
 * User agreement and privacy policy text (from /app/algorithm/agr); "agree" stores the same flag
 * as AgreementPolicyDialog and closes the screen.
 */
public class UserAgreementActivity extends BaseActivity implements UserRuleContract.View {
    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.agree_policy)
    TextView agreenPolicy;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    /**
     * Starting an activity from a context that is not an Activity, such as an application context,
     * needs FLAG_ACTIVITY_NEW_TASK; when started from an Activity, the screen joins that
     * activity's task.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The flag is stored as an int with 0 as the default, so a fresh install reads 0 and shows
        // the bar; only 1, written by the agree button, hides it.
        boolean agreed = (int) SPUtils.get("comeJuly", "isAgreePolicy", 0) == 1;
        llAgree.setVisibility(agreed ? View.GONE : View.VISIBLE);
        new UserRulePresenter(this, this).getUserRule();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put("comeJuly", "isAgreePolicy", 1);
                finish();
            }
        });
    }

    @Override
    public void onRequestSuccess(String rule) {
        // Html.fromHtml turns the returned markup into styled text, and a null rule shows as
        // empty.
        agreenPolicy.setText(rule == null ? "" : Html.fromHtml(rule));
    }

    @Override
    public void onRequestError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public String getPVKey() {
        // Both keys are the class's simple name, "UserAgreementActivity".
        return getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }
}
