/*
 * Shows the signed-in user's downloaded courses as a swipe-to-delete list built from the local
 * lesson database, with a pull-to-refresh spinner and separate not-logged-in and empty panels.
 * Three observers are registered in onCreate and removed in onDestroy. They react to login,
 * logout, finished downloads and lesson or course changes by rebuilding or patching the adapter.
 * The adapter holds two parallel lists: the courses, and a per-course flag that is true when every
 * downloaded lesson has been watched. Every edit must change both lists at the same index.
 * refreshData rebuilds both lists, and refreshUI then picks which one of the three views is
 * visible.
 */
package com.ellevo.julyonline.mvp.main.fragment.download.downloaded;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.notification.DownloadingObservable;
import com.ellevo.julyonline.common.notification.DownloadingObserver;
import com.ellevo.julyonline.common.notification.LessonStatusChangeObservable;
import com.ellevo.julyonline.common.notification.LessonStatusChangeObserver;
import com.ellevo.julyonline.common.notification.LoginObservable;
import com.ellevo.julyonline.common.notification.LoginObserver;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.UnitConvert;
import com.ellevo.julyonline.database.bean.OrmliteCourse;
import com.ellevo.julyonline.database.bean.OrmliteLesson;
import com.ellevo.julyonline.database.dao.OrmliteCourseDao;
import com.ellevo.julyonline.database.dao.OrmliteLessonDao;
import com.ellevo.julyonline.download.VideoDownloader;
import com.ellevo.julyonline.mvp.localcourse.LocalCourseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by DownloadedFragment_ViewBinding; refreshData and refreshUI treat a null
     * refreshLayout as the sign that these views are not bound.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.unlogin)
    LinearLayout container_unlogin;
    @BindView(R.id.empty)
    LinearLayout container_empty;

    /**
     * Created in initView, so observer callbacks that arrive earlier see null; its course list and
     * flag list must always stay the same length.
     */
    private DownloadedAdapter adapter;

    /**
     * Login triggers a full rebuild. Logout empties both lists so the previous user's courses
     * leave the screen, then refreshUI switches to the not-logged-in panel.
     */
    private LoginObserver loginObserver = new LoginObserver() {
        @Override
        public void userLogin() {
            super.userLogin();
            refreshData();
        }

        @Override
        public void userLogOut() {
            super.userLogOut();
            adapter.setCourseList(new ArrayList<OrmliteCourse>());
            adapter.setIsRedDotShowList(new ArrayList<Boolean>());
            adapter.notifyDataSetChanged();
            refreshUI();
        }
    };

    /**
     * Only a finished download changes this list; insert and delete just pass through to the base
     * class.
     */
    private DownloadingObserver downloadingObserver = new DownloadingObserver() {
        @Override
        public void insert(Object data) {
            super.insert(data);
        }

        @Override
        public void delete(Object data) {
            super.delete(data);
        }

        @Override
        public void complete(Object data) {
            super.complete(data);
            refreshData();
        }
    };

    private LessonStatusChangeObserver lessonStatusChangeObserver = new LessonStatusChangeObserver() {
        // Removes only the first row whose course ID matches, from both lists at the same index,
        // and animates that single removal; no match leaves the list unchanged.
        @Override
        public void onCourseDelete(int courseID) {
            super.onCourseDelete(courseID);
            if (adapter != null) {
                List<OrmliteCourse> list = adapter.getCourseList();
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCourseID() == courseID) {
                        adapter.getCourseList().remove(i);
                        adapter.getIsRedDotShowList().remove(i);
                        adapter.notifyItemRemoved(i);
                        return;
                    }
                }
            }
        }

        @Override
        public void onLocalLessonWatched(int courseID, int lessonID) {
            super.onLocalLessonWatched(courseID, lessonID);
            if (adapter == null || !MyTokenKeeper.isLogin()) {
                return;
            }
            List<OrmliteCourse> datas = adapter.getCourseList();
            if (datas == null) {
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getCourseID() != courseID) {
                    continue;
                }
                List<OrmliteLesson> lessons = OrmliteLessonDao.getInstances().queryDownloadedByUIDCid(MyTokenKeeper.getUserInfoBean().getData().getUid()
                        , courseID);
                boolean hasNotWatch = false;
                for (OrmliteLesson lesson : lessons
                        ) {
                    if (!lesson.isUserWatchBefore()) {
                        hasNotWatch = true;
                        break;
                    }
                }
                adapter.getIsRedDotShowList().set(i, !hasNotWatch);
                adapter.notifyItemChanged(i);
                return;
            }
        }

        // A removed lesson can empty a course or change its watched flag, so the whole list is
        // rebuilt.
        @Override
        public void onLessonDelete(int courserID, int lessonID) {
            super.onLessonDelete(courserID, lessonID);
            refreshData();
        }
    };

    @Override
    public String getPVKey() {
        return "Downloaded";
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_downloaded;
    }

    @Override
    public String getEventID() {
        return "Download";
    }

    /**
     * Observers are registered here rather than with the view, so they live as long as the
     * fragment and may fire while the views are unbound; the null checks in the callbacks and in
     * refreshUI cover that.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginObservable.getInstances().addObserver(loginObserver);
        DownloadingObservable.getInstances().addObserver(downloadingObserver);
        LessonStatusChangeObservable.getInstances().addObserver(lessonStatusChangeObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginObservable.getInstances().removeObserver(loginObserver);
        DownloadingObservable.getInstances().removeObserver(downloadingObserver);
        LessonStatusChangeObservable.getInstances().removeObserver(lessonStatusChangeObserver);
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getActivity()).watch(this);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //设置颜色
        refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA);
        //设置监听
        refreshLayout.setOnRefreshListener(this);
        //设置侧滑删除按键
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with two empty lists, so callbacks and refreshUI can read them before
        // the first load finishes.
        adapter = new DownloadedAdapter(getActivity());
        adapter.setCourseList(new ArrayList<OrmliteCourse>());
        adapter.setIsRedDotShowList(new ArrayList<Boolean>());
        // Posting defers the first load until the layout is attached, so the spinner can appear;
        // the null check covers the view having been unbound by the time the runnable runs.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The position is read before any change to the lists.
                final int adapterPosition = menuBridge.getAdapterPosition();
                UmengEventUtils.pushMap(getActivity(), "Download", new String[]{"Downloaded"}, new String[]{"CourseDelete"});
                if (adapter != null) {
                    // A copy is taken first so the deleted course's ID can still be read at this
                    // position after the row has been removed from the adapter's list.
                    List<OrmliteCourse> datas = new ArrayList<>(adapter.getCourseList());
                    adapter.getCourseList().remove(adapterPosition);
                    adapter.getIsRedDotShowList().remove(adapterPosition);
                    adapter.notifyItemRemoved(adapterPosition);
                    refreshUI();
                    // Every stored lesson of the course for this user is handed to the downloader
                    // for deletion, after the row is already gone from the screen.
                    List<OrmliteLesson> lessons = OrmliteLessonDao.getInstances().queryByUidAndCid(MyTokenKeeper.getUserInfoBean().getData().getUid()
                            , datas.get(adapterPosition).getCourseID());
                    for (OrmliteLesson ormliteLesson : lessons
                            ) {
                        VideoDownloader.getInstances().deleteSingle(ormliteLesson);
                    }
                }
                // Closes the open swipe menu whether or not a row was removed.
                recyclerView.smoothCloseMenu();
            }
        });
        // Opens the local course screen with the course ID and title of the tapped row.
        adapter.setOnItemClickCallback(new DownloadedAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                UmengEventUtils.pushMap(getActivity(), "Download", new String[]{"Downloaded"}, new String[]{"CourseClick"});
                Intent intent = new Intent(getActivity(), LocalCourseActivity.class);
                intent.putExtra("course_id", adapter.getCourseList().get(position).getCourseID());
                intent.putExtra("TITLE_COURSE", adapter.getCourseList().get(position).getTitle());
                startActivity(intent);
            }
        });
        // recyclerview-swipe 1.1.4 takes the menu listener only before its adapter.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the course list from downloaded lessons. Courses appear in the order of their first
     * downloaded lesson. For example, lessons of courses 5, 3, 5 give rows [5, 3]. While the view
     * exists, the spinner always stops and the visible state always updates, even when logged out.
     */
    private void refreshData() {
        // When logged out, the rebuild is skipped and the adapter keeps whatever lists it had.
        if (MyTokenKeeper.isLogin()) {
            List<OrmliteLesson> ormliteLessonList = OrmliteLessonDao.getInstances().queryDownloadedByUID(MyTokenKeeper.getUserInfoBean().getData().getUid());
            if (ormliteLessonList != null) {
                List<OrmliteCourse> courses = new ArrayList<>();
                List<Boolean> isRedDotShowList = new ArrayList<>();
                for (OrmliteLesson ormliteLesson : ormliteLessonList
                        ) {
                    // A linear scan of the courses added so far keeps each course once; the cost
                    // grows with lessons times courses.
                    boolean has = false;
                    for (OrmliteCourse ormliteCourse : courses
                            ) {
                        if (ormliteCourse.getCourseID() == ormliteLesson.getCourseID()) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        // A course with no stored record is skipped and gets no flag, which keeps
                        // the two lists aligned.
                        OrmliteCourse ormliteCourse = OrmliteCourseDao.getInstances().querySingle(MyTokenKeeper.getUserInfoBean().getData().getUid()
                                , ormliteLesson.getCourseID());
                        if (ormliteCourse != null) {
                            courses.add(ormliteCourse);
                            // Starts as true and turns false at the first unwatched downloaded
                            // lesson; a null lesson list also gives true.
                            boolean isAllWatched = true;
                            List<OrmliteLesson> lessons = OrmliteLessonDao.getInstances().queryByUidAndCidDownloaded(MyTokenKeeper.getUserInfoBean().getData().getUid()
                                    , ormliteCourse.getCourseID());
                            if (lessons != null) {
                                for (OrmliteLesson lesson : lessons
                                        ) {
                                    if (!lesson.isUserWatchBefore()) {
                                        isAllWatched = false;
                                        break;
                                    }
                                }
                                isRedDotShowList.add(isAllWatched);
                            } else {
                                isRedDotShowList.add(true);
                            }
                        }
                    }
                }
                // Both lists are swapped in as new objects, then one full refresh is sent.
                if (adapter != null) {
                    adapter.setCourseList(courses);
                    adapter.setIsRedDotShowList(isRedDotShowList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        refreshUI();
    }

    /**
     * Chooses exactly one of three views: the not-logged-in panel when logged out, the empty panel
     * when logged in with no adapter or no rows, and the list otherwise. For example, logged in
     * with 2 courses shows only the list.
     */
    private void refreshUI() {
        if (refreshLayout == null) {
            return;
        }
        if (!MyTokenKeeper.isLogin()) {
            container_unlogin.setVisibility(View.VISIBLE);
            container_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (adapter == null) {
                container_unlogin.setVisibility(View.GONE);
                container_empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                if (adapter.getItemCount() > 0) {
                    container_unlogin.setVisibility(View.GONE);
                    container_empty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    container_unlogin.setVisibility(View.GONE);
                    container_empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        adapter.setCourseList(new ArrayList<OrmliteCourse>());
        adapter.setIsRedDotShowList(new ArrayList<Boolean>());
        adapter.notifyDataSetChanged();
        refreshData();
    }

    /**
     * Gives every row one red delete button on the horizontal swipe menu, sized 100 by 114 dp and
     * converted to pixels for the current screen.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu vertical, SwipeMenu horizontal, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setText(R.string.btn_swipe_item_delete)
                    .setBackgroundColor(Color.parseColor("#ff2121"))
                    .setTextColor(Color.WHITE)
                    .setTextSize(18)
                    // 设置菜单菜的宽和高
                    .setWidth(UnitConvert.dip2px(getActivity(), 100))
                    .setHeight(UnitConvert.dip2px(getActivity(), 114));

            horizontal.addMenuItem(deleteItem);
        }
    };
}
