/*
 * Everything is read straight from the launching intent in initView, so the screen shows only what
 * the intent carries, and back just finishes it.
 */
package com.ellevo.julyonline.mvp.videoplay.data.data;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;

/**
 * Shows a lesson's image material from the "path" extra, titled with the "name" extra; the
 * sibling of PdfActivity for pictures.
 */
public class PicActivity extends BaseActivity {

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_pic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        // Glide loads the image off the main thread and sets it into iv_pic when it arrives, tied
        // to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.iv_pic));
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * No page-view key or event id is supplied for this screen, unlike UserAgreementActivity,
     * which uses its class name.
     */
    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
