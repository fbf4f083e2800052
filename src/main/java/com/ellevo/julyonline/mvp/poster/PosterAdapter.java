/*
 * Shows poster templates as thumbnail cells and keeps track of which one is selected.
 * clearDataAndRefreshed replaces the data and selects the first item. A click on a cell makes that
 * item the only selected one, redraws every cell and reports the item to the optional
 * OnCoverSelectedListener. Each cell loads the item's square image with Glide and shows cover_im
 * only while the item is selected.
 */
package com.ellevo.julyonline.mvp.poster;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.PosterBean;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.ViewHolder> {
    List<PosterBean> posterBeanList = new ArrayList<>();

    private OnCoverSelectedListener listener;
    FragmentActivity activity;

    public PosterAdapter(PosterActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_poster, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // posterBean is captured by the click listener, so a click acts on the item bound at this
        // moment, not on whatever later fills this position.
        PosterBean posterBean = posterBeanList.get(position);
        holder.setData(posterBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares by reference, so the clicked bean is selected and every other entry is
                // cleared; for example, clicking the second of three items leaves only index 1
                // with isSelected true.
                for (int i = 0; i < posterBeanList.size(); i++) {
                    if (posterBean == posterBeanList.get(i)) {
                        posterBean.isSelected = true;
                    } else {
                        posterBeanList.get(i).isSelected = false;
                    }
                }
                // The whole list is redrawn because the earlier selection may be in any cell.
                notifyDataSetChanged();
                // With no listener set, a click changes only the highlight.
                if(listener!=null){
                    listener.onCoverSeleted(posterBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return posterBeanList.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.squareLayout)
        SquareImageView squareLayout;
        @BindView(R.id.cover_im)
        SquareImageView cover_im;

        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void setData(PosterBean posterBean) {
            // Glide is tied to the activity passed to the adapter, so image loads follow that
            // activity's lifecycle.
            Glide.with(activity).load(posterBean.square).into(squareLayout);
            if (posterBean.isSelected) {
                cover_im.setVisibility(View.VISIBLE);
            } else {
                cover_im.setVisibility(View.GONE);
            }
        }
    }

    public void clearDataAndRefreshed(List<PosterBean> list) {
        posterBeanList.clear();
        // A null or empty list leaves the adapter empty. Otherwise the entries are added to the
        // adapter's own list and the first one is marked selected; the beans themselves are shared
        // with the caller, so their isSelected flags change here too.
        if (list != null && list.size() > 0) {
            posterBeanList.addAll(list);
            posterBeanList.get(0).isSelected = true;
        }
        notifyDataSetChanged();
    }

    public void setListener(OnCoverSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCoverSelectedListener {
        void onCoverSeleted(PosterBean posterBean);
    }
}
