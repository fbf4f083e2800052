/*
 * A checked throwable that carries only a message string.
 */
package com.ellevo.julyonline.thirdparty.pay;

public class PayThrowable extends Throwable {
    public PayThrowable(String msg) {
        super(msg);
    }
}
