/*
 * Shows the questions attached to one video on the play screen. Users can filter them, follow
 * them, vote on answers, answer, comment, delete and recommend, and each action goes through
 * VideoAnswerProblemPresenter. initView reads the ids and requests the question list.
 * getQuestionListSuccess then splits the result into examples and exercises, fills the adapter and
 * lays out the teacher grids. The adapter and dialogs call back through AnswerQuesCallBack
 * methods, which store updatePosition, updateType or isAgree before each request; the matching
 * success callback reads these to patch one row or reload everything. Answers with images are held
 * in fields while uploading, and the answer is posted only after onSuccess has counted every
 * upload.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.ExerciseCommentListBean;
import com.ellevo.julyonline.api.retrofit.bean.ResVideoAnswer;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerAllBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerCommentBean;
import com.ellevo.julyonline.api.retrofit.bean.VideoQuestionListBean;
import com.ellevo.julyonline.common.base.BaseFragment;
import com.ellevo.julyonline.common.sharedpreference.MyTokenKeeper;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.videoplay.data.answer.dialog.BottomReplyDialog;
import com.ellevo.julyonline.mvp.videoplay.data.answer.dialog.ContentDetailDialog;
import com.ellevo.julyonline.mvp.videoplay.data.answer.dialog.VideoAnswerAllDialog;
import com.ellevo.julyonline.mvp.videoplay.data.answer.dialog.VideoCommentDialog;
import com.ellevo.julyonline.photoPicker.UploadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays three roles: view for the presenter, callback target for the adapter and every dialog it
 * opens, and completion callback for the OSS image uploads started in answerQues.
 */
