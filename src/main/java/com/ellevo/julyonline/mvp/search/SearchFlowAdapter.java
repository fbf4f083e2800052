/*
 * BaseAdapter supplying hot-word tags to SearchFlowLayout. setItems swaps in the bean's hot-word
 * list and triggers a redraw, and getView inflates item_search_flow or reuses a recycled view
 * through a ViewHolder tag.
 */
package com.ellevo.julyonline.mvp.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFlowAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> list;

    public SearchFlowAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
    }

    public List<String> getList() {
        return list;
    }

    public void setItems(SearchHotBean.InfoBean bean) {
        // The list is replaced by reference, and getCount treats a null list as empty.
        this.list = bean.getHot_words();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check; callers pass positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    class ViewHolder {
        private TextView evaluate_tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_search_flow, null);
            holder.evaluate_tv = (TextView) convertView.findViewById(R.id.item_search_flow);
            // The holder is stored on the view so recycled views skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String str = (String) getItem(position);
        holder.evaluate_tv.setText(str);
        // The tag background is reapplied on every bind, recycled views included.
        holder.evaluate_tv.setBackgroundResource(R.drawable.bg_search_flow);
        return convertView;
    }
}
