/*
 * Shows one coding exercise, runs the learner's Python code through LessonWebSocket, streams the
 * program output into a shell view, and then saves, submits or shares the result before routing to
 * the next step. initView reads the exercise id and asks TaskPracticePresenter for the exercise,
 * and the presenter's results come back through the TaskPracticeContract.View callbacks below. A
 * run goes programAuth, onProgramTokenSuccess, programLink, onProgramIdSuccess, toSendFile,
 * getPythonFile and onGetFileNameSuccess; output chunks then arrive through onRunningFinish, and
 * onRunningClose saves the collected text. There are two parallel sets of views, one for the
 * learner's code and one for the reference answer, and isRunAnswer picks which set the shared
 * callbacks update. Output and the delayed completion step reach the main thread through
 * TaskPracticeHandler, which holds the activity only weakly, as ScrollRunnable does.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.LessonSaveShare;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.StudyCatalog;
import com.ellevo.julyonline.api.retrofit.bean.StudyExercise;
import com.ellevo.julyonline.api.retrofit.bean.StudyKnowledgePoints;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;
import com.ellevo.julyonline.api.retrofit.bean.UserSavePractice;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.CoursePracticeGuideDialog;
import com.ellevo.julyonline.common.view.dialog.LessonPracticeDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.mvp.QuesLookDetail.PagerFragment;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.smallcoursepractice.CourseStormBarrierActivity;
import com.ellevo.julyonline.mvp.smallcoursepractice.CustomEditText;
import com.ellevo.julyonline.mvp.smallcoursepractice.LessonWebSocket;
import com.ellevo.julyonline.mvp.smallcoursepractice.PythonFileName;
import com.ellevo.julyonline.mvp.smallcoursepractice.RecyclerViewFitWebView;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract, the run callbacks of LessonWebSocket, the listener of
 * the share dialog, and the chapter callback of the guide dialog.
 */
