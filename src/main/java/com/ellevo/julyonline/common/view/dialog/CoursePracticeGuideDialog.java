/*
 * Presents a dialog pinned to the bottom of the screen with two tabs, a course catalog and its
 * knowledge points. Each tab is a child fragment in a ViewPager linked to a SlidingTabLayout. Data
 * arrives through the fragment arguments: onCreateView reads them and passes them to
 * setGuideCourseId, which repacks them into one Bundle shared by both child fragments. The chapter
 * callback must be set before the view is created, because it is handed to CatalogFragment at that
 * moment. Only the cancel text closes the dialog.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.mvp.smallcoursepractice.guide.CatalogFragment;
import com.ellevo.julyonline.mvp.smallcoursepractice.guide.GuidePagerAdapter;
import com.ellevo.julyonline.mvp.smallcoursepractice.guide.KnowledgePointsFragment;

import java.util.ArrayList;
import java.util.List;

public class CoursePracticeGuideDialog extends DialogFragment {

    /**
     * Looked up by hand in onCreateView, so these stay null until the view has been inflated.
     */
    SlidingTabLayout tabGuide;
    ViewPager pagerGuide;
    TextView cancelCatalog;
    ConstraintLayout constraintLayout;

    private OnJumpStudyChapterCallBack chapterCallBack;

    public void setChapterCallBack(OnJumpStudyChapterCallBack chapterCallBack) {
        this.chapterCallBack = chapterCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE,R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // setCancelable(false) blocks the back key and outside touches, and the second call
        // applies the outside-touch rule to the dialog itself.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Inflated without a parent. The size of the window comes from the layout params set in
        // onStart.
        View view = inflater.inflate(R.layout.dialog_course_guide, null);

        tabGuide = view.findViewById(R.id.tab_guide);
        pagerGuide = view.findViewById(R.id.view_pager_guide);
        cancelCatalog = view.findViewById(R.id.cancel_catalog);
        constraintLayout = view.findViewById(R.id.cl_layout);
        // Arguments must be present. Missing keys read as 0 for ints and null for lists, which is
        // what happens with showGuideDialog because it supplies only course_id.
        Bundle bundle = getArguments();

        ArrayList<StudyCatalog> catalog = bundle.getParcelableArrayList("catalog");
        ArrayList<StudyKnowledgePoints> knowledgePoints = bundle.getParcelableArrayList("knowledge");
        setGuideCourseId(bundle.getInt("course_id"), bundle.getInt("video_id"),
                bundle.getInt("syllabus_id"), bundle.getInt("isPractice"),
                catalog, knowledgePoints);

        cancelCatalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Must run after the views have been looked up, since it sets the adapter on pagerGuide. Both
     * child fragments receive the same argument Bundle.
     */
    public void setGuideCourseId(int courseId, int videoId, int syllabusId, int isPractice, ArrayList<StudyCatalog> catalog, ArrayList<StudyKnowledgePoints> knowledgePoints){
        Bundle argument = new Bundle();
        argument.putInt("course_id", courseId);
        argument.putInt("video_id", videoId);
        argument.putInt("syllabus_id", syllabusId);
        argument.putInt("isPractice", isPractice);
        argument.putParcelableArrayList("catalog", catalog);
        argument.putParcelableArrayList("knowledge", knowledgePoints);

        CatalogFragment catalogFragment = new CatalogFragment();
        // Only the catalog fragment gets the chapter callback. The knowledge points fragment
        // receives data only.
        catalogFragment.setChapterCallBack(chapterCallBack);
        catalogFragment.setArguments(argument);
        KnowledgePointsFragment knowledgePointsFragment = new KnowledgePointsFragment();
        knowledgePointsFragment.setArguments(argument);

        // List order fixes the tab order: catalog first, then knowledge points.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(catalogFragment);
        fragmentList.add(knowledgePointsFragment);
        // Using the child fragment manager ties the pages' lifecycle to this dialog rather than to
        // the host activity.
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(getChildFragmentManager(), fragmentList);
        pagerGuide.setAdapter(pagerAdapter);
        // The tab layout is attached after the adapter, because it reads its pages from the pager.
        tabGuide.setViewPager(pagerGuide);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // If the dialog has no window, the default background and placement are left unchanged.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    // The window sits at the bottom and spans the full width. Its height is left
                    // to the layout.
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT ;
                    window.setAttributes(params);
                }
            }
        }
    }

    public interface OnJumpStudyChapterCallBack{
        void jumpChapterPractice(StudyCatalog.QuestionsBean question);
        void jumpChapterSyllabus(StudyCatalog.SyllabusBean syllabusBean);
    }

    /**
     * Builds the dialog with only course_id and shows it under the tag "showGuide". No chapter
     * callback is set on this path.
     */
    public static void showGuideDialog(int courseId, FragmentManager manager){
        CoursePracticeGuideDialog guideDialog = new CoursePracticeGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("course_id", courseId);
        guideDialog.setArguments(bundle);
        guideDialog.show(manager,"showGuide");
    }
}
