/*
 * Shows a share dialog for a course, anchored at the bottom: WeChat friend, WeChat moments, QQ
 * friend, QQ zone, Weibo, copy link and poster, plus cancel, with a tip stating the reward amount.
 * Only the five-argument constructor builds the views; the caller then supplies the share content
 * and the link through setters before the user taps. Each tap releases the previous Share and runs
 * the tapped channel's action. Taps on WeChat, moments, QQ and Weibo are also reported to the
 * optional callback. The dialog then closes, unless Weibo is missing.
 */
package com.ellevo.julyonline.mvp.coursedetail.V31;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.poster.PosterActivity;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;

public class DigistShareView extends Dialog implements View.OnClickListener {
    /**
     * Created by the last channel tap; kept so getShare can hand it out, and released at the start
     * of the next tap.
     */
    private Share share;
    /**
     * Activity used for inflating, clipboard access, package checks, creating shares and opening
     * the poster screen; it is separate from the dialog's own context.
     */
    private AppCompatActivity context;
    private ShareContentEntity shareContentEntity;
    private OnItemClickCallback onItemClickCallback;


    private LinearLayout ll_weichatfriend; //微信好友
    private LinearLayout ll_wechat_circle; //朋友圈
    private LinearLayout ll_qq_friend; //qq好友
    private LinearLayout ll_qqzone; //qzone
    private LinearLayout ll_weibo; //微博
    private LinearLayout ll_link; //复制链接
    private LinearLayout ll_haibao; //生成海报
    private ImageView iv_weichatfriend;
    private ImageView iv_wechat_circle;
    private ImageView iv_qqzone;
    private ImageView iv_qq_friend;
    private ImageView iv_weibo;
    private ImageView iv_link;
    private ImageView iv_haibao;
    private Button cancel;
    private TextView tv_weichatfriend;
    private TextView tv_wechat_circle;
    private TextView tv_qqzone;
    private TextView tv_qq_friend;
    private TextView tv_weibo;
    private TextView tv_link;
    private TextView tv_haibao;
    private LinearLayout container;
    private int courseId;
    /**
     * Reward amount shown in the tip and passed on to the poster screen; string concatenation
     * formats whatever object is given.
     */
    private Object money;
    private TextView tv_tips;


    /**
     * Builds only the bare dialog; views, listeners, tip and window gravity come from the
     * five-argument constructor alone.
     */
    public DigistShareView(Context context, int themeResId) {

        super(context, themeResId);
    }

    public DigistShareView(Context context, int themeResId,AppCompatActivity context1,int courseId,Object money) {
        this(context, themeResId);
        this.context = context1;
        this.courseId = courseId;
        this.money = money;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_digist_share, null);
        tv_tips = view.findViewById(R.id.tv_tips);
        container = view.findViewById(R.id.container);

        // The view is inflated with a null parent, so these params come from the XML; the cast
        // holds only if the container's parent there is a FrameLayout.
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        int width = context.getResources().getDisplayMetrics().widthPixels; // 获取屏幕分辨率宽度
        // Stretches the container to the full screen width in pixels, e.g. 1080 on a
        // 1080-pixel-wide display.
        frameParams.width = width;
        container.setLayoutParams(frameParams);

        cancel = view.findViewById(R.id.cancel);
        ll_weichatfriend = view.findViewById(R.id.ll_weichatfriend);
        iv_weichatfriend = view.findViewById(R.id.iv_weichatfriend);
        tv_weichatfriend = view.findViewById(R.id.tv_weichatfriend);

        ll_wechat_circle = view.findViewById(R.id.ll_wechat_circle);
        iv_wechat_circle = view.findViewById(R.id.iv_wechat_circle);
        tv_wechat_circle = view.findViewById(R.id.tv_wechat_circle);

        ll_qq_friend = view.findViewById(R.id.ll_qq_friend);
        iv_qq_friend = view.findViewById(R.id.iv_qq_friend);
        tv_qq_friend = view.findViewById(R.id.tv_qq_friend);

        ll_weibo = view.findViewById(R.id.ll_weibo);
        iv_weibo = view.findViewById(R.id.iv_weibo);
        tv_weibo = view.findViewById(R.id.tv_weibo);

        ll_qqzone = view.findViewById(R.id.ll_qqzone);
        iv_qqzone = view.findViewById(R.id.iv_qqzone);
        tv_qqzone = view.findViewById(R.id.tv_qqzone);

