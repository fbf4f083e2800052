/*
 * Collects the text of a new comment or a reply and sends it through CommentPresenter. A positive
 * comment_id selects reply mode, both for the title and for the presenter call publish makes;
 * otherwise course_id and video_id address the comment. The publish button stays disabled while a
 * request is out and is re-enabled by either error callback; either success returns RESULT_OK with
 * the caller's position and closes.
 */
package com.ellevo.julyonline.mvp.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.ToastUtils;

import butterknife.BindView;

/**
 * Writes a comment on a lesson (extras course_id and video_id) or, with extra comment_id, a reply
 * to a comment; the result carries back the extra position of the replied comment.
 */
public class CommentActivity extends BaseActivity implements CommentContract.View {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.publish)
    Button publish;
    @BindView(R.id.edit)
    EditText editText;

    private CommentPresenter presenter;
    private int commentId;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new CommentPresenter(this, this);
        // 0 when the extra is missing, which means comment mode; any value above 0 means reply.
        commentId = getIntent().getIntExtra("comment_id", 0);
        title.setText(commentId > 0 ? R.string.comment_reply_title : R.string.comment_title);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
    }

    void onCancelClick() {
        finish();
    }

    void onPublishClick() {
        String content = editText.getText().toString().trim();
        // Checked after trim, so input of only spaces or newlines counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.comment_empty));
            return;
        }
        // Disabled before the request so a second tap cannot send a duplicate; success closes the
        // screen and the error paths re-enable it.
        publish.setEnabled(false);
        if (commentId > 0) {
            presenter.addReply(commentId, content);
        } else {
            // Missing course_id or video_id extras fall back to 0 and are sent as is.
            presenter.addComment(getIntent().getIntExtra("course_id", 0), getIntent().getIntExtra("video_id", 0), content);
        }
    }

    private void done() {
        Intent data = new Intent();
        // Echoes back the position the caller passed in, or -1 when it passed none, so the caller
        // gets its own value back.
        data.putExtra("position", getIntent().getIntExtra("position", -1));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onAddCommentSuccess() {
        done();
    }

    @Override
    public void onAddCommentError(String error) {
        publish.setEnabled(true);
        ToastUtils.showShort(error);
    }

    @Override
    public void onAddReplySuccess() {
        done();
    }

    @Override
    public void onAddReplyError(String error) {
        publish.setEnabled(true);
        ToastUtils.showShort(error);
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
