/*
 * Shows a course's chapter list in a RecyclerView, built from a parcelable StudyCatalog list
 * passed in the fragment arguments. Before display, the chapter whose video id matches the
 * argument is expanded. Each chapter's video id is also copied onto its syllabus entries and
 * questions, so those beans carry it when a child row hands them to the jump callback. Tapping a
 * chapter row toggles its expanded flag and rebinds the list. setChapterCallBack has to run before
 * initView, because the callback reaches the adapter only there.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.view.dialog.CoursePracticeGuideDialog;

import java.util.ArrayList;

public class CatalogFragment extends BaseFragment implements BaseOnItemClickListener {

    @BindView(R.id.catalog_recycler)
    RecyclerView catalogRecycler;

    private CatalogListAdapter catalogAdapter;
    /**
     * Passed to the adapter so rows can highlight the entry whose id equals it.
     */
    private int syllabus_id;
    private int video_id;
    private CoursePracticeGuideDialog.OnJumpStudyChapterCallBack chapterCallBack;
    private int isPractice;

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getArguments().getInt("course_id");
        video_id = getArguments().getInt("video_id");
        syllabus_id = getArguments().getInt("syllabus_id");
        isPractice = getArguments().getInt("isPractice");
        // If the argument is absent, catalogs is null: both loops are skipped and the adapter
        // receives null.
        ArrayList<StudyCatalog> catalogs = getArguments().getParcelableArrayList("catalog");

        if (catalogs != null && catalogs.size()>0) {
            // A video_id of 0 pre-expands nothing; otherwise only the first chapter with that id
            // is expanded, because of the break.
            if (video_id!=0){
                for (int i = 0; i < catalogs.size(); i++) {
                    if (catalogs.get(i).getVideo_id() == video_id){
                        catalogs.get(i).setShow(true);
                        break;
                    }
                }
            }
            // Every syllabus entry and question gets its parent chapter's video id, e.g. a chapter
            // with video id 12 stamps 12 onto all of its children.
            for (int i = 0; i < catalogs.size(); i++) {
                if (catalogs.get(i).getSyllabus()!=null && catalogs.get(i).getSyllabus().size()>0){
                    for (int j = 0; j < catalogs.get(i).getSyllabus().size(); j++) {
                        catalogs.get(i).getSyllabus().get(j).setVideo_id(catalogs.get(i).getVideo_id());
                    }
                }
                if (catalogs.get(i).getQuestions()!=null && catalogs.get(i).getQuestions().size()>0){
                    for (int j = 0; j < catalogs.get(i).getQuestions().size(); j++) {
                        catalogs.get(i).getQuestions().get(j).setVideo_id(catalogs.get(i).getVideo_id());
                    }
                }
            }
        }

        catalogAdapter = new CatalogListAdapter(catalogs, this);
        // Set before the RecyclerView gets the adapter, since each view holder copies the callback
        // and syllabus id when it is created.
        catalogAdapter.setChapterCallBack(chapterCallBack);
        catalogAdapter.setSyllabusId(syllabus_id);
        catalogRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        catalogRecycler.setAdapter(catalogAdapter);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(View v, int position, Object data, BaseViewHolder holder) {
        // Expansion lives in the StudyCatalog bean. notifyDataSetChanged rebinds every row, and
        // each bind rebuilds that row's child views.
        if (catalogAdapter.getDataList().get(position).isShow()){
            catalogAdapter.getDataList().get(position).setShow(false);
        }else {
            catalogAdapter.getDataList().get(position).setShow(true);
        }
        catalogAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View v, int position, Object data, BaseViewHolder holder) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    public void setChapterCallBack(CoursePracticeGuideDialog.OnJumpStudyChapterCallBack chapterCallBack) {
        this.chapterCallBack = chapterCallBack;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_catalog;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }
}
