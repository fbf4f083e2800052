/*
 * Supplies a grid with one cell per entry in a list of image URLs. The string "defaultImg" marks
 * an add-image tile, which is drawn from a local drawable instead of being loaded with Glide. The
 * adapter keeps the caller's list object and changes it in place through appendData and deleteImg,
 * and getUrlList returns that same object. Deleting a cell removes its entry, refreshes the grid,
 * and then reports the position to the OnDeleteImgListener.
 */
package com.ellevo.julyonline.mvp.suggest;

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

import java.util.List;

public class SuggestScreenImgAdapter extends BaseAdapter {
    private List<String> urlList;
    private Context context;

    public SuggestScreenImgAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this call throw.
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because the id is the position, an item's id shifts after any deletion in front of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null){
            holder = new ImageViewHolder();
            // Inflating with a null parent means the layout parameters on the item's root are
            // ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suggest, null);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.roundedImageView = (RoundedImageView) convertView.findViewById(R.id.suggest_img);
            holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            // The holder is kept in the tag, so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        String url = urlList.get(position);
        // The cell is filled only when the grid's child count equals this position; otherwise the
        // view is returned with whatever content it already held.
        if (parent.getChildCount() != position){
            return convertView;
        }

        // The last cell is either the add tile or the final image. Every cell gets a delete
        // handler; the add tile hides its delete button.
        if (position == getCount() - 1){
            // For the list [a.jpg, defaultImg], position 1 shows the add drawable with its delete
            // button hidden, and position 0 loads a.jpg.
            if ("defaultImg".equals(url)){
                holder.ll_delete.setVisibility(View.GONE);
                holder.roundedImageView.setImageResource(R.drawable.suggest_add_img);
            }else {
                holder.ll_delete.setVisibility(View.VISIBLE);
                Glide.with(context).load(url).into(holder.roundedImageView);
            }
        }else {
            holder.ll_delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(holder.roundedImageView);
        }

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless a listener is set; when one is set, the entry is removed
                // and the grid refreshed before the listener sees the position.
                if (deleteImgListener != null){
                    deleteImg(position);
                    deleteImgListener.onDelete(position);
                }
            }
        });
        return convertView;
    }

    class ImageViewHolder{
        ImageView iv_delete;
        RoundedImageView roundedImageView;
        LinearLayout ll_delete;

    }

    public void appendData(List<String> imgs){
        // Null or empty input leaves the list unchanged; otherwise marker entries are removed
        // before appending, so no add tile remains unless imgs contains one.
        if (imgs != null && imgs.size() > 0){
            if (urlList != null && urlList.size() > 0){
                for (int i = 0; i < urlList.size(); i++) {
                    if (urlList.get(i).equals("defaultImg")){
                        urlList.remove(i);
                    }
                }
            }

            urlList.addAll(imgs);
            notifyDataSetChanged();
        }
    }

    /**
     * Counts the entries that are not the add marker; for [a, b, defaultImg] the result is 2.
     */
    public int getUploadedCount(){
        int count = 0;
        for (int i = 0; i < urlList.size(); i++) {
            if (!urlList.get(i).equals("defaultImg")){
                count ++;
            }
        }

        return count;
    }

    /**
     * The position must be a valid index, because List.remove throws for any other value.
     */
    public void deleteImg(int position){
        urlList.remove(position);
        notifyDataSetChanged();
    }

    public List<String> getUrlList(){
        return urlList;
    }

    /**
     * Stays null until it is set, and while it is null, delete taps do nothing.
     */
    private SuggestScreenImgAdapter.OnDeleteImgListener deleteImgListener;

    public void setDeleteImgListener(SuggestScreenImgAdapter.OnDeleteImgListener deleteImgListener) {
        this.deleteImgListener = deleteImgListener;
    }

    public interface OnDeleteImgListener{
        void onDelete(int position);
    }
}
