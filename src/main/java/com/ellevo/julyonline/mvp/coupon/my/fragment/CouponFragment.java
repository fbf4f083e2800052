/*
 * Shows the signed-in user's coupons in a paged, pull-to-refresh list and lets them redeem a typed
 * coupon code. initView creates the presenter and adapter and starts a refresh. onRefresh resets
 * pageNo, clears the list and calls getData(true), which asks the presenter for expansion coupons
 * and the first page; onLoadMore asks for the next page. The presenter answers through the
 * MyCouponContract.View callbacks: page results are appended and advance pageNo, while expansion
 * results are inserted at the head of the list. An expandable row's action stores expandId and
 * opens a dialog whose right button ends that expansion; a successful end refreshes the list.
 */
package com.ellevo.julyonline.mvp.coupon.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.CouponExchangeEntity;
import com.ellevo.julyonline.api.retrofit.bean.CouponExpansionRes;
import com.ellevo.julyonline.api.retrofit.bean.MyCouponEntity;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.base.recyclerview.BaseRecyclerView;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.ResUtils;
import com.ellevo.julyonline.common.utils.StringUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.dialog.CouponFreeDialog;
import com.ellevo.julyonline.common.view.dialog.ExpandEndDialog;
import com.ellevo.julyonline.common.view.dialog.SingleDialog;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponAdapter;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponContract;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponPresenter;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponViewHolder;
import com.ellevo.julyonline.mvp.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements MyCouponContract.View,
        MyCouponAdapter.OnCouponItemClickListener, BaseRecyclerView.OnRefreshOrLoadListener, SingleDialog.SingleDialogListener {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.recyclerview)
    BaseRecyclerView recyclerview;
    private MyCouponPresenter presenter;
    private MyCouponAdapter myCouponAdapter;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * Next page to request. It starts at 1, onRefresh resets it to 1, and only a successful page
     * result advances it.
     */
    private int pageNo = 1;
    /**
     * Id of the coupon whose expand dialog was opened last; onClickRight reads it, so it must be
     * set before that dialog is shown.
     */
    private int expandId;

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter must exist before startRefresh, because a refresh ends in getData, which
        // calls the presenter.
        presenter = new MyCouponPresenter(getActivity(), this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list must be mutable, because the callbacks add to getDataList() directly instead of
        // handing the adapter a new list.
        myCouponAdapter = new MyCouponAdapter(new ArrayList<MyCouponEntity>(), this);
        recyclerview.setOnRefreshOrLoadListener(this);
        recyclerview.setLoadMoreEnabled(true);//默认加载更多
        recyclerview.setAdapter(myCouponAdapter);
        recyclerview.startRefresh();
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input counts as empty: the clear icon
                // stays hidden and the exchange button stays disabled.
                if (s.toString().trim().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    btnExchange.setEnabled(true);
                    etCode.setBackground(getResources().getDrawable(R.drawable.shape_coupon_code));
                } else {
                    ivClear.setVisibility(View.GONE);
                    btnExchange.setEnabled(false);
                    etCode.setBackground(getResources().getDrawable(R.drawable.edit_coupon));
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers afterTextChanged, which hides this icon and disables
                // the exchange button.
                etCode.setText("");
            }
        });
    }

    @OnClick(R.id.btn_exchange)
    void onExchangeClick() {
        // A code with a bad format is reported through onBindCouponError and never reaches the
        // presenter, so the user sees the same failure toast as for a server rejection.
        String code = etCode.getText().toString().trim();
        if (!StringUtils.isCouponCode(code)) {
            onBindCouponError("优惠码不存在");
            return;
        }
        presenter.bindCoupon(code);
    }

    private void getData(boolean isRefresh) {
        // When logged out, no request is made; the refresh indicator is stopped and switchUI runs
        // on whatever the list holds (empty after onRefresh).
        if (!MyTokenKeeper.isLogin()) {
            recyclerview.endRefresh();
            recyclerview.switchUI();
            return;
        }
        // Expansion coupons are fetched only on refresh. Each result is inserted at the list head,
        // so fetching them on every load-more would add duplicates.
        if (isRefresh) {
            presenter.getCouponExpansion();
        }
        // Pages are requested 10 items at a time.
        presenter.getCouponByPage(pageNo, 10);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_coupon;
    }

    @Override
    public String getPVKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getEventID() {
        return this.getClass().getSimpleName();
    }


    @Override
    public void onItemClick(View view, int position, MyCouponEntity entity, MyCouponViewHolder holder) {
    }

    @Override
    public boolean onItemLongClick(View view, int position, MyCouponEntity entity, MyCouponViewHolder holder) {
        return false;
    }

    @Override
    public void onItemCopyClickListener(View view, int position, MyCouponEntity entity) {
        // The checks run in order: an expand_status of 1 wins over ctype, ctype 2 redeems a free
        // coupon by its code, and any other row opens MainActivity.
        if (entity.getExpand_status() == 1) {

            this.expandId = entity.getId();
            ExpandEndDialog couponFreeDialog = new ExpandEndDialog(getContext(), R.style.ScaleDialog);
            couponFreeDialog.setDialogListener(this);
            // Both amounts are turned into strings by concatenation before being passed to the
            // dialog.
            couponFreeDialog.setExpandPrice(entity.getAmount() + "", entity.getExpand_limit_amount() + "");
            couponFreeDialog.show();

        } else if (entity.getCtype() == 2) {
            presenter.freeCouponExchange(entity.getCode());

        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onRequestCouponSuccess(List<MyCouponEntity> datas) {
        // Results are appended to the list, not swapped in. Example: after a refresh pageNo is 1;
        // a successful result raises it to 2, so the next onLoadMore asks for page 2. An empty
        // result still advances pageNo.
        myCouponAdapter.getDataList().addAll(datas);
        myCouponAdapter.notifyDataSetChanged();
        pageNo++;
        recyclerview.endRefresh();
        recyclerview.switchUI();
    }

    @Override
    public void onRequestCouponError(String msg) {
        // pageNo is left unchanged, so the next load-more asks for the same page again.
        recyclerview.endRefresh();
        recyclerview.switchUI();
    }

    @Override
    public void onBindCouponSuccess(CouponExchangeEntity couponExchangeEntity) {
        // A ctype-2 result gets a detail dialog; every other type only gets a toast.
        if (couponExchangeEntity.getCtype() == 2) {
            CouponFreeDialog couponFreeDialog = new CouponFreeDialog(getContext(), R.style.ScaleDialog);
            couponFreeDialog.setCouponData(couponExchangeEntity);
            couponFreeDialog.show();
        } else {
            ToastUtils.showCenterError(R.string.tips_coupon_exchange_success);
        }
        // The list is reloaded from page 1 so the new coupon shows up. Clearing the input then
        // disables the exchange button through the text watcher.
        onRefresh();
        etCode.setText("");
    }

    @Override
    public void onBindCouponError(String msg) {
        ToastUtils.showShort(ResUtils.getString(R.string.tips_coupon_exchange_failed) + ":" + msg);
    }


    @Override
    public void couponExpansionSuccess(List<CouponExpansionRes> couponExpansionRes) {
        // Each expansion record becomes a MyCouponEntity with ctype 4, which the list rows treat
        // as an expansion coupon.
        List<MyCouponEntity> datas = new ArrayList<>();
        int index = 0;
        for (CouponExpansionRes expansion : couponExpansionRes) {
            MyCouponEntity entity = new MyCouponEntity();
            entity.setAmount(expansion.getAmount());
            entity.setExpire_time(expansion.getExpire_time());
            entity.setId(expansion.getId());
            entity.setCtype(4);
            entity.setExpand_start_amount(expansion.getStart_amount());
            entity.setExpand_limit_amount(expansion.getLimit_amount());
            entity.setExpand_status(expansion.getStatus());
            datas.add(entity);

            // Rows are inserted at indexes 0, 1, 2 and so on. This keeps the server's order ahead
            // of the paged coupons, whichever response arrives first. Example: page rows [a, b]
            // plus expansions [x, y] give [x, y, a, b].
            myCouponAdapter.getDataList().add(index, entity);
            index++;
        }

        myCouponAdapter.notifyDataSetChanged();
        recyclerview.endRefresh();
        recyclerview.switchUI();
    }


    @Override
    public void endExpansionSuccess(BaseGsonBean baseGsonBean) {
        // Only errno 200 triggers a reload; any other code leaves the list as it is and shows
        // nothing.
        if (baseGsonBean.getErrno() == 200) {
            onRefresh();
        }
    }

    @Override
    public void endExpansionFail(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public void getCouponPriceFail(String error) {

    }

    @Override
    public void getCouponPriceSuccess(String price) {

    }

    @Override
    public void couponComposeFail(String error) {

    }

    @Override
    public void couponComposeSuccess(BaseGsonBean baseGsonBean) {

    }


    @Override
    public void onRefresh() {
        // The page counter must be reset and the adapter cleared before getData, otherwise new
        // results would be appended after the old rows.
        pageNo = 1;
        myCouponAdapter.clearWithNotify();
        getData(true);
    }

    @Override
    public void onLoadMore() {
        getData(false);
    }

    /**
     * Public entry point for callers outside the fragment to reload the list; it behaves exactly
     * like a pull-to-refresh.
     */
    public void updateData() {
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only when leak detection is turned on is the fragment registered to be watched after its
        // view is destroyed.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }


    @Override
    public void onClickLeft() {

    }

    @Override
    public void onClickRight() {
        // Ends the expansion for the coupon whose dialog set expandId.
        if (presenter != null)
            presenter.endExpansion(expandId);
    }
}
