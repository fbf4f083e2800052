/*
 * Shows a bottom-anchored, full-width sharing sheet and sends the supplied content to the platform
 * that matches the tapped target. Each platform has a container, an icon and a label, and all
 * three start the same action. Every tap first releases any Share left over from an earlier tap.
 * It then creates a new Share through ShareFactory and reports the tapped view and a position to
 * the optional callback. Set the content and the callback before showing the dialog, because a tap
 * reads them at that moment.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;

public class ShareInviteView extends Dialog implements View.OnClickListener {

    /**
     * Used to inflate the layout, read the screen width and run install checks. It is also cast to
     * AppCompatActivity for every ShareFactory call, so it must be an AppCompatActivity or a share
     * tap throws ClassCastException.
     */
    private Context context;
    private Button cancel;
    /**
     * Holds the Share created by the latest platform tap. onClick releases and clears it before
     * the next one, and getShare returns it.
     */
    private Share share;
    /**
     * Passed as it stands to every share call. If setShareContentEntity was never called, null is
     * passed.
     */
    private ShareContentEntity shareContentEntity;
    /**
     * Optional listener for taps. When it is null, taps still share but report nothing.
     */
    private DigistShareView.OnItemClickCallback onItemClickCallback;
    private LinearLayout container;
    private LinearLayout ll_weichatfriend;
    private LinearLayout ll_wechat_circle;
    private LinearLayout ll_qq_friend;
    private LinearLayout ll_weibo;
    private LinearLayout ll_qqzone;
    private ImageView iv_weichatfriend;
    private ImageView iv_wechat_circle;
    private ImageView iv_qq_friend;
    private ImageView iv_weibo;
    private ImageView iv_qqzone;
    private TextView tv_weichatfriend;
    private TextView tv_wechat_circle;
    private TextView tv_qq_friend;
    private TextView tv_weibo;
    private TextView tv_qqzone;

    public ShareInviteView(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * Inflates the sheet, stretches it to the screen width, binds all sixteen click targets to
     * this dialog and anchors the window to the bottom. The constructor calls it once.
     */
    private void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.invite_friend_share, null);
        container = (LinearLayout) view.findViewById(R.id.container);
        // The cast requires the container's parent in the layout to be a FrameLayout. Setting the
        // width to widthPixels makes the sheet span the display, so a 1080px-wide screen gives a
        // 1080px container.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        container.setLayoutParams(params);
        cancel = (Button) view.findViewById(R.id.cancel);
        ll_weichatfriend = (LinearLayout) view.findViewById(R.id.ll_weichatfriend);
        iv_weichatfriend = (ImageView) view.findViewById(R.id.iv_weichatfriend);
        tv_weichatfriend = (TextView) view.findViewById(R.id.tv_weichatfriend);
        ll_wechat_circle = (LinearLayout) view.findViewById(R.id.ll_wechat_circle);
        iv_wechat_circle = (ImageView) view.findViewById(R.id.iv_wechat_circle);
        tv_wechat_circle = (TextView) view.findViewById(R.id.tv_wechat_circle);
        ll_qq_friend = (LinearLayout) view.findViewById(R.id.ll_qq_friend);
        iv_qq_friend = (ImageView) view.findViewById(R.id.iv_qq_friend);
        tv_qq_friend = (TextView) view.findViewById(R.id.tv_qq_friend);
        ll_weibo = (LinearLayout) view.findViewById(R.id.ll_weibo);
        iv_weibo = (ImageView) view.findViewById(R.id.iv_weibo);
        tv_weibo = (TextView) view.findViewById(R.id.tv_weibo);
        ll_qqzone = (LinearLayout) view.findViewById(R.id.ll_qqzone);
        iv_qqzone = (ImageView) view.findViewById(R.id.iv_qqzone);
        tv_qqzone = (TextView) view.findViewById(R.id.tv_qqzone);

        ll_weichatfriend.setOnClickListener(this);
        iv_weichatfriend.setOnClickListener(this);
        tv_weichatfriend.setOnClickListener(this);
        ll_wechat_circle.setOnClickListener(this);
        iv_wechat_circle.setOnClickListener(this);
        tv_wechat_circle.setOnClickListener(this);
        ll_qq_friend.setOnClickListener(this);
        iv_qq_friend.setOnClickListener(this);
        tv_qq_friend.setOnClickListener(this);
        ll_weibo.setOnClickListener(this);
        iv_weibo.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        ll_qqzone.setOnClickListener(this);
        iv_qqzone.setOnClickListener(this);
        tv_qqzone.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The content view has to be set before the window attributes are changed, so that the
        // bottom gravity applies to this sheet.
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.BOTTOM;
        window.setAttributes(windowAttributes);
        // Pushes the changed attributes through the dialog's window-change hook after they are set
        // on the window.
        onWindowAttributesChanged(windowAttributes);
    }


    public void setShareContentEntity(ShareContentEntity shareContentEntity) {
        this.shareContentEntity = shareContentEntity;
    }

    public void setOnItemClickCallback(DigistShareView.OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {
        void onShareDialogItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        // Releases the previous Share so that only one is held at a time. It is nulled so a tap
        // that creates no share, such as cancel or a missing app, leaves getShare returning null.
        if (share != null) {
            share.releaseResource();
            share = null;
        }
        // The reported positions are 0 for a WECHATFRIEND share, 1 for WECHATCIRCLE, 2 for
        // QQFRIEND and 3 for WEIBO. The callback runs after the share call, whether or not the app
        // was found.
        if (v.getId() == R.id.ll_weichatfriend) {
            shareWeichat();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 0);
            }
        } else if (v.getId() == R.id.iv_weichatfriend) {
            shareWeichat();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 0);
            }
        } else if (v.getId() == R.id.tv_weichatfriend) {
            shareWeichat();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 0);
            }
        } else if (v.getId() == R.id.ll_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 1);
            }
        } else if (v.getId() == R.id.iv_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 1);
            }
        } else if (v.getId() == R.id.tv_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 1);
            }
        } else if (v.getId() == R.id.ll_qq_friend) {
            shareQQ();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 2);
            }
        } else if (v.getId() == R.id.iv_qq_friend) {
            shareQQ();
            if (onItemClickCallback != null) {
            onItemClickCallback.onShareDialogItemClick(v, 2);
        }
        } else if (v.getId() == R.id.tv_qq_friend) {
            this.shareQQ();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 2);
            }
        } else if (v.getId() == R.id.ll_weibo) {
            shareWeibo();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 3);
            }
        } else if (v.getId() == R.id.iv_weibo) {
            shareWeibo();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 3);
            }
        } else if (v.getId() == R.id.tv_weibo) {
            shareWeibo();
            if (onItemClickCallback != null) {
                onItemClickCallback.onShareDialogItemClick(v, 3);
            }
        } else if (v.getId() == R.id.ll_qqzone) {
            // The three QZONE targets share through shareQQZone but do not call
            // onItemClickCallback.
            shareQQZone();
        } else if (v.getId() == R.id.iv_qqzone) {
            shareQQZone();
        } else if (v.getId() == R.id.tv_qqzone) {
            shareQQZone();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
        dismiss();
    }

    /**
     * Shares to the WECHATFRIEND channel only when the app package checked here is installed.
     * Otherwise it shows a toast and leaves share null.
     */
    public void shareWeichat() {
        if (AppPackage.isAppInstalled(context, "com.tencent.mm")) {
            share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.WECHAT);
            share.share(shareContentEntity, ShareChannel.WECHATFRIEND);
        } else {
            ToastUtils.showShort(R.string.toast_wx_not_installed);
        }
    }

    /**
     * Takes the same install check and factory path as shareWeichat but targets the WECHATCIRCLE
     * channel.
     */
    public void shareWechatCircle() {
        if (AppPackage.isAppInstalled(context, "com.tencent.mm")) {
            share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.WECHAT);
            share.share(shareContentEntity, ShareChannel.WECHATCIRCLE);
        }else{
            ToastUtils.showShort(R.string.toast_wx_not_installed);
        }
    }

    /**
     * Creates a QQ-platform Share and sends to QQFRIEND. No install check runs first, so the share
     * object is always created.
     */
    public void shareQQ() {
        share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.QQ);
        share.share(shareContentEntity, ShareChannel.QQFRIEND);
    }

    /**
     * Shares to WEIBO only when that app's package is installed, and otherwise shows the
     * Weibo-specific toast.
     */
    public void shareWeibo(){
        if (AppPackage.isAppInstalled(context, "com.sina.weibo")) {
            share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.WEIBO);
            share.share(shareContentEntity, ShareChannel.WEIBO);
        }else {
            ToastUtils.showShort(R.string.toast_wb_not_installed);
        }
    }

    /**
     * Uses the same QQ platform as shareQQ, with no install check, but sends to the QZONE channel.
     */
    public void shareQQZone() {
        share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.QQ);
        share.share(shareContentEntity, ShareChannel.QZONE);
    }

    /**
     * Returns the Share from the latest platform tap, or null if there was none, the app was
     * missing or cancel was tapped.
     */
    public Share getShare() {
        return share;
    }


}
