/*
 * Shows a bottom dialog listing every answer to one question. It also shows the question text and
 * a collapsible description, with controls to reply, share, download, cancel or open the full
 * description. initDialogData sizes the panel and creates the list adapter and ellipsis helper.
 * setAnswerAllData then stores the ids and callbacks, replaces the list and fills the header, so
 * it depends on initDialogData having run first. Clicks go through onViewClicked, which lazily
 * builds one BottomReplyDialog and reuses it. setSelectUrls forwards picked images to that reply
 * dialog while it is open.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoAnswerAllBean;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.notification.eventbusentity.Event;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.videoplay.data.EllipsizeTextView;
import com.ellevo.julyonline.mvp.videoplay.data.ToggleEllipseUtil;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoAnswerAllDialog extends BaseDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.answer_content)
    TextView answerContent;
    @BindView(R.id.ques_description)
    EllipsizeTextView quesDescription;
    @BindView(R.id.ques_detail)
    TextView quesDetail;
    @BindView(R.id.recycler_answer)
    RecyclerView recyclerAnswer;
    @BindView(R.id.cl_all_answers)
    ConstraintLayout clAllAnswers;
    private AnswerAllAdapter allAdapter;
    @BindView(R.id.view_top)
    View viewTop;
    private BottomReplyDialog bottomReplyDialog;
    private int categoryId;
    private int quesId;
    private AnswerCommentAdapter.AnswerQuesCallBack callback;
    private TestVideoPlayActivity activity;
    private ToggleEllipseUtil ellipseUtil;
    /**
     * Kept so a tap on the detail label can pass the full description text to the callback after
     * binding.
     */
    private String quesDEtailContent;
    private boolean isDeleteAnswer;
    private boolean isRecommendAnswer;

    public VideoAnswerAllDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialogData() {
        ViewGroup.LayoutParams params = clAllAnswers.getLayoutParams();
        params.width = MobileInfo.getScreenWidth();
        //底部视图最大化，除去状态栏和底部导航遮挡的高度
        params.height = MobileInfo.getRealHeight()
                - MobileInfo.getStatusBarHeight(getContext())
                - MobileInfo.getNavigationBarHeight(getContext());
        clAllAnswers.setLayoutParams(params);
        // Starts with no data and no click listener; rows arrive later through setAnswerAllData.
        allAdapter = new AnswerAllAdapter(null, null);
        recyclerAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAnswer.setAdapter(allAdapter);
        ellipseUtil = new ToggleEllipseUtil(getContext());
        // A tap on viewTop dismisses the dialog, the same as the cancel button.
        viewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setAnswerAllData(int categoryId, int quesId,
                                 String quesContent,
                                 String quesDetailContent,
                                 List<VideoAnswerAllBean> data,
                                 TestVideoPlayActivity activity, AnswerCommentAdapter.AnswerQuesCallBack callBack,
                                 boolean isDeleteAnswer, boolean isRecommendAnswer) {
        this.categoryId = categoryId;
        this.quesId = quesId;
        this.callback = callBack;
        this.activity = activity;
        this.isDeleteAnswer = isDeleteAnswer;
        this.isRecommendAnswer = isRecommendAnswer;
        this.quesDEtailContent = quesDetailContent;

        // The adapter receives only the combined flag, so it cannot tell the delete case from the
        // recommend case.
        boolean flag = (isDeleteAnswer || isRecommendAnswer);
        allAdapter.setVideoAllCommentCallback(callback, flag, this.quesId);
        // Clearing before appending replaces the rows, instead of adding them after answers from
        // an earlier call.
        allAdapter.clearWithNotify();
        allAdapter.appendListWithNotify(data);

        answerContent.setText(quesContent);
        // Uses the same helper as the comment rows, but with the "详情" label and argument 1 where
        // the rows pass 4.
        ellipseUtil.replaceImageContent(quesDescription, quesDetailContent, "详情", quesDetail, 1);
    }

    @OnClick({R.id.et_comment, R.id.tv_cancel, R.id.ques_detail, R.id.btn_share, R.id.iv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                // The reply dialog is built once, and its activity and callback are attached only
                // at that point. Later clicks reuse it, so a callback passed to a later
                // setAnswerAllData call does not reach it.
                if (bottomReplyDialog == null) {
                    bottomReplyDialog = new BottomReplyDialog(getContext(), R.style.BottomSheetEdit);
                    bottomReplyDialog.setReplyCallBack(activity, callback);
                }
                // Reply data is reset on every open, so the ids always reflect the most recent
                // setAnswerAllData call.
                bottomReplyDialog.setReplyData(1, quesId, categoryId,
                        0, 0, 1);
                bottomReplyDialog.show();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ques_detail:

                // Without a callback, a tap on the detail label does nothing.
                if (callback != null) {
                    callback.showAllText(quesDEtailContent, 4);
                }
                break;
            case R.id.btn_share:
                // Share and download are not handled in this dialog. They are posted on the
                // default EventBus with integer codes for whichever subscriber handles them.
                EventBus.getDefault().post(new Event<>(41));
                break;
            case R.id.iv_download:
                EventBus.getDefault().post(new Event<>(40));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_all_answer;
    }

    @Override
    protected int layoutGravity() {
        return Gravity.BOTTOM;
    }

    public void setSelectUrls(ArrayList<String> localImages) {
        // Image selections that arrive while the reply dialog is absent or hidden are dropped, not
        // stored.
        if (bottomReplyDialog != null && bottomReplyDialog.isShowing()) {
            bottomReplyDialog.setImageUrlList(localImages);
        }
    }
}
