/*
 * Shows a practice summary for one question category. setClockData fills the progress bubble,
 * title, elapsed time and counts from a CateReportBean. A click on the share button or the close
 * icon closes the dialog, and the share button also opens ShareClockQuesActivity with the
 * displayed time. setClockData writes straight to the bound views, so it can run only once they
 * are bound.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CateReportBean;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.view.progress.BubbleProgressView;
import com.ellevo.julyonline.mvp.main.fragment.erercise.ShareClockQuesActivity;
import com.ellevo.julyonline.mvp.poster.PosterActivity;

public class LookQuesClockDialog extends BaseDialog {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.clock_title)
    TextView clockTitle;
    @BindView(R.id.dialog_close)
    ImageView dialogClose;
    @BindView(R.id.ques_down_num)
    TextView quesDownNum;
    @BindView(R.id.ques_num)
    TextView quesNum;
    @BindView(R.id.wrong_num)
    TextView wrongNum;
    @BindView(R.id.ques_hint)
    TextView quesHint;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.bubble_progress)
    BubbleProgressView bubbleProgressView;

    public LookQuesClockDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setClockData(CateReportBean bean, String cate_name, int wrong_num, int totality_time) {
        bubbleProgressView.setmColorProgressBg(Color.parseColor("#E5E5E5"));
        // The same value drives both setProgress and setProgressWithAnim. The bubble text joins
        // the done count and the rate with a separator.
        double progress = PosterActivity.div(bean.getIs_done(),bean.getQues_num(),2);
        bubbleProgressView.setBubbleText(bean.getIs_done()+"题 | "+bean.getRate());
        bubbleProgressView.setProgress((float) progress);
        bubbleProgressView.setProgressWithAnim((float) progress);
        clockTitle.setText(cate_name);
        // Only minutes and seconds are shown: the modulo 3600 drops whole hours, and each part is
        // zero-padded to two digits, so 125 seconds gives 02:05. With zero or negative time,
        // tvTime keeps its prior text.
        if (totality_time > 0) {
            int minutes = (totality_time % 3600) / 60;
            String minute = "";
            if(minutes>9){
                minute = minute+minutes;
            }else {
                minute = "0"+minutes;
            }

            int seconds = (totality_time % 3600) % 60;
            String second = "";
            if(seconds>9){
                second = second+seconds;
            }else {
                second = "0"+seconds;
            }

            tvTime.setText(minute+":"+second);
        }
        wrongNum.setText(""+wrong_num);
        quesDownNum.setText(""+bean.getIs_done());
        quesNum.setText(""+bean.getQues_num());

        // If any questions are still undone, an encouraging hint is shown; if none are left, the
        // message for finishing every question in the category is shown.
        if (bean.getIs_not_done()>0){
            quesHint.setText("真棒，继续加油哦！");
        }else {
            quesHint.setText("恭喜你，已攻破该分类下的所有练习题！");

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clock;
    }

    @Override
    protected void initDialogData() {

    }

    @OnClick({R.id.tv_clock,R.id.dialog_close})
    public void onViewClicked(View view) {
        // Dismissed first for both buttons. The tv_clock case then falls through into the empty
        // close case.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_clock:
                Intent intent = new Intent(getContext(), ShareClockQuesActivity.class);
                if (tvTime!=null){
                    // Passes the formatted mm:ss text, or whatever tvTime last held if
                    // setClockData had no positive time.
                    intent.putExtra("time",tvTime.getText().toString().trim());
                }
                getContext().startActivity(intent);
            case R.id.dialog_close:
                break;
        }
    }

}
