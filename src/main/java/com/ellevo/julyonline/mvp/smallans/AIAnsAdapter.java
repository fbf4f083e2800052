/*
 * Feeds a grid of numbered answer cells for AI practice questions, marks each cell by whether its
 * question's compare value is 1, and counts those questions for a score; the list is held by
 * reference and can be swapped or refilled through setQuestionList.
 */
package com.ellevo.julyonline.mvp.smallans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AistQuestion;

import java.util.List;

public class AIAnsAdapter extends BaseAdapter {

    List<AistQuestion.ListBean> questionList;

    public AIAnsAdapter(List<AistQuestion.ListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Adopts the given list when none is held; otherwise it empties the held list and copies the
     * new items into it, so the reference handed to the constructor stays in use. Nothing here
     * calls notifyDataSetChanged, so the grid only redraws when the caller asks it to.
     */
    public void setQuestionList(List<AistQuestion.ListBean> questionList) {
        if (this.questionList == null) {
            this.questionList = questionList;
        } else {
            this.questionList.clear();
            this.questionList.addAll(questionList);
        }

    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Counts the questions whose compare value is 1; a null or empty list yields 0.
     */
    public int getTrueName() {
        int index = 0;
        if (questionList != null && questionList.size() > 0) {
            for (int i = 0; i < questionList.size(); i++) {
                if (questionList.get(i).getCompare() == 1) {
                    index++;
                }
            }
        }
        return index;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ans, parent, false);
        AistQuestion.ListBean listBean = questionList.get(position);
        TextView tvPosition = view.findViewById(R.id.tv_position);
        // Cells are numbered from 1, so position 0 shows "1".
        tvPosition.setText(position + 1 + "");
        if (listBean.getCompare() == 1) {
            tvPosition.setBackgroundResource(R.drawable.shape_right);
        } else {
            tvPosition.setBackgroundResource(R.drawable.errow);
        }
        return view;
    }
}
