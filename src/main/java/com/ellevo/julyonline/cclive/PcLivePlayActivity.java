/*
 * Shows a live room from a LivingDetailBean that is either passed in the intent or fetched by room
 * id, then gates playback. A viewer who is not signed in sees the sign-in bar, a signed-in viewer
 * without auth == 1 sees the buy bar, and only when both checks pass does playing become true. Two
 * view managers bound to the same window handle the upright and sideways controls and call back
 * into setLandscape, togglePlay, share and showNotice. The data field is null until one of those
 * paths fills it, so togglePlay, showNotice and share each check it first.
 */
package com.ellevo.julyonline.cclive;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.LivingService;
import com.ellevo.julyonline.api.retrofit.bean.LivingDetailBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.account.login.LoginQuickActivity;
import com.ellevo.julyonline.mvp.coursedetail.V31.view.RunnableTextView;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;

import org.webrtc.SurfaceViewRenderer;

import butterknife.BindView;

/**
 * A live room, opened after the live SDK's login (extras: data, the room's LivingDetailBean;
 * v_course_id; video_id) or from a push (extra roome_id: the room is fetched). A viewer who is not signed in is asked to sign in, one without access to
 * the course is offered buying it; others get the room: the picture with its portrait and
 * landscape controls, the notice, the barrage and the room's introduction.
 */
