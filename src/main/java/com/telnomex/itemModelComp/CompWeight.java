/*
 * Turns the decayed counts held in the shared ItemCollComp into per-company weights, returned as
 * JSON under the keys all, positive and negative. main only prints the keys of the overall map, or
 * installs a new map when that map is null.
 */
package com.telnomex.itemModelComp;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.forgetDAL.ForgetDAL;

import java.util.HashMap;
import java.util.Map;

public class CompWeight {
	
	/**
	 * This is the limit of 1 + r + r² + … where r = ForgetDAL.rememberValue(7), roughly 378,000,
	 * and it is used to scale counts down.
	 */
	private static double dLogTotlCount = 1 / (1 - ForgetDAL.rememberValue(7));
	
	public static void main(String[] args) {
		try {
			ItemCollComp itemCollComp = ItemCollComp.getItemCollComp();
			Map<String, ItemModelComp> keyItemColl = itemCollComp.getKeyItemColl();
			if (keyItemColl != null) {
				for (Map.Entry<String, ItemModelComp> entry : keyItemColl.entrySet()) {
					System.out.println(entry.getKey());
				}
			} else {
				keyItemColl = new HashMap<String, ItemModelComp>();
				keyItemColl.put("北京小米科技有限公司", null);
				itemCollComp.setKeyItemColl(keyItemColl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static JSONObject getUrlWeight(String company) throws Exception {
		JSONObject json = new JSONObject();
		// Each key defaults to 1.0 when the singleton or its map is null or the company is absent.
		// doub is reset before each lookup so that a miss never inherits the value from the
		// previous one.
		Double doub = 1.0;
		// begin weight
		ItemCollComp itemCollComp = ItemCollComp.getItemCollComp();
		if (itemCollComp != null) {
			Map<String, ItemModelComp> keyItemColl = itemCollComp.getKeyItemColl();
			if (keyItemColl != null && keyItemColl.containsKey(company)) {
				doub = keyItemColl.get(company).getValidCount() / dLogTotlCount;
			}
		}
		json.put("all", doub);
		doub = 1.0;
		if (itemCollComp != null) {
			Map<String, ItemModelComp> keyItemColl = itemCollComp.getPosiItemColl();
			if (keyItemColl != null && keyItemColl.containsKey(company)) {
				doub = keyItemColl.get(company).getValidCount() / dLogTotlCount;
			}
		}
		json.put("positive", doub);
		doub = 1.0;
		if (itemCollComp != null) {
			Map<String, ItemModelComp> keyItemColl = itemCollComp.getNegaItemColl();
			if (keyItemColl != null && keyItemColl.containsKey(company)) {
				doub = keyItemColl.get(company).getValidCount() / dLogTotlCount;
			}
		}
		json.put("negative", doub);
		// end weight
		return json;
	}
}
