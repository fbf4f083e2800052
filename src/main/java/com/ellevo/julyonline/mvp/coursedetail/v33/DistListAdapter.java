/*
 * RecyclerView adapter listing DistributionListData.DataBean entries. Each row shows a
 * Glide-loaded avatar, a user name, and the amount followed by a fixed one-character suffix. Rows
 * are filled by position from the list set through addData, which must be called before the
 * RecyclerView asks for the item count.
 */
package com.ellevo.julyonline.mvp.coursedetail.v33;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.DistributionListData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DistListAdapter extends RecyclerView.Adapter {
    private Context context;

    public DistListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dist_list, null);
        return new DistListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DistListHolder distListHolder = (DistListHolder) holder;
        // Glide ties the request to the image view and replaces any earlier request when the
        // holder is recycled for another position.
        Glide.with(context).load(list.get(position).getHead_imgurl()).into(distListHolder.distItemHead);
        distListHolder.distItemName.setText(list.get(position).getUser_name());
        // Example: an amount of 12 shows as 12 followed by the suffix character. Unlike the
        // bargain list, no colour span is applied.
        distListHolder.distItemPrice.setText(list.get(position).getAmount() + "元");
    }

    class DistListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dist_item_head)
        CircleImageView distItemHead;
        @BindView(R.id.dist_item_name)
        TextView distItemName;
        @BindView(R.id.dist_item_price)
        TextView distItemPrice;

        public DistListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private List<DistributionListData.DataBean> list;

    /**
     * Keeps the caller's list by reference without notifying the adapter, so callers must refresh
     * the RecyclerView themselves.
     */
    public void addData(List<DistributionListData.DataBean> listBeans) {
        list = listBeans;
    }
}
