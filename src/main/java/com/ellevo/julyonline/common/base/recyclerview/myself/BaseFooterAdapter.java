/*
 * Implements a RecyclerView adapter that lists the items of dataList and can add one extra footer
 * row after them. getItemCount adds footerViewSize (0 or 1) to the list size, and getItemViewType
 * marks the position equal to the list size as the footer, so the two must stay in step.
 * onCreateViewHolder builds a footer holder from either a given View or a layout resource and
 * leaves item holders to subclasses. onBindViewHolder lets subclasses bind items, then attaches
 * click, long-press and footer "load more" callbacks. appendList and setFooterVisibility change
 * the list and footer flag and trigger full refreshes.
 */
package com.ellevo.julyonline.common.base.recyclerview.myself;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能
 * 包含 多item类型、增加footer view
 * 至少一种item类型
 */
public abstract class BaseFooterAdapter<M, VH extends BaseRVViewHolder> extends RecyclerView.Adapter<BaseRVViewHolder> {
    /**
     * Public and mutable; the four-argument constructor replaces it with the caller's list, so
     * both sides then see the same items.
     */
    public List<M> dataList = new ArrayList<>();
    //type，多布局相关
    private static final int TYPE_ITEM = 0;
    /**
     * Item rows use type 0 and the single footer row uses type 1, the only two values
     * onCreateViewHolder handles.
     */
    private static final int TYPE_FOOTER = 1;
    //是否显示footer
    private int footerViewSize;
    //footerresid
    private int footerViewResID;
    //footerview
    private View footerView;
    //监听器
    private BaseOnRVItemClickListener onRVItemClickListener;

    public BaseOnRVItemClickListener getOnRVItemClickListener() {
        return onRVItemClickListener;
    }

    /**
     * Footer defaults to the R.layout.footer resource and starts hidden (size 0).
     */
    public BaseFooterAdapter() {
        footerViewResID = R.layout.footer;
        footerViewSize = 0;
    }

    /**
     * With a ready View the footer holder wraps that view, so footerViewResID stays unused here.
     */
    public BaseFooterAdapter(View footerView, BaseOnRVItemClickListener onRVItemClickListener, boolean isShowFooter) {
        this.footerView = footerView;
        this.onRVItemClickListener = onRVItemClickListener;
        footerViewSize = isShowFooter ? 1 : 0;
    }

    /**
     * Calls this() first, so the defaults are set and then replaced by the given layout and
     * visibility; footerView stays null, so the footer is inflated from the resource.
     */
    public BaseFooterAdapter(@LayoutRes int footerViewResID, BaseOnRVItemClickListener onRVItemClickListener, boolean isShowFooter) {
        this();
        footerViewSize = isShowFooter ? 1 : 0;
        this.footerViewResID = footerViewResID;
        this.onRVItemClickListener = onRVItemClickListener;
    }

    public BaseFooterAdapter(@LayoutRes int footerViewResID, List<M> dataList, BaseOnRVItemClickListener onRVItemClickListener, boolean isShowFooter) {
        this(footerViewResID, onRVItemClickListener, isShowFooter);
        // The list must not be null. It is kept and shared with the caller.
        this.dataList = dataList;
    }

    /**
     * Notifies only when the flag actually flips: showing while hidden, or hiding while shown;
     * repeating the current state triggers no refresh.
     */
    public void setFooterVisibility(boolean isShow) {
        boolean isFrist = isFrist();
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

    @Override
    public BaseRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRVViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                holder = onCreateItemViewHolder(parent, viewType);
                break;
            case TYPE_FOOTER:
                // A ready footer view takes priority over the layout resource, for footers that
                // are not built from a layout.
                holder = footerView == null ? new BaseRVViewHolder(parent, footerViewResID) : new BaseRVViewHolder(footerView);//保持某些viewpager 等无资源布局
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseRVViewHolder holder, final int position) {
        // Rows 0 to size-1 are items; with 5 items and the footer shown, row 5 is the footer and
        // falls into the else branch.
        if (position < dataList.size()) {
            bindData((VH) holder, position);
            //单击事件
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onRVItemClickListener != null) {
                                // The position captured at bind time is used to look up the item
                                // and is passed to the listener.
                                onRVItemClickListener.onRVItemClick(v, dataList.get(position), holder, position);
                            }
                        }
                    }
            );
            //长按事件
            holder.itemView.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (onRVItemClickListener != null) {
                                onRVItemClickListener.onRVItemLongClick(v, dataList.get(position), holder, position);
                            }
                            // Returning true consumes the long press, so the view does not
                            // report a click on release.
                            return true;
                        }
                    }
            );
        } else if (position == dataList.size()) {
            //底部加载更多
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For the footer, position equals dataList.size(), e.g. 5 when there
                            // are 5 items.
                            if (onRVItemClickListener != null) {
                                onRVItemClickListener.onRVItemLoadMoreClick(v, position);
                            }
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with the footer shown gives 11 rows; hidden gives 10.
        return dataList.size() + footerViewSize;
    }

    @Override
    public int getItemViewType(int position) {
        // When the footer is hidden this position is past the end of the count, so it is never
        // asked for.
        if (position == dataList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * 普通item的Holder创建
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 渲染Holder
     *
     * @param holder
     * @param position
     */
    public abstract void bindData(VH holder, int position);

    /**
     * 基本getter;dataList可添加数据
     *
     * @return
     */
    public List<M> getDataList() {
        // Returns the live list, so changes made through it show only after a notify call.
        return dataList;
    }

    /**
     * 追加数据
     * <p>
     * list为空时只显示footer
     *
     * @param list
     */
    public void appendList(List<M> list) {
        // A null list adds nothing and only makes the footer visible.
        if (list == null) {
            setFooterVisibility(true);
            return;
        }
        // Hides the footer, adds the items, then shows the footer again, so the footer always ends
        // up visible after a non-null append.
        setFooterVisibility(false);
        notifyDataSetChanged();
        dataList.addAll(list);
        notifyDataSetChanged();
        setFooterVisibility(true);
    }

    /**
     * 通知更新后清空数据
     */
    public void clearWithNotify() {
        // Issues the refresh and then empties the list, leaving the footer flag unchanged.
        notifyDataSetChanged();
        dataList.clear();
    }


    ////////////////////////////////////////////////////////////////////辅助方法
    private boolean isFrist() {
        // True when the footer is currently hidden.
        return footerViewSize == 0;
    }

}
