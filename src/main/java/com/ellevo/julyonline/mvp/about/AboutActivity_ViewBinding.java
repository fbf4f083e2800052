/*
 * Binds the about screen's toolbar, version label and five MineGridView rows into fields of an
 * AboutActivity, and clears them again on unbind. The one-argument constructor looks the views up
 * under the activity's window decor view, while the two-argument one accepts any root view. Every
 * lookup is required, so a missing id or a view of the wrong type fails during binding. unbind may
 * run only once per binding, because it nulls the stored target before clearing the fields.
 */
package com.ellevo.julyonline.mvp.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.minegrid.MineGridView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searching the decor view only works after the activity has set its content view, otherwise
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.aboutWx = Utils.findRequiredViewAsType(source, R.id.about_wx, "field 'aboutWx'", MineGridView.class);
    target.aboutQq = Utils.findRequiredViewAsType(source, R.id.about_qq, "field 'aboutQq'", MineGridView.class);
    target.aboutWebsite = Utils.findRequiredViewAsType(source, R.id.about_website, "field 'aboutWebsite'", MineGridView.class);
    target.aboutPraise = Utils.findRequiredViewAsType(source, R.id.about_praise, "field 'aboutPraise'", MineGridView.class);
    target.aboutPolicy = Utils.findRequiredViewAsType(source, R.id.about_policy, "field 'aboutPolicy'", MineGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.versionName = null;
    target.aboutWx = null;
    target.aboutQq = null;
    target.aboutWebsite = null;
    target.aboutPraise = null;
    target.aboutPolicy = null;
  }
}
