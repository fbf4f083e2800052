/*
 * Bottom-anchored dialog that shows a list of answer strings on a wheel and reports the chosen
 * one. The caller fills the wheel with setQuesInvestigateData and registers an
 * OnClickSelectCallback. Tapping sure passes the stored position and the wheel's current answer to
 * the callback, and either button then dismisses the dialog.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;

import java.util.List;

public class QuesInvestigateDialog extends BaseDialog {
    @BindView(R.id.ques_select_cancel)
    TextView quesSelectCancel;
    @BindView(R.id.ques_select_sure)
    TextView quesSelectSure;
    @BindView(R.id.options)
    WheelView options;
    @BindView(R.id.ll_answer_content)
    LinearLayout llAnswerContent;
    /**
     * Answers shown on the wheel; the sure handler reads the selected entry from this list using
     * the wheel's index.
     */
    private List<String> answerList;
    /**
     * Position handed in by the caller and returned unchanged to the callback; it does not follow
     * the wheel.
     */
    private int currentPosition;
    private OnClickSelectCallback callback;

    public void setCallback(OnClickSelectCallback callback) {
        this.callback = callback;
    }


    public QuesInvestigateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_small_course;
    }

    @Override
    protected int layoutGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initDialogData() {

    }

    /**
     * options is a bound view field, so this must run after binding, and it must run before sure
     * is tapped, since that tap reads answerList.
     */
    public void setQuesInvestigateData(List<String> answerList, int currentPosition) {

        this.currentPosition = currentPosition;
        this.answerList = answerList;
        options.setGravity(Gravity.CENTER);//内容居中显示
        options.setTextColorCenter(getContext().getResources().getColor(R.color.colorFF3131));
        options.setTextColorOut(getContext().getResources().getColor(R.color.colorAssistGrey));
        options.setTextSize(15);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(answerList);
        options.setAdapter(adapter);
    }

    @OnClick({R.id.ques_select_cancel, R.id.ques_select_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ques_select_cancel:
                break;
            case R.id.ques_select_sure:
                // Example: answers A, B, C with position 4 and the wheel resting on the second row
                // give onSelectAnswer(4, "B"). With no callback set, the tap only closes the
                // dialog.
                if (callback != null)
                    callback.onSelectAnswer(currentPosition, answerList.get(options.getCurrentItem()));
                break;
        }
        // Runs for both buttons, after the callback, so cancel closes the dialog without reporting
        // anything.
        dismiss();
    }

    public interface OnClickSelectCallback {
        void onSelectAnswer(int position, String answerStr);
    }
}
