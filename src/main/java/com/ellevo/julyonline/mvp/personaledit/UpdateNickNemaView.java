/*
 * A form row for the nickname that switches between an editable field and a read-only label. Every
 * edit is copied into the label and into a second TextView passed in through setRelativeView. Then
 * the hosting PersonalEditActivity is asked to refresh its progress. setEditStatus shows the edit
 * field and hides the label, and setSaveStatus does the reverse.
 */
package com.ellevo.julyonline.mvp.personaledit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;

public class UpdateNickNemaView extends FrameLayout implements TextWatcher {

    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.tvName)
    TextView tvName;
    Context mContext;
    UpdateProgressView updateProgressView;
    /**
     * Set through setRelativeView, and it must be set before any text change, since
     * afterTextChanged writes to it without a check.
     */
    TextView avator_name;
    public UpdateNickNemaView(@NonNull Context context) {
        super(context);
    }

    public UpdateNickNemaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_updatename, this, true);
        ButterKnife.bind(this, view);
        editName.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change, including setText calls on editName from code. mContext must be
        // a PersonalEditActivity for the cast below.
        tvName.setText(editable);
        avator_name.setText(editable);
        ((PersonalEditActivity) mContext).setProgress();
    }

    public void setEditStatus() {
        editName.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.GONE);
    }

    public void setSaveStatus() {
        editName.setVisibility(View.GONE);
        dividerLine.setVisibility(View.INVISIBLE);
        tvName.setVisibility(View.VISIBLE);
    }

    public void setRelativeView(TextView view){
        avator_name=view;
    }

    /**
     * Completeness is judged from tvName, which mirrors editName, so 1 means a non-blank nickname
     * and whitespace alone gives 0.
     */
    public int isComple() {
        if (!TextUtils.isEmpty(tvName.getText().toString().trim()))
            return 1;
        else
            return 0;
    }

    public void bindView(UpdateProgressView updateProgressView) {
        this.updateProgressView = updateProgressView;
    }

}
