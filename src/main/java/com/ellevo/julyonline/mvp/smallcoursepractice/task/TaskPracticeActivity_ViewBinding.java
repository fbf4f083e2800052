/*
 * Connects TaskPracticeActivity to its layout by looking up each field's view by resource id,
 * checking it against the expected widget type and storing it on the activity. Fourteen of those
 * views also get a click listener that forwards to the activity's single onViewClicked(View)
 * handler. Every lookup is required and fails fast, so the layout must already be inside the
 * searched view when a constructor runs. The binder keeps the activity and each clickable view so
 * that unbind() can later null every field and detach every listener, in that order, and only
 * once.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.mvp.smallcoursepractice.CustomEditText;

public class TaskPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() clears it and treats null as the
   * already-unbound marker.
   */
  private TaskPracticeActivity target;

  /**
   * The fourteen fields ending in View keep the raw clickable views apart from the activity's
   * typed fields, so unbind() can still detach their listeners after it has nulled the activity's
   * references.
   */
  private View imgGuideView;

  private View studyGuideView;

  private View subjectRequirementView;

  private View clSolveProblemThinkView;

  private View tvGetResultView;

  private View runningJumpView;

  private View runningNextView;

  private View tvSendView;

  private View tvLookAnswerView;

  private View tvReferenceResultView;

  private View runningReferenceJumpView;

  private View runningReferenceNextView;

  private View tvReferenceSendView;

  private View buyTryCourseView;

  /**
   * Searches the activity's window decor view, so the content view must already be set; otherwise
   * the first required lookup throws.
   */
  @UiThread
  public TaskPracticeActivity_ViewBinding(TaskPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id and may be any view that contains the layout. Plain
   * fields use findRequiredViewAsType; clickable ones are found once, cast, remembered in a View
   * field and given a listener.
   */
  @UiThread
  public TaskPracticeActivity_ViewBinding(final TaskPracticeActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the field when the
    // id is missing, and castView does the same for a view of another type, so a layout change
    // fails here rather than as a later NullPointerException.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    // The description names both the field and the handler, so an error for a missing id points at
    // both.
    view = Utils.findRequiredView(source, R.id.img_guide, "field 'imgGuide' and method 'onViewClicked'");
    target.imgGuide = Utils.castView(view, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    // Kept for unbind(), which nulls the activity's imgGuide field before it removes this
    // listener.
    imgGuideView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a fast double tap reaches the handler once; the anonymous class captures target,
    // which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same method with the clicked view, so onViewClicked has
        // to tell the sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_guide, "field 'studyGuide' and method 'onViewClicked'");
    target.studyGuide = Utils.castView(view, R.id.study_guide, "field 'studyGuide'", TextView.class);
    studyGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Status images such as this one get no listener; only views whose description mentions
    // onViewClicked are made clickable here.
    target.requirementStatus = Utils.findRequiredViewAsType(source, R.id.requirement_status, "field 'requirementStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.subject_requirement, "field 'subjectRequirement' and method 'onViewClicked'");
    target.subjectRequirement = Utils.castView(view, R.id.subject_requirement, "field 'subjectRequirement'", ConstraintLayout.class);
    subjectRequirementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.thinkStatus = Utils.findRequiredViewAsType(source, R.id.think_status, "field 'thinkStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_solve_problem_think, "field 'clSolveProblemThink' and method 'onViewClicked'");
    target.clSolveProblemThink = Utils.castView(view, R.id.cl_solve_problem_think, "field 'clSolveProblemThink'", ConstraintLayout.class);
    clSolveProblemThinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_result, "field 'tvGetResult' and method 'onViewClicked'");
    target.tvGetResult = Utils.castView(view, R.id.tv_get_result, "field 'tvGetResult'", TextView.class);
    tvGetResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRequirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tvRequirement'", TextView.class);
    target.tvThink = Utils.findRequiredViewAsType(source, R.id.tv_think, "field 'tvThink'", TextView.class);
    // CustomEditText belongs to this app; castView only checks the type and does not configure the
    // editor.
    target.ceShell = Utils.findRequiredViewAsType(source, R.id.ce_shell, "field 'ceShell'", CustomEditText.class);
    target.runningStatus = Utils.findRequiredViewAsType(source, R.id.running_status, "field 'runningStatus'", ImageView.class);
    target.runningResult = Utils.findRequiredViewAsType(source, R.id.running_result, "field 'runningResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.running_jump, "field 'runningJump' and method 'onViewClicked'");
    target.runningJump = Utils.castView(view, R.id.running_jump, "field 'runningJump'", TextView.class);
    runningJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.running_next, "field 'runningNext' and method 'onViewClicked'");
    target.runningNext = Utils.castView(view, R.id.running_next, "field 'runningNext'", TextView.class);
    runningNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clShell = Utils.findRequiredViewAsType(source, R.id.cl_shell, "field 'clShell'", ConstraintLayout.class);
    target.clEdit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'clEdit'", ConstraintLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clRun = Utils.findRequiredViewAsType(source, R.id.cl_run, "field 'clRun'", ConstraintLayout.class);
    target.tvRunFirst = Utils.findRequiredViewAsType(source, R.id.tv_run_first, "field 'tvRunFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_answer, "field 'tvLookAnswer' and method 'onViewClicked'");
    target.tvLookAnswer = Utils.castView(view, R.id.tv_look_answer, "field 'tvLookAnswer'", TextView.class);
    tvLookAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clDos = Utils.findRequiredViewAsType(source, R.id.cl_dos, "field 'clDos'", ConstraintLayout.class);
    // From here the fields repeat the earlier run area with a Reference prefix (web container,
    // result, shell, status, jump, next and send), each bound the same way as its counterpart.
    target.llReferenceWeb = Utils.findRequiredViewAsType(source, R.id.ll_reference_web, "field 'llReferenceWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reference_result, "field 'tvReferenceResult' and method 'onViewClicked'");
    target.tvReferenceResult = Utils.castView(view, R.id.tv_reference_result, "field 'tvReferenceResult'", TextView.class);
    tvReferenceResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clReferenceRun = Utils.findRequiredViewAsType(source, R.id.cl_reference_run, "field 'clReferenceRun'", ConstraintLayout.class);
    target.ceReferenceShell = Utils.findRequiredViewAsType(source, R.id.ce_reference_shell, "field 'ceReferenceShell'", CustomEditText.class);
    target.runningReferenceStatus = Utils.findRequiredViewAsType(source, R.id.running_reference_status, "field 'runningReferenceStatus'", ImageView.class);
    target.runningReferenceResult = Utils.findRequiredViewAsType(source, R.id.running_reference_result, "field 'runningReferenceResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.running_reference_jump, "field 'runningReferenceJump' and method 'onViewClicked'");
    target.runningReferenceJump = Utils.castView(view, R.id.running_reference_jump, "field 'runningReferenceJump'", TextView.class);
    runningReferenceJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.running_reference_next, "field 'runningReferenceNext' and method 'onViewClicked'");
    target.runningReferenceNext = Utils.castView(view, R.id.running_reference_next, "field 'runningReferenceNext'", TextView.class);
    runningReferenceNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clReferenceShell = Utils.findRequiredViewAsType(source, R.id.cl_reference_shell, "field 'clReferenceShell'", ConstraintLayout.class);
    target.etReferenceContent = Utils.findRequiredViewAsType(source, R.id.et_reference_content, "field 'etReferenceContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reference_send, "field 'tvReferenceSend' and method 'onViewClicked'");
    target.tvReferenceSend = Utils.castView(view, R.id.tv_reference_send, "field 'tvReferenceSend'", TextView.class);
    tvReferenceSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clReferenceEdit = Utils.findRequiredViewAsType(source, R.id.cl_reference_edit, "field 'clReferenceEdit'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.buyTint = Utils.findRequiredViewAsType(source, R.id.buy_tint, "field 'buyTint'", TextView.class);
    // Last clickable binding; adding another clickable view needs a View field, a listener here
    // and a matching clearing step at the end of unbind().
    view = Utils.findRequiredView(source, R.id.buy_try_course, "field 'buyTryCourse' and method 'onViewClicked'");
    target.buyTryCourse = Utils.castView(view, R.id.buy_try_course, "field 'buyTryCourse'", TextView.class);
    buyTryCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPracticeActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder keeps no activity reference afterwards; the local
    // copy is still used for the clearing below.
    this.target = null;

    // Nulling every bound field lets the views be collected even while the activity object stays
    // reachable; code that reads these fields after unbind() gets null.
    target.toolBar = null;
    target.imgGuide = null;
    target.studyGuide = null;
    target.requirementStatus = null;
    target.subjectRequirement = null;
    target.thinkStatus = null;
    target.clSolveProblemThink = null;
    target.llWeb = null;
    target.tvGetResult = null;
    target.tvRequirement = null;
    target.tvThink = null;
    target.ceShell = null;
    target.runningStatus = null;
    target.runningResult = null;
    target.runningJump = null;
    target.runningNext = null;
    target.clShell = null;
    target.clEdit = null;
    target.etContent = null;
    target.tvSend = null;
    target.clRun = null;
    target.tvRunFirst = null;
    target.tvLookAnswer = null;
    target.clDos = null;
    target.llReferenceWeb = null;
    target.tvReferenceResult = null;
    target.clReferenceRun = null;
    target.ceReferenceShell = null;
    target.runningReferenceStatus = null;
    target.runningReferenceResult = null;
    target.runningReferenceJump = null;
    target.runningReferenceNext = null;
    target.clReferenceShell = null;
    target.etReferenceContent = null;
    target.tvReferenceSend = null;
    target.clReferenceEdit = null;
    target.scrollView = null;
    target.buyTint = null;
    target.buyTryCourse = null;

    // Removing each listener breaks the link from the view back to the captured activity, and
    // nulling the field next means the binder itself holds no views.
    imgGuideView.setOnClickListener(null);
    imgGuideView = null;
    studyGuideView.setOnClickListener(null);
    studyGuideView = null;
    subjectRequirementView.setOnClickListener(null);
    subjectRequirementView = null;
    clSolveProblemThinkView.setOnClickListener(null);
    clSolveProblemThinkView = null;
    tvGetResultView.setOnClickListener(null);
    tvGetResultView = null;
    runningJumpView.setOnClickListener(null);
    runningJumpView = null;
    runningNextView.setOnClickListener(null);
    runningNextView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvLookAnswerView.setOnClickListener(null);
    tvLookAnswerView = null;
    tvReferenceResultView.setOnClickListener(null);
    tvReferenceResultView = null;
    runningReferenceJumpView.setOnClickListener(null);
    runningReferenceJumpView = null;
    runningReferenceNextView.setOnClickListener(null);
    runningReferenceNextView = null;
    tvReferenceSendView.setOnClickListener(null);
    tvReferenceSendView = null;
    buyTryCourseView.setOnClickListener(null);
    buyTryCourseView = null;
  }
}
