/*
 * Hosts the four main tabs in a CustomViewPager driven by IconTabPageIndicator, starting on the
 * tab named by the "position" extra. On creation it asks MainPresenter for an update check, the
 * home popup and the float gift, and binds the push token when signed in. Results come back
 * through MainContract.View callbacks that show a dialog or set a float's visibility. Push targets
 * arrive as sticky EventBus events, and getPushIntent turns them into an Intent. The new-user gift
 * float is shown from the popup data and hidden by event code 22 or by UserNewView's callback.
 */
package com.ellevo.julyonline.mvp.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ApkUpdateEntity;
import com.ellevo.julyonline.api.retrofit.bean.DenierFloatGift;
import com.ellevo.julyonline.api.retrofit.bean.HomePopupData;
import com.ellevo.julyonline.api.retrofit.bean.UserGiftBean;
import com.ellevo.julyonline.cclive.PcLivePlayActivity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.dialog.DialogUtils;
import com.ellevo.julyonline.common.view.dialog.AdvertDialog;
import com.ellevo.julyonline.common.view.opensource.icontab.IconPagerAdapter;
import com.ellevo.julyonline.common.view.opensource.icontab.IconTabPageIndicator;
import com.ellevo.julyonline.common.view.viewpager.CustomViewPager;
import com.ellevo.julyonline.mvp.commentpage.CommentPageActivity;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.main.fragment.UserNewView;
import com.ellevo.julyonline.mvp.main.fragment.elective.ElectiveFragment;
import com.ellevo.julyonline.mvp.main.fragment.erercise.ExerciseFragment;
import com.ellevo.julyonline.mvp.main.fragment.mine.MineFragment;
import com.ellevo.julyonline.mvp.main.fragment.study.StudyFragment;
import com.ellevo.julyonline.mvp.main.fragment.study.learning.LearningFragment;
import com.ellevo.julyonline.mvp.queslookforlist.SharedPreferencesHelper;
import com.ellevo.julyonline.mvp.sixin.SiXingActivity;
import com.ellevo.julyonline.mvp.sixin.WebLinkActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;
import com.ellevo.julyonline.mvp.zanpage.ZanPageActivity;
import com.ellevo.julyonline.push.PushDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.BindView;

/**
 * The main screen: hosts the course store, study, exercise and mine tabs, opens the page a push
 * message names, and runs the start-up jobs of MainPresenter (update check, home popup, new-user
 * gift, float gift, push-token binding).
 */
