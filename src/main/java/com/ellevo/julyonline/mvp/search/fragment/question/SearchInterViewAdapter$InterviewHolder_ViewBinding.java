/*
 * Binds the eight view fields of an interview search row holder to views under the row's root, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type, and unbind works only once per binding.
 */
package com.ellevo.julyonline.mvp.search.fragment.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class SearchInterViewAdapter$InterviewHolder_ViewBinding implements Unbinder {
  private SearchInterViewAdapter.InterviewHolder target;

  @UiThread
  public SearchInterViewAdapter$InterviewHolder_ViewBinding(SearchInterViewAdapter.InterviewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is not found under
    // source or is not a TextView.
    target.itemSearchQues = Utils.findRequiredViewAsType(source, R.id.item_search_ques, "field 'itemSearchQues'", TextView.class);
    target.itemSearchAnalysis = Utils.findRequiredViewAsType(source, R.id.item_search_analysis, "field 'itemSearchAnalysis'", TextView.class);
    target.itemQuesBrowse = Utils.findRequiredViewAsType(source, R.id.item_ques_browse, "field 'itemQuesBrowse'", TextView.class);
    target.itemQuesComment = Utils.findRequiredViewAsType(source, R.id.item_ques_comment, "field 'itemQuesComment'", TextView.class);
    target.quesFlg = Utils.findRequiredViewAsType(source, R.id.ques_flg, "field 'quesFlg'", TextView.class);
    target.tvQuesStatus = Utils.findRequiredViewAsType(source, R.id.tv_ques_status, "field 'tvQuesStatus'", TextView.class);
    // These two are plain View lookups with no type cast, since the holder only toggles their
    // visibility.
    target.interviewTop = Utils.findRequiredView(source, R.id.interview_top, "field 'interviewTop'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInterViewAdapter.InterviewHolder target = this.target;
    // The target field doubles as the bound flag: it is nulled before the holder fields, so a
    // second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSearchQues = null;
    target.itemSearchAnalysis = null;
    target.itemQuesBrowse = null;
    target.itemQuesComment = null;
    target.quesFlg = null;
    target.tvQuesStatus = null;
    target.interviewTop = null;
    target.viewBottom = null;
  }
}
