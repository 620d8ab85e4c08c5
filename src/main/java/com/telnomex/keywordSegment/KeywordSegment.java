package com.telnomex.keywordSegment;

import com.telnomex.bondModel.BondColl;
import com.telnomex.itemModel.ItemColl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分词: 正向最大匹配
 */
public class KeywordSegment {

	/**
	 * Forward maximum matching: at each position takes the longest substring of at most maxLength
	 * characters that is a key of itemColl's keyItemColl, else the single character. Returns null
	 * for null text. bondColl and the two flags are not used (every caller passes a new BondColl
	 * and false, false).
	 */
	public static List<String> segment(String text, ItemColl itemColl, BondColl bondColl,
			int maxLength, boolean flag1, boolean flag2) {
		if (text == null) {
			return null;
		}
		Map<String, ?> dict = itemColl == null ? null : itemColl.getKeyItemColl();
		List<String> result = new ArrayList<String>();
		int length = text.length();
		int i = 0;
		while (i < length) {
			int step = 1;
			if (dict != null && !dict.isEmpty()) {
				// 从最长的窗口开始尝试
				for (int len = Math.min(maxLength, length - i); len > 1; len--) {
					if (dict.containsKey(text.substring(i, i + len))) {
						step = len;
						break;
					}
				}
			}
			result.add(text.substring(i, i + step));
			i += step;
		}
		return result;
	}
}
