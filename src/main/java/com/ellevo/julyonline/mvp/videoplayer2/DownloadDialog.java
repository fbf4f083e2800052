/*
 * Shows a bottom-anchored dialog that lists a course's non-live lessons with a download status for
 * each, and keeps those statuses current while it is open. build must run first, because it
 * creates the dialog, binds the views and fills rv_view through initStatus; show, dismiss and
 * setOutsideTouchEnabled all use the dialog it creates. initStatus reads this user's saved lesson
 * records for the course and turns them into a status list that lines up index for index with
 * lessonsBeanList. show registers myBroadcastReceiver, which rewrites one entry of rv_view's
 * status list per download broadcast, and the dismiss listener unregisters it.
 */
package com.ellevo.julyonline.mvp.videoplayer2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.database.bean.DownloadFileInfo;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.mvp.main.fragment.download.downloading.DownLoadActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadDialog implements View.OnClickListener{
    Context context;
    Display display;
    /**
     * Set by build and passed as the course id to the database query in initStatus.
     */
    int courseId;
    @BindView(R.id.rv_view)
    CustomVerticalView rv_view;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.download_all)
    TextView download_all;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.extra_memory)
    TextView extra_memory;
    @BindView(R.id.ll_root)
            LinearLayout ll_root;
    /**
     * Holds only lessons whose is_live is not 1; index i here matches index i of rv_view's status
     * list and its child views.
     */
    List<VideoCourseEntity.LessonsBean> lessonsBeanList;
    private List<OrmliteLesson> localLessonList;
    public DownloadDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }
    /**
     * Null until build runs, so show, dismiss and setOutsideTouchEnabled must not be called before
     * it.
     */
    Dialog dialog;
    Window window;
    public DownloadDialog build(int courseId,VideoCourseEntity courseEntity){
        // With a null entity the list keeps its earlier value (null on a first build), so
        // initStatus stops early and the receiver ignores every broadcast.
        if (courseEntity!=null){
            this.lessonsBeanList=handleData(courseEntity);
        }
        this.courseId=courseId;
        dialog = new Dialog(context, R.style.BottomSheetDialog);
        window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.onWindowAttributesChanged(lp);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取dialog的view
        View inflate = View.inflate(context, R.layout.dialog_download, null);
        // Makes the content at least as wide as the default display, so the bottom sheet spans the
        // screen.
        inflate.setMinimumWidth(display.getWidth());
        //最小高度325dp
        inflate.setMinimumHeight(DensityUtil.dp2px(context,325));
        // The bound fields stay null until this call, so it must come before extra_memory is used
        // and before initStatus touches rv_view.
        ButterKnife.bind(this, inflate);
        // Integer division truncates before the G label is added, e.g. a free size of 12500 shows
        // as 12.
        extra_memory.setText("剩余空间"+MobileInfo.getSDFreeSize()/1000+"G");
        dialog.setContentView(inflate);
        // Pairs with the registration in show, so the receiver stops updating rv_view once the
        // dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                context.unregisterReceiver(myBroadcastReceiver);
            }
        });
        initStatus();
        return this;
    }

    /**
     * Copies only lessons whose is_live is not 1, e.g. is_live values [0, 1, 0] give a two-item
     * list; null or empty lessons give an empty, non-null list.
     */
    private List<VideoCourseEntity.LessonsBean> handleData(VideoCourseEntity courseEntity) {
        List<VideoCourseEntity.LessonsBean> list=new ArrayList<>();
        if (courseEntity.getLessons()!=null&&courseEntity.getLessons().size()>0){
            for (int i = 0; i < courseEntity.getLessons().size(); i++) {
                VideoCourseEntity.LessonsBean lessonsBean = courseEntity.getLessons().get(i);
                if (lessonsBean.getIs_live()!=1) {
                    list.add(lessonsBean);
                }
            }
        }
        return list;
    }

    private void initStatus() {
        // Stays -1 when logged out, so the query runs with uid -1.
        int uid=-1;
        if (MyTokenKeeper.isLogin()) {
            uid=MyTokenKeeper.getUserInfoBean().getData().getUid();
        }
        //1.是否登录 2.uid cid 3.数据库查询
        localLessonList=OrmliteLessonDao.getInstances().queryByUidAndCid(uid,courseId);
        // If there are no lessons, rv_view gets no data, and handleDownloadAll later returns at
        // its empty check.
        if (lessonsBeanList==null||lessonsBeanList.size()<=0){
            return;
        }
        List<Integer> download_statuses = null;
        if (localLessonList !=null&& localLessonList.size() >0){//在数据库里面有
                download_statuses=initDownloadStatus(localLessonList);
        }else {//全部没下载过视频
            // With no saved records, every lesson starts as status 4.
            download_statuses=new ArrayList<>();
            for (int i = 0; i < lessonsBeanList.size(); i++) {
                //4全都是未下载的
                download_statuses.add(4);
            }
        }
        rv_view.setData(lessonsBeanList,download_statuses);
    }

    /**
     * Dismissing fires the dismiss listener set in build, which unregisters the receiver.
     */
    public void dismiss(){
        this.dialog.dismiss();
    }

    /**
     * 设置点击外部是否关闭
     * @param flag 点击外部是否关闭
     * @return 当前对象
     */
    public DownloadDialog setOutsideTouchEnabled(boolean flag){
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * The receiver is registered only after the dialog is shown; on API 33 and later it is
     * registered as not exported.
     */
    public void show() {
        dialog.show();
        // These action strings must match the actions the download side broadcasts, or onReceive
        // never runs for them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("start");
        filter.addAction("waiting");
        filter.addAction("pause");
        filter.addAction("m3u8_error");
        filter.addAction("ts_error");
        filter.addAction("complete");
        filter.addAction("error");
        filter.addAction("cancel");
        filter.addAction("downloading");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(myBroadcastReceiver,filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(myBroadcastReceiver,filter);
        }
    }

    @OnClick({R.id.tv_close,R.id.download_all,R.id.tv_cache})
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_close){
            this.dialog.dismiss();
        } else if (v.getId()==R.id.download_all){
            handleDownloadAll();
        } else if (v.getId()==R.id.tv_cache){
            context.startActivity(new Intent(context, DownLoadActivity.class));
            dialog.dismiss();
        }
    }

    /**
     * 初始化下载状态 0是等待下载 1是暂停  2是下载中  3是下载完成
     * 4：未下载
     * 已登录时 下载中(2)的状态改为暂停(1)
     *
     * @param ormliteLessonList 数据库中该用户该课程的已下载对象
     * @return 根据lessonsBeanList中对应的id 填充所有的状态信息
     */
    private List<Integer> initDownloadStatus(List<OrmliteLesson> ormliteLessonList) {
        List<Integer> statusList = new ArrayList<>();
        if (MyTokenKeeper.isLogin()) {
            for (VideoCourseEntity.LessonsBean bean : lessonsBeanList) {
                boolean hasResult = false;
                for (OrmliteLesson lesson : ormliteLessonList) {
                    if (lesson.getLessonID() == bean.getId()) {
                        //下载中状态改为暂停
                        if (lesson.getDownloadStatus()==2){
                            lesson.setDownloadStatus(1);
                        }
                        statusList.add(lesson.getDownloadStatus());
                        hasResult = true;
                        break;
                    }
                }
                if (!hasResult) {
                    statusList.add(4);
                }
            }
        } else {
            // When logged out, any saved records are ignored and each lesson gets status 4.
            for (VideoCourseEntity.LessonsBean bean : lessonsBeanList) {
                statusList.add(4);
            }
        }
        return statusList;
    }


    /**
     * Finds the index of the broadcast's lesson ID in lessonsBeanList, then writes the new status
     * into rv_view's list and refreshes that item: waiting gives 0, pause 1, downloading 2 and
     * complete 3.
     */
    BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadFileInfo downloadFileInfo = intent.getParcelableExtra("downloadFileInfo");
            if (lessonsBeanList==null){
                return;
            }
            int target=-1;//初始化postion
            for (int i = 0; i < lessonsBeanList.size(); i++) {
                VideoCourseEntity.LessonsBean lessonsBean = lessonsBeanList.get(i);
                if (downloadFileInfo.getLessonID()== lessonsBean.getId()){
                    target=i;
                    break;
                }
            }
            //接收到的课程不在本列表时为-1 不更新页面
            if (target==-1){
                return;
            }
            // "start" changes nothing, and "error" only shows a toast while the stored status
            // stays as it was.
            if (intent.getAction().equals("start")){
                //开始下载时不处理
            }else if (intent.getAction().equals("waiting")){
                rv_view.getDownload_statuses().set(target,0);
                rv_view.notifyItemWait(target);
            }else if (intent.getAction().equals("pause")){
                rv_view.getDownload_statuses().set(target,1);
                rv_view.notifyItemPause(target);
            }else if (intent.getAction().equals("complete")){
                rv_view.getDownload_statuses().set(target,3);
                rv_view.notifyItemDownloadComp(target);
            }else if (intent.getAction().equals("error")){
            ToastUtils.showShort("后台文件下载出错！");
            }else if (intent.getAction().equals("downloading")){
                rv_view.getDownload_statuses().set(target,2);
                rv_view.notifyItemDownloading(target);
            }

        }
    };

    /**
     * Starts every lesson the user may download by clicking its start button in the UI, so each
     * download goes through the same path as a manual tap. If no lesson has download_auth 1, it
     * only shows a toast.
     */
    private void handleDownloadAll() {
        if (rv_view==null||rv_view.download_statuses==null||rv_view.download_statuses.size()<=0){
            return;
        }

        boolean flag=false;
        // Walks the status list's length but indexes lessonsBeanList, so both lists must be the
        // same length, as initStatus makes them.
        for (int i = 0; i < rv_view.download_statuses.size(); i++) {
            if (lessonsBeanList.get(i).getDownload_auth()==1){//1有权限
                flag=true;
            }
        }
        if (!flag){
            ToastUtils.showShort("没有该课程的下载权限");
            return;
        }
        for (int i = 0; i < rv_view.download_statuses.size(); i++) {
            // Only status 4 (not downloaded) and 1 (paused) are started; waiting, downloading and
            // completed items are skipped.
            if (rv_view.download_statuses.get(i)==4||rv_view.download_statuses.get(i)==1){
                // Assumes rv_view's child at index i is the row for lesson i and that the row
                // nests root LinearLayout, then ViewGroup, then a FrameLayout at position 1, then
                // a FrameLayout at position 0; any other layout makes these casts throw
                // ClassCastException.
                LinearLayout itemRoot = (LinearLayout) rv_view.getChildAt(i);//每条的根布局
                ViewGroup childAt = (ViewGroup) itemRoot.getChildAt(0);
                FrameLayout group = (FrameLayout) childAt.getChildAt(1);
                FrameLayout itemRight = (FrameLayout) group.getChildAt(0);
                if (lessonsBeanList.get(i).getDownload_auth()==1){//可以下载
                    //点击该条的开始下载按钮
                    for (int j = 0; j < itemRight.getChildCount(); j++) {
                        View view=itemRight.getChildAt(j);
                        if (view.getId()==R.id.download_start){
                            view.performClick();
                        }
                    }
                }
            }
        }

    }
}
