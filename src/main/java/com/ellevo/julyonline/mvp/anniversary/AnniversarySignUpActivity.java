/*
 * Shows the anniversary final-payment sign-up list and lets the user pick which courses to pay
 * for. On start it asks the presenter for the final-order detail; when finalOrderDetail receives
 * it, every course is marked selected and its id is collected. Each row toggle flips the adapter's
 * checked flag, rebuilds courseIds from all flags and turns the pay button on or off. Pressing pay
 * sends the selected ids to AnniversaryPayActivity and closes this screen. The adapter's checked
 * list and data.getCourses() are read by the same index, so they must describe the same courses.
 * The other contract callbacks do nothing here.
 */
package com.ellevo.julyonline.mvp.anniversary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CartCreateOrderEntity;
import com.ellevo.julyonline.api.retrofit.bean.DepositCoupon;
import com.ellevo.julyonline.api.retrofit.bean.DepositDetailOrder;
import com.ellevo.julyonline.api.retrofit.bean.DepositOrderData;
import com.ellevo.julyonline.api.retrofit.bean.FinalOrderDetail;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;

import java.util.ArrayList;

/**
 * 周年庆--尾款报名
 */
public class AnniversarySignUpActivity extends BaseActivity implements BaseOnItemClickListener, AnniversaryPayAdapter.FinalOrderItmeClickListener, AnniversaryContract.View {


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pay_anniversary)
    TextView payAnniversary;
    private AnniversaryPayAdapter payAdapter;
    private AnniversaryPresenter presenter;
    /**
     * Holds course ids in course-list order and is rebuilt in full on each selection change.
     */
    private ArrayList<Integer> courseIds = new ArrayList<>();//选中的课程ID
    /**
     * The last final-order response; onSelectPay reads course ids from its list by adapter
     * position.
     */
    private FinalOrderDetail data;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_anniversary_sign;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public String getEventID() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts with no rows and is filled once the final-order detail arrives.
        payAdapter = new AnniversaryPayAdapter(new ArrayList<FinalOrderDetail.CoursesBean>(), this);
        payAdapter.isSign(true);
        payAdapter.setItmeClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(payAdapter);
        // This activity serves as both the activity and the view, so presenter results call back
        // into the methods below.
        presenter = new AnniversaryPresenter(this, this);
        presenter.finalOrderDetail();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.pay_anniversary)
    public void onViewClicked() {
        // For example, if the courses have ids 11, 12 and 13 and 12 is unchecked, the extra
        // "course_ids" holds [11, 13]; finish removes this screen from the back stack.
        Intent intent = new Intent(this, AnniversaryPayActivity.class);
        intent.putIntegerArrayListExtra("course_ids", courseIds);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemClick(View view, int position, Object data, BaseViewHolder holder) {
    }

    @Override
    public boolean onItemLongClick(View view, int position, Object data, BaseViewHolder holder) {
        return false;
    }

    @Override
    public void getDataError(String message) {

    }

    /**
     * 尾款选择
     */
    @Override
    public void onSelectPay(int position, FinalOrderDetail.CoursesBean coursesBean) {
        // Flips the tapped row's flag and redraws only that row.
        payAdapter.getIsChecked().set(position, !payAdapter.getIsChecked().get(position));
        payAdapter.notifyItemChanged(position);
        // The list is rebuilt from every flag instead of adding or removing one id, so the order
        // always follows the course list: flags [true, false, true] over ids [5, 8, 9] give [5,
        // 9].
        courseIds.clear();
        if (payAdapter.getIsChecked() != null && payAdapter.getIsChecked().size() > 0){
            for (int i = 0; i < payAdapter.getIsChecked().size(); i++){
                if (payAdapter.getIsChecked().get(i)){
                    courseIds.add(data.getCourses().get(i).getCourse_id());
                }
            }
        }
        // With nothing selected the pay button is disabled and greyed.
        if (courseIds.size() == 0){
            payAnniversary.setEnabled(false);
            payAnniversary.setBackgroundColor(getResources().getColor(R.color.colorAssistGrey));
        }else {
            payAnniversary.setEnabled(true);
            payAnniversary.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 尾款选择优惠券
     */
    @Override
    public void onSelectCoupon(int position, FinalOrderDetail.CoursesBean coursesBean) {

    }

    @Override
    public void getDepositOrderData(DepositOrderData entity) {

    }

    @Override
    public void getDepositOrder(CartCreateOrderEntity entity) {

    }

    @Override
    public void depositDetail(DepositDetailOrder depositDetailOrder) {

    }

    @Override
    public void depositCouponShare(DepositCoupon depositCoupon) {

    }

    @Override
    public void finalOrderDetail(FinalOrderDetail finalOrderDetail) {
        // 页面尾款信息
        this.data = finalOrderDetail;

        // A null or empty course list leaves the adapter, courseIds and the button as they were.
        if (data.getCourses() != null && data.getCourses().size()>0){
            courseIds.clear();
            // Every course starts selected, so courseIds holds all of their ids.
            ArrayList<Boolean> isChecked = new ArrayList<>();
            for (int i = 0; i < finalOrderDetail.getCourses().size(); i++){
                courseIds.add(finalOrderDetail.getCourses().get(i).getCourse_id());
                isChecked.add(true);
            }
            // The flags are set together with the matching course list so that both have the same
            // length when the list is redrawn.
            payAdapter.setIsChecked(isChecked);
            payAdapter.setDataList(data.getCourses());
            payAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void creatFinalOrder(CartCreateOrderEntity entity) {

    }
}
