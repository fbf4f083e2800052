/*
 * Shows one live session in the free-course list: cover, title, teacher and start time, plus a
 * status flag. The flag is an animated image while the session's status is 1 and a static image
 * otherwise.
 */
package com.ellevo.julyonline.mvp.main.fragment.study.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.view.GlideRoundTransform;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveViewHolder extends BaseViewHolder<LivingEntity> {
    @BindView(R.id.cover)
    CircleImageView cover;
    @BindView(R.id.lesson_name)
    TextView lessonName;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.teacher_name)
    TextView teacher_name;
    @BindView(R.id.iv_flag)
    ImageView iv_flag;

    @BindView(R.id.live_header)
    View liveHeader;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Used by the adapter, which inflates the row itself and passes the view in.
     */
    public LiveViewHolder(View itemView) {
        super(itemView);
    }

    public LiveViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(LivingEntity data) {
        Glide.with(getContext()).load(data.getLive_img()).dontAnimate().into(cover);
        lessonName.setText(data.getLive_title());
        teacher_name.setText(data.getLive_teacher_name()+"");
        duration.setText("时间:  "+data.getLive_start_time());
        if (data.getLive_status() == 1) {

            // The GIF is drawn with a rounding transform of 48 dp radius applied to two of its
            // corners.
            GlideRoundTransform transformUp = new GlideRoundTransform(getContext(), DensityUtil.dp2px(getContext(), 48));
            transformUp.setNeedCorner(false, true, false, true);

            RequestOptions requestOptions = new RequestOptions().transform(transformUp);
            Glide.with(getContext()).asGif().load(R.drawable.living_starts).apply(requestOptions).into(iv_flag);
        } else {
            // Holders are recycled, so a GIF load started for an earlier session is cancelled
            // before the static image is set; otherwise that load could finish later and replace
            // it.
            Glide.with(getContext()).clear(iv_flag);
            iv_flag.setImageResource(R.drawable.living_begin);
        }
    }
}
