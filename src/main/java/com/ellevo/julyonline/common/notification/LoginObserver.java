/*
 * A base callback with empty login and logout handlers, for subclasses to override.
 */
package com.ellevo.julyonline.common.notification;

/**
 * Describe: 登录状态的LoginObserver
 */
public class LoginObserver {

    public void userLogin(){}

    public void userLogOut(){}

}
