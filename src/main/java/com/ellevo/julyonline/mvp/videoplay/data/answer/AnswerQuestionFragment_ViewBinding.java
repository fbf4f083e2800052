/*
 * Connects AnswerQuestionFragment's view fields to its layout and wires click handling for the
 * three filter radio buttons. Each radio button is found once, stored both as a typed field and as
 * a raw view, and given a debouncing listener that forwards to the fragment's onViewClicked. The
 * other views only get typed lookups. unbind nulls every field and detaches the three listeners
 * through the saved raw views, and it may run only once.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class AnswerQuestionFragment_ViewBinding implements Unbinder {
  private AnswerQuestionFragment target;

  /**
   * Raw click views are kept apart from the fragment's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View radioAllView;
  private View radioOnlyQuesView;
  private View radioOnlyExampleView;

  @UiThread
  public AnswerQuestionFragment_ViewBinding(final AnswerQuestionFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so the same instance serves as the typed field through
    // castView and as the click source.
    view = Utils.findRequiredView(source, R.id.radio_all, "field 'radioAll' and method 'onViewClicked'");
    target.radioAll = Utils.castView(view, R.id.radio_all, "field 'radioAll'", RadioButton.class);
    radioAllView = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_only_ques, "field 'radioOnlyQues' and method 'onViewClicked'");
    target.radioOnlyQues = Utils.castView(view, R.id.radio_only_ques, "field 'radioOnlyQues'", RadioButton.class);
    radioOnlyQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_only_example, "field 'radioOnlyExample' and method 'onViewClicked'");
    target.radioOnlyExample = Utils.castView(view, R.id.radio_only_example, "field 'radioOnlyExample'", RadioButton.class);
    radioOnlyExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views have no handlers, so each only needs a typed lookup.
    target.rgOption = Utils.findRequiredViewAsType(source, R.id.rg_option, "field 'rgOption'", RadioGroup.class);
    target.recyclerQues = Utils.findRequiredViewAsType(source, R.id.recycler_ques, "field 'recyclerQues'", RecyclerView.class);
    // Both teacher grids must be AnswerQuesGridView in the layout, or the typed lookup fails.
    target.gridTeachers = Utils.findRequiredViewAsType(source, R.id.grid_teachers, "field 'gridTeachers'", AnswerQuesGridView.class);
    target.gridNoQuesTeachers = Utils.findRequiredViewAsType(source, R.id.grid_noanswer_teachers, "field 'gridNoQuesTeachers'", AnswerQuesGridView.class);
    target.videoNoQues = Utils.findRequiredViewAsType(source, R.id.video_no_ques, "field 'videoNoQues'", TextView.class);
    target.clRadio = Utils.findRequiredViewAsType(source, R.id.cl_radio, "field 'clRadio'", ConstraintLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.clNoPermission = Utils.findRequiredViewAsType(source, R.id.cl_no_permission, "field 'clNoPermission'", ConstraintLayout.class);
    target.tvNoMoreQuestion = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMoreQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioAll = null;
    target.radioOnlyQues = null;
    target.radioOnlyExample = null;
    target.rgOption = null;
    target.recyclerQues = null;
    target.gridTeachers = null;
    target.gridNoQuesTeachers = null;
    target.videoNoQues = null;
    target.clRadio = null;
    target.loadingLayout = null;
    target.scrollView = null;
    target.clNoPermission = null;
    target.tvNoMoreQuestion = null;

    radioAllView.setOnClickListener(null);
    radioAllView = null;
    radioOnlyQuesView.setOnClickListener(null);
    radioOnlyQuesView = null;
    radioOnlyExampleView.setOnClickListener(null);
    radioOnlyExampleView = null;
  }
}
