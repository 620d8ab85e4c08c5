/*
 * Same descending sort as the Double variant, for Integer values: the entries go through a list
 * and come back as a new LinkedHashMap.
 */
package com.telnomex.dataSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 对Map根据value进行排序，从大到小；值相同保持原顺序。空输入返回null
 */
public class SortByValidValueInteger {

	public static Map<String, Integer> sortMapByValue(Map<String, Integer> oriMap) {
		if (oriMap == null || oriMap.isEmpty()) {
			return null;
		}
		List<Map.Entry<String, Integer>> entryList = new ArrayList<Map.Entry<String, Integer>>(oriMap.entrySet());
		Collections.sort(entryList, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> me1, Map.Entry<String, Integer> me2) {
				// Reversed compareTo puts larger values first; for example {a=2, b=5, c=2} yields
				// b, a, c when the input iterates a before c.
				return me2.getValue().compareTo(me1.getValue());
			}
		});
		// LinkedHashMap preserves this sorted order on iteration.
		Map<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
		for (Map.Entry<String, Integer> entry : entryList) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		return sortedMap;
	}
}
