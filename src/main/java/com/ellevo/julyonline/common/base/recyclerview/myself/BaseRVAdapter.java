/*
 * Implements a RecyclerView adapter that shows dataList items plus an optional footer row whose
 * text reflects a paging LoadStatus. appendList adds a page and decides from its size whether more
 * pages are expected. That choice sets loadStatus and whether the footer is shown. In
 * onBindViewHolder the footer displays a message for the current status, and in ERROR it becomes a
 * retry button. That button switches to LOADING and calls the listener's load-more callback.
 * getItemCount and getItemViewType both treat the position equal to the list size as the footer.
 */
package com.ellevo.julyonline.common.base.recyclerview.myself;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevo.julyonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用adapter，item type+loadmore
 * 本类中不使用项目中renturnBean，定义通用功能
 */
public abstract class BaseRVAdapter<M, VH extends BaseRVViewHolder> extends RecyclerView.Adapter<BaseRVViewHolder> {
    //类型
    protected static final int TYPE_FOOTER = 1;
    /**
     * Subclasses see these codes; onCreateViewHolder treats every type other than TYPE_ITEM as the
     * footer.
     */
    protected static final int TYPE_ITEM = 0;
    //是否显示footer
    private int footerViewSize = 0;
    /**
     * The footer starts in FINISH until a load or append changes it.
     */
    private LoadStatus loadStatus = LoadStatus.FINISH;
    //数据
    private List<M> dataList;
    //监听
    private BaseOnRVItemClickListener onItemClickListener;

    public BaseRVAdapter(List<M> dataList, BaseOnRVItemClickListener onItemClickListener) {
        // A null list is replaced with an empty ArrayList, so later size and add calls have a list
        // to work on.
        this.dataList = dataList == null ? new ArrayList<M>() : dataList;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置加载页面的显示状态
     *
     * @param loadStatus
     */
    public void setLoadStatus(LoadStatus loadStatus) {
        // Triggers a full refresh so the footer row is bound again and shows the text for the new
        // status.
        this.loadStatus = loadStatus;
        notifyDataSetChanged();
    }

    /**
     * 设置Footer的显示
     * 显示状态改变时通知更新
     *
     * @param isShow
     */
    public void setFooterVisibility(boolean isShow) {
        // Notifies only when visibility actually changes; setting the state it already has does
        // nothing.
        boolean isFrist = footerViewSize == 0;
        if (isShow) {
            if (isFrist) {
                notifyDataSetChanged();
            }
            footerViewSize = 1;
        } else {//隐藏
            if (!isFrist) {
                notifyDataSetChanged();
            }
            footerViewSize = 0;
        }

    }

    public List<M> getDataList() {
        return dataList;
    }

    /**
     * Swaps the list without notifying; callers must refresh the view themselves.
     */
    public void setDataList(List<M> dataList) {
        this.dataList = dataList;
    }

    @Override
    public BaseRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-item type gets the shared loading layout as its footer.
        if (viewType == TYPE_ITEM)
            return onCreateRVViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_list_loading, parent, false);
        return new BaseRVViewHolder(view);
    }

    /**
     * 创建普通item的Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract VH onCreateRVViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(final BaseRVViewHolder holder, final int position) {
        // Positions below the list size are data items bound by the subclass.
        if (position < dataList.size()) {
            bindData((VH) holder, position);
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onRVItemClick(v, dataList.get(position), holder, position);
                            }
                        }
                    }
            );
            holder.itemView.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onRVItemLongClick(v, dataList.get(position), holder, position);
                            }
                            return true;
                        }
                    }
            );
        }else {
            // Footer text for each status; the default branch covers any status not listed.
            String tips;
            switch (loadStatus) {
                case LOADING:
                    tips = "加载中～";
                    break;
                case FINISH:
                    tips = "加载完成～";
                    break;
                case COMPLETE:
                    tips = "没有更多数据了～";
                    break;
                case ERROR:
                    tips = "加载失败，点击重新加载～";
                    break;
                default:
                    tips = "加载中";
                    break;
            }

            // The item_list_loading layout must contain a TextView with id tips.
            TextView textview = (TextView) holder.itemView.findViewById(R.id.tips);
            textview.setText(tips);
            //错误点击重新加载
            if (loadStatus == LoadStatus.ERROR) {
                holder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    // Switches to LOADING first, which refreshes the footer to the
                                    // loading text, then asks the listener to fetch again with the
                                    // footer position.
                                    setLoadStatus(LoadStatus.LOADING);
                                    onItemClickListener.onRVItemLoadMoreClick(v, position);
                                }
                            }
                        }
                );
            } else {
                // Holders are recycled, so a footer bound earlier in ERROR would otherwise keep
                // its retry handler.
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * 需要根据具体需求构造
     *
     * @param holder
     * @param position
     */
    public abstract void bindData(VH holder, int position);

    @Override
    public int getItemViewType(int position) {
        // The row right after the last item is the footer, e.g. position 10 for 10 items.
        if (position == dataList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The footer adds one row only while footerViewSize is 1.
        return dataList == null ? 0 : dataList.size() + footerViewSize;//footer

    }

    //////////////////////////////////////////////////////////////////////数据
    public void refresh() {
        // Resets for a first load: status LOADING, footer hidden, list emptied.
        loadStatus = LoadStatus.LOADING;
        setFooterVisibility(false);
        clear();
    }

    public void clear() {
        // Notifies and then empties the list; footer state and status are left unchanged.
        notifyDataSetChanged();
        dataList.clear();
    }

    public void appendList(List<M> list) {
        if (list != null) {
            loadStatus = LoadStatus.LOADING;
            setFooterVisibility(false);
            notifyDataSetChanged();
            // Items are appended to the existing list, so earlier pages stay in place.
            dataList.addAll(list);
            //根据添加数据改变状态
            if (list.size() == 10) {
                // A page of exactly 10 items means more may follow: the footer is shown in LOADING
                // state.
                loadStatus = LoadStatus.LOADING;
                setFooterVisibility(true);
            } else {
                // A page of any other size, e.g. 7, marks the end; the footer hidden above stays
                // hidden.
                loadStatus = LoadStatus.COMPLETE;
            }
        }

    }

    //////////////////////////////////////////////////////////////////////内部类
    public enum LoadStatus {
        /**
         * LOADING, FINISH, COMPLETE and ERROR each map to their own footer message, and only ERROR
         * makes the footer clickable.
         */
        LOADING,
        FINISH,
        COMPLETE,
        ERROR
    }
}
