/*
 * Holds integer codes that identify dialogs such as login hints, order cancel, cart delete and
 * purchase results.
 */
package com.ellevo.julyonline.common.code;

/**
 * Each constant has its own hex value, so one code tells the dialogs apart.
 */
public class DialogCode {
    //提示点击登录
    public static final int SIGNUP_HINT = 0x23;
    //订单取消
    public static final int ORDER_CANCEL = 0x24;
    //删除购物车商品
    public static final int CART_DELETE = 0x25;
    //退出习题课
    public static final int PRACTICE_QUIT = 0x26;
    //保存二维码
    public static final int POSTER_CODE_SAVE = 0x27;
    //单独购买还是拼团弹窗
    public static final int SINGLE_BREAK_GROUP=0x28;
    //单独购买
    public static final int SINGLE_BREAK_BUY=0x29;
    //直播课购买成功
    public static final int SINGLE_BUY_SUCCESS=0x30;
    //录播课购买成功
    public static final int SINGLE_BUY_SUCCESS_VIDEO=0x31;
}
