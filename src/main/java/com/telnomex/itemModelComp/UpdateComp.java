/*
 * Folds each observed mention of a company into the decayed counts of ItemCollComp. Every call
 * updates the overall map, and a type of positive or negative also updates the matching map. A new
 * key starts at 1.0, while an existing key first decays by the time since its last update and then
 * gains the weight plus a freshness bonus. The entry points are static synchronized on
 * UpdateComp.class, the lock MyTask takes while saving, so updates and saves never interleave.
 */
package com.telnomex.itemModelComp;

import com.telnomex.forgetDAL.ForgetDAL;

import java.util.HashMap;
import java.util.Map;

public class UpdateComp {

	/**
	 * With both times at 0 there is no decay. For an entry stored with a non-negative time, the
	 * count becomes old + weight + 1; for example, 3.0 with weight 0.5 gives 4.5.
	 */
	public static synchronized void toUpdateItemCollComp(String company, Double weight) {
		ItemCollComp itemColl = ItemCollComp.getItemCollComp();
		updateItemColl(company, itemColl, weight,0,0);
	}
	
	public static synchronized void toUpdateItemCollComp(String company, Double weight, String type, long publishTime,long crawlerDateTime) {
		ItemCollComp itemColl = ItemCollComp.getItemCollComp();
		updateItemColl(company, itemColl, weight, publishTime, crawlerDateTime);
		// The type is matched exactly and case-sensitively. A null, blank or other type updates
		// only the overall map, and a typed call advances the shared counter twice.
		if (type != null && !(type.trim()).equals("")) {
			if (type.equals("positive")) {
				updateItemColl_positive(company, itemColl, weight, publishTime, crawlerDateTime);
			} else if (type.equals("negative")) {
				updateItemColl_negative(company, itemColl, weight, publishTime, crawlerDateTime);
			}
		}
	}
	

	public static ItemCollComp updateItemColl(String itemTail, ItemCollComp itemColl, Double weight, long publishTime,long crawlerDateTime) {
		Map<String, ItemModelComp> keyItemColl = itemColl.getKeyItemColl();
		if (keyItemColl != null) {
			if (!keyItemColl.containsKey(itemTail)) { // 未包含对应的关键词
				ItemModelComp itemModel = new ItemModelComp();
				itemModel.setKeyItem(itemTail);
				// A first sighting counts 1.0 regardless of the weight, and its publish time
				// becomes the reference for later decay.
				itemModel.setValidCount(1.0);
				itemModel.setLastUpdateTime((double) publishTime);
				keyItemColl.put(itemTail, itemModel);
			} else { // 包含对应的关键词
				ItemModelComp itemModel = keyItemColl.get(itemTail);
				// Only a newer publish time moves lastUpdateTime forward; an older or equal one
				// applies no decay.
				Double dou = publishTime - itemModel.getLastUpdateTime();
				if (dou > 0.0d) {
					itemModel.setLastUpdateTime((double) publishTime);
				} else {
					dou = 0.0d;
				}
				// Example: a count of 10, a gap of 3,628,800 (where ForgetDAL gives exactly
				// 0.254), a weight of 0.5, and a crawl time equal to the publish time give 10 ×
				// 0.254 + 0.5 + 1 = 4.04. The bonus shrinks as the crawl time lags further behind
				// the publish time.
				itemModel.setValidCount(itemModel.getValidCount() * ForgetDAL.rememberValue(dou) + weight + 1.0 * ForgetDAL.rememberValue(crawlerDateTime - publishTime));
			}
			// All three maps share this counter, and once it reaches Double.MAX_VALUE the map is
			// pruned instead of the counter being incremented.
			if (itemColl.getTotalOffsetCount() >= Double.MAX_VALUE) {
				itemColl = clearItemColl1(itemColl, "");
			} else {
				itemColl.setTotalOffsetCount(itemColl.getTotalOffsetCount() + 1); // 总数递增
			}
		} else {
			keyItemColl = new HashMap<String, ItemModelComp>();
			ItemModelComp itemModel = new ItemModelComp();
			itemModel.setKeyItem(itemTail);
			itemModel.setValidCount(1.0);
			itemModel.setLastUpdateTime((double) publishTime);
			keyItemColl.put(itemTail, itemModel);
			itemColl.setKeyItemColl(keyItemColl);
			// Creating a missing map resets the shared counter to 1, whatever its earlier value.
			itemColl.setTotalOffsetCount(1.0);
		}
		return itemColl;
	}
	
