/*
 * Lists the courses being signed up for, one row per course bean. The base adapter holds the data
 * list and the click listener and does the common row binding. This subclass adds a coupon-box
 * click that is reported through an extended listener interface. The coupon callback receives the
 * row position and that row's bean.
 */
package com.ellevo.julyonline.mvp.coursesignup;

import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CoursesSignUpEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class CoursesSignUpAdapter extends BaseAdapter<CoursesSignUpEntity.CourseBean, CourseSignUpViewHolder> {
    public CoursesSignUpAdapter(List<CoursesSignUpEntity.CourseBean> courses, BaseOnItemClickListener listener) {
        super(courses, listener);
    }

    @Override
    public CourseSignUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new CourseSignUpViewHolder(parent, R.layout.item_courses_sign_up);
    }

    @Override
    public void onBindViewHolder(CourseSignUpViewHolder holder, final int position) {
        // The base class binds the row first; the coupon handler is added on top of that.
        super.onBindViewHolder(holder, position);
        // Rows whose pay_way equals 5 get no coupon handler on this bind.
        if (dataList.get(position).getPay_way()!=5){
            holder.couponBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the listener given to the constructor to implement
                    // OnItemClickListener, or a coupon tap throws ClassCastException.
                    if (getBaseOnItemClickListener() != null) {
                        ((OnItemClickListener) getBaseOnItemClickListener()).onItemCouponBoxClick(v, position, getDataList().get(position));
                    }

                }
            });
        }

    }

    /**
     * Extends the base item listener with a coupon-box callback, so one listener object handles
     * both row taps and coupon taps.
     */
    public interface OnItemClickListener extends BaseOnItemClickListener<CoursesSignUpEntity.CourseBean, CourseSignUpViewHolder> {
        void onItemCouponBoxClick(View v, int position, CoursesSignUpEntity.CourseBean courseBean);
    }
}
