/*
 * Adapter for the courses of one order. The base adapter holds the list and the click listener,
 * and this class only builds rows. Each row is inflated from item_order_course and looks up its
 * four views once. On bind it shows the title, two prices with a yuan sign, and the cover.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.MyOrderEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The courses inside one order of the order list: cover, title, price paid and original price.
 */
public class OrderCourseAdapter extends BaseAdapter<MyOrderEntity.OrdersBean.CourseBean, OrderCourseAdapter.CourseViewHolder> {

    public OrderCourseAdapter(List<MyOrderEntity.OrdersBean.CourseBean> dataList, BaseOnItemClickListener listener) {
        // The list and listener go straight to BaseAdapter.
        super(dataList, listener);
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(parent);
    }

    static class CourseViewHolder extends BaseViewHolder<MyOrderEntity.OrdersBean.CourseBean> {
        ImageView cover;
        TextView title;
        TextView price0;
        TextView price1;

        CourseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order_course);
            // Views are found once per holder, not on every bind.
            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            price0 = (TextView) itemView.findViewById(R.id.price0);
            price1 = (TextView) itemView.findViewById(R.id.price1);
        }

        @Override
        public void setData(MyOrderEntity.OrdersBean.CourseBean data) {
            title.setText(data.getCourse_title());
            // price0 shows sale_price, and price1 shows amount struck through.
            price0.setText("¥ " + data.getSale_price());
            price1.setText("¥ " + data.getAmount());
            // The strike flag is ORed into the existing ones so other paint flags stay set;
            // setting it again on a reused holder changes nothing.
            price1.getPaint().setFlags(price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The course-cover background stands in while the image loads and when loading fails.
            Glide.with(getContext()).load(data.getImage_name())
                    .placeholder(R.drawable.bg_course_cover)
                    .error(R.drawable.bg_course_cover)
                    .into(cover);
        }
    }
}
