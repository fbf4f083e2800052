/*
 * Looks up each widget of the suggestion screen by id inside a source view, stores it in the
 * matching field of the SuggestActivity, and sends clicks on the submit button to
 * target.onViewClicked(). The constructor must run before the activity reads any of these fields.
 * unbind() reverses the work by nulling every field and detaching the click listener. The binder's
 * only state is the target and the submit view, and a null target is how unbind detects a second
 * call.
 */
package com.ellevo.julyonline.mvp.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class SuggestActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the bindings as cleared.
   */
  private SuggestActivity target;

  /**
   * Holds the submit view so that unbind can remove the click listener attached to it.
   */
  private View view2131297535;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, which is used in the error raised when
    // the id is absent or the view has a different type.
    target.etProblemDescription = Utils.findRequiredViewAsType(source, R.id.et_problem_description, "field 'etProblemDescription'", EditText.class);
    target.tvProblemLength = Utils.findRequiredViewAsType(source, R.id.tv_problem_length, "field 'tvProblemLength'", TextView.class);
    target.gvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'gvImg'", GridView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // The submit view is looked up once as a plain View because it serves both as a field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.suggest_submit, "field 'suggestSubmit' and method 'onViewClicked'");
    target.suggestSubmit = Utils.castView(view, R.id.suggest_submit, "field 'suggestSubmit'", TextView.class);
    view2131297535 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llSuggestContent = Utils.findRequiredViewAsType(source, R.id.ll_suggest_content, "field 'llSuggestContent'", LinearLayout.class);
    target.llSuggestResult = Utils.findRequiredViewAsType(source, R.id.ll_suggest_result, "field 'llSuggestResult'", LinearLayout.class);
    target.llQuesType = Utils.findRequiredViewAsType(source, R.id.ll_ques_type, "field 'llQuesType'", LinearLayout.class);
    target.gvProblemType = Utils.findRequiredViewAsType(source, R.id.gv_problem_type, "field 'gvProblemType'", GridView.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radio_button4, "field 'radioButton4'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llSuggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above fires on every later
    // call.
    this.target = null;

    target.etProblemDescription = null;
    target.tvProblemLength = null;
    target.gvImg = null;
    target.etContact = null;
    target.suggestSubmit = null;
    target.llSuggestContent = null;
    target.llSuggestResult = null;
    target.llQuesType = null;
    target.gvProblemType = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.rgType = null;
    target.ivBack = null;
    target.llContact = null;
    target.llContent = null;
    target.llSuggest = null;
    target.loadingLayout = null;

    // Removing the listener means the anonymous listener no longer reaches the activity through
    // target.
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
  }
}
