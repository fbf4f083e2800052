/*
 * Shows a centred dialog in one of two states. getBargain fills it to offer the bargain tool, and
 * setPrice fills it to report a fresh cut and prompt for payment. toBargain posts a bargain
 * request, stores the returned amount in lastPrice, then fetches the course's bargain info and
 * calls setPrice with both figures. The primary button's current text decides what a tap does,
 * calling back into the host through barGainToolsCallback to bargain again or to pay. Both states
 * share one red span built from a single colour resource.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BargainInfo;
import com.ellevo.julyonline.api.retrofit.bean.BargainResult;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.BargainService;
import com.ellevo.julyonline.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class BargainSuccessDialog extends Dialog {
    @BindView(R.id.iv_bargain)
    ImageView ivBargain;
    @BindView(R.id.bargain_again)
    TextView bargainAgain;
    @BindView(R.id.bargain_already_hint)
    TextView bargainAlreadyHint;
    @BindView(R.id.btn_go)
    TextView btnGo;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    private barGainToolsCallback callback;
    /**
     * Created once in initView and reused by both setPrice and getBargain.
     */
    private ForegroundColorSpan redSpan;
    /**
     * Recorded by getBargain; toBargain takes its own course id argument instead.
     */
    private int courseId;
    /**
     * Written inside the flatMap of toBargain and read in onSuccess, so it carries the first
     * response's amount into setPrice.
     */
    private double lastPrice;

    public void setCallback(barGainToolsCallback callback) {
        this.callback = callback;
    }

    public interface barGainToolsCallback {
        /**
         * Invoked with 2 and 0 when the button shows the use-tool text; the dialog is not
         * dismissed first.
         */
        void dialogToBargain(int from, int option);

        void goPay();
    }

    public BargainSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorFF4000));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bargain, null);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Removes any padding the decor view carries so the layout fills the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(false);
        // The views were already bound to the inflated layout above, so setting the content after
        // the window attributes changes nothing for the fields.
        setContentView(view);
    }

    public void setPrice(double lastPrice, double nowPrice) {
        ivBargain.setImageResource(R.drawable.bargain_success);
        String title = "厉害了，又砍掉了" + nowPrice + "元!";
        SpannableString foregroundColorSpan = new SpannableString(title);
        // The last 了 is the final character of the fixed prefix, at index 7, so the span starts at
        // 8 and covers the new amount, 元 and the exclamation mark.
        foregroundColorSpan.setSpan(redSpan, title.lastIndexOf("了") + 1, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        bargainAgain.setText(foregroundColorSpan);
        String hint = "你已经砍了" + lastPrice + "元，没见过您这么能砍的人...不能再砍了哦～";
        SpannableString spannableString = new SpannableString(hint);
        // Index 5 is just past the five-character prefix, and the first 元 follows the amount, so
        // only the number is coloured. For 3.5 the span runs from 5 to 8.
        spannableString.setSpan(redSpan, 5, hint.indexOf("元"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        bargainAlreadyHint.setText(spannableString);
        btnGo.setText(getContext().getResources().getText(R.string.btn_goto_pay));
        dialogCancel.setText(getContext().getString(R.string.dialog_bargain_nopay));
    }

    public void getBargain(int courseId) {
        this.courseId = courseId;
        ivBargain.setImageResource(R.drawable.bargain_throne);
        SpannableString title = new SpannableString(getContext().getResources().getString(R.string.bargain_receive_title));
        // Requires the resource string to have at least eleven characters, otherwise setSpan
        // throws.
        title.setSpan(redSpan, 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        bargainAgain.setText(title);
        String s = "您可以使用【砍价神器】再砍一刀";
        SpannableString content = new SpannableString(s);
        // Indices 5 to 11 cover exactly 【砍价神器】 in this literal, with the opening bracket at 5 and
        // the closing one at 10.
        content.setSpan(redSpan, 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        bargainAlreadyHint.setText(content);
        btnGo.setText(getContext().getResources().getText(R.string.bargain_make));
        dialogCancel.setText(getContext().getString(R.string.dialog_bargain_notuse));
    }

    @OnClick({R.id.btn_go, R.id.dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                String text = btnGo.getText().toString().trim();
                // The button's current trimmed label, not a stored flag, selects between
                // bargaining again and paying, so the label set by getBargain or setPrice must
                // match this literal for the first branch.
                if ("立即使用".equals(text)) {
                    if (callback != null) {
                        callback.dialogToBargain(2, 0);
                    }
                } else {
                    // Without a callback nothing happens here, not even the dismiss.
                    if (callback != null) {
                        dismiss();
                        callback.goPay();
                    }
                }
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
        }
    }

    public void toBargain(final int course_id, int id, int bargain_id) {
        RetrofitUtils.getInstance()
                .buildRetrofit(true, 1)
                .initService(BargainService.class)
                .toBargain(course_id,id, bargain_id)
                .flatMap(new Function<BaseGsonBean<BargainResult>, ObservableSource<BaseGsonBean<BargainInfo>>>() {
                    @Override
                    public ObservableSource<BaseGsonBean<BargainInfo>> apply(BaseGsonBean<BargainResult> stringBaseGsonBean) throws Exception {
                        // A response without data is turned into an error, so the second request
                        // is skipped.
                        if (stringBaseGsonBean != null && stringBaseGsonBean.getData() != null){
                            lastPrice = stringBaseGsonBean.getData().getAmount();
                            // The info request starts only after the bargain request returns data,
                            // and its result is what reaches onSuccess.
                            return RetrofitUtils.getInstance()
                                    .buildRetrofit(true, 1)
                                    .initService(BargainService.class)
                                    .getBargainInfo(course_id);
                        }else {
                            return Observable.error(new Exception("bargain result has no data"));
                        }
                    }
                })
                .compose(RetrofitUtils.buildGsonSchedule())
                .subscribe(new RetrofitObserver<BargainInfo>(getContext()) {
                    @Override
                    public void onSuccess(BargainInfo info) {
                        if(info != null){
                            // Shows the stored amount from the first response as the total already
                            // cut and the info's bargain price as the new cut.
                            setPrice(lastPrice, info.getBargain_price() );
                        }else {
                            ToastUtils.showShort("砍价失败");
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable e) {
                        ToastUtils.showShort("砍价失败");
                    }
                });
    }
}
