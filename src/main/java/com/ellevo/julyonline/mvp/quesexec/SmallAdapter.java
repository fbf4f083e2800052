/*
 * Renders each exam-point category as one row showing its name, the number done and the total
 * question count. getCount treats a null list as empty, and setDataAndRefreshed swaps in a new
 * list and redraws. Rows whose category is open for practice get a highlight color, a larger done
 * count and a visible last-seen label.
 */
package com.ellevo.julyonline.mvp.quesexec;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;

import java.util.List;

/**
 * 每天一测的小列表adapter
 */
public class SmallAdapter extends BaseAdapter {
    private List<QuesEntity.InfoBean.CategoryBean> dataList;

    public SmallAdapter(List<QuesEntity.InfoBean.CategoryBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        //是否可以进行练习,0:不可以     1：可以
        final QuesEntity.InfoBean.CategoryBean bean = dataList.get(i);
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_ques_small, null);
        TextView name = (TextView) v.findViewById(R.id.tv_name);//考点名称
        TextView next = (TextView) v.findViewById(R.id.tv_next);//已完成
        TextView total = (TextView) v.findViewById(R.id.tv_total);//全部多少道
        TextView lastsee = (TextView) v.findViewById(R.id.tv_lastsee);//上一次做到
        // When is_cate is 1, the name and count are colored and the count is enlarged to 16. Any
        // other value keeps the default colors, sets the count to 13 and hides the last-seen label
        // while keeping its space.
        if (bean.getIs_cate() == 1) {//可以进行练习
            name.setTextColor(Color.parseColor("#0099FF"));
            next.setTextColor(Color.parseColor("#0099FF"));
            next.setTextSize(16);
            lastsee.setVisibility(View.VISIBLE);
        } else {//不可以
            next.setTextSize(13);
            lastsee.setVisibility(View.INVISIBLE);
        }
        name.setText(bean.getKp_name());
        // For ques_num 20 and is_done 5, the row reads "5" followed by "/20题".
        total.setText("/" + bean.getQues_num() + "题");
        next.setText(bean.getIs_done() + "");
        return v;
    }

    public void setDataAndRefreshed(List<QuesEntity.InfoBean.CategoryBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