public class TaskPracticeActivity extends BaseActivity implements TaskPracticeContract.View, LessonWebSocket.OnRunningFinishedCallback, SingleDialog.SingleDialogListener, CoursePracticeGuideDialog.OnJumpStudyChapterCallBack {
    /**
     * ButterKnife fills these fields from activity_task_practice. The cl_edit, cl_shell and cl_run
     * groups belong to the learner's own run, and the *_reference_* twins repeat the same roles
     * for the reference answer.
     */
    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_get_result)
    TextView tvGetResult;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.cl_dos)
    ConstraintLayout clDos;
    @BindView(R.id.subject_requirement)
    ConstraintLayout subjectRequirement;
    @BindView(R.id.tv_requirement)
    TextView tvRequirement;
    @BindView(R.id.requirement_status)
    ImageView requirementStatus;
    @BindView(R.id.cl_solve_problem_think)
    ConstraintLayout clSolveProblemThink;
    @BindView(R.id.tv_think)
    TextView tvThink;
    @BindView(R.id.think_status)
    ImageView thinkStatus;
    @BindView(R.id.cl_edit)
    ConstraintLayout clEdit;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ce_shell)
    CustomEditText ceShell;
    @BindView(R.id.cl_shell)
    ConstraintLayout clShell;
    @BindView(R.id.running_result)
    TextView runningResult;
    @BindView(R.id.running_jump)
    TextView runningJump;
    @BindView(R.id.running_next)
    TextView runningNext;
    @BindView(R.id.running_status)
    ImageView runningStatus;
    @BindView(R.id.study_guide)
    TextView studyGuide;
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.cl_run)
    ConstraintLayout clRun;
    @BindView(R.id.tv_run_first)
    TextView tvRunFirst;
    @BindView(R.id.tv_look_answer)
    TextView tvLookAnswer;
    @BindView(R.id.tv_reference_send)
    TextView tvReferenceSend;
    @BindView(R.id.et_reference_content)
    EditText etReferenceContent;
    @BindView(R.id.ce_reference_shell)
    CustomEditText ceReferenceShell;
    @BindView(R.id.cl_reference_shell)
    ConstraintLayout clReferenceShell;
    @BindView(R.id.running_reference_result)
    TextView runningReferenceResult;
    @BindView(R.id.running_reference_jump)
    TextView runningReferenceJump;
    @BindView(R.id.running_reference_next)
    TextView runningReferenceNext;
    @BindView(R.id.running_reference_status)
    ImageView runningReferenceStatus;
    @BindView(R.id.cl_reference_edit)
    ConstraintLayout clReferenceEdit;
    @BindView(R.id.tv_reference_result)
    TextView tvReferenceResult;
    @BindView(R.id.cl_reference_run)
    ConstraintLayout clReferenceRun;
    @BindView(R.id.ll_reference_web)
    LinearLayout llReferenceWeb;
    @BindView(R.id.buy_try_course)
    TextView buyTryCourse;
    @BindView(R.id.buy_tint)
    TextView buyTint;

    /**
     * Weak handle to this activity, used only as the Context when the two code WebViews are built.
     */
    private WeakReference<TaskPracticeActivity> reference;

    private TaskPracticePresenter presenter;
    private LessonWebSocket webSocket;
    /**
     * True means the next tap on the thinking header shows tvThink. It starts true because
     * initView hides tvThink.
     */
    private boolean isThinkOpen;
    /**
     * Same meaning for the requirement header. It starts false, so the first tap hides
     * tvRequirement and flips the flag to true.
     */
    private boolean isRequirementOpen;
    /**
     * course_id and video_id start from the Intent and are then replaced by the exercise's own
     * values. next_id and next_video_id choose the continue target. end_trial equal to 1 swaps the
     * next-step button for the purchase prompt. whereIn decides between startActivity and
     * setResult when leaving this screen.
     */
    private int course_id, video_id, id, whereIn, end_trial, next_id, next_video_id;
    /**
     * Read-only editor for the exercise code. It is created in initView but only added to llWeb
     * once the exercise loads.
     */
    private RecyclerViewFitWebView webView;
    /**
     * Editor for the reference answer. Each showAnswerData call destroys it and builds it again.
     */
    private RecyclerViewFitWebView referenceWebView;
    /**
     * token is cached after programAuth so a rerun can go straight to programLink. pythonCode is
     * the code used to run, save, submit and share, and showAnswerData replaces it with answer.
     */
    private String token, pythonCode, answer;
    /**
     * Collects every output chunk of the current run. It is cleared before each run and saved
     * whole in onRunningClose.
     */
    private StringBuilder builder;
    /**
     * Moves socket output and the delayed completion step onto the main thread. onDestroy clears
     * its queue and sets it to null.
     */
    private TaskPracticeHandler handler = new TaskPracticeHandler(this);
    /**
     * Chooses which view set the run callbacks update: false for the learner's code, true once the
     * answer is run or shown. The only assignments in this class set it to true, so it stays true
     * for the life of this screen.
     */
    private boolean isRunAnswer;
    private Share share;
    private ShareContentEntity shareContentEntity;
    /**
     * Share dialog, created on the first successful saveShare and reused afterwards.
     */
    private LessonPracticeDialog practiceDialog;
    /**
     * Posted to scrollView so the scroll happens after newly shown content has been laid out.
     */
    ScrollRunnable scrollRunnable = new ScrollRunnable(this);
    private CoursePracticeGuideDialog guideDialog;
    /**
     * Guide data kept between loads. onLessonGuideSuccess clears and refills both lists each time.
     */
    private ArrayList<StudyKnowledgePoints> knowledgePoints;
    private ArrayList<StudyCatalog> catalogArrayList;

    /**
     * Holds the activity weakly, so a pending post does not keep a finished screen alive. Once the
     * activity has been collected, it does nothing.
     */
    private static class ScrollRunnable implements Runnable {
        private WeakReference<TaskPracticeActivity> weakReference;

        public ScrollRunnable(TaskPracticeActivity activity) {
            weakReference = new WeakReference<TaskPracticeActivity>(activity);
        }

        @Override
        public void run() {
            if (weakReference.get() != null)
                weakReference.get().scrollContent();
        }
    }

    /**
     * Dispatches on msg.what. 1203 carries one output chunk in obj, 1207 runs completePractice,
     * and 1211 scrolls. Because the activity is held weakly, a queued message such as the
     * two-second 1207 does not pin the screen in memory.
     */
    private static class TaskPracticeHandler extends Handler {
        private WeakReference<TaskPracticeActivity> weakReference;

        public TaskPracticeHandler(TaskPracticeActivity activity) {
            weakReference = new WeakReference<TaskPracticeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A collected activity or a null message is dropped without effect.
            if (weakReference.get() == null || msg == null) {
                return;
            }
            if (msg.what == 1203) {
                weakReference.get().showRunResult((String) msg.obj);
            } else if (msg.what == 1207) {
                weakReference.get().completePractice();
            } else if (msg.what == 1211) {
                weakReference.get().scrollContent();
            }
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_task_practice;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
        switch (event.getCode()) {
            case 7:

                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Missing extras default to 0. course_id and video_id are overwritten by the exercise's
        // values in onStudyClassExerciseSuccess.
        course_id = getIntent().getIntExtra("course_id", 0);
        video_id = getIntent().getIntExtra("video_id", 0);
        // The exercise id used for loading, submitting, sharing and the guide bundle. With no
        // extra present, exercise 0 is requested.
        id = getIntent().getIntExtra("id", 0);

        whereIn = getIntent().getIntExtra("whereIn", 0);

        // The finish button stays disabled until a run completes or a saved result is shown. Its
        // enabled state also decides whether the guide icon loads anything.
        studyGuide.setEnabled(false);
        // The underline flag is OR-ed into the existing paint flags, so flags already set on the
        // paint are kept.
        runningJump.getPaint().setFlags(runningJump.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        runningReferenceJump.getPaint().setFlags(runningReferenceJump.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The thinking text starts hidden, and isThinkOpen set to true makes the next header tap
        // reveal it.
        tvThink.setVisibility(View.GONE);
        isThinkOpen = true;
        thinkStatus.setImageResource(R.drawable.stage_open);

        // The socket reports back to this activity, which is how the run callbacks such as
        // onRunningFinish and onRunningClose are reached.
        webSocket = new LessonWebSocket();
        webSocket.setFinishedCallback(this);

        builder = new StringBuilder();

        reference = new WeakReference<>(this);
        if (reference.get() != null) {
            // The WebView is only built here. onStudyClassExerciseSuccess loads the HTML into it
            // and then attaches it to llWeb.
            webView = new RecyclerViewFitWebView(reference.get());

            //设置WebView属性，能够执行JavaScript脚本
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            //设置可以访问文件
            webSettings.setAllowFileAccess(true);
            //页面背景
            webView.setBackgroundColor(Color.parseColor("#1F1F24"));
            // 支持file
            webSettings.setAllowFileAccessFromFileURLs(true);
            // 支持跨源
            webSettings.setAllowUniversalAccessFromFileURLs(true);

            // Width follows the parent, and the height is fixed at 135dp.
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 135)));
        }

        // The exercise request is issued only after attachView, so the presenter already holds
        // this view when the result arrives.
        presenter = new TaskPracticePresenter(this);
        presenter.attachView(this);
        presenter.getStudyClassExercise(id);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        // The back arrow only finishes the screen; no result is set on this path.
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onStudyClassExerciseSuccess(StudyExercise result) {
        next_id = result.getNext_id();
        next_video_id = result.getNext_video_id();
        end_trial = result.getEnd_trial();
        // The price gets a larger 17dp size while the rest of the label keeps the default. For
        // example, price 99 gives "99元 购买", and the span covers indexes 0 to 2, which is the text
        // "99".
        String money = result.getCourse_price() + "元 购买";
        SpannableString moneySpanString = new SpannableString(money);
        moneySpanString.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(this, 17)), 0, money.indexOf("元"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buyTryCourse.setText(moneySpanString);
        // Everything below, including inserting the editor and restoring a saved result, runs only
        // when exercises is present. Otherwise only the buy label is set and the scroll is posted.
        if (result.getExercises() != null) {
            tvRequirement.setText(result.getExercises().getInfo());
            tvThink.setText(result.getExercises().getThinking());
            toolBar.setTitle(result.getExercises().getName());

            // From here on, course_id and video_id come from the exercise, so the submit, share,
            // sign-up and guide requests use these values rather than the Intent's.
            course_id = result.getExercises().getCourse_id();
            video_id = result.getExercises().getVideo_id();
            answer = result.getExercises().getAnswer();

            // Reads the exercise id stored for this course under "LessonPracticeId" plus
            // course_id, or 0 if none is stored. This value picks the layout of the run button.
            int practiceId = (int) SPUtils.get("comeJuly", "LessonPracticeId" + course_id, 0);
            ViewGroup.LayoutParams layoutParams = tvGetResult.getLayoutParams();

            // Three cases. Stored 0: show the wide first-run button and store this id. Stored
            // equal to this id: same wide layout, nothing stored. Stored a different nonzero id:
            // show the short 44dp run button plus the look-answer link. For example, with course
            // 12, opening exercise 5 stores 5; exercise 5 again uses the wide layout; exercise 6
            // then gets the short button.
            if (practiceId != result.getExercises().getId()) {
                if (practiceId == 0) {
                    layoutParams.width = DensityUtil.dp2px(this, 99);
                    tvRunFirst.setVisibility(View.VISIBLE);
                    tvLookAnswer.setVisibility(View.GONE);
                    tvGetResult.setText(getString(R.string.run_get_result));

                    // Only the first exercise opened for a course is written; later, different
                    // exercises leave the stored id unchanged.
                    SPUtils.put("comeJuly", "LessonPracticeId" + course_id, result.getExercises().getId());
                } else {
                    layoutParams.width = DensityUtil.dp2px(this, 44);
                    tvGetResult.setText("运行");
                    tvLookAnswer.setVisibility(View.VISIBLE);
                }
            } else {
                layoutParams.width = DensityUtil.dp2px(this, 99);
                tvLookAnswer.setVisibility(View.GONE);
                tvRunFirst.setVisibility(View.VISIBLE);
                tvGetResult.setText(getString(R.string.run_get_result));
            }
            // The new width takes effect only when the params are set back on the view.
            tvGetResult.setLayoutParams(layoutParams);

            pythonCode = result.getExercises().getCode();

            // htmlEncode keeps characters such as < and & in the code from turning into markup
            // inside the editor div. String.valueOf turns a null code into the text "null". The
            // page loads the Ace editor with a dark theme, Python mode and 10px text.
            String data = "<div id=\"editor\" style=\"position:absolute;top:0;right:0;left:0;bottom:0\">" + TextUtils.htmlEncode(String.valueOf(pythonCode)) + " </div>" +
                    "<script src=\"https://unpkg.com/ace-builds@1.4.6/src-noconflict/ace.js\"></script>" +
                    "<script src=\"https://unpkg.com/ace-builds@1.4.6/src-noconflict/ext-language_tools.js\"></script>" +
                    "<script> var editor = ace.edit(\"editor\");" +
                    "editor.setTheme(\"ace/theme/dracula\");" +
                    "editor.getSession().setMode(\"ace/mode/python\"); document.getElementById('editor').style.fontSize='10px'</script> " +
                    "</body></html>";

            PagerFragment.loadHtml(webView, data);

            // Blocking focus for descendants keeps the WebView from taking focus, so the
            // surrounding ScrollView does not jump to it.
            llWeb.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            llWeb.addView(webView);

            // A non-empty saved result means this exercise was finished before. The saved output
            // is shown and the screen goes straight to the completed state, with no run.
            if (result.getExercises().getCode_record() != null && !TextUtils.isEmpty(result.getExercises().getCode_record().getResult())) {
                ceShell.setVisibility(View.VISIBLE);
                clEdit.setVisibility(View.GONE);
                clShell.setVisibility(View.VISIBLE);
                clRun.setVisibility(View.GONE);

                ceShell.setText(result.getExercises().getCode_record().getResult());

                clShell.setBackgroundColor(Color.parseColor("#2B2B33"));
                runningStatus.setImageResource(R.drawable.running_success);
                runningResult.setText("已完成当前练习!");
                runningResult.setTextColor(Color.parseColor("#74C17C"));
                runningJump.setVisibility(View.VISIBLE);
                runningJump.setText("重新运行");
                runningJump.getPaint().setFlags(runningJump.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

                runningNext.setText("分享");
                ViewGroup.LayoutParams layoutParams1 = runningNext.getLayoutParams();
                // 44dp fits the short share label. The longer "查看答案" label uses 64dp instead.
                layoutParams1.width = DensityUtil.dp2px(this, 44);
                runningNext.setLayoutParams(layoutParams1);
                studyGuide.setEnabled(true);

                // end_trial equal to 1 hides the next-step button and shows the purchase prompt.
                if (end_trial == 1) {
                    buyTint.setVisibility(View.VISIBLE);
                    buyTryCourse.setVisibility(View.VISIBLE);
                    studyGuide.setVisibility(View.GONE);
                } else {
                    studyGuide.setVisibility(View.VISIBLE);
                    buyTint.setVisibility(View.GONE);
                    buyTryCourse.setVisibility(View.GONE);

                    // Label precedence: a next exercise wins over a next video. With neither, the
                    // button shows the all-done text in a faded color, and that label matches no
                    // branch in onViewClicked.
                    if (next_id != 0) {
                        studyGuide.setText("继续练习");
                    } else if (next_video_id != 0) {
                        studyGuide.setText("下一关");
                    } else {
                        studyGuide.setText("已学完全部课时");
                        studyGuide.setTextColor(Color.parseColor("#33CFDBE5"));
                    }

                }

            }
        }
        // Posted rather than called directly, so the scroll runs after the views changed above
        // have been laid out.
        scrollView.post(scrollRunnable);
    }

    @Override
    public void onStudyClassExerciseFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onProgramTokenSuccess(String token) {
        // Caching the token lets the rerun buttons call programLink directly without a new auth.
        this.token = token;
        presenter.programLink(token);
    }

    @Override
    public void onProgramTokenFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onProgramIdSuccess(String id) {
        // The id returned for the program link is handed to the socket before initAuthWeb is
        // called on it.
        webSocket.setId(id);
        webSocket.initAuthWeb();
    }

    @Override
    public void onProgramIdFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onGetFileNameSuccess(PythonFileName fileName) {
        // The filename generated for pythonCode is sent over the socket. The run output then comes
        // back through onRunningFinish.
        if (webSocket != null) {
            webSocket.sendProgramData(fileName.getFilename());
        }
    }

    @Override
    public void onGetFileNameFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubmitQuestionSuccess(BaseGsonBean result) {
        // Re-enabled on both success and failure so the learner can retry. A code other than 200
        // only shows the server message and leaves the buttons as they are.
        studyGuide.setEnabled(true);
        if (result.getCode() == 200) {
            // Same next-step layout as the saved-result branch of onStudyClassExerciseSuccess, now
            // shown after a fresh submit.
            if (end_trial == 1) {
                buyTint.setVisibility(View.VISIBLE);
                buyTryCourse.setVisibility(View.VISIBLE);
                studyGuide.setVisibility(View.GONE);
            } else {
                buyTint.setVisibility(View.GONE);
                buyTryCourse.setVisibility(View.GONE);
                studyGuide.setVisibility(View.VISIBLE);

                if (next_id != 0) {
                    studyGuide.setText("继续练习");
                } else if (next_video_id != 0) {
                    studyGuide.setText("下一关");
                } else {
                    studyGuide.setText("已学完全部课时");
                    studyGuide.setTextColor(Color.parseColor("#33CFDBE5"));
                }

            }
            ToastUtils.showShort("练习已完成");
        } else {
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onSubmitQuestionFail(String msg) {
        studyGuide.setEnabled(true);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSavePracticeSuccess(UserSavePractice savePractice) {
        // Ending "1" means the run passed and "0" that it failed; any other value changes no
        // views. isRunAnswer decides whether the answer panel or the learner panel shows the
        // outcome.
        if (savePractice != null) {
            if (isRunAnswer) {
                clReferenceEdit.setVisibility(View.GONE);
                clReferenceShell.setVisibility(View.VISIBLE);
                if (savePractice.getEnding().equals("1")) {
                    clReferenceShell.setBackgroundColor(Color.parseColor("#4D74C17C"));
                    runningReferenceStatus.setImageResource(R.drawable.running_success);
                    runningReferenceResult.setText("运行通过");
                    runningReferenceResult.setTextColor(Color.parseColor("#74C17C"));
                    runningReferenceJump.setVisibility(View.GONE);
                    runningReferenceNext.setVisibility(View.GONE);

                    // After a pass, completePractice runs two seconds later through message 1207,
                    // so the pass banner is visible before the rerun and share actions replace it.
                    handler.sendEmptyMessageDelayed(1207, 2000);
                } else if (savePractice.getEnding().equals("0")) {
                    clReferenceShell.setBackgroundColor(Color.parseColor("#2B2B33"));
                    runningReferenceStatus.setImageResource(R.drawable.running_error);
                    runningReferenceResult.setText("运行错误，请联系助教");
                    runningReferenceResult.setTextColor(Color.parseColor("#C24E55"));
                    runningReferenceJump.setVisibility(View.INVISIBLE);
                    runningReferenceNext.setVisibility(View.INVISIBLE);
                    // A failed answer run re-enables the finish button. Its two actions are made
                    // invisible but still take up layout space.
                    studyGuide.setEnabled(true);
                }

            } else {
                clEdit.setVisibility(View.GONE);
                clShell.setVisibility(View.VISIBLE);
                if (savePractice.getEnding().equals("1")) {
                    clShell.setBackgroundColor(Color.parseColor("#4D74C17C"));
                    runningStatus.setImageResource(R.drawable.running_success);
                    runningResult.setText("运行通过");
                    runningResult.setTextColor(Color.parseColor("#74C17C"));
                    runningJump.setVisibility(View.GONE);
                    runningNext.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(1207, 2000);
                } else if (savePractice.getEnding().equals("0")) {
                    clShell.setBackgroundColor(Color.parseColor("#2B2B33"));
                    runningStatus.setImageResource(R.drawable.running_error);
                    // The message includes the reported error line. For example, error_line 3
                    // gives "第3行出现错误".
                    runningResult.setText("第" + savePractice.getError_line() + "行出现错误");
                    runningResult.setTextColor(Color.parseColor("#C24E55"));
                    runningJump.setVisibility(View.GONE);
                    runningNext.setVisibility(View.VISIBLE);
                    // onViewClicked checks this exact label to open the answer panel.
                    runningNext.setText("查看答案");
                    ViewGroup.LayoutParams layoutParams1 = runningNext.getLayoutParams();
                    layoutParams1.width = DensityUtil.dp2px(this, 64);
                    runningNext.setLayoutParams(layoutParams1);
                }
            }
        }
    }

    @Override
    public void onSavePracticeFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSaveShareSuccess(LessonSaveShare share) {
        // The share content must exist before the dialog opens, because onClickLeft and
        // onClickRight read shareContentEntity.
        shareContentEntity = new ShareContentEntity();
        shareContentEntity.setType(0);
        shareContentEntity.setShareUrl(share.getLink());
        shareContentEntity.setTitle(share.getShare_title());
        shareContentEntity.setDescription(share.getShare_content());
        shareContentEntity.setShareImage(share.getShare_img());

        // The dialog is created once and reused. The listener is set again on each show.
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

    @Override
    public void signUpSuccess(MyCartEntity result) {
        // After a successful sign-up request, the sign-up screen is opened and this screen stays
        // open.
        startActivity(new Intent(this, CoursesSignUpActivity.class));
    }

    @Override
    public void signUpFail(String mes) {
        ToastUtils.showShort(mes);
    }

    @Override
    public void onLessonGuideSuccess(ArrayList<StudyCatalog> catalogArrayLists, List<StudyKnowledgePoints> knowledgePointsList) {
        dismissLoadingDialog();

        // Re-enables the guide icon that the img_guide click disabled while loading.
        imgGuide.setEnabled(true);
        if (catalogArrayList == null) {
            catalogArrayList = new ArrayList<>();
        }
        if (knowledgePoints == null) {
            knowledgePoints = new ArrayList<>();
        }
        // Both lists are reused across loads, so they are emptied before the new data is added.
        catalogArrayList.clear();
        knowledgePoints.clear();
        if (catalogArrayLists != null && catalogArrayLists.size() > 0) {
            // Progress is merged by position. knowledgePointsList must be at least as long as the
            // catalog list. Unlock, schedule and complete are copied only when the video ids at
            // the same index match. For example, catalog[0] and point[0] both with video 8 give
            // point[0] the catalog's progress, while mismatched ids leave the point as received.
            for (int i = 0; i < catalogArrayLists.size(); i++) {
                if (catalogArrayLists.get(i).getVideo_id() == knowledgePointsList.get(i).getVideo_id()) {
                    knowledgePointsList.get(i).setIs_unlock(catalogArrayLists.get(i).getIs_unlock());
                    knowledgePointsList.get(i).setSchedule(catalogArrayLists.get(i).getSchedule());
                    knowledgePointsList.get(i).setComplete(catalogArrayLists.get(i).getComplete());
                }
            }
        }
        catalogArrayList.addAll(catalogArrayLists);
        knowledgePoints.addAll(knowledgePointsList);

        if (guideDialog == null) {
            guideDialog = new CoursePracticeGuideDialog();
        }
        guideDialog.setChapterCallBack(this);

        // The dialog receives all of its data through its arguments. The bundle carries course,
        // video, both lists, this exercise id as syllabus_id, and isPractice set to 1.
        Bundle bundle = new Bundle();
        bundle.putInt("course_id", course_id);
        bundle.putInt("video_id", video_id);
        bundle.putParcelableArrayList("catalog", catalogArrayList);
        bundle.putParcelableArrayList("knowledge", knowledgePoints);
        bundle.putInt("syllabus_id", id);
        bundle.putInt("isPractice", 1);
        guideDialog.setArguments(bundle);
        guideDialog.show(getSupportFragmentManager(), "showGuide");
    }

    @Override
    public void onLessonGuideFail(String errorMsg) {
        dismissLoadingDialog();
        imgGuide.setEnabled(true);
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onRunningFinish(String result, StudySyllabus.SyllabusListBean bean) {
        // Each chunk goes into builder, for the save in onRunningClose, and into a 1203 message
        // for display. Views are updated only in showRunResult, which the handler calls on the
        // main thread.
        builder.append(result);
        Message message = Message.obtain();
        message.what = 1203;
        message.obj = result;
        handler.sendMessage(message);
    }

    @Override
    public void onRunningClose() {
        // The line count sent with the save comes from splitting the collected output on newlines,
        // and String.split drops trailing empty pieces. For example, "a\nb\n" gives 2, while empty
        // output still gives 1.
        String[] split = builder.toString().split("\n");
        presenter.savePractice(3, pythonCode, builder.toString(), split.length);
    }

    @Override
    public void toSendFile() {
        // Requests a file for the current pythonCode. onGetFileNameSuccess then sends the returned
        // name over the socket.
        presenter.getPythonFile(pythonCode);
    }

    /**
     * Opens the reference-answer panel in its run-ready state, with the answer code shown in a
     * fresh editor. Both the look-answer link and the 查看答案 action lead here.
     */
    private void showAnswerData() {
        llReferenceWeb.setVisibility(View.VISIBLE);
        ceReferenceShell.setVisibility(View.GONE);
        clReferenceRun.setVisibility(View.VISIBLE);
        clReferenceShell.setVisibility(View.GONE);
        clReferenceEdit.setVisibility(View.GONE);


        // The previous answer editor is detached and destroyed before a new one is built, so
        // repeated calls never stack editors in llReferenceWeb.
        if (referenceWebView != null) {
            llReferenceWeb.removeView(referenceWebView);
            referenceWebView.destroy();
            referenceWebView = null;
        }
        if (reference.get() != null) {
            referenceWebView = new RecyclerViewFitWebView(reference.get());
            //设置WebView属性，能够执行JavaScript脚本
            WebSettings webSettings = referenceWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            //设置可以访问文件
            webSettings.setAllowFileAccess(true);
            //页面背景
            referenceWebView.setBackgroundColor(Color.parseColor("#1F1F24"));
            // 支持file
            webSettings.setAllowFileAccessFromFileURLs(true);
            // 支持跨源
            webSettings.setAllowUniversalAccessFromFileURLs(true);

            referenceWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 135)));
        }

        // From here on pythonCode holds the answer, so later runs, submits and shares use the
        // answer code.
        pythonCode = answer;
        String data = "<div id=\"editor\" style=\"position:absolute;top:0;right:0;left:0;bottom:0\">" + TextUtils.htmlEncode(String.valueOf(pythonCode)) + " </div>" +
                "<script src=\"https://unpkg.com/ace-builds@1.4.6/src-noconflict/ace.js\"></script>" +
                "<script src=\"https://unpkg.com/ace-builds@1.4.6/src-noconflict/ext-language_tools.js\"></script>" +
                "<script> var editor = ace.edit(\"editor\");" +
                "editor.setTheme(\"ace/theme/dracula\");" +
                "editor.getSession().setMode(\"ace/mode/python\"); document.getElementById('editor').style.fontSize='10px'</script> " +
                "</body></html>";

        PagerFragment.loadHtml(referenceWebView, data);

        llReferenceWeb.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        llReferenceWeb.addView(referenceWebView);

        // The scroll is posted so it runs after the answer panel has been laid out.
        scrollView.post(scrollRunnable);
    }

    /**
     * One handler serves every clickable view and switches on the view id.
     */
    @OnClick({R.id.subject_requirement, R.id.buy_try_course, R.id.tv_reference_result, R.id.tv_look_answer, R.id.cl_solve_problem_think, R.id.running_reference_jump, R.id.running_reference_next, R.id.tv_reference_send, R.id.running_next, R.id.running_jump, R.id.img_guide, R.id.study_guide, R.id.tv_get_result, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_guide:
                // The finish button's action depends on its current label. "提交练习" submits, "继续练习"
                // opens exercise next_id, and "下一关" opens the next video. Any other label, such as
                // the all-done text, does nothing.
                String charSequence = studyGuide.getText().toString();
                if (charSequence.equals("提交练习")) {
                    // The button stays disabled until onSubmitQuestionSuccess or
                    // onSubmitQuestionFail re-enables it, so a double tap cannot send two submits.
                    studyGuide.setEnabled(false);
                    // Submits the output of whichever shell the current run wrote to.
                    if (isRunAnswer) {
                        presenter.submitQuestion(course_id, video_id, id, pythonCode, ceReferenceShell.getText().toString());
                    } else {
                        presenter.submitQuestion(course_id, video_id, id, pythonCode, ceShell.getText().toString());
                    }
                } else if (charSequence.equals("继续练习")) {
                    Intent intent = new Intent(this, TaskPracticeActivity.class);
                    intent.putExtra("id", next_id);
                    startActivity(intent);
                    // The new exercise screen replaces this one.
                    finish();
                } else if (charSequence.equals("下一关")) {
                    Intent intent = new Intent(this, CourseStormBarrierActivity.class);
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("video_id", next_video_id);

                    // whereIn equal to 1, as set by jumpChapterPractice, starts the barrier screen
                    // directly. Any other value returns the intent as this screen's result
                    // instead.
                    if (whereIn == 1) {
                        startActivity(intent);
                    } else {
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
                break;
            // Starts a fresh run of the learner's code. The output is cleared first, then the auth
            // chain begins, and the shell with its input row is shown.
            case R.id.tv_get_result:
                if (builder == null) {
                    builder = new StringBuilder();
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.delete(0, builder.length());
                }
                presenter.programAuth();
                clRun.setVisibility(View.GONE);
                ceShell.setVisibility(View.VISIBLE);
                clEdit.setVisibility(View.VISIBLE);
                clShell.setVisibility(View.GONE);

                scrollView.post(scrollRunnable);
                break;
            // Same steps for the answer code. Setting isRunAnswer makes every run callback target
            // the answer views.
            case R.id.tv_reference_result:
                if (builder == null) {
                    builder = new StringBuilder();
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.delete(0, builder.length());
                }
                clReferenceRun.setVisibility(View.GONE);
                ceReferenceShell.setVisibility(View.VISIBLE);
                clReferenceEdit.setVisibility(View.VISIBLE);
                clReferenceShell.setVisibility(View.GONE);
                isRunAnswer = true;
                presenter.programAuth();
                scrollView.post(scrollRunnable);
                break;
            case R.id.subject_requirement:
                // Because the flag means "show on the next tap", a false value hides the text and
                // a true value shows it.
                if (!isRequirementOpen) {
                    tvRequirement.setVisibility(View.GONE);
                    requirementStatus.setImageResource(R.drawable.stage_open);
                } else {
                    tvRequirement.setVisibility(View.VISIBLE);
                    requirementStatus.setImageResource(R.drawable.stage_retract);
                }
                isRequirementOpen = !isRequirementOpen;
                break;
            case R.id.cl_solve_problem_think:
                if (!isThinkOpen) {
                    tvThink.setVisibility(View.GONE);
                    thinkStatus.setImageResource(R.drawable.stage_open);
                } else {
                    tvThink.setVisibility(View.VISIBLE);
                    thinkStatus.setImageResource(R.drawable.stage_retract);
                }
                isThinkOpen = !isThinkOpen;
                break;
            // Typed input is sent over the socket to the running program, and the field is then
            // cleared.
            case R.id.tv_reference_send:
                webSocket.sendProgramData(etReferenceContent.getText().toString());
                etReferenceContent.setText("");
                break;
            case R.id.tv_send:
                String string = etContent.getText().toString();
                webSocket.sendProgramData(string);
                etContent.setText("");
                break;
            // Rerun: the shell, input and output are cleared, and the finish button is disabled
            // until the new run completes. A cached token skips straight to programLink; without
            // one, auth starts again.
            case R.id.running_jump:
                studyGuide.setEnabled(false);
                clEdit.setVisibility(View.VISIBLE);
                etContent.setText("");
                clShell.setVisibility(View.GONE);
                ceShell.setText("");
                builder.delete(0, builder.length());
                if (TextUtils.isEmpty(token)) {
                    presenter.programAuth();
                } else {
                    presenter.programLink(token);
                }
                break;
            case R.id.running_reference_jump:
                studyGuide.setEnabled(false);
                clReferenceEdit.setVisibility(View.VISIBLE);
                clReferenceShell.setVisibility(View.GONE);
                etReferenceContent.setText("");
                ceReferenceShell.setText("");
                builder.delete(0, builder.length());
                if (TextUtils.isEmpty(token)) {
                    presenter.programAuth();
                } else {
                    presenter.programLink(token);
                }
                break;
            // The action depends on the label. "分享" saves a share of the code and output just run.
            // "查看答案" switches to the answer panel and hides both learner actions.
            case R.id.running_next:
                if (runningNext.getText().toString().equals("分享")) {
                    if (isRunAnswer) {
                        presenter.saveShare(pythonCode, ceReferenceShell.getText().toString(), 1, id);
                    } else {
                        presenter.saveShare(pythonCode, ceShell.getText().toString(), 1, id);
                    }
                } else if (runningNext.getText().toString().equals("查看答案")) {
                    isRunAnswer = true;
                    runningNext.setVisibility(View.GONE);
                    runningJump.setVisibility(View.GONE);

                    showAnswerData();
                }
                break;
            case R.id.running_reference_next:
                // The answer panel's second action is only ever labelled for sharing, so it always
                // saves a share.
                presenter.saveShare(pythonCode, ceReferenceShell.getText().toString(), 1, id);
                break;
            case R.id.img_guide:
                // Does nothing while a guide dialog is already showing.
                if (guideDialog != null && guideDialog.getDialog() != null && guideDialog.getDialog().isShowing()) {
                    return;
                }
                // The guide loads only once the finish button is enabled. The icon stays disabled
                // until the load callback re-enables it, so taps during loading are ignored.
                if (studyGuide.isEnabled()) {
                    imgGuide.setEnabled(false);
                    showLoadingDialog();
                    presenter.getLessonGuideData(course_id);
                }
                break;
            case R.id.tv_look_answer:
                // Hides the learner's run bar before the answer panel is shown.
                clRun.setVisibility(View.GONE);
                showAnswerData();
                break;
            case R.id.buy_try_course:
                presenter.signUp(course_id);
                break;
        }
    }

    @Override
    public void onClickLeft() {
        // Both share targets use shareContentEntity built in onSaveShareSuccess. Left sends to the
        // WECHATCIRCLE channel and right to WECHATFRIEND.
        share = ShareFactory.createShare(this, SharePlatform.WECHAT);
        share.share(shareContentEntity, ShareChannel.WECHATCIRCLE);
    }

    @Override
    public void onClickRight() {
        share = ShareFactory.createShare(this, SharePlatform.WECHAT);
        share.share(shareContentEntity, ShareChannel.WECHATFRIEND);
    }

    /**
     * Opens the lesson picked in the guide, with isNeedShowOtherPosition and otherPositionId
     * carrying the chosen item. whereIn equal to 0 hands the intent back as a result; other values
     * start it. This screen finishes either way.
     */
    @Override
    public void jumpChapterSyllabus(StudyCatalog.SyllabusBean bean) {
        if (guideDialog != null && guideDialog.getDialog() != null && guideDialog.getDialog().isShowing()) {
            guideDialog.dismiss();
        }

        Intent intent = new Intent(this, CourseStormBarrierActivity.class);
        intent.putExtra("course_id", course_id);
        intent.putExtra("video_id", bean.getVideo_id());
        intent.putExtra("isNeedShowOtherPosition", 1);
        intent.putExtra("otherPositionId", bean.getId());
        if (whereIn == 0) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }

    /**
     * Opens the chosen exercise in a new practice screen marked whereIn 1. It then finishes the
     * barrier screen held in CourseStormBarrierActivity.BarrierActivity, if one is set, and this
     * screen.
     */
    @Override
    public void jumpChapterPractice(StudyCatalog.QuestionsBean bean) {
        if (guideDialog != null && guideDialog.getDialog() != null && guideDialog.getDialog().isShowing()) {
            guideDialog.dismiss();
        }

        Intent intent = new Intent(this, TaskPracticeActivity.class);
        intent.putExtra("id", bean.getId());
        intent.putExtra("whereIn", 1);
        intent.putExtra("isNeedClose", 1);
        startActivity(intent);

        if (CourseStormBarrierActivity.BarrierActivity != null) {
            CourseStormBarrierActivity.BarrierActivity.finish();
        }

        finish();
    }

    private void scrollContent() {
        // Scrolls to y=1000 px. ScrollView clamps the position to its content, so shorter content
        // simply ends at its bottom.
        scrollView.scrollTo(0, 1000);
    }

    /**
     * Appends one output chunk to the shell of the panel currently running. It is reached only
     * through message 1203 on the main thread.
     */
    private void showRunResult(String data) {
        if (isRunAnswer) {
            ceReferenceShell.append(data);
        } else {
            ceShell.append(data);
        }
    }

    /**
     * Final state after a passing run, reached two seconds after the pass banner. The finish
     * button is enabled, and the rerun and share actions are shown in the active panel.
     */
    private void completePractice() {
        studyGuide.setEnabled(true);

        if (isRunAnswer) {
            clReferenceShell.setBackgroundColor(Color.parseColor("#2B2B33"));
            runningReferenceStatus.setImageResource(R.drawable.running_success);
            runningReferenceResult.setText("已完成当前练习!");
            runningReferenceResult.setTextColor(Color.parseColor("#74C17C"));
            runningReferenceJump.setVisibility(View.VISIBLE);
            runningReferenceJump.setText("重新运行");

            runningReferenceNext.setVisibility(View.VISIBLE);
            runningReferenceNext.setText("分享");

            ViewGroup.LayoutParams layoutParams = runningReferenceNext.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(this, 44);
            runningReferenceNext.setLayoutParams(layoutParams);
        } else {
            clShell.setBackgroundColor(Color.parseColor("#2B2B33"));
            runningStatus.setImageResource(R.drawable.running_success);
            runningResult.setText("已完成当前练习!");
            runningResult.setTextColor(Color.parseColor("#74C17C"));
            runningJump.setVisibility(View.VISIBLE);
            runningJump.setText("重新运行");

            runningNext.setVisibility(View.VISIBLE);
            runningNext.setText("分享");

            ViewGroup.LayoutParams layoutParams = runningNext.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(this, 44);
            runningNext.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the presenter is detached so late results find no view, and the socket
        // is closed. Each WebView is removed from its parent before it is destroyed. Queued
        // handler messages are dropped so a delayed 1207 cannot touch a destroyed screen.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (webSocket != null) {
            webSocket.close();
        }
        if (webView != null) {
            // The WebView is detached from llWeb first, then its loading and scripts are stopped
            // before destroy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (referenceWebView != null) {
            ViewParent referenceParent = referenceWebView.getParent();
            if (referenceParent != null) {
                ((ViewGroup) referenceParent).removeView(referenceWebView);
            }
            referenceWebView.destroy();
            referenceWebView = null;
        }
        if (handler != null) {
            // Passing null removes every queued message and callback, including any pending output
            // or completion messages.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (share != null) {
            share.releaseResource();
            share = null;
        }
        if (scrollRunnable != null) {
            scrollRunnable = null;
        }
    }
}
