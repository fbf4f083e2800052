/*
 * Feeds StudyCatalog chapters to CatalogViewholder rows. Binding and the item click listener are
 * handled by BaseAdapter. The syllabus id and chapter callback are stored here and copied into
 * each holder when it is created, so the setters must run before rows are created. Values set
 * later do not reach holders that already exist.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;
import com.ellevo.julyonline.common.base.recyclerview.BaseAdapter;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.view.dialog.CoursePracticeGuideDialog;

import java.util.List;

public class CatalogListAdapter extends BaseAdapter<StudyCatalog, CatalogViewholder> {

    private CoursePracticeGuideDialog.OnJumpStudyChapterCallBack chapterCallBack;
    private int syllabus_id;

    public void setSyllabusId(int syllabus_id) {
        this.syllabus_id = syllabus_id;
    }

    public void setChapterCallBack(CoursePracticeGuideDialog.OnJumpStudyChapterCallBack chapterCallBack) {
        this.chapterCallBack = chapterCallBack;
    }

    public CatalogListAdapter(List<StudyCatalog> dataList, BaseOnItemClickListener onItemClickListener) {
        super(dataList, onItemClickListener);
    }

    @NonNull
    @Override
    public CatalogViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CatalogViewholder shutViewholder = new CatalogViewholder(parent, R.layout.item_catalog);
        // Each new holder gets the current id and callback; recycled holders keep what they were
        // created with.
        shutViewholder.setSyllabusId(syllabus_id,chapterCallBack);
        return shutViewholder;
    }

    @Override
    public void onBindViewHolder(CatalogViewholder holder, int position) {
        // Binding is left entirely to BaseAdapter.
        super.onBindViewHolder(holder, position);

    }

    /**
     * Callback contract for practice actions. Most methods take an int type together with a
     * syllabus bean; the rest pass an answer string, an edit position or an end flag. Nothing in
     * this adapter invokes it.
     */
    public interface OnClickShutCallback{
        void clickShut(int type,  StudySyllabus.SyllabusListBean.UnitQuestionsBean syllabus);
        void onRestartRun(int type, StudySyllabus.SyllabusListBean syllabus);
        void finishPractice(int isEnd);
        void runningGetResult(int type, StudySyllabus.SyllabusListBean syllabus);
        void addEditContent(int position,String answer);
        void toSharePractice(int type, StudySyllabus.SyllabusListBean syllabus);
        void toPractice(StudySyllabus.SyllabusListBean.UnitQuestionsBean bean);
        void sendMutualData(String answer);
        void jumpQuestion(int type,StudySyllabus.SyllabusListBean syllabus);
        void lookReferenceAnswer(int type, StudySyllabus.SyllabusListBean syllabus);
    }
}
