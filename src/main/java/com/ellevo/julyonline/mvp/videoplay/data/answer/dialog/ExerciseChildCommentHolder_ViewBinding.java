/*
 * Connects the reply holder's six view fields to views in a row's layout, and later releases them.
 * The constructor looks up each id under source and fails if a view is missing or of the wrong
 * type. unbind nulls the same fields and may run only once.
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

public class ExerciseChildCommentHolder_ViewBinding implements Unbinder {
  private ExerciseChildCommentHolder target;

  @UiThread
  public ExerciseChildCommentHolder_ViewBinding(ExerciseChildCommentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a CircleImageView, so
    // the row layout must contain all six ids.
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
    ExerciseChildCommentHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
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
