/*
 * Screen that lists a course's coupons so the user can pick one to apply, with a code box for
 * redeeming new ones. initView reads the course id and, after a 300 ms delay, starts onRefresh,
 * which empties both lists and fires two presenter requests. Their callbacks fill the valid-coupon
 * adapter and the invalid-coupon adapter, then refreshUI decides which lists and empty messages
 * show. Tapping a valid coupon asks the presenter to use or cancel it, according to a check list
 * kept index for index with the adapter data. Leaving by the back key, the up arrow or a
 * successful use finishes with RESULT_OK and the starting intent.
 */
package com.ellevo.julyonline.mvp.coupon.use;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CouponExpansionRes;
import com.ellevo.julyonline.api.retrofit.bean.CourseCouponEntity;
import com.ellevo.julyonline.api.retrofit.bean.UseCouponEntity;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.BaseToolBar;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.layoutmanager.ScrollLinearLayoutManager;
import com.ellevo.julyonline.common.view.dialog.ExpandEndDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;

import java.util.ArrayList;
import java.util.List;

public class UseCouponActivity extends BaseActivity implements UseCouponContract.View
        , SwipeRefreshLayout.OnRefreshListener, BaseOnItemClickListener<CourseCouponEntity.CouponsBean, UseCouponViewHolder>
        , UseCouponAdapter.OnClickEndExpandCoupon, SingleDialog.SingleDialogListener {
    /**
     * Key used both for the incoming intent extra and for the saved instance state, so a restored
     * screen keeps the same course.
     */
    public static final String EXTRA_COURSE_ID = "course_id";
    private UseCouponPresenter presenter;
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;

    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_invalid)
    RecyclerView invalidRecyclerView;
    private UseCouponAdapter adapter;
    private InvalidCouponAdapter invalidAdapter;
    //优惠码
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.empty_valid)
    TextView emptyValid;
    //失效标题
    @BindView(R.id.box_center_tips)
    LinearLayout boxCenterTips;
    @BindView(R.id.empty_all)
    TextView emptyAll;
    /**
     * Stays 0 when the intent carries no course id; that 0 is then sent with every presenter
     * request.
     */
    private int courseID = 0;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        setSupportActionBar(toolbar.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A fresh start reads the intent; a recreation reads the value written by
        // onSaveInstanceState, so both paths must use the same key.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                courseID = getIntent().getIntExtra(EXTRA_COURSE_ID, 0);
            }
        } else {
            courseID = savedInstanceState.getInt(EXTRA_COURSE_ID);
        }
        presenter = new UseCouponPresenter(this, this);

        adapter = new UseCouponAdapter(new ArrayList<CourseCouponEntity.CouponsBean>(), this);
        adapter.setOnClickEndExpandCoupon(this);
        // The check list must exist before the first bind, because onBindViewHolder reads it for
        // every row.
        adapter.setIsCheckList(new ArrayList<Boolean>());
        recyclerview.setLayoutManager(new ScrollLinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // The invalid list gets no click listener, so its rows cannot be picked.
        invalidAdapter = new InvalidCouponAdapter(new ArrayList<CourseCouponEntity.CouponsBean>(), null);
        invalidRecyclerView.setLayoutManager(new ScrollLinearLayoutManager(this));
        invalidRecyclerView.setAdapter(invalidAdapter);
        refreshLayout.setOnRefreshListener(this);
        // setRefreshing(true) alone does not call the refresh listener, so onRefresh is called by
        // hand to load the first data while the spinner shows.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 300);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolbar.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, matching the trim done in
                // onExchangeClick.
                if (s.toString().trim().length() > 0) {
                    btnExchange.setEnabled(true);
                } else {
                    btnExchange.setEnabled(false);
                }
            }
        });
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @OnClick(R.id.btn_exchange)
    void onExchangeClick() {
        String code = etCode.getText().toString().trim();
        // A malformed code is rejected here with a not-found message through the same failure
        // toast, and no request is made.
        if (!StringUtils.isCouponCode(code)) {
            onBindCouponError("优惠码不存在");
            return;
        }
        presenter.bindCoupon(code);
    }

    @Override
    public void onBindCouponSuccess() {
        ToastUtils.showCenterError(R.string.tips_coupon_exchange_success);
        // Clearing the box also disables the exchange button through the text watcher; the refresh
        // then reloads the lists so the new coupon appears.
        etCode.setText("");
        onRefresh();
    }

    @Override
    public void onBindCouponError(String msg) {

        ToastUtils.showShort(ResUtils.getString(R.string.tips_coupon_exchange_failed) + ":" + msg);
    }

    @Override
    public void onGetCourseCouponSuccess(CourseCouponEntity entity) {
        // Only the first in-use coupon is taken, and it goes in checked. With one in-use and three
        // valid coupons the data holds 4 items and the check list holds [true, false, false,
        // false].
        if (entity != null && entity.getInuse_coupon() != null && entity.getInuse_coupon().size() > 0) {
            adapter.getDataList().add(entity.getInuse_coupon().get(0));
            adapter.getIsCheckList().add(true);
        }
        if (entity != null && entity.getValid_coupons() != null && entity.getValid_coupons().size() > 0) {
            adapter.getDataList().addAll(entity.getValid_coupons());
            for (int i = 0; i < entity.getValid_coupons().size(); i++) {
                adapter.getIsCheckList().add(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Invalid coupons have no check state, so only their data list is filled.
        if (entity != null && entity.getInvalid_coupons() != null) {
            invalidAdapter.getDataList().addAll(entity.getInvalid_coupons());
        }
        invalidAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        refreshUI();
    }

    /**
     * With both lists empty, only the all-empty message shows. Otherwise each list is hidden when
     * empty, the valid list decides the empty-valid text and the invalid list decides the title.
     */
    private void refreshUI() {
        // INVISIBLE rather than GONE, so hidden views keep their layout space.
        if (adapter.getItemCount() == 0 && invalidAdapter.getItemCount() == 0) {
            emptyAll.setVisibility(View.VISIBLE);
            boxCenterTips.setVisibility(View.INVISIBLE);
            refreshLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyAll.setVisibility(View.INVISIBLE);
            boxCenterTips.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            if (adapter.getItemCount() == 0) {
                recyclerview.setVisibility(View.INVISIBLE);
                emptyValid.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.VISIBLE);
                emptyValid.setVisibility(View.INVISIBLE);
            }
            if (invalidAdapter.getItemCount() == 0) {
                invalidRecyclerView.setVisibility(View.INVISIBLE);
                boxCenterTips.setVisibility(View.INVISIBLE);
            } else {
                invalidRecyclerView.setVisibility(View.VISIBLE);
                boxCenterTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetCourseCouponError(String msg) {
        // No message is shown on a load failure; the lists keep what onRefresh left, which is
        // empty, so the all-empty text appears.
        refreshLayout.setRefreshing(false);
        refreshUI();
    }

    @Override
    public void onUseCouponSuccess(UseCouponEntity entity, int pos) {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onUseCouponError(String msg) {
        ToastUtils.showCenterError(msg);
    }

    @Override
    public void onCancelCouponSuccess(int pos) {
        adapter.getIsCheckList().set(pos, false);
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void onCancelCouponError(String msg) {
        ToastUtils.showCenterError(msg);
    }

    @Override
    public void couponExpansionSuccess(List<CouponExpansionRes> data) {
        // x keeps the results in their received order at the head of the list: results A and B
        // land at 0 and 1 and earlier items shift to 2 onward. This holds whether this callback
        // arrives before or after the course coupon callback.
        int x = 0;
        for (CouponExpansionRes res : data) {
            CourseCouponEntity.CouponsBean bean = new CourseCouponEntity.CouponsBean();
            bean.setAmount(res.getAmount());
            // Type 4 marks these rows as expansion coupons; onItemClick checks it together with
            // expand_status.
            bean.setCtype(4);
            bean.setExpand_limit_amount(res.getLimit_amount());
            bean.setExpand_start_amount(res.getStart_amount());
            bean.setExpire_time(res.getExpire_time());
            bean.setExpand_status(res.getStatus());
            bean.setId(res.getId());
            adapter.getDataList().add(x, bean);
            // The check list gets false at the same index, keeping it aligned with the data list.
            adapter.getIsCheckList().add(x, false);
            x++;
        }
        adapter.notifyDataSetChanged();
        refreshUI();
    }


    @Override
    public void onRefresh() {
        // Both lists are emptied before the requests go out because the response callbacks only
        // append or insert, never replace.
        adapter.getIsCheckList().clear();
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        invalidAdapter.getDataList().clear();
        invalidAdapter.notifyDataSetChanged();
        presenter.getCouponExpansion();
        presenter.getCouponByPage(courseID);
    }

    @Override
    public void onItemClick(View view, final int position, CourseCouponEntity.CouponsBean couponsBean, UseCouponViewHolder holder) {
        // A type-4 coupon whose expand_status is 1 cannot be selected; its status view leads to
        // expandCouponEnd instead.
        if (couponsBean.getCtype() == 4 && couponsBean.getExpand_status() == 1) {
            return;
        }
        // An unchecked row is used and a checked row is cancelled, with position passed along so
        // the success callback can update that row.
        if (!adapter.getIsCheckList().get(position)) {
            int couponID = adapter.getDataList().get(position).getId();
            presenter.useCoupon(courseID, couponID, position);

        } else {
            presenter.cancelCoupon(courseID, position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position, CourseCouponEntity.CouponsBean couponsBean, UseCouponViewHolder holder) {
        return false;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so the course id survives recreation alongside the state the base
        // class saves.
        outState.putInt(EXTRA_COURSE_ID, courseID);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK, getIntent());
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void endExpansionSuccess(BaseGsonBean bean) {
        // Both 200 and 1 count as success and reload the lists; any other errno is ignored.
        if (bean.getErrno() == 200 || bean.getErrno() == 1) {
            onRefresh();
        }
    }

    @Override
    public void endExpansionFail(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The finished activity is handed to App.getRefWather(this).watch only when
        // AppHelper.isLeakCanary() is true.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }


    /**
     * Row index of the coupon whose end-expansion dialog is open; onClickRight reads it once the
     * dialog is confirmed.
     */
    private int position;

    @Override
    public void expandCouponEnd(int p) {
        position = p;
        // The dialog opens only for status 1. It shows the coupon amount and its expand limit
        // amount as strings.
        if (adapter.getDataList().get(p).getExpand_status() == 1) {
            ExpandEndDialog expandEndDialog = new ExpandEndDialog(this, R.style.ScaleDialog);
            expandEndDialog.setExpandPrice(adapter.getDataList().get(p).getAmount() + "", adapter.getDataList().get(p).getExpand_limit_amount() + "");
            expandEndDialog.setDialogListener(this);
            expandEndDialog.show();
        }
    }

    @Override
    public void onClickLeft() {

    }

    @Override
    public void onClickRight() {
        // Ends expansion for the coupon stored in position; a success reply leads through
        // endExpansionSuccess to a full refresh.
        presenter.endExpand(adapter.getDataList().get(position).getId());
    }

}
