/*
 * Shows a bottom-anchored share dialog with five targets (WeChat friend, WeChat moments, QQ
 * friend, Weibo, QQ Zone) and a cancel button, and turns each tap into a share call. A tap first
 * releases the Share left by the previous tap, then the matching share method creates a new Share
 * through ShareFactory for its platform and channel and passes it the content from
 * setShareContentEntity. Every tap ends by dismissing the dialog. For the first four targets and
 * for cancel, the optional OnItemClickCallback is told what was tapped.
 */
package com.ellevo.julyonline.common.view.share;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;

public class ShareView extends Dialog implements View.OnClickListener {
    private LinearLayout ll_weichatfriend, ll_wechat_circle, ll_qq_friend, ll_weibo, ll_qqzone;
    private ImageView iv_weichatfriend, iv_wechat_circle, iv_qq_friend, iv_weibo, iv_qqzone;
    private TextView tv_weichatfriend, tv_wechat_circle, tv_qq_friend, tv_weibo, tv_qqzone;
    private Button cancel;
    private LinearLayout llContent;
    private Context context;
    /**
     * Holds the Share made by the most recent tap; onClick releases it before the next tap and
     * getShare returns it.
     */
    private Share share;
    /**
     * Passed unchanged to every share call; it stays null until setShareContentEntity is called.
     */
    private ShareContentEntity shareContentEntity;
    private OnItemClickCallback onItemClickCallback;

    public ShareView(Context context, int theme) {
        super(context, theme);
        // The whole view is built here, so all views and listeners exist before the dialog is
        // shown.
        this.context = context;
        initView();
    }
    private void initView() {
        // Inflated without a parent; setContentView attaches it further down.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dhare, null);
        cancel = (Button) view.findViewById(R.id.cancel);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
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
        // Each target registers its container, icon and label, so a tap on any of the three starts
        // the same share.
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

        // Stretches the content row to the full screen width reported by MobileInfo; the cast
        // requires llContent's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.width = MobileInfo.getScreenWidth();
        llContent.setLayoutParams(layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchors the dialog window to the bottom of the screen.
        wl.gravity = Gravity.BOTTOM;

        // Outside taps do not close the dialog; only onClick's dismiss does.
        setCanceledOnTouchOutside(false);
        setContentView(view);
        // The bottom gravity is applied after the content is set.
        window.setAttributes(wl);
        onWindowAttributesChanged(wl);
    }

    public void setShareContentEntity(ShareContentEntity shareContentEntity) {
        this.shareContentEntity = shareContentEntity;
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public void onClick(View v) {
        // Releases the Share from an earlier tap before the share methods below can replace it.
        if (share!=null)
        {
            share.releaseResource();
            share = null;
        }
        // Positions sent to the callback: 0 WeChat friend, 1 WeChat moments, 2 QQ friend, 3 Weibo.
        // QQ Zone taps send no callback.
        if (v.getId() == R.id.ll_weichatfriend) {
            shareWeichat();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 0);
        } else if (v.getId() == R.id.iv_weichatfriend) {
            shareWeichat();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 0);
        } else if (v.getId() == R.id.tv_weichatfriend) {
            shareWeichat();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 0);
        } else if (v.getId() == R.id.ll_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 1);
        } else if (v.getId() == R.id.iv_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 1);
        } else if (v.getId() == R.id.tv_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 1);
        } else if (v.getId() == R.id.ll_qq_friend) {
            shareQQ();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 2);
        } else if (v.getId() == R.id.iv_qq_friend) {
            shareQQ();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 2);
        } else if (v.getId() == R.id.tv_qq_friend) {
            shareQQ();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 2);
        } else if (v.getId() == R.id.ll_weibo) {
            shareWeibo();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 3);
        } else if (v.getId() == R.id.iv_weibo) {
            shareWeibo();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 3);
        } else if (v.getId() == R.id.tv_weibo) {
            shareWeibo();
            if (onItemClickCallback !=null)
                onItemClickCallback.onShareDialogItemClick(v, 3);
        } else if (v.getId() == R.id.ll_qqzone) {
            shareQQZone();
        } else if (v.getId() == R.id.iv_qqzone) {
            shareQQZone();
        } else if (v.getId() == R.id.tv_qqzone) {
            shareQQZone();
        }else if (v.getId() == R.id.cancel){
            if (onItemClickCallback !=null)
                onItemClickCallback.OnCancelClick();
        }
        // Runs for every click, whichever branch matched.
        dismiss();
    }

    /**
     * Shares to a WeChat friend only if the WeChat package is installed; otherwise it shows a
     * toast, and share is not replaced.
     */
    public void shareWeichat() {
        if (AppPackage.isAppInstalled(context, "com.tencent.mm")) {
            // The cast requires the dialog's context to be an AppCompatActivity; any other context
            // throws ClassCastException here.
            share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.WECHAT);
            share.share(shareContentEntity, ShareChannel.WECHATFRIEND);
        } else {
            ToastUtils.showShort(R.string.toast_wx_not_installed);
        }
    }

    /**
     * Works like shareWeichat but posts to the WeChat moments channel.
     */
    public void shareWechatCircle() {
        if (AppPackage.isAppInstalled(context, "com.tencent.mm")) {
            share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.WECHAT);
            share.share(shareContentEntity, ShareChannel.WECHATCIRCLE);
        } else {
            ToastUtils.showShort(R.string.toast_wx_not_installed);
        }
    }

    /**
     * Unlike the WeChat and Weibo paths, no install check is made before the QQ share.
     */
    public void shareQQ() {
        share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.QQ);
        share.share(shareContentEntity, ShareChannel.QQFRIEND);
    }

    public void shareWeibo() {
        // Checks for the Weibo package first; if it is missing, a toast is shown instead of a
        // share.
        if (AppPackage.isAppInstalled(context, "com.sina.weibo")) {
            share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.WEIBO);
            share.share(shareContentEntity, ShareChannel.WEIBO);
        } else {
            ToastUtils.showShort(R.string.toast_wb_not_installed);
        }
    }

    /**
     * Uses the same QQ platform as shareQQ with the QZONE channel, also without an install check.
     */
    public void shareQQZone() {
        share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.QQ);
        share.share(shareContentEntity, ShareChannel.QZONE);
    }

    /**
     * Returns the Share from the last tap, or null if no share was created since onClick cleared
     * it.
     */
    public Share getShare() {
        return share;
    }

    /**
     * Implemented by the host to learn which target was tapped (positions 0 to 3) or that cancel
     * was pressed.
     */
    public interface OnItemClickCallback {
        void onShareDialogItemClick(View view, int position);
        void OnCancelClick();
    }
}
