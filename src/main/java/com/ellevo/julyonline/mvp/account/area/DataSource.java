/*
 * Builds the area-code picker data. getAreaCodeList reads "name code" strings from a resource
 * array and sorts them by the first character. getAreaCodeItemList turns the sorted list into rows
 * with group-header flags, and getIndexList turns it into the side index of first letters. Both of
 * those expect the sorted output of getAreaCodeList and derive first letters the same way, so each
 * header row matches one index entry. Both also add a fixed common group at the top.
 */
package com.ellevo.julyonline.mvp.account.area;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.ellevo.julyonline.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("ALL")
public class DataSource {

	public static List<AreaCode> getAreaCodeList(@NonNull Context context) {
		List<AreaCode> codeList = new ArrayList<>();
		List<AreaCode> specialCodeList = new ArrayList<>();

        // Each entry must contain a name and a code separated by a space; an entry with no space
        // makes split[1] throw ArrayIndexOutOfBoundsException.
        String[] areaCodes = context.getResources().getStringArray(R.array.area_code);
        for (int i = 0;i < areaCodes.length;i++) {
            String[] split = areaCodes[i].split(" ");
            if (i == 0) {
                codeList.add(new AreaCode(split[0],split[1]));
            } else {
            	codeList.add(new AreaCode(split[0],split[1]));
                if (i > 100) {
                    specialCodeList.add(new AreaCode(split[0],split[1]));
                }
            }
        }

		// sort by a-z
		Collections.sort(codeList, new Comparator<AreaCode>() {
			@Override
			public int compare(AreaCode o1, AreaCode o2) {
				// The branch is chosen by o1 alone: a Chinese first character compares both names
				// by the pinyin of their first character, otherwise the whole names are compared
				// as plain strings. Names sharing a first character compare equal, and the stable
				// sort keeps their resource order.
				if (Pinyin.isChinese(o1.getArea().charAt(0))) {
					return Pinyin.toPinyin(o1.getArea().charAt(0)).compareTo(Pinyin.toPinyin(o2.getArea().charAt(0)));
				} else {
					return o1.getArea().compareTo(o2.getArea());
				}
			}
		});

		return codeList;
	}

	/**
	 * Each entry gets a header flag that is set when its first letter differs from the previous
	 * entry's; first letters A, A, B give the flags true, false, true.
	 */
	public static List<AreaCodeItem> getAreaCodeItemList(@NonNull List<AreaCode> codeList) {
		List<AreaCodeItem> sortList = new ArrayList<>(codeList.size());
		String lastFirstName = null;
		boolean isFirst;
		for (int i = 0; i < codeList.size(); i++) {
			AreaCode areaCode = codeList.get(i);
			String currentPinyin;
			// The first letter is the first pinyin letter for a Chinese name, otherwise the name's
			// first character; an empty name throws here.
			if (Pinyin.isChinese(areaCode.getArea().charAt(0))) {
				currentPinyin = String.valueOf(Pinyin.toPinyin(areaCode.getArea().charAt(0)).charAt(0));
			} else {
				currentPinyin = areaCode.getArea().substring(0, 1);
			}
			String firstName = currentPinyin;
			// TextUtils.equals tolerates the null lastFirstName on the first pass, so the first
			// sorted entry is always a header.
			if (TextUtils.equals(firstName, lastFirstName)) {
				isFirst = false;
			} else {
				isFirst = true;
				lastFirstName = firstName;
			}
			sortList.add(new AreaCodeItem(areaCode, firstName, isFirst));
		}

		// 最顶部添加常用国家地区
		int i = 0;
		// Inserting at an incrementing index keeps the ten common entries in written order ahead
		// of the sorted rows; only the first of them is flagged as header.
		sortList.add(i++, new AreaCodeItem(new AreaCode("中国","+86"),"常用",true));
		sortList.add(i++, new AreaCodeItem(new AreaCode("美国","+1"),"常用",false));
		sortList.add(i++, new AreaCodeItem(new AreaCode("日本","+81"),"常用",false));
		sortList.add(i++, new AreaCodeItem(new AreaCode("中国香港","+852"),"常用",false));
		sortList.add(i++, new AreaCodeItem(new AreaCode("中国澳门","+853"),"常用",false));
		sortList.add(i++, new AreaCodeItem(new AreaCode("中国台湾","+886"),"常用",false));
		sortList.add(i++, new AreaCodeItem(new AreaCode("澳大利亚","+61"),"常用",false));
		sortList.add(i++, new AreaCodeItem(new AreaCode("加拿大","+1"),"常用",false));
		sortList.add(i++, new AreaCodeItem(new AreaCode("英国","+44"),"常用",false));
		sortList.add(i++, new AreaCodeItem(new AreaCode("新西兰","+64"),"常用",false));

		return sortList;
	}

	/**
	 * Emits one letter per run of equal first letters, so the index holds one entry per header
	 * row, plus the common marker added at position 0.
	 */
	public static List<String> getIndexList(@NonNull List<AreaCode> codeList) {
		List<String> indexList = new ArrayList<>();
		String lastFirstName = null;
		for (int i = 0; i < codeList.size(); i++) {
			AreaCode areaCode = codeList.get(i);
			String currentPinyin;
			if (Pinyin.isChinese(areaCode.getArea().charAt(0))) {
				currentPinyin = String.valueOf(Pinyin.toPinyin(areaCode.getArea().charAt(0)).charAt(0));
			} else {
				currentPinyin = areaCode.getArea().substring(0, 1);
			}
			String firstName = currentPinyin;
			if (TextUtils.equals(firstName, lastFirstName)) {
				continue;
			} else {
				lastFirstName = firstName;
			}
			indexList.add(firstName);
		}

		// 最顶部添加常用国家地区
		indexList.add(0, "常");

		return indexList;
	}

}
