/*
 * Shows a centered coupon card that cannot be dismissed by touching outside it. The constructor
 * inflates the layout and binds its views. setShareData then fills the card from a DepositCoupon
 * and restyles it for the share offer. Two buttons end the dialog through the shared
 * SingleDialogListener: the close button calls onClickLeft and the share text calls onClickRight,
 * and both then dismiss. setShareData must run before the share text does anything, because its
 * click handler is attached there.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.DepositCoupon;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.view.ArcWaveView;

public class ExpandCouponDialog extends Dialog {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.expire_time)
    TextView expireTime;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.wave)
    ArcWaveView wave;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.box_bottom)
    LinearLayout boxBottom;
    @BindView(R.id.box)
    LinearLayout box;
    @BindView(R.id.expand_share)
    TextView expandShare;
    @BindView(R.id.expand_time)
    TextView expandTime;
    @BindView(R.id.expire_time2)
    TextView expireTime2;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_expand)
    LinearLayout llExpand;
    @BindView(R.id.limit_amount)
    TextView limitAmount;

    /**
     * May stay null, so each click checks it. It is read when the click happens, so setListener
     * can be called before or after setShareData.
     */
    private SingleDialog.SingleDialogListener listener;

    public void setListener(SingleDialog.SingleDialogListener listener) {
        this.listener = listener;
    }

    public ExpandCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        // Inflated with no parent and handed to setContentView further down. The views are bound
        // here, before the view is attached to the window.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_expand, null);
        ButterKnife.bind(this, inflate);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Clearing the decor view's padding lets the inflated card reach the window edges instead
        // of sitting inside the theme's inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(inflate);
        // Touches outside the card are ignored, so the close button, the share text or the back
        // key are what dismiss it.
        setCanceledOnTouchOutside(false);
        window.setAttributes(attributes);
        onWindowAttributesChanged(attributes);
    }

    @OnClick({R.id.ib_close})
    public void onViewClicked() {
        // The listener is told before dismiss runs, so it still sees the dialog as showing.
        if (listener != null)
            listener.onClickLeft();
        dismiss();
    }

    public void setShareData(DepositCoupon coupon) {
        expandShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickRight();
                }
                dismiss();
            }
        });
        // Puts the coupon's limit amount into a fixed invite sentence, for example "...10元变50元"
        // when getLimit_amount() returns 50.
        expandShare.setText("邀请好友助力，10元变" + coupon.getLimit_amount() + "元");
        ViewGroup.LayoutParams layoutParams = boxBottom.getLayoutParams();
        // The bottom strip and the coupon row get fixed heights of 24dp and 32dp, converted to
        // pixels for this screen.
        layoutParams.height = DensityUtil.dp2px(getContext(), 24f);
        boxBottom.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = llCoupon.getLayoutParams();
        layoutParams1.height = DensityUtil.dp2px(getContext(), 32f);
        llCoupon.setLayoutParams(layoutParams1);
        status.setVisibility(View.GONE);
        Object[] args = new Object[1];
        // The amount and the unit string become one text, such as "10" plus the unit, and the
        // unit's last character ends it.
        args[0] = coupon.getAmount() + ResUtils.getString(R.string.cny_unit);
        String content = args[0].toString();
        amount.setTextSize(15f);
        SpannableString spannableString = new SpannableString(content);

        // The span is 24 density-independent pixels and covers every character except the final
        // one. That last character keeps the 15sp base size set just above, so with "10" and a
        // one-character unit, "10" is large and the unit is small.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
        spannableString.setSpan(sizeSpan, 0, content.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        amount.setText(spannableString);

        couponType.setText(R.string.type_coupon_expand);
        // The card has two expiry labels. This one is hidden, and expireTime2 is shown with the
        // deadline prefix and the coupon's expire time.
        expireTime.setVisibility(View.GONE);
        expireTime2.setVisibility(View.VISIBLE);
        description.setText(R.string.tips_coupon_money_all);
        expireTime2.setText(ResUtils.getString(R.string.tips_coupon_deadline_to) + coupon.getExpire_time());
        limitAmount.setText(coupon.getLimit_amount() + "");
        expandTime.setText("活动时间：" + coupon.getStart_time() + "-" + coupon.getEnd_time());

        // The box and the wave's background share one color, and the arc and the bottom strip
        // share another. This keeps the wave edge running between the two areas.
        box.setBackgroundColor(Color.parseColor("#8361FE"));
        wave.setArcColor(Color.parseColor("#FFFFFF"));
        wave.setBackgroundColor(Color.parseColor("#8361FE"));
        boxBottom.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }
}
