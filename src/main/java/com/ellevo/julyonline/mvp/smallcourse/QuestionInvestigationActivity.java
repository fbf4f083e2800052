/*
 * Survey screen shown before a course's practice. It loads the survey questions through
 * SmallCoursePresenter, fills four titles, and lets the user pick five answers from a bottom
 * options picker, each answer row tied to one option list in the loaded data. A tally of answered
 * rows turns on the submit button once all five are filled. Submit sends the course id with the
 * five answer texts, and on a 200 response opens CourseStormBarrierActivity for the same course
 * and closes. currentAnswerPosition is shared between a row click and the picker callback, so it
 * must be set before the picker shows.
 */
package com.ellevo.julyonline.mvp.smallcourse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CourseIsBuy;
import com.ellevo.julyonline.api.retrofit.bean.CourseStageDetailInfo;
import com.ellevo.julyonline.api.retrofit.bean.CourseSurveyContent;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.dialog.QuesInvestigateDialog;
import com.ellevo.julyonline.mvp.smallcoursepractice.CourseStormBarrierActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionInvestigationActivity extends BaseActivity implements SmallCourseDetailContract.View, QuesInvestigateDialog.OnClickSelectCallback, OnOptionsSelectListener {


    @BindView(R.id.tool_bar)
    BaseToolBar toolBar;
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.ques_one_answer)
    TextView quesOneAnswer;
    @BindView(R.id.title_two)
    TextView titleTwo;
    @BindView(R.id.ques_two_answer)
    TextView quesTwoAnswer;
    @BindView(R.id.title_three)
    TextView titleThree;
    @BindView(R.id.ques_three_answer)
    TextView quesThreeAnswer;
    @BindView(R.id.title_four)
    TextView titleFour;
    @BindView(R.id.ques_four_answer)
    TextView quesFourAnswer;
    @BindView(R.id.ques_five_answer)
    TextView quesFiveAnswer;
    @BindView(R.id.ques_answer_submit)
    TextView quesAnswerSubmit;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private QuesInvestigateDialog investigateDialog;
    private SmallCoursePresenter presenter;
    private List<CourseSurveyContent> listData;
    /**
     * Holds the positions (0 to 4) of rows that have an answer. Each position is added at most
     * once, so a size of 5 means every row is answered.
     */
    private List<Integer> isSelectedList = new ArrayList<>();
    private OptionsPickerView<String> pvCustomOptions;
    /**
     * Records which answer row the open picker fills. onViewClicked sets it before show() and
     * onOptionsSelect reads it.
     */
    private int currentAnswerPosition = 0;
    private int course_id;

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the launching intent has no course_id. The value is sent with the
        // survey and passed on to the next screen.
        course_id = getIntent().getIntExtra("course_id", 0);
        presenter = new SmallCoursePresenter(this);
        presenter.attachView(this);
        // The flag is stored under a key built from the user id, and only when a logged-in user
        // with data is available.
        if (MyTokenKeeper.getUserInfoBean() != null &&
                MyTokenKeeper.getUserInfoBean().getData() != null) {
            SPUtils.put("comeJuly", "isAnswerQuestion" + MyTokenKeeper.getUserInfoBean().getData().getUid(), 1);
        }
        // The loading view stays up until onCourseSurveyContentSuccess or
        // onCourseSurveyContentFail replaces it with content or an error.
        loadingLayout.showLoading();
        presenter.getCourseSurveyContent();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionInvestigationActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.ques_one_answer, R.id.ques_two_answer, R.id.ques_three_answer,
            R.id.ques_four_answer, R.id.ques_five_answer, R.id.ques_answer_submit})
    public void onViewClicked(View view) {
        // The dialog and the picker are built on the first click and reused for every later one.
        if (investigateDialog == null) {
            investigateDialog = new QuesInvestigateDialog(this, R.style.BottomSheetDialog);
            investigateDialog.setCallback(this);
        }
        if (pvCustomOptions == null) {
            initCustomOptionPicker();
        }
        // Rows map to the data as follows: rows one and two use the first and second option lists
        // of question 0, and rows three to five use the first list of questions 1, 2 and 3. Five
        // rows thus come from four questions, which is why listData must hold at least four
        // entries.
        switch (view.getId()) {
            case R.id.ques_one_answer:
                currentAnswerPosition = 0;
                pvCustomOptions.setPicker(listData.get(0).getSelect().get(0));
                pvCustomOptions.show();
                break;
            case R.id.ques_two_answer:
                currentAnswerPosition = 1;
                pvCustomOptions.setPicker(listData.get(0).getSelect().get(1));
                pvCustomOptions.show();
                break;
            case R.id.ques_three_answer:
                currentAnswerPosition = 2;
                pvCustomOptions.setPicker(listData.get(1).getSelect().get(0));
                pvCustomOptions.show();
                break;
            case R.id.ques_four_answer:
                currentAnswerPosition = 3;
                pvCustomOptions.setPicker(listData.get(2).getSelect().get(0));
                pvCustomOptions.show();
                break;
            case R.id.ques_five_answer:
                currentAnswerPosition = 4;
                pvCustomOptions.setPicker(listData.get(3).getSelect().get(0));
                pvCustomOptions.show();
                break;
            // Submit sends whatever the five rows currently show, trimmed. The tally code only
            // enables this button once all five rows have answers.
            case R.id.ques_answer_submit:
                String answerOne = quesOneAnswer.getText().toString().trim();
                String answerTwo = quesTwoAnswer.getText().toString().trim();
                String answerThree = quesThreeAnswer.getText().toString().trim();
                String answerFour = quesFourAnswer.getText().toString().trim();
                String answerFive = quesFiveAnswer.getText().toString().trim();
                // The loading dialog is closed again by whichever of the two submit callbacks
                // fires.
                showLoadingDialog();
                presenter.submitQuestionSurvey(course_id,answerOne,answerTwo,answerThree,answerFour,answerFive);
                break;
        }
    }

    private void initCustomOptionPicker() {//条件选择器初始化
        // The activity is passed in as the select listener, so every confirmed choice arrives in
        // onOptionsSelect.
        pvCustomOptions = new OptionsPickerBuilder(this, this)
                .setTitleText("")
                .setContentTextSize(16)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 1)//设置选择的值
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(false)//点击外部不dismiss
                .setBackgroundId(0xffffffff)
                .build();
    }

    /**
     * The remaining contract callbacks are left empty because this screen only uses the survey
     * load and submit results.
     */
    @Override
    public void onSmallCourseDetailSuccess(CourseStageDetailInfo info) {

    }

    @Override
    public void onSmallCourseDetailFail(String msg) {

    }

    @Override
    public void onCourseStatusSuccess(CourseIsBuy buyInfo) {

    }

    @Override
    public void onCourseStatusFail(int code, String msg) {

    }

    @Override
    public void signUpSuccess(MyCartEntity cartEntity) {

    }

    @Override
    public void signUpFail(String msg) {

    }

    @Override
    public void trialCourseSuccess(BaseGsonBean bean) {

    }

    @Override
    public void trialCourseFail(String msg) {

    }

    @Override
    public void onSubmitSurveySuccess(BaseGsonBean bean) {
        dismissLoadingDialog();
        // Only code 200 moves on to the next screen. Any other code just closes the loading dialog
        // and leaves the form open with no message.
        if (bean.getCode() == 200) {
            Intent intent = new Intent(QuestionInvestigationActivity.this, CourseStormBarrierActivity.class);
            intent.putExtra("course_id", course_id);
            startActivity(intent);
            QuestionInvestigationActivity.this.finish();
        }
    }

    @Override
    public void onSubmitSurveyFail(String msg) {
        dismissLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onCourseSurveyContentSuccess(List<CourseSurveyContent> questions) {
        // A null or empty result is shown as an error with a short toast. Otherwise the code reads
        // indexes 0 to 3, so at least four questions are needed. The fifth answer row gets no
        // title here.
        if (questions == null || questions.size() <= 0) {
            loadingLayout.showError();
            ToastUtils.showShort("网络异常");
            return;
        }
        loadingLayout.showContent();
        // listData is kept for the option-list lookups in onViewClicked and onOptionsSelect.
        listData = questions;
        titleOne.setText(questions.get(0).getTitle());
        titleTwo.setText(questions.get(1).getTitle());
        titleThree.setText(questions.get(2).getTitle());
        titleFour.setText(questions.get(3).getTitle());
    }

    @Override
    public void onCourseSurveyContentFail(String msg) {
        ToastUtils.showShort(msg);
        loadingLayout.showError();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only if initView ran, hence the null check before detaching.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Callback from QuesInvestigateDialog. It uses the same tally as onOptionsSelect, but the
     * answer text comes from the dialog. Submit turns on only after five distinct positions are
     * answered; for example, answering rows 0, 1, 2, 3 and then 2 again leaves the size at 4 and
     * submit off.
     */
    @Override
    public void onSelectAnswer(int position, String answer) {
        if (!isSelectedList.contains(position)) {
            isSelectedList.add(position);
        }
        if (position == 0) {
            quesOneAnswer.setText(answer);
        } else if (position == 1) {
            quesTwoAnswer.setText(answer);
        } else if (position == 2) {
            quesThreeAnswer.setText(answer);
        } else if (position == 3) {
            quesFourAnswer.setText(answer);
        } else if (position == 4) {
            quesFiveAnswer.setText(answer);
        }
        if (isSelectedList.size() == 5) {
            quesAnswerSubmit.setEnabled(true);
            quesAnswerSubmit.setBackground(getResources().getDrawable(R.drawable.shape_com));
        } else {
            quesAnswerSubmit.setEnabled(false);
            quesAnswerSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
        }

    }

    /**
     * options1 is the index chosen in the list that onViewClicked gave the picker for
     * currentAnswerPosition.
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Index 0 returns early, so choosing the first entry neither fills the row nor counts it
        // as answered.
        if (options1 == 0) {
            return;
        }

        if (!isSelectedList.contains(currentAnswerPosition)) {
            isSelectedList.add(currentAnswerPosition);
        }
        // For example, with rows 0, 1, 3 and 4 answered the size is 4 and submit stays off.
        // Answering row 2 raises it to 5 and turns submit on.
        if (isSelectedList.size() == 5) {
            quesAnswerSubmit.setEnabled(true);
            quesAnswerSubmit.setBackground(getResources().getDrawable(R.drawable.shape_com));
        } else {
            quesAnswerSubmit.setEnabled(false);
            quesAnswerSubmit.setBackground(getResources().getDrawable(R.drawable.bg_login_quick_btn));
        }
        // Each label comes from the same list that onViewClicked set on the picker for this row,
        // so both mappings must change together.
        if (currentAnswerPosition == 0) {
            String label = listData.get(0).getSelect().get(0).get(options1);
            quesOneAnswer.setText(listData.get(0).getSelect().get(0).get(options1));
        } else if (currentAnswerPosition == 1) {
            quesTwoAnswer.setText(listData.get(0).getSelect().get(1).get(options1));
        } else if (currentAnswerPosition == 2) {
            quesThreeAnswer.setText(listData.get(1).getSelect().get(0).get(options1));
        } else if (currentAnswerPosition == 3) {
            quesFourAnswer.setText(listData.get(2).getSelect().get(0).get(options1));
        } else if (currentAnswerPosition == 4) {
            quesFiveAnswer.setText(listData.get(3).getSelect().get(0).get(options1));
        }
    }
}
