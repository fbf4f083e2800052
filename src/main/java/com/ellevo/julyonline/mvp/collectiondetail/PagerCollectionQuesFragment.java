/*
 * Shows one collected question as a lazily loaded pager page. loadData asks the presenter for the
 * question, and onQuesDataSuccess fills in the question text and a WebView with the analysis HTML,
 * then fetches comments and recommended courses or replays the cached ones. Comment totals are
 * mirrored into the host activity's shared commentCountView and capped at "99+". EventBus events
 * toggle the answer block or trigger sharing, and CommentObservable pushes newer comment lists
 * through update. Both registrations made in initView are undone in onDestroyView, which also
 * tears down the WebView.
 */
package com.ellevo.julyonline.mvp.collectiondetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ellevo.julyonline.api.retrofit.bean.InfoBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesLookCellEntity;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.view.ScrollRecycleView;
import com.ellevo.julyonline.common.view.webview.MyWebViewClient;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentAdapter;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentObservable;
import com.ellevo.julyonline.mvp.QuesLookDetail.CommentObserve;
import com.ellevo.julyonline.mvp.QuesLookDetail.FulllyLinearLayoutManager;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageLazyFragment;
import com.ellevo.julyonline.mvp.QuesLookDetail.PagerFragment;
import com.ellevo.julyonline.mvp.QuesLookDetail.RecommendCourseAdapter;
import com.ellevo.julyonline.mvp.exercisecomment.ExerciseCommentActivity;
import com.ellevo.julyonline.mvp.wbActivity.BigImgInterface;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PagerCollectionQuesFragment extends PageLazyFragment implements PagerCollectionQuesContract.View, CommentObserve, LoadingLayout.OnRetryButtonClickListener, CommentAdapter.OnReplyCommentListener {
    /**
     * Argument key under which newInstance stores the InfoBean; onAttach reads it back.
     */
    public static final String QUES_ID = "info";
    /**
     * Whether the answer block ll_content is visible. It is seeded from the activity in initView,
     * flipped by events 567 and 568, and passed along when sharing.
     */
    private boolean showAns;
    /**
     * Created in code rather than bound. It stays null when the activity reference is already gone
     * and is nulled in onDestroyView, so users check it first.
     */
    WebView webView;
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
    @BindView(R.id.ll_comment_count)
    LinearLayout ll_comment_count;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_flag)
    TextView tv_flag;
    @BindView(R.id.ry_course)
    RecyclerView ry_course;
    @BindView(R.id.ll_course)
    LinearLayout ll_course;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_browse_num)
    TextView tvBrowseNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tip_bottom)
    TextView tipBottom;
    @BindView(R.id.tv_more_comment)
    TextView tvMoreComment;

    /**
     * Cached comment page. Fields live on the fragment instance, so after the view is rebuilt this
     * lets onQuesDataSuccess redisplay comments without another request.
     */
    private CommentDataBean commentDataBean;
    /**
     * Null means not fetched yet; an empty list means fetched but with nothing to show.
     */
    private List<RecommendCourseBean> recommendCourseList;
    private CommentAdapter commentAdapter;
    private RecommendCourseAdapter recommendCourseAdapter;
    /**
     * Null until the first successful load; loadData uses it to choose between fetching and
     * replaying.
     */
    private QuesLookCellEntity quesLookCellEntity;
    private PagerCollectionQuesPresenter presenter;
    private FulllyLinearLayoutManager mLayoutManager;
    private GridLayoutManager mRecommendCourseManager;
    private WeakReference<CollectionLookDetailActivity> weakReference;
    private InfoBean infoBean;
    /**
     * Cast in onAttach, so this fragment must be hosted by CollectionLookDetailActivity.
     */
    private CollectionLookDetailActivity activity;


    /**
     * Stores the bean as a Parcelable under QUES_ID so it survives fragment recreation; onAttach
     * unpacks it.
     */
    public static PagerCollectionQuesFragment newInstance(InfoBean bean) {
        PagerCollectionQuesFragment fragment = new PagerCollectionQuesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(QUES_ID, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_page;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Missing arguments leave infoBean null.
        if (getArguments() != null) {
            infoBean = getArguments().getParcelable(QUES_ID);
        }
        activity = (CollectionLookDetailActivity) getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        if (event != null) {
            if (event.getCode() == 567) {
                showAns = true;
                ll_content.setVisibility(View.VISIBLE);
            } else if (event.getCode() == 568) {
                showAns = false;
                ll_content.setVisibility(View.GONE);
            } else if (event.getCode() == 569 && getUserVisibleHint()) {
                activity.shareViewShow(scrollView, getQuesShareContent(), showAns);
            }
        }
    }


    @Override
    protected void initListener(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingLayout.setOnRetryButtonClickListener(this);
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Copies the activity's current answer visibility, so a page created later matches pages
        // already toggled.
        showAns = activity.isShowAns();
        if (showAns) {
            ll_content.setVisibility(View.VISIBLE);
        } else {
            ll_content.setVisibility(View.GONE);
        }

        weakReference = new WeakReference<>((CollectionLookDetailActivity) getActivity());
        if (weakReference.get() != null) {
            webView = new WebView(weakReference.get());
            webView.getSettings().setJavaScriptEnabled(true);
            // Exposes BigImgInterface to page scripts as the object "Native"; it is only reachable
            // because JavaScript was enabled on the line above.
            webView.addJavascriptInterface(new BigImgInterface(getActivity()), "Native");
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setWebViewClient(new MyWebViewClient(getActivity()));
            // setMixedContentMode exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.getSettings().setDefaultFontSize(18);
            // The WebView sits inside llWeb; onDestroyView removes it from this parent again
            // before destroying it.
            llWeb.addView(webView);
        }

        // Both registrations pair with the removals in onDestroyView.
        EventBus.getDefault().register(this);
        CommentObservable.getInstances().addObserver(this);
    }

    @Override
    protected void loadData() {
        if (quesLookCellEntity == null && infoBean != null) {
            presenter = new PagerCollectionQuesPresenter(getActivity());
            presenter.attachView(this);
            presenter.getQuesData(infoBean.getId());
            loadingLayout.showLoading();
        } else {
            // onDestroyView nulls the presenter, so it is rebuilt here before onQuesDataSuccess
            // calls it.
            if (presenter == null) {
                presenter = new PagerCollectionQuesPresenter(getActivity());
                presenter.attachView(this);
            }
            loadingLayout.showContent();
            onQuesDataSuccess(quesLookCellEntity);
        }
    }

    @Override
    public void onQuesDataSuccess(QuesLookCellEntity quesLookCellEntity) {
        this.quesLookCellEntity = quesLookCellEntity;
        loadingLayout.showContent();
        // The answer text view and flag are hidden; the analysis is shown only through the
        // WebView.
        tv_ans.setVisibility(View.GONE);
        if (quesLookCellEntity != null && quesLookCellEntity.getInfo() != null) {
            tvBrowseNum.setText(quesLookCellEntity.getInfo().getRead_num());
            tvCommentNum.setText(quesLookCellEntity.getInfo().getComment_num());
            // The analysis HTML goes through PagerFragment.replace before it is loaded.
            String s = PagerFragment.replace(quesLookCellEntity.getInfo().getAnalysis());
            if (webView != null)
                PagerFragment.loadHtml(webView, s);
            tv_ques.setContentText(quesLookCellEntity.getInfo().getQues());
            tv_ques.setUnselectedTextColor();
            tv_ques.setTextSize(16);
        }
        tv_flag.setVisibility(View.GONE);
        //请求评论数据
        if (commentDataBean == null) {
            presenter.getCommentData(infoBean.getId());
        } else {
            onCommentSuccess(commentDataBean);
        }
        if (recommendCourseList == null) {
            presenter.getRecommendData(infoBean.getCategory_id());
        } else {
            onRecommendSuccess(recommendCourseList);
        }
    }

    @Override
    public void onCommentSuccess(CommentDataBean commentDataBean) {
        if (commentDataBean == null) return;
        ll_comment_count.setVisibility(View.VISIBLE);
        this.commentDataBean = commentDataBean;
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(activity, infoBean.getId());
            mLayoutManager = new FulllyLinearLayoutManager(activity);
            commentAdapter.setOnReplyListener(this);
        }
        // Reattached on every call because recycleView may belong to a rebuilt view while the
        // adapter survived.
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setAdapter(commentAdapter);
        recycleView.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls with the outer ScrollView instead of on its
        // own.
        recycleView.setNestedScrollingEnabled(false);
        handleComment(commentDataBean);

    }

    /**
     * Handles three cases: a non-empty list updates all counters and the adapter; an empty list or
     * a null bean shows the empty placeholder.
     */
    private void handleComment(CommentDataBean commentDataBean) {

        if (commentDataBean != null) {
            if (commentDataBean.getData() != null && commentDataBean.getData().size() > 0) {
                ll_comment.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                tvCommentNum.setText(commentDataBean.getTotal() + "");
                // More than three comments shows the "more" link instead of the bottom tip: a
                // total of 4 shows the link, a total of 3 shows the tip.
                if (commentDataBean.getTotal() > 3) {
                    tvMoreComment.setVisibility(View.VISIBLE);
                    tipBottom.setVisibility(View.GONE);
                } else {
                    tvMoreComment.setVisibility(View.GONE);
                    tipBottom.setVisibility(View.VISIBLE);
                }
                // Caps the badge: a total of 120 displays "99+", a total of 99 displays "99".
                if (commentDataBean.getTotal() > 99) {
                    tv_comment_count.setText("99+");
                    activity.commentCountView.setText("99+");
                } else {
                    tv_comment_count.setText(String.valueOf(commentDataBean.getTotal()));
                    activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));

                }
                commentAdapter.clearDataAndRefresh(commentDataBean.getData());
            } else {
                // With an empty list the activity badge still shows the server total, while this
                // page's own labels show "0".
                activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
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

        // Re-set on each call; it opens ExerciseCommentActivity with the question id under
        // "ques_id".
        tvMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Intent intent = new Intent(activity,ExerciseCommentActivity.class);
            intent.putExtra("ques_id",infoBean.getId());
            activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onRecommendSuccess(List<RecommendCourseBean> recommendCourseList) {
        this.recommendCourseList = recommendCourseList;
        if (this.recommendCourseList == null || this.recommendCourseList.size() == 0) {
            ll_course.setVisibility(View.GONE);
            return;
        }
        ll_course.setVisibility(View.VISIBLE);
        if (recommendCourseAdapter == null) {
            recommendCourseAdapter = new RecommendCourseAdapter(recommendCourseList, activity);
            mRecommendCourseManager = new GridLayoutManager(activity, 3);
        }
        ry_course.setLayoutManager(mRecommendCourseManager);
        ry_course.setAdapter(recommendCourseAdapter);
    }

    @Override
    public void showError() {
        loadingLayout.showError();
    }


    @Override
    public void update(int id, List<DataBean> data) {
        // An empty list is ignored.
        if (data.size() == 0) return;
        // Any exception raised below is caught and dropped, leaving the views unchanged.
        try {
            if (id == infoBean.getId()) {
                boolean isUpdate = false;
                if (data.get(0) != null) {
                    if (commentDataBean == null) {
                        if (presenter != null)
                            presenter.getCommentData(infoBean.getId());
                        return;
                    }
                    if (commentDataBean.getData() != null && !commentDataBean.getData().isEmpty() && commentDataBean.getData().get(0) != null) {
                        int size = Math.min(data.size() < 3 ? data.size() : 3, commentDataBean.getData().size());
                        if (data.get(0).getStorey() == commentDataBean.getData().get(0).getStorey()) {

                            for (int i = 0; i < size; i++) {
                                if (data.get(i).getIs_like() != commentDataBean.getData().get(i).getIs_like()) {
                                    isUpdate = true;
                                    break;
                                }
                            }
                            if (isUpdate)
                                setUpdateData(data);
                            return;
                        }
                    } else {
                        ll_comment.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    }
                    setUpdateData(data);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the cached list and takes the first item's storey as the new total, then applies
     * the same thresholds as handleComment. It needs commentDataBean, which update checks for null
     * first.
     */
    private void setUpdateData(List<DataBean> data) {
        commentDataBean.setData(data);
        commentDataBean.setTotal(data.get(0).getStorey());
        commentAdapter.clearDataAndRefresh(data);
        tvCommentNum.setText(data.get(0).getStorey() + "");
        if (data.get(0).getStorey() > 3) {
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (data.get(0).getStorey() > 99) {
            tv_comment_count.setText("99+");
            activity.commentCountView.setText("99+");
        } else {
            tv_comment_count.setText(String.valueOf(data.get(0).getStorey()));
            activity.commentCountView.setText(String.valueOf(data.get(0).getStorey()));
        }
    }

    @Override
    public void onRetryButtonClick(View view) {
        presenter.getQuesData(infoBean.getId());
    }

    @Override
    public void onReplyComment(DataBean dataBean) {
        commentDataBean.getData().add(0, dataBean);
        int total = commentDataBean.getTotal() + 1;
        commentDataBean.setTotal(total);
        tvCommentNum.setText(total + "");
        if (total > 3) {
            tvMoreComment.setVisibility(View.VISIBLE);
            tipBottom.setVisibility(View.GONE);
        } else {
            tvMoreComment.setVisibility(View.GONE);
            tipBottom.setVisibility(View.VISIBLE);
        }
        if (total > 99) {
            tv_comment_count.setText("99+");
            activity.commentCountView.setText("99+");
        } else {
            tv_comment_count.setText(String.valueOf(total));
            activity.commentCountView.setText(String.valueOf(total));
        }
    }

    @Override
    public void onClickPraise(int position, DataBean dataBean) {
        commentDataBean.getData().set(position, dataBean);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && commentDataBean != null && activity != null && activity.commentCountView != null) {
            if (commentDataBean.getTotal() > 99) {
                activity.commentCountView.setText("99+");
            } else {
                activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
            }
        }
    }

    /**
     * Lets the activity refresh the shared badge from this page; it does nothing before comments
     * have loaded.
     */
    public void setCommentCount() {
        if (commentDataBean == null) return;
        if (commentDataBean.getTotal() > 99) {
            activity.commentCountView.setText("99+");
        } else {
            activity.commentCountView.setText(String.valueOf(commentDataBean.getTotal()));
        }
    }


    public ScrollView getShareViewGroup() {
        return scrollView;
    }

    /**
     * Returns an empty string until the question has loaded; this is the text passed along for
     * event 569.
     */
    public String getQuesShareContent() {
        if (quesLookCellEntity == null) {
            return "";
        } else {
            return quesLookCellEntity.getInfo().getQues();
        }
    }

    @Override
    public void onDestroyView() {
        CommentObservable.getInstances().removeObserver(this);
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        //内存泄漏相关
        if (webView != null) {
            // The WebView is detached from llWeb before destroy so the view tree no longer holds
            // it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.onPause();
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroyView();
        // When LeakCanary is enabled, the app's ref watcher is asked to watch this fragment after
        // its view is gone.
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }

}
