/*
 * Binds a red-packet command to a dialog, copies it to the system clipboard on request and reports
 * the user's choice through PacketCallback. A caller sets the callback and calls setCommandData.
 * That shows the command and also keeps it in packetCommand for the copy button. onViewClicked
 * then handles the copy and close buttons, using that stored command and the callback.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.RedPacketUrl;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.utils.DensityUtil;

public class CopyCommandDialog extends BaseDialog {

    @BindView(R.id.tv_command)
    TextView tvCommand;
    @BindView(R.id.tv_copy_command)
    TextView tvCopyCommand;
    @BindView(R.id.ib_close)
    ImageButton ibClose;

    /**
     * Command text from the last setCommandData call. The copy button puts exactly this string on
     * the clipboard and hands it to openWechat.
     */
    private String packetCommand;

    private PacketCallback packetCallback;

    public void setPacketCallback(PacketCallback packetCallback) {
        this.packetCallback = packetCallback;
    }

    public CopyCommandDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void initDialogData() {

    }

    @OnClick({R.id.tv_copy_command, R.id.ib_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_command:
                // Copying leaves the dialog open. The button is restyled into a confirmation line:
                // 200dp wide, transparent background (color 0) and dark text. The callback then
                // receives the same command.
                ClipboardManager cmb = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("red_packet_command",packetCommand);
                cmb.setPrimaryClip(clipData);
                tvCopyCommand.setText("复制成功，快发送给好友吧~");
                ViewGroup.LayoutParams layoutParams = tvCopyCommand.getLayoutParams();
                layoutParams.width = DensityUtil.dp2px(getContext(), 200);
                tvCopyCommand.setLayoutParams(layoutParams);
                tvCopyCommand.setBackgroundColor(0);
                tvCopyCommand.setTextColor(Color.parseColor("#111111"));
                if (packetCallback != null) {
                    packetCallback.openWechat(packetCommand);
                }
                break;
            // The callback hears about closing before the dialog is dismissed.
            case R.id.ib_close:
                if (packetCallback != null) {
                    packetCallback.closeCopy();
                }
                this.dismiss();
                break;
        }
    }

    /**
     * The views must already be bound, because tvCommand is written directly. A null redPacketUrl
     * is not guarded.
     */
    public void setCommandData(RedPacketUrl redPacketUrl) {
        packetCommand = redPacketUrl.getCommand();
        tvCommand.setText(redPacketUrl.getCommand());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_copy_command;
    }

    /**
     * openWechat fires after every copy click, while closeCopy fires only from the close button.
     */
    public interface PacketCallback {
        void closeCopy();
        void openWechat(String command);
    }
}
