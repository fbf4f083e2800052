/*
 * Binds a list of wrong-question category beans to RecyclerView rows. BaseAdapter holds the list
 * and the click listener, and this class only picks the row holder and its layout.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesWrongData;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class QuesErrorTypeAdapter extends BaseAdapter<QuesWrongData.CatesInfoBean, QuesErrorTypeViewHolder>{

    public QuesErrorTypeAdapter(List<QuesWrongData.CatesInfoBean> dataLists, BaseOnItemClickListener listener) {
        super(dataLists, listener);
    }

    @NonNull
    @Override
    public QuesErrorTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is inflated from item_ques_wrong whatever viewType says, so all rows share one
        // holder type.
        return new QuesErrorTypeViewHolder(parent, R.layout.item_ques_wrong);
    }
}
