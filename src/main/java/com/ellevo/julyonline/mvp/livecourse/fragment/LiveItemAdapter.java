/*
 * Fills one live-course row for each entry in the adapter's list. It shows or hides the audition
 * icon, sizes the cover image from the screen width, loads the cover, and writes the title, the
 * description and two prices with the original price struck through. Rows are inflated from
 * item_live_course. The list and the click listener are handed to BaseRVAdapter.
 */
package com.ellevo.julyonline.mvp.livecourse.fragment;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LiveMoreEntity;
import com.ellevo.julyonline.common.base.recyclerview.myself.BaseOnRVItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.myself.BaseRVAdapter;
import com.ellevo.julyonline.common.utils.MobileInfo;

import java.util.List;

public class LiveItemAdapter extends BaseRVAdapter<LiveMoreEntity.CoursesBean,LiveItemViewHolder> {

    public LiveItemAdapter(List<LiveMoreEntity.CoursesBean> dataList, BaseOnRVItemClickListener listener) {
        super(dataList, listener);
    }

    @Override
    public LiveItemViewHolder onCreateRVViewHolder(ViewGroup parent, int viewType) {
        return new LiveItemViewHolder(parent, R.layout.item_live_course);
    }

    @Override
    public void bindData(LiveItemViewHolder holder, int position) {
        LiveMoreEntity.CoursesBean data = getDataList().get(position);

        // Only is_audition == 1 shows the icon. Both branches set visibility because a recycled
        // holder keeps the previous row's state.
        if(data.is_audition == 1){
            holder.try_listen.setVisibility(View.VISIBLE);
        }else{
            holder.try_listen.setVisibility(View.GONE);
        }

        // The cast requires the image's parent to be a FrameLayout. Width is 40 percent of the
        // screen and height is 72 percent of that, with integer division: a 1080 px screen gives
        // 432 by 311.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
        layoutParams.width = MobileInfo.getScreenWidth() * 40 /100;
        layoutParams.height = (layoutParams.width * 72) / 100 ;
        holder.image.setLayoutParams(layoutParams);

        // The same cover drawable shows while the image loads and again if loading fails.
        Glide.with(holder.getContext())
                .load(data.getImage_name())
                .placeholder(R.drawable.bg_course_cover)
                .error(R.drawable.bg_course_cover)
                .into(holder.image);

        // Appending an empty string turns any value into text, so a null shows as "null" instead
        // of being passed on as null.
        holder.title.setText(data.getCourse_title() + "");
        holder.desc.setText(data.getSimpledescription() + "");
        // Every ".00" is removed, so "199.00" shows as "199" while "199.50" stays as it is. The
        // current price gets no currency sign; the original price below gets one.
        if (data.getPrice1().contains(".00")) {
            holder.priceNow.setText(data.getPrice1().replace(".00", ""));
        } else {
            holder.priceNow.setText(data.getPrice1());
        }
        if (data.getPrice0().contains(".00")) {
            holder.pricePrimary.setText("¥" + data.getPrice0().replace(".00", ""));
        } else {
            holder.pricePrimary.setText("¥" + data.getPrice0());

        }
        // setFlags replaces all existing paint flags with strike-through plus anti-aliasing, and
        // this is reapplied on every bind.
        holder.pricePrimary.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }
}
