/*
 * A form row that shows the chosen job category and, in edit mode, opens a one-level picker over
 * fourteen fixed choices. The layout is inflated and bound at construction and the list is filled.
 * Choosing an entry writes it to the text and asks the hosting PersonalEditActivity to refresh its
 * progress. Taps are ignored until setEditStatus runs, and setSaveStatus turns them off again.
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

public class UpdateJobView extends FrameLayout implements OnOptionsSelectListener {

    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.dividerLine)
    View dividerLine;
    Context mContext;
    ArrayList<String> cardItem = new ArrayList<>();
    OptionsPickerView pvCustomOptions;
    /**
     * Defaults to false, so the row starts read-only.
     */
    boolean isEnable;
    UpdateProgressView updateProgressView;

    public UpdateJobView(@NonNull Context context) {
        super(context);
    }

    public UpdateJobView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_updatejob, this, true);
        ButterKnife.bind(this, view);
        initData();
    }

    @OnClick(R.id.tvJob)
    public void onClick(View view) {
        if (isEnable) {
            initCustomOptionPicker();
        }

    }

    /**
     * A new picker is built on every enabled tap, with a smaller text size (16) than the education
     * and city pickers. The choice comes back through onOptionsSelect.
     */
    private void initCustomOptionPicker() {//条件选择器初始化
        pvCustomOptions = new OptionsPickerBuilder(mContext, this)

                .setTitleText("")
                .setContentTextSize(16)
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
        pvCustomOptions.setPicker(cardItem);//一级选择器
        pvCustomOptions.show();
    }

    /**
     * The insertion order fixes the indices the picker returns: index 0 is the first entry and
     * index 13 is 其他.
     */
    private void initData() {
        cardItem.add("机器学习");
        cardItem.add("前端开发(例如:Web前端/Html5/JavaScript)");
        cardItem.add("移动开发");
        cardItem.add("后端开发(例如:Java/pYTHON/php/C#)");
        cardItem.add("在读学生");
        cardItem.add("搜索/推荐");
        cardItem.add("技术总监/技术经理/CTO");
        cardItem.add("产品/设计");
        cardItem.add("运营/市场/编辑");
        cardItem.add("人力/财务");
        cardItem.add("数据挖掘");
        cardItem.add("自然语言处理");
        cardItem.add("硬件/底层开发");
        cardItem.add("其他");
    }

    public void setEditStatus() {
        isEnable = true;
        dividerLine.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the divider with INVISIBLE, so it still takes up layout space.
     */
    public void setSaveStatus() {
        isEnable = false;
        dividerLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String tx = cardItem.get(options1);
        // The picked entry's full label, including any bracketed examples, becomes the displayed
        // text. mContext must be a PersonalEditActivity for the cast that follows.
        tvJob.setText(tx);
        ((PersonalEditActivity) mContext).setProgress();
    }

    public View getTextView() {
        return tvJob;
    }

    /**
     * Returns 1 unless the trimmed text equals the placeholder 未填写, so a blank text still counts
     * as 1.
     */
    public int isComple() {
        if ("未填写".equals(tvJob.getText().toString().trim()))
            return 0;
        else
            return 1;
    }

    public void bindView(UpdateProgressView updateProgressView) {
        this.updateProgressView = updateProgressView;
    }
}
