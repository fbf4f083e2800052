/*
 * Shows two message entries under a toolbar and opens a separate activity for whichever one the
 * user taps. initView sets the toolbar title and makes its navigation button finish the activity.
 * initListener routes both rows to the shared onClick, which picks the target class by view id.
 */
package com.ellevo.julyonline.mvp.notificationmessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.mvp.sixin.SiXingActivity;
import com.ellevo.julyonline.mvp.zanpage.ZanPageActivity;

/**
 * Message centre of the mine tab: official messages and likes received.
 */
public class NotificationMessageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_notification_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BaseToolBar toolbar = (BaseToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_notification_message));
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        findViewById(R.id.ll_official_message).setOnClickListener(this);
        findViewById(R.id.ll_zan_message).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than ll_official_message goes to ZanPageActivity. Only the two rows
        // registered in initListener reach here, so that branch means the likes row.
        Class<?> toActivity = view.getId() == R.id.ll_official_message ? SiXingActivity.class : ZanPageActivity.class;
        startActivity(new Intent(this, toActivity));
    }

    /**
     * The page-view key and the event key are both the class's simple name.
     */
    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }
}
