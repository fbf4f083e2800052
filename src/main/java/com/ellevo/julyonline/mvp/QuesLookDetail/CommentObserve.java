package com.ellevo.julyonline.mvp.QuesLookDetail;

import com.ellevo.julyonline.api.retrofit.bean.DataBean;

import java.util.List;

/**
 * A question page that shows the first comments of a question; told when that question's comments
 * changed elsewhere (the full comment screen).
 */
public interface CommentObserve {
    void update(int id, List<DataBean> data);
}
