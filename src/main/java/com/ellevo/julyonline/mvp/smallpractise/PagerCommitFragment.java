/*
 * Shows the submit page of a practice pager. It has a grid with one numbered cell per question,
 * and a commit button that hands the answers to SmallAnswerActivity. Either constructor captures
 * the shared question list, the pager and the timer TextView. Grid taps jump the pager to that
 * question. The grid adapter is built only once the view exists, through lazyLoad, which checks
 * the view-created flag. A commit sends the current list, whose options carry the chosen answers,
 * along with the trimmed timer text. It then finishes the hosting activity and records the commit
 * so that isCommit() reports it.
 */
package com.ellevo.julyonline.mvp.smallpractise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.App;
import com.ellevo.julyonline.AppHelper;
import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.QuesEntity;
import com.ellevo.julyonline.api.retrofit.bean.SmallPractiseEntity;
import com.ellevo.julyonline.common.widget.ScrollViewPager;
import com.ellevo.julyonline.mvp.QuesLookDetail.PageLazyFragment;
import com.ellevo.julyonline.mvp.smallans.SmallAnswerActivity;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class PagerCommitFragment extends PageLazyFragment implements View.OnClickListener
        , AdapterView.OnItemClickListener {

    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.btn_commit)
    TextView btn_commit;

    /**
     * Pager holding the question pages; a grid index maps straight to a page index because both
     * follow the order of dataList.
     */
    ScrollViewPager vp;
    /**
     * Becomes true only in onClick, just before the activity is left, so the host can tell a
     * commit from an ordinary exit.
     */
    private boolean isCommit = false;
    private List<SmallPractiseEntity.InfoBean> dataList;
    private QuesEntity.InfoBean.CategoryBean categoryBean;
    private TextView tv_time;
    private boolean isAiTest;
    private int practice_id;
    private int lesson_id;
    private boolean isTest;

    /**
     * With this constructor isAiTest and isTest stay false and both ids stay 0, so the commit
     * button is always shown.
     */
    public PagerCommitFragment(ScrollViewPager vp, List<SmallPractiseEntity.InfoBean>
            dataList, QuesEntity.InfoBean.CategoryBean categoryBean, TextView tv_time) {
        this.vp = vp;
        this.dataList = dataList;
        this.categoryBean = categoryBean;
        this.tv_time = tv_time;

    }

    /**
     * With this constructor categoryBean stays null, so the "practise" extra sent on commit is
     * null.
     */
    public PagerCommitFragment(ScrollViewPager vp, List<SmallPractiseEntity.InfoBean>
            dataList, TextView tv_time, boolean isAiTest, int practice_id, int lesson_id, boolean isTest) {
        this.vp = vp;
        this.dataList = dataList;
        this.tv_time = tv_time;
        this.isAiTest = isAiTest;
        this.practice_id = practice_id;
        this.lesson_id = lesson_id;
        this.isTest = isTest;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_commit;
    }

    @Override
    protected void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initListener(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The commit button is hidden only when both flags are true; the grid still works for
        // jumping between questions.
        if (isAiTest && isTest) {
            btn_commit.setVisibility(View.GONE);
        }
        btn_commit.setOnClickListener(this);
        gv.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // Rebuilt from the same list the question pages edit, so each cell's answered style
        // reflects the selections made so far.
        gv.setAdapter(new PrepareCommitAdapter(dataList ));
    }
    /**
     * Builds the same adapter as loadData(), for callers that refresh the grid directly.
     */
    public void loadData(boolean isAiTest) {
        gv.setAdapter(new PrepareCommitAdapter(dataList));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the inherited flag so that a later lazyLoad does not touch views that are gone.
        isViewCreated = false;
        if (AppHelper.isLeakCanary()) {
            App.getRefWather(getContext()).watch(this);
        }
    }

    @Override
    protected void lazyLoad() {
        // Loading waits for onViewCreated; without this check gv could still be unbound.
        if (isViewCreated) loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(getActivity(), SmallAnswerActivity.class);
        // The list is sent as Serializable, so it must be a list type that actually implements
        // Serializable.
        intent.putExtra("data", (Serializable) dataList);
        intent.putExtra("practise", categoryBean);
        // Trimmed timer text, read at the moment of commit.
        intent.putExtra("time", tv_time.getText().toString().trim());
        intent.putExtra("isAiTest", isAiTest);
        intent.putExtra("practice_id", practice_id);
        intent.putExtra("lesson_id", lesson_id);
        isCommit=true;
        getActivity().startActivity(intent);
        // Finishing the activity after starting the answer screen keeps the user from returning to
        // a submitted practice.
        getActivity().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passing false switches without a scroll animation; for example, tapping cell "3"
        // (position 2) shows the third question page.
        vp.setCurrentItem(position, false);
    }
    public boolean isCommit(){
        return isCommit;
    }
}
