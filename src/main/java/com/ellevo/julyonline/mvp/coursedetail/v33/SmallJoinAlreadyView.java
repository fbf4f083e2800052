/*
 * Shows a centered dialog for a user who is already in a small group. The dialog lists the group
 * members and has an invite button whose label copies another view's countdown text. build()
 * inflates and binds the layout and starts a handler loop that recopies the text every second.
 * That loop runs until dismiss() clears the handler's queue. build() must run before show(),
 * dismiss() or setOutsideTouchEnabled(), because the dialog is only created there.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.PddGroupInfoBean;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess.GroupMemberView;

import java.lang.ref.WeakReference;

//已加入小群
public class SmallJoinAlreadyView implements View.OnClickListener {
    /**
     * Created in build(); it stays null until then, so any dialog call made before build() throws.
     */
    private Dialog dialog;
    @BindView(R.id.ib_close)
    ImageButton ib_close;
    @BindView(R.id.groupMemberView)
    GroupMemberView groupMemberView;
    @BindView(R.id.btn_invite)
    Button btn_invite;
    private Context context;
    /**
     * Created in the constructor, but it has no views until build() passes them through
     * setTextView().
     */
    private SmallJoinHandler smallJoinHandler;
    private Window window;
    /**
     * Source of the invite label; build() and the handler both read its current text.
     */
    InviteCountTextView inviteFriend;


    /**
     * Only stores the context and creates the handler; no dialog or view exists yet.
     */
    public SmallJoinAlreadyView(Context context) {
        this.smallJoinHandler = new SmallJoinHandler((CourseDetailV33Activity) this.context);
        this.context = context;

    }

    /**
     * The bean goes to the member view, and the invite view becomes the text source for the
     * button; returns this so that configuration calls can be chained before show().
     */
    public SmallJoinAlreadyView build(InviteCountTextView inviteFriend, PddGroupInfoBean data) {
        this.inviteFriend = inviteFriend;
        dialog = new Dialog(context, R.style.ScaleDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        dialog.onWindowAttributesChanged(attributes);
        window.setGravity(Gravity.CENTER);
        // Zero decor padding lets the inflated layout fill the window without the default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        View inflate1 = View.inflate(context, R.layout.dialog_smalljoin, null);

        // The minimum size is given in dp and converted to pixels, so it keeps the same physical
        // size on any screen density.
        inflate1.setMinimumWidth(DensityUtil.dp2px(context, 280));
        inflate1.setMinimumHeight(DensityUtil.dp2px(context, 285));


        // Binding has to happen before any bound field is used below; until then ib_close,
        // groupMemberView and btn_invite are null.
        ButterKnife.bind(this, inflate1);
        groupMemberView.setData(data);
        // The handler needs the views before its first message arrives; otherwise handleMessage
        // would hit null fields.
        smallJoinHandler.setTextView(btn_invite, inviteFriend);
        // Copies the label right away, so the button is not blank during the first second.
        btn_invite.setText(inviteFriend.getText().toString());
        // Starts the refresh loop; each handled message schedules the next one.
        smallJoinHandler.sendEmptyMessageDelayed(1098, 1000L);
        dialog.setContentView(inflate1);
        ib_close.setOnClickListener(this);
        btn_invite.setOnClickListener(this);
        return this;
    }

    /**
     * Clearing every pending message stops the self-rescheduling loop; without it the handler
     * would keep writing to the button after the dialog is gone.
     */
    public void dismiss() {
        if (smallJoinHandler != null) {
            smallJoinHandler.removeCallbacksAndMessages(null);
        }
        dialog.dismiss();
    }

    public SmallJoinAlreadyView setOutsideTouchEnabled(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Both buttons close the dialog. The invite path also requires that context is a
     * CourseDetailV33Activity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_invite) {
            dismiss();
            ((CourseDetailV33Activity) context).handleInviteShare();
        }
    }

    // Copies the invite countdown text to the dialog button once a second
    private static class SmallJoinHandler extends Handler {
        private final WeakReference<CourseDetailV33Activity> mActivity;
        private TextView btn_invite;
        private InviteCountTextView inviteFriend;

        public SmallJoinHandler(CourseDetailV33Activity mActivity) {
            this.mActivity = new WeakReference<>(mActivity);
        }

        public void setTextView(TextView btn_invite, InviteCountTextView inviteFriend) {
            this.btn_invite = btn_invite;
            this.inviteFriend = inviteFriend;
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message reaching this handler triggers a refresh, whatever its code.
            super.handleMessage(msg);
            btn_invite.setText(inviteFriend.getText().toString());
            // Reposting the same code 1000 ms later keeps the copy running once per second until
            // dismiss() removes it.
            this.sendEmptyMessageDelayed(1098, 1000L);
        }
    }
}
