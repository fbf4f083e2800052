/*
 * Keeps a list of QuestionObserve callbacks and calls each of them with the same bean and position
 * when notified.
 */
package com.ellevo.julyonline.mvp.exercisecomment;

import com.ellevo.julyonline.bean.BackInfoBean;

import java.util.ArrayList;
import java.util.List;

public class QusetionObservable {

    /**
     * Shared instance; the constructor is public, so other instances with their own lists can also
     * exist.
     */
    private static QusetionObservable instance = new QusetionObservable();

    public static QusetionObservable getInstance() {
        return instance;
    }

    private List<QuestionObserve> observableList;

    public QusetionObservable() {
        observableList = new ArrayList<>();
    }

    /**
     * 添加对象
     */
    public void addobserve(QuestionObserve observe) {
        // An observer already present, by equals, is not added twice, so it is notified once.
        if (observableList.contains(observe)) {
            return;
        }
        observableList.add(observe);
    }

    /**
     * 通知所有对象变化
     */
    public void notifyObserve(BackInfoBean infoBean,int position) {
        // Observers are called in the order they were added.
        for (int i = 0; i < observableList.size(); i++) {
            observableList.get(i).update(infoBean,position);
        }
    }

    /**
     * 删除当前对象
     */
    public void removeObserve(QuestionObserve observe) {
        if (observableList.contains(observe)) {
            observableList.remove(observe);
        }
    }

    /**
     * 移除所有对象
     */

    public void remove() {
        observableList.clear();
    }
}
