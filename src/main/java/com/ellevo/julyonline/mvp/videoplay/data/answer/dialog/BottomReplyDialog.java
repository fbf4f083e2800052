/*
 * Bottom-anchored reply sheet that collects text and, for some reply types, up to five images,
 * then sends them through an AnswerQuesCallBack. The caller sets the activity and callback with
 * setReplyCallBack, configures each reply with setReplyData and setParentName, and feeds selected
 * image paths back through setImageUrlList. initDialogData creates imgAdapter, so setReplyData,
 * setImageUrlList and onDelete need it to have run first. The grid always holds "defaultImg" as a
 * placeholder tile for adding images. A tap on that tile opens the multi-image selector; a tap on
 * any other tile previews the image.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.LoaderBigImgDialog;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;
import com.ellevo.julyonline.mvp.videoplay.data.answer.AnswerCommentAdapter;
import com.ellevo.julyonline.mvp.videoplay.data.answer.QuesImgAdapter;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class BottomReplyDialog extends BaseDialog implements QuesImgAdapter.OnDeleteImgListener {
    @BindView(R.id.follow_status)
    ImageView followStatus;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.reply_content)
    EditText replyContent;
    @BindView(R.id.send_reply)
    TextView sendReply;
    @BindView(R.id.upload_imgs)
    GridView uploadImgs;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    private int quesId;
    private int categoryId;
    private AnswerCommentAdapter.AnswerQuesCallBack callback;
    private String parentName;
    private int replyType;
    private int parentId;
    private TestVideoPlayActivity activity;
    /**
     * False means the question is followed on send. Clicking the follow icon flips it, and
     * setReplyData resets it to false.
     */
    private boolean isCancelFollow;
    private QuesImgAdapter imgAdapter;
    /**
     * Initial grid data: the single "defaultImg" placeholder tile.
     */
    private ArrayList<String> imageBeans;
    /**
     * Paths from the latest selector batch. It is cleared before the selector opens, so the cap
     * check in setReplyData only counts the new batch.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    private int updateType;
    private int authorId;

    public BottomReplyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_reply_sheet;
    }

    @Override
    public boolean isCancelOnTouchOutSide() {
        return true;
    }

    /**
     * Types 2 and 3 hide the follow controls and the image grid; other types show them. Every call
     * also clears the text, the adapter images and the follow state, so a reused dialog starts
     * empty.
     */
    public void setReplyData(int replyType, int quesId, int categoryId, int parentId, int authorId,int updateType) {
        this.replyType = replyType;
        this.quesId = quesId;
        this.categoryId = categoryId;
        this.parentId = parentId;
        this.authorId = authorId;
        this.updateType = updateType;
        if (replyType == 3 || replyType == 2) {
            followStatus.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
            uploadImgs.setVisibility(View.GONE);
        } else {
            followStatus.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.VISIBLE);
            uploadImgs.setVisibility(View.VISIBLE);
        }
        replyContent.setText("");
        imgAdapter.clearImageData();
        isCancelFollow = false;
        followStatus.setImageResource(R.drawable.followed);
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
        // Shows "Reply to <name>:" as the input hint.
        replyContent.setHint("回复" + parentName + ":");
    }

    /**
     * Appends the new paths to the grid, then adds a placeholder tile while slots remain under the
     * five-image cap. Example: the adapter reports 2 uploaded and 2 paths arrive, so 5-(2+2)=1 and
     * the placeholder is added. With 3 paths the result is 0 and no placeholder is added. A null
     * or empty list changes nothing.
     */
    public void setImageUrlList(List<String> imgUrls) {
        if (imgUrls != null && imgUrls.size() > 0) {
            List<String> addImg = new ArrayList<>();
            for (int i = 0; i < imgUrls.size(); i++) {
                addImg.add(imgUrls.get(i));
                imageUrlList.add(imgUrls.get(i));
            }
            if (5 - (imgAdapter.getUploadedCount() + imageUrlList.size()) > 0) {
                addImg.add("defaultImg");
            }
            imgAdapter.appendData(addImg);
        }
    }

    public void setReplyCallBack(TestVideoPlayActivity activity, AnswerCommentAdapter.AnswerQuesCallBack callBack) {
        this.callback = callBack;
        this.activity = activity;
    }

    @Override
    protected int layoutGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initDialogData() {
        ViewGroup.LayoutParams params = llReply.getLayoutParams();
        // Stretches the sheet to the full screen width.
        params.width = MobileInfo.getScreenWidth();
        llReply.setLayoutParams(params);
        uploadImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                String url = (String) adapterView.getItemAtPosition(pos);
                if ("defaultImg".equals(url)) {
                    // Remaining slots under the cap of five; the selector is not opened when none
                    // remain.
                    int maxCount = 5 - imgAdapter.getUploadedCount();
                    if (maxCount <= 0) {
                        return;
                    }
                    imageUrlList.clear();
                    // The selector result goes to the activity under request code 10.
                    MultiImageSelector.create().
                            showCamera(true).
                            // max image count
                            count(maxCount).
                            // select mode (MultiImageSelectorActivity.MODE_SINGLE OR
                                    // MultiImageSelectorActivity.MODE_MULTI)
                                    multi().
                            // default select images (support array list)
                                    origin(imageUrlList).

                                    start(activity, 10);
                } else {
                    // Any non-placeholder tile is a local path and opens a full-size preview.
                    LoaderBigImgDialog bigImgDialog = new LoaderBigImgDialog(activity, R.style.ScaleDialog);
                    bigImgDialog.showLocal(url);
                    bigImgDialog.show();
                }
            }
        });
        imageBeans = new ArrayList<>();
        imageBeans.add("defaultImg");
        imgAdapter = new QuesImgAdapter(getContext(), imageBeans);
        imgAdapter.setDeleteImgListener(this);
        uploadImgs.setAdapter(imgAdapter);
    }

    @OnClick({R.id.follow_status, R.id.send_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.follow_status:
                // Swaps the icon before flipping the flag, so the icon shows the new state.
                if (isCancelFollow) {
                    followStatus.setImageResource(R.drawable.followed);
                } else {
                    followStatus.setImageResource(R.drawable.un_follow);
                }
                isCancelFollow = !isCancelFollow;
                break;
            case R.id.send_reply:
                String content = replyContent.getText().toString().trim();
                // Whitespace-only input counts as empty: a toast asks for reply content and the
                // dialog stays open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入回复内容");
                    return;
                }
                if (callback != null) {
                    // Types 1 and 4 may follow the question, unless the user cancelled that, and
                    // then post an answer with images. Type 2 replies to an answer comment and
                    // type 3 replies to an exercise comment.
                    if (replyType == 1 || replyType == 4) {
                        if (!isCancelFollow) {
                            callback.followQues(-1, quesId, 1);
                        }
                        if (imgAdapter.getUrlList() != null && imgAdapter.getUrlList().size() > 0) {
                            ArrayList<String> keyList = new ArrayList<>();
                            for (int i = 0; i < imgAdapter.getUrlList().size(); i++) {
                                // One upload key per image: "bbs/comment/" + current millis + a
                                // random number from 10000 to 99999 + ".png".
                                // (Math.random()*9+1)*10000 lies in [10000, 100000) before the int
                                // cast.
                                keyList.add("bbs/comment/" + System.currentTimeMillis() + (int) ((Math.random() * 9 + 1) * 10000) + ".png");
                            }
                            callback.answerQues(replyType, quesId, content, keyList, imgAdapter.getUrlList(), categoryId,updateType);
                        } else {
                            // Without images the key list is null, while the adapter's URL list is
                            // still passed.
                            callback.answerQues(replyType, quesId, content, null, imgAdapter.getUrlList(), categoryId,updateType);
                        }
                    } else if (replyType == 2) {
                        callback.answerComment(quesId, content, parentId, authorId);
                    } else if (replyType == 3) {
                        callback.exerciseComment(quesId, content, parentId);
                    }
                }
                // The dialog closes after sending even when no callback is set.
                dismiss();
                hintKeyBoard();
                break;
        }
    }

    @Override
    public void onDelete(int pos) {
        List<String> more = new ArrayList<>();
        if (imgAdapter.getUploadedCount() < 5) {
            more.add("defaultImg");
            imgAdapter.appendData(more);
        }
    }

    /**
     * Hides the soft keyboard, but only when an input method is active and a focused view with a
     * window token exists.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
