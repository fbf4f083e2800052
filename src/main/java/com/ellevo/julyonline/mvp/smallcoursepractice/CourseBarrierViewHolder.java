/*
 * Renders one syllabus item of a course practice screen inside a RecyclerView, choosing its views
 * from the item's type code: catalogue headings, images, text with highlighted passages, choice
 * questions, code editors with a run bar, a shell-style run-result panel and an after-class
 * exercise list. User actions are not handled here. They are forwarded, with the current adapter
 * position, to a CatalogListAdapter.OnClickShutCallback. The holder keeps a per-position cache of
 * editor web views, a text watcher registered once, and the marker lists that formatText fills and
 * handText consumes. The teacher avatar, course id and callback are read during setData, so they
 * should be set before binding.
 */
package com.ellevo.julyonline.mvp.smallcoursepractice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.StudySyllabus;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.sharedpreference.SPUtils;
import com.ellevo.julyonline.common.utils.DensityUtil;
import com.ellevo.julyonline.common.utils.MobileInfo;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.mvp.QuesLookDetail.PagerFragment;
import com.ellevo.julyonline.mvp.smallcoursepractice.guide.CatalogListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each bind rebuilds the dynamic content of llPracticeContent from scratch, while the bound layout
 * views are shown, hidden or restyled per type.
 */
