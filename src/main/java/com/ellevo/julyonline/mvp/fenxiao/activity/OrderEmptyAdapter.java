/*
 * Lists recommended courses in a RecyclerView and appends batches through addDataAndRefreshed.
 * Each row's setData sizes the cover from the screen width, loads the image with Glide, and fills
 * the title, description and share-reward text. Tapping a row asks RedirectUrlHelper for a
 * redirect for that course. A non-empty redirect URL opens WebActivity, and anything else opens
 * CourseDetailV33Activity with the course id. The activity passed to the constructor is Glide's
 * lifecycle owner and the context for both launches.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.content.Intent;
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
import com.ellevo.julyonline.api.retrofit.bean.OrderRecommendBean;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderEmptyAdapter extends RecyclerView.Adapter<OrderEmptyAdapter.ViewHoder> {

    /**
     * Starts empty; no method of this adapter removes or replaces items.
     */
    List<OrderRecommendBean.DataBean> dataList = new ArrayList<>();
    FragmentActivity activity;

    public OrderEmptyAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_empty, parent, false);
        return new ViewHoder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    public void addDataAndRefreshed(List<OrderRecommendBean.DataBean> dataBeans){
        // A null or empty batch returns early, so no zero-length insert is announced.
        if(dataBeans==null||dataBeans.size()==0)return;
        int oldSize = dataList.size();
        dataList.addAll(dataBeans);
        // Only the new range is announced. For example, 10 existing rows plus a batch of 5
        // notifies an insertion at position 10 with count 5, leaving the old rows unbound.
        notifyItemRangeInserted(oldSize,dataList.size()-oldSize);
    }

    /**
     * An inner, non-static class, so setData can reach the adapter's activity.
     */
    class ViewHoder extends RecyclerView.ViewHolder{

        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.price)
        TextView price;

        public ViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final OrderRecommendBean.DataBean dataBean){

            // The cast requires the cover's parent in item_order_empty to be a LinearLayout;
            // otherwise it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cover.getLayoutParams();
            // On a 1080-pixel-wide screen the cover becomes 432 wide and 311 high: 1080*4/10 =
            // 432, then 432*72/100 = 311 by integer division.
            layoutParams.width = MobileInfo.getScreenWidth()*4/10;
            layoutParams.height = layoutParams.width*72/100;
            cover.setLayoutParams(layoutParams);

            Glide.with(activity).load(dataBean.getImage_name()).placeholder(R.drawable.bg_course_cover).
                    error(R.drawable.bg_course_cover).into(cover);
            title.setText(dataBean.getCourse_title());
            description.setText(dataBean.getSimpledescription());
            // The first-level tip amount is shown between a share-to-earn label and a currency
            // suffix.
            price.setText("分享赚"+dataBean.getFirst_level_tip()+"元");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RedirectUrlHelper helper = new RedirectUrlHelper();
                    // The listener is set before redirectPage so the helper's result reaches it. A
                    // null bean or an empty URL falls back to the course detail screen.
                    helper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                        @Override
                        public void onRedirect(RedirectUrlBean redirectUrlBean) {
                            if (redirectUrlBean!=null&&!TextUtils.isEmpty(redirectUrlBean.getRedirect_url())){
                                Intent intent = new Intent(activity, WebActivity.class);
                                intent.putExtra("url",redirectUrlBean.getRedirect_url());
                                activity.startActivity(intent);
                            }else {
                                Intent intent = new Intent(activity, CourseDetailV33Activity.class);
                                intent.putExtra("course_id",dataBean.getCourse_id());
                                activity.startActivity(intent);
                            }
                        }
                    });
                    helper.redirectPage(activity,dataBean.getCourse_id());
                }
            });
        }
    }
}
