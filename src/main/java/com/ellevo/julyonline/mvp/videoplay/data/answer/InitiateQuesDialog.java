/*
 * Collects a question's title, description and up to five images, then hands them to an
 * InitiateQuesCallBack. The image grid is backed by QuesImgAdapter, whose list ends with a
 * "defaultImg" add tile while fewer than five images are present. Tapping that tile opens a
 * multi-image picker, and the picked paths are added by calling loadAdpater. imageUrlList mirrors
 * the adapter's real images in the same order, and onDelete keeps the two aligned. setCallBack
 * must run before show, because show and the grid clicks both use the activity; each show clears
 * earlier images and watches window layout to resize the form as the soft keyboard opens or
 * closes.
 */
package com.ellevo.julyonline.mvp.videoplay.data.answer;

import android.content.Context;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.common.base.BaseDialog;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.dialog.LoaderBigImgDialog;
import com.ellevo.julyonline.mvp.videoplay.TestVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Registers itself as the adapter's delete listener, so it learns about every tile removed in the
 * grid.
 */
public class InitiateQuesDialog extends BaseDialog implements QuesImgAdapter.OnDeleteImgListener {
    @BindView(R.id.ques_cancel)
    TextView quesCancel;
    @BindView(R.id.et_ques_title)
    EditText etQuesTitle;
    @BindView(R.id.title_num)
    TextView titleNum;
    @BindView(R.id.et_ques_description)
    EditText etQuesDescription;
    @BindView(R.id.grid_ques_img)
    GridView gridView;
    @BindView(R.id.submit_ques)
    TextView submitQues;
    @BindView(R.id.cl_initiate_ques)
    ConstraintLayout clInitiateQues;

