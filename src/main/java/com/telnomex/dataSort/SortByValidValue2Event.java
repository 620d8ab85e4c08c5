/*
 * Copies a map into a LinkedHashMap ordered by MapValueObjectComparator2Event, so iteration runs
 * from highest to lowest similarity; null or empty input returns null, not an empty map.
 */
package com.telnomex.dataSort;

import com.telnomex.test.SubModelColl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 对Map根据value进行排序
 *
 */
public class SortByValidValue2Event { 
	
	public static Map<String, SubModelColl> sortMapByValue(Map<String, SubModelColl> oriMap) {
		if (oriMap == null || oriMap.isEmpty()) {
			return null;
		}
		Map<String, SubModelColl> sortedMap = new LinkedHashMap<String, SubModelColl>();
		List<Map.Entry<String, SubModelColl>> entryList = new ArrayList<Map.Entry<String, SubModelColl>>(oriMap.entrySet());
		// Sorting a copied list leaves the input map unchanged; the sort is stable, so entries
		// with equal similarity keep the input's iteration order.
		Collections.sort(entryList, new MapValueObjectComparator2Event());

		Iterator<Map.Entry<String, SubModelColl>> iter = entryList.iterator();
		Map.Entry<String, SubModelColl> tmpEntry = null;
		while (iter.hasNext()) {
			tmpEntry = iter.next();
			sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
		}
		return sortedMap;
}
}
