/*
 * Shows a list of recommended courses, each row with a sized cover, title, description and two
 * prices, and opens the matching page when a row is tapped. addDataAndRefreshed appends rows to
 * dataList and tells the RecyclerView only about the new range. On tap, a RedirectUrlHelper looks
 * up the course's redirect link, and its callback chooses between a web page and the course detail
 * screen.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class EmptyAdapter extends RecyclerView.Adapter<EmptyAdapter.ViewHolder> {
    Activity activity;
    /**
     * Starts empty and is extended in place by addDataAndRefreshed.
     */
    List<OrderEmptyBean> dataList = new ArrayList<>();

    public EmptyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself, hence attachToRoot false.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void addDataAndRefreshed(List<OrderEmptyBean> nextList) {
        // A null or empty batch returns before any notify call, so nothing redraws.
        if (nextList == null || nextList.size() == 0) {
            return;
        }
        int oldSize = dataList.size();
        dataList.addAll(nextList);
        // Only the inserted range is announced: with 3 items held and 4 added, this notifies start
        // 3 and count 4, covering positions 3 to 6.
        notifyItemRangeInserted(oldSize, dataList.size() - oldSize);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView cover;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.description)
        TextView description;

        @BindView(R.id.price0)
        TextView price0;

        @BindView(R.id.price1)
        TextView price1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(OrderEmptyBean data) {
            // The cast requires the cover's parent in the row layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cover.getLayoutParams();
            // Cover width is 40% of the screen and height is 72% of that width, in integer math: a
            // 1080-pixel screen gives 432 by 311.
            params.width = MobileInfo.getScreenWidth() * 4 / 10;
            params.height = params.width * 72 / 100;
            cover.setLayoutParams(params);

            if (data != null) {
                Glide.with(EmptyAdapter.this.activity).load(data.getImage_name()).placeholder(R.drawable.bg_course_cover).error(R.drawable.bg_course_cover).into(cover);
                title.setText(data.getCourse_title());
                description.setText(data.getSimpledescription());
                price0.setText("¥" + data.getPrice1());
                price1.setText("¥" + data.getPrice0());
                // setFlags replaces the paint's flags, keeping anti-aliasing and adding a
                // strike-through line.
                price1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Each bind of a recycled row replaces the previous listener, so a tap uses the data
            // bound to that row last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RedirectUrlHelper redirectUrlHelper = new RedirectUrlHelper();
                    redirectUrlHelper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                        @Override
                        public void onRedirect(RedirectUrlBean entity) {
                            // A non-empty redirect URL goes to WebActivity; otherwise the course
                            // detail screen opens with the course id.
                            if (entity != null && !TextUtils.isEmpty(entity.getRedirect_url())) {
                                Intent intent = new Intent(EmptyAdapter.this.activity, WebActivity.class);
                                intent.putExtra("url", entity.getRedirect_url());
                                EmptyAdapter.this.activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(EmptyAdapter.this.activity, CourseDetailV33Activity.class);
                                intent.putExtra("course_id", data.getCourse_id());
                                EmptyAdapter.this.activity.startActivity(intent);
                            }
                        }
                    });
                    // The cast requires the hosting activity to be a FragmentActivity, and the
                    // listener is attached before this call so that any result the helper reports
                    // has somewhere to go.
                    redirectUrlHelper.redirectPage((FragmentActivity) EmptyAdapter.this.activity, data.getCourse_id());
                }
            });
        }
    }
}
