/*
 * Feedback screen with two modes chosen by the intent extra suggest_type. Mode 1 reports an error
 * in a question: it loads feedback types into four radio buttons and submits a
 * SubmitQuesWrongData. Any other value sends a general suggestion as an UploadSuggestImgs. Up to
 * four screenshots are picked through MultiImageSelector and shown in a grid whose "defaultImg"
 * entry is the add tile. On submit without images the presenter is called at once. With images,
 * generated object names and local paths go to UploadUtils together with this activity, which
 * implements the OSS callbacks. The presenter answers through submitSuggestSuccess or
 * submitSuggestFail.
 */
package com.ellevo.julyonline.mvp.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.BaseGsonBean;
import com.ellevo.julyonline.api.retrofit.bean.QuesFeedbackType;
import com.ellevo.julyonline.api.retrofit.bean.SubmitQuesWrongData;
import com.ellevo.julyonline.api.retrofit.bean.UploadSuggestImgs;
import com.ellevo.julyonline.common.base.BaseActivity;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.ToastUtils;
import com.ellevo.julyonline.common.utils.dialog.LoaderBigImgDialog;
import com.ellevo.julyonline.common.view.LoadingLayout;
import com.ellevo.julyonline.photoPicker.UploadUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class SuggestActivity extends BaseActivity implements SuggestScreenImgAdapter.OnDeleteImgListener, OSSProgressCallback<PutObjectRequest>, OSSCompletedCallback<PutObjectRequest, PutObjectResult>, SuggestContract.View {

    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;//根布局
    @BindView(R.id.gv_img)
    GridView gvImg;//上传图片布局
    @BindView(R.id.et_problem_description)
    EditText etProblemDescription;//问题描述
    @BindView(R.id.tv_problem_length)
    TextView tvProblemLength;//字数
    @BindView(R.id.et_contact)
    EditText etContact;

    @BindView(R.id.suggest_submit)
    TextView suggestSubmit;//提交按钮
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_suggest_content)
    LinearLayout llSuggestContent;//内容部分
    @BindView(R.id.ll_suggest_result)
    LinearLayout llSuggestResult;//结果页部分
    @BindView(R.id.ll_content)
    LinearLayout llContent;//根布局
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_ques_type)
    LinearLayout llQuesType;

    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button3)
    RadioButton radioButton3;
    @BindView(R.id.radio_button4)
    RadioButton radioButton4;

    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.gv_problem_type)
    GridView gvProblemType;


    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * Its getUploadedCount is checked against the limit of four images wherever images are added
     * or removed.
     */
    private SuggestScreenImgAdapter suggestScreenImgAdapter;
    /**
     * Starting list for the adapter; initListener seeds it with the "defaultImg" placeholder
     * before the adapter is built.
     */
    private List<String> imageBeans;
    /**
     * Visible window height recorded on the first layout callback; 0 means it is not yet recorded.
     */
    private int rootViewVisibleHeight;
    /**
     * True after the contact field was touched and false after the description field was touched;
     * only when true does the keyboard listener scroll the content.
     */
    private boolean isContact;
    /**
     * Completed uploads in the current submission, compared in onSuccess with the image count.
     */
    private int uploadNum = 0;
    /**
     * One generated object name per image, in adapter order; these names, not the local paths, are
     * sent as the images.
     */
    private List<String> fileNames;
    /**
     * Captured at submit time so the later upload callback submits the same text even if the field
     * has changed since.
     */
    private String description;
    private String contact;

    private SuggestPresenter presenter;

    private List<QuesFeedbackType> typeList;

    /**
     * 1 selects question-error mode; any other value, including the default 0, selects suggestion
     * mode.
     */
    private int suggest_type;
    private int ques_id;
    private int cate_id;
    /**
     * Index into typeList; it stays 0 until a radio button is checked, so the first type is sent
     * if the user picks none.
     */
    private int selectType;//0,1,2,3


    @Override
    protected void initView(Bundle savedInstanceState) {
        imageBeans = new ArrayList<>();
        presenter = new SuggestPresenter(this, this);
        suggest_type = getIntent().getIntExtra("suggest_type", 0);
        ques_id = getIntent().getIntExtra("ques_id", 0);
        cate_id = getIntent().getIntExtra("cate_id", 0);

        // In mode 1 the content stays behind the loading view until getQuesTypeSuccess calls
        // showContent.
        if (suggest_type == 1) {
            loadingLayout.showLoading();
            llQuesType.setVisibility(View.VISIBLE);
            presenter.getQuesWrongType();
        } else {
            loadingLayout.showContent();
        }

    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_suggest;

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
    protected void initListener(Bundle savedInstanceState) {
        controlKeyboardLayout(llSuggest, llContent);
        // Retry only fetches the types again, since getQuesTypeFail is the only place the error
        // layout is shown.
        loadingLayout.setOnRetryButtonClickListener(new LoadingLayout.OnRetryButtonClickListener() {
            @Override
            public void onRetryButtonClick(View view) {
                loadingLayout.showLoading();
                presenter.getQuesWrongType();
            }
        });
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor.
        etContact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isContact = true;
                return false;
            }
        });
        etProblemDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isContact = false;
                return false;
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are strings. The "defaultImg" sentinel is the add tile; any other
                // item is a local path shown full-size.
                String item = (String) parent.getItemAtPosition(position);
                if ("defaultImg".equals(item)) {
                    // Slots left, e.g. one image picked gives 3; with four images nothing opens.
                    int max = 4 - suggestScreenImgAdapter.getUploadedCount();
                    if (max <= 0) {
                        return;
                    }
                    MultiImageSelector selector = MultiImageSelector.create();
                    // Cleared before being passed as origin, so the picker opens with nothing
                    // preselected and returns only the new picks.
                    imageUrlList.clear();
                    selector
                            .showCamera(true)
                            .count(max).multi()
                            .origin(imageUrlList)
                            .start(SuggestActivity.this, REQUEST_CAMERA_CODE);
                } else {
                    LoaderBigImgDialog bigImgDialog = new LoaderBigImgDialog(SuggestActivity.this, R.style.ScaleDialog);
                    bigImgDialog.showLocal(item);
                    bigImgDialog.show();
                }
            }
        });

        etProblemDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text: "  ab " shows 2/500 and enables submit, while
                // spaces only show 0/500 and disable it.
                String content = etProblemDescription.getText().toString().trim();
                int length = content.length();
                tvProblemLength.setText("" + length + "/500");
                if (length>0){
                    suggestSubmit.setEnabled(true);
                }else{
                    suggestSubmit.setEnabled(false);
                }
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four radio ids to indexes 0 to 3 into typeList.
                if (checkedId == R.id.radio_button1) {
                    selectType = 0;
                } else if (checkedId == R.id.radio_button2) {
                    selectType = 1;
                } else if (checkedId == R.id.radio_button3) {
                    selectType = 2;
                } else if (checkedId == R.id.radio_button4) {
                    selectType = 3;
                }
            }
        });

        // The placeholder goes in before the adapter is built, so the grid opens with just the add
        // tile.
        imageBeans.add("defaultImg");
        suggestScreenImgAdapter = new SuggestScreenImgAdapter(this, imageBeans);
        suggestScreenImgAdapter.setDeleteImgListener(this);
        gvImg.setAdapter(suggestScreenImgAdapter);
    }


    /**
     * Request code that onActivityResult matches for picker results.
     */
    private static final int REQUEST_CAMERA_CODE = 10;

    /**
     * Holds the latest picker result; onActivityResult replaces it with the returned list.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the picker with non-null data changes the grid; a cancelled pick
        // leaves it as it was.
        if (resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            if (requestCode == REQUEST_CAMERA_CODE) {
                if (data != null) {
                    imageUrlList = data.getStringArrayListExtra("select_result");
                    loadAdpater(imageUrlList);
                }
            }
        }
    }

    //加载适配器
    private void loadAdpater(ArrayList<String> mSelectPath) {
        // A null or empty selection leaves the grid untouched.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            List<String> list = new ArrayList<>();
            // Reads the field imageUrlList, which onActivityResult has just set to the same list
            // that was passed in.
            for (int i = 0; i < imageUrlList.size(); i++) {
                list.add(imageUrlList.get(i));
            }
            // The count is read before appendData. For example, 1 image plus 2 new gives 1, so the
            // add tile is appended; 1 plus 3 gives 0, so it is not.
            int max = 4 - (suggestScreenImgAdapter.getUploadedCount() + imageUrlList.size());
            if (max > 0) {
                list.add("defaultImg");
            }
            suggestScreenImgAdapter.appendData(list);
        }
    }

    @OnClick(R.id.suggest_submit)
    public void onViewClicked() {
        description = etProblemDescription.getText().toString().trim();
        contact = etContact.getText().toString().trim();

        // The description is checked again here, though the button is already disabled while it is
        // empty.
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showShort("请输入问题描述");
            return;
        }
        // In mode 1 the types must be loaded and the chosen index must exist. For example, with
        // three types and the fourth radio checked, 3 >= 3 shows the prompt.
        if (suggest_type == 1 && (typeList == null || selectType >= typeList.size())) {
            ToastUtils.showShort("请选择问题类型");
            return;
        }
        // The dialog is closed in submitSuggestSuccess, submitSuggestFail or the upload onFailure.
        showLoadingDialog();
        if (suggestScreenImgAdapter.getUploadedCount() == 0) {

            if (suggest_type == 1) {
                SubmitQuesWrongData data = new SubmitQuesWrongData();
                data.setDesc(description);
                data.setContact(contact);
                data.setFeedback_type_id(typeList.get(selectType).getType_id());
                data.setQuestion_id(ques_id);
                presenter.submitFeedBack(data);
            } else {
                UploadSuggestImgs data = new UploadSuggestImgs();
                data.setContent(description);
                data.setContact_msg(contact);
                presenter.submitSuggest(data);
            }
        } else {
            // Each submit with images restarts the count and makes new names, so an earlier failed
            // attempt does not carry over.
            uploadNum = 0;
            fileNames = new ArrayList<>();
            for (int i = 0; i < suggestScreenImgAdapter.getUploadedCount(); i++) {
                // The name is "feedback/" plus the current millis plus a random whole number from
                // 10000 to 99999 plus ".png". Math.random()*9+1 lies in [1,10), times 10000 gives
                // [10000,100000), and the cast truncates it. The random part separates names made
                // in the same millisecond.
                String nameResource = "feedback/" + System.currentTimeMillis() + (int) ((Math.random() * 9 + 1) * 10000) + ".png";
                fileNames.add(nameResource);
            }

            // Names and local paths are passed in matching order, so name i belongs to image i.
            UploadUtils.getSuggestOssKey(SuggestActivity.this, fileNames, suggestScreenImgAdapter.getUrlList());
        }

    }

    @Override
    public void onDelete(int position) {
        List<String> list = new ArrayList<>();
        if (suggestScreenImgAdapter.getUploadedCount() < 4) {
            list.add("defaultImg");
            suggestScreenImgAdapter.appendData(list);
        }
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public synchronized void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Counts finished uploads. The submit runs only when the count reaches the image count.
        // One failure means it never gets there, so nothing is submitted. The uploads finish on
        // the OSS SDK's own threads, so the count is taken under the activity's lock.
        uploadNum++;
        // fileNames was filled with exactly getUploadedCount entries at submit time, so indexes up
        // to that count are present as long as the images are unchanged.
        if (uploadNum == suggestScreenImgAdapter.getUploadedCount()) {

            List<String> paths = new ArrayList<>();
            if (suggestScreenImgAdapter.getUploadedCount() > 0) {
                for (int i = 0; i < suggestScreenImgAdapter.getUploadedCount(); i++) {
                    paths.add(fileNames.get(i));
                    Log.e("upload", "success index: " + i + "...path:  " + fileNames.get(i));
                }
            }
            showLoadingDialog();
            // Builds the same request as the no-image path of onViewClicked, with the uploaded
            // object names added as images.
            if (suggest_type == 1) {
                SubmitQuesWrongData data = new SubmitQuesWrongData();
                data.setDesc(description);
                data.setContact(contact);
                data.setFeedback_type_id(typeList.get(selectType).getType_id());
                data.setQuestion_id(ques_id);
                data.setImg(paths);

                presenter.submitFeedBack(data);
            } else {
                UploadSuggestImgs data = new UploadSuggestImgs();
                data.setContent(description);
                data.setContact_msg(contact);
                data.setImages(paths);
                presenter.submitSuggest(data);
            }

        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Closes the dialog and shows a toast; submitting again starts a new upload round.
        dismissLoadingDialog();

        ToastUtils.showShort("文件错误");
    }

    @Override
    public void submitSuggestSuccess(BaseGsonBean baseGsonBean) {
        dismissLoadingDialog();
        // The two modes read success differently. Mode 1 needs errno 0 and then closes the screen.
        // Suggestion mode needs errno 200, stores true under "isComment" in "comeJuly" and swaps
        // the form for the result panel. Any other errno shows the server message.
        if (suggest_type == 1) {
            if (baseGsonBean.getErrno() == 0) {
                finish();
            } else {
                ToastUtils.showShort(baseGsonBean.getMsg());
            }
        } else {
            if (baseGsonBean.getErrno() == 200) {
                SPUtils.put("comeJuly", "isComment", true);
                llSuggestContent.setVisibility(View.GONE);
                llSuggestResult.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showShort(baseGsonBean.getMsg());
            }
        }

    }

    @Override
    public void submitSuggestFail(String message) {
        dismissLoadingDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void getQuesTypeSuccess(List<QuesFeedbackType> typeList) {
        // Content is shown for any list size, but the radio labels are set only when there are at
        // least four types; with fewer, the buttons keep their layout text.
        loadingLayout.showContent();
        this.typeList = typeList;
        if (typeList.size() >= 4) {
            radioButton1.setText(typeList.get(0).getType_name());
            radioButton2.setText(typeList.get(1).getType_name());
            radioButton3.setText(typeList.get(2).getType_name());
            radioButton4.setText(typeList.get(3).getType_name());
        }
    }

    @Override
    public void getQuesTypeFail(String message) {
        ToastUtils.showShort(message);
        // The error layout's retry button fetches the types again; the keyboard is hidden so it
        // does not cover that layout.
        loadingLayout.showError();
        hintKeyBoard();
    }

    /**
     * 收起软键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //软键盘控制
    private void controlKeyboardLayout(final View root, final View needToScrollView) {
        // Runs on every global layout pass of the root, which includes the keyboard opening and
        // closing.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // One Rect is kept and refilled on each callback instead of a new one each
                    // pass.
                    private Rect r = new Rect();

                    @Override
                    public void onGlobalLayout() {
                        // 将Rect 初始化为窗口的可见区域
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        // 获取当前窗口可视区域的高度
                        int visibleHeight = r.height();
                        // The first callback only records the baseline height, so nothing scrolls
                        // on that pass.
                        if (rootViewVisibleHeight == 0) {
                            // 首次回调时记录初始可视高度
                            rootViewVisibleHeight = visibleHeight;
                            return;
                        }

                        getWindow().getDecorView().getRootView().getHeight();
                        int visibleBottom = r.bottom;

                        // 根视图显示高度变小,可以看作软键盘显示了
                        if (rootViewVisibleHeight - visibleHeight > 200) {
                            if (isContact) {
                                needToScrollView.scrollTo(0, 300);
                            }
                        } else if (isContact) {
                            needToScrollView.scrollTo(0, 0);
                        }
                    }
                });
    }
}
