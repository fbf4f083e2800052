/*
 * Binds one course item into a list row. It sizes the cover from the screen width, loads the cover
 * image with Glide, fills the title and description, shows two formatted prices, and shows or
 * hides the audition icon. The views are injected through @BindView fields.
 */
package com.ellevo.julyonline.common.view.recyclerviewwithtitle;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyViewHolder extends BaseViewHolder<ElectiveRecommendEntity.RecommendBean.CourseBean> {
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.try_listen)
    ImageView try_listen;
    @BindView(R.id.price0)
    TextView price0;
    @BindView(R.id.price1)
    TextView price1;

    public MyViewHolder(View itemView) {
        super(itemView);
    }

    public MyViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(ElectiveRecommendEntity.RecommendBean.CourseBean data) {
        /*
        设置 cover的 宽高
         */
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cover.getLayoutParams();
        // The cover width is 40% of the screen width, using integer math. On a 1080-pixel-wide
        // screen this is 1080*4/10 = 432.
        params.width = MobileInfo.getScreenWidth() * 4 / 10;
        // The height keeps a 100:72 ratio to the width. A width of 432 gives 432*72/100 = 311
        // after truncation.
        params.height = params.width * 72 / 100;
        cover.setLayoutParams(params);

        // Layout sizing above runs even for a null item, but the texts, image and icon are left
        // unchanged in that case.
        if (data != null) {
            Glide.with(getContext()).load(data.getImage_name())
                    .placeholder(R.drawable.bg_course_cover)
                    .error(R.drawable.bg_course_cover)
                    .into(cover);
            title.setText(data.getCourse_title());
            description.setText(data.getSimpledescription());

            // A price such as "199.00" is shown as "¥199", while "199.50" stays "¥199.50".
            // getPrice0 and getPrice1 must be non-null here, because contains is called on them
            // directly.
            if (data.getPrice0().contains(".00")){
                price1.setText("¥" + data.getPrice0().replace(".00",""));
            }else {
                price1.setText("¥" + data.getPrice0());
            }
            // The price1 value goes into the price0 view with no currency sign.
            if (data.getPrice1().contains(".00")){
                price0.setText(data.getPrice1().replace(".00",""));
            }else {
                price0.setText(data.getPrice1());
            }
            // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing.
            // It is applied again on every bind.
            price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Only the value 1 shows the icon. GONE also removes the icon's space from the layout.
            if (data.is_audition == 1){
                try_listen.setVisibility(View.VISIBLE);
            }else {
                try_listen.setVisibility(View.GONE);
            }

        }
    }
}
