/*
 * An activity that only inflates the activity_secret_message layout; its view and listener setup
 * hooks are empty, and it returns null from getPVKey and getEventID.
 */
package com.ellevo.julyonline.mvp.screatmessage;

import android.os.Bundle;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;

public class SecretMessageActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_secret_message;
    }
}
