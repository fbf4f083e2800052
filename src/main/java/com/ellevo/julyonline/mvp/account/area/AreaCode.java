/*
 * Holds a region name and its dialling code as two fixed strings; toString prints both quoted for
 * logging.
 */
package com.ellevo.julyonline.mvp.account.area;

@SuppressWarnings("ALL")
public class AreaCode {
	private String mArea;
	private String mCode;

	public AreaCode(String area, String code) {
		mArea = area;
		mCode = code;
	}

	public String getArea() {
		return mArea;
	}

	public String getCode() {
		return mCode;
	}

	@Override
	public String toString() {
		return "{" +
				"mArea='" + mArea + '\'' +
				", mCode='" + mCode + '\'' +
				'}';
	}
}
