/*
 * Keeps an in-memory list of search keywords and shows each as a RecyclerView row with a text
 * label and a delete icon. addData puts one keyword at the head, dropping any earlier copy and
 * capping the list at five, while addDatas appends a batch with neither rule. onBindViewHolder
 * tags the row and its delete icon with the row position, and two shared click listeners read that
 * tag back to find the entry. Both listeners call the OnItemClickListener, so setItemClickListener
 * must be called before any row is tapped.
 */
package com.ellevo.julyonline.mvp.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private List<String> historyList;
    private Context context;
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        historyList = new ArrayList<>();
    }

    // Moves the keyword to the top and keeps at most five entries
    public void addData(String keyword) {
        if (historyList != null) {
            // A repeated search therefore moves to the top instead of appearing twice; indexOf
            // finds its first copy.
            if (historyList.contains(keyword)) {
                historyList.remove(historyList.indexOf(keyword));
            }
            historyList.add(0, keyword);
            if (historyList.size() > 5) {
                // Example: five entries plus a new keyword give six, and subList(5, 6).clear()
                // drops the oldest one at index 5.
                historyList.subList(5, historyList.size()).clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends in the given order without the duplicate check or the five-entry cap, so a longer
     * list stays longer until the next addData trims it.
     */
    public void addDatas(List<String> histories) {

        for (String history : histories) {
            historyList.add(history);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (historyList != null) {
            historyList.clear();
            notifyDataSetChanged();
        }
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing null as the parent means the RecyclerView's layout params are not applied to the
        // inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryHolder historyHolder = (HistoryHolder) holder;
        historyHolder.itemSearchContent.setText(historyList.get(position));
        // The position is boxed into an Integer tag, which the shared listeners cast back with
        // (int).
        historyHolder.ivDeleteRecord.setTag(position);
        historyHolder.ivDeleteRecord.setOnClickListener(listener);
        historyHolder.itemView.setTag(position);
        historyHolder.itemView.setOnClickListener(itemListener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the position from the last bind; notifyDataSetChanged rebinds every
            // row, so the tags match the shortened list again.
            int postion = (int) v.getTag();
            historyList.remove(postion);
            notifyDataSetChanged();
            // The listener is told the removed index after the entry is already gone from
            // historyList.
            itemClickListener.OnRemoveClick(postion);
        }
    };

    private View.OnClickListener itemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int postion = (int) v.getTag();
            // Passes the keyword text at that position rather than the index.
            itemClickListener.OnItemClick(historyList.get(postion));
        }
    };

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_content)
        TextView itemSearchContent;
        @BindView(R.id.iv_delete_record)
        ImageView ivDeleteRecord;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnRemoveClick(int postion);

        void OnItemClick(String keyword);
    }
}
