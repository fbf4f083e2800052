/*
 * Lazily creates one shared instance with double-checked locking and hands out the phone-number
 * authentication helper, built from the application context and the caller's token listener.
 */
package com.ellevo.julyonline.mvp.account;

import com.ellevo.julyonline.App;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

public class PhoneVerificationUtils {

    private static  PhoneVerificationUtils phoneUtils;

    public static PhoneVerificationUtils getInstances(){
        if (phoneUtils == null){
            synchronized (PhoneVerificationUtils.class){
                if (phoneUtils == null){
                    phoneUtils = new PhoneVerificationUtils();
                }
            }
        }
        return phoneUtils;
    }

    public PhoneNumberAuthHelper getHelper(TokenResultListener listener){
        // The application context is passed rather than an activity, so the helper does not hold
        // on to a screen.
        return PhoneNumberAuthHelper.getInstance(App.getContext().getApplicationContext(), listener);
    }

}
