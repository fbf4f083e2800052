/*
 * Binds one chapter row: its name, a lock, completion or progress indicator, and an expandable
 * list. That list is rebuilt on each bind with TextViews for the chapter's syllabus entries and
 * after-class questions. An entry or question whose id equals syllabusId is coloured differently
 * from the rest. Clicks on unlocked entries pass the bean stored in the view's tag to
 * chapterCallBack. The id and callback arrive once from the adapter through setSyllabusId.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.view.dialog.CoursePracticeGuideDialog;

public class CatalogViewholder extends BaseViewHolder<StudyCatalog> {

    @BindView(R.id.shut_name)
    TextView shutName;
    @BindView(R.id.shut_status)
    ImageView shutStatus;
    @BindView(R.id.ll_catalog)
    LinearLayout llCatalog;
    @BindView(R.id.shut_progress)
    TextView shutProgress;

    /**
     * Compared against both syllabus entry ids and question ids.
     */
    private int syllabusId;
    private CoursePracticeGuideDialog.OnJumpStudyChapterCallBack chapterCallBack;
    @BindView(R.id.shut_layout)
    ConstraintLayout constraintLayout;

    public CatalogViewholder(ViewGroup container, int layoutID) {
        super(container, layoutID);
    }

    @Override
    public void setData(StudyCatalog data) {
        // Expansion is read from the bean rather than kept in the holder, so a recycled holder
        // shows the state of the chapter it is bound to.
        if (data.isShow()){
            llCatalog.setVisibility(View.VISIBLE);
        }else {
            llCatalog.setVisibility(View.GONE);
        }
        // Three cases: unlocked and complete shows the completion icon; unlocked and incomplete
        // shows the schedule as text, e.g. 45 becomes "45%"; any is_unlock other than 1 shows the
        // lock icon.
        if (data.getIs_unlock() == 1){//已解锁
            shutName.setTextColor(Color.parseColor("#CCCFDBE5"));
            if (data.getComplete() == 1)//完成
            {
                shutStatus.setVisibility(View.VISIBLE);
                shutProgress.setVisibility(View.GONE);
                shutStatus.setImageResource(R.drawable.shut_complete);
            }else {
                shutProgress.setVisibility(View.VISIBLE);
                shutStatus.setVisibility(View.GONE);
                shutProgress.setText(data.getSchedule() + "%");
            }
        }else {//未解锁
            shutStatus.setVisibility(View.VISIBLE);
            shutProgress.setVisibility(View.GONE);
            shutName.setTextColor(Color.parseColor("#66CFDBE5"));
            shutStatus.setImageResource(R.drawable.catalog_lock);
        }
        shutName.setText(data.getName());
        // Holders are recycled, so the previous chapter's child views are cleared first; otherwise
        // rows would pile up across binds.
        llCatalog.removeAllViews();
        if (data.getSyllabus()!=null && data.getSyllabus().size()>0){
            for (int i = 0; i < data.getSyllabus().size(); i++) {
                StudyCatalog.SyllabusBean syllabusBean = data.getSyllabus().get(i);
                TextView textView = new TextView(getContext());
                // Catalogue 2 renders at 15sp with a number prefix, e.g. number 3 and content
                // "Intro" give "3.Intro". Catalogue 3 renders indented at 12sp on a tinted
                // background. Any other value adds an unstyled TextView with no text.
                if (syllabusBean.getCatalogue() == 2){
                    textView.setTextSize(15);
                    textView.setPadding(DensityUtil.dp2px(getContext(),9),DensityUtil.dp2px(getContext(),9),0,DensityUtil.dp2px(getContext(),5));
                    textView.setText(syllabusBean.getNumber() + "." + syllabusBean.getContent());
                    if (syllabusBean.getId() == syllabusId){
                        textView.setTextColor(Color.parseColor("#FFD667"));
                    }else {
                        textView.setTextColor(Color.parseColor("#CCCFDBE6"));
                    }
                } else if (syllabusBean.getCatalogue() == 3){
                    textView.setBackgroundColor(Color.parseColor("#662E2E33"));
                    textView.setPadding(DensityUtil.dp2px(getContext(),20),DensityUtil.dp2px(getContext(),4),0,DensityUtil.dp2px(getContext(),4));
                    textView.setTextSize(12);
                    textView.setText(syllabusBean.getContent());
                    if (syllabusBean.getId() == syllabusId){
                        textView.setTextColor(Color.parseColor("#FFD667"));
                    }else {
                        textView.setTextColor(Color.parseColor("#CCCFDBE6"));
                    }
                }
                llCatalog.addView(textView);
                // A click listener is attached only when the whole chapter is unlocked. The bean
                // goes in the tag, and the handler reads it back from the clicked view.
                if (data.getIs_unlock() == 1){
                    textView.setTag(syllabusBean);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chapterCallBack != null){
                                chapterCallBack.jumpChapterSyllabus((StudyCatalog.SyllabusBean) v.getTag());
                            }
                        }
                    });
                }
            }
        }
        // A label row is followed by one row per question. Each question's own is_unlock decides
        // whether it is clickable, independently of the chapter.
        if (data.getQuestions()!=null && data.getQuestions().size()>0){
            TextView textView = new TextView(getContext());
            textView.setText("课后练习>>");
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#CCCFDBE5"));
            textView.setPadding(DensityUtil.dp2px(getContext(),10),DensityUtil.dp2px(getContext(),14),0,0);
            llCatalog.addView(textView);
            for (int i = 0; i < data.getQuestions().size(); i++) {
                StudyCatalog.QuestionsBean bean = data.getQuestions().get(i);
               TextView textView2 = new TextView(getContext());
               textView2.setText(bean.getName());
               textView2.setTextSize(12);
               textView2.setPadding(DensityUtil.dp2px(getContext(),22),DensityUtil.dp2px(getContext(),9),0,0);
               if (bean.getIs_unlock() == 1){//已解锁
                   textView2.setEnabled(true);
                   if (bean.getId() == syllabusId){
                       textView2.setTextColor(Color.parseColor("#FFD667"));
                   }else {
                       textView2.setTextColor(Color.parseColor("#CCCFDBE6"));
                   }
                   textView2.setTag(bean);
                   textView2.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           if (chapterCallBack != null){
                               chapterCallBack.jumpChapterPractice((StudyCatalog.QuestionsBean) v.getTag());
                           }
                       }
                   });
               }else {
                   // Locked questions are dimmed and disabled and get no listener.
                   textView2.setTextColor(Color.parseColor("#66CFDBE6"));
                   textView2.setEnabled(false);
               }
               llCatalog.addView(textView2);
            }
        }

    }

    /**
     * Called by the adapter once, right after the holder is created.
     */
    public void setSyllabusId(int syllabusId,CoursePracticeGuideDialog.OnJumpStudyChapterCallBack chapterCallBack) {
        this.syllabusId = syllabusId;
        this.chapterCallBack = chapterCallBack;
    }
}
