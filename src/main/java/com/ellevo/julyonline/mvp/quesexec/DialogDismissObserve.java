/*
 * Callback that DialogDismisObservable.notifyDismiss invokes on the registered observer.
 */
package com.ellevo.julyonline.mvp.quesexec;

public interface DialogDismissObserve {

    public void shareSendCom();

}
