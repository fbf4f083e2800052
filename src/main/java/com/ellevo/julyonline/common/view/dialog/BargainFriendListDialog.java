/*
 * Centred dialog that lists the friends who helped with a bargain. Every constructor runs initView
 * to inflate and bind the layout. setData then fills the header with the goal and attaches a
 * BargainFriendAdapter through a layout manager that sizes the list from its first row.
 */
package com.ellevo.julyonline.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.ellevo.julyonline.api.retrofit.bean.BargainFriendList;
import com.ellevo.julyonline.mvp.coursedetail.v33.BargainFriendAdapter;

/**
 * 助力好友列表
 */
public class BargainFriendListDialog extends Dialog {

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.rv_help_list)
    RecyclerView rvHelpList;
    @BindView(R.id.bargain_firstlist_number)
    TextView bargainFirstlistNumber;

    public BargainFriendListDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public BargainFriendListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public BargainFriendListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }



    /**
     * Window attributes are applied before the content is set, and a tap outside does not close
     * the dialog.
     */
    private void initView() {
        //获取布局实例
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bargain_frendlist, null);
        ButterKnife.bind(this, inflate);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setAttributes(params);
        this.onWindowAttributesChanged(params);
        this.setContentView(inflate);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Null data or an empty list returns without touching the views, so the header and list keep
     * what they showed before. Each call builds a new adapter instead of adding to the old one.
     */
    public void setData(BargainFriendList data, int goal) {
        if (data == null) {
            return;
        }
        if(data.getList()==null || data.getList().size() == 0){
            return;
        }
        bargainFirstlistNumber.setText("超过"+goal+"位好友助力可获得【砍价神器】");
        BargainFriendAdapter friendAdapter = new BargainFriendAdapter(getContext());
        friendAdapter.addData(data.getList());
        rvHelpList.setLayoutManager(manager);
        rvHelpList.setAdapter(friendAdapter);
    }

    /**
     * Field initializers run after super and before any constructor body, so getContext is already
     * valid here and the manager exists before setData can use it.
     */
    LinearLayoutManager manager = new LinearLayoutManager(getContext()) {

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            //有子view时按第一项高度固定列表高度：5项及以上显示5项高度，否则显示3项高度
            if (getChildCount() > 0) {
                // getChildCount counts rows that are attached, not adapter items. The first row is
                // measured with zero specs, which gives its natural height. For example, a
                // 120-pixel row gives 600 pixels with five or more attached rows and 360 with
                // fewer, whatever height spec was offered.
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    measureChild(view, 0, 0);
                    int height = view.getMeasuredHeight();
                    int measureSpecWidth = View.MeasureSpec.getSize(widthSpec);
                    if (measureSpecWidth < 0) {
                        measureSpecWidth = 0;
                    }
                    if(getChildCount()>=5){
                        setMeasuredDimension(measureSpecWidth, height * 5);
                    }else{
                        setMeasuredDimension(measureSpecWidth, height * 3);
                    }

                }
            } else {
                //没有子view时按默认方式测量
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }

        }
    };

    /**
     * Closing only dismisses the dialog; nothing else is told.
     */
    @OnClick(R.id.ib_close)
    public void onViewClicked() {
        dismiss();
    }
}
