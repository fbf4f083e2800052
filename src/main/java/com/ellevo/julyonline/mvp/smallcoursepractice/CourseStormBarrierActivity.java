/*
 * Runs a lesson screen that reveals syllabus items one at a time in a RecyclerView, mixing text,
 * image, choice and Python programming items, then offers the lesson's exercises, the next lesson
 * or a purchase. Loading is chained: getStudySchedule leads to onStudyScheduleSuccess, which
 * builds the adapter and requests a syllabus page, and onStudySyllabusSuccess fills the list; the
 * "继续" button then advances done_video_syllabus, pages in more items and finally requests the
 * exercise list. Programming runs go through LessonWebSocket: token, link id, socket auth, file
 * name, then streamed output in onRunningFinish, routed through PracticeHandler to showRunResult
 * and saved in onRunningClose. syllabusList, done_video_syllabus, page and the
 * isRunning/isSingleRunning flags are shared by all these paths, and the adapter's positions are
 * expected to match syllabusList indices.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LessonExerciseList;
import com.ellevo.julyonline.api.retrofit.bean.LessonSaveShare;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.api.retrofit.bean.StudySchedule;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;
import com.ellevo.julyonline.api.retrofit.bean.UserSavePractice;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.LoaderBigImgDialog;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.dialog.CoursePracticeGuideDialog;
import com.ellevo.julyonline.common.view.dialog.LessonPracticeDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.smallcoursepractice.guide.CatalogListAdapter;
import com.ellevo.julyonline.mvp.smallcoursepractice.task.TaskPracticeActivity;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程闯关界面
 */


