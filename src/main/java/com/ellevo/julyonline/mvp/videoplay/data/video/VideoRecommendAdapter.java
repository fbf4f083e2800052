/*
 * A RecyclerView adapter for recommended videos, where each row shows a cover sized from the
 * screen width, a title, a description, a price and a learner count. Tapping a row asks
 * RedirectUrlHelper for a redirect URL. A non-empty URL opens WebActivity; otherwise an EventBus
 * event is posted and the course detail page opens. The context passed in is used for image
 * loading and navigation and must be a FragmentActivity.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.content.Context;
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
import com.ellevo.julyonline.api.retrofit.bean.RecommendVideoBean;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoRecommendAdapter extends RecyclerView.Adapter<VideoRecommendAdapter.ViewHolder>{
    /**
     * The caller's list is used directly; its size drives getItemCount.
     */
    List<RecommendVideoBean> dataList;
    Context mContext;
    public VideoRecommendAdapter(Context context, List<RecommendVideoBean> data){
        dataList=data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static so that setData can use the adapter's mContext.
     */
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
            ButterKnife.bind(this,itemView);
        }

        public void setData(final RecommendVideoBean dataBean){
            // The cast requires the cover's parent in the row layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cover.getLayoutParams();
            // Multiplying before dividing keeps integer precision: a screen width of 1080 gives
            // width 1080*4/10 = 432 and height 432*72/100 = 311.
            layoutParams.width = MobileInfo.getScreenWidth()*4/10;
            layoutParams.height = layoutParams.width*72/100;
            cover.setLayoutParams(layoutParams);
            Glide.with(mContext)
                    .load(dataBean.getImage_name())
                    .into(cover);
            title.setText(dataBean.getCourse_title());
            description.setText(dataBean.getSimpledescription());
            // The ¥ price comes from getPrice1, not from a field named price0.
            price0.setText("¥"+dataBean.getPrice1());
            price1.setText(dataBean.getCount()+"人学习");


            // The listener is replaced on every bind and captures this dataBean, so a recycled
            // holder opens the course it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedirectUrlHelper redirectUrlHelper = new RedirectUrlHelper();
                    redirectUrlHelper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                        @Override
                        public void onRedirect(RedirectUrlBean redirectUrlBean) {
                            if(redirectUrlBean!=null && !TextUtils.isEmpty(redirectUrlBean.getRedirect_url())){
                                Intent intent = new Intent(mContext,WebActivity.class);
                                intent.putExtra("url",redirectUrlBean.getRedirect_url());
                                mContext.startActivity(intent);
                            }else {

                                // Event 38 with the course id is posted before the detail page
                                // opens.
                                EventBus.getDefault().post(new Event<>(38,Integer.valueOf(dataBean.getCourse_id())));
                                Intent intent = new Intent(mContext, CourseDetailV33Activity.class);
                                intent.putExtra("course_id", dataBean.getCourse_id());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    // Throws ClassCastException if mContext is not a FragmentActivity.
                    redirectUrlHelper.redirectPage((FragmentActivity)mContext, dataBean.getCourse_id());
                }
            });
        }
    }
}
