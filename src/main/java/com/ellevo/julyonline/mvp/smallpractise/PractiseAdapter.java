/*
 * Builds the pages of a practice ScrollViewPager directly as views. It makes one page per question
 * plus a final page that lists every question in a grid and has a commit button. Tapping an option
 * marks it in the shared InfoBean and restyles its row. It then reports the option label and page
 * index to the registered listener. The commit page starts SmallAnswerActivity with the list,
 * category and trimmed timer text, then finishes the hosting activity. The current page view is
 * tracked in setPrimaryItem so callers can read its share tags.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.common.utils.OptionUtil;
import com.ellevo.julyonline.common.view.NoPastePicAndTextView;
import com.ellevo.julyonline.common.view.PicAndTextView;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.smallans.SmallAnswerActivity;

import java.io.Serializable;
import java.util.List;

class PractiseAdapter extends PagerAdapter implements View.OnClickListener{
    private List<SmallPractiseEntity.InfoBean> dataList;
    private OnOptionsViewClickListener listener;
    private ScrollViewPager vp;
    private QuesEntity.InfoBean.CategoryBean categoryBean;
    private TextView tv_time;
    /**
     * The page most recently set as primary by the pager; null until the first setPrimaryItem
     * call.
     */
    private View mCurrentView;


    public PractiseAdapter(List<SmallPractiseEntity.InfoBean> dataList, ScrollViewPager vp,
                           QuesEntity.InfoBean.CategoryBean categoryBean, TextView tv_time) {
        this.dataList = dataList;
        this.vp = vp;
        this.categoryBean = categoryBean;
        this.tv_time = tv_time;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // one extra page at the end for the commit overview
        return dataList == null ? 0 : dataList.size() + 1;
    }

    public View getPrimaryView() {
        return mCurrentView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the pager rebuild pages on notifyDataSetChanged,
        // so option styles and the grid's answered marks are redrawn from the data.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view;
        // The index one past the last question is the commit page; with 3 questions, positions 0
        // to 2 are questions and 3 is the commit page.
        if (position == dataList.size()) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_prepare_commit, container, false);
            GridView gv = (GridView) view.findViewById(R.id.gv);
            TextView btn_commit = (TextView) view.findViewById(R.id.btn_commit);
            gv.setAdapter(new PrepareCommitAdapter(dataList));
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the grid cell index, which equals the question page index,
                    // so the pager jumps straight to that question.
                    vp.setCurrentItem(position, false);
                }
            });
            btn_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(container.getContext(), SmallAnswerActivity.class);
                    intent.putExtra("data", (Serializable) dataList);
                    intent.putExtra("practise", categoryBean);
                    intent.putExtra("time", tv_time.getText().toString().trim());
                    container.getContext().startActivity(intent);
                    ((Activity) container.getContext()).finish();

                }
            });
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_prepare, container, false);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_options);
            PicAndTextView tv_ques = (PicAndTextView) view.findViewById(R.id.tv_ques);
            ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
            SmallPractiseEntity.InfoBean infoBean = dataList.get(position);
            tv_ques.setContentText(infoBean.getQues());
            tv_ques.setUnselectedTextColor();


            // Unlike PagerPractiseFragment, getOptions() is not null-checked here, so every
            // question needs an option list.
            for (int j = 0; j < infoBean.getOptions().size(); j++) {
                View view1 = LayoutInflater.from(container.getContext()).inflate(R.layout.cell_options1, container, false);
                LinearLayout ll1 = (LinearLayout) view1.findViewById(R.id.item_ll_options);
                TextView tv_options = (TextView) view1.findViewById(R.id.tv_options_position);
                NoPastePicAndTextView tv_solution = (NoPastePicAndTextView) view1.findViewById(R.id.tv_options);
                tv_solution.setContentText(infoBean.getOptions().get(j).getDes());

                tv_options.setText(OptionUtil.getText(j));

                tv_solution.setUnselectedTextColor();

                if (j % 2 == 0) {
                    ll1.setBackgroundResource(R.drawable.bg_selector);
                } else {
                    ll1.setBackgroundResource(R.drawable.bg_selector1);
                }
                // Restores an earlier choice when the page is rebuilt.
                if (infoBean.getOptions().get(j).isPractiseAns()) {
                    tv_options.setTextColor(Color.parseColor("#0099FF"));
                    tv_options.setBackgroundResource(R.drawable.shape_selected);
                    tv_solution.setSelectedTextColor();
                }

                ll1.setOnClickListener(this);
                ll1.setTag(R.id.data, infoBean);
                ll1.setTag(R.id.ll_op, ll);
                ll1.setTag(R.id.item_position, j);
                // The page index and the label view are stored as well, so onClick can report
                // which question and which option label was chosen.
                ll1.setTag(R.id.data_position, position);
                ll1.setTag(R.id.select_textView, tv_options);
                ll1.setTag(R.id.ll_options1, tv_solution);
                ll.addView(ll1);

            }
            // These tags let the holder of getPrimaryView() find the page's scroll view and
            // question text for sharing.
            view.setTag(R.id.inner_scrollView, scrollView);
            view.setTag(R.string.sharecontent, infoBean.getQues());


        }
        container.addView(view);
        return view;
    }

    @Override
    public void onClick(View v) {

        // With no listener set, taps do nothing: neither the views nor the stored answer change.
        if (listener != null) {

            SmallPractiseEntity.InfoBean infoBean = (SmallPractiseEntity.InfoBean) v.getTag(R.id.data);
            LinearLayout ll_op = (LinearLayout) v.getTag(R.id.ll_op);
            int head = (int) v.getTag(R.id.item_position);
            int datapostion = (int) v.getTag(R.id.data_position);
            // Row i of ll_op must match option i, with the label as child 0 and the option text as
            // child 1; exactly one option ends up true.
            for (int i = 0; i < infoBean.getOptions().size(); i++) {
                if (i == head) {
                    ((TextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(0)).setTextColor(Color.parseColor("#0099FF"));
                    ((TextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_selected);
                    ((NoPastePicAndTextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(1)).setSelectedTextColor();

                    infoBean.getOptions().get(i).setPractiseAns(true);

                } else {
                    ((TextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(0)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(0)).setBackgroundResource(R.drawable.shape_notdo);
                    ((NoPastePicAndTextView) ((LinearLayout) ll_op.getChildAt(i)).getChildAt(1)).setUnselectedTextColor();

                    infoBean.getOptions().get(i).setPractiseAns(false);
                }
            }
            TextView tv_options = (TextView) v.getTag(R.id.select_textView);
            // Reports the displayed option label and the question's page index.
            listener.onOptionsViewClick(tv_options.getText().toString().trim(), datapostion);

        }
    }

    public interface OnOptionsViewClickListener {
        void onOptionsViewClick(String pos, int datapostion);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    public void setListener(OnOptionsViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the page the pager is currently showing, for getPrimaryView().
        mCurrentView = (View) object;
    }

    public SmallPractiseEntity.InfoBean getCurrentBean(int position) {
        // Position must be below the number of questions; the commit page has no bean, and its
        // index throws.
        return dataList.get(position);
    }

}
