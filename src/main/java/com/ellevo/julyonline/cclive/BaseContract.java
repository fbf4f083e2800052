/*
 * Defines a view–presenter contract where View covers navigation, finishing with results,
 * presenter binding and UI-thread toasts; Presenter declares nothing.
 */
package com.ellevo.julyonline.cclive;

import android.content.Intent;
import android.os.Bundle;

public interface BaseContract {

    interface View{
        void go(Class gotoClass);

        void go(Class gotoClass, Bundle data);

        void goForResult(Class gotoClass, int requestCode);

        /**
         * The Bundle is extra data for the started screen.
         */
        void goForResult(Class gotoClass, int requestCode, Bundle data);

        void finishWithData(int code, Intent data);

        void finishSelf();

        void onBindPresenter();

        void toastOnUiThread(String str);
    }

    interface Presenter{

    }

}
