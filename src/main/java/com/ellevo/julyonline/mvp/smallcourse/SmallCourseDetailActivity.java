/*
 * Shows one small course and switches between two modes, depending on whether the current user has
 * bought it. initView sets up a WebView with a JavaScript bridge, then asks the presenter for the
 * purchase status. onCourseStatusSuccess then either loads a web preview of the course or builds
 * the stage list and requests the course detail, which onSmallCourseDetailSuccess renders as a
 * progress bar and expandable stages. Three study entry points (the start button, a successful
 * trial, and a tap on a stage item) share one rule: a user who has bought the course but not yet
 * answered the survey stored in shared preferences is sent to QuestionInvestigationActivity first.
 * The isBuy and isGoLogin flags carry state across onResume, which either refreshes the detail or
 * pushes the login session into the web page.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseIsBuy;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.api.retrofit.bean.CourseSurveyContent;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.bean.gson.UserInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.progress.BubbleProgressView;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.poster.PosterActivity;
import com.ellevo.julyonline.mvp.smallcoursepractice.CourseStormBarrierActivity;
import com.ellevo.julyonline.mvp.smallcoursepractice.task.TaskPracticeActivity;
import com.ellevo.julyonline.mvp.wbActivity.yearactivite.DigistEntity;
import com.ellevo.julyonline.mvp.webvip.ElevenShareInfo;
import com.ellevo.julyonline.mvp.webvip.JsNativeInteractive;

import java.util.List;

public class SmallCourseDetailActivity extends BaseActivity implements SmallCourseDetailContract.View, StageCheckPointAdapter.OnClickToStudy, JsNativeInteractive.OnclickCallback {

    private static final String COURSE_PAGE_URL = "https://m.learning-portal.example/python";

    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.course_detail_preview)
    WebView courseDetailPreview;


    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.study_uid)
    TextView studyUid;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.study_progress)
    BubbleProgressView studyProgress;
    @BindView(R.id.course_lesson)
    RecyclerView courseLesson;
    @BindView(R.id.start_study)
    TextView startStudy;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;


    /**
     * Created and attached in initView and detached in onDestroy. Every network result arrives
     * back through the Contract.View callbacks below.
     */
    private SmallCoursePresenter presenter;
    /**
     * Comes from the launching intent's "course_id" extra, and is 0 when that extra is absent.
     */
    private int course_id;
    /**
     * Only created in the bought branch of onCourseStatusSuccess. Every getSmallCourseDetail
     * request in this class is sent only once isBuy is true, which is set in that same branch, so
     * onSmallCourseDetailSuccess can rely on the adapter existing.
     */
    private CourseStageAdapter stageAdapter;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Set by toLogin and consumed once by onResume, so the login session is re-sent to the web
     * page only on the first resume after a login request.
     */
    private boolean isGoLogin;
    private boolean isBuy;
    /**
     * Last detail received. trialCourseSuccess reads the most recently studied video from it.
     */
    private CourseStageDetailInfo courseData;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The presenter receives this activity both in its constructor and through attachView, and
        // the view must be attached before the status request below is made.
        presenter = new SmallCoursePresenter(this);
        presenter.attachView(this);
        course_id = getIntent().getIntExtra("course_id", 0);

        // JavaScript and DOM storage are on because the preview page calls back into the app
        // through the bridge added below, and the login hand-off runs a javascript: URL.
        courseDetailPreview.getSettings().setDomStorageEnabled(true);
        courseDetailPreview.getSettings().setJavaScriptEnabled(true);
        courseDetailPreview.getSettings().setSupportZoom(true);
        courseDetailPreview.getSettings().setBuiltInZoomControls(true);

        courseDetailPreview.getSettings().setUseWideViewPort(true);
        courseDetailPreview.getSettings().setLoadWithOverviewMode(true);
        courseDetailPreview.getSettings().setUseWideViewPort(true);

        // Mixed HTTP/HTTPS content is allowed in compatibility mode only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            courseDetailPreview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        courseDetailPreview.getSettings().setBlockNetworkImage(false);
        // The bridge gets this activity as its callback and is exposed to page scripts under the
        // name "AndroidWebViewBridge".
        JsNativeInteractive interactive = new JsNativeInteractive(this, this);
        courseDetailPreview.addJavascriptInterface(interactive, "AndroidWebViewBridge");


        // The loading state stays up until a status or detail callback switches it to content or
        // to an error.
        loadingLayout.showLoading();
        presenter.getCourseStatus(course_id);

    }


    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Retry repeats the whole flow from the purchase-status query, not just the detail
        // request.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadingLayout.showLoading();
                presenter.getCourseStatus(course_id);
            }
        });
    }


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_course_detail;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @OnClick(R.id.start_study)
    public void onViewClicked() {
        // Closes an open instance of the barrier activity, kept in a static field, before a new
        // one may be started below.
        if (CourseStormBarrierActivity.BarrierActivity != null && (!CourseStormBarrierActivity.BarrierActivity.isDestroyed() || !CourseStormBarrierActivity.BarrierActivity.isFinishing())) {
            CourseStormBarrierActivity.BarrierActivity.finish();
        }
        // Stays 0 when no user info is present. In that case a buyer is always routed to the
        // survey.
        int is_answer = 0;
        if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null) {
            // The preference key is per user. For example, a uid of 1001 reads
            // "isAnswerQuestion1001" from the "comeJuly" file, with 0 as the default.
            is_answer = (int) SPUtils.get("comeJuly", "isAnswerQuestion" + MyTokenKeeper.getUserInfoBean().getData().getUid(), 0);
        }
        //用户还没有回答过问卷调查   答过了就不会再从这里弹出了
        if (is_answer == 0 && isBuy) {
            Intent intent = new Intent(this, QuestionInvestigationActivity.class);
            intent.putExtra("course_id", course_id);
            startActivity(intent);
        } else {
            // Starting from the button passes video_id 0, unlike the trial and stage paths, which
            // pass a concrete video.
            Intent intent = new Intent(this, CourseStormBarrierActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("video_id", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onSmallCourseDetailSuccess(CourseStageDetailInfo data) {
        // Clearing first means a refresh from onResume replaces the stages instead of appending
        // them a second time.
        stageAdapter.clearWithNotify();

        courseData = data;
        loadingLayout.showContent();
        if (data.getCourse_info() != null) {
            toolBar.setTitle(data.getCourse_info().getCourse_title());
            courseTitle.setText(data.getCourse_info().getCourse_title());

            if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null) {
                studyUid.setText("并备注您的学号：" + MyTokenKeeper.getUserInfoBean().getData().getUid());
            }
            // The group line joins the contact label and the group number with a colon, whether or
            // not user info exists.
            groupName.setText(data.getCourse_info().getContact_info() + "：" + data.getCourse_info().getCourse_qq());
        }
        int recentVideoId = 0;
        if (data.getLearning() != null) {
            // A schedule of 0 means the button offers to start; any other value offers to
            // continue.
            if (data.getLearning().getSchedule() == 0) {
                startStudy.setText("开始学习");
            } else {
                startStudy.setText("继续学习");
            }
            if (data.getLearning().getRecent_study() != null) {
                recentVideoId = data.getLearning().getRecent_study().getVideo_id();
            }

            studyProgress.setmBubbleRectRound(8f);
            studyProgress.setmColorProgressBg(Color.parseColor("#CFDBE5"));
            studyProgress.setColorProgress(Color.parseColor("#1A9BFC"));
            // The bubble shows the raw schedule with a percent sign (45 gives "45%"), while the
            // bar gets the result of PosterActivity.div(schedule, 100.0, 2).
            double schedule = PosterActivity.div(data.getLearning().getSchedule(), 100.0, 2);
            studyProgress.setBubbleText(data.getLearning().getSchedule() + "%");
            studyProgress.setProgress((float) schedule);
            // setProgress is followed by setProgressWithAnim with the same value.
            studyProgress.setProgressWithAnim((float) schedule);
        }


        if (data.getSyllabusList() != null && data.getSyllabusList().size() > 0) {
            // Expand the stage containing the most recently studied video
            if (recentVideoId > 0) {
                // The break leaves only the lesson loop, so the outer loop keeps scanning. Any
                // stage holding a lesson with the recent video id is marked as shown; for example,
                // id 12 found in the third stage expands that stage.
                for (int i = 0; i < data.getSyllabusList().size(); i++) {
                    if (data.getSyllabusList().get(i).getLessons() != null && data.getSyllabusList().get(i).getLessons().size() > 0) {
                        for (int j = 0; j < data.getSyllabusList().get(i).getLessons().size(); j++) {
                            if (data.getSyllabusList().get(i).getLessons().get(j).getVideo_id() == recentVideoId) {
                                data.getSyllabusList().get(i).setShow(true);
                                break;
                            }
                        }
                    }
                }
            }

            // With no progress yet, the first stage is expanded as well, so a new learner sees a
            // starting point. The size check above guarantees index 0 exists.
            if (data.getLearning() != null && data.getLearning().getSchedule() == 0) {
                data.getSyllabusList().get(0).setShow(true);
            }

            stageAdapter.appendListWithNotify(data.getSyllabusList());
        }

    }

    @Override
    public void onSmallCourseDetailFail(String msg) {
        loadingLayout.showError();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onCourseStatusSuccess(CourseIsBuy courseIsBuy) {
        // The bought branch keeps the loading state until the detail request answers. The other
        // branch shows content at once, because the WebView loads on its own.
        if (courseIsBuy.isIs_buy()) {
            isBuy = true;
//            加载课程
            stageAdapter = new CourseStageAdapter(null, null);
            stageAdapter.setStudyCallback(this);
            courseLesson.setLayoutManager(new LinearLayoutManager(this));
            courseLesson.setAdapter(stageAdapter);

            courseDetailPreview.setVisibility(View.GONE);
            startStudy.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            presenter.getSmallCourseDetail(course_id);

        } else {
            isBuy = false;
            startStudy.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            loadingLayout.showContent();
//          加载课程详情

            courseDetailPreview.setVisibility(View.VISIBLE);

            // The page gets the course id and the app's version name as query parameters, for
            // example "?id=7&version=" followed by the version name.
            String webUrl = COURSE_PAGE_URL + "?id=" + course_id + "&version=" + AppPackage.getVersionName(this);
            courseDetailPreview.loadUrl(webUrl);
            courseDetailPreview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (toolBar != null) {
                        // A page without a title shows a fixed fallback text in the toolbar
                        // instead.
                        toolBar.setTitle(title == null ? "标题丢失" : title);
                    }
                }
            });
            courseDetailPreview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The session is injected only for a logged-in user and only when the finished
                    // page is on the course page's scheme and host, so other pages reached by
                    // navigation never receive the token.
                    if (MyTokenKeeper.isLogin() && isCoursePage(url)) {
                        // Hand the logged-in user's session over to the web page
                        UserInfoBean.DataBean userDataBean = MyTokenKeeper.getUserInfoBean().getData();
                        String mJsValue;
                        // The session goes to the page's loginInfo function as a one-element array
                        // of uid, token, user name and avatar, with plat fixed at '2'. Each value
                        // is escaped so that a quote in a field cannot end the string literal.
                        mJsValue = "javascript:loginInfo([{'uid':'" + escapeJs(userDataBean.getUid()) + "'," +
                                "'token':'" + escapeJs(userDataBean.getAccess_token()) + "','uname':'" + escapeJs(userDataBean.getUser_name()) + "','avatar_file':'" + escapeJs(userDataBean.getAvatar_file())
                                + "','plat':'2'}])";


                        final String finalMJsValue = mJsValue;
                        // The javascript: URL is loaded through a posted Runnable that skips the
                        // call if the WebView field is null by then.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (courseDetailPreview != null) {
                                    courseDetailPreview.loadUrl(finalMJsValue);
                                }
                            }
                        });
                    }
                    super.onPageFinished(view, url);
                }
            });

        }
    }

    @Override
    public void onCourseStatusFail(int code, String msg) {
        // A failed status is treated as not bought, so onResume will not start a detail request.
        isBuy = false;
        loadingLayout.showError();
        ToastUtils.showShort(msg);
    }

    @Override
    public void signUpSuccess(MyCartEntity data) {
        startActivity(new Intent(this, CoursesSignUpActivity.class));
    }

    @Override
    public void signUpFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void trialCourseSuccess(BaseGsonBean data) {
        // Only code 200 counts as success. Any other code shows the server's message.
        if (data.getCode() == 200) {
            if (CourseStormBarrierActivity.BarrierActivity != null && (!CourseStormBarrierActivity.BarrierActivity.isDestroyed() || !CourseStormBarrierActivity.BarrierActivity.isFinishing())) {
                CourseStormBarrierActivity.BarrierActivity.finish();
            }

            int is_answer = 0;

            if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null) {
                is_answer = (int) SPUtils.get("comeJuly", "isAnswerQuestion" + MyTokenKeeper.getUserInfoBean().getData().getUid(), 0);
            }
            //用户还没有回答过问卷调查   答过了就不会再从这里弹出了

            if (is_answer == 0 && isBuy) {

                Intent intent = new Intent(this, QuestionInvestigationActivity.class);
                intent.putExtra("course_id", course_id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CourseStormBarrierActivity.class);
                intent.putExtra("course_id", course_id);
                // This uses the recent video from the last detail loaded, so it depends on
                // onSmallCourseDetailSuccess having stored courseData with learning data.
                intent.putExtra("video_id", courseData.getLearning().getRecent_study().getVideo_id());
                startActivity(intent);
            }

        } else {
            ToastUtils.showShort(data.getMsg());
        }
    }

    @Override
    public void trialCourseFail(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * These survey and digest callbacks from the shared view contract take no action on this
     * screen.
     */
    @Override
    public void onCourseSurveyContentFail(String msg) {

    }

    @Override
    public void onCourseSurveyContentSuccess(List<CourseSurveyContent> data) {

    }

    @Override
    public void onSubmitSurveyFail(String msg) {

    }

    @Override
    public void onSubmitSurveySuccess(BaseGsonBean data) {

    }

    @Override
    public void showDigstDialog(List<DigistEntity> data) {

    }

    @Override
    public void onClickStudy(CourseStageDetailInfo.Syllabus.Questions questions) {
        // Stage items that are not unlocked (any value other than 1) are ignored.
        if (questions.getIs_unlock() != 1) {
            return;
        }
        Intent intent = new Intent();

        // Items with is_info of 1 follow the survey-or-barrier rule with the item's own video. All
        // other items open the task practice screen with the item id and whereIn 1.
        if (questions.getIs_info() == 1) {
            if (CourseStormBarrierActivity.BarrierActivity != null && (!CourseStormBarrierActivity.BarrierActivity.isDestroyed() || !CourseStormBarrierActivity.BarrierActivity.isFinishing())) {
                CourseStormBarrierActivity.BarrierActivity.finish();
            }


            int is_answer = 0;

            if (MyTokenKeeper.getUserInfoBean() != null && MyTokenKeeper.getUserInfoBean().getData() != null) {
                is_answer = (int) SPUtils.get("comeJuly", "isAnswerQuestion" + MyTokenKeeper.getUserInfoBean().getData().getUid(), 0);
            }
            //用户还没有回答过问卷调查   答过了就不会再从这里弹出了

            if (is_answer == 0 && isBuy) {

                intent.setClass(this, QuestionInvestigationActivity.class);
                intent.putExtra("course_id", course_id);
            } else {
                intent.setClass(this, CourseStormBarrierActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("video_id", questions.getVideo_id());
            }
        } else {
            intent.setClass(this, TaskPracticeActivity.class);
            intent.putExtra("id", questions.getId());
            intent.putExtra("whereIn", 1);
        }
        startActivity(intent);
    }

    @Override
    public void scrollLocation(int position) {
        // Called back by the stage adapter to bring a given row of the list into view.
        courseLesson.scrollToPosition(position);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching here separates the presenter from this activity.
            presenter.detachView();
        }
        if (null != courseDetailPreview) {
            if (courseDetailPreview == null) return;
            courseDetailPreview.removeAllViews();
            ((ViewGroup) courseDetailPreview.getParent()).removeView(courseDetailPreview);
            courseDetailPreview.setTag(null);
            courseDetailPreview.clearHistory();
            courseDetailPreview.clearCache(true);
            courseDetailPreview.destroy();
        }
    }

    @Override
    public void JsTuneSignUp(int courseId) {
        // The sign-up request started by the page ends in signUpSuccess, which opens the sign-up
        // screen, or in signUpFail, which shows a toast.
        presenter.signUp(courseId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A buyer gets a fresh detail request on each resume, so progress made in study screens
        // shows when returning.
        if (isBuy) {
            courseDetailPreview.setVisibility(View.GONE);
            startStudy.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            presenter.getSmallCourseDetail(course_id);
        } else {
            // A non-buyer returning from login has the session pushed into the page already
            // loaded, as long as it is still on the course page origin.
            if (isGoLogin) {
                isGoLogin = false;

                if (MyTokenKeeper.isLogin() && courseDetailPreview != null && isCoursePage(courseDetailPreview.getUrl())) {
                    // Hand the freshly logged-in user's session over to the web page
                    UserInfoBean.DataBean userDataBean = MyTokenKeeper.getUserInfoBean().getData();
                    String mJsValue;
                    mJsValue = "javascript:loginInfo([{'uid':'" + escapeJs(userDataBean.getUid()) + "'," +
                            "'token':'" + escapeJs(userDataBean.getAccess_token()) + "','uname':'" + escapeJs(userDataBean.getUser_name()) + "','avatar_file':'" + escapeJs(userDataBean.getAvatar_file())
                            + "','plat':'2'}])";

                    final String finalMJsValue2 = mJsValue;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (courseDetailPreview != null) {
                                courseDetailPreview.loadUrl(finalMJsValue2);
                            }
                        }
                    });
                }
            }
        }

    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(Object value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not itself doubled. For example, a'b becomes a\'b and a\b becomes a\\b. A null value
        // becomes the text "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    // Whether the given URL belongs to the course page origin
    private static boolean isCoursePage(String url) {
        // A missing URL, such as a WebView with nothing loaded, never matches.
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(COURSE_PAGE_URL);
        // Only scheme and host are compared, case-insensitively; path, query and port are ignored.
        // A URL with no scheme or host fails because equalsIgnoreCase(null) returns false.
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void toLogin() {
        // Only records that login was requested. The session hand-off happens in the next
        // onResume.
        isGoLogin = true;
    }

    @Override
    public void toCourseGetBless(int contentId) {

    }

    @Override
    public void toSelectCourse() {
        finish();
    }

    @Override
    public void toShareEleven(int type, ElevenShareInfo data) {

    }

    @Override
    public void toLessonUnLogin(int courseId) {
        // Re-queries the purchase status for the given id, which leads back through
        // onCourseStatusSuccess and may switch the screen to the bought layout.
        presenter.getCourseStatus(courseId);
    }
}
