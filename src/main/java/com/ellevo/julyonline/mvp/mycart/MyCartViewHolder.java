/*
 * Binds one cart course to its row: the title, two prices with the second one struck through, and
 * a cover image loaded by Glide and sized from the screen width.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.MobileInfo;

public class MyCartViewHolder extends BaseViewHolder<MyCartEntity.CourseBean> {

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price0)
    TextView price0;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.delete)
    ImageView delete;

    public MyCartViewHolder(ViewGroup parent, @LayoutRes int resource) {
        super(parent, resource);
    }

    public MyCartViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MyCartEntity.CourseBean data) {
        title.setText(data.getCourse_title());
        // The view named price0 shows getPrice1 and the view named price1 shows getPrice0; price1
        // is the struck-through one.
        price0.setText("¥ " + data.getPrice1());
        price1.setText("¥ " + data.getPrice0());
        // The strike-through flag is added to the existing flag set.
        price1.getPaint().setFlags(price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间添加横线
        // The same cover drawable is shown while the image loads and if loading fails.
        Glide.with(getContext()).load(data.getImage_name())
                .placeholder(R.drawable.bg_course_cover)
                .error(R.drawable.bg_course_cover)
                .into(cover);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cover.getLayoutParams();
        // Width is 40% of the screen and height 72% of that, with integer division; a 1080-pixel
        // screen gives 432 by 311.
        int width = MobileInfo.getScreenWidth()*40/100;
        params.width = width;
        params.height = params.width*72/100;
        cover.setLayoutParams(params);
    }
}
