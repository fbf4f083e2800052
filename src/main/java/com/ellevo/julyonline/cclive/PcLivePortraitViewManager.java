/*
 * Binds the upright control views from the room's window and forwards their taps to the activity:
 * back closes it, the status icon calls togglePlay, and share and the notice go to the activity's
 * methods. The activity pushes the play state back through setPlaying, and showLandscapeLayout
 * asks for the sideways layout.
 */
package com.ellevo.julyonline.cclive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellevo.julyonline.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The controls over the picture of a live room held upright: back, play/pause, share, the notice
 * and the switch to landscape.
 */
public class PcLivePortraitViewManager {
    @BindView(R.id.rl_portrait_live_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.iv_portrait_announce_new)
    ImageView ivAnnounceNew;
    @BindView(R.id.ll_portrait_live_right_layout)
    LinearLayout mRightLayout;
    @BindView(R.id.iv_portrait_share)
    ImageView iv_portrait_share;
    @BindView(R.id.iv_portrait_scale)
    ImageView iv_portrait_scale;
    @BindView(R.id.ll_portrait_live_left_layout)
    LinearLayout mLeftLayout;
    @BindView(R.id.iv_portrait_live_back)
    ImageView liveBack;
    @BindView(R.id.iv_portrait_live_status)
    ImageView iv_play_pause_status;
    @BindView(R.id.rl_pc_portrait_layout)
    RelativeLayout rlPcPortraitLayout;

    /**
     * Owner of every action here; this class keeps no playback state of its own.
     */
    private final PcLivePlayActivity activity;

    public PcLivePortraitViewManager(PcLivePlayActivity activity, View root) {
        this.activity = activity;
        ButterKnife.bind(this, root);
    }

    /**
     * Image level 1 means playing and 0 means paused; the drawable decides how each level looks.
     */
    public void setPlaying(boolean playing) {
        iv_play_pause_status.setImageLevel(playing ? 1 : 0);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Back here closes the room, unlike the landscape back button, which returns to
            // upright.
            case R.id.iv_portrait_live_back:
                activity.finish();
                break;
            case R.id.iv_portrait_live_status:
                activity.togglePlay();
                break;
            case R.id.iv_portrait_share:
                activity.share();
                break;
            // Opening the notice hides the new-notice mark; nothing in this class shows the mark
            // again.
            case R.id.tv_portrait_live_announce:
                ivAnnounceNew.setVisibility(View.GONE);
                activity.showNotice();
                break;
            default:
                break;
        }
    }

    /**
     * Only asks the activity to switch to the sideways layout and lock that orientation.
     */
    public void showLandscapeLayout(View view) {
        activity.setLandscape(true);
    }
}