public class AnswerQuestionFragment extends BaseFragment implements VideoAnswerProblemContract.View, AnswerCommentAdapter.AnswerQuesCallBack,
        OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    @BindView(R.id.recycler_ques)
    RecyclerView recyclerQues;
    @BindView(R.id.radio_all)
    RadioButton radioAll;
    @BindView(R.id.radio_only_example)
    RadioButton radioOnlyExample;
    @BindView(R.id.radio_only_ques)
    RadioButton radioOnlyQues;
    @BindView(R.id.rg_option)
    RadioGroup rgOption;
    @BindView(R.id.grid_teachers)
    AnswerQuesGridView gridTeachers;
    @BindView(R.id.grid_noanswer_teachers)
    AnswerQuesGridView gridNoQuesTeachers;
    @BindView(R.id.cl_radio)
    ConstraintLayout clRadio;
    @BindView(R.id.tv_no_more)
    TextView tvNoMoreQuestion;
    @BindView(R.id.cl_no_permission)
    ConstraintLayout clNoPermission;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.video_no_ques)
    TextView videoNoQues;

    private AnswerQuesAdapter commentAdapter;//所有评论及回复
    private int course_id;//正课id
    private int v_course_id;//直播id
    private int video_id;//视频id
    private VideoAnswerProblemPresenter presenter;
    private TestVideoPlayActivity playActivity;
    private ArrayList<VideoQuestionListBean.QuestionBean> exampleQuestions;//例题
    private ArrayList<VideoQuestionListBean.QuestionBean> answerProblems;//习题
    private List<VideoQuestionListBean.QuestionBean> questions;//所有问题
    private BottomReplyDialog bottomReplyDialog;//弹出回复框
    /**
     * Written by answerAll, followQues (unless position is -1), and assistQues/stepQues (only when
     * updateType is 0). The follow, spot and answer-list callbacks read it, so it must be set
     * before the request it belongs to.
     */
    private int updatePosition;//列表需要被更新的下标
    private VideoAnswerAllDialog answerAllDialog;//所有回答弹框
    private VideoCommentDialog commentDialog;//评论对话框
    private boolean is_delete_answer;//是否有删除回答的权限
    private boolean is_recommend_answer;//是否有推荐回答的权限
    private VideoMoreDialog moreDialog;//更多
    /**
     * Read by answerSpotSuccess, answerRecommendFail and deleteAnswerSuccess to choose between
     * patching a row, reloading the list, or also reloading the open answer list.
     */
    private int updateType;//  0为所有提问中，1为逐字稿中
    private boolean isAgree;//true表示是同意或赞
    /**
     * Set when followQues gets position -1, meaning there is no row to patch; followQuesSuccess
     * then reloads the whole list and clears it.
     */
    private boolean isNeedRefresh;//关注是否需要刷新数据
    /**
     * replyType through category_id hold an answer request while its images upload, so onSuccess
     * can post it later with the same values.
     */
    private int replyType;
    private int answer_question_id;
    private String answer_content;
    private int category_id;
    private List<String> uploadFileNames;
    /**
     * Counts finished uploads in the current batch; answerQues resets it to 0 before each batch
     * starts.
     */
    private int uploadNums;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_video_answer;
    }

    /**
     * The argument keys must match those read back in initView.
     */
    public static AnswerQuestionFragment newInstance(int course_id, int v_course_id, int video_id) {
        AnswerQuestionFragment fragment = new AnswerQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("course_id", course_id);
        args.putInt("v_course_id", v_course_id);
        args.putInt("video_id", video_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches to another video, resets the filter to All when the view is bound, and reloads. It
     * relies on presenter, which initView assigns.
     */
    public void setVideoId(int videoId) {
        video_id = videoId;
        if (radioAll != null)
            radioAll.setChecked(true);
        // The list is requested by v_course_id and video_id; course_id is not sent.
        presenter.getQuestionList(v_course_id, video_id);
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created first because the last step of initView uses it.
        presenter = new VideoAnswerProblemPresenter(getActivity(), this);
        course_id = getArguments().getInt("course_id");
        v_course_id = getArguments().getInt("v_course_id");
        video_id = getArguments().getInt("video_id");
        // The host must be TestVideoPlayActivity; this reference is handed to every dialog created
        // below.
        playActivity = (TestVideoPlayActivity) getActivity();
        // Starts with no data; getQuestionListSuccess fills it.
        commentAdapter = new AnswerQuesAdapter(getContext(), null);
        commentAdapter.setCallBack(this);
        recyclerQues.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerQues.setAdapter(commentAdapter);
        // The list sits inside scrollView, so the outer NestedScrollView does the scrolling for
        // the whole page.
        recyclerQues.setNestedScrollingEnabled(false);
        recyclerQues.addItemDecoration(new AnswerQuesDecoration(getContext()));
        // Shows the spinner and hides the content until the presenter answers with success or
        // failure.
        loadingLayout.setVisibility(View.VISIBLE);
        clNoPermission.setVisibility(View.GONE);
        loadingLayout.showLoading();
        scrollView.setVisibility(View.GONE);
        presenter.getQuestionList(v_course_id, video_id);
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Retry repeats the same request initView makes, after restoring the loading state.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadingLayout.showLoading();
                scrollView.setVisibility(View.GONE);
                presenter.getQuestionList(v_course_id, video_id);
            }
        });
    }

    /**
     * Each radio swaps the adapter contents for one of the three lists. Those lists are built only
     * in getQuestionListSuccess, so they are null before the first successful load.
     */
    @OnClick({R.id.radio_all, R.id.radio_only_example, R.id.radio_only_ques})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_all:
                commentAdapter.clearAnswerData();
                commentAdapter.appendAnswerData(questions);
                break;
            case R.id.radio_only_example:
                commentAdapter.clearAnswerData();
                commentAdapter.appendAnswerData(exampleQuestions);
                break;
            case R.id.radio_only_ques:
                commentAdapter.clearAnswerData();
                commentAdapter.appendAnswerData(answerProblems);
                break;
        }
    }

    @Override
    public void getQuestionListSuccess(VideoQuestionListBean bean) {
        loadingLayout.setVisibility(View.VISIBLE);
        clNoPermission.setVisibility(View.GONE);
        loadingLayout.showContent();
        scrollView.setVisibility(View.VISIBLE);
        exampleQuestions = new ArrayList<>();
        answerProblems = new ArrayList<>();
        exampleQuestions.clear();
        answerProblems.clear();
        // Keeps the bean's own list; the same list is later appended to the adapter for the All
        // filter.
        questions = bean.getQuestions();
        is_delete_answer = bean.isIs_delete_answer();
        is_recommend_answer = bean.isIs_recommend_answer();
        // Items of type 4 go to answerProblems and every other type goes to exampleQuestions. For
        // example, types [1, 4, 4] give one example and two exercises.
        for (int i = 0; i < bean.getQuestions().size(); i++) {
            if (bean.getQuestions().get(i).getType() == 4)
                answerProblems.add(bean.getQuestions().get(i));
            else
                exampleQuestions.add(bean.getQuestions().get(i));
        }
        // The per-row more button is shown when the user holds either the delete or the recommend
        // permission.
        if (bean.isIs_delete_answer() == false && bean.isIs_recommend_answer() == false) {
            commentAdapter.setIsShowMore(false);
        } else {
            commentAdapter.setIsShowMore(true);
        }
        // Resets the filter to All so the radio state matches the full list appended below.
        radioAll.setChecked(true);
        commentAdapter.clearAnswerData();
        commentAdapter.appendAnswerData(bean.getQuestions());

        rgOption.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = rgOption.getLayoutParams();
        // With only exercises, the example radio is hidden and the group is 109dp wide; with both
        // kinds it is 169dp. With only examples, or none, the width stays as it was.
        if (answerProblems.size() != 0 && exampleQuestions.size() == 0) {
            radioOnlyExample.setVisibility(View.GONE);
            radioOnlyQues.setVisibility(View.VISIBLE);
            layoutParams.width = DensityUtil.dp2px(getContext(), 109);
        } else if (answerProblems.size() != 0 && exampleQuestions.size() != 0) {
            radioOnlyExample.setVisibility(View.VISIBLE);
            radioOnlyQues.setVisibility(View.VISIBLE);
            layoutParams.width = DensityUtil.dp2px(getContext(), 169);
        }
        rgOption.setLayoutParams(layoutParams);

        // With no exercises, the no-questions text shows, the radio group and the no-more text
        // hide, and the teachers go to gridNoQuesTeachers. Otherwise they go to gridTeachers.
        if (answerProblems.size() == 0) {
            videoNoQues.setVisibility(View.VISIBLE);
            gridTeachers.setVisibility(View.GONE);
            rgOption.setVisibility(View.GONE);
            tvNoMoreQuestion.setVisibility(View.GONE);
            if (bean.getTeachers() != null && bean.getTeachers().size() > 0) {
                gridNoQuesTeachers.setVisibility(View.VISIBLE);
                // Columns follow the teacher count: 1 teacher gives 1 column, 2 give 2, and 3 or
                // more give 3.
                if (bean.getTeachers().size() == 1) {
                    gridNoQuesTeachers.setNumColumns(1);
                } else if (bean.getTeachers().size() == 2) {
                    gridNoQuesTeachers.setNumColumns(2);
                } else {
                    if (bean.getTeachers().size() % 3 > 0) {
                        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dp2px(getContext(), 75 * (bean.getTeachers().size() / 3 + 1)));
                    } else {
                        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dp2px(getContext(), 75 * (bean.getTeachers().size() / 3)));
                    }
                    gridNoQuesTeachers.setNumColumns(3);
                }
                // The grid gets a new adapter on every reload instead of an update to an existing
                // one.
                TwoTeacherAdapter adapter = new TwoTeacherAdapter(bean.getTeachers(), getContext());
                gridNoQuesTeachers.setAdapter(adapter);
            } else {
                gridNoQuesTeachers.setVisibility(View.GONE);
            }
        } else {
            tvNoMoreQuestion.setVisibility(View.VISIBLE);
            gridNoQuesTeachers.setVisibility(View.GONE);
            videoNoQues.setVisibility(View.GONE);
            // The same column rules as above apply, this time to gridTeachers, the grid shown when
            // exercises exist.
            if (bean.getTeachers() != null && bean.getTeachers().size() > 0) {
                gridTeachers.setVisibility(View.VISIBLE);
                if (bean.getTeachers().size() == 1) {
                    gridTeachers.setNumColumns(1);
                } else if (bean.getTeachers().size() == 2) {
                    gridTeachers.setNumColumns(2);
                } else {
                    if (bean.getTeachers().size() % 3 > 0) {
                        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dp2px(getContext(), 75 * (bean.getTeachers().size() / 3 + 1)));
                    } else {
                        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dp2px(getContext(), 75 * (bean.getTeachers().size() / 3)));
                    }
                    gridTeachers.setNumColumns(3);
                }
                TwoTeacherAdapter adapter = new TwoTeacherAdapter(bean.getTeachers(), getContext());
                gridTeachers.setAdapter(adapter);
            } else {
                gridTeachers.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getQuestionListFail(int code, String message) {
        if (code == 16000) {
            loadingLayout.setVisibility(View.GONE);
            clNoPermission.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.showError();
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void followQuesSuccess(BaseGsonBean baseGsonBean, int is_follow) {
        if (is_follow == 1)
            ToastUtils.showShort("关注成功");
        else
            ToastUtils.showShort("取消关注");
        // On code 200 it either reloads (position -1 case) or flips user_is_follow of row
        // updatePosition between 1 and 0 and redraws only that row. Any value other than 1 becomes
        // 1.
        if (baseGsonBean.getCode() == 200) {
            if (isNeedRefresh) {
                presenter.getQuestionList(v_course_id, video_id);
                isNeedRefresh = false;
            } else {
                if (commentAdapter.getQuestionBeanList().get(updatePosition).getUser_is_follow() == 1)
                    commentAdapter.getQuestionBeanList().get(updatePosition).setUser_is_follow(0);
                else
                    commentAdapter.getQuestionBeanList().get(updatePosition).setUser_is_follow(1);
                commentAdapter.notifyItemChanged(updatePosition);
            }
        }
    }

    @Override
    public void followQuesFail(int code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void deteleQuesSuccess(BaseGsonBean bean) {
        if (bean.getCode() == 200)
            presenter.getQuestionList(v_course_id, video_id);
    }

    @Override
    public void deleteQuesFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void answerSpotSuccess(BaseGsonBean bean) {
        if (bean.getCode() == 200 && updateType == 0) {
            VideoQuestionListBean.QuestionBean.AnswerBean answerBean = commentAdapter.getQuestionBeanList().
                    get(updatePosition).getAnswer().get(0);
            // State 1 flips to 2 and moves one vote from agree to against, and state 2 does the
            // reverse. For example, spot 1 with agree 5 and against 2 becomes spot 2 with agree 4
            // and against 3. Any other state takes its direction from isAgree and adds one vote.
            if (answerBean.getUser_is_spot() == 1) {
                answerBean.setUser_is_spot(2);
                answerBean.setAgree_count(answerBean.getAgree_count() - 1);
                answerBean.setAgainst_count(answerBean.getAgainst_count() + 1);
            } else if (answerBean.getUser_is_spot() == 2) {
                answerBean.setUser_is_spot(1);
                answerBean.setAgree_count(answerBean.getAgree_count() + 1);
                answerBean.setAgainst_count(answerBean.getAgainst_count() - 1);
            } else {
                if (isAgree) {
                    answerBean.setUser_is_spot(1);
                    answerBean.setAgree_count(answerBean.getAgree_count() + 1);
                } else {
                    answerBean.setUser_is_spot(2);
                    answerBean.setAgainst_count(answerBean.getAgainst_count() + 1);
                }
            }
            commentAdapter.notifyItemChanged(updatePosition);
        } else if (bean.getCode() == 200 && updateType == 1) {
            presenter.getQuestionList(v_course_id, video_id);
        }
    }

    @Override
    public void disCussSpotFail(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void answerRecommendFail(int question_id, int code, String message) {
        if (code == 15011 || code == 15012) {
            presenter.getQuestionList(v_course_id, video_id);
            if (updateType == 1) {
                presenter.getAnswerList(question_id);
            }
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void deleteAnswerSuccess(BaseGsonBean bean, int question_id) {
        if (bean.getErrno() == 0 || bean.getCode() == 200) {
            presenter.getQuestionList(v_course_id, video_id);
            if (updateType == 1) {
                presenter.getAnswerList(question_id);
            }
        }
    }

    @Override
    public void deleteAnswerFail(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void getAllAnswerListSuccess(List<VideoAnswerAllBean> data, int question_id) {
        if (answerAllDialog == null) {
            answerAllDialog = new VideoAnswerAllDialog(getActivity(), R.style.InitiateQuesDialog);
        }
        answerAllDialog.setAnswerAllData(commentAdapter.getQuestionBeanList().get(updatePosition).getCategory_id(), question_id,
                commentAdapter.getQuestionBeanList().get(updatePosition).getQuestion_content(), commentAdapter.getQuestionBeanList().get(updatePosition).
                        getQuestion_detail(), data, playActivity, this, is_delete_answer, is_recommend_answer);
        answerAllDialog.show();
    }

    @Override
    public void getAllAnswerListFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getAnswerCommentListSuccess(VideoAnswerCommentBean bean, int questionId) {
        if (commentDialog == null) {
            commentDialog = new VideoCommentDialog(getActivity(), R.style.InitiateQuesDialog);
            commentDialog.setVideoActivity(playActivity);
        }
        commentDialog.setVideoAnswerCommentData(bean.getAnswerCommentList(), AnswerQuestionFragment.this, 1, questionId);
        commentDialog.show();
    }

    @Override
    public void getAnswerCommentListFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getExerciseCommentListSuccess(List<ExerciseCommentListBean.ExercisesCommentListBean> data, int exerciseId) {
        if (commentDialog == null) {
            commentDialog = new VideoCommentDialog(getActivity(), R.style.InitiateQuesDialog);
            commentDialog.setVideoActivity(playActivity);
        }
        commentDialog.setVideoExerciseCommentData(exerciseId, 2, data, this);
        commentDialog.show();
    }

    @Override
    public void getExerciseCommentListFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void addAnswerSuccess(int type, int question_id) {
        //1为回答例题 ，4为回答习题
        if (type == 1) {
            presenter.getAnswerList(question_id);
        } else if (type == 4) {
            presenter.getQuestionList(v_course_id, video_id);
        }
    }

    @Override
    public void addAnswerCommentSuccess(int answerId) {
        presenter.getAnswerCommentList(answerId);
        if (answerAllDialog != null && answerAllDialog.isShowing()) {
            presenter.getAnswerList(commentAdapter.getQuestionBeanList().get(updatePosition).getQuestion_id());
        }
        presenter.getQuestionList(v_course_id, video_id);
    }

    @Override
    public void commentPublishSuccess(int exerciseId) {
        presenter.getExerciseCommentList(exerciseId);
        presenter.getQuestionList(v_course_id, video_id);//进行刷新
    }

    @Override
    public void reportFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void toShowAnswerReply(int question_id, int update_position) {
        if (bottomReplyDialog == null) {
            bottomReplyDialog = new BottomReplyDialog(getActivity(), R.style.BottomSheetDialog);
            bottomReplyDialog.setReplyCallBack(playActivity, this);
        }
        bottomReplyDialog.setReplyData(4, question_id, update_position, 0, 0, 0);
        bottomReplyDialog.show();
    }

    @Override
    public void answerQues(int reply_type, int answer_question_id, String answer_content, ArrayList<String> uploadFileNames, List<String> imageUrlList,
                           int category_id, int updateType) {
        this.updateType = updateType;
        if (imageUrlList != null && imageUrlList.size() > 0) {
            uploadNums = 0;
            this.replyType = reply_type;
            this.answer_question_id = answer_question_id;
            this.answer_content = answer_content;
            this.category_id = category_id;
            this.uploadFileNames = uploadFileNames;
            UploadUtils.getVideoQuesOssKey(this, uploadFileNames, imageUrlList);
        } else {
            presenter.addAnswer(reply_type, answer_question_id, answer_content, imageUrlList, category_id);
        }
    }

    @Override
    public void answerComment(int answer_question_id, String content, int position, int type) {
        presenter.addAnswerComment(answer_question_id, content, position, type);
    }

    @Override
    public void exerciseComment(int exercise_id, String content, int position) {
        presenter.commentPublish(exercise_id, content, position);
    }

    @Override
    public void answerAll(int update_position, int question_id) {
        //用于获取谁回答了，都有哪些回答
        updatePosition = update_position;
        presenter.getAnswerList(question_id);
    }

    @Override
    public void followQues(int position, int question_id, int isFollow) {
        if (position == -1) {
            isNeedRefresh = true;
        } else {
            updatePosition = position;
        }
        presenter.followQues(question_id, isFollow);
    }

    @Override
    public void deleteQues(int question_id) {
        presenter.deleteQues(question_id);
    }

    @Override
    public void deleteAnswer(int answer_id, int question_id) {
        presenter.deleteAnswer(answer_id, question_id);
    }

    @Override
    public void commentDetail(int type, int id) {
        if (type == 4)
            presenter.getAnswerCommentList(id);
        else
            presenter.getExerciseCommentList(id);
    }

    @Override
    public void assistQues(int update_position, int answerId, int updateType) {
        this.updateType = updateType;
        if (updateType == 0) {
            isAgree = true;
            updatePosition = update_position;
        }
        presenter.answerSpot(answerId, 1);
    }

    @Override
    public void stepQues(int update_position, int answerId, int updateType) {
        this.updateType = updateType;
        if (updateType == 0) {
            isAgree = false;
            updatePosition = update_position;
        }
        presenter.answerSpot(answerId, 2);
    }

    @Override
    public void moreQues(int type, int question_id, int answer_id, int updateType, int position) {
        this.updateType = updateType;
        if (moreDialog == null) {
            moreDialog = new VideoMoreDialog(getActivity(), R.style.BottomSheetDialog);
        }
        if (type == 1) {
            moreDialog.setVideoMoreData(1, position, answer_id, question_id, true,
                    is_recommend_answer, AnswerQuestionFragment.this);
        } else {
            moreDialog.setVideoMoreData(1, position, answer_id, question_id, is_delete_answer,
                    is_recommend_answer, AnswerQuestionFragment.this);
        }
        moreDialog.show();
    }

    @Override
    public void recommendAnswer(int question_id, int is_recommended, int answer_id) {
        presenter.answerRecommend(question_id, answer_id);
    }

    @Override
    public void showAllText(String text, int type) {
        ContentDetailDialog contentDetailDialog = new ContentDetailDialog(getActivity(), R.style.InitiateQuesDialog);
        contentDetailDialog.setDetailContent(text, playActivity, type);
        contentDetailDialog.show();
    }

    @Override
    public void discussSpotComment(int sport_type, int answer_id, int type) {
        if (sport_type == 0) //点赞、踩
            presenter.discussSpot(answer_id, type);
        else
            presenter.exerciseCommentThumbup(answer_id);//点赞讨论
    }

    @Override
    public void quesMore(int position, int exercise_id, int exercise_type) {
        if (moreDialog == null) {
            moreDialog = new VideoMoreDialog(getActivity(), R.style.BottomSheetDialog);
        }
        int canDelete = 0;
        if (is_delete_answer ||
                (MyTokenKeeper.isLogin() && MyTokenKeeper.getUserInfoBean().getData().getUid() == commentAdapter.getQuestionBeanList().get(position).
                        getPublished_uid() && (commentAdapter.getQuestionBeanList().get(position).getAnswer() == null ||
                        commentAdapter.getQuestionBeanList().get(position).getAnswer().size() <= 0)))
            canDelete = 1;
        else
            canDelete = 0;
        moreDialog.setQuesMoreData(2, position, exercise_id, canDelete, exercise_type, this);
        moreDialog.show();
    }

    /**
     * Picked images go to the first showing dialog, checked in order: answer list, comments,
     * reply. If none is showing, the images are dropped.
     */
    public void setSelectImageUrls(ArrayList<String> imagePaths) {
        if (answerAllDialog != null && answerAllDialog.isShowing()) {
            answerAllDialog.setSelectUrls(imagePaths);
        } else if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.setSelectUrls(imagePaths);
        } else if (bottomReplyDialog != null && bottomReplyDialog.isShowing()) {
            bottomReplyDialog.setImageUrlList(imagePaths);
        }

    }

    /**
     * Adds a 14dp bottom gap under the last item and paints it with the colorF7F8F9 fill.
     */
    public class AnswerQuesDecoration extends RecyclerView.ItemDecoration {
        private Paint mPaint;
        private final int bottom;

        public AnswerQuesDecoration(Context context) {
            super();
            bottom = DensityUtil.dp2px(context, 14);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(getResources().getColor(R.color.colorF7F8F9));
            mPaint.setStyle(Paint.Style.FILL);
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childCount = parent.getAdapter().getItemCount();
            if (childCount - 1 == parent.getChildAdapterPosition(view)) {
                outRect.set(0, 0, 0, bottom);
            }

        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            int left = parent.getPaddingLeft();
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i == childCount - 1) {
                    View childAt = parent.getChildAt(i);
                    ///获取item的lp
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                    ///获取item的bottom坐标
                    int top = childAt.getBottom() + lp.bottomMargin;
                    canvas.drawRect(left, top, right, (top + bottom), mPaint);
                }
            }

        }
    }


    @Override
    public String getEventID() {
        return null;
    }

    @Override
    public String getPVKey() {
        return null;
    }

    @Override
    public void answerRecommendSuccess(BaseGsonBean baseGsonBean, int questionId) {

    }

    @Override
    public void disCussSpotSuccess(ResVideoAnswer resVideoAnswer) {
    }

    @Override
    public synchronized void onSuccess(PutObjectRequest request, PutObjectResult result) {
        uploadNums++;
        if (uploadFileNames != null && uploadNums == uploadFileNames.size()) {
            presenter.addAnswer(replyType, answer_question_id, answer_content, uploadFileNames, category_id);
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        ToastUtils.showShort("文件错误");
    }
}
