/*
 * Tests DocClassification and EventClassification, which answer with a JSON object holding a
 * status flag and, on success, a classification label, and the judge and judge_bayes scorers,
 * which take class-to-word-weight maps and a list of texts. The last test runs TestClass.main on a
 * serialized corpus and checks the weights it writes.
 */
package com.telnomex.docClassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.forgetDAL.ForgetDAL;
import com.telnomex.utils.ReadObject2Deserialize;
import com.telnomex.utils.SaveObject2Serialize;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ClassificationTest {

	@Test
	public void docClassificationVotesForTheKeywordClass() {
		JSONObject json = DocClassification.classification("预算赤字", "");
		assertEquals(true, json.get("status"));
		assertEquals("财务", json.get("classification"));
		// A null content, or a blank title and content, give status false.
		assertFalse(DocClassification.classification("预算", null).getBooleanValue("status"));
		assertFalse(DocClassification.classification(" ", " ").getBooleanValue("status"));
		JSONObject none = DocClassification.classification("今天天气很好", "");
		assertFalse(none.getBooleanValue("status"));
		// Text with no class word gives status false and this exact message.
		assertEquals("\u4e3a\u672a\u6d89\u53ca\u5206\u7c7b.", none.getString("msg"));
	}

	@Test
	public void eventClassificationPoolsVotesOverTheList() {
		JSONObject json = EventClassification.classification(Arrays.asList("精美的产品", "精美的手机", "法院"));
		assertEquals("产品", json.get("classification"));
		// An empty list and a list without class words both fail.
		assertFalse(EventClassification.classification(Collections.<String>emptyList()).getBooleanValue("status"));
		assertFalse(EventClassification.classification(Arrays.asList("天气很好")).getBooleanValue("status"));
	}

	@Test
	public void docClassificationOfOneArticle() {
		assertEquals("诉讼", EventClassification.docClassification("法院判决乐视侵权").get("classification"));
		JSONObject json = EventClassification.docClassification("天气很好");
		assertEquals(true, json.get("status"));
		// For one article, finding no class is still success with an empty label; only null input
		// fails.
		assertEquals("", json.get("classification"));
		assertFalse(EventClassification.docClassification(null).getBooleanValue("status"));
	}

	@Test
	public void classification1NamesTheTrainedClass() {
		// Each single-text list is expected to name one class; empty input and text without class
		// words fail.
		assertEquals("产品", EventClassification.classification1(Arrays.asList("小米发布新款手机产品")).get("classification"));
		assertEquals("人事", EventClassification.classification1(Arrays.asList("董事长辞职")).get("classification"));
		assertEquals("融资", EventClassification.classification1(Arrays.asList("完成轮融资估值")).get("classification"));
		assertFalse(EventClassification.classification1(Collections.<String>emptyList()).getBooleanValue("status"));
		assertFalse(EventClassification.classification1(Arrays.asList("今天天气很好")).getBooleanValue("status"));
	}

	@Test
	public void eachArticleVotesForItsOwnBestClass() {
		Map<String, Map<String, Double>> coll = new LinkedHashMap<String, Map<String, Double>>();
		Map<String, Double> law = new HashMap<String, Double>();
		law.put("法院", 1.0);
		law.put("判决", 1.0);
		coll.put("法律", law);
		Map<String, Double> product = new HashMap<String, Double>();
		product.put("手机", 1.0);
		product.put("发布", 1.0);
		coll.put("新品", product);
		// the first article scores higher than the other two, each of which is best in 新品
		List<String> articles = Arrays.asList("法院判决", "手机", "发布", "今天天气很好");
		// Two articles vote for the second class and one votes for the first, so the second class
		// wins.
		assertEquals("新品", EventClassification.judge(coll, articles));
		assertEquals("新品", EventClassification.judge_bayes(coll, articles));
	}

	@Test
	public void judgeBayesScoresCountTimesWeightOverClassSize() {
		Map<String, Map<String, Double>> coll = new LinkedHashMap<String, Map<String, Double>>();
		coll.put("财务", Collections.singletonMap("利润", 0.5));
		Map<String, Double> people = new HashMap<String, Double>();
		people.put("董事长", 3.0);
		people.put("离职", 3.0);
		coll.put("人事", people);
		// 1 × 3.0 / 2 for 人事; 财务 shares no word
		assertEquals("人事", EventClassification.judge_bayes(coll, Arrays.asList("董事长离职")));
		coll.clear();
		Map<String, Double> mixed = new HashMap<String, Double>();
		mixed.put("离职", 1.6);
		mixed.put("利润", 1.0);
		coll.put("混合", mixed);
		// people is the same map as before the clear, so these weights replace 3.0 rather than add
		// to it.
		people.put("董事长", 1.0);
		people.put("离职", 1.0);
		coll.put("人事", people);
		coll.put("财务", Collections.singletonMap("利润", 0.5));
		// 混合 1.6 / 2, 人事 (1.0 + 1.0) / 2, 财务 0
		assertEquals("人事", EventClassification.judge_bayes(coll, Arrays.asList("董事长离职")));
	}

	@Test
	public void testClassWritesWeightsBesideItsInput() {
		// TestClass.main works on this fixed directory, so the corpus is saved there and old
		// weights are deleted first.
		String dir = "F:/示例公司/事件分类标注语料";
		new File(dir).mkdirs();
		HashMap<String, HashSet<String>> corpus = new HashMap<String, HashSet<String>>();
		corpus.put("甲", new HashSet<String>(Arrays.asList("小米发布新款手机", "小米手机")));
		corpus.put("乙", new HashSet<String>(Arrays.asList("记者表示法院判决")));
		SaveObject2Serialize.serialize(dir + "/classesT.txt", corpus);
		new File(dir + "/classificationColl.txt").delete();
		TestClass.main(new String[0]);
		Map<String, Map<String, Double>> coll = (Map<String, Map<String, Double>>) ReadObject2Deserialize
				.deserialize(dir + "/classificationColl.txt");
		// Only these words are expected as keys; the other words of the second text are not.
		assertEquals(new HashSet<String>(Arrays.asList("小米", "发布", "新款", "手机")), coll.get("甲").keySet());
		assertEquals(new HashSet<String>(Arrays.asList("法院", "判决")), coll.get("乙").keySet());
		// total is 1 / (1 - r) for r = ForgetDAL.rememberValue(7.0), the closed form of 1 + r + r²
		// + ... when r is below 1; 2.0 / 4 matches the word's two occurrences in its class's texts
		// over the class's four distinct words, and the expected weight multiplies that by -log(2
		// / total).
		double total = 1.0 / (1.0 - ForgetDAL.rememberValue(7.0));
		assertEquals(2.0 / 4 * -Math.log(2.0 / total), coll.get("甲").get("小米"), 1e-9);
	}
}
