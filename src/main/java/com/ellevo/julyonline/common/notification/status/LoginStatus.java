/*
 * The three possible outcomes of a login. In declaration order their ordinals are 0, 1 and 2.
 */
package com.ellevo.julyonline.common.notification.status;

public enum LoginStatus {
    COMPLETE,
    CANCEL,
    ERROR;
}
