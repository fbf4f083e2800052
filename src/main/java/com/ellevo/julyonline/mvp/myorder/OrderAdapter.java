package com.ellevo.julyonline.mvp.myorder;

import com.ellevo.julyonline.common.base.recyclerview.BaseOnItemClickListener;

import java.util.List;

/**
 * The order row's first course adapter; the rows are the same as OrderCourseAdapter's.
 */
public class OrderAdapter extends OrderCourseAdapter {

    public OrderAdapter(List dataList, BaseOnItemClickListener listener) {
        super(dataList, listener);
    }
}
