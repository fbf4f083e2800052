/*
 * Looks up the ten views of one purchase-record row by resource id inside the given source view.
 * It stores them in the holder's fields, where the adapter reads them, for example qqGroup for the
 * QQ click. Construction must happen before the holder is used. unbind nulls the same fields so
 * the holder no longer references the row's views, and it may run only once.
 */
package com.ellevo.julyonline.mvp.buyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.view.opensource.labelview.LabelImageView;

public class BuyRecordViewHolder_ViewBinding implements Unbinder {
    private BuyRecordViewHolder target;

    @UiThread
    public BuyRecordViewHolder_ViewBinding(BuyRecordViewHolder target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another class, and the quoted
        // field name names the failing binding in the error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.header, "field 'imageView'", LabelImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textViewTitle'", TextView.class);
        target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.description, "field 'textViewDesc'", TextView.class);
        target.qqGroup = Utils.findRequiredViewAsType(source, R.id.qqgroup, "field 'qqGroup'", TextView.class);
        target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
        target.llRecordContent = Utils.findRequiredViewAsType(source, R.id.ll_record_content, "field 'llRecordContent'", LinearLayout.class);
        // Bound without a class check, so viewTop stays a plain View.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cash_back, "field 'tvCashBack'", TextView.class);
        target.aiContact = Utils.findRequiredViewAsType(source, R.id.ai_contact, "field 'aiContact'", TextView.class);
        target.tvFreeFlag = Utils.findRequiredViewAsType(source, R.id.tv_free_flag, "field 'tvFreeFlag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyRecordViewHolder target = this.target;
        // Unbinding twice throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, and a field bound above but left out
        // here would keep its view after unbind.
        target.imageView = null;
        target.textViewTitle = null;
        target.textViewDesc = null;
        target.qqGroup = null;
        target.iv_flag = null;
        target.llRecordContent = null;
        target.viewTop = null;
        target.tvCashBack = null;
        target.aiContact = null;
        target.tvFreeFlag = null;
    }
}
