/*
 * Shows a bottom sheet with three installment plans, of 3, 6 and 12 periods, for the price given
 * to the constructor. The constructor first builds the window and then computes each plan's labels
 * from that price. Money is handled in whole cents through BigDecimal. Tapping a plan row marks
 * that row's icon, clears the other two, and passes the row's label text and period count to
 * OnCheckPeriodCallback. restoreDefault clears all three marks.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FlowerStagingDialog extends Dialog {

    @BindView(R.id.three_phase)
    TextView threePhase;
    @BindView(R.id.rl_check_three)
    RelativeLayout rlCheckThree;
    @BindView(R.id.six_phase)
    TextView sixPhase;
    @BindView(R.id.rl_check_six)
    RelativeLayout rlCheckSix;
    @BindView(R.id.twelve_phase)
    TextView twelvePhase;
    @BindView(R.id.rl_check_twelve)
    RelativeLayout rlCheckTwelve;
    @BindView(R.id.flower_three_fee_rate)
    TextView flowerThreeFeeRate;
    @BindView(R.id.flower_six_fee_rate)
    TextView flowerSixFeeRate;
    @BindView(R.id.flower_twelve_fee_rate)
    TextView flowerTwelveFeeRate;
    @BindView(R.id.ll_flower_stag)
    LinearLayout llFlowerStag;
    @BindView(R.id.flower_check_three_status)
    ImageView flowerCheckThreeStatus;
    @BindView(R.id.flower_check_six_status)
    ImageView flowerCheckSixStatus;
    @BindView(R.id.flower_check_twelve_status)
    ImageView flowerCheckTwelveStatus;

    /**
     * Keeps the inflated layout, which setContentView shows.
     */
    private View dialogView;

    private OnCheckPeriodCallback checkPeriodCallback;

    private String price;
    /**
     * The parsed numeric price, set in initData. It stays 0 when the price string is empty.
     */
    private double price1;

    public FlowerStagingDialog(Context context, int themeResId, String price) {
        super(context, themeResId);
        this.price = price;
        initView(context);
        initData();
    }

    private void initData() {
        // With no price, a toast is shown, the dialog is dismissed and the labels keep their
        // layout text. A non-numeric price makes parseDouble throw out of the constructor.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("没有获取到价格");
            this.dismiss();
            return;
        }
        price1 = Double.parseDouble(price);
        // Each plan pairs a period count with a total fee rate, 2.3%, 4.5% or 7.5%. The same pairs
        // feed the per-period fee label below.
        threePhase.setText(getEachPrin(3, 0.023) + "元 x 3期");
        sixPhase.setText(getEachPrin(6, 0.045) + "元 x 6期");
        twelvePhase.setText(getEachPrin(12, 0.075) + "元 x 12期");

        flowerThreeFeeRate.setText("手续费" + getPeriod(3, 0.023) + "元/期，费率2.30%");
        flowerSixFeeRate.setText("手续费" + getPeriod(6, 0.045) + "元/期，费率4.50%");
        flowerTwelveFeeRate.setText("手续费" + getPeriod(12, 0.075) + "元/期，费率7.50%");
    }

    public void setCheckPeriodCallback(OnCheckPeriodCallback checkPeriodCallback) {
        this.checkPeriodCallback = checkPeriodCallback;
    }

    private void initView(Context context) {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_flower_staging_num, null);
        ButterKnife.bind(this, dialogView);
        // Android requires requestWindowFeature to come before setContentView, so this call has to
        // stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cast needs llFlowerStag's parent in the layout to be a LinearLayout. Its width is
        // set to the full screen width so the sheet spans the bottom edge.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFlowerStag.getLayoutParams();
        layoutParams.width = MobileInfo.getScreenWidth();
        llFlowerStag.setLayoutParams(layoutParams);
        setContentView(dialogView);
        //获取对话框当前的参数值
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity places the sheet at the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        onWindowAttributesChanged(lp);
    }

    @OnClick({R.id.rl_check_three, R.id.rl_check_six, R.id.rl_check_twelve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_check_three:
                // Each branch marks its own row's icon and resets the other two, so only one row
                // is marked at a time.
                flowerCheckThreeStatus.setImageResource(R.mipmap.choice_hua_icon);
                flowerCheckSixStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
                flowerCheckTwelveStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
                if (checkPeriodCallback != null) {
                    // The callback gets the trimmed plan label, such as "34.10元 x 3期", together
                    // with the period count.
                    checkPeriodCallback.onCheck(view, threePhase.getText().toString().trim(), 3);
                }
                break;
            case R.id.rl_check_six:
                flowerCheckThreeStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
                flowerCheckSixStatus.setImageResource(R.mipmap.choice_hua_icon);
                flowerCheckTwelveStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
                if (checkPeriodCallback != null) {
                    checkPeriodCallback.onCheck(view, sixPhase.getText().toString().trim(), 6);
                }
                break;
            case R.id.rl_check_twelve:
                flowerCheckThreeStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
                flowerCheckSixStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
                flowerCheckTwelveStatus.setImageResource(R.mipmap.choice_hua_icon);
                if (checkPeriodCallback != null) {
                    checkPeriodCallback.onCheck(view, twelvePhase.getText().toString().trim(), 12);
                }
                break;
        }
    }

    /**
     * 计算每期应还金额（本金加每期手续费）
     *
     * @param period   分期期数
     * @param rate     费率
     * @return 每期金额，保留两位小数；参数无效时返回空串
     */
    public String getEachPrin(int period,  double rate) {
        // Works in cents. For price 100, pri is 10000. Dividing by 3 keeps scale 0 and gives 3333
        // cents, which is 33.33. Adding getPeriod's 0.77 gives 34.10, and the pattern formats that
        // as "34.10".
        if (period <= 0 || rate <= 0.0) return "";
        double temp;
        // intValue drops any fraction of a cent, and the price times 100 must fit in an int.
        int pri = BigDecimal.valueOf(price1).multiply(new BigDecimal(100)).intValue();
        temp = BigDecimal.valueOf(pri).divide(new BigDecimal(period), RoundingMode.HALF_EVEN).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).doubleValue() + getPeriod(period, rate);

        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(temp);
    }

    /**
     * 根据总价格、分期数、费率计算每期手续费
     */
    private double getPeriod(int period, double rate) {
        // Applies the whole-plan fee to the price in cents, rounds it to a whole cent, and then
        // splits it across the periods. For price 100 at 0.023, 10000 × 0.023 rounds to 230 cents,
        // which is 2.30. Dividing by 3 gives 0.77 with HALF_EVEN rounding at two decimals.
        if (period <= 0 || rate <= 0.0) return 0.0;

        // new BigDecimal(rate) holds the double's exact binary value, so 0.023 gives slightly less
        // than 230. The setScale(0) rounding is what brings the fee back to a whole number of
        // cents.
        return BigDecimal.valueOf(BigDecimal.valueOf(Long.valueOf(BigDecimal.valueOf(BigDecimal.valueOf(price1).multiply(new BigDecimal(100)).intValue()).multiply(new BigDecimal(rate)).setScale(0, RoundingMode.HALF_EVEN).longValue()).longValue()).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).doubleValue())
                .divide(new BigDecimal(period), 2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * OnCheckPeriodCallback 点击分期数的回调事件
     */
    public interface OnCheckPeriodCallback {
        /**
         * periodInfo is the row's displayed label text, not a number, and period is 3, 6 or 12.
         */
        void onCheck(View view, String periodInfo, int period);
    }

    /**
     * 显示dialog
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * 重置状态
     */
    public void restoreDefault() {
        // Only the marks are reset. The labels and the callback stay as they are.
        flowerCheckThreeStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
        flowerCheckSixStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
        flowerCheckTwelveStatus.setImageResource(R.mipmap.choice_nor_hua_icon);
    }

}
