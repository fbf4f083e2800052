/*
 * Looks up each row view of a question-list cell by id inside the inflated item view and stores it
 * in the matching ViewHolder field, then nulls those fields again on unbind. Each lookup is
 * required, so a layout that lacks one of these ids fails while the holder is being built, with
 * the quoted field name in the message.
 */
package com.ellevo.julyonline.mvp.queslookforlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;

public class QuesListForListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuesListForListAdapter.ViewHolder target;

  @UiThread
  public QuesListForListAdapter$ViewHolder_ViewBinding(QuesListForListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.iv_isNew = Utils.findRequiredViewAsType(source, R.id.iv_isNew, "field 'iv_isNew'", TextView.class);
    target.tv_ques = Utils.findRequiredViewAsType(source, R.id.tv_ques, "field 'tv_ques'", NoPastePicAndTextView.class);
    target.listBrowseNum = Utils.findRequiredViewAsType(source, R.id.list_browse_num, "field 'listBrowseNum'", TextView.class);
    target.listCommentNum = Utils.findRequiredViewAsType(source, R.id.list_comment_num, "field 'listCommentNum'", TextView.class);
    // tvBottom is declared as a plain View, so it is fetched without a type check.
    target.tvBottom = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesListForListAdapter.ViewHolder target = this.target;
    // unbind works only once: target is nulled on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.iv_isNew = null;
    target.tv_ques = null;
    target.listBrowseNum = null;
    target.listCommentNum = null;
    target.tvBottom = null;
  }
}
