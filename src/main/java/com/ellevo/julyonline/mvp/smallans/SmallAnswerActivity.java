package com.ellevo.julyonline.mvp.smallans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AistQuestion;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CateReportBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallOtherEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.progress.BubbleProgressView;
import com.ellevo.julyonline.common.widget.RotateProgressBar;
import com.ellevo.julyonline.mvp.smallParse.SmallParseActivity;
import com.ellevo.julyonline.mvp.smallpractise.SmallPractiseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The answer sheet after a practice: each question's number marked right or wrong, the score and
 * the time. The wrong answers of a category practice are sent to the wrong-answer list; an AI test
 * of a lesson is submitted and its analysis shown. The numbers open the explanations.
 */
public class SmallAnswerActivity extends BaseActivity implements SmallAnswerContract.View, View.OnClickListener,
        AdapterView.OnItemClickListener {

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.pb)
    RotateProgressBar pb;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.gv_content)
    GridView gv_content;
    @BindView(R.id.tv_parse)
    TextView tv_parse;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.wrong_num)
    TextView wrongNum;
    @BindView(R.id.ques_kp)
    TextView quesKp;
    @BindView(R.id.ques_num)
    TextView quesNum;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.bubble_progress)
    BubbleProgressView bubbleProgressView;
    @BindView(R.id.ques_down_num)
    TextView quesDownNum;
    @BindView(R.id.ques_hint)
    TextView quesHint;
    @BindView(R.id.ll_practice)
    LinearLayout llPractice;
    @BindView(R.id.ll_ai_practice)
    LinearLayout llAiPractice;
    @BindView(R.id.pb_ai)
    RotateProgressBar pbAi;
    @BindView(R.id.practice_time)
    TextView practiceTime;
    @BindView(R.id.gv_ai_content)
    GridView gvAiContent;

    private SmallAnswerPresenter presenter;
    private List<SmallPractiseEntity.InfoBean> dataList;
    private QuesEntity.InfoBean.CategoryBean categoryBean;
    private String time;
    private boolean isAiTest;
    private boolean isTested;
    private int practiceId;
    private int lessonId;
    private int courseId;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_small_answer;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new SmallAnswerPresenter(this, this);
        Intent intent = getIntent();
        dataList = (List<SmallPractiseEntity.InfoBean>) intent.getSerializableExtra("data");
        categoryBean = (QuesEntity.InfoBean.CategoryBean) intent.getSerializableExtra("practise");
        time = intent.getStringExtra("time");
        isAiTest = intent.getBooleanExtra("isAiTest", false);
        isTested = intent.getBooleanExtra("isTested", false);
        practiceId = intent.getIntExtra("practice_id", 0);
        lessonId = intent.getIntExtra("lesson_id", 0);
        courseId = intent.getIntExtra("course_id", 0);

        llPractice.setVisibility(isAiTest ? View.GONE : View.VISIBLE);
        llAiPractice.setVisibility(isAiTest ? View.VISIBLE : View.GONE);
        tv_next.setVisibility(isAiTest ? View.GONE : View.VISIBLE);
        if (isAiTest) {
            practiceTime.setText(time);
            if (isTested || dataList == null) {
                presenter.aistAnalysisData(lessonId, practiceId);
            } else {
                presenter.requestSubmitAist(new AiAnswerReq(practiceId, lessonId, courseId, time, answerRecords()));
            }
        } else if (dataList != null) {
            AnsAdapter adapter = new AnsAdapter(dataList, pb);
            gv_content.setAdapter(adapter);
            int trueNum = adapter.getTureNum();
            wrongNum.setText(String.valueOf(dataList.size() - trueNum));
            quesNum.setText(trueNum + "/" + dataList.size());
            pb.setProgress(dataList.isEmpty() ? 0 : trueNum * 100f / dataList.size());
            tv_time.setText(time);
            if (categoryBean != null) {
                quesKp.setText(categoryBean.getKp_name());
                if (MyTokenKeeper.isLogin()) {
                    presenter.requestData(categoryBean.getKp_id(), adapter.getWrongIds(), adapter.posthistoryId());
                    presenter.getCateReport(categoryBean.getKp_id());
                }
            }
        }
    }

    /** The option each question's practice marked as chosen. */
    private List<AiAnswerReq.AnswerRecord> answerRecords() {
        List<AiAnswerReq.AnswerRecord> records = new ArrayList<>();
        for (SmallPractiseEntity.InfoBean infoBean : dataList) {
            int chosen = 0;
            for (SmallPractiseEntity.InfoBean.OptionsBean option : infoBean.getOptions()) {
                if (option.isPractiseAns()) {
                    chosen = option.getAnswer_id();
                }
            }
            records.add(new AiAnswerReq.AnswerRecord(infoBean.getId(), chosen));
        }
        return records;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_back.setOnClickListener(this);
        tv_parse.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        gv_content.setOnItemClickListener(this);
        gvAiContent.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.tv_parse) {
            openParse(0);
        } else if (v.getId() == R.id.tv_next && categoryBean != null) {
            tv_next.setEnabled(false);
            presenter.requestOther(categoryBean.getKp_id());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openParse(position);
    }

    /** The explanations, starting at the given question. */
    private void openParse(int position) {
        if (dataList == null && !isAiTest) {
            return;
        }
        Intent intent = new Intent(this, SmallParseActivity.class);
        intent.putExtra("data", (Serializable) dataList);
        intent.putExtra("practise", categoryBean);
        intent.putExtra("position", position);
        intent.putExtra("time", time);
        intent.putExtra("isAiTest", isAiTest);
        // isTested stays unset: the parse screen of an AI test loads the kept answers and explanations
        intent.putExtra("practice_id", practiceId);
        intent.putExtra("lesson_id", lessonId);
        startActivity(intent);
    }

    @Override
    public void onRequestDataSuccess(SmallOtherEntity responseBody) {
        tv_next.setEnabled(true);
        if (responseBody != null && responseBody.getInfo() != null && responseBody.getInfo().getNext() == 1) {
            Intent intent = new Intent(this, SmallPractiseActivity.class);
            intent.putExtra("practise", categoryBean);
            startActivity(intent);
            finish();
            EventBus.getDefault().post(new Event(19));
        } else {
            ToastUtils.showShort(getString(R.string.no_more_practice));
        }
    }

    @Override
    public void onRequestDataError(String msg) {
        tv_next.setEnabled(true);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubmitAiSuccess(BaseGsonBean baseGsonBean) {
        isTested = true;
        // the lesson player reloads its catalogue (practice tested) when it is back in front
        EventBus.getDefault().post(new Event(35));
        presenter.aistAnalysisData(lessonId, practiceId);
    }

    @Override
    public void onSubmitAiFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onAistAnalysisSuccess(AistQuestion aistQuestion) {
        AIAnsAdapter adapter = new AIAnsAdapter(aistQuestion.getList());
        gvAiContent.setAdapter(adapter);
        practiceTime.setText(aistQuestion.getCost_time());
        int size = aistQuestion.getList() == null ? 0 : aistQuestion.getList().size();
        pbAi.setProgress(size == 0 ? 0 : adapter.getTrueName() * 100f / size);
    }

    @Override
    public void onAistAnalysisFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getCateReportSuccess(CateReportBean cateReportBean) {
        quesDownNum.setText(cateReportBean.getIs_done() + "/" + cateReportBean.getQues_num());
        if (cateReportBean.getQues_num() > 0) {
            bubbleProgressView.setProgress(cateReportBean.getIs_done() * 100f / cateReportBean.getQues_num());
        }
    }

    @Override
    public void getCateReportFail(String msg) {
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
