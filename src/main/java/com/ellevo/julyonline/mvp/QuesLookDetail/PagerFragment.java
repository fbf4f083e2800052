/*
 * Shows one exercise page inside QuesLookDetailActivity2: the question text, an analysis drawn in
 * a WebView, a horizontal row of recommended courses taken from the arguments, and a preview of
 * the newest comments with count badges. Data moves from loadData, which runs when the page
 * becomes visible, to PagerPresenter, which calls back onQuesDataSuccess; that in turn requests
 * comments, which arrive in onCommentSuccess. Both results are cached in fields, so a later
 * loadData redraws them without a new request. The comment list and counts are kept in step from
 * three sources: the presenter, the shared CommentObservable, and the adapter's reply and like
 * callbacks.
 */
package com.ellevo.julyonline.mvp.QuesLookDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.DataBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.api.retrofit.service.SmallCollecDetailEntity;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.common.view.webview.MyWebViewClient;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.wbActivity.BigImgInterface;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单个页面
 */
public class PagerFragment extends PageLazyFragment implements PageContract.View, LoadingLayout.OnRetryButtonClickListener, CommentAdapter.OnReplyCommentListener {
    /**
     * Argument keys unpacked in onAttach; QUES_ID is also the Intent extra key used when opening
     * the full comment list.
     */
    public static final String QUES_ID = "ques_id";
    public static final String COURSE_list = "course_list";
    @BindView(R.id.tv_ques)
    PicAndTextView tv_ques;
    @BindView(R.id.tv_ans)
    PicAndTextView tv_ans;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.scrollRecycleView)
    ScrollRecycleView recycleView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_comment_count)//内容上面的评论数目
            LinearLayout ll_comment_count;
    @BindView(R.id.tv_comment_count)//内容上面的评论数目
            TextView tv_comment_count;
    @BindView(R.id.ll_comment)//底部评论列表
            LinearLayout ll_comment;
    @BindView(R.id.tv_flag)
    TextView tv_flag;
    @BindView(R.id.ry_course)
    RecyclerView ry_course;
    @BindView(R.id.ll_course)
    LinearLayout ll_course;
    /**
     * Created in initView, set to null in onDestroyView, and rebuilt by loadData when it finds it
     * null.
     */
    private PagerPresenter presenter;
    private FulllyLinearLayoutManager mLayoutManager;//评论列表布局管理器
    private LinearLayoutManager mRecommendCourseManager;//推荐课程列表布局管理器
    /**
     * Stays -1 when the arguments carry no id.
     */
    private int quesId;//习题ID
    /**
     * Null until the first question request succeeds; after that, loadData redraws from this
     * object instead of requesting again.
     */
    private QuesLookCellEntity quesLookCellEntity;//快算看看详情数据
    private CommentAdapter commentAdapter;//评论列表布局适配器
    private RecommendCourseAdapter recommendCourseAdapter;//推荐课程列表适配器
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;
    @BindView(R.id.tip_bottom)
    TextView tipBottom;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;//显示更多评论的view
    @BindView(R.id.ll_web)
    LinearLayout llWeb;//webView

    /**
     * Cached comment page that every count badge is drawn from; the presenter, the observer and
     * the reply and like callbacks all write to it.
     */
    private CommentDataBean commentDataBean;//评论数据
    private String commentNum;//评论的数量
    private QuesLookDetailActivity2 activity;
    private WebView webView;//解析的webView
    private WeakReference<QuesLookDetailActivity2> weakReference;
    private List<RecommendCourseBean> recommendCourseList;//推荐课程列表数据

    /**
     * 声明为fragment提供实例的方法
     *
     * @return PagerFragment
     */
    public static PagerFragment newInstance(int quesId, ArrayList<RecommendCourseBean> courseList) {
        // The id and course list travel in the arguments rather than in fields, so the framework
        // restores them when the fragment is recreated.
        PagerFragment pagerFragment = new PagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QUES_ID, quesId);
        bundle.putParcelableArrayList(COURSE_list, courseList);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Reads -1 when no id was stored.
            quesId = getArguments().getInt(QUES_ID, -1);
            recommendCourseList = getArguments().getParcelableArrayList(COURSE_list);
        }
        // The host must be QuesLookDetailActivity2; any other activity fails this cast.
        activity = (QuesLookDetailActivity2) getActivity();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_page;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        // Only the page the user is currently viewing answers code 569, so a single share view is
        // built even though every live page receives the event.
        if (event != null && event.getCode() == 569 && getUserVisibleHint()) {//要求构建分享布局
            activity.shareViewShow(scrollView, getQuesShareContent());
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        weakReference = new WeakReference<>((QuesLookDetailActivity2) getActivity());
        if (weakReference.get() != null) {
            // The WebView is created in code with the activity as its context and added to llWeb;
            // onDestroyView detaches and destroys this same instance.
            webView = new WebView(weakReference.get());
            webView.getSettings().setJavaScriptEnabled(true);
            // Page scripts reach BigImgInterface through the JavaScript name "Native".
            webView.addJavascriptInterface(new BigImgInterface(getActivity()), "Native");
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setDefaultFontSize(17);
            webView.setWebViewClient(new MyWebViewClient(getActivity()));
            if (Build.VERSION.SDK_INT >= 21) {
                // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so http resources such as
                // images still load inside an https page.
                webView.getSettings().setMixedContentMode(0);
            }
            webView.setHorizontalScrollBarEnabled(false);//水平
            webView.setVerticalScrollBarEnabled(false);//垂直
            llWeb.addView(webView);
        }

        //注册EventBus监听
        EventBus.getDefault().register(this);
        //添加观察者
        CommentObservable.getInstances().addObserver(commentObserve);
        //初始化presenter
        presenter = new PagerPresenter(getActivity());
        presenter.attachView(this);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
    }

    //观察者
    CommentObserve commentObserve = new CommentObserve() {
        @Override
        public void update(int quesId, List<DataBean> dataBean) {
            // Returning on an empty list also guards every get(0) below.
            if (dataBean.size() == 0) {
                return;
            }
            if (quesId == PagerFragment.this.quesId) {
                if (dataBean.get(0) != null) {
                    //观察者更新评论后的comeMsg列表
                    if (commentDataBean != null && commentDataBean.getData() != null && commentDataBean.getData().get(0) != null) {
                        if (dataBean.get(0).getStorey() == commentDataBean.getData().get(0).getStorey()) {
                            // Caps the comparison at three entries; for example, a 5-item list
                            // compares indexes 0 to 2, and a 2-item list compares 0 and 1.
                            int loop = dataBean.size() < 3 ? dataBean.size() : 3;
                            for (int i = 0; i < loop; i++) {
                                if (dataBean.get(i).getIs_like() != commentDataBean.getData().get(i).getIs_like()) {
                                    setUpdateData(dataBean);
                                    break;
                                }
                            }
                        } else {
                            setUpdateData(dataBean);
                        }
                    } else {//尚无评论数据时进行的初始化
                        ll_comment.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        setUpdateData(dataBean);
                    }
                }
            }
        }
    };


    @Override
    public void onQuesDataSuccess(QuesLookCellEntity bean) {
        boolean isNewEntity = quesLookCellEntity != bean;
        quesLookCellEntity = bean;
        loadingLayout.showContent();
        // onQuesDataSuccess also runs from loadData with the cached entity, so this counter only
        // goes up when a newly loaded entity arrives.
        if (isNewEntity) {
            // The count read before the increment decides whether this is the first exercise ever
            // read.
            int readedNum = (Integer) SPUtils.get("comeJuly", "isReadedNum", 0);//获取当前已阅读习题的数量
            SPUtils.put("comeJuly","isReadedNum",readedNum + 1);

            if (readedNum == 0) {//是第一次学习
                // Stored in whole seconds, not milliseconds.
                SPUtils.put("comeJuly","studyLookTimes", (int) (System.currentTimeMillis()/1000));//记录首次学习时间
            }
        }
        // Defaults to the WebView; the branch below switches to the plain text view when there is
        // no analysis.
        webView.setVisibility(View.VISIBLE);
        tv_ans.setVisibility(View.GONE);
        if (TextUtils.isEmpty(bean.getInfo().getAnalysis())) {
            tv_ans.setVisibility(View.VISIBLE);
            llWeb.setVisibility(View.GONE);
            tv_ans.setContentText("暂无解析");
        } else {
            // replace escapes the raw analysis and turns its {{...}} markers into img tags before
            // the base64 load.
            String text = replace(bean.getInfo().getAnalysis());
            loadHtml(webView, text);
        }
        tvBrowseNum.setText(bean.getInfo().getRead_num());
        commentNum = bean.getInfo().getComment_num();
        tvCommentNum.setText(bean.getInfo().getComment_num());
        tv_ques.setContentText(bean.getInfo().getQues());
        tv_ques.setUnselectedTextColor();
        tv_ques.setTextSize(16);
        tv_flag.setVisibility(View.GONE);

        // Always uses the list from the arguments; onCourseSuccess is empty, so no course request
        // changes it.
        handleRecommedCourse(recommendCourseList);
        //处理评论信息
        if (commentDataBean == null) {
            //请求评论
            presenter.getCommentData(quesId);
        } else {
            onCommentSuccess(commentDataBean);
        }
    }


    /**
     * 处理推荐课程数据
     *
     * @param bean
     */
    private void handleRecommedCourse(List<RecommendCourseBean> bean) {
        if (bean == null || bean.size() == 0) {
            ll_course.setVisibility(View.GONE);
            return;
        }
        ll_course.setVisibility(View.VISIBLE);
        // The adapter and layout manager are built once and reused, but they are attached again on
        // every call because ry_course may be a newly bound view.
        if (recommendCourseAdapter == null) {
            recommendCourseAdapter = new RecommendCourseAdapter(bean, getActivity());
            mRecommendCourseManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        }
        ry_course.setLayoutManager(mRecommendCourseManager);
        ry_course.setAdapter(recommendCourseAdapter);
    }


    @Override
    public void onCourseSuccess(List<RecommendCourseBean> bean) {
    }

    @Override
    public void onCommentSuccess(CommentDataBean bean) {//评论请求完成返回的数据
        // A null result is ignored and leaves the current comment display unchanged.
        if (bean == null) {
            return;
        }
        ll_comment_count.setVisibility(View.VISIBLE);
        commentDataBean = bean;
        // Created once and reused; handleComment refreshes its contents on each call.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(activity, quesId);
            mLayoutManager = new FulllyLinearLayoutManager(activity);
            commentAdapter.setOnReplyListener(this);
        }
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setAdapter(commentAdapter);
        recycleView.setHasFixedSize(true);
        // With nested scrolling off, the comment list scrolls together with the outer ScrollView.
        recycleView.setNestedScrollingEnabled(false);
        handleComment(bean);
    }

    /**
     * 处理评论数据
     *
     * @param bean
     */
    private void handleComment(CommentDataBean bean) {
        if (bean != null) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                ll_comment.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                tvCommentNum.setText("" + bean.getTotal());
                // For a total of 120, the "more" link shows and both badges read "99+"; for a
                // total of 2, the bottom tip shows and both badges read "2".
                if (bean.getTotal() > 3) {
                    tvMoreComment.setVisibility(View.VISIBLE);
                    tipBottom.setVisibility(View.GONE);
                } else {
                    tvMoreComment.setVisibility(View.GONE);
                    tipBottom.setVisibility(View.VISIBLE);
                }
                if (bean.getTotal() > 99) {
                    tv_comment_count.setText("99+");
                    activity.commentCountView.setText("99+");
                } else {
                    tv_comment_count.setText(String.valueOf(bean.getTotal()));
                    activity.commentCountView.setText(String.valueOf(bean.getTotal()));
                }
                commentAdapter.clearDataAndRefresh(bean.getData());
            } else {
                // When the list is empty, the activity badge shows the reported total while the
                // two page badges show 0.
                activity.commentCountView.setText(String.valueOf(bean.getTotal()));
                tv_comment_count.setText("0");
                tvCommentNum.setText("0");
                ll_comment.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        } else {
            activity.commentCountView.setText("0");
            tv_comment_count.setText("0");
            tvCommentNum.setText("0");
            ll_comment.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }

        //点击更多评论，跳转到评论列表
        tvMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ExerciseCommentActivity.class);
                intent.putExtra(QUES_ID, quesId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
        loadingLayout.showError();
    }

    @Override
    public void onRetryButtonClick(View v) {
        // Retry repeats only the question request; comments then follow from onQuesDataSuccess.
        presenter.getQuesData(quesId);
    }

    /**
     * fragment可见时调用
     */
    @Override
    protected void loadData() {
        // On the first visit this issues the request and shows the loading state; once the result
        // is cached, later visits redraw at once. The presenter is rebuilt here because
        // onDestroyView sets it to null.
        if (quesLookCellEntity == null) {
            if (presenter == null) {
                presenter = new PagerPresenter(getActivity());
                presenter.attachView(this);
            }
            presenter.getQuesData(quesId);
            loadingLayout.showLoading();
        } else {
            loadingLayout.showContent();
            onQuesDataSuccess(quesLookCellEntity);
        }
    }


    /**
     * 当碎片可见时调用
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can be called before onAttach has set activity, hence the null checks; it syncs
            // the activity badge to whichever page becomes visible.
            if (commentDataBean != null && activity != null && activity.commentCountView !=null) {
                if (commentDataBean.getTotal() > 99) {
                    activity.commentCountView.setText("99+");
                } else {
                    activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (commentObserve != null) {
            //移除观察者
            CommentObservable.getInstances().removeObserver(commentObserve);
        }
        EventBus.getDefault().unregister(this);
        //被观察者取消观察
        CommentObservable.getInstances().removeObserver(commentObserve);

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // The WebView is detached from its parent before destroy, and JavaScript and loading are
        // stopped first, so the view tree holds no reference to a destroyed WebView.
        if (webView != null) {//解决webView内存泄漏
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            // onPause() pauses only this WebView, leaving the other pages' WebViews running.
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // super.onDestroyView runs after this fragment's own cleanup; in LeakCanary builds, the
        // fragment is then watched so a retained instance is reported.
        super.onDestroyView();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }

    /**
     * 当前页分享的内容
     * @return
     */
    public String getQuesShareContent() {
        // Returns an empty string until the question has loaded.
        if (quesLookCellEntity == null) {
            return "";
        }
        return quesLookCellEntity.getInfo().getQues();
    }

    /**
     * 返回用于生产分享图片的view
     * @return
     */
    public ScrollView getShareViewGroup() {
        // This ScrollView is also what onReceiveEvent passes to shareViewShow as the share image
        // source.
        return scrollView;
    }


    /**
     * 处理点赞数据更新
     */
    private void setUpdateData(List<DataBean> dataBean) {
        // Creates the cache when the observer delivers before any presenter result.
        if (commentDataBean == null) {
            commentDataBean = new CommentDataBean();
        }
        commentDataBean.setData(dataBean);
        // The total is taken from the storey of the first item; for example, a newest comment with
        // storey 7 gives a total of 7, which shows the "more" link.
        commentDataBean.setTotal(dataBean.get(0).getStorey());
        if (commentAdapter != null) {
            commentAdapter.clearDataAndRefresh(dataBean);
        }
        tvCommentNum.setText("" + dataBean.get(0).getStorey());
        if (dataBean.get(0).getStorey() > 3) {
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (dataBean.get(0).getStorey() > 99) {
            tv_comment_count.setText("99+");
            activity.commentCountView.setText("99+");
        } else {
            tv_comment_count.setText(String.valueOf(dataBean.get(0).getStorey()));
            activity.commentCountView.setText(String.valueOf(dataBean.get(0).getStorey()));
        }

    }

    /**
     * 在评论列表，回复成功接口后的回调
     *
     * @param bean
     */
    @Override
    public void onReplyComment(DataBean bean) {
        // Inserts the reply at the top and raises the total by one; for example, going from 3 to 4
        // swaps the bottom tip for the "more" link.
        commentDataBean.getData().add(0, bean);
        int count = commentDataBean.getTotal() + 1;
        commentDataBean.setTotal(count);
        tvCommentNum.setText("" + count);
        if (count > 3) {
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (count > 99) {
            tv_comment_count.setText("99+");
            activity.commentCountView.setText("99+");
        } else {
            tv_comment_count.setText(String.valueOf(count));
            activity.commentCountView.setText(String.valueOf(count));
        }
    }

    /**
     * 在评论列表，评论点赞接口后的回调
     *
     * @param bean
     */
    @Override
    public void onClickPraise(int position, DataBean bean) {
        // Swaps in the updated entry so the cached list matches what the adapter shows.
        commentDataBean.getData().set(position, bean);
    }

    /** Loads html base64 encoded, so characters such as '%' and '#' are not read as URL syntax. */
    public static void loadHtml(WebView webView, String html) {
        // NO_WRAP keeps the base64 text free of line breaks, which loadData needs in order to
        // decode it as one data string.
        webView.loadData(Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html;charset=UTF-8", "base64");
    }

    //替换尖括号 &nbsp;代替空格
    public static String replace(String s) {
        // Escaping runs before the {{ and }} markers are turned into tag text, so the inserted
        // <img src=" and "> stay real markup. For example, a<b {{x.png}} becomes a&lt;b&nbsp;<img
        // src="x.png">.
        s = s.replaceAll(">", "&gt;");
        s = s.replaceAll("<", "&lt;");
        s = s.replaceAll("\"", "&quot;");
        s = s.replaceAll(" ", "&nbsp;");
        s = s.replaceAll("\\}\\}", "\">");
        s = s.replaceAll("\\{\\{", "<img src=\"");
        //将字符串收尾加上p标签且设置CSS样式
        s = "<p style='word-break:break-all;line-height:30px'>" + s + "</p>";
        // Newlines become <br/> after the paragraph wrap, because the WebView would otherwise
        // collapse them.
        s = s.replaceAll("\n","<br/>");
        return s;
    }

    @Override
    public void onSmallQuesDataSuccess(SmallCollecDetailEntity bean) {
    }
}
