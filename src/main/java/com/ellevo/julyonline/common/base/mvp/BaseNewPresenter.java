/*
 * Presenter base that keeps the hosting FragmentActivity, for context access, and its view, both
 * fixed at construction.
 */
package com.ellevo.julyonline.common.base.mvp;

import android.support.v4.app.FragmentActivity;

/**
 * 新的项目 的父类presenter持有一个activity的引用这样，子类可以持有context，通过当前持有这个activit
 */
public abstract class BaseNewPresenter<V  extends  BaseView>{
	protected FragmentActivity activity;
	protected V view;

	public BaseNewPresenter(FragmentActivity activity, V view) {
		this.activity = activity;
		this.view = view;
	}


}
