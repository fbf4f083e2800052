/*
 * Shows a bottom-anchored dialog with a text field and a submit button, and posts the entered text
 * as a comment on a question, optionally under a parent comment. Callers construct it, call
 * build() to create the dialog and views, and then call show(). dismiss, setOutsideTouchEnabled
 * and show all use the dialog that build() creates, so they must come after build(). The submit
 * button trims the text, sends it through PublishCommentService with ques_id and parentId, and
 * closes the dialog at once. When the request succeeds, the first returned DataBean goes to the
 * listener. A back event in the text field also closes the dialog.
 */
package com.ellevo.julyonline.common.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.PublishCommentService;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.QuesLookDetail.BackEditText;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BottomReplyComment implements View.OnClickListener {
    private Button btn_commit;
    private Dialog dialog;
    private BackEditText et_comment;
    private View inflate;
    private onSendCommitClickListener listener;
    /**
     * Starts empty so that the hint check in build() treats a missing name as no name; only the
     * four-argument constructor can append a non-empty name.
     */
    private String user_name = "";
    private Window window;
    private Activity activity;
    private Display display;
    private int ques_id;
    /**
     * Both constructors set this, and it is passed unchanged to publishComment together with
     * ques_id.
     */
    private int parentId = 0;

    public BottomReplyComment(Activity activity, int ques_id, int parentId) {
        this.activity = activity;
        // The default display is read once here; build() uses its width so the content view spans
        // the screen.
        display = ((WindowManager) activity.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.parentId = parentId;
        this.ques_id = ques_id;
    }

    public BottomReplyComment(Activity activity, int ques_id, int parentId, String user_name) {
        this.activity = activity;
        display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.parentId = parentId;
        this.ques_id = ques_id;
        // A null or empty name leaves user_name empty, so build() falls back to the default hint.
        if (!TextUtils.isEmpty(user_name)) {
            this.user_name += user_name;
        }
    }

    /**
     * Each call creates a new Dialog and content view and replaces the ones held in the fields; a
     * listener set through setListener is kept because it lives in its own field.
     */
    public BottomReplyComment build() {
        dialog = new Dialog(activity, R.style.tipdialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Passes the window's current attributes through the dialog's change callback before
        // gravity and padding are set.
        dialog.onWindowAttributesChanged(attributes);
        window.setGravity(Gravity.BOTTOM);
        // Zero decor padding and the display-width minimum below let the content run edge to edge
        // along the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        inflate = View.inflate(activity, R.layout.reply_view, null);
        et_comment = (BackEditText) inflate.findViewById(R.id.et_comment);
        btn_commit = (Button) inflate.findViewById(R.id.btn_commit);
        View view = inflate;
        view.setMinimumWidth(display.getWidth());
        inflate.setMinimumHeight(DensityUtil.dp2px(activity, 50));
        dialog.setContentView(inflate);
        // BackEditText reports back events to this listener, which dismisses the dialog.
        et_comment.setBackListener(new BackEditText.BackListener() {
            @Override
            public void back(TextView textView) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(this);
        // With a name, the hint is the name followed by two spaces; otherwise the hint is a fixed
        // default text.
        if (!TextUtils.isEmpty(user_name)) {
            et_comment.setHint(user_name + "  ");
        } else {
            et_comment.setHint("发表看法");
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BottomReplyComment setOutsideTouchEnabled(boolean enabled) {
        dialog.setCanceledOnTouchOutside(enabled);
        return this;
    }

    /**
     * Focus is requested right away and again in a task 300 ms later, which also asks
     * InputMethodManager to show the keyboard for the field once the dialog is on screen.
     */
    public void show() {
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        // One-shot Timer: the task cancels its own timer as its first step, so the timer runs the
        // task only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (et_comment != null) {
                    et_comment.setFocusable(true);
                    et_comment.setFocusableInTouchMode(true);
                    et_comment.requestFocus();
                    InputMethodManager manager = (InputMethodManager) et_comment.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(et_comment, 0);
                }
            }
        }, 300);
    }

    public void setListener(onSendCommitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Surrounding whitespace is trimmed, so input of only spaces counts as empty: a toast
        // appears, nothing is sent and the dialog stays open.
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("您还没有输入评论哦~");
            return;
        }

        // This only starts the request; the dialog closes without waiting, and the listener call
        // or the error toast comes later.
        sendComment(content);

        dialog.dismiss();
    }

    /**
     * Builds the Retrofit client and service, posts ques_id, content and parentId, applies the
     * Gson schedule transformer, and subscribes with a RetrofitObserver bound to the activity.
     */
    public void sendComment(String content) {
        RetrofitUtils
                .getInstance().buildRetrofit(true, 1)
                .initService(PublishCommentService.class)
                .publishComment(ques_id, content, parentId)
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<DataBean>>(activity) {
                    @Override
                    public void onSuccess(List<DataBean> dataBeans) {
                        // Only the first DataBean of the response is passed on, and nothing
                        // happens when no listener is set.
                        if (listener != null) {
                            listener.onSendCommit(dataBeans.get(0));
                         }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // The failure toast puts the throwable's localized message on a second
                        // line.
                        ToastUtils.showShort("~发布评论失败~\n" + throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Callback for a successful post; BottomVideoComment reuses this type and passes null instead
     * of a DataBean.
     */
    public interface onSendCommitClickListener {
        void onSendCommit(DataBean data);
    }
}
