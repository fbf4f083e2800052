/*
 * Backs a grid of numbered answer cells for a practice round, marking a question right when any of
 * its options is both chosen by the user and flagged correct, and builds the id strings sent back
 * to the server. posthistoryId joins every question id, while getWrongIds joins the ids left after
 * removing the questions answered right. Both rebuild reused buffers on each call, so they always
 * reflect the current list.
 */
package com.ellevo.julyonline.mvp.smallans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.common.widget.RotateProgressBar;

import java.util.ArrayList;
import java.util.List;

public class AnsAdapter extends BaseAdapter{

    private List<SmallPractiseEntity.InfoBean> dataList;
    private int trueNum = 0;
    private RotateProgressBar pb;
    public AnsAdapter(List<SmallPractiseEntity.InfoBean> dataList, RotateProgressBar pb){
        this.dataList = dataList;
        this.pb = pb;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Counts options rather than questions: a question with two chosen options that are both
     * flagged correct adds 2, so the total can exceed the question count.
     */
    public int getTureNum(){
        trueNum = 0;
        for(int i=0;i < dataList.size();i++){
            SmallPractiseEntity.InfoBean infoBean = dataList.get(i);
            for(int j=0;j < infoBean.getOptions().size();j++){
                SmallPractiseEntity.InfoBean.OptionsBean ans = infoBean.getOptions().get(j);
                if(ans.isPractiseAns() && ans.getIs_ans()==1){
                    trueNum++;
                }
            }
        }

        return trueNum;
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
        SmallPractiseEntity.InfoBean infoBean = dataList.get(position);

        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_ans,parent,false);

        TextView textView = view.findViewById(R.id.tv_position);
        List<SmallPractiseEntity.InfoBean.OptionsBean> options = infoBean.getOptions();
        textView.setText((position + 1)+ "");
        // Any single matching option sets this flag, and options that are chosen but not flagged
        // correct do not clear it.
        boolean isTrue = false;
        for(int i=0;i <options.size();i++){
            SmallPractiseEntity.InfoBean.OptionsBean bean = options.get(i);
            if(bean.isPractiseAns() && bean.getIs_ans()==1){
                isTrue = true;
            }
        }
        if(isTrue){
            textView.setBackgroundResource(R.drawable.shape_right);
        }else{
            textView.setBackgroundResource(R.drawable.errow);
        }
        return view;
    }
    private StringBuffer history = new StringBuffer();
    /**
     * Joins ids with commas and no trailing comma; for example, ids 3, 7, 9 give "3,7,9", and an
     * empty list gives an empty string.
     */
    public String posthistoryId(){
        history.setLength(0);
        for(int j=0;j < dataList.size();j++){
            int tempId = dataList.get(j).getId();
            if(j == dataList.size() -1){
                history.append(tempId);
            }else{
                history.append(tempId + ",");
            }
        }
        return history.toString();
    }

    //存放所有答案id
    private List<String> all = new ArrayList<>();
    //存放全部正确id
    private List<String> rightList = new ArrayList<>();
    //存放全部错误id
    private StringBuffer wrong = new StringBuffer();
    //返回错误答案ids
    public String getWrongIds(){
        // The three collections are fields reused across calls, so they are reset first to keep
        // earlier results out.
        all.clear();
        rightList.clear();
        wrong.setLength(0);
        for(int i=0; i < dataList.size();i++ ){
            all.add(dataList.get(i).getId()+"");
        }
        for(int j=0;j<dataList.size();j++){
            SmallPractiseEntity.InfoBean right = dataList.get(j);
            for(int k=0;k<right.getOptions().size();k++){
                SmallPractiseEntity.InfoBean.OptionsBean ans = right.getOptions().get(k);
                if(ans.getIs_ans() == 1 && ans.isPractiseAns()){
                    // A question with several matching options is added more than once, which has
                    // no effect on the result because removeAll drops every equal entry.
                    rightList.add(dataList.get(j).getId()+"");
                }
            }
        }
        // Ids are compared as strings. With ids 3, 7, 9 and only 7 answered right, all becomes [3,
        // 9] and the result is "3,9"; a repeated id is removed everywhere it appears.
        all.removeAll(rightList);
        for(int k = 0; k < all.size(); k++){
            if(k == (all.size() -1)){
                wrong.append(all.get(k));
            }else{
                wrong.append(all.get(k) + ",");
            }
        }
        return wrong.toString();
    }


}
