package com.ellevo.julyonline.mvp.account.area;

/**
 * One row of the area-code list: an area with its group letter; a head row starts a group.
 */
public class AreaCodeItem extends Item<AreaCode> {
	private String mGroupName;
	private boolean mIsHead;

	public AreaCodeItem(AreaCode data, String groupName, boolean isHead) {
		super(data);
		mGroupName = groupName;
		mIsHead = isHead;
	}

	@Override
	public String getGroupName() {
		return mGroupName;
	}

	@Override
	public boolean isHead() {
		return mIsHead;
	}
}
