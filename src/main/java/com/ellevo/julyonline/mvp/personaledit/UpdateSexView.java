/*
 * Shows the user's sex as a text field that opens a two-option wheel picker when tapped, but only
 * while in edit status. The two-argument constructor inflates the layout, binds the divider and
 * text view, and fills the option list. setEditStatus and setSaveStatus toggle both the divider
 * and whether taps open the picker. A chosen option is written into the text view, and the host
 * activity is then told to recompute its progress.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ellevo.julyonline.R;

import java.util.ArrayList;

public class UpdateSexView extends FrameLayout implements OnOptionsSelectListener {
    Context mContext;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.tvSex)
    TextView tvSex;

    /**
     * Gate for onClick; it stays false until setEditStatus is called, so taps are ignored in the
     * initial and saved states.
     */
    boolean isEnable;

    UpdateProgressView updateProgressView;

    public UpdateSexView(@NonNull Context context) {
        super(context);
    }

    public UpdateSexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.view_updatesex, this, true);
        ButterKnife.bind(this, parentView);
        initData();
    }

    public void setEditStatus() {
        dividerLine.setVisibility(VISIBLE);
        isEnable = true;
    }

    public void setSaveStatus() {
        dividerLine.setVisibility(GONE);
        isEnable = false;
    }

    @OnClick({R.id.tvSex})
    public void onClick(View view) {
        if (isEnable) {
            initCustomOptionPicker();
        }
    }

    OptionsPickerView pvCustomOptions;
    ArrayList<String> cardItem = new ArrayList<>();

    private void initCustomOptionPicker() {
        // Passing this as the select listener makes a confirmed choice call onOptionsSelect;
        // outside taps do not dismiss the picker, and a new picker is built on every enabled tap.
        pvCustomOptions = new OptionsPickerBuilder(mContext, this)
                .setTitleText("")
                .setContentTextSize(18)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBackgroundId(0xffffffff) //设置外部遮罩颜色
                .setOutSideCancelable(false)
                .build();

        // The list order fixes the index mapping used in onOptionsSelect: index 0 is 男 and index 1
        // is 女.
        pvCustomOptions.setPicker(cardItem);
        pvCustomOptions.show();
    }

    private void initData() {
        cardItem.add("男");
        cardItem.add("女");
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 is the index in the single wheel and is looked up in cardItem; the other two
        // indices are ignored. The host cast that follows requires the view's context to be a
        // PersonalEditActivity, otherwise it throws ClassCastException.
        String tx = cardItem.get(options1);
        tvSex.setText(tx);
        ((PersonalEditActivity) mContext).setProgress();
    }

    public View getTextView() {
        return tvSex;
    }

    /**
     * Returns 0 only for the exact placeholder text 未知; any other text, including an empty label,
     * counts as 1.
     */
    public int isComple() {
        if ("未知".equals(tvSex.getText())){
            return 0;
        }else {
            return 1;
        }
    }

    public void bindView(UpdateProgressView updateProgress) {
        this.updateProgressView = updateProgress;
    }
}
