/*
 * Callback that CommentObservable.notifyObserve invokes on each registered observer with the
 * broadcast comment data.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;

public interface CommentObserve {
    public void updateComment(CommentDataBean dataBean);
}
