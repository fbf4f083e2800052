/*
 * Shows banner image URLs as rounded images, loaded with Glide inside cards sized from the screen
 * width, and reports clicks by image index to an optional BannerLayout listener. setUrlList swaps
 * the list that getItemCount reads, so the change appears once the caller notifies the adapter.
 */
package com.ellevo.julyonline.mvp.main.fragment.elective.recommend;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.view.BannerLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Desc: banner
 */
public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {


    private Context context;
    private List<String> urlList;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;

    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MzViewHolder holder = new MzViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner, parent, false));
        ViewGroup.LayoutParams params = holder.cvBanner.getLayoutParams();
        // Each card is the screen width minus 60dp; for example, at density 3 on a 1080px screen
        // this is 1080 − 180 = 900px.
        params.width = MobileInfo.getScreenWidth() -  DensityUtil.dp2px(context,60);
        holder.cvBanner.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // A null or empty list binds nothing; getItemCount already returns 0 in that case.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // The modulo keeps the index in range and wraps a larger position: with 3 URLs, position 4
        // shows and reports index 1.
        final int index = position % urlList.size();
        final String url = urlList.get(index);
        RoundedImageView imageView = holder.imageView;
        Glide.with(context).load(url).into(imageView);
        // The listener is read at click time, so setting it after binding still takes effect.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return urlList != null ? urlList.size() : 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        CardView cvBanner;

        MzViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundedImageView) itemView.findViewById(R.id.image);
            cvBanner = (CardView) itemView.findViewById(R.id.cv_banner);
        }
    }
}
