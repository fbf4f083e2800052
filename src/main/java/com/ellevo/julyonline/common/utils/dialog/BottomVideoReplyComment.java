/*
 * Shows a bottom-anchored dialog with one text field and a send button, and posts the text either
 * as a new lesson comment or as a reply to an existing comment. The caller picks the mode by
 * choosing a constructor, then must call build() before show(), setOutsideTouchEnabled() or
 * dismiss(), because build() creates the dialog and views those methods use. On send, onClick()
 * routes by commentId: -1 posts a comment and any other value posts a reply. A server answer with
 * errno 0 notifies the optional listener with the lesson id and shows a success toast; any other
 * outcome shows a failure toast.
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

public class BottomVideoReplyComment implements View.OnClickListener{
    /**
     * Read in build() to stretch the content to the full screen width; it is set only when a
     * non-null activity is given.
     */
    private Display display;
    private Dialog dialog;
    private View inflate;
    private Window window;
    private FragmentActivity activity;
    private Button btn_commit;
    private BackEditText et_comment;
    /**
     * Optional; it is called only after the server accepts a post.
     */
    private onSendCommitClickListener listener;

    /**
     * Constructor for a new comment on a lesson. commentId keeps its default of -1, so onClick()
     * takes the comment path.
     */
    public BottomVideoReplyComment(FragmentActivity activity, int courseId, int lessonId) {
        this.activity = activity;
        if (activity != null) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }
        this.courseId = courseId;
        this.lessonId = lessonId;
        if (!TextUtils.isEmpty(user_name)){
            user_name +="";
        }

    }
    /**
     * Text shown after "@" in the hint. When it is empty, build() uses the generic prompt instead.
     */
    private String  user_name = "";

    /**
     * -1 marks comment mode; any other value is the id of the comment being replied to.
     */
    int commentId = -1;
    int courseId;
    int lessonId;
    /**
     * Constructor for a reply. Setting commentId sends onClick() down the reply path, and courseId
     * stays 0. A non-empty user_name is appended to the empty default, so the field ends up
     * holding exactly the given name.
     */
    public BottomVideoReplyComment(FragmentActivity activity, int lessonId, int commentId, String user_name) {
        this.activity = activity;
        if (activity != null) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }
        this.commentId = commentId;
        this.lessonId = lessonId;
        if (!TextUtils.isEmpty(user_name)){
            this.user_name += user_name;
        }
    }

    /**
     * Creates the dialog with the tipdialog style, anchors its window to the bottom with zero
     * horizontal padding, and inflates reply_view as its content. It returns this so calls like
     * setOutsideTouchEnabled() and show() can be chained.
     */
    public BottomVideoReplyComment build() {
        dialog = new Dialog(activity, R.style.tipdialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        dialog.onWindowAttributesChanged(wl);
        window.setGravity(Gravity.BOTTOM);
        int padding = 0;
        window.getDecorView().setPadding(padding, 0, padding, 0);
        inflate = View.inflate(activity, R.layout.reply_view, null);
        et_comment = (BackEditText) inflate.findViewById(R.id.et_comment);
        btn_commit = (Button) inflate.findViewById(R.id.btn_commit);
        // The minimum width equals the display width so the bar spans the screen. The minimum
        // height is 50dp, converted to pixels by DensityUtil.
        inflate.setMinimumWidth(display.getWidth());
        inflate.setMinimumHeight(DensityUtil.dp2px(activity, 50));
        dialog.setContentView(inflate);
        // When the text field reports back through its listener, the whole dialog is dismissed.
        et_comment.setBackListener(new BackEditText.BackListener() {
            @Override
            public void back(TextView text) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(this);
        // For example, with user_name "Ann" the hint reads "@Ann" followed by two spaces; with an
        // empty name it shows the generic prompt.
        if (!TextUtils.isEmpty(user_name)){
            et_comment.setHint("@"+user_name+"  ");
        }else {
            et_comment.setHint("发表看法");
        }
        return this;
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public BottomVideoReplyComment setOutsideTouchEnabled(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    /**
     * Shows the dialog, asks for the soft keyboard to be visible and focuses the field. After 300
     * ms a timer focuses the field again and explicitly requests the keyboard through
     * InputMethodManager, by which point the dialog window is shown.
     */
    public void show() {
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (et_comment != null){
                    //获得焦点
                    et_comment.setFocusable(true);
                    et_comment.setFocusableInTouchMode(true);
                    et_comment.requestFocus();
                    //弹出键盘
                    InputMethodManager inputManager =(InputMethodManager)et_comment.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_comment, 0);
                }
                // The timer is cancelled after its single run, so it fires once per show().
                timer.cancel();
            }
        }, 300);
    }


    /**
     * Can be set at any time before a request completes; null means nothing is notified.
     */
    public void setListener(onSendCommitClickListener listener) {
        this.listener = listener;
    }
    /**
     * Trims the input first. Empty or whitespace-only text, for example "  ", shows a toast and
     * leaves the dialog open. Otherwise the request is started and the dialog is dismissed at
     * once, without waiting for the response, so the outcome appears only as a toast and the
     * listener call.
     */
    @Override
    public void onClick(View v) {
        String comment = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)){
            ToastUtils.showShort("您还没有输入评论哦~");
        }else {
            if (commentId == -1){
                addComment(courseId,lessonId,comment);
            }else {
                addReply(commentId,comment);
            }
            dialog.dismiss();
        }
    }

    /**
     * Receives the lesson id after the server accepts a comment or a reply.
     */
    public interface onSendCommitClickListener{
        void onSendCommit(int lessonId);
    }

    /**
     * Builds the service through RetrofitUtils, posts courseId, lessonId and the text, and
     * subscribes using the scheduler transform from buildAsyncSchedule(). A null bean and a
     * nonzero errno both go to onFailed(), which shows the same failure toast in every case.
     */
    void addComment(int courseId, int lessonId, String comment){
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(NoneDataService.class).addComment(
                courseId, lessonId, comment).compose(RetrofitUtils.buildAsyncSchedule()).subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity){
            @Override
            public void onSuccess(BaseGsonBean<String> bean) {
                if (bean!=null){
                    if (bean.getErrno() == 0){
                        if (listener != null){
                            // Uses the lessonId field, which is the same value onClick() passed
                            // in.
                            listener.onSendCommit(BottomVideoReplyComment.this.lessonId);
                        }
                        ToastUtils.showShort("~发布评论成功~");
                    }else {
                        onFailed(new HttpThrowable(bean.getErrno()));
                    }
                }else {
                    onFailed(new HttpThrowable("网络异常，请稍后重试"));
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                ToastUtils.showShort("~发布评论失败~");
            }
        });
    }

    /**
     * Same flow as addComment(), but it sends only commentId and the text. The listener still
     * receives the lessonId field that was set by the reply constructor.
     */
    void addReply(int commentId,String comment){
        RetrofitUtils.getInstance().buildRetrofit(true, 1).initService(NoneDataService.class).addReply(
                commentId, comment).compose(RetrofitUtils.buildAsyncSchedule()).subscribe(new RetrofitObserver<BaseGsonBean<String>>(activity){
            @Override
            public void onSuccess(BaseGsonBean<String> bean) {
                if (bean!=null){
                    if (bean.getErrno() == 0){
                        if (listener != null){
                            listener.onSendCommit(lessonId);
                        }
                        ToastUtils.showShort("~发布评论成功~");
                    }else {
                        onFailed(new HttpThrowable(bean.getErrno()));
                    }
                }else {
                    onFailed(new HttpThrowable("网络异常，请稍后重试"));
                }
            }

            @Override
            public void onFailed(HttpThrowable throwable) {
                ToastUtils.showShort("~发布评论失败~");
            }
        });
    }
}
