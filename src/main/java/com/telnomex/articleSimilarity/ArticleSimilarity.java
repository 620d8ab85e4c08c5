package com.telnomex.articleSimilarity;

import com.telnomex.articleWeight.ArticleWeight;
import com.telnomex.sm.SimHash;

import java.util.Map;

/**
 * 文章相似度
 */
public class ArticleSimilarity {

	// 指纹海明距离不超过此值即视为近似重复
	private static final int MAX_DISTANCE = 3;

	/**
	 * Cosine similarity of two word vectors; 0.0 when either is null or empty.
	 */
	public static Double calcArticleSimilarity_Coll(Map<String, Double> map1, Map<String, Double> map2) {
		if (map1 == null || map2 == null || map1.isEmpty() || map2.isEmpty()) {
			return 0.0;
		}
		double dot = 0.0;
		double norm1 = 0.0;
		double norm2 = 0.0;
		for (Map.Entry<String, Double> entry : map1.entrySet()) {
			Double v1 = entry.getValue();
			if (v1 == null) {
				continue;
			}
			norm1 += v1 * v1;
			Double v2 = map2.get(entry.getKey());
			if (v2 != null) {
				dot += v1 * v2;
			}
		}
		for (Double v2 : map2.values()) {
			if (v2 != null) {
				norm2 += v2 * v2;
			}
		}
		if (norm1 == 0.0 || norm2 == 0.0) {
			return 0.0;
		}
		return dot / (Math.sqrt(norm1) * Math.sqrt(norm2));
	}

	/**
	 * Cosine similarity of the word counts of the two articles.
	 */
	public static Double articleSimilarity(String article1, String article2) {
		return calcArticleSimilarity_Coll(ArticleWeight.countKeyword(article1), ArticleWeight.countKeyword(article2));
	}

	/**
	 * fingerprint is article2's 64-bit SimHash (computed from article2 when blank). 1.0 when
	 * article1's SimHash is within distance 3 of it, else articleSimilarity.
	 */
	public static Double articleSimilarity1(String article1, String article2, String fingerprint) {
		if (fingerprint == null || fingerprint.trim().equals("")) {
			fingerprint = new SimHash(article2, 64).strSimHash;
		}
		SimHash simHash = new SimHash(article1, 64);
		if (simHash.getDistance(simHash.strSimHash, fingerprint.trim()) <= MAX_DISTANCE) {
			return 1.0;
		}
		return articleSimilarity(article1, article2);
	}
}