    /**
     * The same list instance the adapter stores, so adapter edits are visible through this field
     * too.
     */
    private List<String> imageBeans;
    private QuesImgAdapter quesImgAdapter;
    private TestVideoPlayActivity activity;
    private InitiateQuesCallBack callBack;
    /**
     * Local paths of the chosen images in pick order, passed as the last callback argument on
     * submit; it must stay index-aligned with the adapter's non-placeholder entries.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    /**
     * Size of the last visible-height jump over 200 px, whether the window shrank or grew.
     */
    private int softKeyboardHeight;
    /**
     * Last window visible height seen by the layout listener; zero means nothing has been measured
     * yet. It is never reset, so it carries over from one show to the next.
     */
    private int rootViewVisibleHeight;
    /**
     * Kept so that the previous listener can be removed before a new one is added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    public InitiateQuesDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The activity hosts the picker and the image preview, supplies the input-method service and
     * provides the decor view that is watched for keyboard changes.
     */
    public void setCallBack(TestVideoPlayActivity activity, InitiateQuesCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    /*监听删除照片的回调*/
    @Override
    public void onDelete(int position) {
        // The adapter has already removed this position through deleteImg before calling here, so
        // removing the same index keeps imageUrlList aligned with it.
        imageUrlList.remove(position);
        List<String> imageDataBeans = new ArrayList<String>();
        // Below five images the add tile must come back, and appendData drops any existing
        // placeholder before appending. For example, deleting one of five images leaves 4, so the
        // tile is restored.
        if (quesImgAdapter.getUploadedCount() < 5) {
            imageDataBeans.add("defaultImg");
            quesImgAdapter.appendData(imageDataBeans);
        }
    }


    @Override
    protected int layoutGravity() {
        // Anchors the dialog window at the top, to match the full-height form sized in
        // initDialogData.
        return Gravity.TOP;
    }

    @Override
    protected void initDialogData() {
        // The form fills the screen width and the real height minus the status and navigation
        // bars, e.g. 2340 − 80 − 130 = 2130 px.
        ViewGroup.LayoutParams cLlayoutParams = clInitiateQues.getLayoutParams();
        cLlayoutParams.width = MobileInfo.getScreenWidth();
        cLlayoutParams.height = MobileInfo.getRealHeight() - MobileInfo.getStatusBarHeight(getContext()) - MobileInfo.getNavigationBarHeight(getContext());
        clInitiateQues.setLayoutParams(cLlayoutParams);

        etQuesTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current title length against 50, e.g. 12/50.
                titleNum.setText(etQuesTitle.getText().toString().length() + "/50");
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only the placeholder tile opens the picker; any other tile holds a local path,
                // which is opened full size.
                String imgUrl = (String) adapterView.getItemAtPosition(position);
                if ("defaultImg".equals(imgUrl)) {
                    // 去选择照片
                    int maxCount = 5 - quesImgAdapter.getUploadedCount();
                    // The picker limit is the number of free slots, e.g. 3 images give 2; with
                    // five images nothing opens.
                    if (maxCount <= 0) {
                        return;
                    }
                    MultiImageSelector multiImageSelector = MultiImageSelector.create();
                    // The picker opens with nothing preselected, so the next loadAdpater call
                    // receives only new picks.
                    // The result goes to the activity under REQUEST_CAMERA_CODE, not to this
                    // dialog.
                    multiImageSelector
                            .showCamera(true) // 是否显示相机，默认显示
                            .count(maxCount)    // 最大选择图片数量
                            .multi()    // 多选
                            .origin(new ArrayList<String>()) // 默认选中图片
                            .start(activity, REQUEST_CAMERA_CODE);
                } else {
                    // 查看大图
                    LoaderBigImgDialog loaderBigImgDialog = new LoaderBigImgDialog(activity, R.style.ScaleDialog);
                    loaderBigImgDialog.showLocal(imgUrl);
                    loaderBigImgDialog.show();
                }
            }
        });

        // The grid starts with only the placeholder, and this list object becomes the adapter's
        // backing list.
        imageBeans = new ArrayList<>();
        imageBeans.add("defaultImg");
        quesImgAdapter = new QuesImgAdapter(getContext(), imageBeans);
        quesImgAdapter.setDeleteImgListener(this);
        gridView.setAdapter(quesImgAdapter);
    }

    /*
    加载适配器
     */
    public void loadAdpater(ArrayList<String> userResources) {
        // Null or empty results are ignored. Each path goes both into the adapter batch and into
        // imageUrlList, in pick order.
        if (userResources != null && userResources.size() > 0) {
            List<String> imageDataBeans = new ArrayList<String>();
            for (int i = 0; i < userResources.size(); i++) {
                imageDataBeans.add(userResources.get(i));
                imageUrlList.add(userResources.get(i));
            }
            // The count is taken before the new paths reach the adapter, so they are counted only
            // through userResources. E.g. 2 shown + 2 picked gives 5 - 4 = 1, so a placeholder is
            // appended.
            int remainUploadSize = 5 - (quesImgAdapter.getUploadedCount() + userResources.size());
            if (remainUploadSize > 0) {
                imageDataBeans.add("defaultImg");
            }
            quesImgAdapter.appendData(imageDataBeans);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_initiate_ques;
    }

    @OnClick({R.id.ques_cancel, R.id.submit_ques})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ques_cancel:
                dismiss();
                break;
            case R.id.submit_ques:
                // Values are read and trimmed before the fields are cleared below. The fields are
                // cleared only when a callback is set, and the dialog stays open either way.
                String quesTitle = etQuesTitle.getText().toString().trim();
                String quesDescription = etQuesDescription.getText().toString().trim();
                // With no images, both list arguments are null rather than empty.
                if (quesImgAdapter.getUploadedCount() == 0) {
                    if (callBack != null) {
                        etQuesTitle.setText("");
                        etQuesDescription.setText("");
                        callBack.initiateQues(quesTitle, quesDescription, null, null);
                    }
                    return;
                }
                // Builds one remote name per image, as bbs/comment/ then the current millis, then
                // a number from 10000 to 99999, then .png. The number comes from (random·9 +
                // 1)·10000 truncated. List order matches imageUrlList.
                ArrayList<String> imgNames = new ArrayList<>();
                for (int i = 0; i < quesImgAdapter.getUploadedCount(); i++) {
                    String timeStamp = String.valueOf(System.currentTimeMillis()) + (int) ((Math.random() * 9 + 1) * 10000) + ".png";
                    String qiNiuImgPath = "bbs/comment/" + timeStamp;
                    imgNames.add(qiNiuImgPath);
                }
                if (callBack != null) {
                    etQuesTitle.setText("");
                    etQuesDescription.setText("");
                    callBack.initiateQues(quesTitle, quesDescription, imgNames, imageUrlList);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The adapter exists only after initDialogData has run. Clearing returns it to the lone
        // placeholder, and imageUrlList is emptied to match.
        if (quesImgAdapter != null) {
            quesImgAdapter.clearImageData();
        }
        imageUrlList.clear();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard when the title field is not the active input target.
        if (inputManager != null && !inputManager.isActive(etQuesTitle)) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        measureSoftKeyBordHeight();
    }

    private void measureSoftKeyBordHeight() {
        // Listens on the activity's decor view rather than on the dialog's own window.
        final View decorView = activity.getWindow().getDecorView();
        // Removing the previous listener keeps repeated show calls from stacking listeners.
        if (keyboardLayoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentVisibleHeight = rect.height();

                // The first layout only records the baseline height and restores the full form
                // height.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = currentVisibleHeight;
                    ViewGroup.LayoutParams cLlayoutParams = clInitiateQues.getLayoutParams();
                    cLlayoutParams.height = MobileInfo.getRealHeight() - MobileInfo.getStatusBarHeight(getContext()) - MobileInfo.getNavigationBarHeight(getContext());
                    clInitiateQues.setLayoutParams(cLlayoutParams);
                    return;
                }

                if (rootViewVisibleHeight == currentVisibleHeight) {
                    return;
                }

                // Changes of 200 px or less are ignored. A shrink, e.g. 2130 to 1430, is read as a
                // 700 px keyboard: the description gets the usable height less 700 and 172 dp, and
                // the form takes the new visible height.
                if (rootViewVisibleHeight - currentVisibleHeight > 200) {
                    softKeyboardHeight = rootViewVisibleHeight - currentVisibleHeight;
                    rootViewVisibleHeight = currentVisibleHeight;

                    ViewGroup.LayoutParams layoutParams = etQuesDescription.getLayoutParams();
                    layoutParams.height = MobileInfo.getRealHeight() - MobileInfo.getStatusBarHeight(getContext()) - MobileInfo.getNavigationBarHeight(getContext()) - softKeyboardHeight - DensityUtil.dp2px(activity, 172);
                    etQuesDescription.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams cLlayoutParams = clInitiateQues.getLayoutParams();
                    cLlayoutParams.height = rootViewVisibleHeight;
                    clInitiateQues.setLayoutParams(cLlayoutParams);
                } else if (currentVisibleHeight - rootViewVisibleHeight > 200) {
                    softKeyboardHeight = currentVisibleHeight - rootViewVisibleHeight;
                    rootViewVisibleHeight = currentVisibleHeight;

                    ViewGroup.LayoutParams layoutParams = etQuesDescription.getLayoutParams();
                    layoutParams.height = MobileInfo.getRealHeight() - MobileInfo.getStatusBarHeight(getContext()) - MobileInfo.getNavigationBarHeight(getContext()) - DensityUtil.dp2px(activity,172);
                    etQuesDescription.setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams cLlayoutParams = clInitiateQues.getLayoutParams();
                    cLlayoutParams.height = rootViewVisibleHeight;
                    clInitiateQues.setLayoutParams(cLlayoutParams);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    public static final int REQUEST_CAMERA_CODE = 10;

    /**
     * quesImgs holds the generated remote names and quesImgpath the matching local paths, index
     * for index; both are null when no image was added.
     */
    public interface InitiateQuesCallBack {
        void initiateQues(String quesTitle, String quesDescription, List<String> quesImgs, List<String> quesImgpath);
    }

}
