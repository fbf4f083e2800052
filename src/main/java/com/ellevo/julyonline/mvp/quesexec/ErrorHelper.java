package com.ellevo.julyonline.mvp.quesexec;

/**
 * 全局错误帮助类
 */
public class ErrorHelper {
}
