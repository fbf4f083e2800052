/*
 * Holds a single, process-wide dialog-dismiss listener. addObserve replaces any earlier listener,
 * notifyDismiss calls its shareSendCom if one is set, and remove clears it.
 */
package com.ellevo.julyonline.mvp.quesexec;

/**
 * 被观察者：关闭dialog时的操作
 */
public class DialogDismisObservable {

    private DialogDismissObserve observe;
    private static DialogDismisObservable instance = new DialogDismisObservable();

    private DialogDismisObservable() {
    }

    public static DialogDismisObservable getInstance() {
        return instance;
    }

    //向被观察者里添加观察者
    public void addObserve(DialogDismissObserve observe)
    {
        // Only one observer is kept, so adding a second one drops the first.
        this.observe = observe;
    }
    //通知观察者dialog已关闭
    public void notifyDismiss()
    {
        if (observe != null)
        {
            observe.shareSendCom();
        }
    }
    public void remove()
    {
        if (observe != null)
        {
            observe = null;
        }
    }
}
