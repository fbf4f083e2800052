/*
 * Butter Knife view binding for SmallPractiseActivity. The constructor finds each annotated view
 * field by id under a source view, casts it to the field's type and assigns it. unbind clears
 * every field and can be called only once.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.LoadingLayout;

public class SmallPractiseActivity_ViewBinding implements Unbinder {
  private SmallPractiseActivity target;

  @UiThread
  public SmallPractiseActivity_ViewBinding(SmallPractiseActivity target) {
    // By default the window's decor view is searched, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallPractiseActivity_ViewBinding(SmallPractiseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type. A layout change that drops any of these ids therefore breaks binding
    // immediately.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.ib_coll = Utils.findRequiredViewAsType(source, R.id.ib_coll, "field 'ib_coll'", ImageButton.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_cate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tv_cate'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_quesNum = Utils.findRequiredViewAsType(source, R.id.tv_quesNum, "field 'tv_quesNum'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.im_right = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'im_right'", ImageView.class);
    target.im_left = Utils.findRequiredViewAsType(source, R.id.im_left, "field 'im_left'", ImageView.class);
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'ib_share'", ImageButton.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.fl_vp_contain = Utils.findRequiredViewAsType(source, R.id.fl_vp_contain, "field 'fl_vp_contain'", FrameLayout.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.ivAnswerCard = Utils.findRequiredViewAsType(source, R.id.iv_answer_card, "field 'ivAnswerCard'", ImageView.class);
    target.tvWrongTitle = Utils.findRequiredViewAsType(source, R.id.tv_wrong_title, "field 'tvWrongTitle'", TextView.class);
    target.ivDeleteWrong = Utils.findRequiredViewAsType(source, R.id.ib_delete_wrong, "field 'ivDeleteWrong'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallPractiseActivity target = this.target;
    // A second unbind is rejected, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.ib_coll = null;
    target.loadingLayout = null;
    target.tv_cate = null;
    target.tv_current = null;
    target.tv_quesNum = null;
    target.tv_time = null;
    target.im_right = null;
    target.im_left = null;
    target.ib_share = null;
    target.fl_container = null;
    target.fl_vp_contain = null;
    target.llOperate = null;
    target.ivAnswerCard = null;
    target.tvWrongTitle = null;
    target.ivDeleteWrong = null;
  }
}
