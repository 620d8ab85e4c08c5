/*
 * Tests IndustryChain.analysis, which takes text lines and a map from chain name to keywords and
 * returns, under "result", the chain whose keywords hit the lines most. It also checks that
 * Analysis.industryChain gives an equal answer, and covers the empty-input and no-hit cases.
 */
package com.telnomex.industryChain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class IndustryChainTest {

	@Test
	public void chainWithMostKeywordHitsWins() throws Exception {
		Map<String, Set<String>> chains = new HashMap<>();
		chains.put("人工智能", new HashSet<>(Arrays.asList("人工智能", "机器学习")));
		chains.put("大数据", new HashSet<>(Arrays.asList("大数据")));
		// Worked count: the first chain's two keywords hit the first, second and third lines,
		// giving three hits, and the second chain's keyword hits only the second line, giving one,
		// so the first chain wins.
		List<String> lines = Arrays.asList("人工智能时代", "机器学习与大数据", "人工智能芯片");
		JSONObject json = IndustryChain.analysis(lines, chains);
		assertEquals(true, json.get("status"));
		assertEquals("人工智能", json.get("result"));
		// The analysis entry point must give a JSON object equal in both status and result.
		assertEquals(json, com.telnomex.analysis.Analysis.industryChain(lines, chains));
	}

	@Test
	public void emptyListOrMapGivesFalseStatus() {
		Map<String, Set<String>> chains = new HashMap<>();
		chains.put("大数据", new HashSet<>(Arrays.asList("大数据")));
		// An empty line list or an empty chain map each give status false.
		assertFalse(IndustryChain.analysis(Collections.<String>emptyList(), chains).getBooleanValue("status"));
		assertFalse(IndustryChain.analysis(Arrays.asList("大数据"), new HashMap<String, Set<String>>()).getBooleanValue("status"));
	}

	@Test
	public void noKeywordHitNamesNoChain() {
		Map<String, Set<String>> chains = new HashMap<>();
		chains.put("大数据", new HashSet<>(Arrays.asList("大数据")));
		JSONObject json = IndustryChain.analysis(Arrays.asList("今天天气很好"), chains);
		assertFalse(json.getBooleanValue("status"));
		// With no hit at all, "result" is still present, as an empty string, and status is false.
		assertEquals("", json.get("result"));
	}
}
