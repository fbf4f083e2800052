/*
 * Shows a dialog for a red packet that the user has already claimed. setHasedPacketData fills the
 * two texts from a PacketSplit, choosing wording from its type and status codes. The close button
 * only dismisses the dialog, while the reward button dismisses it and then opens a fixed share
 * page in WebActivity.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.PacketSplit;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.mvp.webvip.WebActivity;

public class PacketHasedDialog extends BaseDialog {

    @BindView(R.id.tv_packet_title)
    TextView tvPacketTitle;
    @BindView(R.id.get_more_reword)
    TextView getMoreReword;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.packet_has_content)
    TextView packetHasContent;

    public PacketHasedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_packet_hased;
    }

    @Override
    protected void initDialogData() {

    }

    /**
     * The bound TextViews must be non-null, so call this only after the dialog's views are bound.
     * receive_type 1 selects the mine wording for the content text; any other value selects the
     * received wording.
     */
    public void setHasedPacketData(PacketSplit data) {
        if (data.getReceive_type() == 1) {
            packetHasContent.setText(getContext().getString(R.string.packet_mine_content));
        } else {
            packetHasContent.setText(getContext().getString(R.string.packet_received_content));
        }

        String hint;
        // is_overdue 1 picks the already-claimed prefix and any other value picks the
        // claimed-today prefix; only receive_status 1 uses it.
        if (data.getIs_overdue() == 1) {
            hint = "您已领过该红包 ";
        } else {
            hint = "今日已领取";
        }
        // For example, status 1, type 2 and amount 5 give prefix + "5" + the voucher-fragment
        // suffix. Status 3 sets the overtime text in red. Any other status or packet type leaves
        // the title as it was.
        if (data.getReceive_status() == 1) {
            if (data.getRed_packet_type() == 1) {
                tvPacketTitle.setText(hint + data.getAmount() + "元现金！");
            } else if (data.getRed_packet_type() == 2) {
                tvPacketTitle.setText(hint + data.getAmount() + "元代金券碎片！");
            }
        } else if (data.getReceive_status() == 3) {
            tvPacketTitle.setText(getContext().getString(R.string.packet_bind_overtime));
            tvPacketTitle.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryRed));
        }
    }

    @OnClick({R.id.get_more_reword, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_more_reword:
                dismiss();
                // The page address reaches WebActivity through the "url" extra.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "http://m.course-portal.example/ShareCourse?from=app");
                getContext().startActivity(intent);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
