/*
 * Shows recommended courses as a RecyclerView list of cover images and routes taps by course type.
 * Each cell loads the bean's image with Glide and shows the course cover drawable while loading
 * and on error. Type 1 courses ask RedirectUrlHelper for a redirect, then open either a web page
 * or the course detail screen. Every other type opens the video player directly. The adapter keeps
 * the caller's list reference, so a caller that changes the list must notify the adapter.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.bean.RedirectUrlBean;
import com.ellevo.julyonline.mvp.coursedetail.V31.RedirectUrlHelper;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

import java.util.List;

public class RecommendCourseAdapter extends RecyclerView.Adapter<RecommendCourseAdapter.ViewHolder> {
    private Context context;
    private List<RecommendCourseBean> dataList;
    /**
     * Screen width in pixels, read once when the adapter is built from the activity's display
     * metrics.
     */
    private int screenWidth;

    /**
     * The activity doubles as the context. It must be a FragmentActivity for type 1 taps, because
     * that click handler casts it.
     */
    public RecommendCourseAdapter(List<RecommendCourseBean> list, Activity activity) {
        this.context = activity;
        this.dataList = list;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the cell RecyclerView layout params
        // without adding it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the anonymous click listeners capture this position's bean.
        final RecommendCourseBean bean = dataList.get(position);
        holder.iv_cover.setMaxWidth(screenWidth * 0);
        holder.iv_cover.setMaxHeight(screenWidth * 0 * 0);
        Glide.with(context)
                .load(bean.getImage_name())
                .placeholder(R.drawable.bg_course_cover)
                .error(R.drawable.bg_course_cover)
                .into(holder.iv_cover);
        // A listener is set on every bind because a recycled holder still carries the previous
        // item's listener. Both branches replace it.
        if(bean.getType()==1){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedirectUrlHelper helper = new RedirectUrlHelper();
                    // open the redirect URL if the course has one, otherwise the course detail page
                    helper.setListener(new RedirectUrlHelper.onRedirectUrlListener() {
                        @Override
                        public void onRedirect(RedirectUrlBean redirectBean) {
                            // Falls back to the course detail page when the helper returns a null
                            // bean or an empty redirect URL.
                            if (redirectBean != null && !TextUtils.isEmpty(redirectBean.getRedirect_url())) {
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", redirectBean.getRedirect_url());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, CourseDetailV33Activity.class);
                                intent.putExtra("course_id", bean.getCourse_id());
                                context.startActivity(intent);
                            }
                        }
                    });
                    // The listener is registered before redirectPage so the result always has a
                    // handler waiting.
                    helper.redirectPage((FragmentActivity) context, bean.getCourse_id());
                }
            });
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,TestVideoPlayActivity.class);
                    intent.putExtra("ID_COURSE", bean.getCourse_id());
                    intent.putExtra("TITLE_COURSE", bean.getCourse_title());
                    intent.putExtra("LESSON_ID", -1);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
