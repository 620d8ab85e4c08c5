/*
 * Offers two ways to pick a class for text. classification and docClassification scan text with
 * the shared class trie and count keyword hits per class. classification1 passes a list of
 * articles to judge, which scores each article against every class's word weights and lets the
 * articles vote; judge_bayes votes the same way but computes its own score from keyword counts,
 * weights and class size. The classification methods wrap their answer in JSON with status and msg
 * fields, while the judge methods return a bare class name, which is empty when no class wins.
 */
package com.telnomex.docClassification;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.articleSimilarity.ArticleSimilarity;
import com.telnomex.articleWeight.ArticleWeight;
import com.telnomex.dataSort.SortByValidValueDouble;
import com.telnomex.dataSort.SortByValidValueInteger;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventClassification {
	
	public static void main(String[] args) {
		List<String> list = new ArrayList<String>();
		list.add("\u7cbe\u7f8e\u7684\u4ea7\u54c1");
		list.add("\u7cbe\u7f8e\u7684\u624b\u673a");
		JSONObject classification = classification(list);
		System.out.println(classification);
	}
	
	/**
	 * Pools keyword hits from all list items into one count per class before choosing, so a class
	 * matched once in each of three items scores 3.0. Items whose trimmed text is exactly ";" are
	 * skipped, and a null item throws at trim.
	 */
	public static JSONObject classification(List<String> list){
		JSONObject json = new JSONObject();
		if (list == null || list.isEmpty()) {
			json.put("status", false);
			json.put("msg", "\u53c2\u6570\u4e0d\u5408\u6cd5.");
			return json;
		}
		Map<String,Double> map = new HashMap<String, Double>();
		String keyword = "";
		String classes = "";
		for (String article : list) {
			if (!article.trim().equals(";")) {
				ClassificationModel classificationModel = ClassificationModel.getClassificationModel();
				Map<String, String> classMap = classificationModel.getClassMap();
				Trie classTrie = classificationModel.getClassTrie();
				Collection<Emit> parseText = classTrie.parseText(article);
				if (!parseText.isEmpty()) {
					Iterator<Emit> iterator = parseText.iterator();
					while (iterator.hasNext()) {
						keyword = iterator.next().getKeyword();
						if (classMap.containsKey(keyword)) {
							classes = classMap.get(keyword);
							if (map.containsKey(classes)) {
								map.put(classes, map.get(classes) + 1);
							} else {
								map.put(classes, 1.0);
							}
						}
					}
				}
			}
		}
		// Reached with an empty map when no item produced a keyword hit.
		if (map == null || map.isEmpty()) {
			json.put("status", false);
			json.put("msg", "\u4e3a\u672a\u6d89\u53ca\u5206\u7c7b.");
			return json ;
		}
		map = SortByValidValueDouble.sortMapByValue(map);// 降序排序
		if (map != null) {
			Map.Entry<String, Double> entry = map.entrySet().iterator().next();
			String classification = entry.getKey();
			json.put("status", true);
			json.put("msg", "success.");
			json.put("classification", classification);
			return json ;
		}else {
			json.put("status", false);
			json.put("msg", "\u4e3a\u672a\u6d89\u53ca\u5206\u7c7b.");
			return json ;
		}
	}
	
	/**
	 * Classifies one already joined text the way DocClassification.classification does, except
	 * that finding no keyword still reports status true with an empty classification string.
	 */
	public static JSONObject docClassification(String article){
		JSONObject json = new JSONObject();
		// Only null and text that trims to exactly ";" are rejected here; an empty string passes
		// this check.
		if (article == null || article.trim().equals(";")) {
			json.put("status", false);
			json.put("msg", "\u53c2\u6570\u4e0d\u5408\u6cd5.");
			return json;
		}
		Map<String,Double> map = new HashMap<String, Double>();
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
					Map.Entry<String, Double> entry = map.entrySet().iterator().next();
					String classification = entry.getKey();
					json.put("status", true);
					json.put("msg", "success.");
					json.put("classification", classification);
					return json ;
				}
			
		json.put("status", true);
		json.put("msg", "success.");
		json.put("classification", "");
		return json;
	}
	
	/**
	 * Scores whole articles against the class word weights in classificationColl instead of using
	 * the trie; if that collection is empty, judge returns "" and the no-class message comes back.
	 */
	public static JSONObject classification1(List<String> list){
		JSONObject json = new JSONObject();
		if (list == null || list.isEmpty()) {
			json.put("status", false);
			json.put("msg", "\u53c2\u6570\u4e0d\u5408\u6cd5.");
			return json;
		}
		ClassificationModel classificationModel = ClassificationModel.getClassificationModel();
		Map<String, Map<String, Double>> clazzColl = classificationModel.getClassificationColl();
		String classification = judge(clazzColl, list);
		if (classification == null || classification.trim().equals("")) {
			json.put("status", false);
			json.put("msg", "\u4e3a\u672a\u6d89\u53ca\u5206\u7c7b.");
			return json ;
		}
		json.put("status", true);
		json.put("msg", "success.");
		json.put("classification", classification);
		return json ;
	}
	
	/**
	 * Each article votes for its most similar class, and an article similar to no class does not
	 * vote. The class with most votes wins; ties go to the higher summed similarity.
	 */
	public static String judge(Map<String, Map<String, Double>> clazzColl,List<String> articleList){
		String clazz = "";
		Double max = 0.0;
		Double articleSimilarity;
		Map<String,Integer> map = new HashMap<String, Integer>();
		Map<String,Double> valueMap = new HashMap<String, Double>();
		for (String article : articleList) {
			// clazz and max are reset for each article, so each article picks its best class on
			// its own; "" means no class scored above zero.
			clazz = "";
			max = 0.0;
			// The article's keyword counts are computed once and reused against every class.
			Map<String, Double> countKeyword = ArticleWeight.countKeyword(article);
			for (Map.Entry<String, Map<String, Double>> entry : clazzColl.entrySet()) {
				articleSimilarity = ArticleSimilarity.calcArticleSimilarity_Coll(countKeyword, entry.getValue());
				// Because of >=, a later class with an equal score replaces an earlier one in
				// HashMap order.
				if (articleSimilarity > 0 && articleSimilarity >= max) {
					clazz = entry.getKey();
					max = articleSimilarity;
				}
			}
			// valueMap sums each class's winning scores, so wins at 0.4 and 0.7 give 1.1, and that
			// sum breaks ties in vote count below.
			if (map.containsKey(clazz)) {
				map.put(clazz, map.get(clazz) + 1);
				valueMap.put(clazz, max + valueMap.get(clazz));
			}else if (!clazz.equals("")) {
				map.put(clazz, 1);
				valueMap.put(clazz, max);
			}
		}
		clazz = "";
		// The map is never null here; it is empty when no article is similar to any class.
		if (map == null || map.isEmpty()) {
			return clazz;
		}
		// Sorting by count puts the most-voted class first, and the loop below relies on equal
		// counts sitting next to each other.
		map = SortByValidValueInteger.sortMapByValue(map);// 降序排序
		
		// among classes tied on the top count, prefer the higher summed similarity
		int flag=0;
		// Example: with votes A=2, B=2, C=1 and summed scores A=1.1, B=1.5, the loop starts from
		// whichever of A or B comes first, ends on B, and stops at C.
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			if (flag == 0) {
				clazz = entry.getKey();
				flag = 1;
				continue;
			}
			// map.get(clazz) stays the top count even after clazz switches, because it only
			// switches to an entry with that same count.
			if (!entry.getValue().equals(map.get(clazz))) {
				break;
			}else{
				if (valueMap.containsKey(clazz) && valueMap.containsKey(entry.getKey()) && valueMap.get(clazz) < valueMap.get(entry.getKey())) {
					clazz = entry.getKey();
				}
			}
		}
	
		return clazz;
	}
	
	/**
	 * Uses the same voting and tie-breaking as judge, but computes each article's score for a
	 * class inline from the keyword counts and that class's word weights, without calling
	 * ArticleSimilarity.
	 */
	public static String judge_bayes(Map<String, Map<String, Double>> clazzColl,List<String> articleList){
		String clazz = "";
		Double max = 0.0;
		Double articleSimilarity;
		Map<String,Integer> map = new HashMap<String, Integer>();
		Map<String,Double> valueMap = new HashMap<String, Double>();
		for (String article : articleList) {
			clazz = "";
			max = 0.0;
			Map<String, Double> countKeyword = ArticleWeight.countKeyword(article);
			for (Map.Entry<String, Map<String, Double>> entry : clazzColl.entrySet()) {
				Map<String, Double> value = entry.getValue();
				Integer size = value.size();
				// When countKeyword is null, every class is skipped and the article casts no vote.
				if (value == null || countKeyword == null) {
					continue;
				}
				// The score restarts at zero for each class; a class with no word weights gets no
				// matches, so its size of zero is never divided by.
				articleSimilarity = 0.0;
				for (Map.Entry<String, Double> sub : countKeyword.entrySet()) {
					if (value.containsKey(sub.getKey())) {
						// Each match adds count × weight ÷ class size. Example: count 2, weight
						// 0.6 and size 3 add 2 × 0.6 / 3 = 0.4.
						articleSimilarity += sub.getValue() * value.get(sub.getKey()) / size;
					}
				}
				if (articleSimilarity > 0 && articleSimilarity >= max) {
					clazz = entry.getKey();
					max = articleSimilarity;
				}
			}
			if (map.containsKey(clazz)) {
				map.put(clazz, map.get(clazz) + 1);
				valueMap.put(clazz, max + valueMap.get(clazz));
			}else if (!clazz.equals("")) {
				map.put(clazz, 1);
				valueMap.put(clazz, max);
			}
		}
		clazz = "";
		if (map == null || map.isEmpty()) {
			return clazz;
		}
		map = SortByValidValueInteger.sortMapByValue(map);// 降序排序
		
		// among classes tied on the top count, prefer the higher summed similarity
		int flag=0;
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			if (flag == 0) {
				clazz = entry.getKey();
				flag = 1;
				continue;
			}
			if (!entry.getValue().equals(map.get(clazz))) {
				break;
			}else{
				if (valueMap.containsKey(clazz) && valueMap.containsKey(entry.getKey()) && valueMap.get(clazz) < valueMap.get(entry.getKey())) {
					clazz = entry.getKey();
				}
			}
		}
		
		return clazz;
	}
}