public class CourseStormBarrierActivity extends BaseActivity implements StudySyllabusContract.View, BaseOnItemClickListener, CatalogListAdapter.OnClickShutCallback, LessonWebSocket.OnRunningFinishedCallback, SingleDialog.SingleDialogListener, CoursePracticeGuideDialog.OnJumpStudyChapterCallBack {

    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.recycler_practice)
    RecyclerView recyclerPractice;
    /**
     * Shown in place of studyGuide while a programming item is pending or running; most paths
     * toggle the two views together so only one is visible.
     */
    @BindView(R.id.tv_running)
    TextView tvRunnning;
    @BindView(R.id.study_guide)
    TextView studyGuide;
    @BindView(R.id.study_all_course)
    TextView studyAllCourse;
    @BindView(R.id.buy_tint)
    TextView buyTint;
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.study_progress)
    ProgressBar studyProgress;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    /**
     * Its text is set in onStudySyllabusSuccess to the course price, with the number part
     * enlarged.
     */
    @BindView(R.id.buy_try_course)
    TextView buyTryCourse;


    /**
     * Read once from the launching intent and passed unchanged to every presenter call.
     */
    private int course_id;
    /**
     * Replaced by the server's current video in onStudyScheduleSuccess and by next_video_id when
     * the "下一关" (next level) button is pressed.
     */
    private int video_id;
    private CourseBarrierAdapter barrierAdapter;
    private CourseSyllabusPresenter presenter;
    private int next_video_id;
    private Share share;
    private ShareContentEntity shareContentEntity;
    /**
     * Server-side count of completed items; paging back after a resume uses realDoneSyllabus / 10
     * + 1, which treats pages as ten items each.
     */
    private int realDoneSyllabus;
    private int runningSyllabusId;//正在运行的题目的id
    private boolean isNeedRefresh;//是否需要刷新recycler
    /**
     * Index in syllabusList of the item currently revealed last. It is also bumped for every row
     * the activity inserts itself (answer, run and result rows), so it keeps pointing at list
     * positions rather than server item counts.
     */
    private int done_video_syllabus;
    /**
     * Holds the same list object returned by the server and is then mutated in place with locally
     * built rows; adapter positions are used as indices into it.
     */
    private List<StudySyllabus.SyllabusListBean> syllabusList;
    private LessonPracticeDialog practiceDialog;
    /**
     * Total syllabus pages for the current video; a page number above it means the syllabus is
     * exhausted and the exercise list is requested instead.
     */
    private int total_pages;
    private int page, total_video_syllabus;
    /**
     * False until the first output chunk of a run has moved programPosition onto the result row;
     * later chunks then replace that row instead of shifting again.
     */
    private boolean isNotifyLast;//是否已经刷新过上一条数据
    private String etContent;//输入流的结果
    private ArrayList<StudyCatalog> catalogArrayList;
    private ArrayList<StudyKnowledgePoints> knowledgePoints;
    private CoursePracticeGuideDialog guideDialog;
    /**
     * True when the schedule reported earlier progress; it makes the first loadMore merge
     * overlapping rows and changes how page and done_video_syllabus are advanced.
     */
    private boolean isGetLast;//是否获取到上次的数据
    private boolean isShowExercise;
    /**
     * Guards against requesting the exercise list more than once per video; reset in
     * onStudyScheduleSuccess.
     */
    private boolean isGetExercise;//是否获取了练习题
    /**
     * Synthetic row built from the exercise list; the "开始练习" and "继续练习" buttons read its unit
     * questions.
     */
    private StudySyllabus.SyllabusListBean syllabusExerciseBean;
    private boolean isFreeStudyEnd;
    /**
     * Used after a non-last programming item finishes or is skipped, to put the bottom buttons
     * back into the state the exercise list last chose.
     */
    private int lessonPracticeStatus;//当前课程的状态(1:开始练习,2:继续练习,3:下一关,4:学习全部课程,5:无课程练习,6:未购买)
    /**
     * Accumulates every output chunk of the current run; cleared when a run starts and saved as
     * the result in onRunningClose.
     */
    private StringBuilder builder;//收集result 的结果
    /**
     * Cached after the first successful auth, so later runs go straight to programLink.
     */
    private String webToken;
    private int unit_id;
    /**
     * Set while a choice item waits for an answer; blocks program runs, and is cleared only when
     * "继续" moves to a row with a different syllabus id.
     */
    private boolean isSingleRunning;//单选、多选是否有正在进行
    private int unit_info_id;
    private int singleRunningId;
    private LinearLayoutManager linearLayoutManager;
    private LessonWebSocket webSocket;
    /**
     * Code of the item being run; toSendFile uploads it when the socket asks for the file.
     */
    private String pythonCode;
    /**
     * A jump target requested by the intent, the chapter guide or a returning
     * TaskPracticeActivity; the scroll happens after the next syllabus or exercise load and then
     * the flag is cleared.
     */
    private boolean isNeedShowOtherPosition;
    private int otherPositionId;
    private TopSmoothScroller topSmoothScroller;
    @SuppressLint("StaticFieldLeak")
    public static CourseStormBarrierActivity BarrierActivity;


    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_couse_practice;
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }


    /**
     * List position of the programming row being run, skipped or saved; showRunResult moves it one
     * down onto the result row.
     */
    private int programPosition;
    /**
     * True while a programming item is pending or running; other run, reference and choice actions
     * are refused with a toast until it clears.
     */
    private boolean isRunning;
    /**
     * Set by onRestartRun so showRunResult writes output at the given position without first
     * stepping past the program row.
     */
    private boolean isRestart;

    /**
     * Holds the activity weakly so queued delayed messages cannot keep it alive; what 1202 inserts
     * a run row, 1203 shows run output, 1207 completes a practice and 2017 requests the exercise
     * list.
     */
    private static class PracticeHandler extends Handler {
        private WeakReference<CourseStormBarrierActivity> weakReference;

        public PracticeHandler(CourseStormBarrierActivity barrierActivity) {
            weakReference = new WeakReference<>(barrierActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the activity has been collected are dropped.
            if (weakReference.get() == null || msg == null) return;
            if (msg.what == 1202) {
                weakReference.get().startPracticeProgram();
            } else if (msg.what == 1203) {
                // The output chunk travels in the data bundle under "result" and the row bean in
                // msg.obj, as packed by onRunningFinish.
                weakReference.get().showRunResult(msg.getData().getString("result"), (StudySyllabus.SyllabusListBean) msg.obj);
            } else if (msg.what == 1207) {
                weakReference.get().completePractice();
            } else if (msg.what == 2017) {
                weakReference.get().showExercise();
            }
        }
    }

    /**
     * Created during construction on the main thread, so its messages are handled there; the
     * delayed messages give the user about two seconds before the next step appears.
     */
    private PracticeHandler handler = new PracticeHandler(this);


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Intent extras give the course, the starting video and an optional jump target; the jump
        // only applies when isNeedShowOtherPosition is exactly 1.
        BarrierActivity = this;
        course_id = getIntent().getIntExtra("course_id", 0);
        video_id = getIntent().getIntExtra("video_id", 0);
        int needJump = getIntent().getIntExtra("isNeedShowOtherPosition", 0);
        if (needJump == 1) {
            isNeedShowOtherPosition = true;
        }
        otherPositionId = getIntent().getIntExtra("otherPositionId", 0);
        presenter = new CourseSyllabusPresenter(this);
        presenter.attachView(this);
        webSocket = new LessonWebSocket();
        webSocket.setFinishedCallback(this);
        // The button label doubles as its state: onViewClicked branches on the text, so this text
        // must match the "继续" case exactly.
        studyGuide.setTextColor(Color.parseColor("#CFDBE5"));
        studyGuide.setText("继续");
        // Only the schedule is requested here; onStudyScheduleSuccess sets up the adapter and
        // requests the first syllabus page.
        loadingLayout.showLoading();
        presenter.getStudySchedule(course_id, video_id);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry hides the content area and restarts the same schedule request as initView.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadingLayout.showLoading();
                rlLoading.setVisibility(View.GONE);
                presenter.getStudySchedule(course_id, video_id);
            }
        });

    }

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        if (event.getCode() != 7) {
            event.getCode();
        }
    }

    /**
     * The study_guide case is a small state machine driven by the button's current text; the other
     * ids show the chapter guide, start purchase sign-up or just toast while running.
     */
    @OnClick({R.id.img_guide, R.id.study_guide, R.id.buy_try_course, R.id.tv_running})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_guide:
                // The guide is refused while a program runs or is already shown, and needs catalog
                // and knowledge data from onLessonGuideSuccess.
                if (isRunning || guideDialog != null && guideDialog.getDialog() != null && guideDialog.getDialog().isShowing()) {
                    return;
                }
                if (catalogArrayList == null || knowledgePoints == null || catalogArrayList.size() <= 0 || knowledgePoints.size() <= 0) {
                    return;
                }
                if (guideDialog == null) guideDialog = new CoursePracticeGuideDialog();
                guideDialog.setChapterCallBack(this);
                Bundle bundle = new Bundle();
                bundle.putInt("course_id", course_id);
                bundle.putInt("video_id", video_id);
                bundle.putParcelableArrayList("catalog", catalogArrayList);
                bundle.putParcelableArrayList("knowledge", knowledgePoints);
                int syllabus_id = 0;
                // With no progress the first item's id is passed. Otherwise, if the last shown row
                // is the exercise entry, the first incomplete unit id is passed with isPractice 1;
                // else the current item (when realDoneSyllabus is 0) or the last shown item is
                // passed with isPractice 0.
                if (done_video_syllabus == 0) {
                    bundle.putInt("syllabus_id", syllabusList.get(done_video_syllabus).getSyllabus_id());
                    bundle.putInt("isPractice", 0);
                    guideDialog.setArguments(bundle);
                    guideDialog.show(getSupportFragmentManager(), "showGuide");
                } else {
                    if (syllabusList.get(barrierAdapter.getItemCount() - 1).getType() == 10) {
                        List<StudySyllabus.SyllabusListBean.UnitQuestionsBean> unitQues = syllabusList.get(barrierAdapter.getItemCount() - 1).getUnit_questions();
                        if (unitQues != null && unitQues.size() > 0) {
                            for (int i = 0; i < unitQues.size(); i++) {
                                if (unitQues.get(i).getIs_complete() == 0) {
                                    syllabus_id = unitQues.get(i).getUnit_id();
                                    break;
                                }
                            }
                            // Example: units with is_complete 1, 0, 0 give the second unit's id;
                            // with all complete, syllabus_id stays 0 and the last unit's id is
                            // used.
                            bundle.putInt("syllabus_id", syllabus_id == 0 ? unitQues.get(unitQues.size() - 1).getUnit_id() : syllabus_id);
                            bundle.putInt("isPractice", 1);
                        }
                    } else {
                        if (realDoneSyllabus == 0) {
                            bundle.putInt("syllabus_id", syllabusList.get(done_video_syllabus).getSyllabus_id());
                        } else {
                            bundle.putInt("syllabus_id", syllabusList.get(barrierAdapter.getItemCount() - 1).getSyllabus_id());
                        }
                        bundle.putInt("isPractice", 0);
                    }
                    guideDialog.setArguments(bundle);
                    guideDialog.show(getSupportFragmentManager(), "showGuide");
                }
                break;
            case R.id.study_guide:
                // Disabled to stop double taps; every early return re-enables it, and otherwise
                // the save, progress or exercise callbacks re-enable it.
                studyGuide.setEnabled(false);
                String guideText = studyGuide.getText().toString();
                if (guideText.equals("继续")) {//继续操作
                    if (syllabusList == null || syllabusList.size() <= 0) {
                        studyGuide.setEnabled(true);
                        return;
                    }
                    // When resuming and every loaded row is revealed, the page holding the server
                    // progress is fetched; for example realDoneSyllabus 23 requests page 3.
                    if (isGetLast && done_video_syllabus == syllabusList.size()) {//加载上次数据完成
                        studyGuide.setEnabled(true);
                        page = realDoneSyllabus / 10 + 1;
                        presenter.loadMoreSyllabus(page, course_id, video_id);
                        return;
                    }

                    if (done_video_syllabus >= syllabusList.size()) {
                        studyGuide.setEnabled(true);
                        return;
                    }

                    // Moves to the next row; reaching syllabusList.size() means the loaded rows
                    // are used up.
                    done_video_syllabus++;
                    if (done_video_syllabus == syllabusList.size()) {//获取下一页,获取习题,或者下一关
                        // After a resume the page is recomputed from realDoneSyllabus if it
                        // differs from the current one; otherwise the next page is taken. Example:
                        // page 2 of total_pages 2 becomes 3, which is past the end, so exercises
                        // are requested.
                        if (isGetLast && realDoneSyllabus / 10 + 1 != page) {
                            page = realDoneSyllabus / 10 + 1;
                        } else {
                            page += 1;
                        }

                        if (page > total_pages) {
                            isGetExercise = true;
                            presenter.classExerciseList(course_id, video_id);
                        } else {
                            presenter.loadMoreSyllabus(page, course_id, video_id);
                        }
                    } else {
                        // Leaving the choice item's rows ends the choice state; rows inserted for
                        // a chosen answer share its syllabus id, so stepping through them keeps
                        // it.
                        if (isSingleRunning && singleRunningId != syllabusList.get(done_video_syllabus).getSyllabus_id()) {
                            isSingleRunning = false;
                            singleRunningId = 0;
                        }
                        // A choice item locks the button as "练习中" (practising) until clickShut
                        // records an answer.
                        if (syllabusList.get(done_video_syllabus).getType() == 3) {
                            studyGuide.setText("练习中");
                            studyGuide.setEnabled(true);
                            isSingleRunning = true;
                            singleRunningId = syllabusList.get(done_video_syllabus).getSyllabus_id();
                        } else if (syllabusList.get(done_video_syllabus).getType() == 5) {
                            tvRunnning.setVisibility(View.VISIBLE);
                            studyGuide.setVisibility(View.GONE);
                            isNotifyLast = false;
                            int syllabus = (int) SPUtils.get("comeJuly", "LessonPracticeId" + course_id, 0);
                            if (syllabus == 0) {
                                SPUtils.put("comeJuly", "LessonPracticeId" + course_id, syllabusList.get(done_video_syllabus).getSyllabus_id());
                            }
                            isRunning = true;
                            runningSyllabusId = syllabusList.get(done_video_syllabus).getSyllabus_id();
                            handler.sendEmptyMessageDelayed(1202, 2000);
                        }

                        // Both the previous and the new row are refreshed, because the previous
                        // row's look depends on whether it is still the last one.
                        if (done_video_syllabus > 0) {
                            barrierAdapter.updatePositionData(done_video_syllabus - 1, syllabusList.get(done_video_syllabus - 1));
                        }
                        barrierAdapter.updatePositionData(done_video_syllabus, syllabusList.get(done_video_syllabus));
                        updateRecycler();
                        // Rows of type 6 hold a numeric answer id as text, which is parsed with
                        // Integer.valueOf and sent with the schedule; every other type sends 0.
                        if (syllabusList.get(done_video_syllabus).getType() == 6) {
                            presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), Integer.valueOf(syllabusList.get(done_video_syllabus).getUser_answer().getAnswer()));
                        } else {
                            presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), 0);
                        }
                        // When the newly revealed row is the last loaded one and no page follows,
                        // the exercise list is requested once, two seconds later via message 2017.
                        // Example: page 2, total_pages 2 gives 3 > 2.
                        if (done_video_syllabus + 1 == syllabusList.size()) {
                            if (page + 1 > total_pages && !isGetExercise) {
                                isGetExercise = true;
                                handler.sendEmptyMessageDelayed(2017, 2000);
                            }
                        }
                    }
                } else if (guideText.equals("下一关")) {//下一关操作
                    studyGuide.setEnabled(true);
                    // Switching video only reloads the schedule; onStudyScheduleSuccess resets all
                    // per-video state.
                    video_id = next_video_id;
                    presenter.getStudySchedule(course_id, video_id);
                } else if (guideText.startsWith("运行中")) {
                    studyGuide.setEnabled(true);
                    Toast.shouToast(this, "正在练习中...");
                } else if (guideText.startsWith("练习中")) {//选择题正在进行中
                    studyGuide.setEnabled(true);
                    Toast.shouToast(this, "正在练习中...");
                } else if (guideText.equals("开始练习")) {//开始章节练习
                    studyGuide.setEnabled(true);
                    Intent intent = new Intent(this, TaskPracticeActivity.class);
                    intent.putExtra("id", syllabusExerciseBean.getUnit_questions().get(0).getUnit_id());
                    startActivityForResult(intent, 1225);
                } else if (guideText.equals("继续练习")) {//继续章节练习
                    studyGuide.setEnabled(true);
                    int id = 0;
                    for (int i = 0; i < syllabusExerciseBean.getUnit_questions().size(); i++) {
                        if (syllabusExerciseBean.getUnit_questions().get(i).getIs_complete() == 0) {
                            id = syllabusExerciseBean.getUnit_questions().get(i).getUnit_id();
                            break;
                        }
                    }
                    Intent intent = new Intent(this, TaskPracticeActivity.class);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 1225);
                }
                break;
            case R.id.buy_try_course:
                // signUpSuccess opens the sign-up screen.
                presenter.signUp(course_id);

                break;
            case R.id.tv_running:
                Toast.shouToast(this, "正在练习中...");
                break;
        }
    }

    /**
     * Rebuilds the list for one video. With earlier progress it walks every item and re-creates
     * the answer, run and result rows the user produced before; without progress it reveals only
     * the first item. Then it sets the trial flag, requests exercises or performs a pending jump,
     * and shows the price.
     */
    @Override
    public void onStudySyllabusSuccess(StudySyllabus studySyllabus) {
        rlLoading.setVisibility(View.VISIBLE);
        loadingLayout.showContent();
        barrierAdapter.clearWithNotify();
        // An empty list skips straight to the trial, exercise and price handling.
        if (studySyllabus.getSyllabus_list() != null && studySyllabus.getSyllabus_list().size() > 0) {
            syllabusList = studySyllabus.getSyllabus_list();
            // syllabusList is the same list this loop walks, so rows inserted at j + 1 onward are
            // visited next; their types (6, 7, 8, 9) match neither branch and are stepped over.
            if (done_video_syllabus > 0) {
                int unitChooseIndex = 0;
                for (int j = 0; j < studySyllabus.getSyllabus_list().size(); j++) {
                    StudySyllabus.SyllabusListBean bean = studySyllabus.getSyllabus_list().get(j);

                    // A choice item whose stored answer names one of its units gets that unit's
                    // info entries re-inserted after it, as type 6 when unit_type is 1 and type 9
                    // otherwise.
                    if (bean.getType() == 3) {//上一次有习题是多选
                        if (bean.getUnit_questions() != null && bean.getUnit_questions().size() > 0) {
                            for (int i = 0; i < bean.getUnit_questions().size(); i++) {
                                if (bean.getUnit_questions().get(i) == null) continue;//为空则进行下一次循环，防止后台数据错误导致崩溃
                                if (bean.getUnit_questions().get(i).getUnit_info() != null
                                        && bean.getUnit_questions().get(i).getUnit_info().size() > 0) {
                                    if (!TextUtils.isEmpty(bean.getUser_answer().getAnswer()) && bean.getUnit_questions().get(i).getUnit_id() == Integer.valueOf(bean.getUser_answer().getAnswer())) {//添加上一次做的题目
                                        for (int k = 0; k < bean.getUnit_questions().get(i).getUnit_info().size(); k++) {
                                            // j + 1 + k keeps the info entries in their original
                                            // order directly after the choice item.
                                            int index = j + 1 + k;
                                            StudySyllabus.SyllabusListBean syllabusBean = new StudySyllabus.SyllabusListBean();
                                            if (bean.getUnit_questions().get(i).getUnit_info().get(k).getUnit_type() == 1) {
                                                syllabusBean.setType(6);
                                            } else {
                                                syllabusBean.setType(9);
                                            }
                                            StudySyllabus.SyllabusListBean.UserAnswerBean userAnswer = new StudySyllabus.SyllabusListBean.UserAnswerBean();
                                            userAnswer.setResult(bean.getUnit_questions().get(i).getUnit_info().get(k).getContent());
                                            userAnswer.setAnswer(bean.getUnit_questions().get(i).getUnit_info().get(k).getInfo_id() + "");
                                            syllabusBean.setSyllabus_id(bean.getSyllabus_id());
                                            syllabusBean.setUser_answer(userAnswer);
                                            // Each inserted row bumps both counters so
                                            // done_video_syllabus stays a valid list index and the
                                            // progress total includes local rows.
                                            done_video_syllabus += 1;
                                            total_video_syllabus += 1;
                                            syllabusList.add(index, syllabusBean);
                                            // If the schedule's unit_info_id matches an entry that
                                            // is not the last, display stops there. Example:
                                            // choice item at j = 4 with info ids 11, 12, 13 and
                                            // unit_info_id 12 gives index 6, so rows 0 to 6 are
                                            // shown.
                                            if (unit_info_id == bean.getUnit_questions().get(i).getUnit_info().get(k).getInfo_id() && k != bean.getUnit_questions().get(i).getUnit_info().size() - 1) {
                                                unitChooseIndex = index;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (bean.getType() == 5) {
                        // A programming item always gets its type 7 run row back; if its answer
                        // was submitted, a type 8 result row follows whose ending is 2 for a
                        // skipped item, 3 for a finished one, or otherwise shows the bottom
                        // actions.
                        StudySyllabus.SyllabusListBean syllabusBean = new StudySyllabus.SyllabusListBean();
                        syllabusBean.setType(7);
                        syllabusBean.setCode_ques(bean.getCode_ques());
                        syllabusBean.setSyllabus_id(bean.getSyllabus_id());
                        syllabusBean.setUser_answer(bean.getUser_answer());
                        syllabusBean.setCode_id(bean.getCode_id());
                        done_video_syllabus += 1;
                        total_video_syllabus += 1;
                        syllabusList.add(j + 1, syllabusBean);
//                    最后一条数据是练习编程的结果，则判断跳出题最优先级，其次是错误优先级，然后是正常结果优先级，通过优先级的成功没有优先级判断错误优先级
                        if (bean.getUser_answer().isSubmitted()) {
                            StudySyllabus.SyllabusListBean syllabusBean1 = new StudySyllabus.SyllabusListBean();
                            syllabusBean1.setType(8);
                            syllabusBean1.setSyllabus_id(bean.getSyllabus_id());
                            syllabusBean1.setContent(bean.getUser_answer().getResult());
                            syllabusBean1.setCode_ques(bean.getCode_ques());
                            syllabusBean1.setUser_answer(bean.getUser_answer());
                            syllabusBean1.setIs_running_finish(1);
                            if (bean.getUser_answer().getIs_jump() == 1) {//跳过
                                syllabusBean1.setEnding(2);
                            } else if (bean.getUser_answer().getIs_finish() == 1) {//成功
                                syllabusBean1.setEnding(3);
                            } else {//成功、错误
                                syllabusBean1.setIs_show_bottom(1);
                            }
                            done_video_syllabus += 1;
                            total_video_syllabus += 1;
                            syllabusList.add(j + 2, syllabusBean1);
                        }
                    }
                }
                // The type of the last rebuilt row decides the bottom control: a choice keeps
                // "练习中", a program or run row keeps the running label, anything else shows the
                // button.
                if (syllabusList.get(syllabusList.size() - 1).getType() == 3) {
                    studyGuide.setText("练习中");
                    studyGuide.setVisibility(View.VISIBLE);
                    tvRunnning.setVisibility(View.GONE);
                    studyGuide.setEnabled(true);
                    isSingleRunning = true;

                } else if (syllabusList.get(syllabusList.size() - 1).getType() == 5
                        || syllabusList.get(syllabusList.size() - 1).getType() == 7) {//当前最后一条数据正在运行
                    isRunning = true;
                    runningSyllabusId = syllabusList.get(done_video_syllabus - 1).getSyllabus_id();
                    studyGuide.setVisibility(View.GONE);
                    tvRunnning.setVisibility(View.VISIBLE);

                } else {//最后一条数据不是练习
                    studyGuide.setVisibility(View.VISIBLE);
                    tvRunnning.setVisibility(View.GONE);
                }
                // A stop index from the choice expansion limits display to the rows up to it and
                // moves the current index there; the remaining rows stay in syllabusList for later
                // "继续" taps.
                if (unitChooseIndex != 0) {
                    done_video_syllabus = unitChooseIndex;
                    barrierAdapter.appendListWithNotify(syllabusList.subList(0, done_video_syllabus + 1));
                } else {
                    barrierAdapter.appendListWithNotify(syllabusList);
                }
                presenter.getLessonGuideData(course_id);
                // Scrolls to the end unless a jump target is pending, which is handled further
                // down.
                if (!isNeedShowOtherPosition) {
                    recyclerPractice.scrollToPosition(barrierAdapter.getItemCount() - 1);
                }

            } else {
                // Without progress done_video_syllabus is 0 here, so only the first item is
                // revealed, with the same type handling as the "继续" path.
                if (studySyllabus.getSyllabus_list().get(done_video_syllabus).getType() == 5) {
                    isRunning = true;
                    runningSyllabusId = syllabusList.get(done_video_syllabus).getSyllabus_id();
                    int syllabus = (int) SPUtils.get("comeJuly", "LessonPracticeId" + course_id, 0);
                    if (syllabus == 0) {
                        SPUtils.put("comeJuly", "LessonPracticeId" + course_id, syllabusList.get(done_video_syllabus).getSyllabus_id());
                    }
                    studyGuide.setVisibility(View.GONE);
                    tvRunnning.setVisibility(View.VISIBLE);
                } else if (studySyllabus.getSyllabus_list().get(done_video_syllabus).getType() == 3) {
                    studyGuide.setText("练习中");
                    studyGuide.setEnabled(true);
                    isSingleRunning = true;
                    singleRunningId = syllabusList.get(done_video_syllabus).getSyllabus_id();
                } else {
                    studyGuide.setVisibility(View.VISIBLE);
                    tvRunnning.setVisibility(View.GONE);
                }
                barrierAdapter.appendSyllabusData(studySyllabus.getSyllabus_list().get(done_video_syllabus));
                if (syllabusList.get(done_video_syllabus).getType() == 6) {
                    presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), Integer.valueOf(syllabusList.get(done_video_syllabus).getUser_answer().getAnswer()));
                } else {
                    presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), 0);
                }
            }

        }
        //    免费听课结束
        if (studySyllabus.getIs_pay() == 0 && studySyllabus.getEnd_trial() == 1) {
            isFreeStudyEnd = true;
        } else {
            isFreeStudyEnd = false;
        }
        // isShowExercise is set when the schedule reports every item done, so the exercise list is
        // fetched right away; otherwise a pending jump scrolls to the matching syllabus id, or to
        // row 0 if none matches.
        if (isShowExercise) {
            presenter.classExerciseList(course_id, video_id);
        } else {
            if (isNeedShowOtherPosition) {
                int index = 0;
                for (int i = 0; i < syllabusList.size(); i++) {
                    if (syllabusList.get(i).getSyllabus_id() == otherPositionId) {
                        index = i;
                        break;
                    }
                }
                linearLayoutManager.scrollToPositionWithOffset(index, 0);
                isNeedShowOtherPosition = false;
                otherPositionId = 0;
            }
        }
        String price = studySyllabus.getCourse_price() + "元 购买";
        SpannableString ss = new SpannableString(price);
        // Only the text before "元" is enlarged to 17dp; for example "99元 购买" shows "99" large and
        // the rest at normal size.
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(this, 17)), 0, price.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buyTryCourse.setText(ss);
    }

    /**
     * Appends the next syllabus page and reveals the row at done_video_syllabus with the same type
     * handling as the "继续" path.
     */
    @Override
    public void onLoadMoreSyllabus(StudySyllabus studySyllabusLoadMore) {
        if (studySyllabusLoadMore == null || studySyllabusLoadMore.getSyllabus_list().size() <= 0) return;
        // A resume page can overlap rows already rebuilt, so the last shown row's id is looked up
        // in the new page and only rows after it are added. Example: that id at index 2 of a
        // ten-item page appends items 3 to 9; if not found, the whole page is appended.
        if (isGetLast) {
            int syllabus_id = syllabusList.get(barrierAdapter.getItemCount() - 1).getSyllabus_id();
            int positionInt = -1;
            for (int i = 0; i < studySyllabusLoadMore.getSyllabus_list().size(); i++) {
                if (studySyllabusLoadMore.getSyllabus_list().get(i).getSyllabus_id() == syllabus_id) {
                    positionInt = i;
                    break;
                }
            }
            if (positionInt != -1) {
                syllabusList.addAll(studySyllabusLoadMore.getSyllabus_list().subList(positionInt + 1, studySyllabusLoadMore.getSyllabus_list().size()));
            } else {
                syllabusList.addAll(studySyllabusLoadMore.getSyllabus_list());
            }
            // The overlap check is needed only for the first page loaded after a resume.
            isGetLast = false;
        } else {
            syllabusList.addAll(studySyllabusLoadMore.getSyllabus_list());
        }
        if (isSingleRunning && singleRunningId != syllabusList.get(done_video_syllabus).getSyllabus_id()) {
            isSingleRunning = false;
            singleRunningId = 0;
        }
        if (syllabusList.get(done_video_syllabus).getType() == 5) {
            isNotifyLast = false;
            studyGuide.setVisibility(View.GONE);
            tvRunnning.setVisibility(View.VISIBLE);
            isRunning = true;
            runningSyllabusId = syllabusList.get(done_video_syllabus).getSyllabus_id();
            int syllabus = (int) SPUtils.get("comeJuly", "LessonPracticeId" + course_id, 0);
            if (syllabus == 0) {
                SPUtils.put("comeJuly", "LessonPracticeId" + course_id, syllabusList.get(done_video_syllabus).getSyllabus_id());
            }
            // As in the "继续" path, the run row is inserted two seconds later by message 1202.
            handler.sendEmptyMessageDelayed(1202, 2000);
        } else if (syllabusList.get(done_video_syllabus).getType() == 3) {
            studyGuide.setText("练习中");
            isSingleRunning = true;
            singleRunningId = syllabusList.get(done_video_syllabus).getSyllabus_id();
            studyGuide.setVisibility(View.VISIBLE);
            tvRunnning.setVisibility(View.GONE);
            studyGuide.setEnabled(true);

        } else {
            studyGuide.setVisibility(View.VISIBLE);
            tvRunnning.setVisibility(View.GONE);
        }
        // Refreshing position done_video_syllabus - 1 assumes at least one row was revealed before
        // the new page arrived.
        barrierAdapter.updatePositionData(done_video_syllabus - 1, syllabusList.get(done_video_syllabus - 1));
        barrierAdapter.updatePositionData(done_video_syllabus, syllabusList.get(done_video_syllabus));
        updateRecycler();
        if (syllabusList.get(done_video_syllabus).getType() == 6) {
            presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), Integer.valueOf(syllabusList.get(done_video_syllabus).getUser_answer().getAnswer()));
        } else {
            presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), 0);
        }
        // Unlike the "继续" path, the button is also disabled here until the exercise list arrives.
        if (done_video_syllabus + 1 == syllabusList.size()) {
            if (page + 1 > total_pages && !isGetExercise) {
                isGetExercise = true;
                studyGuide.setEnabled(false);
                handler.sendEmptyMessageDelayed(2017, 2000);
            }
        }
    }

    /**
     * Posted so the scroll runs after the adapter's pending changes are laid out; the null check
     * covers a view already unbound.
     */
    private void updateRecycler() {
        recyclerPractice.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerPractice != null) {
                    recyclerPractice.smoothScrollToPosition(barrierAdapter.getItemCount() - 1);
                }
            }
        });
    }


    /**
     * Inside this file the name Toast resolves to this nested class, so the platform toast is
     * written fully qualified.
     */
    public static class Toast {
        private static android.widget.Toast toast;

        /**
         * One toast is reused so repeated taps replace its text instead of queueing. It keeps the
         * application context from the first call.
         */
        public static void shouToast(Context context, String message) {
            if (toast == null) {
                toast = android.widget.Toast.makeText(context.getApplicationContext(), message, android.widget.Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }

    /**
     * Scrolls so the target row lines up with the top of the list instead of the nearest edge.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    @Override
    public void onStudySyllabusFail(String msg) {
        loadingLayout.showError();
        ToastUtils.showShort(msg);
    }

    /**
     * Resets the per-video state, reads paging and progress, sets up the adapter and layout
     * manager, and requests the first syllabus page; it must run before the syllabus callbacks,
     * which use the adapter and layout manager it creates.
     */
    @Override
    public void onStudyScheduleSuccess(StudySchedule studySchedule) {
        if (studySchedule != null) {
            isShowExercise = false;
            isGetExercise = false;
            lessonPracticeStatus = 0;
            isSingleRunning = false;
            isRunning = false;
            toolBar.setTitle(studySchedule.getCurrent_video_name());
            page = studySchedule.getPage_info().getCurrent_page();
            total_pages = studySchedule.getPage_info().getTotal_pages();
            String teacherAvatar = studySchedule.getTeacher_avatar();
            video_id = studySchedule.getCurrent_video_id();
            unit_info_id = studySchedule.getUnit_info_id();
            realDoneSyllabus = studySchedule.getPage_info().getDone_video_syllabus();
            studyGuide.setTextColor(Color.parseColor("#CFDBE5"));
            studyGuide.setText("继续");
            total_video_syllabus = studySchedule.getPage_info().getTotal_video_syllabus();
            done_video_syllabus = studySchedule.getPage_info().getDone_video_syllabus();
            // Integer percentage; for example 3 done of 8 gives 37, and a total of 0 gives 0
            // instead of dividing by zero.
            studyProgress.setProgress(total_video_syllabus == 0 ? 0 : done_video_syllabus * 100 / total_video_syllabus);
            next_video_id = studySchedule.getNext_video_id();
            // The adapter is created once and reused across videos; a new layout manager is
            // attached on every call.
            if (barrierAdapter == null) barrierAdapter = new CourseBarrierAdapter(null, this);
            barrierAdapter.setCourseId(course_id);
            barrierAdapter.setTeacherAvatar(teacherAvatar);
            barrierAdapter.setCallback(this);
            recyclerPractice.setBackgroundColor(Color.parseColor("#252529"));
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerPractice.setLayoutManager(linearLayoutManager);
            recyclerPractice.setAdapter(barrierAdapter);
            recyclerPractice.setItemAnimator(new MyDefaultAnimator());
            barrierAdapter.clearWithNotify();
            if (syllabusList != null) syllabusList.clear();
            if (syllabusList != null) syllabusExerciseBean = null;
            // Page 1 is requested both on a first visit and whenever there is progress, because
            // the resume rebuild walks the list from its start.
            if (page == 0 || done_video_syllabus > 0) {//第一次进来进行第一页数据请求，或进度大于0进行第一页数据请求
                page = 1;
            }
            isGetLast = done_video_syllabus > 0;//之前学习有记录
            // The last argument is 1 when resuming with progress and 2 otherwise.
            presenter.getStudySyllabus(page, course_id, video_id, done_video_syllabus > 0 ? 1 : 2);
            // When every item is already done, onStudySyllabusSuccess goes straight to the
            // exercise list.
            if (studySchedule.getPage_info().getTotal_video_syllabus() == studySchedule.getPage_info().getDone_video_syllabus()) {
                isShowExercise = true;
            }

        }

    }

    @Override
    public void onStudyScheduleFail(String msg) {
        loadingLayout.showError();
        ToastUtils.showShort(msg);

    }

    @Override
    public void onSaveScheduleSuccess(BaseGsonBean gsonBean) {
        // On code 200 the button stays disabled and a fresh schedule is requested; updateProgress
        // re-enables the button. Any other code re-enables it at once.
        if (gsonBean.getCode() == 200) {
            presenter.getNewSchedule(course_id, video_id);
        } else {
            studyGuide.setEnabled(true);
        }
        // The guide icon stays disabled until onLessonGuideSuccess or onLessonGuideFail re-enables
        // it.
        imgGuide.setEnabled(false);
        presenter.getLessonGuideData(course_id);
    }

    @Override
    public void updateProgress(int done_video_syllabus, int total_video_syllabus) {
        // Keeps realDoneSyllabus in step with the server so the resume page computation stays
        // correct.
        realDoneSyllabus = done_video_syllabus;
        studyProgress.setProgress(total_video_syllabus == 0 ? 0 : done_video_syllabus * 100 / total_video_syllabus);
        studyGuide.setEnabled(true);
    }

    @Override
    public void onSaveScheduleFail(String msg) {
        studyGuide.setEnabled(true);
        imgGuide.setEnabled(false);
        presenter.getLessonGuideData(course_id);
    }

    @Override
    public void onProgramTokenSuccess(String token) {
        // Caching the token lets later runs skip programAuth.
        this.webToken = token;
        presenter.programLink(token);
    }

    @Override
    public void onProgramTokenFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onProgramIdSuccess(String id) {
        // A fresh empty bean is given to the socket, and initAuthWeb opens the connection; the
        // socket later calls toSendFile to request the code upload.
        webSocket.setId(id);
        webSocket.setSyllabusBean(new StudySyllabus.SyllabusListBean());
        webSocket.initAuthWeb();
    }

    @Override
    public void onProgramIdFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onGetFileNameSuccess(PythonFileName fileName) {
        // The uploaded file's name is sent over the socket to start the run.
        webSocket.sendProgramData(fileName.getFilename());
    }

    @Override
    public void onGetFileNameFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Type 1 saves come from choice answers and only re-enable the button; other types update the
     * program row's ending and error line from the server and mark its run finished.
     */
    @Override
    public void onSavePracticeSuccess(int type, UserSavePractice savePractice) {
        if (savePractice != null) {
            if (type != 1) {
                studyGuide.setEnabled(false);
                StudySyllabus.SyllabusListBean syllabusListBean = syllabusList.get(programPosition);
                syllabusListBean.setEnding(Integer.valueOf(savePractice.getEnding()));
                syllabusListBean.setError_line(savePractice.getError_line());
                syllabusListBean.setIs_running_finish(1);
                barrierAdapter.updatePositionData(programPosition, syllabusListBean);
            } else {
                studyGuide.setEnabled(true);
            }
        }
    }

    @Override
    public void onSavePracticeFail(String msg) {
        studyGuide.setEnabled(true);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSaveShareSuccess(LessonSaveShare shareBean) {
        // The share content is kept in a field because the dialog's left and right buttons share
        // it later.
        shareContentEntity = new ShareContentEntity();
        shareContentEntity.setType(0);
        shareContentEntity.setShareUrl(shareBean.getLink());
        shareContentEntity.setTitle(shareBean.getShare_title());
        shareContentEntity.setDescription(shareBean.getShare_content());
        shareContentEntity.setShareImage(shareBean.getShare_img());
        // The dialog is created once and reused; its listener is this activity's onClickLeft and
        // onClickRight.
        if (practiceDialog == null) {
            practiceDialog = new LessonPracticeDialog(this, R.style.BottomSheetDialog);
        }
        practiceDialog.setDialogListener(this);
        practiceDialog.show();
    }

    @Override
    public void onSaveShareFail(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Called after the server accepts a skip. The run state is cleared and the next step follows
     * the same rules as completePractice, depending on whether the skipped item is the last shown
     * row.
     */
    @Override
    public void jumpPracticeSuccess(BaseGsonBean gsonBean) {
        isRunning = false;
        runningSyllabusId = 0;
        isRestart = false;
        if (gsonBean.getCode() == 200) {
            barrierAdapter.updatePositionData(programPosition, syllabusList.get(programPosition));
            if (barrierAdapter.getItemCount() == programPosition + 1) {//判断是否是最后一条数据
                if (!isGetLast) {
                    done_video_syllabus++;
                }

                // Mirrors completePractice: the loaded rows are used up, so the next page is
                // requested, or the exercise list once the page passes total_pages.
                if (done_video_syllabus == syllabusList.size()) {
                    if (isGetLast) {
                        page = realDoneSyllabus / 10 + 1;
                    } else {
                        page += 1;
                    }

                    if (page > total_pages) {
                        presenter.classExerciseList(course_id, video_id);
                    } else {
                        studyGuide.setEnabled(false);
                        presenter.loadMoreSyllabus(page, course_id, video_id);
                    }
                } else if (done_video_syllabus > syllabusList.size()) {
                    done_video_syllabus--;
                    if (isGetLast) {
                        page = realDoneSyllabus / 10 + 1;
                    } else {
                        page += 1;
                    }

                    if (page > total_pages) {
                        presenter.classExerciseList(course_id, video_id);
                    } else {
                        studyGuide.setEnabled(false);
                        presenter.loadMoreSyllabus(page, course_id, video_id);
                    }
                } else {
                    // Otherwise the next loaded row is revealed, with the same type handling as
                    // the "继续" path.
                    if (syllabusList.get(done_video_syllabus).getType() == 3) {
                        studyGuide.setVisibility(View.VISIBLE);
                        tvRunnning.setVisibility(View.GONE);
                        studyGuide.setText("练习中");
                        studyGuide.setEnabled(false);
                        isSingleRunning = true;
                        singleRunningId = syllabusList.get(done_video_syllabus).getSyllabus_id();
                    } else if (syllabusList.get(done_video_syllabus).getType() == 5) {
                        isRunning = true;
                        runningSyllabusId = syllabusList.get(done_video_syllabus).getSyllabus_id();
                        isNotifyLast = false;
                        studyGuide.setVisibility(View.GONE);
                        tvRunnning.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(1202, 2000);

                    } else {
                        studyGuide.setVisibility(View.VISIBLE);
                        tvRunnning.setVisibility(View.GONE);
                    }
                    barrierAdapter.updatePositionData(done_video_syllabus, syllabusList.get(done_video_syllabus));
                    // Posted so the scroll runs after the row update; it scrolls to
                    // done_video_syllabus rather than the end of the list.
                    recyclerPractice.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerPractice != null) {
                                recyclerPractice.smoothScrollToPosition(done_video_syllabus);
                            }
                        }
                    });
                    if (syllabusList.get(done_video_syllabus).getType() == 6) {
                        presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), Integer.valueOf(syllabusList.get(done_video_syllabus).getUser_answer().getAnswer()));
                    } else {
                        presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), 0);
                    }
                    if (done_video_syllabus + 1 == syllabusList.size()) {
                        if (page + 1 > total_pages && !isGetExercise) {
                            isGetExercise = true;
                            studyGuide.setEnabled(false);
                            handler.sendEmptyMessageDelayed(2017, 2000);
                        }
                    }
                }

            } else {//不是最后一条
                //先隐藏所有按钮
                studyGuide.setVisibility(View.VISIBLE);
                tvRunnning.setVisibility(View.GONE);
                studyGuide.setEnabled(true);
                buyTint.setVisibility(View.GONE);
                buyTryCourse.setVisibility(View.GONE);
                studyAllCourse.setVisibility(View.GONE);
                if (lessonPracticeStatus == 1) {//显示开始练习
                    studyGuide.setText("开始练习");
                } else if (lessonPracticeStatus == 2) {//继续练习
                    studyGuide.setText("继续练习");
                } else if (lessonPracticeStatus == 3) {//下一关
                    studyGuide.setTextColor(Color.parseColor("#CFDBE5"));
                    studyGuide.setText("下一关");
                } else if (lessonPracticeStatus == 4 || lessonPracticeStatus == 5) {//学习全部课程
                    studyGuide.setVisibility(View.GONE);
                    studyAllCourse.setVisibility(View.VISIBLE);
                } else if (lessonPracticeStatus == 6) {//未购买
                    buyTint.setVisibility(View.VISIBLE);
                    buyTryCourse.setVisibility(View.VISIBLE);
                    studyGuide.setVisibility(View.GONE);
                } else {
                    studyGuide.setText("继续");
                }
            }
        } else {
            ToastUtils.showShort(gsonBean.getMsg());
        }
    }

    @Override
    public void jumpPracticeFail(String msg) {
        // The button label is reset to "继续" so onViewClicked takes the continue path again.
        studyGuide.setTextColor(Color.parseColor("#CFDBE5"));
        studyGuide.setText("继续");
        ToastUtils.showShort(msg);

    }

    /**
     * Target of the delayed 2017 message, so the exercise entry appears about two seconds after
     * the last item.
     */
    private void showExercise() {
        presenter.classExerciseList(course_id, video_id);
    }


    @Override
    public void onExerciseListSuccess(LessonExerciseList lessonExerciseList) {
        studyGuide.setEnabled(true);
        // If the exercise entry is already the last row, a repeated response is ignored.
        if (barrierAdapter.getDataList().get(barrierAdapter.getDataList().size() - 1).getType() == 10) {
            return;
        }
        if (lessonExerciseList.getExercises() != null && lessonExerciseList.getExercises().size() > 0) {
            buyTint.setVisibility(View.GONE);
            buyTryCourse.setVisibility(View.GONE);
            studyAllCourse.setVisibility(View.GONE);
            studyGuide.setVisibility(View.VISIBLE);
            studyGuide.setTextColor(Color.parseColor("#CFDBE5"));
            tvRunnning.setVisibility(View.GONE);
            // Status follows the first and last exercises. First incomplete gives 1, "开始练习"; first
            // complete gives 2, "继续练习", unless the last is also complete, which gives 6 when the
            // trial ended, 3 with a next video, and 4 otherwise.
            if (lessonExerciseList.getExercises().get(0).getIs_complete() == 1) {
                studyGuide.setText("继续练习");
                lessonPracticeStatus = 2;
                if (lessonExerciseList.getExercises().get(lessonExerciseList.getExercises().size() - 1).getIs_complete() == 1) {
                    if (isFreeStudyEnd) {
                        lessonPracticeStatus = 6;
                        tvRunnning.setVisibility(View.GONE);
                        buyTint.setVisibility(View.VISIBLE);
                        buyTryCourse.setVisibility(View.VISIBLE);
                        studyGuide.setVisibility(View.GONE);
                    } else {
                        if (lessonExerciseList.getNext_video_id() != 0) {
                            lessonPracticeStatus = 3;
                            studyGuide.setText("下一关");
                        } else {
                            lessonPracticeStatus = 4;
                            studyGuide.setVisibility(View.GONE);
                            studyAllCourse.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                lessonPracticeStatus = 1;
                studyGuide.setText("开始练习");
            }
            // The exercises become one type 10 row appended to both the adapter and syllabusList;
            // the counters grow by one so indices stay aligned.
            syllabusExerciseBean = new StudySyllabus.SyllabusListBean();
            done_video_syllabus += 1;
            total_video_syllabus += 1;
            List<StudySyllabus.SyllabusListBean.UnitQuestionsBean> unitQuesList = new ArrayList<>();
            for (int i = 0; i < lessonExerciseList.getExercises().size(); i++) {
                LessonExerciseList.ExercisesBean exercisesBean = lessonExerciseList.getExercises().get(i);
                StudySyllabus.SyllabusListBean.UnitQuestionsBean unitQuestionsBean = new StudySyllabus.SyllabusListBean.UnitQuestionsBean();
                unitQuestionsBean.setDes(exercisesBean.getName());
                unitQuestionsBean.setGrade(exercisesBean.getGrade());
                unitQuestionsBean.setIs_complete(exercisesBean.getIs_complete());
                unitQuestionsBean.setIs_must(exercisesBean.getIs_must());
                unitQuestionsBean.setUnit_id(exercisesBean.getId());
                unitQuesList.add(unitQuestionsBean);
            }
            syllabusExerciseBean.setType(10);
            syllabusExerciseBean.setUnit_questions(unitQuesList);
            barrierAdapter.appendSyllabusData(syllabusExerciseBean);
            syllabusList.add(syllabusExerciseBean);
            // A pending jump scrolls to the matching syllabus id once layout is done; the method
            // then returns without the scroll to the end.
            if (isNeedShowOtherPosition) {
                int index = 0;
                for (int i = 0; i < syllabusList.size(); i++) {
                    if (syllabusList.get(i).getSyllabus_id() == otherPositionId) {
                        index = i;
                        break;
                    }
                }
                int finalIndex = index;
                recyclerPractice.post(new Runnable() {
                    @Override
                    public void run() {
                        if (linearLayoutManager != null) {
                            linearLayoutManager.scrollToPositionWithOffset(finalIndex, 0);
                        }
                    }
                });
                isNeedShowOtherPosition = false;
                otherPositionId = 0;
                return;
            }
            updateRecycler();
        } else {
            // With no exercises, status 6 shows the buy controls after a trial, and status 5
            // offers the next lesson or, when next_video_id is 0, the all-courses entry.
            if (isFreeStudyEnd) {
                lessonPracticeStatus = 6;
                tvRunnning.setVisibility(View.GONE);
                studyGuide.setVisibility(View.GONE);
                studyAllCourse.setVisibility(View.GONE);
                buyTint.setVisibility(View.VISIBLE);
                buyTryCourse.setVisibility(View.VISIBLE);
            } else {
                lessonPracticeStatus = 5;
                studyAllCourse.setVisibility(View.GONE);
                buyTint.setVisibility(View.GONE);
                buyTryCourse.setVisibility(View.GONE);
                studyGuide.setVisibility(View.VISIBLE);
                if (next_video_id != 0) {
                    studyGuide.setText("下一关");
                } else {
                    studyAllCourse.setVisibility(View.VISIBLE);
                    studyGuide.setVisibility(View.GONE);
                }
                if (isNeedShowOtherPosition) {
                    int index = 0;
                    for (int i = 0; i < syllabusList.size(); i++) {
                        if (syllabusList.get(i).getSyllabus_id() == otherPositionId) {
                            index = i;
                            break;
                        }
                    }
                    int finalIndex = index;
                    recyclerPractice.post(new Runnable() {
                        @Override
                        public void run() {
                            if (linearLayoutManager != null) {
                                linearLayoutManager.scrollToPositionWithOffset(finalIndex, 0);
                            }
                        }
                    });
                    isNeedShowOtherPosition = false;
                    otherPositionId = 0;
                    return;
                }

            }

        }
    }

    @Override
    public void onExerciseListFail(String msg) {
        studyGuide.setEnabled(true);
        ToastUtils.showShort(msg);
    }

    @Override
    public void signUpSuccess(MyCartEntity entity) {
        startActivity(new Intent(this, CoursesSignUpActivity.class));
    }

    @Override
    public void signUpFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onLessonGuideSuccess(List<StudyCatalog> catalogList, List<StudyKnowledgePoints> knowledgePointsList) {
        // The two lists are kept in fields because the guide dialog receives them as parcelable
        // ArrayLists.
        if (catalogArrayList == null) catalogArrayList = new ArrayList<>();
        if (knowledgePoints == null) knowledgePoints = new ArrayList<>();
        catalogArrayList.clear();
        knowledgePoints.clear();
        // When both lists have the same length, knowledge points copy unlock, schedule and
        // completion data from the catalog entry at the same index, but only when their video ids
        // match.
        if (catalogList != null && catalogList.size() > 0 && catalogList.size() == knowledgePointsList.size()) {
            for (int i = 0; i < catalogList.size(); i++) {
                if (catalogList.get(i).getVideo_id() == knowledgePointsList.get(i).getVideo_id()) {
                    knowledgePointsList.get(i).setIs_unlock(catalogList.get(i).getIs_unlock());
                    knowledgePointsList.get(i).setSchedule(catalogList.get(i).getSchedule());
                    knowledgePointsList.get(i).setComplete(catalogList.get(i).getComplete());
                }
            }
        }
        catalogArrayList.addAll(catalogList);
        knowledgePoints.addAll(knowledgePointsList);

        // Re-enables the guide icon disabled in onSaveScheduleSuccess and onSaveScheduleFail.
        imgGuide.setEnabled(true);
    }

    @Override
    public void onLessonGuideFail(String msg) {
        imgGuide.setEnabled(true);
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // Closes the socket and removes queued delayed messages, so no pending handler step runs
        // after the screen is gone.
        super.onDestroy();
        if (BarrierActivity == this) {
            BarrierActivity = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (webSocket != null) {
            webSocket.close();
            webSocket = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position, Object o, BaseViewHolder viewHolder) {
        return false;
    }

    @Override
    public void onItemClick(View view, int position, Object o, BaseViewHolder viewHolder) {
        StudySyllabus.SyllabusListBean bean = (StudySyllabus.SyllabusListBean) o;
        // Type 2 rows hold an image; their content is shown full size in a dialog.
        if (bean.getType() == 2) {//点击图片
            LoaderBigImgDialog bigImgDialog = new LoaderBigImgDialog(this, R.style.BigImageDialog);
            bigImgDialog.showImage(bean.getContent());
            bigImgDialog.show();
        }
    }

    /**
     * Records the chosen unit of a choice item: the item is marked submitted, each of the unit's
     * info entries is inserted after it as a row, and the answer is saved with type 1.
     */
    @Override
    public void clickShut(int position, StudySyllabus.SyllabusListBean.UnitQuestionsBean questionsBean) {
        // A running programming item blocks choices.
        if (isRunning) {
            Toast.shouToast(this, "有其他正在进行的练习");
            return;
        }
        this.unit_id = questionsBean.getUnit_id();
        if (questionsBean.getUnit_info() == null || questionsBean.getUnit_info().size() <= 0) return;
        StudySyllabus.SyllabusListBean spllabusBead = syllabusList.get(position);
        StudySyllabus.SyllabusListBean.UserAnswerBean userAnswerBean = new StudySyllabus.SyllabusListBean.UserAnswerBean();
        userAnswerBean.setSubmitted(true);
        userAnswerBean.setAnswer(unit_id + "");
        userAnswerBean.setResult(questionsBean.getUnit_info().get(0).getContent());
        spllabusBead.setUser_answer(userAnswerBean);
        List<StudySyllabus.SyllabusListBean> infoList = new ArrayList<>();
        // Each info entry becomes a type 6 row when unit_type is 1 and a type 9 row otherwise,
        // carrying the parent's video and syllabus ids.
        for (int i = 0; i < questionsBean.getUnit_info().size(); i++) {
            StudySyllabus.SyllabusListBean.UnitQuestionsBean.UnitInfoBean infoBean = questionsBean.getUnit_info().get(i);
            StudySyllabus.SyllabusListBean.UserAnswerBean userAnswerBean1 = new StudySyllabus.SyllabusListBean.UserAnswerBean();
            userAnswerBean1.setAnswer(infoBean.getInfo_id() + "");
            userAnswerBean1.setResult(infoBean.getContent());
            StudySyllabus.SyllabusListBean bean = new StudySyllabus.SyllabusListBean();
            bean.setUser_answer(userAnswerBean1);
            if (infoBean.getUnit_type() == 1) {
                bean.setType(6);
            } else {
                bean.setType(9);
            }
            total_video_syllabus += 1;
            bean.setVideo_id(spllabusBead.getVideo_id());
            bean.setSyllabus_id(spllabusBead.getSyllabus_id());
            infoList.add(bean);
        }
        syllabusList.remove(position);
        syllabusList.add(position, spllabusBead);
        barrierAdapter.updatePositionData(position, spllabusBead);
        syllabusList.addAll(position + 1, infoList);
        // The current index moves only if a row exists after it. Example: choice at index 5 with
        // three entries, list size 9, done 5: 7 <= 9, so done becomes 6, the first inserted row.
        if (done_video_syllabus + 2 <= syllabusList.size()) {
            done_video_syllabus++;
        }
        barrierAdapter.updatePositionData(done_video_syllabus, syllabusList.get(done_video_syllabus));
        updateRecycler();
        presenter.savePractice(syllabusList.get(done_video_syllabus).getSyllabus_id(), 1, unit_id + "", questionsBean.getIs_ans() + "", 0);
        // isSingleRunning stays set; the next "继续" taps clear it once they reach a row with
        // another syllabus id.
        studyGuide.setText("继续");
    }

    /**
     * 运行结果
     *
     * @param position
     */
    @Override
    public void runningGetResult(int position, StudySyllabus.SyllabusListBean bean) {
        // Refused while another program runs or a choice is pending; rerunning the same running
        // item is allowed.
        if ((isRunning && runningSyllabusId != bean.getSyllabus_id()) || isSingleRunning) {
            Toast.shouToast(this, "有其他正在进行的练习");
            return;
        }
        tvRunnning.setVisibility(View.VISIBLE);
        studyGuide.setVisibility(View.GONE);
        buyTint.setVisibility(View.GONE);
        buyTryCourse.setVisibility(View.GONE);
        studyAllCourse.setVisibility(View.GONE);
        etContent = "";
        isRestart = false;
        isNeedRefresh = false;
        pythonCode = bean.getCode_ques().getCode();
        programPosition = position;
        // A result row will follow, so both counters grow by one when this is the last shown row,
        // or when it is a reference-answer row during a resume.
        if (programPosition == barrierAdapter.getItemCount() - 1 || (bean.getIs_answer_code() == 1 && isGetLast)) {
            total_video_syllabus++;
            done_video_syllabus++;
        }
        // The program row is hidden while the run's output row takes its place in view.
        bean.setIs_unvisable(1);

        isNotifyLast = false;
        barrierAdapter.updatePositionData(position, bean);

        if (builder == null) {
            builder = new StringBuilder();
        }
        // Output from a previous run is dropped so showRunResult and onRunningClose see only this
        // run.
        if (!TextUtils.isEmpty(builder.toString())) {
            builder.delete(0, builder.length());
        }
        // Without a cached token the chain starts with programAuth; onProgramTokenSuccess then
        // continues with programLink.
        if (TextUtils.isEmpty(webToken)) {
            presenter.programAuth();
        } else {
            presenter.programLink(webToken);
        }
        isRunning = true;
        runningSyllabusId = bean.getSyllabus_id();
    }

    /**
     * 查看参考答案
     *
     * @param postiion
     */
    @Override
    public void lookReferenceAnswer(int postiion, StudySyllabus.SyllabusListBean bean) {
        // Inserts a type 7 row holding the reference answer as its code, marked is_answer_code 1,
        // after the item or after its existing result row.
        if ((isRunning && bean.getSyllabus_id() != runningSyllabusId) || isSingleRunning) {
            Toast.shouToast(this, "有其他正在进行的练习");
            return;
        }
        this.programPosition = postiion;

        // Both counters grow unconditionally because a row is always inserted.
        total_video_syllabus++;
        done_video_syllabus++;
        bean.setIs_unvisable(1);
        syllabusList.remove(postiion);
        syllabusList.add(postiion, bean);
        barrierAdapter.updatePositionData(postiion, bean);
        etContent = "";
        studyGuide.setVisibility(View.GONE);
        tvRunnning.setVisibility(View.VISIBLE);
        buyTint.setVisibility(View.GONE);
        buyTryCourse.setVisibility(View.GONE);
        studyAllCourse.setVisibility(View.GONE);
        StudySyllabus.SyllabusListBean syllabusListBean = new StudySyllabus.SyllabusListBean();
        syllabusListBean.setType(7);
        syllabusListBean.setSyllabus_id(bean.getSyllabus_id());

        StudySyllabus.SyllabusListBean.CodeQues codeQues = new StudySyllabus.SyllabusListBean.CodeQues();
        codeQues.setCode(bean.getCode_ques().getAnswer());
        codeQues.setAnswer(bean.getCode_ques().getAnswer());
        codeQues.setC_id(bean.getCode_ques().getC_id());
        syllabusListBean.setCode_ques(codeQues);
        syllabusListBean.setIs_unvisable(0);
        syllabusListBean.setIs_answer_code(1);
        syllabusListBean.setCode_id(bean.getCode_id());
        syllabusListBean.setUser_answer(bean.getUser_answer());
        // A submitted type 7 item already has a result row below it, so the answer row goes two
        // places down. Example: item at 4 puts the answer at 6, otherwise at 5.
        if (bean.getType() == 7 && bean.getUser_answer().isSubmitted()) {
            this.programPosition += 2;
        } else {
            this.programPosition += 1;
        }
        syllabusList.add(programPosition, syllabusListBean);
        // An insert above the adapter's last row needs the adapter's own list changed and a full
        // refresh; at the end an update and a scroll suffice.
        if (programPosition < barrierAdapter.getItemCount() - 1) {
            barrierAdapter.getDataList().add(programPosition, syllabusList.get(programPosition));
            barrierAdapter.notifyDataSetChanged();
        } else {
            barrierAdapter.updatePositionData(programPosition, syllabusList.get(programPosition));
            recyclerPractice.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerPractice != null) {
                        recyclerPractice.smoothScrollToPosition(programPosition);
                    }
                }
            });
        }
    }

    /**
     * 发送编程数据
     *
     * @param data
     */
    @Override
    public void sendMutualData(String data) {
        //发送编程数据
        webSocket.sendProgramData(data);
    }

    /**
     * 跳过提醒
     *
     * @param postiion
     */
    @Override
    public void jumpQuestion(int postiion, StudySyllabus.SyllabusListBean bean) {
        // The skip ending (2) is set locally before the server call; jumpPracticeSuccess or
        // jumpPracticeFail handle the reply.
        syllabusList.get(postiion).setEnding(2);
        this.programPosition = postiion;
        presenter.jumpPractice(bean.getSyllabus_id());
    }

    /**
     * 重新运行
     *
     * @param position
     */
    @Override
    public void onRestartRun(int position, StudySyllabus.SyllabusListBean spllabusBead) {
        // Like runningGetResult, but counters stay unchanged and isRestart makes showRunResult
        // write to position itself, replacing it when it is a type 8 result row.
        if ((isRunning && spllabusBead.getSyllabus_id() != runningSyllabusId) || isSingleRunning) {
            Toast.shouToast(this, "有其他正在进行的练习");
            return;
        }
        tvRunnning.setVisibility(View.VISIBLE);
        studyGuide.setVisibility(View.GONE);
        buyTint.setVisibility(View.GONE);
        buyTryCourse.setVisibility(View.GONE);
        studyAllCourse.setVisibility(View.GONE);
        etContent = "";
        isNeedRefresh = false;
        isRestart = true;
        this.programPosition = position;
        pythonCode = spllabusBead.getCode_ques().getCode();
        if (builder == null) {
            builder = new StringBuilder();
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            builder.delete(0, builder.length());
        }
        if (TextUtils.isEmpty(webToken)) {
            presenter.programAuth();
        } else {
            presenter.programLink(webToken);
        }
        isRunning = true;
        runningSyllabusId = spllabusBead.getSyllabus_id();
    }

    /**
     * 去分享
     *
     * @param position
     */
    @Override
    public void toSharePractice(int position, StudySyllabus.SyllabusListBean bean) {
        // The code and the row's content are sent; onSaveShareSuccess opens the share dialog.
        presenter.saveShare(bean.getCode_ques().getCode(), bean.getContent(), 1, bean.getSyllabus_id());
    }

    @Override
    public void finishPractice(int programPosition) {
        this.programPosition = programPosition;
        // After two seconds message 1207 runs completePractice with this position.
        handler.sendEmptyMessageDelayed(1207, 2000);
    }

    @Override
    public void toPractice(StudySyllabus.SyllabusListBean.UnitQuestionsBean bean) {
        Intent intent = new Intent(this, TaskPracticeActivity.class);
        intent.putExtra("id", bean.getUnit_id());
        startActivityForResult(intent, 1225);

    }

    /**
     * 编辑程序
     *
     * @param position
     */
    @Override
    public void addEditContent(int position, String content) {
        // The latest editor text is copied into the next result row by showRunResult.
        etContent = content;
    }

    /**
     * Marks the program row finished (ending 3) and clears the run state, then either advances
     * through the list or, for an item above the last row, restores the bottom controls.
     */
    private void completePractice() {
        StudySyllabus.SyllabusListBean syllabusListBean = syllabusList.get(programPosition);
        syllabusListBean.setEnding(3);
        barrierAdapter.updatePositionData(programPosition, syllabusListBean);

        isRunning = false;
        runningSyllabusId = 0;
        isRestart = false;
        studyGuide.setTextColor(Color.parseColor("#CFDBE5"));
        if (barrierAdapter.getItemCount() == programPosition + 1) {//判断是否是最后一条数据
            // Outside a resume the current index moves past the run row; during a resume it is
            // left as it is.
            if (!isGetLast) {
                done_video_syllabus++;
            }
            // All loaded rows are revealed: the page holding realDoneSyllabus is requested after a
            // resume, otherwise the next page; past total_pages the exercise list is requested
            // instead.
            if (done_video_syllabus == syllabusList.size()) {
                if (isGetLast) {
                    page = realDoneSyllabus / 10 + 1;
                } else {
                    page += 1;
                }
                if (page > total_pages) {
                    presenter.classExerciseList(course_id, video_id);
                } else {
                    studyGuide.setEnabled(false);
                    presenter.loadMoreSyllabus(page, course_id, video_id);
                }
            } else if (done_video_syllabus > syllabusList.size()) {
                done_video_syllabus--;
                if (isGetLast) {
                    page = realDoneSyllabus / 10 + 1;
                } else {
                    page += 1;
                }
                if (page > total_pages) {
                    presenter.classExerciseList(course_id, video_id);
                } else {
                    studyGuide.setEnabled(false);
                    presenter.loadMoreSyllabus(page, course_id, video_id);
                }
            } else {
                // Otherwise the next row is revealed and saved with the same type handling as the
                // "继续" path.
                if (syllabusList.get(done_video_syllabus).getType() == 3) {
                    studyGuide.setVisibility(View.VISIBLE);
                    tvRunnning.setVisibility(View.GONE);
                    studyGuide.setText("练习中");
                    studyGuide.setEnabled(false);
                    isSingleRunning = true;
                    singleRunningId = syllabusList.get(done_video_syllabus).getSyllabus_id();
                } else if (syllabusList.get(done_video_syllabus).getType() == 5) {
                    isRunning = true;
                    runningSyllabusId = syllabusList.get(done_video_syllabus).getSyllabus_id();
                    isNotifyLast = false;
                    studyGuide.setVisibility(View.GONE);
                    tvRunnning.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(1202, 2000);

                } else {
                    studyGuide.setVisibility(View.VISIBLE);
                    tvRunnning.setVisibility(View.GONE);
                }
                barrierAdapter.updatePositionData(done_video_syllabus, syllabusList.get(done_video_syllabus));
                recyclerPractice.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerPractice != null) {
                            recyclerPractice.smoothScrollToPosition(done_video_syllabus);
                        }
                    }
                });
                if (syllabusList.get(done_video_syllabus).getType() == 6) {
                    presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), Integer.valueOf(syllabusList.get(done_video_syllabus).getUser_answer().getAnswer()));
                } else {
                    presenter.saveUserSchedule(syllabusList.get(done_video_syllabus).getSyllabus_id(), 0);
                }
                if (done_video_syllabus + 1 == syllabusList.size()) {
                    if (page + 1 > total_pages && !isGetExercise) {
                        isGetExercise = true;
                        studyGuide.setEnabled(false);
                        handler.sendEmptyMessageDelayed(2017, 2000);
                    }
                }
            }

        } else {//不是最后一条
            //先隐藏所有按钮
            studyGuide.setVisibility(View.VISIBLE);
            tvRunnning.setVisibility(View.GONE);
            studyGuide.setEnabled(true);
            buyTint.setVisibility(View.GONE);
            buyTryCourse.setVisibility(View.GONE);
            studyAllCourse.setVisibility(View.GONE);
            if (lessonPracticeStatus == 1) {//显示开始练习
                studyGuide.setText("开始练习");
            } else if (lessonPracticeStatus == 2) {//继续练习
                studyGuide.setText("继续练习");
            } else if (lessonPracticeStatus == 3) {//下一关
                studyGuide.setTextColor(Color.parseColor("#CFDBE5"));
                studyGuide.setText("下一关");
            } else if (lessonPracticeStatus == 4 || lessonPracticeStatus == 5) {//学习全部课程
                studyGuide.setVisibility(View.GONE);
                studyAllCourse.setVisibility(View.VISIBLE);
            } else if (lessonPracticeStatus == 6) {//未购买
                buyTint.setVisibility(View.VISIBLE);
                buyTryCourse.setVisibility(View.VISIBLE);
                studyGuide.setVisibility(View.GONE);
            } else {
                studyGuide.setText("继续");
            }
        }
    }

    /**
     * 在当前进度后插入编程练习条目
     */
    private void startPracticeProgram() {
        StudySyllabus.SyllabusListBean newBean = new StudySyllabus.SyllabusListBean();
        // The new type 7 row copies the item's id, code and answer and is inserted right after it;
        // both counters grow so the row becomes current. Example: done 4 puts the row at 5 and
        // done becomes 5.
        StudySyllabus.SyllabusListBean oldBean = syllabusList.get(done_video_syllabus);
        newBean.setSyllabus_id(oldBean.getSyllabus_id());
        newBean.setCode_ques(oldBean.getCode_ques());
        newBean.setUser_answer(oldBean.getUser_answer());
        newBean.setType(7);
        done_video_syllabus += 1;
        total_video_syllabus += 1;
        syllabusList.add(done_video_syllabus, newBean);
        barrierAdapter.updatePositionData(done_video_syllabus - 1, syllabusList.get(done_video_syllabus - 1));
        barrierAdapter.updatePositionData(done_video_syllabus, syllabusList.get(done_video_syllabus));
        recyclerPractice.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerPractice != null) {
                    recyclerPractice.smoothScrollToPosition(done_video_syllabus);
                }
            }
        });
    }

    @Override
    public void onRunningFinish(String s, StudySyllabus.SyllabusListBean spllabusBead) {
        // Each chunk is appended on the calling thread; the message only triggers a redraw, and
        // showRunResult shows the whole accumulated text rather than this chunk.
        builder.append(s);
        Message message = Message.obtain();
        message.what = 1203;
        Bundle bundle = new Bundle();
        bundle.putString("result", s);
        message.obj = spllabusBead;
        message.setData(bundle);
        handler.sendMessage(message);
        Log.e("dbg", "result: " + s);

    }

    @Override
    public void onRunningClose() {
        // Nothing is saved when the result row has no content.
        if (TextUtils.isEmpty(syllabusList.get(programPosition).getContent())) {
            return;
        }
        // The saved line number is the count of output lines; for example "a\nb\nc" gives 3.
        int position = syllabusList.get(programPosition).getContent().split("\n").length;
        Log.e("dbg", "save practice ID： " + syllabusList.get(programPosition).getSyllabus_id()
                + " \n code : " + syllabusList.get(programPosition).getCode_ques().getCode()
                + " \n result: " + builder.toString() + " \n line: " + position + "  position: " + programPosition);
        presenter.savePractice(syllabusList.get(programPosition).getSyllabus_id(), 2, syllabusList.get(programPosition).getCode_ques().getCode(), builder.toString(), position);
    }

    /**
     * 发送文件
     */
    @Override
    public void toSendFile() {
        if (!TextUtils.isEmpty(pythonCode)) {
            presenter.getPythonFile(pythonCode);
        }
    }

    /**
     * Writes the accumulated output into a type 8 row below the program row. The first chunk of a
     * fresh run refreshes the program row and moves programPosition down one; an existing type 8
     * row there is replaced, otherwise a row is inserted. Example: program row 7 puts output at 8,
     * and later chunks replace row 8.
     */
    private void showRunResult(String result, StudySyllabus.SyllabusListBean newSpllabusListBean) {
        StudySyllabus.SyllabusListBean spllabusBead = syllabusList.get(programPosition);
        if (newSpllabusListBean != null) {
            newSpllabusListBean.setContent(builder.toString());
            newSpllabusListBean.setEtContent(etContent);
            newSpllabusListBean.setType(8);
            newSpllabusListBean.setIs_running_finish(0);
            newSpllabusListBean.setSyllabus_id(spllabusBead.getSyllabus_id());
            newSpllabusListBean.setCode_id(spllabusBead.getCode_id());
            newSpllabusListBean.setCode_ques(spllabusBead.getCode_ques());
            newSpllabusListBean.setIs_answer_code(spllabusBead.getIs_answer_code());
            newSpllabusListBean.setUser_answer(spllabusBead.getUser_answer());
            if (!isNotifyLast && !isRestart) {
                barrierAdapter.updatePositionData(programPosition, syllabusList.get(programPosition));
                isNotifyLast = true;
                programPosition += 1;
            }
            if (syllabusList.size() > programPosition && syllabusList.get(programPosition).getType() == 8) {
                syllabusList.remove(programPosition);
                syllabusList.add(programPosition, newSpllabusListBean);
            } else {
                syllabusList.add(programPosition, newSpllabusListBean);
            }
            Log.e("dbg", "showRunResult: position : " + programPosition + "  content: " + newSpllabusListBean.getContent());
            barrierAdapter.updatePositionData(programPosition, newSpllabusListBean);
            // Only the first chunk scrolls, so later chunks do not keep moving the list.
            if (!isNeedRefresh) {
                isNeedRefresh = true;
                recyclerPractice.smoothScrollToPosition(programPosition);

            }

        }
    }


    @Override
    public void onClickLeft() {
        // Left and right buttons share the same WeChat content but use the WECHATCIRCLE and
        // WECHATFRIEND channels.
        share = ShareFactory.createShare(this, SharePlatform.WECHAT);
        share.share(shareContentEntity, ShareChannel.WECHATCIRCLE);
    }

    @Override
    public void onClickRight() {
        share = ShareFactory.createShare(this, SharePlatform.WECHAT);
        share.share(shareContentEntity, ShareChannel.WECHATFRIEND);
    }

    @Override
    public void jumpChapterSyllabus(StudyCatalog.SyllabusBean syllabusBean) {
        if (guideDialog != null && guideDialog.getDialog() != null && guideDialog.getDialog().isShowing()) {
            guideDialog.dismiss();
        }
        int videoId = syllabusBean.getVideo_id();
        // For the current video the list scrolls to the row with the chosen id, and nothing
        // happens if it is not loaded. For another video the schedule is reloaded with a pending
        // jump, which the syllabus or exercise callbacks then perform.
        if (videoId == video_id) {
            for (int i = 0; i < barrierAdapter.getDataList().size(); i++) {
                if (barrierAdapter.getDataList().get(i).getSyllabus_id() == syllabusBean.getId()) {
                    recyclerPractice.scrollToPosition(i);
                    return;
                }
            }
        } else {
            loadingLayout.showLoading();
            otherPositionId = syllabusBean.getId();
            isNeedShowOtherPosition = true;
            presenter.getStudySchedule(course_id, syllabusBean.getVideo_id());
            studyGuide.setEnabled(false);
        }


    }

    @Override
    public void jumpChapterPractice(StudyCatalog.QuestionsBean questionsBean) {
        if (guideDialog != null && guideDialog.getDialog() != null && guideDialog.getDialog().isShowing()) {
            guideDialog.dismiss();
        }
        Intent intent = new Intent(this, TaskPracticeActivity.class);
        intent.putExtra("id", questionsBean.getId());
        // isJumpOther marks a practice opened from the chapter guide rather than from this
        // lesson's exercise entry.
        intent.putExtra("isJumpOther", 1);
        startActivityForResult(intent, 1225);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a 1225 request reloads; the returned video_id, 0 when absent,
        // picks the lesson, and an optional jump target is restored.
        if (requestCode == 1225 && resultCode == RESULT_OK) {

            int videoId = data.getIntExtra("video_id", 0);
            int needJump = data.getIntExtra("isNeedShowOtherPosition", 0);
            if (needJump == 1) {
                isNeedShowOtherPosition = true;
                otherPositionId = data.getIntExtra("otherPositionId", 0);
            }
            loadingLayout.showLoading();
            rlLoading.setVisibility(View.GONE);
            presenter.getStudySchedule(course_id, videoId);

        }

    }


}
