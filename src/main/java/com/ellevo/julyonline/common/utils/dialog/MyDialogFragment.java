/*
 * DialogFragment that builds an AlertDialog from its arguments: a title, a message given either as
 * a resource id or as text, and label ids for the positive and negative buttons. Each button click
 * reports to a single listener and then clears it. onDismiss() reports negative only if the
 * listener is still set, so each showing yields at most one callback and a plain dismissal counts
 * as negative. The listener is kept only in a field, not in the arguments, so a fragment the
 * system recreates has none.
 */
package com.ellevo.julyonline.common.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.ResUtils;

public class MyDialogFragment extends DialogFragment {
    private OnDialogActionClickListener onDialogActionClickListener;

    public OnDialogActionClickListener getOnDialogActionClickListener() {
        return onDialogActionClickListener;
    }

    public void setOnDialogActionClickListener(OnDialogActionClickListener onDialogActionClickListener) {
        this.onDialogActionClickListener = onDialogActionClickListener;
    }

    /**
     * The message is a string resource id, stored under "msgID".
     */
    public static MyDialogFragment newInstance(int title, int msg, int positive, int negative) {
        MyDialogFragment fragment = new MyDialogFragment();
        Bundle arg = new Bundle();
        arg.putInt("title", title);
        arg.putInt("msgID", msg);
        arg.putInt("positive", positive);
        arg.putInt("negative", negative);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The message is literal text, stored under "msg"; onCreateDialog() checks for this key first.
     */
    public static MyDialogFragment newInstance(int title, String msg, int positive, int negative) {
        MyDialogFragment fragment = new MyDialogFragment();
        Bundle arg = new Bundle();
        arg.putInt("title", title);
        arg.putString("msg", msg);
        arg.putInt("positive", positive);
        arg.putInt("negative", negative);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Missing keys fall back to the default title and the OK and Cancel labels.
        int title = bundle.getInt("title", R.string.title_dialog_default);
        int positive = bundle.getInt("positive", R.string.action_dialog_ok);
        int negative = bundle.getInt("negative", R.string.action_dialog_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        if (bundle.containsKey("msg")) {
            // If "msg" is present but holds null, getString() returns the default, so the default
            // message text is shown.
            String msg = bundle.getString("msg", ResUtils.getString(R.string.msg_dialog_default));
            builder.setMessage(msg);
        } else {
            int msgID = bundle.getInt("msgID", R.string.msg_dialog_default);
            builder.setMessage(msgID);
        }
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != onDialogActionClickListener) {
                    onDialogActionClickListener.onPositiveClick();
                    // Cleared so that onDismiss(), which runs after the button click closes the
                    // dialog, does not also report negative.
                    onDialogActionClickListener = null;
                }
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != onDialogActionClickListener) {
                    onDialogActionClickListener.onNegativeClick();
                    onDialogActionClickListener = null;
                }
            }
        });
        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for outside taps, the back key and the close that follows a button click. The null
        // check separates a button click, which already cleared the listener, from a dismissal
        // without a choice.
        super.onDismiss(dialog);
        if (null != onDialogActionClickListener) {
            onDialogActionClickListener.onNegativeClick();
            onDialogActionClickListener = null;
        }
    }

    public interface OnDialogActionClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
