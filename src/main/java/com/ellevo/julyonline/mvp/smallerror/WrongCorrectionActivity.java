/*
 * Provides BaseActivity with empty setup hooks, a layout id of 0, and null page-view and event
 * keys.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.os.Bundle;

import com.ellevo.julyonline.common.base.BaseActivity;

public class WrongCorrectionActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResourceID() {
        return 0;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