public class CourseBarrierViewHolder extends BaseViewHolder<StudySyllabus.SyllabusListBean> {
    @BindView(R.id.ll_practice_content)
    LinearLayout llPracticeContent;
    @BindView(R.id.img_author)
    ImageView imgAuthor;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.view_dos_divider)
    View viewDosDivider;
    @BindView(R.id.cl_run_center)
    ConstraintLayout clRunCenter;
    @BindView(R.id.running_status)
    ImageView runningStatus;
    @BindView(R.id.running_result)
    TextView runningResult;
    @BindView(R.id.custom_edit)
    CustomEditText customEdit;
    @BindView(R.id.ll_shell)
    LinearLayout llShell;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.cl_edit)
    ConstraintLayout clEdit;
    @BindView(R.id.running_jump)
    TextView runningJump;
    @BindView(R.id.running_next)
    TextView runningNext;
    @BindView(R.id.cl_dos)
    ConstraintLayout clDos;
    /**
     * Used only to build the preference key that tells whether this course's run bar shows its
     * first-run tip.
     */
    private int course_id;
    /**
     * Loaded into imgAuthor for most item types, so it must be set through setTeacherAvatar before
     * setData for the avatar to appear.
     */
    private String teacher_avatar;
    private StringBuffer builder = new StringBuffer();
    /**
     * Fetched lazily by hideSoftWord on first use and then reused.
     */
    private InputMethodManager imm;
    /**
     * May be null. Every forwarding point checks it, so with no callback set the taps and typing
     * do nothing.
     */
    private CatalogListAdapter.OnClickShutCallback callback;
    /**
     * Parallel lists of [start, end) offsets into mContent that mark highlighted passages. They
     * are cleared at the start of each handText call and reused, so they only hold data for the
     * text currently being laid out.
     */
    private ArrayList<Integer> specialStartList, specialEndLIst;
    /**
     * Keyed by adapter position, so rebinding the same position reuses the already loaded editor
     * page instead of loading it again. The map belongs to this holder instance and keeps one web
     * view for each position it has bound.
     */
    private Map<Integer, RecyclerViewFitWebView> webViewMap;
    @BindView(R.id.bg_bottom)
    View bgBottom;
    @BindView(R.id.top_view)
    View viewTop;
    /**
     * Guards etContent against collecting a second copy of textWatcher when the holder is rebound,
     * because addTextChangedListener adds listeners rather than replacing them.
     */
    private boolean isAddWatcher;
    private String editContent = "";
    /**
     * Reports typed text with the current adapter position, so the single watcher follows whatever
     * item is bound now. It reports only while the field has focus, also when it is empty.
     * Programmatic setText calls made while the field has no focus, such as the restore in setData,
     * are not echoed back.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (callback != null) {
                if (etContent.hasFocus()) {
                    callback.addEditContent(getAdapterPosition(), etContent.getText().toString().trim());
                }
            }
        }
    };

    /**
     * The null checks always pass here, because field initialisers never assign these lists, so a
     * construction always starts with empty lists and an empty web view cache.
     */
    public CourseBarrierViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
        if (specialEndLIst == null) {
            specialEndLIst = new ArrayList<>();
        }
        if (specialStartList == null) {
            specialStartList = new ArrayList<>();
        }
        webViewMap = new HashMap<>();
    }

    /**
     * A null item collapses the row by hiding its marker, top view, bottom background and content.
     * Otherwise the common views are reset and one branch per type code from 1 to 10 fills
     * llPracticeContent. Type codes outside that range leave the container empty but visible.
     */
    @Override
    public void setData(StudySyllabus.SyllabusListBean data) {
        if (data == null) {
            bgBottom.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            imgAuthor.setVisibility(View.GONE);
            llPracticeContent.setVisibility(View.GONE);
            return;
        }
        // Cancels any avatar load still pending from a previous bind of this recycled holder, so
        // it cannot land in the marker after a branch has set a different image.
        Glide.with(getContext()).clear(imgAuthor);
        viewTop.setVisibility(View.VISIBLE);
        llPracticeContent.setVisibility(View.VISIBLE);
        llShell.setVisibility(View.GONE);
        // Views added by the previous bind are dropped here. This is also why a cached editor web
        // view can be added again further down.
        llPracticeContent.removeAllViews();
        llPracticeContent.setVisibility(View.VISIBLE);
        // Catalogue rows: level 1 shows the avatar with the item text, level 2 shows a type marker
        // with a title, and level 3 shows only the title without marker or top view.
        if (data.getType() == 1) {//目录
            imgAuthor.setVisibility(View.VISIBLE);
            if (data.getCatalogue() == 1) {
                Glide.with(getContext()).load(teacher_avatar).into(imgAuthor);
                ViewGroup.LayoutParams layoutParams = imgAuthor.getLayoutParams();
                layoutParams.width = DensityUtil.dp2px(getContext(), 21);
                layoutParams.height = DensityUtil.dp2px(getContext(), 21);
                imgAuthor.setLayoutParams(layoutParams);
                viewDivider.setVisibility(View.VISIBLE);
                viewDivider.setBackgroundColor(Color.parseColor("#4DFFD667"));
                // Text containing the "/#" opening marker goes through handText, which lays it out
                // line by line with highlighted passages. Plain text becomes a single TextView.
                if (data.getContent().contains("/#")) {
                    handText(data.getContent(), llPracticeContent);
                } else {
                    TextView text = new TextView(getContext());
                    text.setText(data.getContent());
                    text.setTextSize(15);
                    text.setTextColor(Color.parseColor("#CCCFDBE5"));
                    llPracticeContent.addView(text);
                }

            } else if (data.getCatalogue() == 2) {//二级目录
                // The level-2 title keeps the marker visible, because visibility was set before
                // this branch, but replaces it with a drawable.
                TextView titleText = new TextView(getContext());
                titleText.setTextSize(16);
                viewDivider.setVisibility(View.INVISIBLE);
                imgAuthor.setImageResource(R.drawable.type_mark);
                titleText.setTextColor(Color.parseColor("#FFD667"));
                titleText.setText(data.getContent());
                llPracticeContent.addView(titleText);
            } else if (data.getCatalogue() == 3) {
                TextView titleText = new TextView(getContext());
                // INVISIBLE rather than GONE keeps the marker's space, so the title stays aligned
                // with the other rows.
                imgAuthor.setVisibility(View.INVISIBLE);
                viewTop.setVisibility(View.GONE);
                viewDivider.setVisibility(View.INVISIBLE);
                titleText.setTextColor(Color.parseColor("#FFD667"));
                titleText.setTextSize(15);
                titleText.setText(data.getContent());
                llPracticeContent.addView(titleText);
            }
        } else if (data.getType() == 2) {//图片
            viewDivider.setVisibility(View.VISIBLE);
            imgAuthor.setVisibility(View.INVISIBLE);
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            // The image is as wide as the screen minus 60dp. Because adjustViewBounds is on and
            // the height is wrap_content, the height follows the picture's aspect ratio.
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(MobileInfo.getScreenWidth() - DensityUtil.dp2px(getContext(), 60), ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            Glide.with(getContext()).load(data.getContent()).placeholder(R.drawable.bg_lesson_study).into(imageView);
            llPracticeContent.addView(imageView);
            viewDivider.setBackgroundColor(Color.parseColor("#4DFFD667"));
        } else if (data.getType() == 3) {//题目 选择题
            viewDivider.setVisibility(View.VISIBLE);
            imgAuthor.setVisibility(View.VISIBLE);
            imgAuthor.setImageResource(R.drawable.select_ques_mark);
            viewDivider.setBackgroundColor(Color.parseColor("#660099FF"));
            TextView textView = new TextView(getContext());
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#CFDBE5"));
            textView.setText(data.getContent());
            textView.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 5));
            llPracticeContent.addView(textView);
            //判断以下是否有正确答案
            boolean isTrue = false;
            // Zero means unanswered. The user's answer is compared with each option's unit_id.
            int userAnswerId = 0;
            for (int i = 0; data.getUnit_questions() != null && i < data.getUnit_questions().size(); i++) {
                if (data.getUnit_questions().get(i).getIs_ans() == 1) {
                    isTrue = true;
                    break;
                }
            }
            // The stored answer must be an integer string, or Integer.valueOf throws
            // NumberFormatException. getUser_answer() is dereferenced without a check, so this
            // type needs a non-null user answer.
            if (!TextUtils.isEmpty(data.getUser_answer().getAnswer())) {
                userAnswerId = Integer.valueOf(data.getUser_answer().getAnswer());
            }
            // Each option row gets a letter from OptionUtil.getText(i) and a top margin of 10dp.
            if (data.getUnit_questions() != null && data.getUnit_questions().size() > 0) {
                for (int i = 0; i < data.getUnit_questions().size(); i++) {
                    final StudySyllabus.SyllabusListBean.UnitQuestionsBean questionsBean = data.getUnit_questions().get(i);
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((LinearLayout.LayoutParams) layoutParams).setMargins(0, DensityUtil.dp2px(getContext(), 10), 0, 0);
                    linearLayout.setLayoutParams(layoutParams);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView questionText = new TextView(getContext());
                    questionText.setPadding(DensityUtil.dp2px(getContext(), 15), DensityUtil.dp2px(getContext(), 10),
                            DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 9));
                    questionText.setTextColor(Color.parseColor("#CCCFDBE5"));
                    questionText.setWidth(DensityUtil.dp2px(getContext(), 302));
                    questionText.setTextSize(14);
                    questionText.setText(OptionUtil.getText(i) + ". " + questionsBean.getDes());
                    // Example: options with unit_id 11, 12 and 13, where 12 has is_ans 1 and the
                    // user answered 13. Row 13 turns red, rows 11 and 12 stay grey, and all rows
                    // are disabled. If no option had is_ans 1, the answered row would turn green
                    // instead. With no answer, every row stays grey and enabled.
                    if (isTrue) {
                        if (userAnswerId == 0) {
                            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_four_2e2e33));
                            linearLayout.setEnabled(true);
                        } else {
                            linearLayout.setEnabled(false);
                            if (userAnswerId == questionsBean.getUnit_id()) {
                                if (questionsBean.getIs_ans() == 1) {
                                    linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_four_74c17c));
                                } else {
                                    linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_four_c24e55));
                                }
                            } else {
                                linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_four_2e2e33));
                            }
                        }
                    } else {
                        if (userAnswerId == 0) {
                            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_four_2e2e33));
                            linearLayout.setEnabled(true);
                        } else {
                            if (userAnswerId == questionsBean.getUnit_id()) {
                                linearLayout.setEnabled(false);
                                linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_four_74c17c));
                            } else {
                                linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_four_2e2e33));
                                linearLayout.setEnabled(false);
                            }
                        }
                    }
                    linearLayout.addView(questionText);
                    // The option bean travels in the view tag, so the listener reports the option
                    // of this row and not whatever the loop variable last held.
                    linearLayout.setTag(questionsBean);
                    // Disabled rows do not deliver taps, so after an answer only an enabled row
                    // can reach clickShut.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StudySyllabus.SyllabusListBean.UnitQuestionsBean unitQuestionsBean = (StudySyllabus.SyllabusListBean.UnitQuestionsBean) v.getTag();
                            if (unitQuestionsBean == null) {
                                return;
                            }
                            if (callback != null) {
                                callback.clickShut(getAdapterPosition(), unitQuestionsBean);
                            }
                        }
                    });
                    llPracticeContent.addView(linearLayout);
                }
            }
        } else if (data.getType() == 4) {//题目 操作题
            // Operation question: a web view hosts a code editor seeded with the item content,
            // sized 135dp tall.
            viewDivider.setVisibility(View.VISIBLE);
            imgAuthor.setVisibility(View.VISIBLE);
            //用webview实现代码编辑器
            Glide.with(getContext()).load(teacher_avatar).into(imgAuthor);
            ViewGroup.LayoutParams layoutParams = imgAuthor.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(getContext(), 21);
            layoutParams.height = DensityUtil.dp2px(getContext(), 21);
            imgAuthor.setLayoutParams(layoutParams);
            viewDivider.setBackgroundColor(Color.parseColor("#660099FF"));
            // The web view is built with the activity itself. When the weak reference has been
            // cleared, the row keeps its header but gets no editor.
            if (activitys.get() == null) {
                return;
            }
            String codeEdit;
            RecyclerViewFitWebView recyclerViewFitWebView = null;
            if (!webViewMap.containsKey(getAdapterPosition())) {
                // The code is HTML-escaped before it goes into the editor div, so markup
                // characters in it show as text. A null content becomes the text "null" through
                // String.valueOf.
                codeEdit = "<div id=\"editor\" style=\"position:absolute;top:0;right:0;" +
                        "left:0;bottom:0\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + " </div><script " +
                        "src=\"https://unpkg.com/ace-builds@1.4.6/src-noconflict/ace.js\"></script>" +
                        "<script src=\"https://unpkg.com/ace-builds@1.4.6/src-noconflict/ext-language_tools.js\">" +
                        "</script><script> var editor = ace.edit(\"editor\");editor.setTheme(\"ace/theme/dracula\");" +
                        "editor.getSession().setMode(\"ace/mode/python\"); document.getElementById('editor').style.fontSize='10px'" +
                        "</script> </body></html>";
                recyclerViewFitWebView = new RecyclerViewFitWebView(activitys.get());
                recyclerViewFitWebView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(getContext(), 135)));
                recyclerViewFitWebView.setBackgroundColor(Color.parseColor("#00000000"));
                WebSettings setting = recyclerViewFitWebView.getSettings();
                setting.setJavaScriptEnabled(true);
                setting.setAllowFileAccess(true);
                setting.setAllowFileAccessFromFileURLs(true);
                setting.setAllowUniversalAccessFromFileURLs(true);
                // JavaScript must be enabled, because the editor is built by the scripts in the
                // page.
                PagerFragment.loadHtml(recyclerViewFitWebView, codeEdit);
                webViewMap.put(getAdapterPosition(), recyclerViewFitWebView);
            } else {
                recyclerViewFitWebView = webViewMap.get(getAdapterPosition());

            }
            llPracticeContent.addView(recyclerViewFitWebView);
            // Blocking descendant focus keeps the web view from taking focus when the row is
            // bound.
            llPracticeContent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else if (data.getType() == 5) {//文字
            // Plain text row: avatar plus content, with marked passages handled by handText as in
            // catalogue level 1. The dos divider is hidden so only the main divider shows.
            viewDivider.setVisibility(View.VISIBLE);
            imgAuthor.setVisibility(View.VISIBLE);
            viewDivider.setBackgroundColor(Color.parseColor("#4DFFD667"));
            Glide.with(getContext()).load(teacher_avatar).into(imgAuthor);
            ViewGroup.LayoutParams layoutParams = imgAuthor.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(getContext(), 21);
            layoutParams.height = DensityUtil.dp2px(getContext(), 21);
            imgAuthor.setLayoutParams(layoutParams);
            if (data.getContent().contains("/#")) {
                handText(data.getContent(), llPracticeContent);
            } else {
                TextView textView = new TextView(getContext());
                textView.setTextSize(15);
                textView.setTextColor(Color.parseColor("#CFDBE5"));
                textView.setText(data.getContent());
                llPracticeContent.addView(textView);
            }
            viewDivider.setVisibility(View.VISIBLE);
            viewDosDivider.setVisibility(View.GONE);
            viewDivider.setBackgroundColor(Color.parseColor("#4DFFD667"));
        } else if (data.getType() == 6) {//用户答案
            // User answer row: shows getUser_answer().getResult(), so the user answer must be
            // non-null for this type. The marker is explicitly made visible only in the plain-text
            // branch.
            Glide.with(getContext()).load(teacher_avatar).into(imgAuthor);
            ViewGroup.LayoutParams layoutParams = imgAuthor.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(getContext(), 21);
            layoutParams.height = DensityUtil.dp2px(getContext(), 21);
            imgAuthor.setLayoutParams(layoutParams);
            TextView textView = null;
            if (data.getUser_answer().getResult().contains("/#")) {
                handText(data.getUser_answer().getResult(), llPracticeContent);
            } else {
                textView = new TextView(getContext());
                textView.setTextSize(15);
                imgAuthor.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                textView.setText(data.getUser_answer().getResult());
                textView.setTextColor(Color.parseColor("#CCCFDBE5"));
                llPracticeContent.addView(textView);
            }
            viewDivider.setBackgroundColor(Color.parseColor("#4DFFD667"));
            viewDivider.setVisibility(View.VISIBLE);
        } else if (data.getType() == 7) {//代码题提交
            // Code submission row: either a reference-answer label with a hidden marker, or the
            // code marker. Then a code editor and a run bar.
            viewDivider.setBackgroundColor(Color.parseColor("#660099FF"));
            if (data.getIs_answer_code() == 1) {//参考代码
                imgAuthor.setVisibility(View.INVISIBLE);
                TextView textView = new TextView(getContext());
                textView.setText("参考答案:");
                textView.setTextSize(15);
                textView.setTextColor(Color.parseColor("#CFDBE5"));
                llPracticeContent.addView(textView);
            } else {
                imgAuthor.setVisibility(View.VISIBLE);
                imgAuthor.setImageResource(R.drawable.code_mark);
            }
            // Choosing the editor text: a submitted answer wins. Otherwise the question's
            // reference answer is used on reference rows and the question's starter code on the
            // others. Example: not submitted, is_answer_code 1 gives getCode_ques().getAnswer().
            String defaultCode = null;
            if (data.getUser_answer().isSubmitted()) {//证明用户已经提交过了
                defaultCode = data.getUser_answer().getAnswer();//采用用户答案
            } else if (data.getCode_ques() != null) {//没有提交或者无用户答案是创建
                if (data.getIs_answer_code() == 1) {//如果是参考答案
                    defaultCode = data.getCode_ques().getAnswer();
                } else {
                    defaultCode = data.getCode_ques().getCode();
                }
            }
            // This check comes after the label was added, so a row without code_ques or without a
            // live activity shows only its header.
            if (activitys.get() == null || data.getCode_ques() == null) {
                return;
            }
            RecyclerViewFitWebView recyclerViewFitWebView = null;
            // Same per-position cache as the operation-question editor. A cached editor keeps the
            // code it was first loaded with, even if defaultCode has changed since.
            if (!webViewMap.containsKey(getAdapterPosition())) {
                String codeEdit = "<div id=\"editor\" style=\"position:absolute;top:0;right:0;" +
                        "left:0;bottom:0\">" + TextUtils.htmlEncode(String.valueOf(defaultCode)) + " </div><script " +
                        "src=\"https://unpkg.com/ace-builds@1.4.6/src-noconflict/ace.js\"></script>" +
                        "<script src=\"https://unpkg.com/ace-builds@1.4.6/src-noconflict/ext-language_tools.js\">" +
                        "</script><script> var editor = ace.edit(\"editor\");editor.setTheme(\"ace/theme/dracula\");" +
                        "editor.getSession().setMode(\"ace/mode/python\"); document.getElementById('editor').style.fontSize='10px'" +
                        "</script> </body></html>";
                recyclerViewFitWebView = new RecyclerViewFitWebView(activitys.get());
                recyclerViewFitWebView.setBackgroundColor(Color.parseColor("#00000000"));
                recyclerViewFitWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 135)));
                llPracticeContent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                WebSettings setting1 = recyclerViewFitWebView.getSettings();
                setting1.setJavaScriptEnabled(true);
                setting1.setAllowFileAccess(true);
                setting1.setAllowFileAccessFromFileURLs(true);
                setting1.setAllowUniversalAccessFromFileURLs(true);
                PagerFragment.loadHtml(recyclerViewFitWebView, codeEdit);
                webViewMap.put(getAdapterPosition(), recyclerViewFitWebView);
            } else {
                recyclerViewFitWebView = webViewMap.get(getAdapterPosition());
            }
            // The run bar is inflated fresh on every bind, so its listeners and visibility never
            // carry over from a previous item.
            View runningView = LayoutInflater.from(getContext()).inflate(R.layout.view_running, null);
            TextView getResult = runningView.findViewById(R.id.get_result);
            TextView runningTip = runningView.findViewById(R.id.running_tip);
            TextView tvLookAnswer = runningView.findViewById(R.id.tv_look_answer);
            runningView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 42)));
            //闯入关的时候设置
            int beforeRunning = (int) SPUtils.get("comeJuly", "LessonPracticeId" + course_id, 0);
            // The stored id is compared with this item's syllabus id. Example: stored 57 and
            // syllabus_id 57 show the tip, hide "look answer" and widen the button to 102dp. Any
            // other value shows the short 44dp run button.
            ViewGroup.LayoutParams layoutParams1 = getResult.getLayoutParams();
            if (beforeRunning == data.getSyllabus_id()) {
                runningTip.setVisibility(View.VISIBLE);
                tvLookAnswer.setVisibility(View.GONE);
                getResult.setText(getContext().getString(R.string.run_get_result));
                layoutParams1.width = DensityUtil.dp2px(getContext(), 102);
            } else {
                if (data.getIs_answer_code() == 1) {
                    tvLookAnswer.setVisibility(View.GONE);
                } else {
                    tvLookAnswer.setVisibility(View.VISIBLE);
                }
                runningTip.setVisibility(View.GONE);
                getResult.setText("运行");
                layoutParams1.width = DensityUtil.dp2px(getContext(), 44);

            }
            getResult.setLayoutParams(layoutParams1);
            // The clicked item is read back from the tag, so each listener reports the data it was
            // bound with.
            getResult.setTag(data);
            getResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StudySyllabus.SyllabusListBean data = (StudySyllabus.SyllabusListBean) v.getTag();
                    if (callback != null) {
                        callback.runningGetResult(getAdapterPosition(), data);
                    }
                }
            });
            tvLookAnswer.setTag(data);
            tvLookAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StudySyllabus.SyllabusListBean data = (StudySyllabus.SyllabusListBean) v.getTag();
                    if (callback != null) {
                        callback.lookReferenceAnswer(getAdapterPosition(), data);
                    }
                }
            });
            // After submission, the bar stays only on a visible reference-code row. Before
            // submission, it shows whenever the item is not marked invisible.
            if (data.getUser_answer().isSubmitted()) {
                if (data.getIs_answer_code() == 1 && data.getIs_unvisable() == 0) {
                    runningView.setVisibility(View.VISIBLE);
                } else {
                    runningView.setVisibility(View.GONE);
                }
            } else {
                if (data.getIs_unvisable() == 0) {
                    runningView.setVisibility(View.VISIBLE);
                } else {
                    runningView.setVisibility(View.GONE);
                }
            }
            // The editor goes in first and the run bar second, so the bar sits under the code.
            llPracticeContent.addView(recyclerViewFitWebView);
            llPracticeContent.addView(runningView);
        } else if (data.getType() == 8) {//编辑运行结果
            // Shell result row: the shared content area is hidden and the llShell panel is used
            // instead, with the dos divider replacing the main one.
            llPracticeContent.setVisibility(View.GONE);
            llShell.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            viewDosDivider.setVisibility(View.VISIBLE);
            viewDosDivider.setBackgroundColor(Color.parseColor("#660099FF"));
            imgAuthor.setVisibility(View.INVISIBLE);
            // The output text is shown read-only, with the cursor at its end, because focus is
            // switched off right after.
            customEdit.setText(data.getContent());
            customEdit.setSelection(data.getContent().length());
            customEdit.setFocusable(false);
            customEdit.setFocusableInTouchMode(false);
            // Restores draft input kept on the item. This runs without focus, so the text watcher
            // does not report it back.
            if (!TextUtils.isEmpty(data.getEtContent())) {
                etContent.setText(data.getEtContent());
            }
            //判断是否运行结束
            if (data.getIs_running_finish() == 1) {
                // Finished run: the input area gives way to the result strip. ending 1 means
                // passed, 2 skipped, 0 and 4 an error at getError_line(), and 3 completed.
                hideSoftWord();
                clEdit.setVisibility(View.GONE);
                clDos.setVisibility(View.VISIBLE);
                if (data.getEnding() == 1) {
                    clDos.setBackgroundColor(Color.parseColor("#4D74C17C"));
                    runningStatus.setImageResource(R.drawable.running_success);
                    runningResult.setText("运行通过");
                    runningResult.setTextColor(Color.parseColor("#74C17C"));
                    runningJump.setVisibility(View.GONE);
                    runningNext.setVisibility(View.GONE);
                    // This fires on every bind of a passed result, not only the first time it is
                    // shown.
                    if (callback != null) {
                        callback.finishPractice(getAdapterPosition());
                    }
                } else if (data.getEnding() == 2) {
                    // The underlined link offers a rerun, and the second button is resized for the
                    // share label.
                    clDos.setBackgroundColor(Color.parseColor("#2B2B33"));
                    runningStatus.setImageResource(R.drawable.running_jump);
                    runningResult.setText("已跳过课程练习!");
                    runningResult.setTextColor(Color.parseColor("#CFDBE6"));
                    SpannableString spannableString = new SpannableString("重新运行");
                    spannableString.setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    runningJump.setText(spannableString);
                    runningJump.setVisibility(View.VISIBLE);
                    runningNext.setVisibility(View.VISIBLE);
                    runningNext.setText("分享");
                    ViewGroup.LayoutParams layoutParams = runningNext.getLayoutParams();
                    layoutParams.width = DensityUtil.dp2px(getContext(), 44);
                    runningNext.setLayoutParams(layoutParams);
                } else if (data.getEnding() == 0) {
                    // On reference-code rows only the skip button shows. Otherwise the underlined
                    // link skips and the button opens the reference answer, widened to 64dp.
                    clDos.setBackgroundColor(Color.parseColor("#2B2B33"));
                    runningStatus.setImageResource(R.drawable.running_error);
                    runningResult.setText("第" + data.getError_line() + "行出现错误");
                    runningResult.setTextColor(Color.parseColor("#C24E55"));
                    ViewGroup.LayoutParams layoutParams = runningNext.getLayoutParams();
                    layoutParams.width = DensityUtil.dp2px(getContext(), 64);
                    runningNext.setLayoutParams(layoutParams);
                    if (data.getIs_answer_code() == 1) {
                        runningJump.setVisibility(View.GONE);
                        runningNext.setText("跳过本题");
                    } else {
                        SpannableString spannableString = new SpannableString("跳过本题");
                        spannableString.setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        runningJump.setText(spannableString);
                        runningJump.setVisibility(View.VISIBLE);
                        runningNext.setVisibility(View.VISIBLE);
                        runningNext.setText("查看答案");
                    }

                } else if (data.getEnding() == 3) {
                    // Styled like the skipped state but with the success icon, again offering
                    // rerun and share.
                    clDos.setBackgroundColor(Color.parseColor("#2B2B33"));
                    runningStatus.setImageResource(R.drawable.running_success);
                    runningResult.setText("已完成课堂练习!");
                    runningResult.setTextColor(Color.parseColor("#74C17C"));
                    runningJump.setVisibility(View.VISIBLE);
                    SpannableString spannableString = new SpannableString("重新运行");
                    spannableString.setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    runningJump.setText(spannableString);
                    runningNext.setVisibility(View.VISIBLE);
                    runningNext.setText("分享");
                    ViewGroup.LayoutParams layoutParams = runningNext.getLayoutParams();
                    layoutParams.width = DensityUtil.dp2px(getContext(), 44);
                    runningNext.setLayoutParams(layoutParams);
                } else if (data.getEnding() == 4) { // 错误进行跳转下一题
                    // Error with only a skip button, widened to 60dp.
                    clDos.setBackgroundColor(Color.parseColor("#2B2B33"));
                    runningStatus.setImageResource(R.drawable.running_error);
                    runningResult.setText("第" + data.getError_line() + "行出现错误");
                    runningResult.setTextColor(Color.parseColor("#C24E55"));
                    runningJump.setVisibility(View.GONE);
                    runningNext.setVisibility(View.VISIBLE);
                    runningNext.setText("跳过本题");
                    ViewGroup.LayoutParams layoutParams = runningNext.getLayoutParams();
                    layoutParams.width = DensityUtil.dp2px(getContext(), 60);
                    runningNext.setLayoutParams(layoutParams);
                }
                // 当不可见的时候去掉重新运行的相关课程
                if (data.getIs_unvisable() == 1 && data.getEnding() == 0) {
                    // For an invisible item with an error, both actions are removed, so the user
                    // can neither skip nor open the answer from this row.
                    runningJump.setVisibility(View.GONE);
                    runningNext.setVisibility(View.GONE);
                }
                // The link dispatches on ending: 0 skips the question and any other value restarts
                // the run.
                runningJump.setTag(data);
                runningJump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StudySyllabus.SyllabusListBean data = (StudySyllabus.SyllabusListBean) v.getTag();
                        if (callback != null) {
                            if (data.getEnding() == 0) {
                                callback.jumpQuestion(getAdapterPosition(), data);
                            } else {
                                callback.onRestartRun(getAdapterPosition(), data);
                            }
                        }
                    }
                });
                // The button dispatches on ending: 2 or 3 share, 4 skips, and 0 skips on reference
                // rows but otherwise opens the reference answer. Other values do nothing.
                runningNext.setTag(data);
                runningNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StudySyllabus.SyllabusListBean data = (StudySyllabus.SyllabusListBean) v.getTag();
                        if (callback != null) {
                            if (data.getEnding() == 3 || data.getEnding() == 2) {//通过之后分享重新
                                callback.toSharePractice(getAdapterPosition(), data);
                            } else if (data.getEnding() == 0) {
                                if (data.getIs_answer_code() == 1) {
                                    callback.jumpQuestion(getAdapterPosition(), data);
                                } else {
                                    callback.lookReferenceAnswer(getAdapterPosition(), data);
                                }
                            } else if (data.getEnding() == 4) {
                                callback.jumpQuestion(getAdapterPosition(), data);
                            }
                        }
                    }
                });
            } else {
                // Unfinished run: the input line is shown and the send button forwards trimmed
                // non-empty input.
                clEdit.setVisibility(View.VISIBLE);
                clDos.setVisibility(View.GONE);
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sendContent = etContent.getText().toString().trim();
                        if (callback != null && !TextUtils.isEmpty(sendContent)) {
                            callback.sendMutualData(sendContent);
                        }
                        // The field is cleared after sending even when nothing was sent. The
                        // watcher then reports the empty text while the field has focus.
                        etContent.setText("");
                        //隐藏软键盘
                        hideSoftWord();
                    }
                });
                // One watcher serves every later bind, because it reads getAdapterPosition when it
                // fires.
                if (!isAddWatcher) {
                    isAddWatcher = true;
                    etContent.addTextChangedListener(textWatcher);
                }
                // Puts the cursor after any restored draft.
                etContent.setSelection(etContent.getText().toString().length());
            }
            // Runs after the branches above and overrides their visibility. is_show_bottom 1 hides
            // both strips but keeps their space, and otherwise the finished flag decides which
            // strip shows.
            if (data.getIs_show_bottom() == 1) {//屏蔽掉底部作业
                clDos.setVisibility(View.INVISIBLE);
                clEdit.setVisibility(View.INVISIBLE);
            } else if (data.getIs_running_finish() == 1) {//运行结果显示
                clDos.setVisibility(View.VISIBLE);
                clEdit.setVisibility(View.GONE);
            } else {//显示编辑状态
                clDos.setVisibility(View.GONE);
                clEdit.setVisibility(View.VISIBLE);
            }
        } else if (data.getType() == 9) {//图片
            // Image answer row: avatar plus the image found at the user answer's result.
            viewDivider.setVisibility(View.VISIBLE);
            viewDivider.setBackgroundColor(Color.parseColor("#4DFFD667"));
            Glide.with(getContext()).load(teacher_avatar).into(imgAuthor);
            ViewGroup.LayoutParams layoutParams = imgAuthor.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(getContext(), 21);
            layoutParams.height = DensityUtil.dp2px(getContext(), 21);
            imgAuthor.setLayoutParams(layoutParams);
            ImageView imageView = new ImageView(getContext());
            // The image view has no layout params or placeholder, so the container's defaults size
            // it.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getContext()).load(data.getUser_answer().getResult());
            drawableRequestBuilder.skipMemoryCache(false);
            drawableRequestBuilder.into(imageView);
            llPracticeContent.addView(imageView);

        } else if (data.getType() == 10) {// 课后练习 直接展示完成与否  直接文案--->一个可点亮的完成的图标--->两个都点成功 ---> 绿色勾--->可点
            // After-class exercises: a heading, then one inflated row per exercise labelled by
            // grade, 1 for basic and anything else for advanced. getUnit_questions() is used
            // without a null check here.
            imgAuthor.setVisibility(View.INVISIBLE);
            viewDivider.setVisibility(View.INVISIBLE);
            TextView textView1 = new TextView(getContext());
            textView1.setText("课后练习");
            textView1.setTextSize(15);
            textView1.setTextColor(Color.parseColor("#FFD667"));
            textView1.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 6));
            llPracticeContent.addView(textView1);
            // 只有第一个未完成的练习显示入口
            boolean isClick = true;
            // Each row view is inflated fresh, so no listener or colour survives from an earlier
            // bind.
            for (int i = 0; i < data.getUnit_questions().size(); i++) {
                View view_exercise = LayoutInflater.from(getContext()).inflate(R.layout.view_lesson_exercise, null);
                TextView exerciseName = view_exercise.findViewById(R.id.exercise_name);
                ImageView ivComplete = view_exercise.findViewById(R.id.iv_complete);
                final TextView tvComplete = view_exercise.findViewById(R.id.tv_complete);
                exerciseName.setTextColor(Color.parseColor("#CCCFDBE6"));
                String praName = "";
                if (data.getUnit_questions().get(i).getGrade() == 1) {
                    praName = "基础";
                } else {
                    praName = "进阶";
                }
                exerciseName.setText(praName + "  -  " + data.getUnit_questions().get(i).getDes());
                ivComplete.setVisibility(data.getUnit_questions().get(i).getIs_complete() == 1 ? View.VISIBLE : View.GONE);
                // Only the first unfinished exercise gets the entry button. Example with states
                // complete, open, open: row 0 shows the check, row 1 the entry, and row 2 is
                // dimmed with neither.
                if (data.getUnit_questions().get(i).getIs_complete() != 1) {
                    if (isClick) {
                        isClick = false;
                        tvComplete.setVisibility(View.VISIBLE);
                    } else {
                        tvComplete.setVisibility(View.GONE);
                        exerciseName.setTextColor(Color.parseColor("#66CFDBE6"));
                    }
                } else {
                    tvComplete.setVisibility(View.GONE);
                }
                tvComplete.setTag(data.getUnit_questions().get(i));
                tvComplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StudySyllabus.SyllabusListBean.UnitQuestionsBean unitQuestionsBean = (StudySyllabus.SyllabusListBean.UnitQuestionsBean) v.getTag();
                        if (callback != null) {
                            callback.toPractice(unitQuestionsBean);
                        }
                    }
                });
                // Only rows showing the check or the entry are tappable as a whole. A dimmed later
                // row gets no listener.
                if (ivComplete.getVisibility() == View.VISIBLE || tvComplete.getVisibility() == View.VISIBLE) {
                    view_exercise.setTag(data.getUnit_questions().get(i));
                    view_exercise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StudySyllabus.SyllabusListBean.UnitQuestionsBean unitQuestionsBean = (StudySyllabus.SyllabusListBean.UnitQuestionsBean) v.getTag();
                            if (callback != null) {
                                callback.toPractice(unitQuestionsBean);
                            }
                        }
                    });
                }
                llPracticeContent.addView(view_exercise);
            }
        }
    }

    /**
     * Read by setData, so it must be called before binding.
     */
    public void setTeacherAvatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    /**
     * Text with the markers stripped, as built by formatText. It is the string handText measures
     * and splits into lines.
     */
    private String mContent;

    /**
     * Strips one "/#...#/" pair per call and records the range the inner text takes in the
     * stripped string, then recurses while an opening marker remains. Example: "ab/#cd#/ef/#g#/"
     * records [2,4) first, then "abcdef/#g#/" records [6,7), and mContent ends as "abcdefg".
     */
    private void formatText(String text) {
        if (text.contains("/#")) {
            int startIndex = text.indexOf("/#");
            // The closing marker is searched from the start of the string. When it comes before
            // the opening marker, or is missing, processing stops and mContent keeps the rest
            // unstripped.
            int endIndex = text.indexOf("#/");
            if (endIndex <= startIndex) {
                return;
            }
            String specialText = text.substring(startIndex + "/#".length(), endIndex);
            //把 #/ /# 去掉
            String preText = text.substring(0, startIndex);
            String specialText2 = text.substring(startIndex + "/#".length(), endIndex);
            String aftText = text.substring(endIndex + "#/".length(), text.length());
            text = preText + specialText2 + aftText;
            // Because earlier pairs are already removed from text, the start index is directly the
            // offset in the stripped string.
            int startIndex2 = startIndex;
            int endIndex2 = startIndex2 + specialText.length();
            specialStartList.add(startIndex2);
            specialEndLIst.add(endIndex2);
            mContent = text;
            //递归当前方法
            if (text.contains("/#")) {
                // Each call removes a pair and shortens the string, so the recursion ends.
                formatText(text);
            }
        }
    }

    /**
     * The callback receives every user action of this holder.
     */
    public void setOnClickCallback(CatalogListAdapter.OnClickShutCallback callback) {
        this.callback = callback;
    }

    /**
     * Affects only the run-bar preference key built in setData.
     */
    public void setCourseId(int courseId) {
        this.course_id = courseId;
    }

    /**
     * 文本映射
     */
    private void handText(String texts, LinearLayout linearLayout) {
        // Lays out marked text by hand: strips the markers, measures each character to split the
        // text into lines that fit, splits highlight ranges at line breaks, then adds one styled
        // TextView per line to linearLayout. The lists are cleared first because the previous call
        // left its ranges in them.
        specialEndLIst.clear();
        specialStartList.clear();
        mContent = texts;
        formatText(texts);
        // The paint only measures characters. Its size matches the 15-unit text used for the line
        // views.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.dp2px(getContext(), 15));
        char[] singleTextChar = mContent.toCharArray();
        float start = 0;
        // The usable width matches the 60dp margin used for images.
        int screenWidth = MobileInfo.getScreenWidth() - DensityUtil.dp2px(getContext(), 60);
        float singleCharWidth;
        ArrayList<Integer> lineNum = new ArrayList<>();
        // lineNum collects the character count of each line. Example: width 100px with every
        // character 30px wide. Character 3 finds 10px left, so the first line holds 3. For five
        // characters, the last one closes a second line of 5 - 3 = 2, giving [3, 2].
        for (int i = 0; i < singleTextChar.length; i++) {
            singleCharWidth = paint.measureText(singleTextChar, i, 1);
            // The line break is counted before this character's width is added, so the character
            // that did not fit starts the next line.
            if (screenWidth - start < singleCharWidth) {
                //加入一行的数量中
                if (lineNum.size() == 0) {
                    lineNum.add(i);
                } else {
                    int res = 0;
                    for (int j = 0; j < lineNum.size(); j++) {
                        res += lineNum.get(j);
                    }
                    lineNum.add(i - res);
                }
                start = 0;
            }
            // The last character closes the final line with whatever was not yet counted. When it
            // also triggered a break, it forms a one-character line.
            if (i == singleTextChar.length - 1) {
                int res = 0;
                for (int j = 0; j < lineNum.size(); j++) {
                    res += lineNum.get(j);
                }
                lineNum.add(i + 1 - res);
            }
            if (singleTextChar[i] > 127 && singleTextChar[i] != '、' && singleTextChar[i] != '，' && singleTextChar[i] != '。' && singleTextChar[i] != '：' && singleTextChar[i] != '！') {
                start += singleCharWidth;
            } else {
                start += singleCharWidth;
            }
        }
        // Consecutive substrings of mContent are cut by the counts, so the line views together
        // hold the whole stripped text.
        ArrayList<TextView> lineTextList = new ArrayList<>();
        int startIndex = 0;
        for (int j = 0; j < lineNum.size(); j++) {
            TextView textView = new TextView(getContext());
            textView.setText(mContent.substring(startIndex, startIndex + lineNum.get(j)));
            startIndex += lineNum.get(j);
            textView.setTextSize(15);
            textView.setTextColor(Color.parseColor("#CCCFDBE5"));
            lineTextList.add(textView);
        }
        // A range that crosses a line end is cut at that end, and the remainder is inserted right
        // after it. The loop then reaches the inserted piece and splits it again if it spans more
        // lines. Example: lines [3, 2] and range [2,4) become [2,3) and [3,4).
        for (int i = 0; i < specialStartList.size(); i++) {
            //判断有几行特殊的东西
            int startText = specialStartList.get(i);
            int endText = specialEndLIst.get(i);
            int start1 = 0;
            for (int j = 0; j < lineNum.size(); j++) {
                int lineStart = start1;
                int lineEnd = start1 + lineNum.get(j);
                if (startText >= lineStart && startText < lineEnd) {
                    //判断结尾是本行否
                    if (endText > lineEnd) {//结尾不在本行上面，将结尾截取到本行，在后面的位置增加一个新的开始结尾位置
                        specialStartList.add(i + 1, lineEnd);
                        specialEndLIst.add(i + 1, endText);
                        specialEndLIst.set(i, lineEnd);
                    }
                }
                start1 += lineNum.get(j);
            }
        }

        // start2 is the offset of the current line in mContent, used to turn global ranges into
        // offsets within the line.
        int start2 = 0;
        for (int j = 0; j < lineTextList.size(); j++) {
            TextView textView = lineTextList.get(j);
            SpannableStringBuilder spanColorText = new SpannableStringBuilder(textView.getText().toString());
            for (int k = 0; k < specialStartList.size(); k++) {
                // Only ranges lying entirely within this line apply, which the splitting above
                // ensures for every range.
                if (specialStartList.get(k) - start2 < textView.getText().toString().length() &&
                        specialEndLIst.get(k) - start2 <= textView.getText().toString().length() &&
                        specialStartList.get(k) - start2 >= 0) {
                    // A range covering the whole line styles the TextView itself with a background
                    // and wrap_content width. A partial range gets a rounded background span
                    // instead.
                    if (specialStartList.get(k) - start2 == 0 && specialEndLIst.get(k) - start2 == textView.getText().toString().length()) {//代表整行都是
                        textView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_lesson_special));
                        textView.setTextColor(Color.parseColor("#F5F8FA"));
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView.setTextSize(14);
                    } else {
                        spanColorText.setSpan(new RadiusBackgroundSpan(DensityUtil.dp2px(getContext(), 2), Color.parseColor("#33CFDBE5"), Color.parseColor("#F5F8FA"), DensityUtil.dp2px(getContext(), 14)),
                                specialStartList.get(k) - start2, specialEndLIst.get(k) - start2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(spanColorText);
                    }
                }
            }
            linearLayout.addView(textView);
            // Advances by the line length so the next line's offsets line up.
            start2 += textView.getText().toString().length();
        }
    }


    /**
     * Initialised while the holder is built, so getContext() must return a
     * CourseStormBarrierActivity or construction throws ClassCastException. The weak reference
     * does not keep the activity alive, and setData checks it before building web views.
     */
    private final WeakReference<CourseStormBarrierActivity> activitys = new WeakReference<>((CourseStormBarrierActivity) getContext());

    /**
     * Hides the keyboard through the activity's focused view. With no focused view or no window
     * token, it does nothing.
     */
    private void hideSoftWord() {
        if (imm == null) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // isActive() is false when no view in the process is being served by the input method, so
        // there is no keyboard to hide.
        if (imm.isActive()) {
            if(((CourseStormBarrierActivity) getContext()).getCurrentFocus()!=null && ((CourseStormBarrierActivity) getContext()).getCurrentFocus().getWindowToken()!=null){
                imm.hideSoftInputFromWindow(((CourseStormBarrierActivity) getContext()).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
