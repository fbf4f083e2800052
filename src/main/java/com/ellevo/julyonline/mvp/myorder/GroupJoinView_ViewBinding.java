/*
 * Resolves the three avatar image views inside a GroupJoinView and stores them in its fields;
 * unbind sets them back to null.
 */
package com.ellevo.julyonline.mvp.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupJoinView_ViewBinding implements Unbinder {
    private GroupJoinView target;

    @UiThread
    public GroupJoinView_ViewBinding(GroupJoinView target) {
        // The view is its own search root, so the one-argument form looks up ids among the view's
        // own children.
        this(target, target);
    }

    @UiThread
    public GroupJoinView_ViewBinding(GroupJoinView target, View source) {
        this.target = target;

        // A missing id throws, so binding must happen only after the avatar layout has been added
        // to the view.
        target.groupmember1 = Utils.findRequiredViewAsType(source, R.id.groupmember1, "field 'groupmember1'", CircleImageView.class);
        target.groupmember2 = Utils.findRequiredViewAsType(source, R.id.groupmember2, "field 'groupmember2'", CircleImageView.class);
        target.groupmember3 = Utils.findRequiredViewAsType(source, R.id.groupmember3, "field 'groupmember3'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupJoinView target = this.target;
        // Because target is nulled right after this check, any second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupmember1 = null;
        target.groupmember2 = null;
        target.groupmember3 = null;
    }
}
