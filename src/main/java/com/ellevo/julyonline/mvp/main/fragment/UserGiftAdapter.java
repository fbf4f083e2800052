/*
 * Shows the new-user gift list as RecyclerView rows of two kinds, course and coupon.
 * getItemViewType picks the kind from each bean's gift type, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills the row and sets what its flag view does when tapped: it
 * either opens a course page, or closes the owning dialog and moves the pager to its first page.
 * setDataListGet marks every bean as received, so after a refresh each row shows its flag.
 */
package com.ellevo.julyonline.mvp.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.UserGiftBean;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;

import java.util.List;

public class UserGiftAdapter extends RecyclerView.Adapter {
    Context context;
    List<UserGiftBean> dataList;
    ViewPager viewPager;
    /**
     * The owning dialog, which is dismissed when the flag of a coupon valid for any course is
     * tapped.
     */
    UserNewView userNewView;

    public UserGiftAdapter(Context context, List<UserGiftBean> dataList, ViewPager viewPager, UserNewView userNewView) {
        this.context = context;
        this.dataList = dataList;
        this.viewPager = viewPager;
        this.userNewView=userNewView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 1 means a course row, and any other value, including 2, gets the coupon layout.
        if (type == 1) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.type_course, parent, false);
            return new CourseViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.type_coupon, parent, false);
            return new CouponViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserGiftBean bean = dataList.get(position);
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder cou = (CourseViewHolder) holder;
            // Visibility is set in both branches because holders are recycled, and a row that
            // skipped this would keep the previous bean's state.
            if (bean.isGet()) {
                cou.tv_flag.setVisibility(View.VISIBLE);
            } else {
                cou.tv_flag.setVisibility(View.GONE);
            }

            Glide.with(context).load(bean.getImage_name())
                    .dontAnimate().into(cou.courseCover);
            cou.tv_title.setText(bean.getCourse_title());
            cou.tv_desc.setText(bean.getSimpledescription());
            cou.tv_flag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CourseDetailV33Activity.class);
                    intent.putExtra("course_id", bean.getCourse_id());
                    context.startActivity(intent);
                }
            });
        } else {
            CouponViewHolder cou = (CouponViewHolder) holder;
            if (bean.isGet()) {
                cou.tv_flag.setVisibility(View.VISIBLE);
            } else {
                cou.tv_flag.setVisibility(View.GONE);
            }
            // Concatenating with an empty string turns the price into text, so a price of 50 shows
            // as 50.
            cou.tv_money.setText("" + bean.getPrice());
            // Builds the validity text around the expire time, so an expire time of 7 gives 有效期7天.
            cou.tv_desc.setText("有效期" + bean.getExpire_time() + "天");
            // limit_course holds a course id as text. Non-zero means the coupon is tied to that
            // course, and zero takes the general branch below. A value that is not an integer
            // makes parseInt throw NumberFormatException.
            if (Integer.parseInt(bean.getLimit_course()) != 0) {
                cou.tv_title.setText(bean.getCourse_title());
                // Restores the title style captured when the holder was created, because a
                // recycled holder may still carry the red text and background set in the branch
                // below.
                cou.tv_title.setTextColor(cou.defaultTitleColors);
                cou.tv_title.setBackgroundDrawable(cou.defaultTitleBackground);
                cou.tv_flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CourseDetailV33Activity.class);
                        intent.putExtra("course_id", Integer.parseInt(bean.getLimit_course()));
                        context.startActivity(intent);
                    }
                });
            } else {
                cou.tv_title.setText(" 全场通用 ");
                cou.tv_title.setTextColor(Color.parseColor("#ff0034"));
                cou.tv_title.setBackgroundResource(R.drawable.shape_gift);
                cou.tv_flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog and shows the pager's first page rather than a course
                        // page, since this coupon is not tied to a single course.
                        userNewView.dismiss();
                        viewPager.setCurrentItem(0);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "course" yields type 1. A null or any other gift type falls to 2,
        // the coupon layout.
        if ("course".equals(dataList.get(position).getGift_type()))
            return 1;
        else
            return 2;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        ColorStateList defaultTitleColors;
        Drawable defaultTitleBackground;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_flag)
        TextView tv_flag;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captures the layout's own title colors and background once, before any binding
            // changes them, so onBindViewHolder can restore them.
            defaultTitleColors = tv_title.getTextColors();
            defaultTitleBackground = tv_title.getBackground();
        }
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courseCover)
        ImageView courseCover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_flag)
        TextView tv_flag;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Marks each bean as received, and the list must not be null. The change appears on screen
     * only after the caller notifies the adapter.
     */
    public void setDataListGet() {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setGet(true);
        }
    }
}
