/*
 * Backs the question image grid with a list of strings, in which real entries are local image
 * paths and the literal "defaultImg" marks the add tile placed last. The list is the caller's own
 * instance, so changes made here are seen by its owner and the other way round. Counting, clearing
 * and copying all skip the placeholder, and getView draws it as the add icon without a delete
 * control. A delete tap removes the entry here first and then reports the same position to the
 * OnDeleteImgListener, which is left to restore the placeholder.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class QuesImgAdapter extends BaseAdapter {

    private Context context;
    /**
     * Caller-owned list stored without copying; it mixes image paths with the "defaultImg"
     * placeholder.
     */
    private List<String> urlList;
    private OnDeleteImgListener deleteImgListener;

    public void setDeleteImgListener(OnDeleteImgListener listener) {
        this.deleteImgListener = listener;
    }

    public QuesImgAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int i) {
        return urlList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Drops the placeholder before appending, so a batch that ends with its own placeholder keeps
     * the add tile last. For example, [a, defaultImg] plus [b, defaultImg] gives [a, b,
     * defaultImg]. Null or empty batches change nothing and skip the refresh.
     */
    public void appendData(List<String> imgDataBeans) {
        if (imgDataBeans != null && imgDataBeans.size() > 0) {
            if (urlList != null && urlList.size() > 0) {
                for (int i = 0; i < urlList.size(); i++) {
                    if (urlList.get(i).equals("defaultImg")) {
                        urlList.remove(i);
                    }
                }
            }
            urlList.addAll(imgDataBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * 清除图片集合的数据
     */
    public void clearImageData() {
        // Acts only with two or more entries. Walking from the end keeps the indices valid while
        // removing; the result is just the placeholder, which is re-added if none remained. The
        // refresh runs in every case.
        if (urlList != null && urlList.size() > 1) {
            for (int i = urlList.size() - 1; i >= 0; i--) {
                if (!urlList.get(i).equals("defaultImg")) {
                    urlList.remove(i);
                }
            }
            if (urlList.size() == 0) {
                urlList.add("defaultImg");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Number of real images; the dialog uses it for its five-image cap and to decide whether to
     * attach images on submit.
     */
    public int getUploadedCount() {
        int sum = 0;
        for (int i = 0; i < urlList.size(); i++) {
            if (!urlList.get(i).equals("defaultImg")) {
                sum++;
            }
        }
        return sum;
    }

    public void deleteImg(int position) {
        urlList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of real paths, so edits to it do not touch the adapter.
     */
    public List<String> getUrlList() {
        List<String> urlList = new ArrayList<>();
        if (this.urlList != null && this.urlList.size() > 0) {
            for (int i = 0; i < this.urlList.size(); i++) {
                if (!this.urlList.get(i).equals("defaultImg")) {
                    urlList.add(this.urlList.get(i));
                }
            }
        }
        return urlList;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {

        ImageViewHolder imageViewHolder;
        if (convertView == null) {
            imageViewHolder = new ImageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_add_img, null);
            imageViewHolder.iv_delete = convertView.findViewById(R.id.iv_delete);
            imageViewHolder.roundedImageView = convertView.findViewById(R.id.ques_img);
            imageViewHolder.ll_delete = convertView.findViewById(R.id.ll_delete);
            convertView.setTag(imageViewHolder);
        } else {
            imageViewHolder = (ImageViewHolder) convertView.getTag();
        }

        final String url = this.urlList.get(position);
        // Fills the view on every call, so a recycled view never keeps an earlier item's content.
        // Only the last tile can be the placeholder; every tile gets a delete handler.
        if (position == (getCount()-1)) {
            if ("defaultImg".equals(url)) {
                imageViewHolder.ll_delete.setVisibility(View.GONE);
                imageViewHolder.roundedImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageViewHolder.roundedImageView.setImageResource(R.drawable.video_add_img);
            } else {
                imageViewHolder.ll_delete.setVisibility(View.VISIBLE);
                imageViewHolder.roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(url).into(imageViewHolder.roundedImageView);
            }
        } else {
            imageViewHolder.ll_delete.setVisibility(View.VISIBLE);
            imageViewHolder.roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(url).into(imageViewHolder.roundedImageView);
        }

        // position is fixed when the view is bound, and the removal's notifyDataSetChanged rebinds
        // views with fresh positions. A delete happens only when a listener is set.
        imageViewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteImgListener != null) {
                    deleteImg(position);
                    deleteImgListener.onDelete(position);
                }
            }
        });
        return convertView;
    }

    class ImageViewHolder {
        RoundedImageView roundedImageView;
        LinearLayout ll_delete;
        ImageView iv_delete;
    }

    /**
     * 删除图片回调接口
     */
    public interface OnDeleteImgListener {
        /**
         * Called after the entry at position has already been removed and the grid refreshed.
         */
        public void onDelete(int position);
    }

}
