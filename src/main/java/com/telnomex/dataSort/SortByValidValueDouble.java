/*
 * Copies the entries to a list, sorts the list by value, and rebuilds them into a new map, leaving
 * the input map unchanged.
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
public class SortByValidValueDouble {

	public static Map<String, Double> sortMapByValue(Map<String, Double> oriMap) {
		if (oriMap == null || oriMap.isEmpty()) {
			return null;
		}
		List<Map.Entry<String, Double>> entryList = new ArrayList<Map.Entry<String, Double>>(oriMap.entrySet());
		Collections.sort(entryList, new Comparator<Map.Entry<String, Double>>() {
			@Override
			public int compare(Map.Entry<String, Double> me1, Map.Entry<String, Double> me2) {
				// Swapped arguments give descending order; NaN counts as largest, and a null value
				// throws NullPointerException.
				return me2.getValue().compareTo(me1.getValue());
			}
		});
		// Insertion order is kept, so the first entry iterated has the highest value.
		Map<String, Double> sortedMap = new LinkedHashMap<String, Double>();
		for (Map.Entry<String, Double> entry : entryList) {
			sortedMap.put(entry.getKey(), entry.getValue());
		}
		return sortedMap;
	}
}
