/*
 * Presenter base holding its view, read once from a weak reference at attach time. detachView
 * drops the view and needs a prior attachView.
 */
package com.ellevo.julyonline.common.base.mvp;

import java.lang.ref.WeakReference;

public class BaseMorePagePresenter<V extends BaseView> {

	protected V mView;
	private WeakReference<V> weakReference;

	public void attachView(V view) {
		weakReference = new WeakReference<>(view);
		this.mView= weakReference.get();
	}

	public void detachView() {
		weakReference.clear();
		weakReference = null;
		this.mView = null;
	}

}
