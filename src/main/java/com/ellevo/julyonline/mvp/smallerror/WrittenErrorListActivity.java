/*
 * Shows a summary of the user's wrong questions: the total count, today's count, a list of
 * categories, and an auto-remove switch. On each onResume it shows a loading dialog and asks
 * SmallErrorPresenter for data. The results come back through getQuesWrongSuccess or
 * getQuesWrongFail, which either fill the views or show the empty layout. The switch state is held
 * in isAutoRemove, and isDataRemove keeps the server's value, so onPause sends an update only when
 * the user has changed the switch. Clicks open practice, search or full-list screens, and the
 * practice screens receive the switch state as an extra. The header fades between transparent and
 * white as the content scrolls under the toolbar.
 */
package com.ellevo.julyonline.mvp.smallerror;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.SmallErrorEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.livecourse.fragment.LiveRVItemFragment;
import com.ellevo.julyonline.mvp.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class WrittenErrorListActivity extends BaseActivity implements SmallErrorContract.View , BaseOnItemClickListener {

    /**
     * These views are filled from activity_written_error by the matching _ViewBinding class and
     * are nulled when it unbinds.
     */
    @BindView(R.id.iv_top)
    Toolbar ivTop;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.error_num)
    TextView errorNum;
    @BindView(R.id.error_search)
    ImageView errorSearch;
    @BindView(R.id.see_all_error)
    TextView seeAllError;
    @BindView(R.id.consolidate_error)
    TextView consolidateError;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_scroll_content)
    LinearLayout llScrollContent;
    @BindView(R.id.error_title)
    TextView errorTitle;
    @BindView(R.id.switch_on)
    Switch aSwitch;
    @BindView(R.id.recyclerView_error)
    RecyclerView recyclerView;
    @BindView(R.id.today_error_num)
    TextView todayErrorNum;
    @BindView(R.id.iv_to_add)
    ImageView ivToAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Set by the switch listener and by loaded data, and sent to the practice screens as the
     * isAutoRemove extra.
     */
    private boolean isAutoRemove;  //开关状态
    private SmallErrorPresenter presenter;
    /**
     * Created with an empty list. Its data is replaced after each successful load.
     */
    private QuesErrorTypeAdapter errorAdapter;
    /**
     * The latest response, which onItemClick uses to map a row position to a category. It stays
     * null until the first successful load.
     */
    private QuesWrongData wrongData;
    /**
     * The auto-remove value last received from the server. onPause compares it with isAutoRemove
     * to decide whether to send an update.
     */
    private boolean isDataRemove;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The navigation bar gets a white background with dark icons only where ImmersionBar
        // reports support for dark icons. Elsewhere only the status bar font is darkened.
        if (ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this).
                    statusBarDarkFont(true)
                    .navigationBarColor(R.color.bg_fff)
                    .navigationBarDarkIcon(true).init();
        }else{
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }

        presenter = new SmallErrorPresenter(this, this);

        // Reuses the row divider declared in LiveRVItemFragment.
        recyclerView.addItemDecoration(new LiveRVItemFragment.CourseDivider());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed in and implements BaseOnItemClickListener. Its onItemClick opens
        // practice for the tapped category.
        errorAdapter = new QuesErrorTypeAdapter(new ArrayList<QuesWrongData.CatesInfoBean>(), this);
        recyclerView.setAdapter(errorAdapter);
    }

    @Override
    protected boolean isNeedChangeStatusBar() {
        // Status bar styling is done through ImmersionBar in initView instead.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume so the counts reflect practice done on screens opened
        // from here. Both result callbacks dismiss the dialog.
        showLoadingDialog();

        presenter.getQuesWrongData();
    }

    /**
     * View.setOnScrollChangeListener and Context.getColor(int), used below, need API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListener(Bundle savedInstanceState) {

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade threshold is the combined measured height of the toolbar and the title
                // bar.
                int toolbarHeight = ivTop.getMeasuredHeight() + llTitle.getMeasuredHeight();
                int[] titleLocation = new int[2];
                // Reads the window y position of the top of the scrolling content. Only index 1,
                // the vertical coordinate, is used.
                llScrollContent.getLocationInWindow(titleLocation);
                int titleTop = titleLocation[1];
                // While the content top is at or below the threshold, the header shows bg_mine
                // fully transparent.
                if (titleTop >= toolbarHeight) {
                    llTop.setBackground(getDrawable(R.drawable.bg_mine));
                    llTop.getBackground().setAlpha(0);
                }
                if (titleTop < toolbarHeight && titleTop > 0) {

                    // Fraction of the threshold the content has moved past. For example, with
                    // toolbarHeight 200 and titleTop 50: |50-200|/200 = 0.75, so alpha = 191. With
                    // titleTop 150 the fraction is 0.25 and alpha is 63. At titleTop 0 or below,
                    // neither branch runs and the header keeps its last state.
                    double pecent = Math.abs(titleTop - toolbarHeight) * 1.0 / toolbarHeight;
                    int alpha = (int) (pecent * 255);
                    //向上滑动，加深颜色
                    if (oldScrollY > titleTop) {
                        // Taken when the previous scroll offset exceeds the content's window y.
                        // The header gets a white background, a dark back icon, a dark title and a
                        // dark search tint, faded by alpha.
                        llTop.setBackgroundColor(getColor(R.color.bg_fff));
                        icBack.setImageResource(R.mipmap.ic_back_toolbar_black);
                        errorTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        errorSearch.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
                        // mutate() gives this drawable its own state, so the alpha change does not
                        // spread to other drawables loaded from the same resource.
                        llTop.getBackground().mutate().setAlpha(alpha);
                    }
                    //向下滑动，减淡颜色
                    else if (oldScrollY < titleTop) {
                        // Taken when oldScrollY is below titleTop. If the two are equal, neither
                        // branch changes the header.
                        icBack.setImageResource(R.mipmap.ic_back_toolbar_white);
                        errorTitle.setTextColor(getResources().getColor(R.color.bg_fff));
                        errorSearch.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_fff)));
                        // bg_mine is reloaded so the alpha applies to that drawable rather than to
                        // the white color set in the other branch.
                        llTop.setBackground(getDrawable(R.drawable.bg_mine));
                        llTop.getBackground().mutate().setAlpha(alpha);

                    }
                }
            }
        });
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Also runs when getQuesWrongSuccess calls setChecked and the checked state
                // actually changes, which keeps the flag equal to the switch.
                if (b){
                    isAutoRemove = true;
                }
                else {
                    isAutoRemove = false;
                }
            }
        });
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_written_error;
    }

    @Override
    public void updateAutoRemoveSuccess(BaseGsonBean baseGsonBean) {
    }
    @OnClick({R.id.ic_back, R.id.error_search, R.id.see_all_error, R.id.consolidate_error,R.id.iv_to_add})
    public void onViewClicked(View view) {
        // The back icon and the add icon both just close this screen.
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.iv_to_add:
                finish();
                break;
            case R.id.error_search:
                Intent intent1 = new Intent(this, SearchActivity.class);
                intent1.putExtra("enter", 3);
                startActivity(intent1);
                break;
            case R.id.see_all_error:
                startActivity(new Intent(this,SmallErrorActivity.class));
                break;
            case R.id.consolidate_error:
                Intent intent = new Intent(this,SmallWrongPracticeActivity.class);
                // Only reachable when today's wrong count is above zero, because the button is
                // hidden otherwise. Type 1 sends no category, unlike type 2 in onItemClick.
                intent.putExtra("ques_wrong_type",1);
                intent.putExtra("isAutoRemove",isAutoRemove);
                startActivity(intent);
                break;
        }
    }

    /**
     * Contract callbacks that this screen does not act on are left empty, here and below.
     */
    @Override
    public void getQuesWrongList(List<Integer> quesIdList) {

    }

    @Override
    public void getQuesWrongListFail(String msg) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getQuesWrongSuccess(QuesWrongData data) {
        // The dialog is dismissed before branching, so it closes on both paths.
        dismissLoadingDialog();
        wrongData = data;
        // A zero total shows the empty layout and hides the scroll view, so the header is set
        // directly to its white, dark-icon look because no scrolling will restyle it.
        if (data.getTotal_wrong_num() == 0){
            llTop.setBackgroundColor(getResources().getColor(R.color.bg_fff));
            icBack.setImageResource(R.mipmap.ic_back_toolbar_black);
            errorTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            errorSearch.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            llEmpty.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }else {
            llEmpty.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // The number is converted to a String so setText shows it as text instead of treating
            // an int as a resource id.
            errorNum.setText(data.getTotal_wrong_num() + "");
            // For example, a today count of 3 gives "今日错3题".
            todayErrorNum.setText("今日错" + data.getToday_wrong_num() + "题");
            if (data.getToday_wrong_num() == 0){
                consolidateError.setVisibility(View.GONE);
            }else {
                consolidateError.setVisibility(View.VISIBLE);
            }
            // Only the status "1" turns the switch on. Any other value turns it off.
            if (data.getAuto_remove_ques_status().equals("1")) {
                isAutoRemove = true;
                aSwitch.setChecked(true);
                // isDataRemove is set to the same value as isAutoRemove, so onPause sends nothing
                // unless the user toggles the switch afterwards.
                isDataRemove = true;
            } else {
                isAutoRemove = false;
                aSwitch.setChecked(false);
                isDataRemove = false;
            }
            // A null or empty category list clears the adapter's previous rows.
            if (data.getCates_info() != null && data.getCates_info().size() > 0) {
                errorAdapter.setDataList(data.getCates_info());
                errorAdapter.notifyDataSetChanged();
            } else {
                errorAdapter.setDataList(new ArrayList<QuesWrongData.CatesInfoBean>());
                errorAdapter.notifyDataSetChanged();
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getQuesWrongFail(String msg) {
        // A failed load shows the same empty state as a zero total, and the message is not shown.
        dismissLoadingDialog();
        llTop.setBackgroundColor(getResources().getColor(R.color.bg_fff));
        icBack.setImageResource(R.mipmap.ic_back_toolbar_black);
        errorTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        errorSearch.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
        llEmpty.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void updateAutoRemoveFail(String msg) {
        // Shows the failure text from the auto-remove update as a short toast.
        ToastUtils.showShort(msg);
    }

    @Override
    public void onItemClick(View view, int position, Object o, BaseViewHolder baseViewHolder) {
        // Clicks are ignored until data with at least one category has loaded. The position
        // indexes straight into cates_info, which is the same list given to the adapter.
        if (wrongData != null && wrongData.getCates_info()!=null && wrongData.getCates_info().size()>0) {
            Intent intent = new Intent(this, SmallWrongPracticeActivity.class);
            intent.putExtra("ques_wrong_type", 2);
            // Type 2 practises a single category, identified by its kp_id and shown with its name.
            intent.putExtra("ques_wrong", wrongData.getCates_info().get(position).getKp_id());
            intent.putExtra("ques_wrong_name", wrongData.getCates_info().get(position).getName());
            intent.putExtra("isAutoRemove",isAutoRemove);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position, Object o, BaseViewHolder baseViewHolder) {
        // Returns false, so long clicks are not consumed.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For example, the server sends "1", so both flags are true. If the user turns the switch
        // off, isAutoRemove becomes false, the flags differ, and updateAutoRemove(false) is sent.
        // The next onResume reloads the data and resets isDataRemove from the server.
        if (isDataRemove!= isAutoRemove) {
            presenter.updateAutoRemove(isAutoRemove);
        }
    }

    @Override
    public void onRequestDataSuccess(SmallErrorEntity smallErrorEntity) {

    }

    @Override
    public void onRequestDataError(String msg) {

    }

    @Override
    public void onAddCollectionSuccess() {

    }

    @Override
    public void onCancelCollectionSuccess() {

    }

    @Override
    public void onAddOrCancelCollectionFailed() {

    }

    @Override
    public void deleteWrongQuesSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void deleteWrongQuesFail(String msg) {

    }

    @Override
    public String getPVKey() {
        // Returns null for both the page-view key and the event id.
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }
}
