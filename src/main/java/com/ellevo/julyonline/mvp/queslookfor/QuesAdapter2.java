/*
 * Shows question categories as list rows with a name, a done count and a "/total题" count,
 * highlighting the row flagged by is_cate. The adapter only holds a reference to the caller's
 * list, and setDataAndRefreshed swaps that reference and redraws. Rows are looked up by position
 * only, since getItem and getItemId return placeholder values.
 */
package com.ellevo.julyonline.mvp.queslookfor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;

import java.util.List;

public class QuesAdapter2 extends BaseAdapter {
    private List<QuesEntity.InfoBean.CategoryBean> list;

    public QuesAdapter2(List<QuesEntity.InfoBean.CategoryBean> list){
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any data has arrived.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so click handlers must take the bean from the list by position, not from
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuesEntity.InfoBean.CategoryBean categoryBean = list.get(position);
        // A fresh row is inflated on every call and convertView is ignored. This matters because
        // the non-highlighted branch never resets the name or next colors, so a reused blue row
        // would otherwise keep its highlight.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ques, null);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_next = convertView.findViewById(R.id.tv_next);
        TextView tv_total = convertView.findViewById(R.id.tv_total);
        TextView tv_lastsee = convertView.findViewById(R.id.tv_lastsee);
        // is_cate 1 turns the name and done count blue, shows the last-seen marker and enlarges
        // the done count to 16sp; other rows use 13sp with the marker hidden but keeping its
        // space.
        if(categoryBean.getIs_cate() == 1) {
            tv_name.setTextColor(Color.parseColor("#0099FF"));
            tv_next.setTextColor(Color.parseColor("#0099FF"));
            tv_lastsee.setVisibility(View.VISIBLE);
            tv_next.setTextSize(16f);
        } else {
            tv_lastsee.setVisibility(View.INVISIBLE);
            tv_next.setTextSize(13f);
        }
        tv_name.setText(categoryBean.getKp_name());
        // For example, ques_num 20 gives "/20题".
        tv_total.setText("/" + categoryBean.getQues_num() + "题");
        // The empty-string concatenation turns the is_done number into text, so 5 shows as "5".
        tv_next.setText(categoryBean.getIs_done() + "");
        return convertView;
    }

    /**
     * Stores the new reference without copying, then redraws; passing null empties the list.
     */
    public void setDataAndRefreshed(List<QuesEntity.InfoBean.CategoryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
