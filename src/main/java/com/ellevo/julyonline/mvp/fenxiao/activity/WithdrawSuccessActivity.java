/*
 * Shows a small full-screen page whose confirm text is sized to 80% of the screen width. The
 * static show method opens it from any context. The back click only closes the page, while the
 * confirm click first posts an Event carrying 21 on the default EventBus and then closes it. Both
 * click handlers are wired by the generated binding class, and the page reports null for both its
 * event ID and its page-view key.
 */
package com.ellevo.julyonline.mvp.fenxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;

import org.greenrobot.eventbus.EventBus;

public class WithdrawSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_comp)
    TextView tv_comp;
    /**
     * No extras or flags are added, so the caller gets a bare launch; Android requires an Activity
     * context here unless the new-task flag is set.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context,WithdrawSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {

    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Example: on a 1080-pixel-wide display the text view is set to 864 pixels wide; the int
        // cast drops any fraction, so 1081 pixels gives 864 rather than 864.8.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        tv_comp.setWidth((int) (widthPixels*0.8));

    }
    @OnClick(R.id.ib_back)
    public void back(View view){
        finish();
    }

    @OnClick(R.id.tv_comp)
    public void commit(View view) {
        // Only this handler posts the code-21 event; leaving through the back button closes the
        // page without notifying anything on the EventBus.
        EventBus.getDefault().post(new Event<>(21));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The leak watcher is registered only when AppHelper reports it enabled, and only after
        // super.onDestroy has run.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
