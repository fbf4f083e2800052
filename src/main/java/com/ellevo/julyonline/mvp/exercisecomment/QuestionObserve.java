/*
 * Callback that QusetionObservable invokes with an info bean and a position.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import com.ellevo.julyonline.bean.BackInfoBean;

public interface QuestionObserve {
    void update(BackInfoBean infoBean,int position);
}
