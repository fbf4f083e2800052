/*
 * Renders one knowledge point as a numbered level row with a title, a status icon or progress
 * text, and a summary line. Lock, completion and expansion are read from the item on each bind.
 * Every branch sets the visibility of both shutStatus and shutProgress, so a recycled holder
 * carries no state over from its previous item.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

public class KnowledgePointsViewHolder extends BaseViewHolder<StudyKnowledgePoints> {
    @BindView(R.id.shut_name)
    TextView shutName;
    @BindView(R.id.shut_status)
    ImageView shutStatus;
    @BindView(R.id.shut_progress)
    TextView shutProgress;
    @BindView(R.id.shut_layout)
    ConstraintLayout shutLayout;
    @BindView(R.id.kl_point)
    TextView klPoint;

    public KnowledgePointsViewHolder(ViewGroup parent, int layoutID) {
        super(parent, layoutID);
    }

    @Override
    public void setData(StudyKnowledgePoints knowledgePoint) {
        // getAdapterPosition is zero-based, so one is added and the first row reads 第1关. It returns -1
        // (NO_POSITION) while the holder's position is unresolved.
        shutName.setText("第" + (getAdapterPosition() + 1) + "关" + "    " + knowledgePoint.getVideo_name());
        // The real summary appears only for completed points; others get a fixed prompt, whether
        // or not the row is expanded.
        if (knowledgePoint.getComplete() == 1) {
            klPoint.setText(knowledgePoint.getKl_point());
        } else {
            klPoint.setText("学完本关后可查看知识点总结");
        }
        // Unlock status decides the icon first: locked rows show the lock image whatever their
        // complete or schedule values.
        if (knowledgePoint.getIs_unlock() == 1) {
            // This colour and the locked one below differ only in the leading alpha byte, so
            // locked titles draw the same tint more transparently.
            shutName.setTextColor(Color.parseColor("#CCCFDBE5"));
            if (knowledgePoint.getComplete() == 1) {
                shutStatus.setVisibility(View.VISIBLE);
                shutProgress.setVisibility(View.GONE);
                shutStatus.setImageResource(R.drawable.shut_complete);
            } else {
                shutProgress.setVisibility(View.VISIBLE);
                shutStatus.setVisibility(View.GONE);
                // Schedule is shown with a percent sign appended, so 40 reads 40%, and no range
                // check is made.
                shutProgress.setText(knowledgePoint.getSchedule() + "%");
            }
        } else {
            shutName.setTextColor(Color.parseColor("#66CFDBE5"));
            shutStatus.setVisibility(View.VISIBLE);
            shutProgress.setVisibility(View.GONE);
            shutStatus.setImageResource(R.drawable.catalog_lock);
        }
        // Visibility is set both ways on every bind because the holder may be reused for a row
        // with the opposite flag.
        if (knowledgePoint.isIs_show()) {
            klPoint.setVisibility(View.VISIBLE);
        } else {
            klPoint.setVisibility(View.GONE);
        }
    }
}
