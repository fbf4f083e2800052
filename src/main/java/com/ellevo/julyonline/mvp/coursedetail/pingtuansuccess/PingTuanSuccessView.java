/*
 * Custom FrameLayout that inflates the item_invite_success layout into itself and binds its member
 * view and study button. setData passes a PingTuanSuccessBean straight to the member view, and
 * tapping the button closes the hosting activity.
 */
package com.ellevo.julyonline.mvp.coursedetail.pingtuansuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;

public class PingTuanSuccessView extends FrameLayout {

    Context mContext;
    @BindView(R.id.group_memberView)
    GroupMemberView group_memberView;
    @BindView(R.id.tv_gotoStudy)
    TextView tv_gotoStudy;

    public PingTuanSuccessView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PingTuanSuccessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this layout itself, so the bind below searches
        // the whole inflated hierarchy.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_success, this, true);
        ButterKnife.bind(this, view);
    }

    public void setData(PingTuanSuccessBean data) {
        group_memberView.setSuccessData(data);
    }

    /**
     * Casts the context to Activity, so this view must be created with an Activity context or a
     * tap throws ClassCastException.
     */
    @OnClick(R.id.tv_gotoStudy)
    public void onClick(View view) {
        ((Activity)mContext).finish();
    }
}
