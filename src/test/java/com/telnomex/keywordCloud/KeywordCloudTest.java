/*
 * Tests KeywordCloud. keywordCloud counts sentiment words of the chosen type across a list of
 * texts and returns ranked KeywordModel name/value pairs cut to a start/end window.
 * keywordCloud_article ranks the words of one article by weight. Results are compared as
 * "name:value" strings in their returned order.
 */
package com.telnomex.keywordCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class KeywordCloudTest {

	private static final List<String> TEXTS = Arrays.asList("小米销量增长，合作成功", "小米利润增长，乐视亏损");

	/**
	 * Joins the models in order as "name:value" separated by spaces, so both ranking and counts
	 * are compared.
	 */
	private static String names(JSONObject json) {
		String names = "";
		for (KeywordModel model : (List<KeywordModel>) json.get("result")) {
			names = names + model.getName() + ":" + model.getValue() + " ";
		}
		return names.trim();
	}

	@Test
	public void mainCountsNegativeWords() throws Exception {
		// The phrase occurs once in each of three texts, so its value is 3.0.
		JSONObject json = KeywordCloud.keywordCloud(Arrays.asList("乐视资金短缺", "乐视资金短缺", "乐视资金短缺"), "negative", 0, 30);
		assertEquals(true, json.get("status"));
		assertEquals("资金短缺:3.0", names(json));
	}

	@Test
	public void typeChoosesTheWordsCounted() throws Exception {
		// The growth word occurs in both texts, 2.0, and an end of 1 keeps only that top entry;
		// three positive and one negative word make four under "all".
		assertEquals("增长:2.0", names(KeywordCloud.keywordCloud(TEXTS, "positive", 0, 1)));
		assertEquals(3, ((List<?>) KeywordCloud.keywordCloud(TEXTS, "positive", 0, 30).get("result")).size());
		assertEquals("亏损:1.0", names(KeywordCloud.keywordCloud(TEXTS, "negative", 0, 30)));
		assertEquals(4, ((List<?>) KeywordCloud.keywordCloud(TEXTS, "all", 0, 30).get("result")).size());
		assertFalse(KeywordCloud.keywordCloud(new ArrayList<String>(), "positive", 0, 30).getBooleanValue("status"));
	}

	@Test
	public void windowStartEndRules() throws Exception {
		// A null type is accepted, and a window of 1 to 2 returns one entry. An empty type behaves
		// like "all", giving four. Start past end, or negative bounds, return the whole list, and
		// a start beyond the list returns it empty.
		assertEquals(1, ((List<?>) KeywordCloud.keywordCloud(TEXTS, null, 1, 2).get("result")).size());
		assertEquals(4, ((List<?>) KeywordCloud.keywordCloud(TEXTS, "", 3, 2).get("result")).size());
		assertEquals(4, ((List<?>) KeywordCloud.keywordCloud(TEXTS, "", -1, -1).get("result")).size());
		assertTrue(((List<?>) KeywordCloud.keywordCloud(TEXTS, "", 9, 12).get("result")).isEmpty());
	}

	@Test
	public void articleWordsRankedByWeight() throws Exception {
		String article = "小米发布新款手机，小米手机销量增长，记者表示";
		// Values are stripped, exponent form included, so only the order of the top three words is
		// compared.
		assertEquals("小米 手机 发布", names(KeywordCloud.keywordCloud_article(article, 0, 3)).replaceAll(":[0-9.E-]+", ""));
		List<?> all = (List<?>) KeywordCloud.keywordCloud_article(article, -1, -1).get("result");
		assertEquals(6, all.size());
		// A whitespace-only article gives status false.
		assertFalse(KeywordCloud.keywordCloud_article(" ", 0, 3).getBooleanValue("status"));
	}
}
