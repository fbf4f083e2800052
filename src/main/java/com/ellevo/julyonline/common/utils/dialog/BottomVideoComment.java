/*
 * Shows a bottom-anchored dialog for posting a reply to the item identified by commitId, using the
 * same layout and the same build-then-show order as BottomReplyComment. Submitting trims the text,
 * sends it through NoneDataService.addReply on the async schedule, and closes the dialog without
 * waiting for the result. A response with errno 0 calls the shared onSendCommitClickListener with
 * null. A nonzero errno or a null body goes to onFailed, which shows a fixed toast. A back event
 * in the text field also closes the dialog.
 */
package com.ellevo.julyonline.common.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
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
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.NoneDataService;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.QuesLookDetail.BackEditText;

import java.util.Timer;
import java.util.TimerTask;

public class BottomVideoComment implements View.OnClickListener {
    private Button btn_commit;
    private Dialog dialog;
    private BackEditText et_comment;
    private View inflate;
    /**
     * Reuses BottomReplyComment's callback type; in this class it only ever receives null.
     */
    private BottomReplyComment.onSendCommitClickListener listener;
    /**
     * Starts empty; only the three-argument constructor appends a non-empty name, which build()
     * then uses as the hint.
     */
    private String user_name = "";
    private Window window;
    private FragmentActivity activity;
    private Display display;
    /**
     * Sent as replyId to addReply when the user submits.
     */
    private int commitId;

    public BottomVideoComment(FragmentActivity activity, int commitId) {
        this.activity = activity;
        display = ((WindowManager) activity.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.commitId = commitId;
    }

    public BottomVideoComment(FragmentActivity activity, int commitId, String user_name) {
        this.activity = activity;
        display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.commitId = commitId;
        if (!TextUtils.isEmpty(user_name)) {
            this.user_name += user_name;
        }
    }

    /**
     * Each call creates a new Dialog and content view and replaces the ones held in the fields.
     */
    public BottomVideoComment build() {
        dialog = new Dialog(activity, R.style.tipdialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        dialog.onWindowAttributesChanged(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        inflate = View.inflate(activity, R.layout.reply_view, null);
        et_comment = (BackEditText) inflate.findViewById(R.id.et_comment);
        btn_commit = (Button) inflate.findViewById(R.id.btn_commit);
        View view = inflate;
        view.setMinimumWidth(display.getWidth());
        // The minimum height is 50 dp converted through DensityUtil.dp2px.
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

    public BottomVideoComment setOutsideTouchEnabled(boolean enabled) {
        dialog.setCanceledOnTouchOutside(enabled);
        return this;
    }

    /**
     * Focus is requested right away and again 300 ms later, when InputMethodManager is also asked
     * to show the keyboard for the field.
     */
    public void show() {
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (et_comment != null) {
                    et_comment.setFocusable(true);
                    et_comment.setFocusableInTouchMode(true);
                    et_comment.requestFocus();
                    InputMethodManager manager = (InputMethodManager) et_comment.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(et_comment, 0);
                }
                // Here the timer is cancelled after the focus and keyboard work, at the end of its
                // single run.
                timer.cancel();
            }
        }, 300);
    }

    public void setListener(BottomReplyComment.onSendCommitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Input of only whitespace trims to empty, so a toast appears, no request is made and the
        // dialog stays open.
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("您还没有输入评论哦~");
            return;
        }
        // This only starts the request; the dialog closes right away, and the listener call or the
        // failure toast comes later.
        addReply(commitId, content);
        dialog.dismiss();
    }

    /**
     * Package-private; posts replyId and content and subscribes with a RetrofitObserver bound to
     * the activity.
     */
    void addReply(int replyId,String content){
        RetrofitUtils
                .getInstance().buildRetrofit(true, 1)
                .initService(NoneDataService.class)
                .addReply(replyId, content)
                .compose(RetrofitUtils.buildAsyncSchedule())
                .subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity) {
                    @Override
                    public void onSuccess(BaseGsonBean<String> baseGsonBean) {
                        if(baseGsonBean != null){
                            // A response that arrives with a nonzero errno counts as a failure, so
                            // onFailed is called directly with that code.
                            if(baseGsonBean.getErrno() != 0){
                                onFailed(new HttpThrowable(baseGsonBean.getErrno()));
                            }else if(listener != null){
                                // The reply's answer carries no comment item, so the listener gets null.
                                listener.onSendCommit(null);
                            }
                        }else {
                            // A null body is also routed to onFailed, with a fixed message.
                            onFailed(new HttpThrowable("网络异常，请稍后重试"));
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {
                        // The toast text is fixed, so neither the errno nor the message carried by
                        // the throwable is shown.
                        ToastUtils.showShort("回复失败，请稍后重试");
                    }
                });
    }

}