public class MainActivity extends BaseActivity implements MainContract.View, LearningFragment.OnAddCourseClickListener {
    private static final String TAG = "MainActivity";
    /**
     * The event code onPushEvent accepts; events with any other code are ignored there.
     */
    public static final int PUSH_EVENT_CODE = 34;

    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.indicator)
    IconTabPageIndicator tabPageIndicator;
    @BindView(R.id.new_gift_float)
    ImageView newGiftFloat;
    @BindView(R.id.ll_denier)
    LinearLayout llDenier;

    private MainPresenter presenter;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new MainPresenter(this, this);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // With four pages, keeping three off screen on each side means no tab's page is torn down
        // while switching.
        viewPager.setOffscreenPageLimit(3);
        // The starting tab comes from the launching intent's "position" extra, or 0 (the course
        // store) when it is absent.
        tabPageIndicator.setViewPager(viewPager, getIntent().getIntExtra("position", 0));

        presenter.checkForUpdate();
        presenter.getHomePopupData();
        presenter.denierGiftFloat();
        if (MyTokenKeeper.isLogin()) {
            // The device type is 2 when the maker reports "oppo" in any letter case and 1
            // otherwise, and it is sent with the saved push token.
            int deviceType = "oppo".equalsIgnoreCase(Build.MANUFACTURER) ? 2 : 1;
            presenter.bindPushToken(SharedPreferencesHelper.getInstance().getPushToken(), deviceType);
        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        newGiftFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the gift float asks for the new-user gifts, which arrive in
                // onRequestUsergiftsSuccess.
                presenter.getUserNew();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent. The tab changes only when the
        // intent carries "position", so other relaunches keep the current tab.
        setIntent(intent);
        if (intent.hasExtra("position")) {
            tabPageIndicator.setCurrentItem(intent.getIntExtra("position", 0));
        }
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    /**
     * Code 22: the new-user gifts were received.
     */
    @Override
    protected void handleEvent(Event event) {
        if (event.getCode() == 22) {
            newGiftFloat.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    /**
     * The learning page's "add course" leads to the course store.
     */
    @Override
    public void onAddCourseClick() {
        tabPageIndicator.setCurrentItem(0);
    }

    /**
     * A push message's target, posted sticky by the push landing page, so it also arrives when
     * this screen registers after the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushEvent(Event event) {
        if (event.getCode() != PUSH_EVENT_CODE) {
            return;
        }
        // The sticky event is removed before it is handled, so the page opens once and is not
        // delivered again when the screen re-registers.
        EventBus.getDefault().removeStickyEvent(event);
        // The payload is read as a PushDataBean; a null payload, type or value opens nothing.
        PushDataBean data = (PushDataBean) event.getT();
        Intent intent = getPushIntent(data == null ? null : data.getAfter_type(), data == null ? null : data.getValue());
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The page a push type opens, as UmPushService maps it; "main" and unknown types stay here.
     */
    private Intent getPushIntent(String type, String value) {
        if (TextUtils.isEmpty(type) || value == null) {
            return null;
        }
        Intent intent = new Intent();
        // Reply, course and message values must parse as integers. For example, "go_course" with
        // "128" opens the course detail with course_id 128, while "12a" makes parseInt throw and
        // the push opens nothing.
        try {
            if (type.equals("go_url")) {
                // URLs, thumb-up ids and live room ids are passed on as text.
                intent.setClass(this, WebLinkActivity.class);
                intent.putExtra("url", value);
            } else if (type.equals("go_reply")) {
                intent.setClass(this, CommentPageActivity.class);
                intent.putExtra("comment_id", Integer.parseInt(value));
            } else if (type.equals("go_thumbup")) {
                intent.setClass(this, ZanPageActivity.class);
                intent.putExtra("thumbup_id", value);
            } else if (type.equals("go_course")) {
                intent.setClass(this, CourseDetailV33Activity.class);
                intent.putExtra("course_id", Integer.parseInt(value));
            } else if (type.equals("go_messsage")) {
                intent.setClass(this, SiXingActivity.class);
                intent.putExtra("message_id", Integer.parseInt(value));
            } else if (type.equals("go_live")) {
                intent.setClass(this, PcLivePlayActivity.class);
                intent.putExtra("roome_id", value);
            } else {
                // Any other type, including "main", leaves the user on this screen.
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return intent;
    }

    @Override
    public void onCheckForUpdate(final ApkUpdateEntity data) {
        DialogUtils.showDialogForUpdate(this, getString(R.string.msg_dialog_update_app, data.getVersionCode()), TAG,
                new DialogUtils.OnDialogActionClickListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        // The market link starts only when an installed app can handle it, since
                        // startActivity would otherwise throw ActivityNotFoundException.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        // Declining stores the offered version code under "ignore_version_code" in
                        // the "user_setting" preferences.
                        SPUtils.put("user_setting", "ignore_version_code", data.getVersionCode());
                    }
                });
    }

    @Override
    public void onCheckForNotUpdate() {
    }

    @Override
    public void getHomeDataFail(String value) {
    }

    @Override
    public void getHomePopupData(HomePopupData data) {
        // The ad dialog appears only when the reply has an ad popup.
        if (data.getAd_popup() != null) {
            AdvertDialog dialog = new AdvertDialog(this, R.style.ScaleDialog);
            dialog.setAdvertData(data.getAd_popup());
            dialog.show();
        }
        boolean hasGift = data.getNew_user_gift() != null && !data.getNew_user_gift().isEmpty();
        // The gift float shows only when the reply lists at least one new-user gift and nobody is
        // signed in; otherwise it is hidden.
        newGiftFloat.setVisibility(hasGift && !MyTokenKeeper.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestUsergiftsSuccess(List<UserGiftBean> list) {
        // The gift view is built over the pager and shown at once. Its callback hides the float
        // when it reports that the gifts are no longer needed.
        UserNewView userNewView = new UserNewView(this).build(viewPager);
        userNewView.setUserGiftData(list);
        userNewView.setCallback(new UserNewView.UserNewCallback() {
            @Override
            public void noNeedNewGift() {
                newGiftFloat.setVisibility(View.GONE);
            }
        });
        userNewView.show();
    }

    @Override
    public void onRequestDataError(String string) {
    }

    @Override
    public void onDenierGiftSuccess(final DenierFloatGift data) {
        // A null gift hides the strip and stops here, so no image load or click listener is set.
        llDenier.setVisibility(data != null ? View.VISIBLE : View.GONE);
        if (data == null) {
            return;
        }
        // The image is loaded into iv_denier, inside the llDenier strip.
        Glide.with(this).load(data.getImage()).into((ImageView) llDenier.findViewById(R.id.iv_denier));
        // A tap opens the gift's page, as the home popup's ad does.
        llDenier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("url", data.getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDenierGiftFail(String string) {
        // A failed request hides the strip as well.
        llDenier.setVisibility(View.GONE);
    }

    @Override
    public void onJudgeLoginSuccess() {
    }

    @Override
    public void onJudgeLoginFail(int errno) {
    }

    /**
     * The four tabs, in the order the indicator shows them; the course store is page 0.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        /**
         * TITLES and ICONS match by index, and the length of TITLES sets the page count, so each
         * tab needs an entry in both arrays and a case in getItem.
         */
        private final int[] TITLES = {R.string.main_tab_elective, R.string.main_tab_study,
                R.string.main_tab_exercise, R.string.main_tab_mine};
        private final int[] ICONS = {R.drawable.main_tab_elective, R.drawable.main_tab_study,
                R.drawable.main_tab_exercise, R.drawable.main_tab_mine};

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the page's fragment is not already held
            // by the FragmentManager; the default branch serves page 3 and any higher position.
            switch (position) {
                case 0:
                    return new ElectiveFragment();
                case 1:
                    return new StudyFragment();
                case 2:
                    return new ExerciseFragment();
                default:
                    return new MineFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }

        @Override
        public int getIconResId(int index) {
            return ICONS[index];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
