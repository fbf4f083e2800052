/*
 * Shows one knowledge point's questions as a horizontally paged screen. The intent supplies the
 * point, the question list, and a start index, the presenter fetches recommended courses, and only
 * then is the pager built with one PagerFragment per list entry. The index in current drives the
 * counter, the collect icon, and the comment target, and it changes through swipes and through
 * picks in the bottom list dialog. Collect and share actions lock paging until a result, a
 * callback, or an event unlocks it. On destroy, the done count, the net collection change, and the
 * last viewed question are published to QusetionObservable.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.QuesListEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.bean.BackInfoBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.dialog.BottomShiftDialog;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.dialog.PraiseDeBunkDialog;
import com.ellevo.julyonline.common.view.share.ShareView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.exercisecomment.QusetionObservable;
import com.ellevo.julyonline.mvp.suggest.SuggestActivity;
import com.ellevo.julyonline.thirdparty.share.QQShare;
import com.ellevo.julyonline.thirdparty.share.Share;
import com.ellevo.julyonline.thirdparty.share.ShareContentEntity;
import com.ellevo.julyonline.thirdparty.share.WeiboShare;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuesLookDetailActivity2 extends BaseActivity
        implements QuesLookDetailContract.View,
        ViewPager.OnPageChangeListener,
        View.OnClickListener, ShareView.OnItemClickCallback, WbShareCallback {
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.im_left)
    ImageView im_left;
    @BindView(R.id.im_right)
    ImageView im_right;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.fl_vp_container)
    FrameLayout fl_vp_container;
    @BindView(R.id.ib_coll)
    ImageButton ib_coll;
    @BindView(R.id.ib_share)
    ImageButton ib_share;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.commentCountView)
    TextView commentCountView;
    @BindView(R.id.et_comment)
    TextView et_comment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ib_correction)
    ImageButton ibCorrection;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    /**
     * Index of the page on screen. onPageSelected updates it, and it is otherwise only initialised
     * from the start index.
     */
    private int current;
    /**
     * Start index from the "position" extra. It is never reassigned, so it keeps pointing at the
     * entry the screen opened on.
     */
    private int historyPosition;
    /**
     * Index captured when a collect request is sent, so the reply updates that entry even if the
     * user has paged away in the meantime.
     */
    private int collPosition;
    /**
     * Net collections made on this screen: +1 for each add success and -1 for each cancel success,
     * so adding two and cancelling one gives 1, which is reported in onDestroy.
     */
    private int collNumExtra = 0;
    private SlidingMenu menu;
    private QuesLookDetailPresenter presenter;
    private BottomShiftDialog bottomShiftDialog;
    private QuesListEntity bottomDataList;
    private FragmentStatePagerAdapter adapter;
    /**
     * Stays null until the first successful data request, which is why the click and event
     * handlers check it.
     */
    private ScrollViewPager vp;
    private QuesEntity.InfoBean.CategoryBean data;
    private int selectedQues_id;//当前选择的是第几题
    private Share share;
    private ShareView shareView;//分享 Dialog
    /**
     * One entity is reused across share dialogs, and its fields are overwritten on each show.
     */
    private ShareContentEntity shareContentEntity = new ShareContentEntity();


    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }


    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_ques_look_detail;
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar is styled and the sliding menu is created before loading starts, because
        // onRequestDataSuccess and onPageSelected change the menu's touch mode.
        fullScreen(this);
        initSlideView();

        // The "data" extra is required, since its kp id is used immediately for the request and
        // for the saved last-read point.
        data = (QuesEntity.InfoBean.CategoryBean) getIntent().getSerializableExtra("data");
        bottomDataList = (QuesListEntity) getIntent().getSerializableExtra("bottom");
        historyPosition = getIntent().getIntExtra("position", 0);
        current = historyPosition;
        presenter = new QuesLookDetailPresenter(this, this);
        presenter.requestData(data.getKp_id());
        // The count starts at "0", and no other code in this class changes it.
        commentCountView.setText("0");

        SPUtils.put("comeJuly","isReadKp",data.getKp_id());//记录当前最后一次阅读的知识点
        SPUtils.put("comeJuly","isReadKpName",data.getKp_name());//记录当前最后一次阅读的知识点

    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        ib_back.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ib_coll.setOnClickListener(this);
        tv_now.setOnClickListener(this);
        tv_total.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        et_comment.setOnClickListener(this);
        llComment.setOnClickListener(this);
        ibCorrection.setOnClickListener(this);

        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View v) {
                // Retry repeats the same request for the same knowledge point.
                presenter.requestData(data.getKp_id());
            }
        });
    }

    @Override
    public void onRequestDataSuccess(ArrayList<RecommendCourseBean> recommendCourseList) {
        loadingLayout.showContent();
        // With an empty list the content is shown without a pager, title or counter, and vp stays
        // null.
        if (bottomDataList.getInfo().size() == 0) return;
        tv_title.setText(data.getKp_name());
        // The counter is 1-based: opening at index 2 of 5 entries shows "3" and "/5".
        tv_total.setText("/" + bottomDataList.getInfo().size());
        tv_now.setText((historyPosition+1) + "");
        initViewPager(bottomDataList.getInfo(),recommendCourseList);
        //记录每一题
        if (bottomDataList.getInfo().size() > historyPosition) {
            selectedQues_id = bottomDataList.getInfo().get(historyPosition).getQues_id();
        }
        // With a single entry no page change ever happens, so the last-page branch of
        // onPageSelected never runs and swiping into the menu is enabled here instead.
        if (bottomDataList.getInfo().size() == 1) {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }
        if (1 == bottomDataList.getInfo().get(historyPosition).getIs_coll()) {
            ib_coll.setImageResource(R.drawable.collectioned_new);
        } else {
            ib_coll.setImageResource(R.drawable.collection_new);
        }

        // The opening entry is recorded in history and marked done here, because the pager does
        // not dispatch onPageSelected when it starts on item 0.
        presenter.addHistory(bottomDataList.getInfo().get(current).getQues_id(),data.getKp_id());
        //缓存浏览过的
        bottomDataList.getInfo().get(current).setIs_done(1);
    }

    private void initViewPager(final List<QuesListEntity.InfoBean> info, final ArrayList<RecommendCourseBean> recommendCourseList) {
        // Pages are built lazily from the list, and each fragment receives its question id plus
        // the shared list of recommended courses.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return info.size();
            }

            @Override
            public Fragment getItem(int position) {

                return PagerFragment.newInstance(info.get(position).getQues_id(),recommendCourseList);
            }

            @Override
            public Parcelable saveState() {
                // Nulling "states" keeps the fragments' saved states out of the returned bundle,
                // so restored pages are rebuilt through getItem.
                Bundle bundle = (Bundle) super.saveState();
                if (bundle != null) {
                    bundle.putParcelableArray("states", null);
                }
                return bundle;
            }

        };

        //init view pager
        vp = new ScrollViewPager(this);
        // A ViewPager that hosts a fragment adapter needs a view id, because the fragments are
        // added into the container with that id, so an existing resource id is reused here.
        vp.setId(R.id.tv_name);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl_vp_container.addView(vp, lp);

        vp.addOnPageChangeListener(this);
        vp.setAdapter(adapter);
        // Keeps one page alive on each side of the current one.
        vp.setOffscreenPageLimit(1);
        // Jumps to the start index without animation, and for a non-zero index this also fires
        // onPageSelected.
        vp.setCurrentItem(current,false);

    }

    @Override
    public void onRequestDataError(String error) {
        loadingLayout.showError();
    }

    @Override
    public void onAddCollectionSuccess() {
        // The PraiseDeBunkDialog appears only on the first successful collection, which the
        // "isCollection" preference flag tracks.
        if(!(boolean) SPUtils.get("comeJuly","isCollection",false)){
            SPUtils.put("comeJuly","isCollection",true);
            new PraiseDeBunkDialog(this,R.style.ScaleDialog).show();
        }
        // Unlocks the paging that onClick locked before sending the request.
        vp.setScroll(true);
        bottomDataList.getInfo().get(collPosition).setIs_coll(1);
        // The list flag is updated in every case, but the icon changes only if the user is still
        // on the collected page, and otherwise onPageSelected shows the right icon on return.
        if (collPosition == current) ib_coll.setImageResource(R.drawable.collectioned_new);
        collNumExtra++;
    }

    @Override
    public void onAddOrCancelCollectionFailed() {
        // A failure only unlocks paging, and the entry's flag and icon stay as they were.
        vp.setScroll(true);
    }


    @Override
    public void onCancelCollectionSuccess() {
        vp.setScroll(true);
        if (collPosition == current) ib_coll.setImageResource(R.drawable.collection_new);
        bottomDataList.getInfo().get(collPosition).setIs_coll(0);
        collNumExtra--;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.ib_coll) {
            if (vp == null) return;
            // Locks swipe paging and remembers the entry, since the bottom list can still change current.
            vp.setScroll(false);
            collPosition = current;
            int ques_id = bottomDataList.getInfo().get(current).getQues_id();
            if (bottomDataList.getInfo().get(current).getIs_coll() == 1) {
                presenter.cancelCollection(ques_id, 1);
            } else {
                presenter.addCollection(ques_id, 1);
            }
        } else if (id == R.id.ll_left || id == R.id.tv_total || id == R.id.tv_now) {
            // The dialog lists the same entries with current preselected, and picking one moves
            // the pager, after which onPageSelected updates the counter, the icon and the history.
            bottomShiftDialog = new BottomShiftDialog(this).build(
                    bottomDataList, //数据List
                    current).//选中项position、
                    setOutsideTouchEnabled(true);
            bottomShiftDialog.setOnItemClickListener(new BottomShiftDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position, QuesListEntity.InfoBean bean) {
                    vp.setCurrentItem(position, false);
                    bottomShiftDialog.dismiss();
                }
            });
            bottomShiftDialog.show();
        } else if (id == R.id.ib_share) {
            // Sharing is requested by posting an Event with code 569 on the default EventBus,
            // rather than by calling shareViewShow here.
            EventBus.getDefault().post(new Event<>(569));
        } else if (id == R.id.commentCountView || id == R.id.et_comment || id == R.id.ll_comment) {
            // The comment screen opens for selectedQues_id, which is the page currently shown.
            Intent intent = new Intent(this, ExerciseCommentActivity.class);
            intent.putExtra("ques_id", selectedQues_id);
            startActivity(intent);
        } else if (id == R.id.ib_correction) {
            Intent intent = new Intent(this, SuggestActivity.class);
            intent.putExtra("suggest_type", 1);
            intent.putExtra("ques_id", selectedQues_id);
            // The category id comes from the entry at historyPosition, the page the screen opened
            // on, while ques_id follows the current page.
            intent.putExtra("cate_id", bottomDataList.getInfo().get(historyPosition).getCategory_id());//章节id
            startActivity(intent);
        }
    }

    private void initSlideView() {
        menu = new SlidingMenu(this);
        // The menu sits on the right side, and its back button finishes the activity, so on the
        // pages where swiping is enabled it leads out of the screen.
        menu.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.shadow_width);
        menu.setFadeDegree(0.35f);
        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        //为侧滑菜单设置布局
        View leftView = View.inflate(this, R.layout.slide_view, null);
        menu.setMenu(leftView);
        Button back = leftView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This overrides the earlier touch mode, so the menu starts disabled and is enabled later
        // only for the last page or a single entry.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    public static void fullScreen(BaseActivity activity) {
        // From API 21 the status bar is made white, and dark icons are then requested in one of
        // three ways depending on the device.
        if (Build.VERSION.SDK_INT >= 21) {
            int option;
            Window window = activity.getWindow();
            window.setStatusBarColor(Color.WHITE);

            // A manufacturer-specific path reads a dark-mode flag from a hidden LayoutParams class
            // by reflection and applies it through setExtraFlags, and any exception is swallowed,
            // leaving only the white bar colour.
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                Class<? extends Window> clazz = window.getClass();
                Class<?> layoutParams = null;
                try {
                    layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);

                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);//反射原生的
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);

                    option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    activity.getWindow().getDecorView().setSystemUiVisibility(option);
                } catch (Exception e) {

                }
            } else if (Build.MANUFACTURER.equalsIgnoreCase("meizu")) {
                // A second manufacturer-specific path ORs a hidden dark-icon bit into a private
                // flags field of the window attributes and then reapplies those attributes.
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    value |= bit;
                    meizuFlags.setInt(lp, value);
                    window.setAttributes(lp);
                } catch (Exception e) {

                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && window != null) {
                // Other devices on API 23 and above use the platform light-status-bar flag, while
                // on API 21 and 22 they get only the white colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(option);
            }
        }
    }

    @Override
    protected void handleEvent(Event event) {
        // Events that arrive before the pager exists are ignored.
        if (vp == null) return;
        // Every event that reaches this point unlocks paging and re-enables share, whatever its
        // code.
        vp.setScroll(true);
        ib_share.setEnabled(true);

        if (event.getCode() == 7) {
            vp.setScroll(true);
            ib_share.setEnabled(true);
        } else if (event.getCode() == 16) {
            vp.setScroll(true);
            ib_share.setEnabled(true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps current, the counter, selectedQues_id and the collect icon in step with the pager.
        current = position;
        tv_now.setText((position+1) + "");
        selectedQues_id = bottomDataList.getInfo().get(position).getQues_id();

        //缓存浏览过的
        bottomDataList.getInfo().get(position).setIs_done(1);

        if (1 == bottomDataList.getInfo().get(current).getIs_coll()) {
            ib_coll.setImageResource(R.drawable.collectioned_new);
        } else {
            ib_coll.setImageResource(R.drawable.collection_new);
        }
        // History here uses the entry's own category id as the second argument.
        presenter.addHistory(bottomDataList.getInfo().get(current).getQues_id(),bottomDataList.getInfo().get(current).getCategory_id());

        // Only the last page enables swiping into the sliding menu, so with 5 entries only
        // position 4 does, and every other page disables it.
        if (position == bottomDataList.getInfo().size() - 1) {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Does nothing for a null view or empty text, and otherwise locks paging and share until a
     * share callback, a cancel, an event or an activity result unlocks them.
     */
    public void shareViewShow(ScrollView scrollView, String shareContent) {
        if (scrollView == null) return;
        if (TextUtils.isEmpty(shareContent)) return;
        vp.setScroll(false);
        ib_share.setEnabled(false);
        // The dialog is created once and reused for later shares.
        if (shareView == null)
            shareView = new ShareView(this, R.style.BottomSheetDialog);
        shareView.setOnItemClickCallback(this);
        shareContentEntity.setIsAns(1);//回答
        shareContentEntity.setType(1);//习题
        shareContentEntity.setActivity(this);
        shareContentEntity.setContent(shareContent);
        shareContentEntity.setIsAns(1);
        shareContentEntity.setScrollView(scrollView);
        shareContentEntity.setShareView(shareView);
        shareView.setShareContentEntity(shareContentEntity);
        shareView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returned result unlocks paging and share, whether or not it came from a share.
        vp.setScroll(true);
        ib_share.setEnabled(true);

        // The result goes to the QQ SDK listener only for its two share request codes, and only
        // when the last picked share is a QQShare.
        if (share != null && share instanceof QQShare && (requestCode == Constants.REQUEST_QQ_SHARE || requestCode == Constants.REQUEST_QZONE_SHARE)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ((QQShare) share).getOnShareListener());
        }
        // The Weibo SSO handler receives every result while the last picked share is a WeiboShare.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo share response arrives as a new intent, and this activity is passed as the
        // WbShareCallback that gets success, cancel or fail.
        if (share != null && share instanceof WeiboShare) {
            ((WeiboShare) share).getWeiboLogin().getiWeiboShareAPI().doResultIntent(intent, this);
        }
    }

    @Override
    public void onShareDialogItemClick(View v, int pos) {
        vp.setScroll(true);
        ib_share.setEnabled(true);
        // Remembers the chosen share so that onActivityResult and onNewIntent can route later
        // results to it.
        share = shareView.getShare();
    }

    @Override
    public void OnCancelClick() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }

    public int getDoneNum() {
        // Counts the entries flagged done, including those marked on viewing in this screen, and
        // gives 0 for a missing list.
        if (bottomDataList == null || bottomDataList.getInfo() == null) return 0;
        int num = 0;
        for (int i = 0; i < bottomDataList.getInfo().size(); i++) {
            if (bottomDataList.getInfo().get(i).getIs_done() == 1) num++;
        }
        return num;
    }

    @Override
    protected void onDestroy() {

        // The result is built before the presenter is disposed and before super.onDestroy, and the
        // kp id and last-seen id are set only when the data exist and current is in range.
        BackInfoBean backInfoBean = new BackInfoBean();

        if (data != null){
            backInfoBean.setKp_id(data.getKp_id());
        }

        backInfoBean.setDoneNum(getDoneNum());
        backInfoBean.setCollNumExtra(collNumExtra);
        backInfoBean.setFromCollec(false);
        if (bottomDataList != null && bottomDataList.getInfo() != null
                && current < bottomDataList.getInfo().size()) {
            backInfoBean.setLastSeeId(bottomDataList.getInfo().get(current).getQues_id());
        }

        // Observers receive the bean together with code 1.
        QusetionObservable.getInstance().notifyObserve(backInfoBean, 1);

        if (presenter != null) {
            // Cancels any pending requests and drops the presenter.
            presenter.dispose();
            presenter = null;
        }

        super.onDestroy();
        // The leak watch is registered after super.onDestroy, once the activity has been torn
        // down.
        if (AppHelper.isLeakCanary()) { //内存泄漏检查
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        vp.setScroll(true);
        ib_share.setEnabled(true);

    }

    @Override
    public void onWbShareCancel() {
        vp.setScroll(true);
        ib_share.setEnabled(true);

    }

    @Override
    public void onWbShareFail() {
        vp.setScroll(true);
        ib_share.setEnabled(true);
    }
}
