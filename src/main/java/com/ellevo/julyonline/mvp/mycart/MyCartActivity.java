/*
 * Shows the logged-in user's shopping cart as a checkable list, with a select-all box, a total
 * price, a checkout button and a recommendation list for the empty state. The cart is reloaded
 * from the presenter on every resume. On success every row starts checked, and the checked course
 * ids are sent back through changeCart, whose reply updates the total and replaces matching rows.
 * Row checks, the select-all box and deletes all lead into refreshWhenCheckChange and
 * refreshOperateBar. These keep the adapter's data list and its check list aligned index by index,
 * and keep the bottom bar in step with them.
 */
package com.ellevo.julyonline.mvp.mycart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.BodyUtils;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.MyCartEntity;
import com.ellevo.julyonline.api.retrofit.bean.OrderEmptyBean;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.umeng.UmengEventUtils;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.common.view.dialog.NormalDialog;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.coursesignup.CoursesSignUpActivity;
import com.ellevo.julyonline.mvp.fenxiao.LoadMoreScrollView;
import com.ellevo.julyonline.mvp.main.MainActivity;
import com.ellevo.julyonline.mvp.myorder.EmptyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的购物车
 */

public class MyCartActivity extends BaseActivity implements
        MyCartAdapter.OnCartItemClickCallback,
        MyCartAdapter.OnCheckChangeCallBack,
        BaseRecyclerView.OnRefreshOrLoadListener,
        MyCartContract.View,
        BaseRecyclerView.OnEmptyButtonClickListener,
        LoadingLayout.OnRetryButtonClickListener,
        NormalDialog.DialogClickCallback {

    /**
     * Created in initView with this activity as both arguments; every cart, change, delete and
     * recommendation request goes through it.
     */
    private MyCartPresenter presenter;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerView;
    private MyCartAdapter myCartAdapter;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.box_operate)
    LinearLayout operateBox;

    /**
     * Saved by onItemDeleteClick so that onNormalSure knows which row to delete once the dialog is
     * confirmed; a second delete tap before confirming overwrites both fields.
     */
    private int position;
    private MyCartEntity.CourseBean courseBean;
    boolean isEmpty;//list为空
    FulllyLinearLayoutManager layoutManager;
    EmptyAdapter emptyAdapter;
    /**
     * Page of the recommendation list: reset to 1 by setEmptyData, raised by one on each scroll to
     * the bottom, and lowered again when that page fails, so the next scroll asks for the same
     * page.
     */
    int recommendPage = 1;
    /**
     * True only while setSelectAllChecked is calling setChecked, so the select-all listener
     * changes just the label instead of rewriting every row and calling the server.
     */
    private boolean isSyncingCheckBox;

    @BindView(R.id.ll_empty)
    LoadMoreScrollView ll_empty;
    @BindView(R.id.scrollRecy)
    ScrollRecycleView scrollRecy;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new MyCartPresenter(this,this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter starts empty; getCarts and onGetCartsSuccess later replace both its data
        // list and its check list.
        myCartAdapter = new MyCartAdapter(new ArrayList<>(), this);
        // Row checkbox changes reach onCheckChange through this callback.
        myCartAdapter.setOnCheckChangeCallBack(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off and onRefresh and onLoadMore do nothing; the cart is reloaded
        // only from onResume and the retry button.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setOnRefreshOrLoadListener(this);
        recyclerView.setOnEmptyButtonClickListener(this);
        recyclerView.setAdapter(myCartAdapter);
    }

    @Override
    protected boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        //@formatter:off
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This listener also fires when setChecked is called from code, not only on user taps.
        // Calls made through setSelectAllChecked only update the text; other calls overwrite every
        // row's check state, send the analytics event again and send the selection to the server.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isSyncingCheckBox) {
                    checkBox.setText(isChecked ? R.string.cb_select_none : R.string.cb_select_all);
                    return;
                }
                UmengEventUtils.pushMap(MyCartActivity.this, "ShoppingCart", new String[]{"ShoppingCart"}, new String[]{"CheckBox"});

                if (isChecked) {
                    checkBox.setText(R.string.cb_select_none);
                    // checkbox选中，让列表里所有的item都变为选中状态；
                    if (myCartAdapter != null && myCartAdapter.getIsCheckList() != null) {
                        for (int i = 0; i < myCartAdapter.getItemCount(); i++) {
                            myCartAdapter.getIsCheckList().set(i, true);
                        }
                        myCartAdapter.notifyDataSetChanged();
                    }
                } else {
                    checkBox.setText(R.string.cb_select_all);
                    // 若全选checkbox没选中，让列表里所有的item都变为未选中状态；
                    if (myCartAdapter != null && myCartAdapter.getIsCheckList() != null) {
                        for (int i = 0; i < myCartAdapter.getItemCount(); i++) {
                            myCartAdapter.getIsCheckList().set(i, false);
                        }
                        myCartAdapter.notifyDataSetChanged();
                    }
                }
                // The bar is updated first; refreshWhenCheckChange then sends the new selection,
                // and when nothing is checked it refreshes the bar once more.
                refreshOperateBar();
                refreshWhenCheckChange();
            }
        });
        loadingLayout.setOnRetryButtonClickListener(this);
    }

    /**
     * Both lists are cleared before the request so old rows are not shown while loading. When the
     * user is logged out, nothing is requested and the screen keeps its current state.
     */
    private void getCarts() {
        if (MyTokenKeeper.isLogin()) {
            myCartAdapter.setDataList(new ArrayList<>());
            myCartAdapter.setIsCheckList(new ArrayList<>());
            myCartAdapter.notifyDataSetChanged();
            presenter.getCarts();
        }
    }

    /**
     * 设置花销栏显示的隐藏
     */
    private void refreshUI() {
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        if (myCartAdapter == null) {
            operateBox.setVisibility(View.INVISIBLE);
        } else if (myCartAdapter.getItemCount() <= 0) {
            operateBox.setVisibility(View.INVISIBLE);
        } else {
            operateBox.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.submit)
    void onSubmitClick() {
        //友盟统计购物车内点击立即购买的按钮点击事件
        UmengEventUtils.pushMap(this, "ShoppingCart", new String[]{"ShoppingCart"}, new String[]{"Buy"});

        // The intent carries no course ids; the selection reaches the server earlier through
        // changeCart.
        if (MyTokenKeeper.isLogin()) {
            Intent intent = new Intent(this, CoursesSignUpActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemDeleteClick(View view, int position, MyCartEntity.CourseBean item) {
        //@formatter:off
        //点击item中的删除按钮时，需要弹出Dialog提示，提示是否删除。点击确定，则进网络请求delete；
        UmengEventUtils.pushMap(this, "ShoppingCart", new String[]{"ShoppingCart"}, new String[]{"Delete"});
        this.position = position;
        this.courseBean = item;
        final NormalDialog dialog = new NormalDialog(this, R.style.ScaleDialog);
        // With this activity as the dialog's callback, onNormalSure below is what sends the
        // delete.
        dialog.setDialogClickCallback(this);
        dialog.showDialog(37);
        //@formatter:on
    }

    @Override
    public void onNormalSure() {
        // Passes the saved index along so that onDeleteCourseSuccess can remove the same index
        // from both adapter lists.
        presenter.deleteCourse(position, courseBean.getCourse_id());
    }

    @Override
    public void onCheckChange(int position, boolean isChecked) {
        // The bounds check skips a position that no longer exists after a delete. Only the check
        // list changes here; the bar is refreshed when the server answers, or at once if nothing
        // is checked.
        if (myCartAdapter != null && position < myCartAdapter.getItemCount()) {
            myCartAdapter.getIsCheckList().set(position, isChecked);
            refreshWhenCheckChange();
        }
    }

    /**
     * Checked course ids are collected in list order. An empty selection makes no server call and
     * only refreshes the operate bar.
     */
    private void refreshWhenCheckChange() {
        // Example: checks [true, false, true] on course ids 11, 12 and 13 give [11, 13], which is
        // sent in one changeCart body.
        List<Integer> courseIds = new ArrayList<>();
        for (int i = 0; i < myCartAdapter.getItemCount(); i++) {
            if (myCartAdapter.getIsCheckList().get(i)) {
                courseIds.add(myCartAdapter.getDataList().get(i).getCourse_id());
            }
        }
        if (!courseIds.isEmpty()) {
            presenter.changeCart(BodyUtils.buildCartChangeBody(courseIds));
        }else{
            // Nothing is checked, so the operate bar is refreshed directly.
            refreshOperateBar();
        }
    }

    /**
     * 刷新item数据
     * @param entity
     */
    private void refreshList(MyCartEntity entity) {
        // Each current row is replaced by the reply's item with the same course id, so the list
        // keeps its order and length and stays aligned with the check list. Rows missing from the
        // reply stay as they were. For example, current ids [5, 7] and a reply holding only 7 give
        // [5, the new 7].
        if (entity == null) {
            return;
        }

        List<MyCartEntity.CourseBean> changedCourseList = entity.getCourse();
        if (changedCourseList == null || myCartAdapter == null) {
            return;
        }

        List<MyCartEntity.CourseBean> originDataList = myCartAdapter.getDataList();
        // Each current row scans the whole reply and stops at the first id match, so duplicate ids
        // in the reply resolve to the earliest one.
        for (int index = 0; originDataList != null && index < originDataList.size(); index++) {
            MyCartEntity.CourseBean changedItem;
            for (int j = 0; j < changedCourseList.size(); j++) {
                changedItem = changedCourseList.get(j);
                if (changedItem.getCourse_id() == originDataList.get(index).getCourse_id()) { //更新数据
                    originDataList.set(index, changedItem);
                    break;
                }
            }

        }

        myCartAdapter.setDataList(originDataList);
        myCartAdapter.notifyDataSetChanged();
    }

    /**
     * 更新底部操作栏
     */
    private void refreshOperateBar() {
        // Counts the checked rows; a null adapter or check list counts as zero.
        int count = 0;

        if (myCartAdapter != null && myCartAdapter.getIsCheckList() != null) {
            for (boolean isCheck : myCartAdapter.getIsCheckList()) {
                if (isCheck) {
                    count++;
                }
            }
        }

        // With nothing checked, checkout is disabled and the total is forced to zero, whatever the
        // server last reported.
        if (count == 0) {
            submit.setEnabled(false);
            submit.setClickable(false);
            submit.setText(R.string.btn_billing);
            price.setText("¥ 0");
            setSelectAllChecked(false);// Updates only the select-all box; the row flags are already all false.
        } else {
            // Select-all is checked only when every row is checked, and unchecked otherwise.
            // The listener then updates only its text.
            setSelectAllChecked(count == myCartAdapter.getItemCount());
            submit.setEnabled(true);
            submit.setClickable(true);
            // For example, three checked rows give the billing label followed by "(3)".
            submit.setText(ResUtils.getString(R.string.btn_billing) + "(" + count + ")");
        }
    }

    /**
     * CompoundButton runs its listener inside setChecked, and only when the state really changes,
     * so the flag is set for exactly that call.
     */
    private void setSelectAllChecked(boolean checked) {
        isSyncingCheckBox = true;
        checkBox.setChecked(checked);
        isSyncingCheckBox = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows the server's current cart after returning from checkout
        // or elsewhere, and sets every row back to checked.
        getCarts();
    }

    @Override
    public void onItemClick(View view, int position, MyCartEntity.CourseBean item, MyCartViewHolder holder) {
    }

    @Override
    public boolean onItemLongClick(View view, int position, MyCartEntity.CourseBean item, MyCartViewHolder holder) {
        return false;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onGetCartsSuccess(MyCartEntity cartList) {
        // Every row starts checked. The price and the button count come from this reply, and
        // refreshWhenCheckChange then sends all ids to the server, or only resets the bar for an
        // empty cart. A null course list leaves the empty lists set by getCarts.
        loadingLayout.showContent();
        if (cartList != null) {
            List<MyCartEntity.CourseBean> dataList = cartList.getCourse();
            if (dataList != null) {
                myCartAdapter.setDataList(dataList);

                List<Boolean> isCheckList = new ArrayList<>();
                for (MyCartEntity.CourseBean item : dataList) {
                    isCheckList.add(true);
                }
                myCartAdapter.setIsCheckList(isCheckList);
            }
            myCartAdapter.notifyDataSetChanged();
            price.setText("¥ " + cartList.getTotal());
            // The count equals the item count here because every row was just checked.
            submit.setText(ResUtils.getString(R.string.btn_billing) + "(" + myCartAdapter.getItemCount() + ")");
            //每次去除掉价格、状态上的变化
            refreshWhenCheckChange();

            //友盟统计
            UmengEventUtils.pushMap(this, "ShoppingCart", new String[]{"GoodNum"}, new String[]{"" + myCartAdapter.getItemCount()});
        }
        recyclerView.endRefresh();
        recyclerView.switchEmpty(ll_empty);
        // Runs after every load, error and delete. It builds a new recommendation adapter and
        // requests the recommendations again from page 1.
        setEmptyData();
        refreshUI();
    }

    @Override
    public void onGetCartsError(String msg) {
        // The error layout is shown, but the empty view and the recommendation list are still
        // prepared, as on success.
        ToastUtils.showShort(msg);
        loadingLayout.showError();
        recyclerView.endRefresh();
        recyclerView.switchEmpty(ll_empty);
        setEmptyData();
        refreshUI();
    }

    @Override
    public void onRetryButtonClick(View v) {
        getCarts();
    }

    @Override
    public void onDeleteCourseSuccess(int position, MyCartEntity cartList) {
        // The same index is removed from both lists to keep them aligned before the total and the
        // rows are refreshed.
        myCartAdapter.getDataList().remove(position);
        myCartAdapter.getIsCheckList().remove(position);
        myCartAdapter.notifyItemRemoved(position);
        //刷新金额
        if (cartList != null) {
            price.setText("¥ " + cartList.getTotal());
            refreshList(cartList);
        }else{
            // A null reply is shown as a zero total.
            price.setText("¥ 0");
        }
        recyclerView.switchEmpty(ll_empty);
        setEmptyData();
        refreshOperateBar();
        refreshUI();
    }

    @Override
    public void onDeleteCourseError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onChangeCartSuccess(MyCartEntity obj) {
        // The reply's total replaces the price. refreshOperateBar runs even for a null reply, so
        // the checkout button still matches the local check list.
        if (obj != null) {
            price.setText("¥ " + obj.getTotal());
            refreshList(obj);
        }
        refreshOperateBar();
    }

    @Override
    public void onChangeCartError(String msg) {
        // On failure the local checks keep the user's change, while the price stays at the last
        // reply's total.
        ToastUtils.showShort(msg);
    }

    @Override
    public String getEventID() {
        return "ShoppingCart";
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_my_cart;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new Event<>(20));
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }

    @Override
    public void onGetEmptyCourseSuccess(BaseGsonBean<List<OrderEmptyBean>> data) {
        // Loading on scroll to the bottom is enabled again after onScrollBottom disabled it; a
        // reply with null data leaves the list unchanged.
        ll_empty.setCanNet(true);
        if (data.getData()==null)return;
        emptyAdapter.addDataAndRefreshed(data.getData());
    }

    @Override
    public void onGetEmptyCourseFailed() {
        ll_empty.setCanNet(true);
        // Undoes the increment made in onScrollBottom; page 1 is never lowered.
        if (recommendPage>1)
            recommendPage--;
    }

    /**
     * Rebuilds the recommendation list on each call: page reset to 1 and requested, a new layout
     * manager and adapter, and the scroll listener replaced, so pages loaded before are dropped.
     */
    private void setEmptyData(){
        isEmpty = true;
        recommendPage = 1;
        presenter.getRecommendCourse(recommendPage);
        layoutManager = new FulllyLinearLayoutManager(this);
        scrollRecy.setLayoutManager(layoutManager);
        scrollRecy.setNestedScrollingEnabled(false);
        emptyAdapter = new EmptyAdapter(this);
        scrollRecy.setAdapter(emptyAdapter);

        ll_empty.setOnScrollToBottomLintener(new LoadMoreScrollView. OnScrollToBottomListener(){
            @Override
            public void onScrollBottom() {
                // Further loads stay blocked until onGetEmptyCourseSuccess or
                // onGetEmptyCourseFailed enables them again; the page is raised before the
                // request, for example from 1 to 2.
                ll_empty.setCanNet(false);
                recommendPage++;
                presenter.getRecommendCourse(recommendPage);
            }
        });
    }

    @Override
    public void onEmptyButtonClick(View view) {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("position", 0);
        startActivity(i);
    }

    @Override
    public String getPVKey() {
        return "ShoppingCart";
    }
}
