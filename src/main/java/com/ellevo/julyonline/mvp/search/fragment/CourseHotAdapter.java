/*
 * Shows a list of hot courses in a RecyclerView, one item_search_course row per bean. The owner
 * supplies beans with setDatas and a click callback with setItemListener. onBindViewHolder copies
 * a bean into a CourseHolder's views and sends row clicks to that callback with the row's
 * position. Title, description and teacher text pass through one SearchKeywordUtils instance
 * together with the bean's keyword.
 */
package com.ellevo.julyonline.mvp.search.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.common.utils.SearchKeywordUtils;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热度课程
 */

public class CourseHotAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Starts as an empty list, so getItemCount is 0 before any data arrives; setDatas replaces it.
     */
    private List<SearchCourseBean.InfoBean.SearchDataBean.CourseBean> list;
    private OnClickItemListener itemListener;
    private SearchKeywordUtils keywordUtils;

    public CourseHotAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
        keywordUtils = new SearchKeywordUtils();
    }

    public void setDatas(List<SearchCourseBean.InfoBean.SearchDataBean.CourseBean> list){
        // The list is kept by reference, not copied, so the caller and the adapter share it, and
        // clearData empties the caller's list as well.
        this.list = list;
        notifyDataSetChanged();
    }

    public void clearData(){
        if (list != null){
            list.clear();
        }
        notifyDataSetChanged();
    }

    public void setItemListener(OnClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_course,null);
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CourseHolder courseHolder = (CourseHolder) holder;
        SearchCourseBean.InfoBean.SearchDataBean.CourseBean bean = list.get(position);
        keywordUtils.searchIndex(courseHolder.courseTitle,bean.getCourse_title(),bean.getKeyword());
        keywordUtils.searchIndex(courseHolder.courseDescription,bean.getSimpledescription(),bean.getKeyword());
        ImageLoaderUtils.loadFromNet(context,bean.getImage_name(),courseHolder.courseImg);
        // A teachers value of "0" hides the label, and INVISIBLE keeps its space in the row. The
        // else branch makes the label visible again on a recycled holder.
        if (bean.getTeachers().equals("0")){
            courseHolder.courseTeacher.setVisibility(View.INVISIBLE);
        }else {
            courseHolder.courseTeacher.setVisibility(View.VISIBLE);
            keywordUtils.searchIndex(courseHolder.courseTeacher,"讲师： " + bean.getTeachers(),bean.getKeyword());
        }
        courseHolder.priceNow.setText("￥" + bean.getPrice1());
        courseHolder.pricePrimary.setText("￥" + bean.getPrice0());
        // setFlags replaces the whole flag set, so only strike-through and anti-aliasing stay on
        // the original-price text.
        courseHolder.pricePrimary.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG ); //中划线
        courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, which is an index into
                // list.
                itemListener.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CourseHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.course_img)
        ImageView courseImg;
        @BindView(R.id.course_title)
        TextView courseTitle;
        @BindView(R.id.course_description)
        TextView courseDescription;
        @BindView(R.id.course_teacher)
        TextView courseTeacher;
        @BindView(R.id.price_now)
        TextView priceNow;
        @BindView(R.id.price_primary)
        TextView pricePrimary;
        public CourseHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class before
            // onBindViewHolder reads them.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the index of the clicked row in the list given to setDatas.
     */
    public interface OnClickItemListener {
        void onClickItem(int position);
    }
}
