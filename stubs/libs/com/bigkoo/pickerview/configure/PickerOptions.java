package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/** Stand-in for Android-PickerView (com.bigkoo.pickerview), because no registry here serves it: the settings an OptionsPickerBuilder hands to its OptionsPickerView. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public String titleText = "";
    public int contentTextSize = 18;
    public int dividerColor = Color.LTGRAY;
    public int option1;
    public int option2;
    public int bgColor = Color.WHITE;
    public int titleBgColor = Color.WHITE;
    public int cancelColor = Color.DKGRAY;
    public int submitColor = Color.BLACK;
    public int textColorCenter = Color.BLACK;
    public int textColorOut = Color.GRAY;
    public boolean restoreItem;
    public boolean cancelable = true;
}
