/*
 * Hosts the download manager: the layout supplies a container, and on first creation a
 * DownloadFragment is put into it.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloading;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.mvp.main.fragment.download.DownloadFragment;

/**
 * The download manager screen, opened from the study and course-store tabs; it holds
 * DownloadFragment.
 */
public class DownLoadActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only on a fresh start. After re-creation the fragment manager restores the fragment
        // already in the container, and replacing it would throw that fragment and its state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new DownloadFragment())
                    .commit();
        }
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
}
