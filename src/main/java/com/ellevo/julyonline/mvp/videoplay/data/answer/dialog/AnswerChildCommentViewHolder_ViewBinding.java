/*
 * Binds the six view fields of an AnswerChildCommentViewHolder (avatar, author name, date,
 * ellipsizing content text, agree count and the show-describe label) to views found by id under a
 * given source view, and unbind later clears them. A maintainer adding a field to the holder must
 * add a matching lookup here and a matching null-out in unbind.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerChildCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AnswerChildCommentViewHolder target;

  @UiThread
  public AnswerChildCommentViewHolder_ViewBinding(AnswerChildCommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type, so
    // the holder layout must contain all six ids.
    target.commentAuthor = Utils.findRequiredViewAsType(source, R.id.comment_author, "field 'commentAuthor'", CircleImageView.class);
    target.commentAuthorName = Utils.findRequiredViewAsType(source, R.id.comment_author_name, "field 'commentAuthorName'", TextView.class);
    target.commentData = Utils.findRequiredViewAsType(source, R.id.comment_data, "field 'commentData'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EllipsizeTextView.class);
    target.assistNum = Utils.findRequiredViewAsType(source, R.id.assist_num, "field 'assistNum'", TextView.class);
    target.showDescribe = Utils.findRequiredViewAsType(source, R.id.show_describe, "field 'showDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerChildCommentViewHolder target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentAuthor = null;
    target.commentAuthorName = null;
    target.commentData = null;
    target.commentContent = null;
    target.assistNum = null;
    target.showDescribe = null;
  }
}
