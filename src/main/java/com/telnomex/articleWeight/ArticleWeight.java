package com.telnomex.articleWeight;

import com.telnomex.bondModel.BondColl;
import com.telnomex.forgetDAL.ForgetDAL;
import com.telnomex.itemModel.ItemColl;
import com.telnomex.itemModel.ItemColls;
import com.telnomex.itemModel.ItemModel;
import com.telnomex.keywordSegment.KeywordSegment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 文章关键词及其权重
 */
public class ArticleWeight {

	// 基准计数 (as in TestClass and CompWeight)
	private static final double dLogTotlCount = 1.0 / (1.0 - ForgetDAL.rememberValue(7.0));

	/**
	 * Counts the words of the article that are longer than one character and not stop words
	 * (the filter of TestClass.main). An empty map for a null article.
	 */
	public static Map<String, Double> countKeyword(String article) {
		Map<String, Double> resultMap = new HashMap<String, Double>();
		ItemColls itemColls = ItemColls.getItemColls();
		ItemColl itemColl = itemColls.getItemColl();
		Set<String> stopWords = itemColls.getStopWords();
		List<String> segment = KeywordSegment.segment(article, itemColl, new BondColl(), 7, false, false);
		if (segment == null) {
			return resultMap;
		}
		for (String word : segment) {
			if (word.length() > 1 && (stopWords == null || !stopWords.contains(word))) {
				Double count = resultMap.get(word);
				resultMap.put(word, count == null ? 1.0 : count + 1.0);
			}
		}
		return resultMap;
	}

	/**
	 * Weight of each counted word: occurrences × -ln(validCount / dLogTotlCount). Words without a
	 * model or validCount are skipped.
	 */
	public static Map<String, Double> getKeyword(String article) {
		Map<String, Double> resultMap = new HashMap<String, Double>();
		Map<String, Double> countMap = countKeyword(article);
		ItemColl itemColl = ItemColls.getItemColls().getItemColl();
		Map<String, ItemModel> keyItemColl = itemColl == null ? null : itemColl.getKeyItemColl();
		if (keyItemColl == null) {
			return resultMap;
		}
		for (Map.Entry<String, Double> entry : countMap.entrySet()) {
			ItemModel itemModel = keyItemColl.get(entry.getKey());
			if (itemModel == null || itemModel.getValidCount() == null) {
				continue;
			}
			double weight = entry.getValue() * -Math.log(itemModel.getValidCount() / dLogTotlCount);
			resultMap.put(entry.getKey(), weight);
		}
		return resultMap;
	}
}
