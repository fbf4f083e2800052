package com.ellevo.julyonline.mvp.main.fragment.elective;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellevo.julyonline.api.retrofit.bean.ElectiveRecommendEntity;
import com.ellevo.julyonline.api.retrofit.bean.LivingEntity;
import com.ellevo.julyonline.common.view.recyclerviewwithtitle.RecyclerViewWithTitle;
import com.ellevo.julyonline.mvp.main.fragment.elective.recommend.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the course store: page 0 is the recommend page, then one page per category, which lists
 * the courses of the recommend section of the same name. A new adapter is built for every result,
 * so the state adapter lets the old pages go.
 */
public class ElectiveAdapter extends FragmentStatePagerAdapter {
    private List<String> titleList;
    private ElectiveRecommendEntity entity;
    private List<LivingEntity> liveList;
    private RecommendFragment.OnTextClickListener listener;

    public ElectiveAdapter(FragmentManager fm, List<String> titleList, ElectiveRecommendEntity entity,
                           List<LivingEntity> liveList, RecommendFragment.OnTextClickListener listener) {
        super(fm);
        this.titleList = titleList;
        this.entity = entity;
        this.liveList = liveList;
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // newInstance keeps the list as a Serializable, which an ArrayList is.
            RecommendFragment fragment = RecommendFragment.newInstance(entity,
                    liveList == null ? new ArrayList<LivingEntity>() : new ArrayList<>(liveList));
            fragment.setListener(listener);
            return fragment;
        }
        return CategoryFragment.newInstance(entity, position - 1);
    }

    @Override
    public int getCount() {
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public List<String> getTitleList() {
        return titleList;
    }

    /**
     * One category page: the courses of the recommend section named like the category.
     */
    public static class CategoryFragment extends Fragment {
        private static final String EXTRA_ENTITY = "recommend_entity";
        private static final String EXTRA_POSITION = "category_position";

        static CategoryFragment newInstance(ElectiveRecommendEntity entity, int position) {
            CategoryFragment fragment = new CategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_ENTITY, entity);
            bundle.putInt(EXTRA_POSITION, position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ElectiveRecommendEntity entity = getArguments().getParcelable(EXTRA_ENTITY);
            ElectiveRecommendEntity.CategoryBean category = entity.getCategory().get(getArguments().getInt(EXTRA_POSITION));
            List<ElectiveRecommendEntity.RecommendBean.CourseBean> courses = new ArrayList<>();
            // As for "more" on the recommend page, a section belongs to the category of its name.
            for (ElectiveRecommendEntity.RecommendBean bean : entity.getRecommend()) {
                if (category.getName().equals(bean.getTitle()) && bean.getCourse() != null) {
                    courses.addAll(bean.getCourse());
                }
            }
            RecyclerViewWithTitle list = new RecyclerViewWithTitle(getContext());
            list.setTitle(category.getName());
            list.getTextView().setVisibility(View.GONE);
            list.getLinearLayout().setVisibility(View.GONE);
            list.setListData(courses);
            NestedScrollView scrollView = new NestedScrollView(getContext());
            scrollView.addView(list);
            return scrollView;
        }
    }
}
