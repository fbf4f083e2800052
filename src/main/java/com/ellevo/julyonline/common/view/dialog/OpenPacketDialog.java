/*
 * Shows a red packet dialog over a CourseDetailV33Activity, and its look depends on the
 * PacketSplit passed to setPacketData. With no data, tapping the packet background asks the
 * callback to split a packet. With data, the overdue flag and the receive status choose between a
 * claimed view, a countdown view and a come-too-late view. A PacketTimeDownHandler, created on
 * first need and tied to the activity, drives the countdown in the get-more text. Every branch
 * that leaves the countdown state clears the handler's pending messages, and so does dismiss.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.PacketSplit;
import com.ellevo.julyonline.common.PacketTimeDownHandler;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;

public class OpenPacketDialog extends BaseDialog {
    @BindView(R.id.packet_type)
    ImageView packetType;
    @BindView(R.id.ll_packet_money)
    LinearLayout llPacketMoney;
    @BindView(R.id.packet_hint)
    TextView packetHint;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_bg_packet)
    LinearLayout llBgPacket;
    @BindView(R.id.packet_title)
    TextView packetTitle;
    @BindView(R.id.get_more_reword)
    TextView getMoreReword;
    @BindView(R.id.tv_packet_money)
    TextView tvPacketMoney;
    @BindView(R.id.ll_has_packet)
    LinearLayout llHasPacket;
    @BindView(R.id.ll_come_late)
    LinearLayout llComeLate;
    /**
     * The last value given to setPacketData; it may be null.
     */
    private PacketSplit data;
    private OpenPacketCallback callback;
    /**
     * Starts at -1 and returns to -1 after setPacketData(null). The background tap reaches the
     * callback only while it is -1, so with non-null data it depends on the is_receive value in
     * the data.
     */
    private int is_receive = -1;
    /**
     * Created lazily in the receive status 2 branch and reused afterwards. It is null until then,
     * which is why every other use checks it.
     */
    private PacketTimeDownHandler downHandler;
    private CourseDetailV33Activity activity;

    public void setCallback(OpenPacketCallback callback) {
        this.callback = callback;
    }

    public OpenPacketDialog(@NonNull CourseDetailV33Activity context, int themeResId) {
        super(context, themeResId);
        // Kept so the countdown handler can be created with the activity.
        this.activity = context;
    }

    /**
     * Call this only once the views are bound, since every branch touches them. Each call resets
     * the visibilities it relies on, so the dialog can be refilled to move from one state to
     * another.
     */
    public void setPacketData(PacketSplit data) {
        this.data = data;
        if (data == null) {
            is_receive = -1;
            //分享红包状态
            llBgPacket.setBackground(getContext().getResources().getDrawable(R.drawable.complete_packet));
            llHasPacket.setVisibility(View.VISIBLE);
            llComeLate.setVisibility(View.GONE);
            llPacketMoney.setVisibility(View.GONE);
            getMoreReword.setVisibility(View.GONE);
            packetHint.setVisibility(View.GONE);
            packetType.setVisibility(View.GONE);
        } else {
            //拆红包状态
            llBgPacket.setBackground(getContext().getResources().getDrawable(R.drawable.bg_packet));
            llHasPacket.setVisibility(View.GONE);
            packetHint.setVisibility(View.VISIBLE);
            packetType.setVisibility(View.VISIBLE);
            llPacketMoney.setVisibility(View.VISIBLE);
            tvPacketMoney.setVisibility(View.VISIBLE);
            llComeLate.setVisibility(View.GONE);
            getMoreReword.setVisibility(View.VISIBLE);
            // Cached so onViewClicked can decide whether a background tap splits a packet.
            is_receive = data.getIs_receive();
            tvPacketMoney.setText(data.getAmount());

            getMoreReword.setText(getContext().getString(R.string.get_more_reword));
            // The overdue flag wins over the receive status. With is_overdue 1 the come-late block
            // shows even if receive_status is 2, and any running countdown is stopped.
            if (data.getIs_overdue() == 1) {
                if (downHandler != null) {
                    downHandler.removeCallbacksAndMessages(null);
                }
                llComeLate.setVisibility(View.VISIBLE);
                llPacketMoney.setVisibility(View.GONE);
                packetType.setVisibility(View.GONE);
            } else {
                // Statuses 1 and 3 stop the countdown and status 2 starts it. Any other status
                // keeps the default layout, showing the amount with no packet image chosen here.
                if (data.getReceive_status() == 1) {
                    if (downHandler != null) {
                        downHandler.removeCallbacksAndMessages(null);
                    }
                    getMoreReword.setText(getContext().getString(R.string.get_more_reword));
                    // red_packet_type 1 shows the cash image and tip; every other value shows the
                    // coupon image and tip.
                    if (data.getRed_packet_type() == 1) {
                        packetType.setImageResource(R.drawable.cash_money);
                        packetHint.setText(getContext().getString(R.string.packet_cash_tips));
                    } else {
                        packetType.setImageResource(R.drawable.vocher_chip);
                        packetHint.setText(getContext().getString(R.string.packet_coupon_tips));
                    }
                } else if (data.getReceive_status() == 2) {
                    // The text is emptied before the view is handed to the handler as its
                    // countdown target.
                    getMoreReword.setText("");
                    if (data.getRed_packet_type() == 1) {
                        packetType.setImageResource(R.drawable.cash_money);
                    } else {
                        packetType.setImageResource(R.drawable.vocher_chip);
                    }
                    packetHint.setText(getContext().getString(R.string.packet_unbind_tips));
                    if (downHandler == null) {
                        // Built on first use and then reused, so repeated calls with status 2
                        // share one handler.
                        downHandler = new PacketTimeDownHandler(activity);
                    }
                    downHandler.setDownTextView(getMoreReword);
                    // The message is tagged WHAT_TIME_DOWN and carries the packet's end time in
                    // obj.
                    Message message = new Message();
                    message.what = PacketTimeDownHandler.WHAT_TIME_DOWN;
                    message.obj = data.getEnd_time();
                    downHandler.sendMessage(message);
                } else if (data.getReceive_status() == 3) {
                    if (downHandler != null) {
                        downHandler.removeCallbacksAndMessages(null);
                    }
                    // Hides the amount and the packet image and shows the come-late block in their
                    // place.
                    packetType.setVisibility(View.GONE);
                    packetHint.setVisibility(View.GONE);
                    tvPacketMoney.setVisibility(View.GONE);
                    llPacketMoney.setVisibility(View.GONE);
                    llComeLate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies this dialog's layout, from which all the bound views above come.
        return R.layout.dialog_open_packet;
    }

    @Override
    protected void initDialogData() {

    }

    @OnClick({R.id.iv_close, R.id.ll_bg_packet, R.id.get_more_reword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_bg_packet:
                // A background tap splits only when is_receive is -1; in every other state it does
                // nothing.
                if (is_receive == -1) {
                    if (callback != null) {
                        callback.clickSplitePacket();
                    }
                }
                break;
            case R.id.get_more_reword:
                // Forwarded in any state, including while the text is empty during a countdown.
                if (callback != null) {
                    callback.clickGetMoreReword();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Clearing the pending handler messages stops the countdown from touching this dialog's
        // text view after it closes.
        if (downHandler != null) {
            downHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    public interface OpenPacketCallback {
        /**
         * Called when the packet background is tapped while is_receive is -1.
         */
        void clickSplitePacket();

        /**
         * 查看更多奖励被点击
         */
        void clickGetMoreReword();
    }
}
