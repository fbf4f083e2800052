/*
 * Pairs the view callbacks that receive recommended courses and a question's comments with the
 * presenter requests that fetch them by kp_id and question id.
 */
package com.ellevo.julyonline.mvp.smallParse;

import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.api.retrofit.bean.RecommendCourseBean;

import java.util.List;

public interface PagerParserContract {
  interface View {
    void onCourseSuccess(List<RecommendCourseBean> list);

    void onCommentSuccess(CommentDataBean comments);
  }

  interface Presenter {

    void getCourseData(int kp_id);

    void getCommentData(int ques_id);

  }
}
