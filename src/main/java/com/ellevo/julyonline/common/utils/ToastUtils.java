/*
 * Shows toasts on the application context so callers need no Activity. The string overloads return
 * silently when StringUtils.isNull accepts the text, the exception variants prefer the exception's
 * localized message and fall back to a string resource, and showCenterError displays its message
 * in a custom centered layout.
 */
package com.ellevo.julyonline.common.utils;

import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.R;

public class ToastUtils {

    public static void showLong(@StringRes int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String string) {
        if (StringUtils.isNull(string)) {
            return;
        }
        Toast.makeText(App.getContext(), string, Toast.LENGTH_LONG).show();
    }

    public static void showShort(@StringRes int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String string) {
        if (StringUtils.isNull(string)) {
            return;
        }
        Toast.makeText(App.getContext(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Falls back to resId when there is no exception or StringUtils.isNull accepts its localized
     * message; otherwise that message is shown.
     */
    public static void showExceptionShort(Exception e, int resId) {
        if (e == null || StringUtils.isNull(e.getLocalizedMessage())) {
            showShort(resId);
        } else {
            Toast.makeText(App.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showExceptionLong(Exception e, int resId) {
        if (e == null || StringUtils.isNull(e.getLocalizedMessage())) {
            showLong(resId);
        } else {
            Toast.makeText(App.getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static void showCenterError(@StringRes int resId) {
        // The throwaway LinearLayout is passed as parent only so the layout's root parameters
        // resolve; with attachToRoot false the view is not added to it.
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.view_course_sign_up_error, new LinearLayout(App.getContext()), false);
        TextView error = view.findViewById(R.id.error);
        error.setText(resId);
        // Building the Toast directly instead of through makeText lets the custom view and
        // centered gravity apply.
        Toast toast = new Toast(App.getContext());
        //setGravity方法用于设置位置，此处为居中
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showCenterError(String errorMsg) {
        if (StringUtils.isNull(errorMsg)) {
            return;
        }
        // Same centered toast as the resource overload, after skipping text that
        // StringUtils.isNull accepts.
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.view_course_sign_up_error, new LinearLayout(App.getContext()), false);
        TextView error = view.findViewById(R.id.error);
        error.setText(errorMsg);
        Toast toast = new Toast(App.getContext());
        //setGravity方法用于设置位置，此处为居中
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

}
