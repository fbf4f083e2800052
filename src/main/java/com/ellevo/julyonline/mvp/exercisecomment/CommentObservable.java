/*
 * Shared registry that passes a CommentDataBean to every registered CommentObserve, in the order
 * they were added, through notifyObserve. The eager static instance is the one registry for the
 * process, and remove() drops every registration.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import com.ellevo.julyonline.api.retrofit.bean.CommentDataBean;
import com.ellevo.julyonline.mvp.collectiondetail.Observe;

import java.util.ArrayList;
import java.util.List;

public class CommentObservable {
    private List<CommentObserve> observableList = new ArrayList<>();
    private static CommentObservable instance = new CommentObservable();

    public static CommentObservable getInstance() {
        return instance;
    }

    public void addobserve(CommentObserve obserable) {
        for (int i = 0; i < observableList.size(); i++) {
            // Duplicates are checked by reference, not equals, so the same observer object is
            // added only once and is notified once per broadcast.
            if (observableList.get(i) == obserable) {
                return;
            }
        }
        observableList.add(obserable);
    }

    public void notifyObserve(CommentDataBean dataBean) {
        for (int i = 0; i < observableList.size(); i++) {
            observableList.get(i).updateComment(dataBean);
        }
    }

    public void removeObserve(Observe obserable) {
        observableList.remove(obserable);
    }

    public void remove() {
        observableList.clear();
    }
}
