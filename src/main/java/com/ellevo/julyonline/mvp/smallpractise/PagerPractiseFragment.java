/*
 * Shows one practice question and its options as one page of a ScrollViewPager. A row is built for
 * each option, and any choice already stored in the option's practiseAns flag is marked. Tapping a
 * row makes it the single selected option, both in the views and in the shared InfoBean data.
 * Other screens read answers from that InfoBean, such as the submit grid. If the hosting
 * SmallPractiseActivity's isCanNext is set, the pager then advances to the next page. The scroll
 * view and the question text are exposed for sharing.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageLazyFragment;

@SuppressLint("ValidFragment")
public class PagerPractiseFragment extends PageLazyFragment implements View.OnClickListener{
    @BindView(R.id.tv_ques)
    PicAndTextView tv_ques;

    @BindView(R.id.ll_options)
    LinearLayout ll_options;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Shared with the other pages and the submit grid; selections are written into its options,
     * not kept in this fragment.
     */
    private SmallPractiseEntity.InfoBean infoBean;
    /**
     * Index of this page in the pager, used to compute the next page to scroll to.
     */
    private int position;
    private ScrollViewPager vp;
    private OnOptionsViewClickListener listener;
    private SmallPractiseActivity activity;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_small_practise;
    }
    /**
     * With this constructor infoBean stays null, so initView builds nothing.
     */
    public PagerPractiseFragment(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SmallPractiseActivity, or this cast throws; onClick reads its
        // isCanNext flag.
        activity = (SmallPractiseActivity) getActivity();
    }

    public PagerPractiseFragment(SmallPractiseEntity.InfoBean infoBean, int i
            , ScrollViewPager vp, boolean isAiTest) {
        this.infoBean = infoBean;
        this.position  = i;
        this.vp = vp;
    }

    public interface OnOptionsViewClickListener{
        void onOptionsViewClick();
    }
    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (infoBean == null) {
            return;
        }
        // Clears old rows so rebuilding the view does not duplicate options.
        ll_options.removeAllViews();
        if (!TextUtils.isEmpty(infoBean.getQues())) {
            tv_ques.setContentText(infoBean.getQues());
        }
        tv_ques.setUnselectedTextColor();
        tv_ques.setTextSize(16);
        if (infoBean.getOptions() != null && infoBean.getOptions().size() > 0) {
            for (int j = 0; j < infoBean.getOptions().size(); j++) {
                // Inflated with container for layout parameters but not attached; the row is added
                // to ll_options below.
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_options_practise, container, false);
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.item_ll_options);
                TextView tv_options = (TextView) view.findViewById(R.id.tv_options_position);
                NoPastePicAndTextView tv_solution = (NoPastePicAndTextView) view.findViewById(R.id.tv_options);
                tv_solution.setContentText(infoBean.getOptions().get(j).getDes());

                // Label for option index j, taken from OptionUtil.
                tv_options.setText(OptionUtil.getText(j));

                tv_solution.setUnselectedTextColor();
                tv_solution.setTextSize(16);

                // Even and odd rows alternate backgrounds: index 0 uses bg_selector, index 1 uses
                // bg_selector1.
                if (j % 2 == 0) {
                    ll.setBackgroundResource(R.drawable.bg_selector);
                } else {
                    ll.setBackgroundResource(R.drawable.bg_selector1);
                }
                // Restores an earlier choice, so a page rebuilt after paging away still shows the
                // selected option.
                if (infoBean.getOptions().get(j).isPractiseAns()) {
                    tv_options.setTextColor(Color.parseColor("#0099FF"));
                    tv_options.setBackgroundResource(R.drawable.shape_selected);
                    tv_solution.setSelectedTextColor();
                }

                ll.setOnClickListener(this);
                // The tags give the shared click handler the question data, the row container and
                // the option index without per-row listeners.
                ll.setTag(R.id.data, infoBean);
                ll.setTag(R.id.ll_op, ll_options);
                ll.setTag(R.id.item_position, j);

                ll_options.addView(ll);

            }

        }
    }
    public void setListener(OnOptionsViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }



    @Override
    public void onClick(View v) {
        SmallPractiseEntity.InfoBean data = (SmallPractiseEntity.InfoBean) v.getTag(R.id.data);
        LinearLayout ll_op = (LinearLayout) v.getTag(R.id.ll_op);
        int head = (int) v.getTag(R.id.item_position);

        // Relies on row i of ll_op matching option i, with the label TextView as child 0 and the
        // option text as child 1 of each row.
        for (int i = 0; i < data.getOptions().size(); i++) {
            // Selection is exclusive. For example, with 4 options and a tap on index 2, option 2
            // becomes true and options 0, 1 and 3 become false.
            if (i == head) {
                ((TextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(0)).setTextColor(Color.parseColor("#0099FF"));
                ((TextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_selected);
                ((NoPastePicAndTextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(1)).setSelectedTextColor();
                data.getOptions().get(i).setPractiseAns(true);

            } else {
                ((TextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(0)).setTextColor(Color.parseColor("#333333"));
                ((TextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_notdo);
                ((NoPastePicAndTextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(1)).setUnselectedTextColor();
                data.getOptions().get(i).setPractiseAns(false);
            }
        }
        // Auto-advance is controlled by the host activity; position + 1 scrolls with animation to
        // the following page.
        if(activity.isCanNext){
            vp.setCurrentItem(position + 1, true);
        }
    }
    /**
     * The whole question page, for building a shareable image or view.
     */
    public ScrollView getShareViewGroup() {
        return scrollView;
    }

    public String getQuesShareContent() {
        return infoBean.getQues();
    }

    /**
     * Hands the destroyed fragment to the leak watcher when leak checking is on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }
}
