/*
 * Base for list rows that carry a data payload plus a group name and a header flag.
 */
package com.ellevo.julyonline.mvp.account.area;

@SuppressWarnings("ALL")
public abstract class Item<T> {
	public T data;

	public Item(T data) {
		this.data = data;
	}

	public abstract String getGroupName();

	public abstract boolean isHead();
}
