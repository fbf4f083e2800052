package com.ellevo.julyonline.mvp.QuesLookDetail;

import com.ellevo.julyonline.api.retrofit.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the question pages showing comments; the comment screen hands them a
 * question's first comments when it closes.
 */
public class CommentObservable {
    private static final CommentObservable instance = new CommentObservable();
    private final List<CommentObserve> observers = new ArrayList<>();

    public static CommentObservable getInstances() {
        return instance;
    }

    public void addObserver(CommentObserve observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(CommentObserve observer) {
        observers.remove(observer);
    }

    public void notifyChanged(int quesId, List<DataBean> data) {
        for (CommentObserve observer : new ArrayList<>(observers)) {
            observer.update(quesId, data);
        }
    }
}
