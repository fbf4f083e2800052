/*
 * A centered dialog that lists distribution entries in a RecyclerView under a price label.
 * initView inflates the layout and binds fields through Butter Knife in the constructor, so
 * setData can fill the list afterwards. The custom layout manager limits the list height to five
 * and a half rows. Tapping the price label dismisses the dialog and then runs the optional
 * callback. The close button only dismisses.
 */
package com.ellevo.julyonline.common.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.DistributionListData;
import com.ellevo.julyonline.mvp.coursedetail.v33.DistListAdapter;

import java.util.List;

public class DistListDialog extends Dialog {
    /**
     * Sizes the list from the measured height of row 0, which assumes all rows are equal. Example
     * with 100 px rows: 3 rows give 300 px, and 8 rows give 5 * 100 + 50 = 550 px. getChildCount
     * counts attached views, so with none attached the default measuring applies.
     */
    LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            if (getChildCount() > 0) {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    measureChild(view, widthSpec, heightSpec);
                    int measureWidth = View.MeasureSpec.getSize(widthSpec);
                    int measuredHeight = view.getMeasuredHeight();
                    if (measureWidth < 0) {
                        measureWidth = 0;
                    }
                    //超过五项时高度只显示五项半
                    if (getChildCount()>5) {
                        setMeasuredDimension(measureWidth, measuredHeight*5+measuredHeight/2);
                    }else {
                        setMeasuredDimension(measureWidth, measuredHeight*getChildCount());
                    }

                }
            } else {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        }
    };



    public interface showDistShareCallback{
        void show();
    }
    public void setCallback(showDistShareCallback callback) {
        this.callback = callback;
    }

    private showDistShareCallback callback;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_dist_price)
    TextView tvDistPrice;
    @BindView(R.id.rv_dist_list)
    RecyclerView rvDistList;

    /**
     * Views are bound here, so tvDistPrice and rvDistList exist before any setData call.
     */
    public DistListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    @OnClick(R.id.ib_close)
    public void onViewClicked() {
        dismiss();
    }


    private void initView() {
        // Inflated without a parent, so the root's XML layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dist_list, null);
        ButterKnife.bind(this, view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.CENTER;
        // Zeroing the decor padding lets the content reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        this.onWindowAttributesChanged(lp);
        this.setContentView(view);
        // Touches outside no longer dismiss the dialog. The back key still cancels it, as Dialog
        // does by default.
        this.setCanceledOnTouchOutside(false);
    }


    /**
     * Null or empty data leaves the list and price text as they were, but the label click is still
     * wired. Each call with data creates a new adapter and reuses the same layout manager.
     */
    public void setData(List<DistributionListData.DataBean> data,String priceText) {
        if (data != null && data.size()>0) {
            tvDistPrice.setText(priceText);
            DistListAdapter listAdapter = new DistListAdapter(getContext());

            rvDistList.setLayoutManager(manager);
            listAdapter.addData(data);
            rvDistList.setAdapter(listAdapter);
        }
        tvDistPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then runs the callback only if one was set.
                DistListDialog.this.dismiss();
                if (callback != null) {
                    callback.show();
                }

            }
        });
    }
}
