/*
 * Feeds a ListView of collected items from a caller-supplied list of CollectionEntity.InfoBean,
 * each row showing its 1-based position, its ques text and its cate label. setDataAndRefreshed
 * swaps in a new list by reference, while AndDataAndRefreshed appends to the current one; both
 * then notify the view to redraw.
 */
package com.ellevo.julyonline.mvp.queslookcollec;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CollectionEntity;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    private List<CollectionEntity.InfoBean> dataList;

    public CollectionAdapter(List<CollectionEntity.InfoBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null?0:dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the live list itself, so a caller's edits change what getView shows after the next
     * notify.
     */
    public List<CollectionEntity.InfoBean> getDataList(){
        return dataList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionEntity.InfoBean infoBean = dataList.get(position);
        convertView = View.inflate(parent.getContext(), R.layout.cell_ques_look_collec,null);
        TextView tv_position = (TextView) convertView.findViewById(R.id.tv_position);
        TextView tv_ques = (TextView) convertView.findViewById(R.id.tv_ques);
        TextView tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
        // Numbering is 1-based: position 0 shows "1".
        tv_position.setText(""+(position+1));
        // The leading spaces are part of the shown text and push the question right inside its
        // TextView.
        tv_ques.setText("             "+infoBean.getQues());
        tv_flag.setText(infoBean.getCate());

        return convertView;
    }

    public void setDataAndRefreshed(List<CollectionEntity.InfoBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void AndDataAndRefreshed(List<CollectionEntity.InfoBean> dataList){
        // A null page is ignored. Appending needs a non-null current list, so one must first come
        // from the constructor or setDataAndRefreshed.
        if (dataList == null)return;
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
}
