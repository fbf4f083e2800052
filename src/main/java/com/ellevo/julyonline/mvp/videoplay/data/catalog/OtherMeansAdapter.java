/*
 * Lists extra material files by name and shows a bottom view under the last row only. A tap
 * forwards that file to the shared listener's preview callback, but only when the download flag
 * equals 1. setFileBeanList swaps the list without notifying the adapter, so the caller must
 * refresh the RecyclerView. A null list yields zero items.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;

import java.util.List;

public class OtherMeansAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VideoCatalogBean.LessonsBeanX.MeansData.MeansFiles> fileBeanList;
    private VideoCatalogAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(VideoCatalogAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Defaults to 0, so taps are ignored until setDownloadAuth(1) is called.
     */
    private int downloadAuth;
    public OtherMeansAdapter(Context context, List<VideoCatalogBean.LessonsBeanX.MeansData.MeansFiles> filesBeanList) {
        this.context = context;
        this.fileBeanList = filesBeanList;
    }

    public void setFileBeanList(List<VideoCatalogBean.LessonsBeanX.MeansData.MeansFiles> fileBeanList) {
        // Replaces the list without any notify call.
        this.fileBeanList = fileBeanList;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OtherMeansViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_measn, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        OtherMeansViewHolder myHolder = (OtherMeansViewHolder) viewHolder;
        myHolder.meansName.setText(fileBeanList.get(i).getFile_name());
        // The position is stored as a tag so the click handler can read which row was tapped.
        myHolder.meansName.setTag(i);
        myHolder.meansName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position= (int) view.getTag();
                // The flag and listener are read at click time, so a later setDownloadAuth also
                // applies to rows already on screen. A rejected tap gives no feedback.
                if (onItemClickListener!=null&&downloadAuth==1){
                    onItemClickListener.onItemClickMeansPreview(fileBeanList.get(position));
                }
            }
        });
        // Only the last position shows bottomView: with 3 files, position 2 shows it and positions
        // 0 and 1 hide it. Both branches set the visibility, so recycled rows are reset.
        if (i==fileBeanList.size()-1){
            myHolder.bottomView.setVisibility(View.VISIBLE);
        }else {
            myHolder.bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return fileBeanList == null ? 0 : fileBeanList.size();
    }

    public class OtherMeansViewHolder extends RecyclerView.ViewHolder {
        TextView meansName;
        View bottomView;

        public OtherMeansViewHolder(@NonNull View itemView) {
            super(itemView);
            meansName = itemView.findViewById(R.id.means_name);
            bottomView=itemView.findViewById(R.id.bottom_view);
        }
    }

    public void setDownloadAuth(int downloadAuth) {
        this.downloadAuth = downloadAuth;
    }
}
