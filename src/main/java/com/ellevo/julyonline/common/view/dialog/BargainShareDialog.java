/*
 * Shows a bottom-anchored, full-width sheet that tells the user how much a bargain cut took off
 * and how many friend helpers earn a bonus, and offers to share to WeChat friends. The host
 * constructs it with an AppCompatActivity, calls setData to fill the texts and the share content,
 * and may set a callback. Tapping the WeChat icon builds a Share through ShareFactory, sends the
 * stored content and notifies the callback. The most recent Share is kept, exposed through
 * getShare, and released before a new one is created.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;

public class BargainShareDialog extends Dialog {
    @BindView(R.id.bargain_share_title)
    TextView bargainShareTitle;
    @BindView(R.id.bargain_share_number)
    TextView bargainShareNumber;
    @BindView(R.id.iv_share_wx)
    ImageView ivShareWx;
    @BindView(R.id.bargain_share_cancel)
    TextView bargainShareCancel;
    @BindView(R.id.ll_bargain_share)
    LinearLayout llBargainShare;
    /**
     * Kept as the activity type because the install check and ShareFactory are given it rather
     * than the dialog context.
     */
    private AppCompatActivity activity;
    private getBargainShareCallback callback;
    private Share share;
    /**
     * Set only by setData, so a tap on the WeChat icon before setData passes null content to the
     * Share.
     */
    private ShareContentEntity shareContentEntity;

    public interface getBargainShareCallback{
        void shareComplete();
    }

    public BargainShareDialog(@NonNull AppCompatActivity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        initView();
    }

    protected BargainShareDialog(@NonNull AppCompatActivity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
        initView();
    }

    private void initView() {
        // Bound against the inflated view before setContentView, so the fields below are usable
        // immediately.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bargain_share, null);
        ButterKnife.bind(this, view);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        ViewGroup.LayoutParams layoutParams = llBargainShare.getLayoutParams();
        // Stretches the root layout to the full screen width so the sheet spans edge to edge at
        // the bottom.
        layoutParams.width = MobileInfo.getScreenWidth();
        llBargainShare.setLayoutParams(layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(false);
    }

    public void setCallback(getBargainShareCallback callback){
        this.callback =callback;
    }

    public void setData(double bargainPrice, int friendNum, ShareContentEntity shareContentEntity){
        this.shareContentEntity =shareContentEntity;
        ForegroundColorSpan redSpan=new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorFE2F2F));
        // An amount of exactly zero hides the title line entirely, and any other amount, negative
        // included, is shown.
        if(bargainPrice==0){
            bargainShareTitle.setVisibility(View.GONE);
        }else {
            bargainShareTitle.setVisibility(View.VISIBLE);
            String title="恭喜你，一刀砍了"+bargainPrice+"元";
            SpannableStringBuilder builder=new SpannableStringBuilder(title);
            // The fixed prefix is eight characters, so the red span starts right after it and
            // covers the amount and the trailing 元. For 5.0 the text is twelve characters and the
            // span runs from 8 to 12.
            builder.setSpan(redSpan,8,title.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            bargainShareTitle.setText(builder);
        }
        String number="超过"+friendNum+"位好友助力可获得 【砍价神器】哦";
        // The literal always holds both brackets, and end adds one so the closing bracket is
        // included. With 3 friends, 【 sits at 12 and 】 at 17, giving a span of 12 to 18.
        if(number.contains("【")){
            int start = number.indexOf("【");
            int end = number.indexOf("】")+1;
            SpannableStringBuilder builder=new SpannableStringBuilder(number);
            builder.setSpan(redSpan,start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            bargainShareNumber.setText(builder);
        }
    }

    @OnClick({R.id.bargain_share_cancel, R.id.iv_share_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bargain_share_cancel:
                dismiss();
                break;
            case R.id.iv_share_wx:
                // Releases the Share from an earlier tap before building a new one, so at most one
                // is held.
                if (null != share) {
                    share.releaseResource();
                    share = null;
                }
                // This is the WeChat app's package name. Without it installed, only a toast is
                // shown and the dialog stays open.
                if (AppPackage.isAppInstalled(activity, "com.tencent.mm")) {
                    dismiss();
                    share = ShareFactory.createShare(activity, SharePlatform.WECHAT);
                    share.share(shareContentEntity, ShareChannel.WECHATFRIEND);
                    // Called as soon as share() returns, not from any result reported by the share
                    // platform.
                    if(callback!=null){
                        callback.shareComplete();
                    }
                } else {
                    ToastUtils.showShort(R.string.toast_wx_not_installed);
                }
                break;
        }
    }

    /**
     * Returns the most recent Share, or null if the WeChat icon has not yet been tapped with
     * WeChat installed.
     */
    public Share getShare(){
        return share;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
