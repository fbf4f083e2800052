/*
 * Empty marker interface that bounds the view type of the presenters.
 */
package com.ellevo.julyonline.common.base.mvp;

public interface BaseView {
}
