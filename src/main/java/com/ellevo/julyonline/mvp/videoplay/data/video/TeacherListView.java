/*
 * A vertical LinearLayout that inflates item_teacher_view into itself, binds the ll_teachers
 * container from it, then appends three item_cell_teacher_view rows to that container. Setup
 * happens only in the two-argument constructor, the one used when the view is inflated from XML.
 */
package com.ellevo.julyonline.mvp.videoplay.data.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellevo.julyonline.R;

public class TeacherListView extends LinearLayout {

        Context mContext;
    @BindView(R.id.ll_teachers)
    LinearLayout ll_teachers;

    /**
     * Skips setOrientation and initView, so a view built this way stays empty and ll_teachers
     * stays null.
     */
    public TeacherListView(Context context) {
            super(context);
        }

        public TeacherListView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            mContext = context;
            initView();
        }

        private void initView() {
            View root = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_view, this, true);
            // Binding must come before the loop, which inflates into ll_teachers.
            ButterKnife.bind(this,root);
            for(int i =0;i<3;i++){
                LayoutInflater.from(mContext).inflate(R.layout.item_cell_teacher_view,ll_teachers,true);
            }

        }


}
