/*
 * RecyclerView adapter base that owns a list of models and hands each one to its BaseViewHolder
 * through setData. Taps and long presses on an item's root view go to one optional listener.
 * Subclasses create the holders; the append and clear helpers change the list and trigger a full
 * rebind.
 */
package com.ellevo.julyonline.common.base.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @param <M> 对象
 * @param <VH> ViewHolder
 */
public abstract class BaseAdapter<M, VH extends BaseViewHolder<M>> extends RecyclerView.Adapter<VH> {
    protected List<M> dataList;
    private BaseOnItemClickListener baseOnItemClickListener;
    public BaseAdapter(List<M> dataList,BaseOnItemClickListener baseOnItemClickListener){
        // A null list becomes an empty ArrayList, so dataList is non-null after construction or
        // setDataList.
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        this.dataList = dataList;
        this.baseOnItemClickListener = baseOnItemClickListener;
    }

    public List<M> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list without notifying, so the caller must trigger a rebind.
     */
    public void setDataList(List<M> dataList) {
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        this.dataList = dataList;
    }

    public BaseOnItemClickListener getBaseOnItemClickListener() {
        return baseOnItemClickListener;
    }

    public void setBaseOnItemClickListener(BaseOnItemClickListener baseOnItemClickListener) {
        this.baseOnItemClickListener = baseOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Positions past the end of the list are left unbound.
        if(position < dataList.size()){
            holder.setData(dataList.get(position));


            // Listeners are reinstalled on every bind, so a recycled holder reports its newest
            // position and model.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(baseOnItemClickListener != null){
                        baseOnItemClickListener.onItemClick(v,position,dataList.get(position),holder);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(baseOnItemClickListener != null){
                        return baseOnItemClickListener.onItemLongClick(v,position,dataList.get(position),holder);
                    }
                    // With no listener set, the long press is not consumed.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return getDataList() == null ? 0 : getDataList().size();
    }

    public void appendListWithNotify(List<M> list){
        // Null or empty input is ignored and causes no rebind.
        if(list == null || list.isEmpty() || dataList == null) return;
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearWithNotify(){
        notifyDataSetChanged();
        dataList.clear();
    }

}
