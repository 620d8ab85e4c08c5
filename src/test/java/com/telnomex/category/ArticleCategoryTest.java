/*
 * Exercises ArticleCategory and ArticleCategory2n, which find the item map's keys in text and
 * return one CategoryModel per matched item, keyed by the map's value. Each model carries a
 * positive, negative or neutral category and the set of words behind it, and the tests check both
 * for short sentences.
 */
package com.telnomex.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

public class ArticleCategoryTest {

	/**
	 * Three aliases mapped to longer names; expected results are keyed by these longer names.
	 */
	private static Map<String, String> items() {
		Map<String, String> items = new HashMap<String, String>();
		items.put("汉莎", "汉莎航空");
		items.put("乐视", "乐视网");
		items.put("小米", "小米科技");
		return items;
	}

	@Test
	public void mainSentenceIsNegativeUnderTheMappedName() {
		Map<String, String> itemMap = new HashMap<String, String>();
		// This alias maps to an unrelated name, so the result is expected under the mapped value;
		// the second alias is not in the text, so exactly one result is expected.
		itemMap.put("汉莎", "腾讯");
		itemMap.put("乐视", "乐视");
		Map<String, CategoryModel> map = ArticleCategory.toGetCategory("德国多个机场爆发罢工活动汉莎航空取消450个航班-中国日报网", itemMap);
		assertEquals(1, map.size());
		assertEquals("negative", map.get("腾讯").getCategory());
		assertEquals(new HashSet<String>(Arrays.asList("罢工", "取消")), map.get("腾讯").getCategoryWords());
	}

	@Test
	public void sensitiveWordsAreCutOutBeforeItemsAreFound() {
		Map<String, String> itemMap = Collections.singletonMap("新华", "新华");
		// An empty result is expected even though the alias appears twice in the text.
		assertTrue(ArticleCategory.toGetCategory("新华网报道新华网资金短缺", itemMap).isEmpty());
	}

	@Test
	public void plaintiffAndDefendantGetOppositeCategories() {
		// Both sentences hold a success word, yet the plaintiff side is expected positive and the
		// defendant side negative; in the second sentence the plaintiff's only category word is
		// the success word.
		Map<String, CategoryModel> map = ArticleCategory.toGetCategory("原告汉莎与被告乐视侵权纠纷一案取得成功", items());
		assertEquals("positive", map.get("汉莎航空").getCategory());
		assertEquals("negative", map.get("乐视网").getCategory());
		map = ArticleCategory.toGetCategory("汉莎诉乐视侵权一案胜诉并获赔偿成功", items());
		assertEquals("positive", map.get("汉莎航空").getCategory());
		assertEquals(Collections.singleton("成功"), map.get("汉莎航空").getCategoryWords());
		assertEquals("negative", map.get("乐视网").getCategory());
	}

	@Test
	public void twoItemsWithoutPatternSplitAfterTheEarlierItem() {
		// the earlier item keeps the whole clause, so 小米 gets 增长 as well
		assertEquals("positive", ArticleCategory.toGetCategory("小米销量增长超过乐视", items()).get("小米科技").getCategory());
		// The two-part variant gets the sentence as its title with an empty content, and must give
		// the same result.
		assertEquals("positive", ArticleCategory2n.toGetCategory("小米销量增长超过乐视", "", items()).get("小米科技").getCategory());
	}

	@Test
	public void aNameInsideALongerNameLeavesTheTextToTheLongerName() {
		Map<String, String> itemMap = new HashMap<String, String>();
		itemMap.put("小米", "小米");
		itemMap.put("小米科技", "小米科技");
		assertEquals(Collections.singleton("小米科技"), ArticleCategory.toGetCategory("小米科技销量增长", itemMap).keySet());
		assertEquals(Collections.singleton("小米科技"), ArticleCategory2n.toGetCategory("小米科技销量增长", "", itemMap).keySet());
	}

	@Test
	public void byAllNeedsOneForTitleAndTwoForContent() {
		// Title and content items are scored apart: one negative word is enough in the title,
		// while one in the content leaves the item neutral with null category words.
		Map<String, CategoryModel> map = ArticleCategory.toGetCategory_byAll("乐视亏损", Collections.singletonMap("乐视", "乐视"),
				"小米亏损", Collections.singletonMap("小米", "小米"));
		assertEquals("negative", map.get("乐视").getCategory());
		assertEquals("neutral", map.get("小米").getCategory());
		assertNull(map.get("小米").getCategoryWords());
		// a blank content keeps the title's ±1 result
		map = ArticleCategory.toGetCategory_byAll("小米销量增长", Collections.singletonMap("小米", "小米"), "",
				Collections.<String, String>emptyMap());
		assertEquals("positive", map.get("小米").getCategory());
	}

	@Test
	public void articleCategoryUsesContentForBlankTitleAndSignOfSum() {
		// A blank title lets the content decide; one positive and one negative clause sum to zero
		// and give neutral.
		CategoryModel model = ArticleCategory.articleCategory("", "乐视资金短缺");
		assertEquals("negative", model.getCategory());
		assertEquals(Collections.singleton("资金短缺"), model.getCategoryWords());
		assertEquals("neutral", ArticleCategory.articleCategory("小米销量增长，乐视亏损", "").getCategory());
		assertEquals("positive", ArticleCategory.articleCategory("小米销量增长", "").getCategory());
	}

	@Test
	public void category2nScoresTitleAndBody() {
		Map<String, CategoryModel> map = ArticleCategory2n.toGetCategory("原告汉莎与被告乐视侵权纠纷一案取得成功-新华网",
				"小米发布新款手机，销量增长，合作成功。", items());
		assertEquals("positive", map.get("汉莎航空").getCategory());
		assertEquals("negative", map.get("乐视网").getCategory());
		assertEquals(new HashSet<String>(Arrays.asList("增长", "合作", "成功")), map.get("小米科技").getCategoryWords());
		// A title of only a space gives no results, even though the content holds an item.
		assertTrue(ArticleCategory2n.toGetCategory(" ", "小米销量增长", items()).isEmpty());
	}
}
