/*
 * Tests keyword lookup through Analysis.findKeyword and additions through Analysis.addKeyword. It
 * checks that added terms are found in later searches and are written to the keyword file that
 * TrieColl.readEmotion reads.
 */
package com.telnomex.keywords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telnomex.analysis.Analysis;
import com.telnomex.trieColl.TrieColl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class KeywordCollTest {

	@Test
	public void addedKeywordIsFoundAndWritten() throws Exception {
		assertEquals(Collections.singleton("大数据"), Analysis.findKeyword("大数据人工智能时代引发的恐慌").get("result"));
		// The later expected set holds a term that the direct addKeyword call below does not add,
		// so this run of testKeyword must supply it.
		new com.telnomex.test.Test().testKeyword();
		assertTrue(Analysis.addKeyword(Collections.singleton("机器学习")));
		assertEquals(new HashSet<>(Arrays.asList("深度学习", "机器学习", "大数据", "人工智能")),
				Analysis.findKeyword("深度学习、机器学习或成为大数据人工智能时代重要手段").get("result"));
		// Reading the file back checks that additions are saved, not only held in memory.
		assertTrue(TrieColl.readEmotion("analysisData/keywordColl/keywordColl.txt").containsAll(Arrays.asList("机器学习", "深度学习", "大数据")));
		assertEquals(false, Analysis.findKeyword(" ").get("status"));
		// An empty set is refused with false, and whitespace-only text gives status false.
		assertFalse(Analysis.addKeyword(Collections.<String>emptySet()));
	}
}
