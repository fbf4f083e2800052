/*
 * Binds one catalog stage to a row: a header with the stage name and an open/closed arrow, above a
 * nested list that shows either the stage's downloadable files through OtherMeansAdapter or its
 * lessons through PeriodVideoAdapter. setItemClickListener has to be called before setData,
 * because setData passes the stored listener and flag to the inner adapter only while binding. For
 * both kinds of stage, is_open 0 collapses the nested list and any other value expands it.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

public class VideoCatalogViewHolder extends BaseViewHolder<VideoCatalogBean.LessonsBeanX> {

    @BindView(R.id.stage_name)
    TextView stageName;
    @BindView(R.id.stage_status)
    ImageView stageStatus;
    @BindView(R.id.recycler_period)
    RecyclerView recyclerPeriod;
    @BindView(R.id.cl_stage)
    ConstraintLayout clStage;
    /**
     * Both inner adapters are created once per holder and reused on every bind; setData only
     * chooses which one the nested RecyclerView shows.
     */
    private PeriodVideoAdapter videoAdapter;
    private OtherMeansAdapter meansAdapter;
    private VideoCatalogAdapter.OnItemClickListener listener;
    /**
     * Stored by setItemClickListener and handed to PeriodVideoAdapter.setIsAist on lesson binds
     * only; material stages ignore it.
     */
    private boolean isAist;

    public VideoCatalogViewHolder(ViewGroup root, int layoutRes) {
        super(root, layoutRes);
        videoAdapter = new PeriodVideoAdapter(null, null);
        meansAdapter = new OtherMeansAdapter(getContext(), null);
        // The layout manager is set once here, while the adapter is swapped on each bind.
        recyclerPeriod.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setData(final VideoCatalogBean.LessonsBeanX data) {
        if (data.getStage_name() != null) {
            stageName.setText(data.getStage_name());
        }
        // The header is made visible again on each bind because a recycled holder may have hidden
        // it for a nameless lesson stage further down.
        clStage.setVisibility(View.VISIBLE);
        // Only the stage value "material" takes the file path; any other value, including null, is
        // treated as a lesson stage.
        if (data.getStage() != null && data.getStage().equals("material")) {
            // file_num is checked as well as the list, so a non-empty files list with file_num 0
            // still leaves the nested list hidden.
            if (data.getData() != null && data.getData().getFiles() != null && data.getData().getFile_num() > 0) {
                meansAdapter.setOnItemClickListener(listener);
                meansAdapter.setDownloadAuth(data.getData().getDownload_auth());
                meansAdapter.setFileBeanList(data.getData().getFiles());
                recyclerPeriod.setAdapter(meansAdapter);
                meansAdapter.notifyDataSetChanged();
                // is_open 0 hides the files and shows the down arrow; any other value, such as 1,
                // shows them with the up arrow.
                if (data.getIs_open() == 0) {
                    recyclerPeriod.setVisibility(View.GONE);
                    stageStatus.setImageResource(R.drawable.video_stage_down);
                } else {
                    recyclerPeriod.setVisibility(View.VISIBLE);
                    stageStatus.setImageResource(R.drawable.video_stage_up);
                }
            } else {
                recyclerPeriod.setVisibility(View.GONE);
            }
        } else {
            videoAdapter.setListener(listener);
            recyclerPeriod.setAdapter(videoAdapter);
            if (data.getLessons() != null && data.getLessons().size() > 0) {
                recyclerPeriod.setVisibility(View.VISIBLE);
                videoAdapter.setIsAist(isAist);
                // Clearing before appending drops rows left over from the stage this recycled
                // holder showed before.
                videoAdapter.clearWithNotify();
                videoAdapter.appendListWithNotify(data.getLessons());
                // TextUtils.isEmpty is true for both null and "", and either one hides the header
                // so the lessons always stay expanded.
                if (TextUtils.isEmpty(data.getStage_name())) {
                    //如果stage_name为空就表示没得收缩
                    clStage.setVisibility(View.GONE);
                    recyclerPeriod.setVisibility(View.VISIBLE);
                } else {
                    if (data.getIs_open() == 0) {
                        recyclerPeriod.setVisibility(View.GONE);
                        stageStatus.setImageResource(R.drawable.video_stage_down);
                    } else {
                        recyclerPeriod.setVisibility(View.VISIBLE);
                        stageStatus.setImageResource(R.drawable.video_stage_up);
                    }
                }
            } else {
                recyclerPeriod.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The values are only read inside setData, so a later call takes effect on the next bind.
     */
    public void setItemClickListener(VideoCatalogAdapter.OnItemClickListener listener, boolean isAist) {
        this.listener = listener;
        this.isAist = isAist;
    }
}