	public static ItemCollComp updateItemColl_negative(String itemTail, ItemCollComp itemColl, Double weight, long publishTime,long crawlerDateTime) {
		Map<String, ItemModelComp> keyItemColl = itemColl.getNegaItemColl();
		if (keyItemColl != null) {
			if (!keyItemColl.containsKey(itemTail)) {
				ItemModelComp itemModel = new ItemModelComp();
				itemModel.setKeyItem(itemTail);
				itemModel.setValidCount(1.0);
				itemModel.setLastUpdateTime((double) publishTime);
				keyItemColl.put(itemTail, itemModel);
			} else {
				ItemModelComp itemModel = keyItemColl.get(itemTail);
				Double dou = publishTime - itemModel.getLastUpdateTime();
				if (dou > 0.0d) {
					itemModel.setLastUpdateTime((double) publishTime);
				} else {
					dou = 0.0d;
				}
				itemModel.setValidCount(itemModel.getValidCount() * ForgetDAL.rememberValue(dou) + weight + 1.0 * ForgetDAL.rememberValue(crawlerDateTime - publishTime));
			}
			if (itemColl.getTotalOffsetCount() >= Double.MAX_VALUE) {
				itemColl = clearItemColl1(itemColl, "negative");
			} else {
				itemColl.setTotalOffsetCount(itemColl.getTotalOffsetCount() + 1);
			}
		} else {
			keyItemColl = new HashMap<String, ItemModelComp>();
			ItemModelComp itemModel = new ItemModelComp();
			itemModel.setKeyItem(itemTail);
			itemModel.setValidCount(1.0);
			itemModel.setLastUpdateTime((double) publishTime);
			keyItemColl.put(itemTail, itemModel);
			itemColl.setNegaItemColl(keyItemColl);
			itemColl.setTotalOffsetCount(1.0);
		}
		return itemColl;
	}
	
	public static ItemCollComp updateItemColl_positive(String itemTail, ItemCollComp itemColl, Double weight, long publishTime,long crawlerDateTime) {
		Map<String, ItemModelComp> keyItemColl = itemColl.getPosiItemColl();
		if (keyItemColl != null) {
			if (!keyItemColl.containsKey(itemTail)) {
				ItemModelComp itemModel = new ItemModelComp();
				itemModel.setKeyItem(itemTail);
				itemModel.setValidCount(1.0);
				itemModel.setLastUpdateTime((double) publishTime);
				keyItemColl.put(itemTail, itemModel);
			} else {
				ItemModelComp itemModel = keyItemColl.get(itemTail);
				Double dou = publishTime - itemModel.getLastUpdateTime();
				if (dou > 0.0d) {
					itemModel.setLastUpdateTime((double) publishTime);
				} else {
					dou = 0.0d;
				}
				itemModel.setValidCount(itemModel.getValidCount() * ForgetDAL.rememberValue(dou) + weight + 1.0 * ForgetDAL.rememberValue(crawlerDateTime - publishTime));
			}
			if (itemColl.getTotalOffsetCount() >= Double.MAX_VALUE) {
				itemColl = clearItemColl1(itemColl, "positive");
			} else {
				itemColl.setTotalOffsetCount(itemColl.getTotalOffsetCount() + 1);
			}
		} else {
			keyItemColl = new HashMap<String, ItemModelComp>();
			ItemModelComp itemModel = new ItemModelComp();
			itemModel.setKeyItem(itemTail);
			itemModel.setValidCount(1.0);
			itemModel.setLastUpdateTime((double) publishTime);
			keyItemColl.put(itemTail, itemModel);
			itemColl.setPosiItemColl(keyItemColl);
			itemColl.setTotalOffsetCount(1.0);
		}
		return itemColl;
	}

	
	/**
	 * Picks the map by type, with null or any unknown type selecting the overall map. Each entry
	 * is decayed in place by the gap between the counter and its last update time. Only entries
	 * above the ForgetDAL threshold of 0.254 are kept, and they are installed with setKeyItemColl.
	 */
	public static ItemCollComp clearItemColl1(ItemCollComp itemColl, String type) {
		Map<String, ItemModelComp> itemModelMap = new HashMap<String, ItemModelComp>();
		Map<String, ItemModelComp> keyItemColl = new HashMap<String, ItemModelComp>();
		if (type != null) {
			if (type.equals("positive")) {
				keyItemColl = itemColl.getPosiItemColl();
			} else if (type.equals("negative")) {
				keyItemColl = itemColl.getNegaItemColl();
			} else {
				keyItemColl = itemColl.getKeyItemColl();
			}
		} else {
			keyItemColl = itemColl.getKeyItemColl();
		}
		double totalOffsetCount = itemColl.getTotalOffsetCount();
		ItemModelComp value = null;
		double valid = 0;
		for (Map.Entry<String,ItemModelComp> entry : keyItemColl.entrySet()) {
			value = entry.getValue();
			valid = value.getValidCount() * ForgetDAL.rememberValue(totalOffsetCount - value.getLastUpdateTime());
			value.setValidCount(valid);
			value.setLastUpdateTime(0.0); // 最后更新时间为 0
			// Example: a count of 2.0 with a gap of 3,628,800 becomes 0.508 and is kept, while 0.9
			// becomes about 0.229 and is dropped.
			if (valid > 0.254) {
				itemModelMap.put(entry.getKey(), value);
			}
		}
		itemColl.setKeyItemColl(itemModelMap);
		itemColl.setTotalOffsetCount(0); // 全部清除
		return itemColl;
	}
	
}
