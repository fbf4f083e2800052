/*
 * Shows a course obtained through a coupon exchange, with its cover and validity period, and
 * offers to open that course's video player. setCouponData fills the views and stores the course
 * id. The study button later passes that id on. The close button only dismisses.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CouponExchangeEntity;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class CouponFreeDialog extends BaseDialog {

    @BindView(R.id.course_cover)
    RoundedImageView courseCover;
    @BindView(R.id.course_term_validity)
    TextView courseTermValidity;
    @BindView(R.id.go_study)
    TextView goStudy;
    @BindView(R.id.dialog_close)
    ImageView dialogClose;

    /**
     * Stays 0 until setCouponData runs, and is sent as the ID_COURSE extra.
     */
    private int courseId;

    public CouponFreeDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void initDialogData() {

    }

    @OnClick({R.id.go_study, R.id.dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_study:
                // The dialog is dismissed first, and then the player activity is started from the
                // dialog's context.
                this.dismiss();
                Intent intent = new Intent(getContext(), TestVideoPlayActivity.class);
                intent.putExtra("ID_COURSE", courseId);
                getContext().startActivity(intent);
                break;
            case R.id.dialog_close:
                this.dismiss();
                break;
        }
    }

    public void setCouponData(CouponExchangeEntity couponData) {
        courseId = couponData.getV_course_id();
        // Glide shows the bundled course placeholder until the cover image has loaded.
        Glide.with(getContext()).load(couponData.getImage_name()).placeholder(R.drawable.bg_course_cover).into(courseCover);
        // Only a positive expiry count shows the line. For 30 it reads as valid for 30 days from
        // today. Zero or a negative count hides the view with GONE, so it takes up no space.
        if(couponData.getCourse_expire()>0){
            courseTermValidity.setVisibility(View.VISIBLE);
            courseTermValidity.setText("课程有效期：自今日起" + couponData.getCourse_expire() + "天内，请在有效期内学习该课程哦");
        }else{
            courseTermValidity.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_free_coupon;
    }
}
