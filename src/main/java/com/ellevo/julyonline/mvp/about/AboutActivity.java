/*
 * Builds the About screen and routes taps on its five grid rows. initView sets up the toolbar and
 * the version label, and initListener registers this activity as the click listener of every row.
 * onMineGridClick then tells the rows apart by view id. The two chat-account rows share one
 * dialog, the website and agreement rows open other screens, and the rating row hands off to an
 * app-store intent, with a toast when no store can take it.
 */
package com.ellevo.julyonline.mvp.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.AboutWXDialog;
import com.ellevo.julyonline.common.view.minegrid.MineGridView;
import com.ellevo.julyonline.common.view.minegrid.OnMindGridClickListener;
import com.ellevo.julyonline.mvp.wbActivity.UserAgreementActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

/**
 * About: version, the WeChat account and QQ feedback group (AboutWXDialog), the website, rating
 * in the app store and the user agreement.
 */
public class AboutActivity extends BaseActivity implements OnMindGridClickListener {
    public static final String WEBSITE = "https://www.learnhub.example";
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.about_wx)
    MineGridView aboutWx;
    @BindView(R.id.about_qq)
    MineGridView aboutQq;
    @BindView(R.id.about_website)
    MineGridView aboutWebsite;
    @BindView(R.id.about_praise)
    MineGridView aboutPraise;
    @BindView(R.id.about_policy)
    MineGridView aboutPolicy;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        // getSupportActionBar() only returns the bar because setSupportActionBar ran on the line
        // above; the back arrow it shows is handled by the navigation listener below, which just
        // finishes.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Prefixes "V" to the package version name, so a version name x.y shows as "Vx.y".
        versionName.setText("V" + AppPackage.getVersionName(this));
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // All five rows report to the same onMineGridClick, which switches on the view id, so a
        // new row needs both a registration here and a case there.
        aboutWx.setOnMindGridClickListener(this);
        aboutQq.setOnMindGridClickListener(this);
        aboutWebsite.setOnMindGridClickListener(this);
        aboutPraise.setOnMindGridClickListener(this);
        aboutPolicy.setOnMindGridClickListener(this);
    }

    @Override
    public void onMineGridClick(View view) {
        switch (view.getId()) {
            // The two ids fall through to one dialog; the flag given to isWxView is true only for
            // the about_wx row, so the same dialog class serves both rows.
            case R.id.about_wx:
            case R.id.about_qq:
                AboutWXDialog dialog = new AboutWXDialog(this, R.style.ScaleDialog);
                dialog.isWxView(view.getId() == R.id.about_wx);
                dialog.show();
                break;
            case R.id.about_website:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", WEBSITE));
                break;
            case R.id.about_praise:
                // When no installed app handles market: URIs, startActivity throws
                // ActivityNotFoundException; the catch turns that into a toast instead of a crash.
                try {
                    // Uses this build's own package name, so the store opens the page of this app.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort(R.string.toast_no_market);
                }
                break;
            case R.id.about_policy:
                UserAgreementActivity.show(this);
                break;
        }
    }

    @Override
    public String getPVKey() {
        // The page-view key and the event id are both the simple class name, "AboutActivity".
        return getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }
}
