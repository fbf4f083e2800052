package com.bokecc.sdk.mobile.live.Exception;

/** Stand-in for the live SDK's error, because no registry here serves the vendor SDK. */
public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
