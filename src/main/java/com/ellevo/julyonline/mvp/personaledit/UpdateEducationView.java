/*
 * A form row that shows the chosen education level and, in edit mode, opens a one-level picker
 * over five fixed choices. Construction inflates the layout, binds the fields and fills the list.
 * A pick writes the chosen text and asks the hosting PersonalEditActivity to refresh its progress.
 * setEditStatus and setSaveStatus turn taps on and off and show or hide the divider.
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

public class UpdateEducationView extends FrameLayout implements OnOptionsSelectListener {

    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.dividerLine)
    View dividerLine;
    Context mContext;
    ArrayList<String> cardItem = new ArrayList<>();
    OptionsPickerView pvCustomOptions;
    UpdateProgressView updateProgressView;
    /**
     * False until setEditStatus runs, so taps are ignored by default.
     */
    boolean isEnable;
    public UpdateEducationView(@NonNull Context context) {
        super(context);
    }

    public UpdateEducationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_updateeducation, this, true);
        ButterKnife.bind(this, view);
        initData();
    }

    @OnClick(R.id.tvEducation)
    public void onClick(View view) {
        if (isEnable) {
            initCustomOptionPicker();
        }
    }

    /**
     * The order here fixes the picker indices: 0 is 专科 and 4 is 其他.
     */
    private void initData() {
        cardItem.add("专科");
        cardItem.add("本科");
        cardItem.add("硕士");
        cardItem.add("博士");
        cardItem.add("其他");
    }

    /**
     * A new picker is built on each enabled tap and shown at once. The selection comes back
     * through onOptionsSelect on this view.
     */
    private void initCustomOptionPicker() {//条件选择器初始化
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
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .setBackgroundId(Color.WHITE)//设置外部遮罩颜色
                .build();
        pvCustomOptions.setPicker(cardItem);//添加数据源

        pvCustomOptions.show();
    }


    /**
     * Makes taps open the picker and shows the divider. setSaveStatus reverses both and hides the
     * divider with INVISIBLE, so the row keeps its height.
     */
    public void setEditStatus() {
        isEnable = true;
        dividerLine.setVisibility(View.VISIBLE);
    }

    public void setSaveStatus() {
        isEnable = false;
        dividerLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String tx = cardItem.get(options1);
        // options1 indexes cardItem directly, so picking the second entry shows 本科. mContext must
        // be a PersonalEditActivity for the cast that follows to succeed.
        tvEducation.setText(tx);
        ((PersonalEditActivity) mContext).setProgress();
    }

    public View getTextView() {
        return tvEducation;
    }

    /**
     * Returns 0 while the trimmed text equals the placeholder 未填写, and 1 otherwise, even when the
     * text is blank.
     */
    public int isComple() {
        if ("未填写".equals(tvEducation.getText().toString().trim()))
            return 0;
        else
            return 1;
    }

    public void bindView(UpdateProgressView updateProgressView) {
        this.updateProgressView = updateProgressView;
    }
}