public class PcLivePlayActivity extends BaseActivity {
    @BindView(R.id.pc_live_main)
    LinearLayout pc_live_main;
    @BindView(R.id.textureview_pc_live_play)
    TextureView mPlayerContainer;
    @BindView(R.id.bl_pc_barrage)
    BarrageLayout blPcBarrage;
    @BindView(R.id.rl_pc_live_top_layout)
    RelativeLayout rlLiveTopLayout;
    @BindView(R.id.rl_pc_landscape_layout)
    RelativeLayout rlLandscapeLayout;
    @BindView(R.id.rl_pc_portrait_layout)
    RelativeLayout rlPortraitLayout;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.pc_live_infos_layout)
    RelativeLayout rlLiveInfosLayout;
    @BindView(R.id.tv_living)
    TextView livingSign;
    @BindView(R.id.svr_local_render)
    SurfaceViewRenderer localRender;
    @BindView(R.id.svr_remote_render)
    SurfaceViewRenderer remoteRender;
    @BindView(R.id.tv_pc_portrait_prepare)
    TextView tvPcPortraitStatusTips;
    @BindView(R.id.pc_portrait_progressBar)
    ProgressBar pcPortraitProgressBar;
    @BindView(R.id.tv_runnable)
    RunnableTextView tv_runnable;
    @BindView(R.id.im_gonggao_close)
    ImageView im_gonggao_close;
    @BindView(R.id.ll_runnable)
    LinearLayout ll_runnable;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.ll_isPay)
    LinearLayout ll_isPay;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.fl_extra)
    FrameLayout fl_extra;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_horizontal_title)
    TextView tv_horizontal_title;
    @BindView(R.id.iv_land_portrait_live_back2)
    ImageView iv_land_portrait_live_back2;
    @BindView(R.id.iv_land_portrait_share2)
    ImageView iv_land_portrait_share2;
    @BindView(R.id.tv_horizontal_title2)
    TextView tv_horizontal_title2;
    @BindView(R.id.rl_top_layout2)
    LinearLayout rl_top_layout2;
    @BindView(R.id.rg_infos_tag)
    RadioGroup tagRadioGroup;
    @BindView(R.id.live_portrait_info_chat)
    RadioButton chatTag;
    @BindView(R.id.live_portrait_info_intro)
    RadioButton introTag;
    @BindView(R.id.live_portrait_container_viewpager)
    ScrollViewPager infoLayoutContainer;

    /**
     * Null until the intent extra or the fetch supplies it. showRoom and showGate read it without
     * checking.
     */
    private LivingDetailBean data;
    private PcLivePortraitViewManager portraitViewManager;
    private PcLiveLandscapeViewManager landscapeViewManager;
    private TextView introView;
    /**
     * Mirrors the play/pause state shown on the portrait controls; togglePlay flips it.
     */
    private boolean playing;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_pc_live_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the room was opened without this extra, for example from a push; the fetch
        // below then fills it.
        data = (LivingDetailBean) getIntent().getSerializableExtra("data");
        // Both managers bind against the whole window, so the ids they use are looked up anywhere
        // in this activity's layout.
        View root = getWindow().getDecorView();
        portraitViewManager = new PcLivePortraitViewManager(this, root);
        landscapeViewManager = new PcLiveLandscapeViewManager(this, root, blPcBarrage);
        // The introduction is a plain TextView placed in fl_extra, which the tab listener shows
        // for the intro tab.
        introView = new TextView(this);
        fl_extra.addView(introView);
        // Starts upright and sets each layer's visibility before any room data arrives.
        setLandscape(false);
        if (data != null) {
            showRoom();
        } else {
            // Fetches the room by the roome_id extra. On success the room is shown as if it had
            // come in the intent. On failure the error is toasted and the screen closes, because
            // nothing can be shown without data.
            RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(LivingService.class)
                    .getLivingDetail(getIntent().getStringExtra("roome_id"))
                    .compose(RetrofitUtils.<LivingDetailBean>buildGsonSchedule())
                    .subscribe(new RetrofitObserver<LivingDetailBean>(this) {
                        @Override
                        public void onSuccess(LivingDetailBean livingDetailBean) {
                            data = livingDetailBean;
                            showRoom();
                        }

                        @Override
                        public void onFailed(HttpThrowable httpThrowable) {
                            ToastUtils.showShort(httpThrowable.getMessage());
                            finish();
                        }
                    });
        }
    }

    private void showRoom() {
        tv_title.setText(data.getLive_title());
        tv_horizontal_title.setText(data.getLive_title());
        tv_horizontal_title2.setText(data.getLive_title());
        introView.setText(data.getLive_desc());
        // The live badge shows only for status 1; any other status hides it.
        livingSign.setVisibility(data.getLive_status() == 1 ? View.VISIBLE : View.GONE);
        // A null or empty notice hides the notice bar. The close button also hides it, and
        // showNotice brings it back only when there is text.
        if (!TextUtils.isEmpty(data.getLive_notice())) {
            tv_runnable.setText(data.getLive_notice());
            ll_runnable.setVisibility(View.VISIBLE);
        } else {
            ll_runnable.setVisibility(View.GONE);
        }
        showGate();
    }

    /** Sign-in first, then access to the course; only then does the room play. */
    private void showGate() {
        boolean login = MyTokenKeeper.isLogin();
        // Only auth == 1 counts as access. For example, a signed-in viewer with auth 0 gets no
        // sign-in bar, sees the buy bar, and playback stays paused.
        boolean access = data.getAuth() == 1;
        ll_login.setVisibility(login ? View.GONE : View.VISIBLE);
        ll_isPay.setVisibility(login && !access ? View.VISIBLE : View.GONE);
        setPlaying(login && access);
    }

    /**
     * Updates the field, the portrait icon level and the status text together, and hides the
     * progress bar each time, so all of them stay in step.
     */
    private void setPlaying(boolean playing) {
        this.playing = playing;
        portraitViewManager.setPlaying(playing);
        pcPortraitProgressBar.setVisibility(View.GONE);
        tvPcPortraitStatusTips.setVisibility(View.VISIBLE);
        tvPcPortraitStatusTips.setText(playing ? R.string.live_playing : R.string.live_paused);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the room to the sign-in screen under fromLive and closes this one, so
                // coming back from sign-in does not return to this instance.
                Intent intent = new Intent(PcLivePlayActivity.this, LoginQuickActivity.class);
                intent.putExtra("fromLive", data);
                startActivity(intent);
                finish();
            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy bar only appears after showGate, so data is set here. This screen stays
                // open underneath the course page.
                Intent intent = new Intent(PcLivePlayActivity.this, CourseDetailV33Activity.class);
                intent.putExtra("course_id", data.getCourse_id());
                startActivity(intent);
            }
        });
        im_gonggao_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_runnable.setVisibility(View.GONE);
            }
        });
        tagRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The intro tab shows the introduction and hides the barrage; any other tab does
                // the reverse. This sets visibility directly without changing the barrage flag, so
                // with the switch off the barrage becomes visible but still takes no lines.
                boolean intro = checkedId == R.id.live_portrait_info_intro;
                fl_extra.setVisibility(intro ? View.VISIBLE : View.GONE);
                blPcBarrage.setVisibility(intro ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** A tap on the picture shows or hides the controls over it. */
    public void onPlayOnClick(View view) {
        // Acts on whichever control layer is showing: portrait when it is visible, otherwise
        // landscape.
        View controls = rlPortraitLayout.getVisibility() == View.VISIBLE ? rlPortraitLayout : rlLandscapeLayout;
        // Hiding uses alpha rather than visibility, so hidden controls keep their place and still
        // receive taps.
        boolean shown = controls.getAlpha() > 0;
        controls.setAlpha(shown ? 0 : 1);
    }

    public void togglePlay() {
        // Repeats the gate's test, so taps do nothing before data arrives or for viewers the gate
        // holds back.
        if (data != null && MyTokenKeeper.isLogin() && data.getAuth() == 1) {
            setPlaying(!playing);
        }
    }

    public void setLandscape(boolean landscape) {
        // The requested orientation is fixed either way, so rotating the device alone does not
        // switch layouts.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rlLandscapeLayout.setVisibility(landscape ? View.VISIBLE : View.GONE);
        rlPortraitLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        rlLiveInfosLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        rl_top_layout2.setVisibility(landscape ? View.VISIBLE : View.GONE);
    }

    public void showNotice() {
        // Shows the notice bar again after it was closed, but only when there is notice text.
        if (data != null && !TextUtils.isEmpty(data.getLive_notice())) {
            ll_runnable.setVisibility(View.VISIBLE);
        }
    }

    public void share() {
        // There is nothing to share before the room's data is set.
        if (data == null) {
            return;
        }
        ShareContentEntity entity = new ShareContentEntity();
        entity.setActivity(this);
        entity.setTitle(data.getLive_title());
        entity.setDescription(data.getLive_desc());
        entity.setShareImage(data.getLive_img());
        ShareView shareView = new ShareView(this, R.style.BottomSheetDialog);
        shareView.setShareContentEntity(entity);
        shareView.show();
    }

    public void backFinish(View view) {
        finish();
    }

    /**
     * Unlike backFinish, this returns to the upright layout instead of closing.
     */
    public void back(View view) {
        setLandscape(false);
    }

    public void share1(View view) {
        share();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves landscape; only a press made from the upright layout closes the
        // screen.
        if (rlLandscapeLayout.getVisibility() == View.VISIBLE) {
            setLandscape(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This screen reports no analytics page key and no event id.
     */
    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
