/*
 * Connects each ButterKnife-annotated field of PayOptionView to its view in the inflated layout,
 * and clears the fields again on unbind. PayOptionView.initView reaches this class through
 * ButterKnife.bind, with the inflated view as source. Each lookup throws if the id is absent or
 * the view has another type, and the exception message names the quoted field.
 */
package com.ellevo.julyonline.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

public class PayOptionView_ViewBinding implements Unbinder {
  private PayOptionView target;

  @UiThread
  public PayOptionView_ViewBinding(PayOptionView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public PayOptionView_ViewBinding(PayOptionView target, View source) {
    this.target = target;

    target.logoZhifubao = Utils.findRequiredViewAsType(source, R.id.logo_zhifubao, "field 'logoZhifubao'", ImageView.class);
    target.alipayCheckStatus = Utils.findRequiredViewAsType(source, R.id.alipay_check_status, "field 'alipayCheckStatus'", ImageView.class);
    target.checkZhifubao = Utils.findRequiredViewAsType(source, R.id.check_zhifubao, "field 'checkZhifubao'", RelativeLayout.class);
    target.logoWeixin = Utils.findRequiredViewAsType(source, R.id.logo_weixin, "field 'logoWeixin'", ImageView.class);
    target.weixinCheckStatus = Utils.findRequiredViewAsType(source, R.id.weixin_check_status, "field 'weixinCheckStatus'", ImageView.class);
    target.checkWeixin = Utils.findRequiredViewAsType(source, R.id.check_weixin, "field 'checkWeixin'", RelativeLayout.class);
    target.flower_check_status = Utils.findRequiredViewAsType(source, R.id.flower_check_status, "field 'flower_check_status'", ImageView.class);
    target.flowerStagingNum = Utils.findRequiredViewAsType(source, R.id.flower_staging_num, "field 'flowerStagingNum'", TextView.class);
    target.checkFlower = Utils.findRequiredViewAsType(source, R.id.check_flower, "field 'checkFlower'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOptionView target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.logoZhifubao = null;
    target.alipayCheckStatus = null;
    target.checkZhifubao = null;
    target.logoWeixin = null;
    target.weixinCheckStatus = null;
    target.checkWeixin = null;
    target.flower_check_status = null;
    target.flowerStagingNum = null;
    target.checkFlower = null;
  }
}
