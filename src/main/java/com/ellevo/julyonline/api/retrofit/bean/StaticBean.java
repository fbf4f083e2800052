/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ellevo.julyonline.api.retrofit.bean;

public class StaticBean {
}
