/*
 * Asks the user to rate the app, at most once a day and never once the stored isComment flag under
 * the comeJuly preferences is true. show checks that flag and the last-shown time before
 * displaying, then logs an analytics event and records the new time. Each button logs its own
 * event. Debunk opens SuggestActivity; praise opens the store page for this app through
 * launchAppDetail. All three buttons dismiss the dialog.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.TimeUtils;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;

public class PraiseDeBunkDialog extends Dialog {

    @BindView(R.id.go_debunk)
    TextView goDebunk;
    @BindView(R.id.go_praise)
    TextView goPraise;
    @BindView(R.id.ib_close)
    ImageButton ibClose;

    public PraiseDeBunkDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_praise, null);
        ButterKnife.bind(this, inflate);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        setContentView(inflate);
        setCanceledOnTouchOutside(false);
        window.setAttributes(attributes);
        onWindowAttributesChanged(attributes);
    }

    @OnClick({R.id.go_debunk, R.id.go_praise, R.id.ib_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_debunk:
                UmengEventUtils.pushMap(getContext(), "NegativeComment",
                        new String[]{"NegativeComment"}, new String[]{"NegativeComment"});
                Intent intent = new Intent(getContext(), SuggestActivity.class);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.go_praise:
                UmengEventUtils.pushMap(getContext(), "GoodComment",
                        new String[]{"GoodComment"}, new String[]{"GoodComment"});
                // Passes this app's own package and an empty market package, so the system offers
                // a choice of store apps.
                launchAppDetail(getContext().getPackageName(), "");
                dismiss();
                break;
            case R.id.ib_close:
                UmengEventUtils.pushMap(getContext(), "APPStoreClose",
                        new String[]{"APPStoreClose"}, new String[]{"APPStoreClose"});
                dismiss();
                break;
        }
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty package name returns before any preference is written or activity started.
            if (TextUtils.isEmpty(appPkg))
                return;

            // Both values are written before the store opens, so they are kept even if the launch
            // below throws. backTime keeps only the low 32 bits of the clock.
            SPUtils.put("comeJuly", "goAPPShop" , true);
            SPUtils.put("comeJuly", "backTime" , (int)System.currentTimeMillis());

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Pins the intent to one store app only when a market package is given.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // NEW_TASK lets startActivity work even when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);


        } catch (Exception e) {
            // Any failure, such as no app handling the market URI, is only printed, and the caller
            // still dismisses the dialog.
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Once isComment is true the dialog never appears, and no event or time is recorded.
        boolean isComment = (boolean) SPUtils.get("comeJuly", "isComment", false);
        if (isComment){
            return;
        }else {
            // Shows at most once per day, as judged by TimeUtils.isSameData on the current time
            // and the stored time. The stored time defaults to 0 when the dialog was never shown.
            // It keeps only the low 32 bits of the millisecond clock, so the latest time with
            // those bits is taken (exact within 49 days).
            int lastShowTime = (int) SPUtils.get("comeJuly", "lastShowTime", 0);
            long now = System.currentTimeMillis();
            String todayTime = "" + now;
            // Example: if the value was stored at time t and now is t + 3,600,000, then now -
            // lastShowTime is congruent to 3,600,000 modulo 2^32, so the mask leaves 3,600,000 and
            // the result is t.
            String lastShowTimeStr = "" + (now - ((now - lastShowTime) & 0xFFFFFFFFL));
            // The zero check comes first, so a first-ever showing is never skipped.
            boolean sameData = lastShowTime != 0 && TimeUtils.isSameData(todayTime, lastShowTimeStr);
            if (sameData){
                return;
            }else {
                // The event and the new time are recorded only after super.show().
                super.show();
                UmengEventUtils.pushMap(getContext(), "APPStoreComment",
                        new String[]{"APPStoreComment"}, new String[]{"APPStoreComment"});
                SPUtils.put("comeJuly", "lastShowTime", (int)System.currentTimeMillis());
            }
        }
    }
}
