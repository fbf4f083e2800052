/*
 * Binds the sideways control views from the room's window and routes their taps to the activity's
 * setLandscape, showNotice and share. The barrage switch and the send button drive the shared
 * BarrageLayout. Sent text only becomes a local barrage line; nothing here sends it anywhere else.
 */
package com.ellevo.julyonline.cclive;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ellevo.julyonline.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The controls over the picture of a live room turned sideways: back, notice, share, the barrage
 * switch and the chat line whose messages go up as barrage.
 */
public class PcLiveLandscapeViewManager {
    @BindView(R.id.tv_phone_live_announce)
    TextView mLiveAnnounce;
    @BindView(R.id.iv_land_portrait_live_back)
    ImageView iv_land_portrait_live_back;
    @BindView(R.id.id_push_chat_emoji)
    ImageView mEmoji;
    @BindView(R.id.id_push_chat_input)
    EditText mInput;
    @BindView(R.id.id_push_chat_layout)
    LinearLayout mChatLayout;
    @BindView(R.id.id_push_emoji_grid)
    GridView mEmojiGrid;
    @BindView(R.id.id_land_live_push_mask_layer)
    FrameLayout mMaskLayer;
    @BindView(R.id.rl_top_layout)
    LinearLayout mTopLayout;
    @BindView(R.id.id_push_chat_send)
    Button idPushChatSend;
    @BindView(R.id.id_push_bottom)
    LinearLayout idPushBottom;
    @BindView(R.id.iv_phone_live_barrage)
    Switch iv_phone_live_barrage;
    @BindView(R.id.iv_land_portrait_share)
    ImageView iv_land_portrait_share;

    /**
     * Owner of orientation, notice and share; every action except the emoji grid and send goes
     * back to it.
     */
    private final PcLivePlayActivity activity;
    /**
     * The same BarrageLayout the activity shows, so the switch and sent lines act on the visible
     * barrage.
     */
    private final BarrageLayout barrageLayout;

    public PcLiveLandscapeViewManager(PcLivePlayActivity activity, View root, BarrageLayout barrageLayout) {
        this.activity = activity;
        this.barrageLayout = barrageLayout;
        ButterKnife.bind(this, root);
        // Sets the switch to the layout's current state before the listener is attached, so this
        // first setChecked does not call setBarrageOn.
        iv_phone_live_barrage.setChecked(barrageLayout.isBarrageOn());
        iv_phone_live_barrage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off hides the barrage and makes addBarrage drop any new
                // lines.
                PcLiveLandscapeViewManager.this.barrageLayout.setBarrageOn(isChecked);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_land_portrait_live_back:
                // Back here returns to the upright layout rather than closing the room.
                activity.setLandscape(false);
                break;
            case R.id.tv_phone_live_announce:
                activity.showNotice();
                break;
            case R.id.iv_land_portrait_share:
                activity.share();
                break;
            case R.id.id_push_chat_emoji:
                // The emoji button toggles the grid: visible becomes gone, and any other state
                // becomes visible.
                mEmojiGrid.setVisibility(mEmojiGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // A tap on the mask closes both the emoji grid and the mask itself.
            case R.id.id_land_live_push_mask_layer:
                mEmojiGrid.setVisibility(View.GONE);
                mMaskLayer.setVisibility(View.GONE);
                break;
            case R.id.id_push_chat_send:
                // Text is trimmed, so input made only of spaces counts as empty: nothing is sent
                // and the input is kept.
                String text = mInput.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // With the barrage off, addBarrage drops the line, but the input below is
                    // still cleared.
                    barrageLayout.addBarrage(text);
                    mInput.setText("");
                }
                break;
            default:
                break;
        }
    }
}
