/*
 * Provides a name field that switches between a read-only label and an EditText. Tapping the label
 * enters edit mode: the last saved name is filled in, the field is focused and the soft keyboard
 * is shown. showNotEnableStatus returns to label mode. A TextWatcher copies the trimmed input into
 * the label on every edit. defaultName and saveName hold the text restored on each switch.
 */
package com.ellevo.julyonline.photoPicker;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;

public class EditNameView  extends LinearLayout implements View.OnClickListener{
    private Context mContext;
    private EditText et_text;
    private TextView textView;
    private View view_divider;
    private ViewGroup ll_root;
    private int width;
    public EditNameView(Context context) {
        this(context,null);
    }

    public EditNameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    //设置显示的默认文本
    private String defaultName = "";

    //上次输入的名称，再次编辑时填回
    private String saveName = "";

    private void initView() {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The division runs first, so a 1080px-wide display gives 270*3 = 810px, and a 1082px
        // display also gives 810px.
        width = manager.getDefaultDisplay().getWidth()/4 * 3;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.edit_name_view, null, false);
        et_text = (EditText) mView.findViewById(R.id.et_text);
        textView = (TextView) mView.findViewById(R.id.textView);
        view_divider = mView.findViewById(R.id.view_divider);
        textView.setOnClickListener(this);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because every edit is mirrored here, the label already shows the current trimmed
                // text when edit mode ends.
                textView.setText(s.toString().trim());
            }
        });

        addView(mView,new LayoutParams(width,LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        textView.setVisibility(GONE);
        et_text.setVisibility(VISIBLE);
        view_divider.setBackgroundColor(Color.parseColor("#0099FF"));
        // This refills the field with the name saved at the last showNotEnableStatus, not the
        // default. An entry cleared before leaving edit mode therefore reopens empty.
        et_text.setText(saveName);
        et_text.requestFocus();
        // Must follow setText. It places the cursor at the trimmed length, which is the end unless
        // the text has trailing spaces.
        et_text.setSelection(et_text.getText().toString().trim().length());

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_text, InputMethodManager.SHOW_FORCED);
    }

    public void showNotEnableStatus(){
        et_text.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        view_divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // This is captured before the default is restored below. An empty entry stays empty in
        // saveName while the field, and through the watcher the label, revert to defaultName.
        saveName = et_text.getText().toString().trim();
        if (TextUtils.isEmpty(et_text.getText().toString().trim())){
            et_text.setText(defaultName);
        }
    }

    public String getText(){
        return et_text.getText().toString().trim();
    }

    /**
     * This sets the default, saved and shown text together. The watcher then updates the label as
     * well.
     */
    public void setText(String text){
        this.defaultName = text;
        this.saveName = text;
        et_text.setText(text);
    }

}
