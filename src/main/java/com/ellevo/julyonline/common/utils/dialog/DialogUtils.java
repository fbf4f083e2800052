/*
 * Wraps MyDialogFragment into ready-made confirmation dialogs. Each helper picks the title,
 * message and button labels, forwards the fragment's positive and negative callbacks to the
 * caller's own listener, and adds the fragment under the given tag. Because MyDialogFragment
 * clears its listener after the first report and treats a dismissal without a button press as
 * negative, the caller gets at most one callback per showing. The caller's listener is invoked
 * without a null check, so it must not be null.
 */
package com.ellevo.julyonline.common.utils.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import com.ellevo.julyonline.R;

public class DialogUtils {

    //使用移动网络时的提示框
    //监听下载操作
    public static void showNetWorkInfoDialogOnDownload(FragmentActivity activity, String TAG,
                                                       final OnDialogActionClickListener onDialogActionClickListener) {
        // Warning title, a fixed message for downloading over mobile data, and OK and Cancel
        // labels.
        MyDialogFragment dialogFragment =
                MyDialogFragment.newInstance(R.string.title_dialog_warning, R.string.msg_dialog_download_mobilenet, R.string.action_dialog_ok, R.string.action_dialog_cancel);
        dialogFragment.setOnDialogActionClickListener(new MyDialogFragment.OnDialogActionClickListener() {
            @Override
            public void onPositiveClick() {
                onDialogActionClickListener.onPositiveClick();
            }

            @Override
            public void onNegativeClick() {
                onDialogActionClickListener.onNegativeClick();
            }
        });
        // MyDialogFragment.show() commits allowing state loss. If the transaction throws
        // IllegalStateException, the dialog is silently not shown.
        dialogFragment.show(activity.getSupportFragmentManager(), TAG);
    }

    //弹出软件更新的提示
    public static void showDialogForUpdate(AppCompatActivity activity, String info, String TAG, final OnDialogActionClickListener onDialogActionClickListener) {
        // The title and labels come from update-specific resources, while the message body is the
        // caller's info string.
        MyDialogFragment dialogFragment =
                MyDialogFragment.newInstance(R.string.title_dialog_update_app, info, R.string.action_dialog_update, R.string.action_dialog_ignore);
        dialogFragment.setOnDialogActionClickListener(new MyDialogFragment.OnDialogActionClickListener() {
            @Override
            public void onPositiveClick() {
                onDialogActionClickListener.onPositiveClick();
            }

            @Override
            public void onNegativeClick() {
                onDialogActionClickListener.onNegativeClick();
            }
        });
        // Positive is "update" and negative is "ignore"; dismissing the dialog otherwise also
        // counts as "ignore" (MyDialogFragment.onDismiss).
        dialogFragment.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Warning title and OK and Cancel labels around a message supplied by the caller.
     */
    public static void showDialogGiveUpPay(AppCompatActivity activity, String info, String TAG, final OnDialogActionClickListener onDialogActionClickListener) {
        MyDialogFragment dialogFragment =
                MyDialogFragment.newInstance(R.string.title_dialog_warning, info, R.string.action_dialog_ok, R.string.action_dialog_cancel);
        dialogFragment.setOnDialogActionClickListener(new MyDialogFragment.OnDialogActionClickListener() {
            @Override
            public void onPositiveClick() {
                onDialogActionClickListener.onPositiveClick();
            }

            @Override
            public void onNegativeClick() {
                onDialogActionClickListener.onNegativeClick();
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), TAG);
    }

    //播放视频时，弹出
    public static void showDialogPlay(AppCompatActivity activity, String TAG, final OnDialogActionClickListener onDialogActionClickListener) {
        // Same shape as the download warning, but with its own message resource for playing video
        // over mobile data.
        MyDialogFragment dialogFragment =
                MyDialogFragment.newInstance(R.string.title_dialog_warning, R.string.msg_dialog_video_play_mobilenet, R.string.action_dialog_ok, R.string.action_dialog_cancel);
        dialogFragment.setOnDialogActionClickListener(new MyDialogFragment.OnDialogActionClickListener() {
            @Override
            public void onPositiveClick() {
                onDialogActionClickListener.onPositiveClick();
            }

            @Override
            public void onNegativeClick() {
                onDialogActionClickListener.onNegativeClick();
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Has the same two methods as MyDialogFragment.OnDialogActionClickListener; each helper adapts
     * one to the other.
     */
    public interface OnDialogActionClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
