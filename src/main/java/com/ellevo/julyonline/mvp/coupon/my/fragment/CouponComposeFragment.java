/*
 * Shows the account's coupon balance and four fixed coupon amounts (10, 20, 50 and 100), and the
 * user picks one of them to exchange. initView builds the list and asks MyCouponPresenter for the
 * balance. getCouponPriceSuccess stores that balance in accountPrice and greys out the amounts
 * above it. onItemClick toggles a single selection, remembers its index in position and enables
 * the compose button; a click on the button passes that index to presenter.couponCompose. After a
 * successful compose the balance is fetched again and the hosting MyCouponActivity is told to
 * refresh its coupons.
 */
package com.ellevo.julyonline.mvp.coupon.my.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponActivity;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponContract;
import com.ellevo.julyonline.mvp.coupon.my.MyCouponPresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponComposeFragment extends BaseFragment implements MyCouponContract.View, BaseOnItemClickListener {

    private MyCouponPresenter presenter;
    @BindView(R.id.compose_price)
    TextView composePrice;
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.tv_compose)
    TextView tvCompose;
    private List<CouponComposeDate> couponsBeanList;
    private CouponComposeAdapter adapter;
    /**
     * Balance parsed from the last successful price response. It stays 0 until then, so before
     * that response arrives every item click returns early.
     */
    private double accountPrice;
    /**
     * Index of the last clicked affordable item. It is kept even after that item is unchecked, and
     * it is the value onViewClicked sends.
     */
    private int position;

    public CouponComposeFragment() {
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_compose;
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The four amounts are hard-coded and all start unchecked and usable.
        // getCouponPriceSuccess later marks the ones above the balance as unusable.
        couponsBeanList = new ArrayList<>();
        CouponComposeDate coupon0 = new CouponComposeDate();
        coupon0.setAmount(10);
        coupon0.setCheck(false);
        coupon0.setIsUsable(1);
        CouponComposeDate coupon1 = new CouponComposeDate();
        coupon1.setAmount(20);
        coupon1.setCheck(false);
        coupon1.setIsUsable(1);
        CouponComposeDate coupon2 = new CouponComposeDate();
        coupon2.setAmount(50);
        coupon2.setCheck(false);
        coupon2.setIsUsable(1);
        CouponComposeDate coupon3 = new CouponComposeDate();
        coupon3.setAmount(100);
        coupon3.setCheck(false);
        coupon3.setIsUsable(1);
        couponsBeanList.add(coupon0);
        couponsBeanList.add(coupon1);
        couponsBeanList.add(coupon2);
        couponsBeanList.add(coupon3);

        rvCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponComposeAdapter(couponsBeanList, this);
        // Adds 20 pixels of spacing around rows; see SpacesItemDecoration.
        rvCoupons.addItemDecoration(new SpacesItemDecoration(20));
        rvCoupons.setAdapter(adapter);
        // The presenter is created after the adapter is set, because the balance callback it leads
        // to reads couponsBeanList and calls adapter.notifyDataSetChanged.
        presenter = new MyCouponPresenter(getActivity(), this);
        presenter.getCouponBalance();

    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public void onBindCouponError(String errMsg) {

    }

    @Override
    public void onBindCouponSuccess(CouponExchangeEntity bean) {

    }

    @Override
    public void onRequestCouponError(String errMsg) {

    }

    @Override
    public void onRequestCouponSuccess(List<MyCouponEntity> list) {

    }

    @OnClick(R.id.tv_compose)
    public void onViewClicked() {
        // Sends the remembered list index, not the coupon amount.
        presenter.couponCompose(position);
    }

    @Override
    public void getCouponPriceSuccess(String price) {
        // price must be a numeric string: Double.parseDouble throws NumberFormatException for
        // other text and NullPointerException for null.
        accountPrice = Double.parseDouble(price);
        composePrice.setText(price + "元");
        // Items are only switched to unusable here and never back to usable. For example, a
        // balance of "30" disables 50 and 100 and leaves 10 and 20 usable.
        for (int i = 0; i < couponsBeanList.size(); i++) {
            if (couponsBeanList.get(i).getAmount() > Double.parseDouble(price)) {
                couponsBeanList.get(i).setIsUsable(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCouponPriceFail(String errMsg) {
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void couponComposeSuccess(BaseGsonBean baseGsonBean) {
        // Refreshing the balance runs the greying pass again. The remembered item is unchecked
        // whatever the result code is.
        presenter.getCouponBalance();
        adapter.getDataList().get(position).setCheck(false);
        // Codes 200 and 0 both count as success, and the button is disabled because the selection
        // was just cleared. Any other code shows the server message instead and leaves the button
        // as it was.
        if (baseGsonBean.getCode() == 200 || baseGsonBean.getCode() == 0) {
            ToastUtils.showCenterError("兑换成功");
            tvCompose.setEnabled(false);
            tvCompose.setBackgroundColor(getContext().getResources().getColor(R.color.colorAssistGrey));
        } else {
            ToastUtils.showShort(baseGsonBean.getMsg());
        }
        ((MyCouponActivity) getActivity()).updateCoupon();
    }

    @Override
    public void couponComposeFail(String errMsg) {
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void endExpansionSuccess(BaseGsonBean baseGsonBean) {

    }

    @Override
    public void endExpansionFail(String errMsg) {

    }

    @Override
    public void couponExpansionSuccess(List<CouponExpansionRes> list) {

    }

    @Override
    public void onItemClick(View view, int position, Object data, BaseViewHolder baseViewHolder) {
        CouponComposeDate coupon = adapter.getDataList().get(position);
        // Clicks on items priced above the balance are ignored completely, so position and the
        // button keep their previous state. This check uses accountPrice, not the isUsable flag.
        if (coupon.getAmount() > accountPrice) {
            return;
        }
        this.position = position;
        boolean check = coupon.isCheck();
        // Clicking the checked item unchecks it and disables the button. Clicking an unchecked
        // item checks it and enables the button.
        if (check) {
            tvCompose.setEnabled(false);
            tvCompose.setBackgroundColor(getContext().getResources().getColor(R.color.colorAssistGrey));
            adapter.getDataList().get(position).setCheck(!check);
        } else {
            tvCompose.setEnabled(true);
            tvCompose.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            adapter.getDataList().get(position).setCheck(!check);
        }
        // Clears every other item, so at most one item stays checked. A single full notify then
        // redraws all the icons.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (i != position) {
                adapter.getDataList().get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, int position, Object data, BaseViewHolder baseViewHolder) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }


    /**
     * Puts space on the left, right and bottom of every row. Because top space goes only to the
     * first row, a list of n rows gets n+1 vertical gaps of that size.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the leak check is on, the fragment is handed to the app's reference watcher once
        // its view is destroyed.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }


}
