/*
 * Shows one wrong-question category as a list row, with its name on one line and its wrong-answer
 * count beside it.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesWrongData;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

public class QuesErrorTypeViewHolder extends BaseViewHolder<QuesWrongData.CatesInfoBean> {
    @BindView(R.id.wrong_title)
    TextView wrongTitle;
    @BindView(R.id.wrong_num)
    TextView wrongNum;

    public QuesErrorTypeViewHolder(ViewGroup parentView, int resID) {
        super(parentView, resID);
    }

    /**
     * Runs for each row's bean. The count is joined to the 题 suffix by string concatenation, so a
     * count of 3 shows as 3题.
     */
    @Override
    public void setData(QuesWrongData.CatesInfoBean catesInfoBean) {
        wrongTitle.setText(catesInfoBean.getName());
        wrongNum.setText(catesInfoBean.getWrong_num() + "题");
    }
}
