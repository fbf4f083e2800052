/*
 * An enum with no constants, so null is its only possible value.
 */
package com.ellevo.julyonline.thirdparty.pay;

public enum PhasingRate {
}
