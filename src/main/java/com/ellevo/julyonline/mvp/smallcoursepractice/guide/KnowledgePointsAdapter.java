/*
 * Binds a list of StudyKnowledgePoints to rows inflated from item_knowledge_point, leaving per-row
 * data binding to BaseAdapter and adding a click handler on each row's shutLayout. A click is
 * reported through the optional OnClickToShowCallBack with the row position and its item. The
 * caller is left to change the item and refresh the list.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

public class KnowledgePointsAdapter extends BaseAdapter<StudyKnowledgePoints, KnowledgePointsViewHolder> {

    public KnowledgePointsAdapter(List<StudyKnowledgePoints> dataList, BaseOnItemClickListener listener) {
        super(dataList, listener);
    }

    @NonNull
    @Override
    public KnowledgePointsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KnowledgePointsViewHolder(parent, R.layout.item_knowledge_point);
    }

    /**
     * Set after construction and may stay null, in which case row clicks do nothing.
     */
    private OnClickToShowCallBack callBack;

    public void setCallBack(OnClickToShowCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(KnowledgePointsViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // A new listener replaces the old one on every bind, so a recycled holder reports the
        // position and item from its latest bind.
        holder.shutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onClickToShow(position, dataList.get(position));
                }
            }
        });
    }

    public interface OnClickToShowCallBack {
        void onClickToShow(int position, StudyKnowledgePoints studyKnowledgePoints);
    }
}
