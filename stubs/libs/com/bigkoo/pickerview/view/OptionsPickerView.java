/*
 * Unlike the library, this stub always shows as a Dialog; the library by default adds its view to
 * the activity's decor view and uses a dialog only when asked. Cancel and OK always show these
 * fixed English words, while the library takes them from its own string resources or from
 * setCancelText and setSubmitText.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), because no registry here serves it. A dialog at the bottom of the screen with a
 * Cancel / title / OK bar over one wheel, or two linked wheels (the second shows the items that
 * belong to the first's choice). OK reports the chosen indexes to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<? extends List<T>> options2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        this.options = pickerOptions;
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(options.cancelable);

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        // The label is always "Cancel" here, whatever the builder was given; the library takes it
        // from its string resources or setCancelText.
        bar.addView(button("Cancel", options.cancelColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        TextView title = button(options.titleText, options.textColorCenter, null);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("OK", options.submitColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.optionsSelectListener != null) {
                    options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                            wheel2.getVisibility() == View.VISIBLE ? wheel2.getCurrentItem() : 0, 0, v);
                }
                dismiss();
            }
        }));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(options.context);
        wheel1 = wheel();
        wheel2 = wheel();
        wheel2.setVisibility(View.GONE);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (options2Items != null) {
                    int keep = options.restoreItem ? 0 : wheel2.getCurrentItem();
                    wheel2.setAdapter(new ArrayWheelAdapter<>(index < options2Items.size() ? options2Items.get(index) : null));
                    wheel2.setCurrentItem(keep);
                }
            }
        });
        dialog.setContentView(root);
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    private WheelView wheel() {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextSize(options.contentTextSize);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setDividerColor(options.dividerColor);
        return wheel;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        this.options2Items = options2Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(options.option1);
        if (options2Items == null) {
            wheel2.setVisibility(View.GONE);
            return;
        }
        wheel2.setVisibility(View.VISIBLE);
        int first = wheel1.getCurrentItem();
        wheel2.setAdapter(new ArrayWheelAdapter<>(first >= 0 && first < options2Items.size() ? options2Items.get(first) : null));
        wheel2.setCurrentItem(options.option2);
    }

    /**
     * Always a Dialog pinned to the bottom, unlike the library, which by default attaches its view
     * to the decor view instead.
     */
    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(options.bgColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
