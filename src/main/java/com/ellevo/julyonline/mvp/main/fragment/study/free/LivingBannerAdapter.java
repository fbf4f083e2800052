/*
 * Fills a RecyclerView banner of live sessions from a LivingEntity list, one view_living card per
 * item. onCreateViewHolder inflates a card and widens its banner layout; onBindViewHolder sets the
 * cover, texts, flag image and status button from the item's live_status, course_id and
 * is_prepare. Each clickable status button stores its item position as its tag and shares
 * btnListener, which passes that position to the listener given to setBtnListener. The constructor
 * stores the caller's list itself, so later changes to that list appear in the adapter.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.view.GlideRoundTransform;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LivingBannerAdapter extends RecyclerView.Adapter<LivingBannerAdapter.LivingViewHolder> {
    private Context context;
    private List<LivingEntity> livingEntities;
    /**
     * Replaced by every new holder and used only inside onCreateViewHolder to resize that holder's
     * llBanner.
     */
    private ViewGroup.LayoutParams layoutParams;

    public LivingBannerAdapter(Context context, List<LivingEntity> entities) {
        this.context = context;
        this.livingEntities = entities;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated card by resource id.
     */
    class LivingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        RoundedImageView cover;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.teach_name)
        TextView teachName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.btn_status)
        Button btnStatus;
        @BindView(R.id.ll_banner)
        LinearLayout llBanner;

        LivingViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public LivingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        LivingViewHolder livingViewHolder = new LivingViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_living,parent,false));
        layoutParams = livingViewHolder.llBanner.getLayoutParams();
        // The card width is the screen width minus the value dp2px returns for 80. For example, a
        // 1080 px screen and a 240 px result give an 840 px wide banner.
        layoutParams.width = MobileInfo.getScreenWidth()- DensityUtil.dp2px(context,80f);
        livingViewHolder.llBanner.setLayoutParams(layoutParams);
        return livingViewHolder;
    }

    @Override
    public void onBindViewHolder(LivingViewHolder holder, final int position) {
        // If the list is null or empty, the method returns and leaves whatever content the
        // recycled holder already shows.
        if (livingEntities ==null || livingEntities.isEmpty()) return;
        LivingEntity entity = livingEntities.get(position);
        // Glide ties the request to the holder's cover view, so a recycled view gets the new
        // item's cover.
        Glide.with(context).load(entity.getLive_cover()).centerCrop().into(holder.cover);
        holder.tvTitle.setText(entity.getLive_title());
        holder.teachName.setText(entity.getLive_teacher_name());
        holder.tvTime.setText(entity.getLive_start_time());
        // Both spellings of the br tag are removed, and other markup stays. A null or empty
        // description sets empty text so that a recycled card does not keep the old description.
        if (!TextUtils.isEmpty(entity.getLive_desc())){
            holder.tvDesc.setText(entity.getLive_desc().replaceAll("<br />","").replaceAll("<br/>",""));
        }else {
            holder.tvDesc.setText("");
        }
        // Only live_status 0 is handled as a preview. Any other value, not just one special value,
        // takes the live branch.
        if (entity.getLive_status() == 0){
            //预告
            holder.ivFlag.setVisibility(View.VISIBLE);
            // Clears any Glide request left on this recycled ivFlag by the live branch, so the GIF
            // load does not replace the static drawable.
            Glide.with(context).clear(holder.ivFlag);
            holder.ivFlag.setImageResource(R.drawable.living_begin);
            //btn_status:
            //1.如果有'course_id'为'查看课程'
            //2.如果'course_id'为0且'is_prepare'为0则显示"预约"按钮
            //3.如果'course_id'为0且'is_prepare'为1则显示"已预约"
            if (entity.getCourse_id() != 0){
                holder.btnStatus.setText("查看课程");
                holder.btnStatus.setBackgroundResource(R.drawable.shape_living_lookdetail);
                // The position at bind time is stored as the tag, and btnListener reads it back on
                // click.
                holder.btnStatus.setTag(position);
                holder.btnStatus.setOnClickListener(btnListener);
            }else {
                if (entity.getIs_prepare() == 0){
                    holder.btnStatus.setText("预约");
                    holder.btnStatus.setTag(position);
                    holder.btnStatus.setOnClickListener(btnListener);
                    holder.btnStatus.setBackgroundResource(R.drawable.shape_living_subscribe);
                }else{
                    holder.btnStatus.setText("已预约");
                    // A recycled button from a clickable item would otherwise keep that item's
                    // listener.
                    holder.btnStatus.setOnClickListener(null);
                    holder.btnStatus.setBackgroundResource(R.drawable.shape_living_ordered);
                }
            }
        }else {
            //直播
            holder.ivFlag.setVisibility(View.VISIBLE);
            // The rounded transform gets the dp2px value for 48. setNeedCorner takes four flags
            // that choose which corners to round.
            GlideRoundTransform roundTransform = new GlideRoundTransform(context,DensityUtil.dp2px(context,48f));
            roundTransform.setNeedCorner(false,true,false,true);
            RequestOptions requestOptions = new RequestOptions().transform(roundTransform);
            // Loads the living_starts drawable as an animated GIF through the rounded transform
            // into the flag view.
            Glide.with(context).asGif().load(R.drawable.living_starts).apply(requestOptions).into(holder.ivFlag);
            holder.btnStatus.setTag(position);
            holder.btnStatus.setOnClickListener(btnListener);
            holder.btnStatus.setText("查看直播");
            holder.btnStatus.setBackgroundResource(R.drawable.shape_living_subscribe);
        }
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this method has no null check on the list.
        return livingEntities.size();
    }
    private OnBtnClickListener clickListener;
    public void setBtnListener(OnBtnClickListener listener){
        this.clickListener = listener;
    }
    /**
     * One listener serves every status button. It unboxes the Integer tag and forwards only when a
     * callback has been set, so clicks before setBtnListener are dropped.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (clickListener !=null){
                clickListener.btnOnClick(position);
            }
        }
    };
    /**
     * Receives the adapter position of the card whose status button was tapped.
     */
    public interface OnBtnClickListener{
        void btnOnClick(int position);
    }
}
