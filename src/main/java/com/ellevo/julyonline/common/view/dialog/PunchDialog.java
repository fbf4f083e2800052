/*
 * Shows a learning check-in summary with two share targets. setShareData enlarges the number in
 * each text with one shared 24 dp size span. Share taps are forwarded to a SingleDialog listener,
 * with the friend icon and its label calling onClickLeft and the circle icon and its label calling
 * onClickRight. Every handled tap, close included, dismisses the dialog afterwards.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.AiShareData;
import com.ellevo.julyonline.common.utils.DensityUtil;

public class PunchDialog extends Dialog {

    @BindView(R.id.study_common_days)
    TextView studyCommonDays;
    @BindView(R.id.exceed_percentage)
    TextView exceedPercentage;
    @BindView(R.id.share_wx_friend)
    ImageView shareWxFriend;
    @BindView(R.id.share_wx_circle)
    ImageView shareWxCircle;
    @BindView(R.id.ib_close)
    ImageView ibClose;
    @BindView(R.id.tv_wx_friend)
    TextView tvWxFriend;
    @BindView(R.id.tv_wx_circle)
    TextView tvWxCircle;
    /**
     * Optional; with no listener set, share taps only dismiss the dialog.
     */
    private SingleDialog.SingleDialogListener listener;
    private AbsoluteSizeSpan sizeSpan;

    public void setListener(SingleDialog.SingleDialogListener singleDialogListener) {
        this.listener = singleDialogListener;
    }

    public PunchDialog(Context context, int themeResId) {
        super(context, themeResId);
        // dp2px turns 24 dp into pixels once, so both texts enlarge by the same size.
        sizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(context, 24));
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_punch, null);
        ButterKnife.bind(this, inflate);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        setContentView(inflate);
        setCanceledOnTouchOutside(false);
        window.setAttributes(attributes);
        onWindowAttributesChanged(attributes);
    }

    /**
     * Example: a count of 12 gives "12天", d1 = 2, and only "12" is enlarged. action_power must
     * contain '%', because indexOf returns -1 otherwise and setSpan rejects the negative end.
     */
    public void setShareData(AiShareData data){
        String dayCountText = data.getLearn_day_count() + "天";
        int d1 = dayCountText.indexOf("天");
        SpannableString s1 = new SpannableString(dayCountText);
        s1.setSpan(sizeSpan, 0, d1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studyCommonDays.setText(s1);
        String actionPowerText = data.getAction_power();
        int d2 = actionPowerText.indexOf("%");
        SpannableString s2 = new SpannableString(actionPowerText);
        s2.setSpan(sizeSpan, 0, d2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        exceedPercentage.setText(s2);
    }

    @OnClick({R.id.ib_close, R.id.share_wx_circle, R.id.share_wx_friend, R.id.tv_wx_circle, R.id.tv_wx_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wx_circle:
                if (listener != null)
                    listener.onClickRight();
                break;
            case R.id.share_wx_friend:
                if (listener != null)
                    listener.onClickLeft();
                break;
            case R.id.tv_wx_circle:
                if (listener != null)
                    listener.onClickRight();
                break;
            case R.id.tv_wx_friend:
                if (listener != null)
                    listener.onClickLeft();
                break;
        }
        // Runs after the switch for every id, so ib_close, which has no case, simply closes the
        // dialog, and listener calls happen before dismissal.
        dismiss();
    }
}
