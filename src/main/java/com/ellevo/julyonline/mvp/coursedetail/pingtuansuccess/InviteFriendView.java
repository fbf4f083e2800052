/*
 * Shows the invite-friends panel for an unfinished group buy: course cover, title, description,
 * group size text, member avatars and a countdown on the invite button. setData fills the views,
 * starts the countdown by sending MyHandler a message whose arg1 is the remaining seconds, and
 * builds the share dialog the button opens. MyHandler posts itself a new message each second with
 * one second less until it reaches zero, then disables the button. The host must call dispose when
 * it goes away so no countdown messages stay queued.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.coursedetail.v33.ShareInviteView;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;

public class InviteFriendView extends LinearLayout {
    /**
     * Host activity; it also receives share-dialog item clicks through setOnItemClickCallback.
     */
    PingTuanSuccessActivity mContext;
    @BindView(R.id.btn_invite)
    Button btn_invite;

    @BindView(R.id.course_cover)
    RoundedImageView course_cover;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_groupCount)
    TextView tv_groupCount;

    @BindView(R.id.groupMemberView)
    GroupMemberView groupMemberView;


    PingTuanSuccessBean data;

    private ShareInviteView shareInviteView;
    private ShareContentEntity shareContentEntity;
    private int seconds;


    private MyHandler myHandler=new MyHandler(mContext);

    public InviteFriendView(Context context) {
        this(context, null);
    }

    public InviteFriendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cast means this view can only be inflated inside PingTuanSuccessActivity; any other
        // context throws ClassCastException.
        mContext= (PingTuanSuccessActivity) context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.invite_frient_view, this, true);
        ButterKnife.bind(this, rootView);
    }

    public void setData(PingTuanSuccessBean data) {
        this.data = data;
        seconds=data.getEnd_time();
        Glide.with(mContext).load(data.getCourse_info().getImage_name()).into(course_cover);
        tv_title.setText(data.getCourse_info().getCourse_title());
        tvDescription.setText(data.getCourse_info().getSimpledescription());
        // For example scale "3" and person_num 120 give "3人团  累计120人成团".
        tv_groupCount.setText(data.getScale() + "人团  累计" + data.getPerson_num() + "人成团");
        // The button must be handed to the handler before the first message, since getTime writes
        // to it on every tick.
        myHandler.setView(btn_invite);
        // Clearing pending messages first keeps a repeated setData from running two countdowns
        // that both update the button.
        myHandler.removeCallbacksAndMessages(null);
        Message message=new Message();
        // end_time is used as a count of seconds left, which the handler decrements to zero.
        message.arg1=data.getEnd_time();
        myHandler.sendMessage(message);
        groupMemberView.setData(data);

        shareContentEntity = new ShareContentEntity();
        shareContentEntity.clear();
        // For example number 1 and price 9.9 give "【仅剩1个名额】我9.9元拼了《course title》".
        shareContentEntity.setTitle("【仅剩"+data.getNumber()+"个名额】我" + data.getPdd_price() + "元拼了" + "《"+data.getCourse_info().getCourse_title()+"》");
        shareContentEntity.setDescription(data.getCourse_info().getSimpledescription());
        shareContentEntity.setShareImage(data.getCourse_info().getImage_name());
        shareContentEntity.setShareUrl(data.getShare_url());
        // A new dialog is built on every setData; onClick only shows it once setData has run at
        // least once.
        shareInviteView = new ShareInviteView(mContext, R.style.ShareDialog);
        shareInviteView.setOnItemClickCallback(mContext);
        shareInviteView.setShareContentEntity(shareContentEntity);

    }
    /**
     * Drops every queued countdown message so ticks stop after the host is destroyed.
     */
    public void dispose(){
        myHandler.removeCallbacksAndMessages(null);
    }
    @OnClick(R.id.btn_invite)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_invite) {
            if (shareInviteView != null) {
                shareInviteView.show();
            }
        }

    }

    /**
     * Exposes the dialog's Share object so the activity can pass QQ and Weibo results to it.
     */
    public Share getShare() {
        return shareInviteView.getShare();
    }

    /**
     * Static nested class, so it holds no implicit reference to the enclosing InviteFriendView;
     * the button it updates comes from setView.
     */
    private static class MyHandler extends Handler{
        private final WeakReference<PingTuanSuccessActivity> mActivity;
        private TextView btn_invite;
        public MyHandler(PingTuanSuccessActivity activity){
            mActivity = new WeakReference<PingTuanSuccessActivity>(activity);
        }
        public void setView(Button btn_invite) {
            this.btn_invite = btn_invite;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg!=null){
                getTime(msg.arg1);
            }

        }

        /**
         * Formats seconds as two-digit fields, e.g. 3725 gives hours 1, remainder 125, minutes 2,
         * seconds 5, so the text reads "邀请好友参团 01:02:05后结束"; hours above 99 print all their
         * digits.
         */
        private void getTime(int time) {
            int hours = time / 3600;
            String hoursText = "";
            if (hours > 9) {
                hoursText += hours;
            } else {
                hoursText += 0 + "" + hours;
            }
            int m = time % 3600;
            int min = m / 60;
            String minText = "";
            if (min > 9) {
                minText += min;
            } else {
                minText += 0 + "" + min;
            }
            int seconds=m % 60;
            String secondsText = "";

            if (seconds >9) {
                secondsText += seconds;
            } else {
                secondsText +=0+""+seconds;
            }

            btn_invite.setText("邀请好友参团 " + hoursText + ":" + minText + ":" + secondsText + "后结束");
            // At zero the text shows 00:00:00, the button stops taking clicks and gets the ended
            // background, and no further tick is scheduled.
            if (time<=0){
                btn_invite.setClickable(false);
                btn_invite.setBackgroundResource(R.drawable.invite_shape_not);
                if(this!=null){//清除所有 Callbacks and Messages
                    this.removeCallbacksAndMessages(null);
                }

            }else{
                // Only one message is pending at a time: each tick schedules exactly one follow-up
                // one second later carrying one second less.
                Message message=new Message();
                message.arg1=time-1;
                this.sendMessageDelayed(message,1000);
            }
        }
    }
}
