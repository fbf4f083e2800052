/*
 * Fills one teacher row. The holder is built either from a parent and a layout id or from an
 * already inflated view. setData copies a teacher's name and description into the bound text views
 * and starts loading the teacher's image from the network into the rounded header.
 */
package com.ellevo.julyonline.mvp.videoplay.fragment.teacher;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ellevo.julyonline.R;
import com.ellevo.julyonline.api.retrofit.bean.VideoCourseEntity;
import com.ellevo.julyonline.common.base.recyclerview.BaseViewHolder;
import com.ellevo.julyonline.common.utils.image.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class TeacherViewHolder extends BaseViewHolder<VideoCourseEntity.TeacherBean> {
    @BindView(R.id.header)
    RoundedImageView imageViewHeader;
    @BindView(R.id.name)
    TextView textViewName;
    @BindView(R.id.description)
    TextView textViewDescription;

    public TeacherViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    public TeacherViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(VideoCourseEntity.TeacherBean bean) {
        // Appending an empty string turns a null name into the text "null" rather than passing
        // null to setText.
        textViewName.setText(bean.getTeacher_name() + "");
        textViewDescription.setText(bean.getDesc());
        ImageLoaderUtils.loadFromNet(getContext(), bean.getImg(), imageViewHeader);
    }
}
