/*
 * A bottom-anchored dialog listing a lesson's files. getLayoutId and layoutGravity give BaseDialog
 * its layout and placement, and initDialogData sizes the panel. setMeanData installs a fresh
 * adapter for a given file list and permission flag. The cancel view dismisses the dialog.
 */
package com.ellevo.julyonline.mvp.videoplay.data.catalog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCatalogBean;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;

import java.util.List;

public class MeansDialog extends BaseDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_means)
    RecyclerView recyclerMeans;
    @BindView(R.id.cl_means)
    ConstraintLayout clMeans;


    public MeansDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialogData() {
        // The panel takes the full screen width and a fixed height of 446 dp, passed through
        // DensityUtil.dp2px.
        ViewGroup.LayoutParams layoutParams = clMeans.getLayoutParams();
        //①设置宽度充满屏幕
        layoutParams.width = MobileInfo.getScreenWidth();//设置宽度
        layoutParams.height = DensityUtil.dp2px(getContext(), 446);
        clMeans.setLayoutParams(layoutParams);
    }

    /**
     * Builds a new MeansDialogAdapter on every call, so a repeated call replaces the previous list
     * instead of adding to it. downLoadAuth becomes the adapter's preview flag, and only 1 makes
     * entries tappable.
     */
    public void setMeanData(List<VideoCatalogBean.LessonsBeanX.LessonsBean.CourseDataBean.FilesBean> means, int downLoadAuth, VideoCatalogAdapter.OnItemClickListener onItemClickListener) {
        MeansDialogAdapter dialogAdapter = new MeansDialogAdapter(getContext(), means);
        recyclerMeans.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set before setAdapter so the first bind already sees the flag and listener.
        dialogAdapter.setMeansListener(downLoadAuth, onItemClickListener);
        recyclerMeans.setAdapter(dialogAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_means;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected int layoutGravity() {
        // Anchors the dialog to the bottom edge of the window.
        return Gravity.BOTTOM;
    }
}
