/*
 * Bottom dialog that shows HTML content in a WebView. The WebView is built fresh for each
 * setDetailContent call and destroyed in dismiss. initDialogData sizes the container to the usable
 * screen. setDetailContent then sets a title from the from code, creates a WebView with JavaScript
 * and a "Native" bridge, attaches it to llWeb and loads the processed HTML. dismiss removes the
 * WebView from its parent and destroys it.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.view.webview.MyWebViewClient;
import com.ellevo.julyonline.mvp.QuesLookDetail.PagerFragment;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.wbActivity.BigImgInterface;

import java.lang.ref.WeakReference;

public class ContentDetailDialog extends BaseDialog {
    @BindView(R.id.ques_cancel)
    TextView quesCancel;
    @BindView(R.id.cl_answer_detail)
    ConstraintLayout clAnswerDetail;
    @BindView(R.id.content_detail_title)
    TextView contentDetailTitle;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    private WebView webView;
    /**
     * Weak reference to the activity passed in. The WebView is created only if that activity is
     * still reachable.
     */
    private WeakReference<TestVideoPlayActivity> weakReference;

    public ContentDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int layoutGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initDialogData() {
        ViewGroup.LayoutParams params = clAnswerDetail.getLayoutParams();
        params.width = MobileInfo.getScreenWidth();
        // Height is the real screen height minus the status bar and navigation bar. Example: 2340
        // - 80 - 130 = 2130 px.
        params.height = MobileInfo.getRealHeight() - MobileInfo.getStatusBarHeight(getContext()) - MobileInfo.getNavigationBarHeight(getContext());
        clAnswerDetail.setLayoutParams(params);
    }

    public void setDetailContent(String content, TestVideoPlayActivity activity, int from) {
       // 1 = answer detail, 2 = analysis detail, 3 = comment detail, 4 = question detail. Any
       // other value keeps the previous title.
       if (from==1){
           contentDetailTitle.setText("回答详情");
       }else if (from==2){
           contentDetailTitle.setText("解析详情");
       }else if (from==3){
           contentDetailTitle.setText("评论详情");
       }else if (from==4){
           contentDetailTitle.setText("问题详情");
       }
        weakReference = new WeakReference<>(activity);
        if (weakReference.get() != null) {
            webView = new WebView(weakReference.get());
            webView.getSettings().setJavaScriptEnabled(true);
            // Pages can call the BigImgInterface methods through the JavaScript name "Native".
            webView.addJavascriptInterface(new BigImgInterface(activity), "Native");
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setDefaultFontSize(17);
            webView.setWebViewClient(new MyWebViewClient(activity));
            // Allow loading mixed http/https content
            if (Build.VERSION.SDK_INT >= 21) {
                // API 21 and later block mixed content by default, so this explicitly allows http
                // resources on https pages.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            // Each call adds a new WebView to llWeb, which relies on dismiss having removed the
            // previous one.
            llWeb.addView(webView);
        }
        // PagerFragment rewrites the content before loading it into webView.
        String data = PagerFragment.replace(content);
        PagerFragment.loadHtml(webView, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_answer_detail;
    }


    @OnClick(R.id.ques_cancel)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The WebView must come off its parent before destroy. Setting it to null makes the next
        // setDetailContent build a fresh one.
        super.dismiss();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();//彻底销毁
            webView = null;

        }
    }
}
