/*
 * Turns the access records in ItemCollUrl into a weight: a stored count divided by a fixed
 * constant, or 1 when the key is absent or nothing was loaded. Reading the shared instance
 * triggers ItemCollUrl's static loading and timer.
 */
package com.telnomex.itemModelUrl;

import com.telnomex.forgetDAL.ForgetDAL;

import java.net.URL;
import java.util.Map;

public class UrlWeight {

	/**
	 * With r = rememberValue(7), 1 / (1 - r) is the limit of UpdateUrl's rule v * r + 1 for
	 * accesses 7 apart; for r = 0.5 it is 2, so a count of 1.5 weighs 0.75.
	 */
	private static double dLogTotlCount = 1 / (1 - ForgetDAL.rememberValue(7));

	public static void main(String[] args) {

		ItemCollUrl itemCollUrl = ItemCollUrl.getItemCollUrl();
		Double urlWeight;
		try {
			urlWeight = getUrlWeight("https://www.baidu.com/baidu?tn=monline_3_dg&ie=utf-8&wd=%E4%BD%8F%E6%88%BF%E5%85%AC%E7%A7%AF%E9%87%91");
			System.out.println(urlWeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Looks up the whole string as the key, unlike getUrlWeight.
	 */
	public static Double getUrlWeight1(String url) {

		Double doub = 1D;
		
		ItemCollUrl itemCollUrl = ItemCollUrl.getItemCollUrl();

		if (itemCollUrl != null) {

			Map<String, ItemModelUrl> keyItemColl = itemCollUrl.getKeyItemColl();

			// 集合中包含该关键词对象
			if (keyItemColl != null && keyItemColl.containsKey(url)) {

				// 该关键词对象的有效次数除以归一化常数
				double d = keyItemColl.get(url).getValidCount();
				doub = d / dLogTotlCount;
			}
		}

		return doub;
	}
	
	
	public static Double getUrlWeight(String urlStr) throws Exception {

		Double doub = 1D;
		
		// A string that URL cannot parse is looked up as it stands.
		String host = urlStr;
		try {
			URL url = new URL(urlStr);
			host = url.getHost();// 获取主机名
		} catch (Exception e1) {
			// 解析失败则直接使用原字符串
		}
		
		
		ItemCollUrl itemCollUrl = ItemCollUrl.getItemCollUrl();

		if (itemCollUrl != null) {

			Map<String, ItemModelUrl> keyItemColl = itemCollUrl.getKeyItemColl();

			// 集合中包含该关键词对象
			if (keyItemColl != null && keyItemColl.containsKey(host)) {

				// 该关键词对象的有效次数除以归一化常数
				double d = keyItemColl.get(host).getValidCount();
				doub = d / dLogTotlCount;
			}
		}

		return doub;
	}
	

}
