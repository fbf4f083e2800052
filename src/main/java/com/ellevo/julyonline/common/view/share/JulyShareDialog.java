/*
 * A dialog anchored to the bottom of the screen that offers a three-column grid of share targets.
 * Labels come from R.array.share_method and icons from a fixed five-entry list, paired by
 * position. Picking a target builds a Share for the matching platform and channel and passes it
 * shareContentEntity. The click is then forwarded to an optional callback and the dialog is
 * dismissed. The Share is created with appCompatActivity, which only the three-argument
 * constructor sets. setShareContentEntity should be called before a target is picked.
 */
package com.ellevo.julyonline.common.view.share;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.AppPackage;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareChannel;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.ShareFactory;
import com.ellevo.julyonline.thirdparty.share.SharePlatform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JulyShareDialog extends Dialog implements ShareDialogAdapter.OnItemClickCallback {
    @BindView(R.id.cancel)
    Button buttonCancel;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.dlg_share_title)
    TextView dlgShareTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    View rootView;
    private static final int SPAN_COUNT = 3;
    private GridLayoutManager gridLayoutManager;
    private ShareDialogAdapter adapter;
    /**
     * The names and icons are paired by index. Their order must match the cases in
     * onShareDialogItemClick. The adapter counts rows from nameList, so the string array must not
     * have more than the five icons.
     */
    private String[] nameList;
    private List<Integer> imageList;
    /**
     * Set to true at the end of initView. Clicks are ignored until then.
     */
    private boolean isInited;
    private AppCompatActivity appCompatActivity;
    private ShareDialogAdapter.OnItemClickCallback onItemClickCallback;

    public void setOnItemClickCallback(ShareDialogAdapter.OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public void setSingleDialogListener(SingleDialog.SingleDialogListener singleDialogListener) {
        this.singleDialogListener = singleDialogListener;
    }

    private SingleDialog.SingleDialogListener singleDialogListener;
    /**
     * Holds the most recently created Share so its resources can be released before the next one
     * is made.
     */
    private Share share;
    private ShareContentEntity shareContentEntity;

    public JulyShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        // initView must run first, because it binds buttonCancel, which initListener uses.
        initView(context);
        initListener(context);
    }

    public JulyShareDialog(Context context, int themeResId, AppCompatActivity appCompatActivity) {
        this(context, themeResId);
        // This is assigned only after this() has already run initView. With the two-argument
        // constructor it stays null.
        this.appCompatActivity = appCompatActivity;
    }

    private void initView(Context context) {

        nameList = context.getResources().getStringArray(R.array.share_method);
        imageList = new ArrayList<>();
        imageList.add(R.drawable.ques_share_wx);
        imageList.add(R.drawable.ques_share_wx_circle);
        imageList.add(R.drawable.ques_share_qq);
        imageList.add(R.drawable.ques_share_weibo);
        imageList.add(R.drawable.ques_share_qq_zone);

        // A throwaway LinearLayout serves as the parent so layout params are produced without
        // attaching the view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_dlg_share, new LinearLayout(context), false);
        ButterKnife.bind(this, rootView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        // The content spans the full screen width.
        params.width = MobileInfo.getScreenWidth();
        container.setLayoutParams(params);

        gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ShareDialogAdapter(context, nameList, imageList);
        adapter.setOnItemClickCallback(this);
        recyclerView.setAdapter(adapter);

        // setContentView comes after binding and grid setup, so the dialog shows a fully built
        // view.
        setContentView(rootView);
        isInited = true;

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity anchors the dialog to the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;

        setCanceledOnTouchOutside(false);//点击外部不可dismiss
        dialogWindow.setAttributes(lp);
        onWindowAttributesChanged(lp);
    }

    public void setShareTitle(String title) {
        dlgShareTitle.setText(title);
    }

    public Share getShare() {
        return share;
    }


    public ShareContentEntity getShareContentEntity() {
        return shareContentEntity;
    }

    public void setShareContentEntity(ShareContentEntity contentEntity) {
        this.shareContentEntity = contentEntity;
    }

    @Override
    public void show() {
        super.show();
    }

    private void initListener(final Context context) {
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left-click listener is optional. The dialog is dismissed either way.
                if (singleDialogListener != null) {
                    singleDialogListener.onClickLeft();
                }
                dismiss();
            }
        });
    }


    @Override
    public void onShareDialogItemClick(View v, int position) {
        if (!isInited) {
            return;
        }

        // Releasing the previous Share first keeps at most one Share alive per dialog.
        if (share != null) {
            share.releaseResource();
            share = null;
        }

        switch (position) {
            case 0:
                // If the package is missing, only a toast is shown and share stays null.
                if (AppPackage.isAppInstalled(appCompatActivity, "com.tencent.mm")) {
                    share = ShareFactory.createShare(appCompatActivity, SharePlatform.WECHAT);
                    share.share(shareContentEntity, ShareChannel.WECHATFRIEND);
                } else {
                    ToastUtils.showShort(R.string.toast_wx_not_installed);
                }
                break;
            case 1:
                if (AppPackage.isAppInstalled(appCompatActivity, "com.tencent.mm")) {
                    share = ShareFactory.createShare(appCompatActivity, SharePlatform.WECHAT);
                    share.share(shareContentEntity, ShareChannel.WECHATCIRCLE);
                } else {
                    // Unlike position 0, this branch also posts Event code 16 to the default
                    // EventBus before the toast.
                    EventBus.getDefault().post(new Event<>(16));
                    ToastUtils.showShort(R.string.toast_wx_not_installed);
                }
                break;
            case 2:
                // Positions 2 and 4 create the QQ share without checking whether the package is
                // installed.
                share = ShareFactory.createShare(appCompatActivity, SharePlatform.QQ);
                share.share(shareContentEntity, ShareChannel.QQFRIEND);
                break;
            case 3:
                if (AppPackage.isAppInstalled(appCompatActivity, "com.sina.weibo")) {
                    share = ShareFactory.createShare(appCompatActivity, SharePlatform.WEIBO);
                    share.share(shareContentEntity, ShareChannel.WEIBO);
                } else {
                    // Posts Event code 580 to the default EventBus before showing the
                    // not-installed toast.
                    EventBus.getDefault().post(new Event<>(580));
                    ToastUtils.showShort(R.string.toast_wb_not_installed);
                }
                break;
            case 4:
                share = ShareFactory.createShare(appCompatActivity, SharePlatform.QQ);
                share.share(shareContentEntity, ShareChannel.QZONE);
            default:
                break;
        }

        // The callback fires after the switch, whether or not a share was started.
        if (onItemClickCallback != null) {
            onItemClickCallback.onShareDialogItemClick(v, position);
        }

        // Every accepted click ends by dismissing the dialog.
        dismiss();
    }
}
