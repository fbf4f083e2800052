/*
 * Binds one course bean to an item_search_course row for SearchCourseAdapter. setData loads the
 * image and passes the title, description and teacher text with the bean's keyword to a
 * SearchKeywordUtils owned by this holder. It then writes both prices after removing ".00" from
 * them.
 */
package com.ellevo.julyonline.mvp.search.fragment;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.SearchCourseBean;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.SearchKeywordUtils;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchCourseHolder extends BaseViewHolder<SearchCourseBean.InfoBean.SearchDataBean.CourseBean> {
    @BindView(R.id.course_img)
    RoundedImageView courseImg;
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
    @BindView(R.id.view_bottom)
    View viewBottom;
    private SearchKeywordUtils keywordUtils = new SearchKeywordUtils();

    public SearchCourseHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
    }

    public SearchCourseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SearchCourseBean.InfoBean.SearchDataBean.CourseBean courseBean) {
        // The image is loaded from the network by the bean's image_name, using this holder's
        // context.
        ImageLoaderUtils.loadFromNet(getContext(), courseBean.getImage_name(), courseImg);
        keywordUtils.searchIndex(courseTitle,courseBean.getCourse_title(),courseBean.getKeyword());
        keywordUtils.searchIndex(courseDescription,courseBean.getSimpledescription(),courseBean.getKeyword());
        // A teachers value of "0" hides the label but keeps its space. Any other value is shown as
        // "讲师： " followed by that value.
        if (courseBean.getTeachers().equals("0")){
            courseTeacher.setVisibility(View.INVISIBLE);
        }else {
            courseTeacher.setVisibility(View.VISIBLE);
            keywordUtils.searchIndex(courseTeacher,"讲师： " + courseBean.getTeachers(),courseBean.getKeyword());
        }
        // Either price may be null or empty; then its text view is cleared on this bind.
        String price0 = courseBean.getPrice0();
        String price1 = courseBean.getPrice1();
        if (price0 != null && !TextUtils.isEmpty(price0)) {
            // Removes every ".00" in the string, so "199.00" becomes "199" while "199.50" stays as
            // it is.
            if (price0.contains(".00")) {
                price0 = price0.replace(".00", "");
            }
            // Only the original price gets the "￥" prefix; priceNow below shows its value without
            // it.
            pricePrimary.setText("￥" + price0);
        } else {
            pricePrimary.setText("");
        }
        if (price1 != null && !TextUtils.isEmpty(price1)) {
            if (price1.contains(".00")) {
                price1 = price1.replace(".00", "");
            }
            priceNow.setText(price1);
        } else {
            priceNow.setText("");
        }
        // This runs on every bind, and setFlags replaces the whole flag set, so the original price
        // is struck through with anti-aliasing each time.
        pricePrimary.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

    }
}
