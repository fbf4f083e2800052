/*
 * Shows a course's knowledge points as a vertical list, reading the list from the "knowledge"
 * argument and an optional video_id. Before the adapter is built, the first point whose video id
 * matches video_id is expanded, and zero means no match is sought. The fragment registers itself
 * as the adapter's callback. Each row click flips that point's is_show flag and redraws the list,
 * so expansion state lives in the data objects, not in the views.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.common.base.BaseFragment;

import java.util.ArrayList;

public class KnowledgePointsFragment extends BaseFragment implements KnowledgePointsAdapter.OnClickToShowCallBack {
    @BindView(R.id.catalog_recycler)
    RecyclerView catalogRecycler;
    private KnowledgePointsAdapter knowledgePointsAdapter;
    private int video_id;
    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_catalog;
    }

    @Override
    public String getPVKey() {
        return null;
    }


    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int course_id = getArguments().getInt("course_id");
        video_id = getArguments().getInt("video_id");
        ArrayList<StudyKnowledgePoints> knowledgePoints = getArguments().getParcelableArrayList("knowledge");
        // With a null or empty list no adapter is set and knowledgePointsAdapter stays null, so
        // the recycler shows nothing and onClickToShow can never fire.
        if (knowledgePoints != null && knowledgePoints.size() > 0) {
            if (video_id != 0) {
                // Only the first match is expanded: with video ids 4, 7, 7 and video_id 7, index 1
                // is set to shown and index 2 keeps whatever flag it arrived with.
                for (int i = 0; i < knowledgePoints.size(); i++) {
                    if (knowledgePoints.get(i).getVideo_id() == video_id) {
                        knowledgePoints.get(i).setIs_show(true);
                        break;
                    }
                }
            }
            // No item listener is handed to BaseAdapter; row clicks arrive only through the
            // callback set next.
            knowledgePointsAdapter = new KnowledgePointsAdapter(knowledgePoints, null);
            knowledgePointsAdapter.setCallBack(this);
            catalogRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            catalogRecycler.setAdapter(knowledgePointsAdapter);
        }
    }


    @Override
    public void onClickToShow(int position, StudyKnowledgePoints point) {
        // Points toggle independently, so opening one leaves any other expanded point open.
        if (point.isIs_show()) {
            point.setIs_show(false);
        } else {
            point.setIs_show(true);
        }
        // Refreshes every row rather than just the clicked position, rebinding each holder's text
        // and visibility from its item.
        knowledgePointsAdapter.notifyDataSetChanged();
    }
}
