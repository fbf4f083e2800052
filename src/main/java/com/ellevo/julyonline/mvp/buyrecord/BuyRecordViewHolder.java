/*
 * Binds one purchased-course row: text fields come from the CoursesBean, the cover loads through
 * Glide, and the group label appears only when the course has a group number; the four badge views
 * are always hidden.
 */
package com.ellevo.julyonline.mvp.buyrecord;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BuyRecordEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.view.opensource.labelview.LabelImageView;

/**
 * One bought course: cover, title, description and its QQ group (when the course has one).
 */
public class BuyRecordViewHolder extends BaseViewHolder<BuyRecordEntity.CoursesBean> {
    @BindView(R.id.header)
    LabelImageView imageView;
    @BindView(R.id.title)
    TextView textViewTitle;
    @BindView(R.id.description)
    TextView textViewDesc;
    @BindView(R.id.qqgroup)
    TextView qqGroup;
    @BindView(R.id.iv_flag)
    ImageView iv_flag;
    @BindView(R.id.ll_record_content)
    LinearLayout llRecordContent;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_cash_back)
    TextView tvCashBack;
    @BindView(R.id.ai_contact)
    TextView aiContact;
    @BindView(R.id.tv_free_flag)
    TextView tvFreeFlag;

    public BuyRecordViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(BuyRecordEntity.CoursesBean data) {
        textViewTitle.setText(data.getCourse_title());
        textViewDesc.setText(data.getSimpledescription());
        // The course-cover drawable shows while loading and again when the load fails, so a
        // missing or broken image_name still shows a cover.
        Glide.with(getContext()).load(data.getImage_name())
                .placeholder(R.drawable.bg_course_cover)
                .error(R.drawable.bg_course_cover)
                .into(imageView);
        // Both branches set visibility because holders are recycled; without the GONE branch a row
        // with no group shown after one with a group would keep the old label. Null and empty both
        // count as no group.
        if (TextUtils.isEmpty(data.getQq())) {
            qqGroup.setVisibility(View.GONE);
        } else {
            qqGroup.setVisibility(View.VISIBLE);
            qqGroup.setText("QQ群：" + data.getQq());
        }
        // Set on every bind so a recycled row never carries these badges over.
        iv_flag.setVisibility(View.GONE);
        tvCashBack.setVisibility(View.GONE);
        aiContact.setVisibility(View.GONE);
        tvFreeFlag.setVisibility(View.GONE);
    }
}
