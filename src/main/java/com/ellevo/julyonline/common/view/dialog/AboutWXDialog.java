/*
 * Shows a dialog in one of two modes chosen by isWxView. With isWX true it shows the ll_wx_about
 * block, and its action text saves the bundled wx_address drawable to the gallery. Otherwise it
 * shows the ll_qq_about block, and the same text copies a fixed account number to the clipboard.
 * Its views are injected by the matching binding class, and one click handler serves both the
 * action text and the close button, telling them apart by id. isWxView writes to bound views, so
 * it must run after binding and before the user clicks.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.fenxiao.ImgUtils;

public class AboutWXDialog extends BaseDialog {
    /**
     * Mode flag read on every action click; it defaults to false, so without a call to isWxView a
     * click copies rather than saves.
     */
    private boolean isWX;
    public AboutWXDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the flag and the visible title, block and button label together, so the label always
     * matches what a click will do; a later call switches modes.
     */
    public void isWxView(boolean isWX){
        this.isWX = isWX;
        if(isWX){
            tvAboutTitle.setText(getContext().getResources().getString(R.string.tv_wx_title));
            llWxAbout.setVisibility(View.VISIBLE);
            llQqAbout.setVisibility(View.GONE);
            tvCopyAddress.setText("保存二维码");
        }else {
            tvAboutTitle.setText("问题反馈QQ群");
            llWxAbout.setVisibility(View.GONE);
            llQqAbout.setVisibility(View.VISIBLE);
            tvCopyAddress.setText("复制QQ号");
        }
    }

    @Override
    protected void initDialogData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wx_about;
    }
    @BindView(R.id.iv_wx_code)
    ImageView ivWxCode;
    @BindView(R.id.tv_copy_address)
    TextView tvCopyAddress;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_about_title)
    TextView tvAboutTitle;
    @BindView(R.id.ll_wx_about)
    LinearLayout llWxAbout;
    @BindView(R.id.ll_qq_about)
    LinearLayout llQqAbout;
    @BindView(R.id.ll_dialog_content)
    LinearLayout llDialogContent;

    @OnClick({R.id.ib_close, R.id.tv_copy_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_address:
                if(isWX){
                    Bitmap original = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wx_address);
                    // The toast is shown only when saving succeeds; a failed save gives no
                    // feedback and the dialog stays open.
                    boolean isSuccess = ImgUtils.saveImageToGallery(getContext(), original);
                    if(isSuccess){
                        ToastUtils.showShort("保存成功");
                    }
                }else {
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("qq_account","123456789");
                    //将ClipData內容放到系统剪贴板里。
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.showShort("复制成功");
                }
                break;
            case R.id.ib_close:
               dismiss();
                break;
        }
    }

}
