/*
 * Hosts two comment fragments in one container and lets the user switch between them from a popup
 * under the title. initListener creates both fragments and shows the received-comments one first.
 * Tapping the title flips the arrow icon and drops the popup. Each popup item restores the arrow,
 * recolors the items, swaps fragments through switchFragment and renames the title.
 * currentFragment tracks the visible fragment so that switchFragment skips a switch to the one
 * already shown.
 */
package com.ellevo.julyonline.mvp.commentpage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentPageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_contain)
    FrameLayout fl_contain;
    private PopupWindow popupWindow;
    private int widthPixels;
    private GetCommentFragment getCommentFragment;
    private PostCommentFragment postCommentFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_comment_page;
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
        // Screen width in pixels, used to size and center the popup; it must be set before the
        // title can be tapped.
        widthPixels = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        getCommentFragment = new GetCommentFragment();
        postCommentFragment = new PostCommentFragment();
        // Only the received-comments fragment is added now; the sent-comments fragment is added
        // when it is first chosen, through switchFragment.
        currentFragment = getCommentFragment;

        fragments.add(getCommentFragment);
        fragments.add(postCommentFragment);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_contain, getCommentFragment).commit();
    }

    @OnClick(R.id.tv_title)
    public void onTitleClick(final View anchor) {


        // setBounds is needed because setCompoundDrawables draws the drawable with the bounds it
        // already has.
        Drawable drawable = getResources().getDrawable(R.mipmap.iv_on);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) anchor).setCompoundDrawables(null, null, drawable, null);


        showPopWindow(anchor);
    }

    private void showPopWindow(final View anchor) {
        View contentView = View.inflate(this, R.layout.pop_window, null);
        final TextView tv_getComment = contentView.findViewById(R.id.tv_getComment);
        final TextView tv_postComment = contentView.findViewById(R.id.tv_postComment);

        // The popup and its item listeners are built only on the first call; later calls re-show
        // the same popup with its first content view.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView);
            popupWindow.setContentView(contentView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setWidth((int) (widthPixels * 0.4));
            popupWindow.setHeight(DensityUtil.dp2px(this, 82));
            // Focusable plus outside-touchable lets a tap outside the popup or the back key
            // dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            tv_getComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) anchor).setCompoundDrawables(null, null, drawable, null);


                    tv_getComment.setTextColor(Color.parseColor("#0099FF"));
                    tv_postComment.setTextColor(Color.parseColor("#333333"));
                    // The sent-comments fragment is hidden and the received one shown; choosing
                    // the item already shown changes nothing in switchFragment.
                    switchFragment(postCommentFragment, getCommentFragment);
                    popupWindow.dismiss();

                    tv_title.setText("收到的评论");

                }
            });

            tv_postComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) anchor).setCompoundDrawables(null, null, drawable, null);


                    tv_getComment.setTextColor(Color.parseColor("#333333"));
                    tv_postComment.setTextColor(Color.parseColor("#0099FF"));

                    switchFragment(getCommentFragment, postCommentFragment);
                    popupWindow.dismiss();

                    tv_title.setText("发出的评论");

                }
            });

        }
        // Shifts the popup left by half the width difference to center it under the title. E.g. on
        // a 1080 px screen the popup is 432 px wide; with a 200 px title xOffset is 116, so the
        // popup starts 116 px left of the title and 5 dp below it.
        int xOffset = ((int) (widthPixels * 0.4) - anchor.getWidth()) / 2;
        popupWindow.showAsDropDown(anchor, -xOffset, DensityUtil.dp2px(this, 5));
    }


    @OnClick(R.id.ib_back)
    public void onBackClick(View view) {

        this.finish();
    }

    /**
     * Hides from, then adds to to the container on its first use or shows it afterwards, and
     * records it as current; a null or already current target leaves everything unchanged.
     */
    private void switchFragment(Fragment from, Fragment to) {
        //判断下当前的fragment是否是新的fragment，如果不是进行切换，是的话，什么都不需要做
        if (currentFragment != to && to != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (!to.isAdded()) {
                if (from != null) {
                    beginTransaction.hide(from);
                }
                beginTransaction.add(R.id.fl_contain, to).commit();
            } else {
                if (from != null) {
                    beginTransaction.hide(from);
                }
                beginTransaction.show(to).commit();
            }
            currentFragment = to;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("lyh", "commentPageIntent:.." + "new");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // When the app's LeakCanary check is on, the destroyed activity is handed to the reference
        // watcher so it is reported if it is not garbage collected.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(this).watch(this);
        }
    }
}
