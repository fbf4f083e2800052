/*
 * Verification-code input built as a row of single-character EditText boxes. The constructor reads
 * the box count, padding, background and input type from styled attributes. initViews then creates
 * the boxes, adds them as children and focuses the first one with the soft keyboard shown. Typing
 * moves focus forward through onTextChanged and focus(), and each non-empty change runs
 * checkAndCommit, which reports the joined code to the listener once every box is filled. A delete
 * key press clears the last filled box, and onMeasure and onLayout place the children in a single
 * row.
 */
package com.ellevo.julyonline.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class IdentifyingCodeView extends LinearLayout implements TextWatcher, View.OnKeyListener {

    private static final String TAG = "VerificationCodeInput";
    private static final String TYPE_NUMBER = "number";

    private static final String TYPE_PHONE = "phone";
    private static final String TYPE_PASSWORD = "password";
    private static final String TYPE_TEXT = "text";

    /**
     * 验证码输入框数量
     */
    private int box = 6;
    /**
     * 输入框宽度
     */
    private int boxWidth = 80;
    /**
     * 输入框高度
     */
    private int boxHeight = 80;
    /**
     * 输入款水平内间距
     */
    private int childHPadding = 14;
    /**
     * 输入框垂直内间距
     */
    private int childVPadding = 14;
    /**
     * 输入框类型
     */
    private String inputType = TYPE_NUMBER;
    /**
     * 正常状态下输入框背景样式
     */
    private Drawable boxBgNormal = null;

    private List<EditText> mEditTextList = new ArrayList<>();

    private Listener listener;

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeInput);
        // Attributes are read by index within the vericationCodeInput styleable, so 0 to 7 must
        // match its declared order. The box count defaults to 6 and both paddings default to 0.
        box = typedArray.getInt(0, 6);
        childHPadding = (int) typedArray.getDimension(3, 0);
        childVPadding = (int) typedArray.getDimension(5, 0);
        boxBgNormal = typedArray.getDrawable(2);
        // This is null when the attribute is absent. initViews then matches none of the type
        // strings, and each box keeps the phone input type set before those checks.
        inputType = typedArray.getString(7);
        boxWidth = (int) typedArray.getDimension(6, boxWidth);
        boxHeight = (int) typedArray.getDimension(4, boxHeight);
        typedArray.recycle();
        initViews();
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }



    private void initViews() {
        EditText editText;
        LinearLayout.LayoutParams layoutParams;
        // Every box is a fixed 38dp square, whatever boxWidth and boxHeight hold. Only the margins
        // come from the padding attributes.
        int size = DensityUtil.dp2px(getContext(), 38);
        for (int i = 0; i < box; i++) {
            editText = new EditText(getContext());
            layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.bottomMargin = childVPadding;
            layoutParams.topMargin = childVPadding;
            layoutParams.leftMargin = childHPadding;
            layoutParams.rightMargin = childHPadding;
            layoutParams.gravity = Gravity.CENTER;
            editText.setOnKeyListener(this);
            editText.setBackground(boxBgNormal);
            editText.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
            editText.setTextSize(17);
            editText.setLayoutParams(layoutParams);
            editText.setGravity(Gravity.CENTER);
            // The phone type is the default. The branches below replace it for number, text or
            // phone, while password only adds a masking transformation on top of it.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            // Each box holds at most one character, which onTextChanged, onKey and checkAndCommit
            // all rely on.
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(1)
            });
            editText.setCursorVisible(false);
            if (TYPE_NUMBER.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TYPE_PASSWORD.equals(inputType)) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (TYPE_TEXT.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TYPE_PHONE.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            editText.setId(i);
            editText.setEms(1);
            editText.addTextChangedListener(this);
            addView(editText, i);
            mEditTextList.add(editText);

        }
        // box must be at least 1, because with an empty list get(0) throws.
        EditText mEditText = mEditTextList.get(0);
        if (null != mEditText) {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, 0);
        }
    }

    /**
     * 获取焦点
     */
    private void focus() {

        int stringLength = 0;
        EditText editText;
        int childCount = getChildCount();
        // Focuses the first empty box in child order. If all boxes are filled, focus stays where
        // it is.
        for (int i = 0; i < childCount; i++) {
            editText = (EditText) getChildAt(i);
            stringLength = editText.getText().length();
            if (stringLength < 1) {
                editText.requestFocus();
                break;
            }
        }

    }

    private void checkAndCommit() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean hasInputAll = true;
        String itemText;
        EditText editText;
        // Joins the boxes left to right and stops at the first empty one. With six boxes holding 1
        // to 5 and an empty sixth, nothing is reported. Filling the sixth with 6 reports "123456".
        for (int i = 0; i < box; i++) {
            editText = (EditText) getChildAt(i);
            itemText = editText.getText().toString();
            if (itemText.length() == 0) {
                hasInputAll = false;
                break;
            } else {
                stringBuilder.append(itemText);
            }
        }
        if (hasInputAll && listener != null) {
            listener.onComplete(stringBuilder.toString());
        }
    }

    /**
     * 设置是否可输入
     */
    @Override
    public void setEnabled(boolean enable) {
        // Only the child boxes are toggled. super is not called, so the layout's own enabled state
        // does not change.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setEnabled(enable);
        }
    }

    /**
     * 设置输入完成监听器
     */
    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }



    /**
     * 输入完成监听器
     */
    public interface Listener {
        /**
         * 输入完成
         */
        void onComplete(String content);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // The size comes from the first child. For example, 6 boxes 100px wide with 14px padding
        // give (100+14)*6+14 = 698px. The height adds childVPadding above and below, and
        // resolveSize then fits both to the parent's specs.
        if (childCount > 0) {
            View child = getChildAt(0);

            int height = child.getMeasuredHeight();
            int width = child.getMeasuredWidth();
            height = height + childVPadding * 2;
            width = (width + childHPadding) * box + childHPadding;
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        int left = childHPadding;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each layout pass forces every box visible.
            childView.setVisibility(View.VISIBLE);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Each child's left edge is (childWidth + childHPadding) * i. With 100px boxes and
            // 14px padding the children start at 0, 114 and 228, so the starting value of left is
            // overwritten on the first pass.
            left = (childWidth + childHPadding) * i;
            childView.layout(left, childVPadding, left + childWidth, childVPadding + childHeight);

        }
    }

    /**
     * 当前输入框位置
     */
    private int currentPosition = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // start 0 with count of at least 1 means a character went into an empty one-character box.
        // Focus then moves on one box unless it is already at the last. For example, typing in box
        // 0 moves focus to box 1.
        if (start == 0 && count >= 1) {
            if (currentPosition != mEditTextList.size() - 1) {
                currentPosition++;
                mEditTextList.get(currentPosition).requestFocus();
                mEditTextList.get(currentPosition).setBackground(boxBgNormal);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skipped when a deletion empties a box, so clearing never triggers a focus jump or a
        // commit.
        if (s.length() != 0) {
            focus();
            checkAndCommit();
        }
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int lastEtPosition = 0;

        // On delete key-down, this scans from the end for the last box holding a character, then
        // clears and focuses it. With boxes 0 to 2 filled, box 2 is cleared. If none is filled,
        // lastEtPosition stays 0 and box 0 is cleared.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mEditTextList != null && mEditTextList.size() > 0) {
                for (int i = 0; i < mEditTextList.size(); i++) {
                    // Focus is cleared on every box first, so the requestFocus below leaves a
                    // single focused box.
                    mEditTextList.get(i).clearFocus();
                }
                for (int i = mEditTextList.size() - 1; i >= 0; i--) {
                    if (mEditTextList.get(i).getText().toString().length() == 1) {
                        lastEtPosition = i;
                        break;
                    }
                }

                if (lastEtPosition >= 0) {
                    mEditTextList.get(lastEtPosition).requestFocus();
                    mEditTextList.get(lastEtPosition).setBackground(boxBgNormal);
                    mEditTextList.get(lastEtPosition).setText("");
                }
            }
            // The event is not consumed, so the focused EditText still gets its own handling of
            // the key.
            return false;
        }
        return false;
    }
}
