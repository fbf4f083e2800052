/*
 * Shows the lessons of one course that the logged-in user has downloaded, and sends taps on a
 * lesson to playback after an access check. The course id is read from the saved state or the
 * launching intent before the base class starts. initView then loads the course and its downloaded
 * lessons from the local database into the adapter, and starts a request that stores each lesson's
 * expiry time locally. Two observers, registered in onCreate and removed in onDestroy, keep the
 * list in step: finished downloads of this course are inserted at the top, watched lessons are
 * marked, and deleted lessons are removed. Tapping a lesson asks the server for permission when a
 * network was active at start-up; otherwise it compares the stored expiry time with the current
 * time, and an expired lesson opens a dialog whose buttons either delete the file or open the
 * course detail.
 */
package com.ellevo.julyonline.mvp.localcourse;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.HttpThrowable;
import com.ellevo.julyonline.api.retrofit.RetrofitUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CheckPermissionBean;
import com.ellevo.julyonline.api.retrofit.bean.DownloadExpireTime;
import com.ellevo.julyonline.api.retrofit.observer.RetrofitObserver;
import com.ellevo.julyonline.api.retrofit.service.CourseDetailService;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.DownloadingObservable;
import com.ellevo.julyonline.common.notification.DownloadingObserver;
import com.ellevo.julyonline.common.notification.LessonStatusChangeObservable;
import com.ellevo.julyonline.common.notification.LessonStatusChangeObserver;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.SystemUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.UnitConvert;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.ellevo.julyonline.common.view.dialog.DownloadOverdueDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.database.bean.DownloadVideoExpire;
import com.ellevo.julyonline.database.bean.OrmliteCourse;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteCourseDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.database.dao.VideoOverdueDao;
import com.ellevo.julyonline.download.VideoDownloader;
import com.ellevo.julyonline.mvp.coursedetail.v33.CourseDetailV33Activity;
import com.ellevo.julyonline.mvp.localplay.LocalExoplayActivity;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalCourseActivity extends BaseActivity implements SingleDialog.SingleDialogListener {
    /**
     * Key under which the course id is read from the intent extras and from saved state, and
     * written back in onSaveInstanceState.
     */
    public static final String EXTRA_COURSE_ID="course_id";
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.course_title)
    TextView textViewTitle;
    @BindView(R.id.course_header)
    ImageView imageViewHeader;
    @BindView(R.id.toolbar_title)
    TextView textViewCourseName;
    @BindView(R.id.course_number)
    TextView textViewNumber;
    @BindView(R.id.download_more)
    TextView textView2Download;
    @BindView(R.id.box_download_more)
    LinearLayout downloadMoreBox;
    private LocalCourseAdapter adapter;
    /**
     * Stays 0 when no id is found; both observers compare incoming course ids against it.
     */
    private int course_id;
    private OrmliteCourse course;
    private ConnectivityManager manager;
    /**
     * Captured once in initView, so checkoutPermission decides online or offline by the network
     * state when the screen opened, not when the lesson is tapped.
     */
    private NetworkInfo activeNetworkInfo;
    private ConnectivityManager connectivityManager;
    private DownloadOverdueDialog overdueDialog;
    /**
     * Lesson last tapped in the list; both overdue dialog buttons act on it.
     */
    private OrmliteLesson toDeleteLesson;
    /**
     * Receives every finished download, but only lessons of this course are inserted, at position
     * 0, so the newest download appears first.
     */
    private DownloadingObserver downloadingObserver=new DownloadingObserver(){
        @Override
        public void complete(Object obj) {
            super.complete(obj);
            if (obj==null){
                return;
            }
            OrmliteLesson ormliteLesson= (OrmliteLesson) obj;
            if (ormliteLesson==null){
                return;
            }
            if (ormliteLesson.getCourseID()==course_id){
                adapter.getLessonList().add(0, ormliteLesson);
                adapter.notifyItemInserted(0);
            }
        }
    };

    /**
     * Applies lesson status broadcasts to the list by matching lesson ids; events for other
     * courses, or for lesson ids not in the list, leave the rows unchanged.
     */
    private LessonStatusChangeObserver lessonStatusChangeObserver=new LessonStatusChangeObserver(){
        @Override
        public void onLessonWatched(int course_id, int lesson_id) {
            super.onLessonWatched(course_id, lesson_id);
            if (course_id==LocalCourseActivity.this.course_id){
                if (adapter==null){
                    return;
                }
                List<OrmliteLesson> lessons= adapter.getLessonList();
                if (lessons==null){
                    return;
                }
                // 找到lesson的位置
                int index=-1;
                for (int i=0;i<lessons.size();i++){
                    if (lesson_id==lessons.get(i).getLessonID()){
                        index=i;
                        break;
                    }
                }
                if (index!=-1){
                    OrmliteLesson lesson=lessons.get(index);
                    lesson.setUserWatchBefore(true);
                    adapter.getLessonList().set(index,lesson);
                    // Redraws only the row of the watched lesson rather than the whole list.
                    adapter.notifyItemChanged(index);
                }
            }
        }

        @Override
        public void onLessonDelete(int course_id, int lesson_id) {
            super.onLessonDelete(course_id, lesson_id);
            if (course_id==LocalCourseActivity.this.course_id){
                if (adapter==null){
                    return;
                }
                List<OrmliteLesson> lessons= adapter.getLessonList();
                if (lessons==null){
                    return;
                }
                // 找到lesson的位置
                int index=-1;
                for (int i=0;i<lessons.size();i++){
                    if (lesson_id==lessons.get(i).getLessonID()){
                        index=i;
                        break;
                    }
                }
                if (index!=-1){
                    adapter.getLessonList().remove(index);
                    adapter.notifyItemRemoved(index);
                }
                // Checked even when no row matched, so a delete broadcast for this course that
                // arrives after the list is already empty also closes the screen.
                if (adapter.getItemCount()==0){
                    finish();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // course_id is set before super.onCreate runs, so it is already available when the base
        // activity's startup runs.
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The observables outlive this screen, so events raised elsewhere, such as a download
        // finishing, reach the list while the activity exists.
        DownloadingObservable.getInstances().addObserver(downloadingObserver);
        LessonStatusChangeObservable.getInstances().addObserver(lessonStatusChangeObserver);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Stores expiry times for offline use; this needs course_id, which initData has already
        // filled in.
        getVideoExpireTime();
        overdueDialog = new DownloadOverdueDialog(LocalCourseActivity.this, R.style.ScaleDialog);
        overdueDialog.setDialogCallback(LocalCourseActivity.this);
        manager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is only created here; it is attached to the RecyclerView in initListener,
        // after the swipe menu listener has been set.
        adapter=new LocalCourseAdapter(this);
        refreshData();
    }


    /**
     * Prefers the saved state over the intent, so a recreated activity keeps its course. If the
     * intent has no extras bundle, or there is no intent, the activity finishes.
     */
    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState!=null){
            course_id=savedInstanceState.getInt(EXTRA_COURSE_ID);
        }else if (getIntent()!=null){
            Bundle bundle=getIntent().getExtras();
            if (bundle!=null){
                course_id=bundle.getInt(EXTRA_COURSE_ID);
            }else {
                finish();
            }
        }else {
            finish();
        }
    }

    /**
     * Needs a logged-in user, whose uid scopes both the course query and the lesson query. If the
     * course row is missing, the header and the list stay empty.
     */
    private void refreshData() {
        if (!MyTokenKeeper.isLogin()){
            finish();
            return;
        }
        course= OrmliteCourseDao.getInstances()
                .querySingle(MyTokenKeeper.getUserInfoBean().getData().getUid(),course_id);
        if (course==null){
            return;
        }
        ImageLoaderUtils.loadFromNet(this,course.getImagePath(),imageViewHeader);
        textViewTitle.setText(course.getTitle());
        textViewCourseName.setText(course.getTitle());
        // Shows the course's play count followed by a suffix string from resources.
        textViewNumber.setText(course.getPlayTimes()+App.getContext().getString(R.string.tv_item_course_list_num_suffix));
        List<OrmliteLesson> lessons = OrmliteLessonDao.getInstances()
                .queryDownloadedByUIDCid(MyTokenKeeper.getUserInfoBean().getData().getUid(),course_id);
        adapter.setLessonList(lessons);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        downloadMoreBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LocalCourseActivity.this,TestVideoPlayActivity.class);
                // Opens the online course player with LESSON_ID -1, passing both the course's own
                // id and this screen's course_id.
                intent.putExtra("ID_COURSE",course.getCourseID());
                intent.putExtra("TITLE_COURSE",course.getTitle());
                intent.putExtra("LESSON_ID",-1);
                intent.putExtra("course_real_id",course_id);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener(new LocalCourseAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers the tapped lesson so the overdue dialog knows which file to delete or
                // which course to open.
                toDeleteLesson = adapter.getLessonList().get(position);
                checkoutPermission(adapter.getLessonList().get(position).getLessonID());
            }
        });
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                int adapterPosition = menuBridge.getAdapterPosition();
                int menuPosition = menuBridge.getPosition();
                // Position 0 is the only menu item, the delete button built in swipeMenuCreator.
                if (menuPosition==0){
                    OrmliteLesson lesson=adapter.getLessonList().get(adapterPosition);
                    VideoDownloader.getInstances().deleteSingle(lesson);
                    // The row is removed by the broadcast, not here: lessonStatusChangeObserver
                    // handles it like any other delete, and closes the screen once the list is
                    // empty.
                    LessonStatusChangeObservable.getInstances().notifyLessonDelete(lesson.getCourseID()
                            ,lesson.getLessonID());
                }
            }
        });
        // recyclerview-swipe 1.1 takes the menu listener only before the adapter
        recyclerView.setAdapter(adapter);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an event on the default EventBus before closing, so subscribers learn that
                // this screen was left through the toolbar.
                EventBus.getDefault().post(new Event<String>(6,null));
                LocalCourseActivity.this.finish();

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData when the activity is recreated.
        outState.putInt(EXTRA_COURSE_ID,course_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both observers so the shared observables hold no reference to the destroyed
        // activity.
        DownloadingObservable.getInstances().removeObserver(downloadingObserver);
        LessonStatusChangeObservable.getInstances().removeObserver(lessonStatusChangeObserver);
        // The leak watch runs only when the app helper enables it.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_downloaded;
    }

    @Override
    public String getEventID() {
        return getClass().getSimpleName();
    }

    @Override
    public String getPVKey() {
        return getClass().getSimpleName();
    }

    /**
     * Fetches expiry times for the lessons of course_id and upserts them per user. A stored record
     * with the same uid and lesson id is updated; otherwise a new one is inserted. Failures are
     * ignored, so offline checks use whatever was stored earlier.
     */
    private void getVideoExpireTime() {
        RetrofitUtils.getInstance().buildRetrofit(true, 1)
                .initService(CourseDetailService.class)
                .getExpireTime(course_id)
                .compose(RetrofitUtils.<List<DownloadExpireTime>>buildGsonSchedule())
                .subscribe(new RetrofitObserver<List<DownloadExpireTime>>(this) {
                    @Override
                    public void onSuccess(List<DownloadExpireTime> expireTimeList) {
                        if (expireTimeList != null && expireTimeList.size() > 0) {
                            int uid = MyTokenKeeper.getUserInfoBean().getData().getUid();
                            for (int i = 0; i < expireTimeList.size(); i++) {
                                DownloadVideoExpire exitsedRecord = VideoOverdueDao.getInstance().queryVideoExpireTime(uid, expireTimeList.get(i).getId());
                                if (exitsedRecord == null) {
                                    DownloadVideoExpire downloadVideoExpire = new DownloadVideoExpire(uid, expireTimeList.get(i).getId(), expireTimeList.get(i).getExpire_time());
                                    VideoOverdueDao.getInstance().insert(downloadVideoExpire);
                                } else {
                                    exitsedRecord.setExpire_time(expireTimeList.get(i).getExpire_time());
                                    exitsedRecord.setId(expireTimeList.get(i).getId());
                                    VideoOverdueDao.getInstance().update(exitsedRecord);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpThrowable throwable) {

                    }
                });
    }

    /**
     * Decides whether a downloaded lesson may play. Online, the server's allow flag must equal 1,
     * and a denial shows a toast. Offline, the locally stored expiry time must still be in the
     * future, and a denial shows the overdue dialog.
     */
    public void checkoutPermission(final int lessonID) {
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            // Milliseconds are divided by 1000 to compare in seconds against the stored expiry,
            // and the comparison is strict: with an expiry of 1000, a current time of 999 plays
            // and a current time of 1000 shows the dialog.
            if (System.currentTimeMillis() / 1000 < VideoOverdueDao.getInstance().queryVideoExpireTime(MyTokenKeeper.getUserInfoBean().getData().getUid(), lessonID).getExpire_time()) {
                goPlay(lessonID);
            } else {
                DownloadOverdueDialog downloadOverdueDialog = new DownloadOverdueDialog(this, R.style.ScaleDialog);
                downloadOverdueDialog.setDialogCallback(LocalCourseActivity.this);
                downloadOverdueDialog.show();
            }
        } else {
            RetrofitUtils.getInstance().buildRetrofit(true, 1)
                    .initService(CourseDetailService.class)
                    .checkoutPermission(lessonID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RetrofitObserver<BaseGsonBean<CheckPermissionBean>>(this, false) {
                        @Override
                        public void onSuccess(BaseGsonBean<CheckPermissionBean> data) {
                            if (data.getData().getAllow() == 1) {
                                goPlay(lessonID);
                            } else {
                                ToastUtils.showShort("该视频已经无权限播放");
                            }
                        }

                        @Override
                        public void onFailed(HttpThrowable throwable) {
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 跳转到视频播放界面
     */
    private void goPlay(int lessonID) {
        // The preference defaults to true, so unless the user switches off the local player, every
        // lesson opens in LocalExoplayActivity. With it switched off, the online player is used
        // only when a network is present.
        if (!PreferenceManager.getDefaultSharedPreferences(App.getContext())
                .getBoolean(ResUtils.getString(R.string.key_preference_use_localplayer), true)) {
            if (SystemUtils.getNetWorkType(manager) == SystemUtils.NETWORK_NONE) {
                Intent intent = new Intent(this, LocalExoplayActivity.class);
                intent.putExtra("lesson_id", lessonID);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, TestVideoPlayActivity.class);
                intent.putExtra("ID_COURSE",course.getCourseID());
                intent.putExtra("TITLE_COURSE",course.getTitle());
                intent.putExtra("LESSON_ID",lessonID);
                intent.putExtra("AUTO_PLAY",true);
                startActivity(intent);
            }

        } else {
            Intent intent = new Intent(this, LocalExoplayActivity.class);
            intent.putExtra("lesson_id", lessonID);
            startActivity(intent);
        }
    }

    /**
     * The left button of the overdue dialog deletes the downloaded file and the stored lesson
     * record and notifies, so its row is removed.
     */
    @Override
    public void onClickLeft() {
        VideoDownloader.getInstances().deleteSingle(toDeleteLesson);
        LessonStatusChangeObservable.getInstances().notifyLessonDelete(toDeleteLesson.getCourseID(),toDeleteLesson.getLessonID());
        ToastUtils.showCenterError("本地视频文件已经删除");
    }

    /**
     * Opens the detail screen of the tapped lesson's course and closes this list.
     */
    @Override
    public void onClickRight() {
        Intent intent=new Intent(this,CourseDetailV33Activity.class);
        intent.putExtra("course_id",toDeleteLesson.getCourseID());
        startActivity(intent);
        finish();
    }


    /**
     * Gives every row a single red delete item on the right, 100 by 82 dp converted to pixels; the
     * swipe listener treats its position 0 as delete.
     */
    private SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator(){
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem delete = new SwipeMenuItem(LocalCourseActivity.this)
                    .setText(R.string.btn_swipe_item_delete)
                    .setBackgroundColor(Color.parseColor("#ff2121"))
                    .setTextColor(Color.WHITE)
                    .setTextSize(18)
                    .setWidth(UnitConvert.dip2px(LocalCourseActivity.this,100))
                    .setHeight(UnitConvert.dip2px(LocalCourseActivity.this,82));
            swipeRightMenu.addMenuItem(delete);
        }
    };
}
