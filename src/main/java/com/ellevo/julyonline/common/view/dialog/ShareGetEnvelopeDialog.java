/*
 * Offers two WeChat share targets and a cancel view in a bottom-anchored, screen-wide dialog.
 * Callers set the share content and an optional item callback after construction. Tapping a target
 * runs the matching share method, reports the tap to the callback (index 0 for the circle row, 1
 * for the friend row), then dismisses the dialog. Each share method checks that the WeChat app is
 * installed and shows a toast instead of sharing when it is not.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.coursedetail.V31.DigistShareView;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;

public class ShareGetEnvelopeDialog extends Dialog {
    @BindView(R.id.iv_wechat_circle)
    ImageView ivWechatCircle;
    @BindView(R.id.tv_wechat_circle)
    TextView tvWechatCircle;
    @BindView(R.id.ll_wechat_circle)
    LinearLayout llWechatCircle;
    @BindView(R.id.ll_weichatfriend)
    LinearLayout llWeichatfriend;
    @BindView(R.id.iv_weichatfriend)
    ImageView ivWeichatfriend;
    @BindView(R.id.tv_weichatfriend)
    TextView tvWeichatfriend;
    @BindView(R.id.share_envelope_cancel)
    TextView shareEnvelopeCancel;
    @BindView(R.id.ll_share_envelope)
    LinearLayout llShareEnvelope;

    private Share share;
    /**
     * Kept so the share methods can cast it to AppCompatActivity, which means the dialog must be
     * built from such an activity.
     */
    private Context context;
    /**
     * Null until setShareContentEntity is called; it is handed to the share call as it stands.
     */
    private ShareContentEntity shareContentEntity;
    /**
     * Optional; a null callback skips the tap report but the share and the dismiss still happen.
     */
    private DigistShareView.OnItemClickCallback onItemClickCallback;


    public ShareGetEnvelopeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void setShareContentEntity(ShareContentEntity entity){
        this.shareContentEntity = entity;
    }

    public void setOnItemClickCallback(DigistShareView.OnItemClickCallback onItemClickCallback){
        this.onItemClickCallback = onItemClickCallback;
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_envelope, null);
        ButterKnife.bind(this, contentView);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = llShareEnvelope.getLayoutParams();
        // Widens the sheet's container to the full screen width so it spans the display at the
        // bottom.
        layoutParams.width = MobileInfo.getScreenWidth();
        llShareEnvelope.setLayoutParams(layoutParams);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        onWindowAttributesChanged(wlp);
        // Outside taps are ignored, so cancel, a share row or the back key closes the dialog.
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.ll_wechat_circle, R.id.ll_weichatfriend,R.id.share_envelope_cancel})
    public void onViewClicked(View view) {

        // The callback fires even when sharing was skipped because the app is missing, since the
        // share method returns normally in that case.
        switch (view.getId()){
            case R.id.share_envelope_cancel:
                dismiss();
                break;
            case R.id.ll_wechat_circle:
                shareWechatCircle();
                if (onItemClickCallback != null){
                    onItemClickCallback.onShareDialogItemClick(view,0);
                }
                dismiss();
                break;
            case R.id.ll_weichatfriend:
                shareWeichat();
                if (onItemClickCallback != null){
                    onItemClickCallback.onShareDialogItemClick(view,1);
                }
                dismiss();
                break;
        }
    }

    /**
     * Builds a fresh Share on every call, replacing the field, and sends the content to the friend
     * channel.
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
     * Same flow as shareWeichat, but sends to the circle channel.
     */
    public void shareWechatCircle() {
        if (AppPackage.isAppInstalled(context, "com.tencent.mm")) {
            share = ShareFactory.createShare((AppCompatActivity) context, SharePlatform.WECHAT);
            share.share(shareContentEntity, ShareChannel.WECHATCIRCLE);
        } else {
            ToastUtils.showShort(R.string.toast_wx_not_installed);
        }
    }

}
