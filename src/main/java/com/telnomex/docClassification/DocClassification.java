/*
 * Picks one class for a title and body by scanning the joined text with the shared class trie,
 * counting the keyword hits that map to each class, and returning the class that comes first after
 * sorting those counts. The result is a JSON object whose status flag and message separate a valid
 * result from bad input or from text with no matching keyword.
 */
package com.telnomex.docClassification;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.dataSort.SortByValidValueDouble;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DocClassification {
	
	public static void main(String[] args) {
		JSONObject classification = classification("\u9884\u7b97\u8d64\u5b57", "");
		System.out.println(classification);
	}
	
	public static JSONObject classification(String title ,String content){
		JSONObject json = new JSONObject();
		if (title == null || content == null) {
			json.put("status", false);
			json.put("msg", "\u53c2\u6570\u4e0d\u5408\u6cd5.");
			return json;
		}
		Map<String,Double> map = new HashMap<String, Double>();
		// Because the parts are joined with ";", two blank inputs trim to just ";" and are treated
		// as invalid; for example, title "  " with content "" gives "  ;".
		String article = title+";"+content;
		if (!article.trim().equals(";")) {
			ClassificationModel classificationModel = ClassificationModel.getClassificationModel();
			Map<String, String> classMap = classificationModel.getClassMap();
			Trie classTrie = classificationModel.getClassTrie();
			Collection<Emit> parseText = classTrie.parseText(article);
			if (!parseText.isEmpty()) {
				Iterator<Emit> iterator = parseText.iterator();
				String keyword = "";
				while (iterator.hasNext()) {
					keyword = iterator.next().getKeyword();
					if (classMap.containsKey(keyword)) {
						String classes = classMap.get(keyword);
						if (map.containsKey(classes)) {
							map.put(classes, map.get(classes)+1);
						}else{
							map.put(classes, 1.0);
						}
					}
				}
				map = SortByValidValueDouble.sortMapByValue(map);// 降序排序
				// Only the first entry of the sorted map is read, so any class tied with it is not
				// reported.
				Map.Entry<String, Double> entry = map.entrySet().iterator().next();
				String classification = entry.getKey();
				json.put("status", true);
				json.put("msg", "success.");
				json.put("classification", classification);
				return json ;
			}
		}else {
			json.put("status", false);
			json.put("msg", "\u53c2\u6570\u4e0d\u5408\u6cd5.");
			return json;
		}
		// Reached when the trie finds nothing.
		json.put("status", false);
		json.put("msg", "\u4e3a\u672a\u6d89\u53ca\u5206\u7c7b.");
		return json ;
	}
}
