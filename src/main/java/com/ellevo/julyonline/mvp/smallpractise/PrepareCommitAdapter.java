/*
 * Feeds a GridView with one numbered cell per question in the practice list. Each cell is styled
 * as done or not done, depending on whether any of the question's options has practiseAns set.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;

import java.util.List;

public class PrepareCommitAdapter extends BaseAdapter {
    private List<SmallPractiseEntity.InfoBean> datalist;

    public PrepareCommitAdapter(List<SmallPractiseEntity.InfoBean>
                                        datalist) {
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        // One cell per question; the list must not be null.
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call rather than reusing convertView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_prepare_commit, parent, false);
        TextView tv_position = (TextView) view.findViewById(R.id.tv_position);
        // Numbers are 1-based: position 0 shows "1".
        tv_position.setText(position + 1 + "");
        SmallPractiseEntity.InfoBean infoBean = datalist.get(position);
        // Once set, the flag stays true. After the loop the style shows whether any option was
        // chosen; a question with options A to D and only C chosen shows as done.
        boolean flag = false;
        for (int i = 0; i < infoBean.getOptions().size(); i++) {
            if (infoBean.getOptions().get(i).isPractiseAns()) {
                flag = true;
            }
            // The style is applied inside the loop, so a question with no options keeps the
            // layout's default look.
            if (flag) {
                tv_position.setTextColor(Color.parseColor("#ffffff"));
                tv_position.setBackgroundResource(R.drawable.shape_do);
            } else {
                tv_position.setTextColor(Color.parseColor("#0099FF"));
                tv_position.setBackgroundResource(R.drawable.shape_notdo);
            }
        }
        return view;
    }
}
