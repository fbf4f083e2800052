/*
 * Displays a popup advert filled from a HomePopupData.AdPopupBean: an optional title and
 * description, a background image on the root layout, and a second image in advertCode, each image
 * with its own jump URL. A click on either image reports to the optional AdvertCallback and opens
 * WebActivity with that image's URL, while the close icon only reports the close. Every click the
 * handler receives ends by dismissing the dialog. setAdvertData writes to bound views, so binding
 * must be done first.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.HomePopupData;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

public class AdvertDialog extends BaseDialog {
    @BindView(R.id.advert_title)
    TextView advertTitle;
    @BindView(R.id.advert_content)
    TextView advertContent;
    @BindView(R.id.advert_code)
    ImageView advertCode;
    @BindView(R.id.save_advert_code)
    TextView saveAdvertCode;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_advert)
    RelativeLayout llAdvert;
    /**
     * Optional listener; every use checks for null, so the dialog works without one.
     */
    private AdvertCallback callback;
    /**
     * Jump URLs saved by setAdvertData for the click handler; they stay null until it runs and are
     * passed on as the url extra unchanged.
     */
    private String scanUrl;
    private String bg_url;

    public AdvertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialogData() {

    }

    public void setCallback(AdvertCallback callback) {
        this.callback = callback;
    }

    public void setAdvertData(HomePopupData.AdPopupBean bean) {
        // A null or empty title hides the view instead of leaving a blank line; the description
        // follows the same rule.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            advertTitle.setVisibility(View.VISIBLE);
            advertTitle.setText(bean.getTitle());
        } else {
            advertTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getDesc())) {
            advertContent.setVisibility(View.VISIBLE);
            advertContent.setText(bean.getDesc());
        } else {
            advertContent.setVisibility(View.GONE);
        }
        bg_url = bean.getBg_jump_url();
        scanUrl = bean.getImage_jump_url();
        // Loaded through a SimpleTarget because the drawable is applied with setBackground on the
        // layout rather than shown in an ImageView.
        Glide.with(getContext()).asDrawable().load(bean.getBg_image_path()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                llAdvert.setBackground(resource);
            }
        });
        Glide.with(getContext()).asBitmap().load(bean.getImage_path()).into(advertCode);
    }

    @OnClick({R.id.save_advert_code, R.id.iv_close, R.id.advert_code, R.id.ll_advert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advert_code:
                if(callback != null){
                  callback.watchAdvertDetail();
                }
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", scanUrl);
                getContext().startActivity(intent);
                break;
            case R.id.iv_close:
                if (callback != null) {
                    callback.offAdvert();
                }
                break;
            case R.id.ll_advert:
                if(callback != null){
                    callback.watchAdvertDetail();
                }
                Intent intent1 = new Intent(getContext(), WebActivity.class);
                intent1.putExtra("url", bg_url);
                getContext().startActivity(intent1);
                break;
        }
        // Runs after every branch, including save_advert_code, which has no case of its own, so
        // that click only closes the dialog without calling offAdvert.
        dismiss();
    }

    public interface AdvertCallback {
        void offAdvert();//关闭广告
        void watchAdvertDetail();//查看详情
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_advert;
    }

}
