/*
 * Shows a dialog for a group purchase in progress: a member strip seeded with the current user and
 * an invite button that counts down to the group's end time. setEndTime creates the share view, so
 * it must be called before the invite button is tapped or getShare is used. setEndTime also turns
 * the end time into remaining seconds and starts the countdown. getTime redraws the button once
 * per second through the Handler until the remainder reaches zero, then disables the button.
 * Closing through dismissDialog or cancel removes pending ticks.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.GroupMemberView;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.PingTuanSuccessBean;
import com.ellevo.julyonline.mvp.coursedetail.v33.ShareInviteView;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单次活动，拼团中弹窗
 */

public class SingleGroupDialog extends Dialog {
    /**
     * Kept as the activity passed in, because setEndTime builds the share view with it.
     */
    private Context context;

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.groupMemberView)
    GroupMemberView groupMemberView;
    @BindView(R.id.btn_invite)
    Button btnInvite;

    /**
     * In setEndTime it briefly holds the absolute end time, then the seconds left; each tick
     * decrements it once.
     */
    private long seconds;
    private ShareInviteView shareInviteView;

    private ShareContentEntity shareContentEntity;

    public SingleGroupDialog(@NonNull BaseActivity context) {
        super(context);
        this.context = context;
        initView();
    }

    public SingleGroupDialog(@NonNull BaseActivity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_single_group, null);
        ButterKnife.bind(this, contentView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(contentView);

        setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
        onWindowAttributesChanged(lp);

        // Seeds the member view with a group holding one member of user type 1. That member's uid
        // and avatar are filled only when a user is logged in.
        PingTuanSuccessBean groupBean = new PingTuanSuccessBean();
        groupBean.setNumber(2);
        groupBean.setScale("3");
        List<PingTuanSuccessBean.GrouponMemberBean> memberLists = new ArrayList<>();
        PingTuanSuccessBean.GrouponMemberBean memberBean = new PingTuanSuccessBean.GrouponMemberBean();
        if (MyTokenKeeper.isLogin()) {
            memberBean.setUid(MyTokenKeeper.getUserInfoBean().getData().getUid());
            memberBean.setAvatar(MyTokenKeeper.getUserInfoBean().getData().getAvatar_file());
        }
        memberBean.setUser_type(1);
        memberLists.add(memberBean);
        groupBean.setGroupon_member(memberLists);
        groupMemberView.setData(groupBean);
    }

    /**
     * 设置拼团倒计时时间
     *
     * @param endTime
     */
    public void setEndTime(long endTime, String title, String
            shareUrl, String shareImage, DigistShareView.OnItemClickCallback onItemClickCallback) {
        this.seconds = endTime; //拼团结束时间
        shareContentEntity = new ShareContentEntity();
        shareContentEntity.clear();
        shareContentEntity.setTitle(title);
        shareContentEntity.setShareImage(shareImage);
        shareContentEntity.setShareUrl(shareUrl);
        shareInviteView = new ShareInviteView(context, R.style.ShareDialog);
        shareInviteView.setOnItemClickCallback(onItemClickCallback);
        shareInviteView.setShareContentEntity(shareContentEntity);
        // endTime is treated as epoch seconds, so subtracting the current time in seconds leaves
        // the remainder; for example, an end 3725 s ahead gives 3725.
        this.seconds = this.seconds - System.currentTimeMillis() / 1000;
        getTime();
    }


    @OnClick({R.id.btn_invite, R.id.ib_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismissDialog();
                break;
            case R.id.btn_invite:
                dismissDialog();
                // shareInviteView is non-null only after setEndTime, so this click needs that call
                // first.
                shareInviteView.show();
                break;
        }
    }

    public void showDialog() {
        show();
    }

    @Override
    public void cancel() {
        super.cancel();
        // cancel does not go through dismissDialog, so the pending tick is removed here too.
        handler.removeCallbacksAndMessages(null);
    }

    public void dismissDialog() {
        dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 倒计时
     */
    private void getTime() {
        String hour;
        String minute;
        String second;
        // An end time in the past is clamped to zero, which displays 00:00:00 and disables the
        // button without scheduling another tick.
        if (seconds < 0) {
            seconds = 0;
        }
        // With 3725 seconds, the hour is 3725/3600 = 1, giving "01". The minute is 125/60 = 2,
        // giving "02", and the second is 125%60 = 5, giving "05", so the text is "01:02:05". Hours
        // are not wrapped into days, so 100 hours shows "100".
        if (seconds / 3600 > 9) {
            hour = seconds / 3600 + "";
        } else {
            hour = "0" + seconds / 3600;
        }
        if ((seconds % 3600) / 60 > 9) {
            minute = (seconds % 3600) / 60 + "";
        } else {
            minute = "0" + (seconds % 3600) / 60;
        }
        if ((seconds % 3600) % 60 > 9) {
            second = (seconds % 3600) % 60 + "";
        } else {
            second = "0" + (seconds % 3600) % 60;
        }
        btnInvite.setText("邀请好友参团 " + hour + ":" + minute + ":" + second + " 后结束");
        if (seconds <= 0) {
            btnInvite.setClickable(false);
            btnInvite.setBackgroundResource(R.drawable.invite_shape_not);
        } else {
            // The value is decremented after drawing and the next draw is queued one second later,
            // so the text counts down once per second.
            seconds--;
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * The handler is created as a field initializer, before initView runs, and is bound to the
     * looper of the constructing thread. The dialog must therefore be built on a thread with a
     * looper, and ticks arrive on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getTime();
        }
    };

    /**
     * Needs setEndTime first, for the same reason as the invite click.
     */
    public Share getShare() {
        return shareInviteView.getShare();
    }
}
