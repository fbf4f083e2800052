/*
 * Defines numeric result codes for the app and registration checks, and maps each code to the
 * string resource id of its error message.
 */
package com.ellevo.julyonline.common.code;

import com.ellevo.julyonline.R;

public class AppCode {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_DEFAULT = -1;

    //根据错误码返回对应提示文字的资源id
    public static int getAppCodeMsg(int code) {
        // error_default is the fallback, so CODE_DEFAULT, CODE_SUCCESS and any unknown code all
        // return it; for example, 1002 returns error_password_lenght_notformat.
        int msgid = R.string.error_default;
        switch (code) {
            case CODE_DEFAULT:
                break;
            case Register.ILLEGAL_EMAIL:
                msgid = R.string.error_email_notformat;
                break;
            case Register.EMPTY_NICKNAME:
                msgid = R.string.error_nickname_null;
                break;
            case Register.EMPTY_PASSWORD:
                msgid = R.string.error_password_lenght_notformat;
                break;
            case Register.PASSWORD_NOT_EQUAL:
                msgid = R.string.error_confirm_notequal;
                break;
        }
        return msgid;
    }


    //注册
    public static final class Register {
        /**
         * These must be compile-time constants because getAppCodeMsg uses them as switch case
         * labels.
         */
        public static final int ILLEGAL_EMAIL = 1000;   //邮箱格式错误
        public static final int EMPTY_NICKNAME = 1001;  //昵称为空
        public static final int EMPTY_PASSWORD = 1002;  //密码位数不够
        public static final int PASSWORD_NOT_EQUAL = 1003;  //两次密码不一致
    }
}
