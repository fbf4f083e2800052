/*
 * Connects AnswerAllViewHolder's eight view fields to the views in a row layout and later
 * disconnects them. The constructor looks up each id under source and casts the view to the
 * field's type. The quoted field name is used in the error raised when a view is missing. unbind
 * sets the same eight fields back to null.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerAllViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private AnswerAllViewHolder target;

  @UiThread
  public AnswerAllViewHolder_ViewBinding(AnswerAllViewHolder target, View source) {
    this.target = target;

    target.answerAuthor = Utils.findRequiredViewAsType(source, R.id.answer_author, "field 'answerAuthor'", CircleImageView.class);
    target.commentAuthorName = Utils.findRequiredViewAsType(source, R.id.answer_author_name, "field 'commentAuthorName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EllipsizeTextView.class);
    target.showAllContent = Utils.findRequiredViewAsType(source, R.id.show_all_content, "field 'showAllContent'", TextView.class);
    target.quesMore = Utils.findRequiredViewAsType(source, R.id.ques_more, "field 'quesMore'", ImageView.class);
    target.quesStep = Utils.findRequiredViewAsType(source, R.id.ques_step, "field 'quesStep'", TextView.class);
    target.quesAssist = Utils.findRequiredViewAsType(source, R.id.ques_assist, "field 'quesAssist'", TextView.class);
    target.quesComment = Utils.findRequiredViewAsType(source, R.id.ques_comment, "field 'quesComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAllViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerAuthor = null;
    target.commentAuthorName = null;
    target.commentContent = null;
    target.showAllContent = null;
    target.quesMore = null;
    target.quesStep = null;
    target.quesAssist = null;
    target.quesComment = null;
  }
}