        ll_link = view.findViewById(R.id.ll_link);
        iv_link = view.findViewById(R.id.iv_link);
        tv_link = view.findViewById(R.id.tv_link);

        ll_haibao = view.findViewById(R.id.ll_haibao);
        iv_haibao = view.findViewById(R.id.iv_haibao);
        tv_haibao = view.findViewById(R.id.tv_haibao);

        // The row, icon and label of each channel all route to onClick, so a tap anywhere on an
        // item triggers the same action.
        ll_weichatfriend.setOnClickListener(this);
        iv_weichatfriend.setOnClickListener(this);
        tv_weichatfriend.setOnClickListener(this);

        ll_wechat_circle.setOnClickListener(this);
        iv_wechat_circle.setOnClickListener(this);
        tv_wechat_circle.setOnClickListener(this);

        ll_qq_friend.setOnClickListener(this);
        iv_qq_friend.setOnClickListener(this);
        tv_qq_friend.setOnClickListener(this);

        ll_weibo.setOnClickListener(this);
        iv_weibo.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);

        ll_qqzone.setOnClickListener(this);
        iv_qqzone.setOnClickListener(this);
        tv_qqzone.setOnClickListener(this);

        ll_link.setOnClickListener(this);
        iv_link.setOnClickListener(this);
        tv_link.setOnClickListener(this);

        ll_haibao.setOnClickListener(this);
        iv_haibao.setOnClickListener(this);
        tv_haibao.setOnClickListener(this);

        cancel.setOnClickListener(this);

        setContentView(view);

        // The tip says each purchase made through the user's share earns them money yuan; money 10
        // gives "...获得10元".
        tv_tips.setText("每有一人通过您的分享购买该课程, 您可以立即获得" + money + "元");

        Window mWindow = getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        // BOTTOM gravity anchors the dialog at the foot of the screen; the attributes are written
        // back and onWindowAttributesChanged is called so the change takes effect.
        layoutParams.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(layoutParams);
        onWindowAttributesChanged(layoutParams);
    }

    /**
     * Must be set before a tap, because the share methods pass this field exactly as it stands.
     */
    public void setShareContentEntity(ShareContentEntity shareContentEntity){
        this.shareContentEntity = shareContentEntity;
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public void onClick(View v) {
        // Releasing first means only the Share of the latest tap is held, even when the new
        // channel creates none.
        if(share != null){
            share.releaseResource();
            share = null;
        }
        if (v.getId() == R.id.ll_weichatfriend) {
            // The callback hears of the tap even when WeChat is missing and shareWeichat only
            // shows a toast.
            shareWeichat();
            if(onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,0);
            }
        } else if (v.getId() == R.id.iv_weichatfriend) {
            shareWeichat();
            if(onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,0);
            }
        } else if (v.getId() == R.id.tv_weichatfriend) {
            shareWeichat();
            if (onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,0);
            }
        } else if (v.getId() == R.id.ll_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,1);
            }
        } else if (v.getId() == R.id.iv_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,1);
            }
        } else if (v.getId() == R.id.tv_wechat_circle) {
            shareWechatCircle();
            if (onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,1);
            }
        } else if (v.getId() == R.id.ll_qq_friend) {
            shareQQ();
            if (onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,2);
            }
        } else if (v.getId() == R.id.iv_qq_friend) {
            shareQQ();
            if (onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,2);
            }
        } else if (v.getId() == R.id.tv_qq_friend) {
            shareQQ();
            if (onItemClickCallback != null){
                onItemClickCallback.onShareDialogItemClick(v,2);
            }
        } else if (v.getId() == R.id.ll_weibo) {
            // uninstallSoftware returns true when Weibo is present; when it is absent a toast is
            // shown, and the early return skips the final dismiss, leaving the dialog open.
            if (uninstallSoftware(context,"com.sina.weibo")){
                shareWeibo();
                if (onItemClickCallback != null){
                    onItemClickCallback.onShareDialogItemClick(v,3);
                }
            }
            else{
                ToastUtils.showShort("请安装微博");
                return;
            }

        } else if (v.getId() == R.id.iv_weibo) {
            if (uninstallSoftware(context,"com.sina.weibo")){
                shareWeibo();
                if (onItemClickCallback != null){
                    onItemClickCallback.onShareDialogItemClick(v,3);
                }
            }
            else{
                ToastUtils.showShort("请安装微博");
                return;
            }

        } else if (v.getId() == R.id.tv_weibo) {
            if (uninstallSoftware(context,"com.sina.weibo")){
                shareWeibo();
                if (onItemClickCallback != null){
                    onItemClickCallback.onShareDialogItemClick(v,3);
                }
            }
            else{
                ToastUtils.showShort("请安装微博");
                return;
            }

        } else if (v.getId() == R.id.ll_qqzone) {
            // QQ zone taps share but do not notify the callback.
            shareQQZone();

        } else if (v.getId() == R.id.iv_qqzone) {
            shareQQZone();
        } else if (v.getId() == R.id.tv_qqzone) {
            shareQQZone();

        } else if (v.getId() == R.id.cancel) {
            dismiss();

        } else if (v.getId() == R.id.ll_link) {
            // Copies the link given to setUrl as plain text labelled "text"; the dialog then
            // closes.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text",this.url));
            ToastUtils.showShort("~复制链接成功~");
        } else if (v.getId() == R.id.iv_link) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", this.url));
            ToastUtils.showShort("~复制链接成功~");
        } else if (v.getId() == R.id.tv_link) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", this.url));
            ToastUtils.showShort("~复制链接成功~");
        } else if (v.getId() == R.id.ll_haibao) {

            // Opens the poster screen with the course id and reward amount.
            PosterActivity.show(context,courseId,money);
        } else if (v.getId() == R.id.iv_haibao) {
            PosterActivity.show(context,courseId,money);
        } else if (v.getId() == R.id.tv_haibao) {
            PosterActivity.show(context,courseId,money);
        }
        // Every branch reaches this line except the Weibo-missing return, so the dialog closes
        // after any other tap.
        dismiss();
    }

    /**
     * Link copied by the three link views; set through setUrl.
     */
    String url;

    public void setUrl(String url){
        this.url = url;
    }

    //分享微信好友
    public void shareWeichat() {
        // When WeChat is missing, no Share is created, so share stays null after the release in
        // onClick, and a toast is shown.
        if (AppPackage.isAppInstalled(context, "com.tencent.mm")) {
            share = ShareFactory.createShare(context,SharePlatform.WECHAT);
            share.share(shareContentEntity,ShareChannel.WECHATFRIEND);
        } else {
            ToastUtils.showShort(R.string.toast_wx_not_installed);
        }
    }

    //分享朋友圈
    public void shareWechatCircle() {
        if (AppPackage.isAppInstalled(context, "com.tencent.mm")) {
            share = ShareFactory.createShare(context,SharePlatform.WECHAT);
            share.share(shareContentEntity,ShareChannel.WECHATCIRCLE);
        } else {
            ToastUtils.showShort(R.string.toast_wx_not_installed);
        }

    }

    //分享QQ
    public void shareQQ() {
        // The QQ channels create the Share without checking whether any app is installed.
        share = ShareFactory.createShare(context,SharePlatform.QQ);
        share.share(shareContentEntity,ShareChannel.QQFRIEND);
    }

    //分享微博
    public void shareWeibo() {
        // Checked again here through AppPackage, so a direct call also shows a toast when Weibo is
        // missing.
        if (AppPackage.isAppInstalled(context, "com.sina.weibo")) {
            share = ShareFactory.createShare(context,SharePlatform.WEIBO);
            share.share(shareContentEntity,ShareChannel.WEIBO);
        } else {
            ToastUtils.showShort(R.string.toast_wb_not_installed);
        }
    }

    //分享qqzone
    public void shareQQZone() {
        share = ShareFactory.createShare(context,SharePlatform.QQ);
        share.share(shareContentEntity,ShareChannel.QZONE);
    }

    /**
     * Returns the Share from the last tap, or null before any tap or after a tap that created
     * none.
     */
    public Share getShare(){
        return share;
    }

    public interface OnItemClickCallback {
        void onShareDialogItemClick(View v, int position); //0weichat 1cirlcle 2qq 3weibo
    }

    /**
     * Returns true when the package manager knows packageName; NameNotFoundException leaves
     * packageInfo null, so the result is false.
     */
    private boolean uninstallSoftware(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

}
