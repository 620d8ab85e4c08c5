/*
 * Builds per-class token weights from labelled sample texts. main deserializes a map from class
 * label to a set of texts. It segments every text against the shared dictionary, keeps tokens
 * longer than one character that are not stop words, and counts them per class. toWeight then
 * turns each count into a weight, serializes the class-to-weights map to disk and prints each
 * class with its number of distinct tokens.
 */
package com.telnomex.docClassification;

import com.telnomex.bondModel.BondColl;
import com.telnomex.forgetDAL.ForgetDAL;
import com.telnomex.itemModel.ItemColl;
import com.telnomex.itemModel.ItemColls;
import com.telnomex.keywordSegment.KeywordSegment;
import com.telnomex.utils.ReadObject2Deserialize;
import com.telnomex.utils.SaveObject2Serialize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class TestClass {

	public static void main(String[] args) {
		// The cast is unchecked. A file that holds no Map fails here with ClassCastException,
		// while a map with other element types fails later, during iteration.
		Map<String, Set<String>> map = (Map<String, Set<String>>) ReadObject2Deserialize
				.deserialize("F:/示例公司/事件分类标注语料/classesT.txt");
		
		// 本项目中字典中的项索引集合
		ItemColls itemColls = ItemColls.getItemColls();
		// 本项目中字典的全部项
		ItemColl itemColl = itemColls.getItemColl();
		Set<String> stopWords = itemColls.getStopWords();

		// 关键词抽取的时候使用
		BondColl bondColl = new BondColl();
		// Maps class label to token to occurrence count; counts are kept as doubles so toWeight
		// can divide them directly.
		Map<String, Map<String, Double>> resultMap = new HashMap<String, Map<String, Double>>();
		for (Entry<String, Set<String>> entry : map.entrySet()) {
			String clazz = entry.getKey();
			Set<String> value = entry.getValue();

			if (clazz != null && value != null) {
				for (String string : value) {
					if (string != null) {
						List<String> segment = KeywordSegment.segment(string,
								itemColl, bondColl, 7, false, false);
						if (segment != null) {
							for (String string2 : segment) {
								// Single-character tokens are dropped before the stop-word check,
								// so they never reach the counts.
								if (string2.length() > 1) {
									if (!stopWords.contains(string2)) {
										if (resultMap.containsKey(clazz)) {
											Map<String, Double> subMap = resultMap
													.get(clazz);
											if (subMap == null) {
												subMap = new HashMap<String, Double>();
											}
											// Each occurrence adds 1.0, so a token seen three
											// times across a class's texts ends at 3.0.
											if (subMap.containsKey(string2)) {
												subMap.put(
														string2,
														1.0 + subMap
																.get(string2));
											} else {
												subMap.put(string2, 1.0);
											}
										} else {
											// The first kept token of a class creates that class's
											// inner map; a class whose texts yield no kept token
											// never gets an entry.
											Map<String, Double> subMap = new HashMap<String, Double>();
											subMap.put(string2, 1.0);
											resultMap.put(clazz, subMap);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		toWeight(resultMap);
	}

	// 基准计数
	private static final double dLogTotlCount = 1.0/(1.0-ForgetDAL.rememberValue(7.0));

	/**
	 * 将各个事件出现的次数转化为权重
	 * 
	 * @param originalMap
	 */
	public static void toWeight(Map<String, Map<String, Double>> originalMap) {

		Map<String, Map<String, Double>> resultMap = new HashMap<String, Map<String, Double>>();
		// 对每个事件的词汇列表进行遍历
		for (Entry<String, Map<String, Double>> entry : originalMap.entrySet()) {

			Map<String, Double> subMap = new HashMap<String, Double>();
			Map<String, Double> value = entry.getValue();
			int size = value.size();
			if (value != null) {
				// 对词汇列表内部的次数进行权重计算
				for (Entry<String, Double> entr : value.entrySet()) {
					Double weight = entr.getValue();
					// Computes count / size * -ln(count / dLogTotlCount), where size is the number
					// of distinct tokens in this class. Example: with 4 distinct tokens, a token
					// counted 2 times gets 0.5 * -ln(2 / dLogTotlCount). A count equal to
					// dLogTotlCount gives 0, and larger counts give negative weights.
					double log = weight/size * -Math.log(weight / dLogTotlCount);
					subMap.put(entr.getKey(), log);
				}
			}
			resultMap.put(entry.getKey(), subMap);
		}

		SaveObject2Serialize.serialize("F:/示例公司/事件分类标注语料/classificationColl.txt", resultMap);

		for (Entry<String, Map<String, Double>> entry : resultMap.entrySet()) {
			System.out.println(entry.getKey() + "===" + entry.getValue().size());
		}
	}
}
