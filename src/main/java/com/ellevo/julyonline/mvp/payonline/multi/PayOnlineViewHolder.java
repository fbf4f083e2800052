/*
 * Binds one course of an order to a row: the text fields get the title and both prices, and the
 * cover image loads through Glide.
 */
package com.ellevo.julyonline.mvp.payonline.multi;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.OrderDetailEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

/**
 * One course of the order being paid: cover, title, sale price and struck-through original price.
 */
public class PayOnlineViewHolder extends BaseViewHolder<OrderDetailEntity.CourseBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.price0)
    TextView price0;
    @BindView(R.id.price1)
    TextView price1;

    public PayOnlineViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(OrderDetailEntity.CourseBean data) {
        title.setText(data.getCourse_title());
        price1.setText("¥ " + data.getPrice1());
        price0.setText("¥ " + data.getPrice0());
        // OR-ing keeps the paint's existing flags and adds strikethrough. Running it again on a
        // recycled holder changes nothing, because the bit is already set.
        price0.getPaint().setFlags(price0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The same cover drawable is the placeholder while loading and the fallback when loading
        // fails.
        Glide.with(getContext()).load(data.getImage_name())
                .placeholder(R.drawable.bg_course_cover)
                .error(R.drawable.bg_course_cover)
                .into(cover);
    }
}
