/*
 * Records accesses of string keys in the shared ItemCollUrl. A first access creates an entry with
 * count 1. A repeat access decays the stored count by the time since its last access and adds 1.
 * The collection counter grows by one per access until it reaches Double.MAX_VALUE; then
 * clearItemColl1 decays every entry, drops weak ones and resets the counter.
 */
package com.telnomex.itemModelUrl;

import com.telnomex.forgetDAL.ForgetDAL;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UpdateUrl {
	
	public static void main(String[] args) {
		String urlStr = "http://www.legaldaily.com.cn";
		try {
			URL url = new URL(urlStr);
			String host = url.getHost();// 获取主机名
			System.out.println(host);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Records one access of keyItem on the shared instance.
	 */
	public static synchronized void toUpdateItemCollUrl(String keyItem, long currentMinute) {
		
		// The monitor is UpdateUrl.class, shared with ItemCollUrl.MyTask; if no instance was
		// loaded, getKeyItemColl throws NullPointerException.
		ItemCollUrl itemColl = ItemCollUrl.getItemCollUrl();
		/**
		 * 输入关键词，输入当前操作时间，更新关键字集合
		 */
		updateItemColl(keyItem, itemColl, currentMinute);
	}

	/**
	 * 接收访问对象 完成更新
	 * 
	 * @param itemTail
	 * @param itemColl
	 * @param recordTime
	 * @return
	 */
	public static ItemCollUrl updateItemColl(String itemTail,
			ItemCollUrl itemColl, long recordTime) {

		Map<String, ItemModelUrl> keyItemColl = itemColl.getKeyItemColl();
		ItemModelUrl itemModel = null;
		
		// 集合已经实例化
		if (keyItemColl != null) {

			// 集合是否已经包含该关键词
			if (!keyItemColl.containsKey(itemTail)) {

				// 未包含则为新词汇，实例化对象并加入集合
				itemModel = new ItemModelUrl();
				itemModel.setKeyItem(itemTail);
				itemModel.setValidCount(1);
				itemModel.setLastUpdateTime(recordTime);
				keyItemColl.put(itemTail, itemModel);

			} else {

				/**
				 * 已经包含则拿出对象、读取距上次访问间隔时间、重新记忆值、有效次数
				 */
				itemModel = keyItemColl.get(itemTail);
				// Example: stored count 3, interval 5 and rememberValue(5) = 0.5 give 3 * 0.5 + 1
				// = 2.5.
				Double dou = recordTime - itemModel.getLastUpdateTime();
				
				// 可能造成时间间隔的正负不同
				if (dou > 0) {

					// 将本次访问时间更新到集合中
					itemModel.setLastUpdateTime(recordTime);
				} else {

					// A time at or before the stored one counts as no elapsed time, and the later
					// stored time is kept.
					dou = 0D;
				}
				
				/**
				 * 更新访问次数，(该项目中记忆值和有效次数都是越大越好)
				 */
				itemModel.setValidCount(itemModel.getValidCount() * ForgetDAL.rememberValue(dou) + 1);
			}

			/** 控制集合的最大值，到达最大值则做衰减忘记操作 */
			if (itemColl.getTotalOffsetCount() >= Double.MAX_VALUE) {

				// Taken only once the counter reaches Double.MAX_VALUE; the clear sets it to 0
				// instead of incrementing.
				itemColl = clearItemColl1(itemColl);
			} else {

				// 更新集合完成后，总访问次数加1
				itemColl.setTotalOffsetCount(itemColl.getTotalOffsetCount() + 1);
			}

		} else {
			
			// 在集合中赋值对象
			keyItemColl = new HashMap<String, ItemModelUrl>();
			itemModel = new ItemModelUrl();
			itemModel.setKeyItem(itemTail);
			itemModel.setValidCount(1);
			itemModel.setLastUpdateTime(recordTime);
			keyItemColl.put(itemTail, itemModel);
			// First access on an empty table installs the new map and starts the counter at 1.
			itemColl.setKeyItemColl(keyItemColl);
			itemColl.setTotalOffsetCount(1);
		}
		return itemColl;
	}


	/**
	 * 整理关键词集合，依据遗忘机制 依据衰减后的值，差的删除、好的存入大集合
	 * 
	 * @param itemColl
	 */
	public static ItemCollUrl clearItemColl1(ItemCollUrl itemColl) {
		
		// Each count is multiplied by rememberValue of the counter minus its stored time, and its
		// time is set to 0. An entry survives only if the result exceeds 0.254, and entries are
		// changed in place even when dropped.
		Map<String, ItemModelUrl> itemModelMap = new HashMap<String, ItemModelUrl>();
		Map<String, ItemModelUrl> keyItemColl = itemColl.getKeyItemColl();
		double totalOffsetCount = itemColl.getTotalOffsetCount();
		ItemModelUrl value = null;
		double valid = 0.0D;
		for (Map.Entry<String, ItemModelUrl> entry : keyItemColl.entrySet()) {
			value = entry.getValue();

			// 出现的有效次数与经过的时间全局变量的模型衰减值相乘
			valid = value.getValidCount()
					* ForgetDAL.rememberValue((totalOffsetCount - value.getLastUpdateTime()));
			value.setValidCount(valid);
			value.setLastUpdateTime(0);
			if (valid > 0.254) {
				itemModelMap.put(entry.getKey(), value);
			} 
		}
		itemColl.setKeyItemColl(itemModelMap);
		itemColl.setTotalOffsetCount(0);
		return itemColl;
	}

}
