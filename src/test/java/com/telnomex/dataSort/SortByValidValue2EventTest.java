/*
 * Checks that sortMapByValue orders group keys by the similarity of each group's item sub-model,
 * highest first, keeps input order among equal scores, and returns null for null or empty input.
 */
package com.telnomex.dataSort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnomex.test.SubModel;
import com.telnomex.test.SubModelColl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class SortByValidValue2EventTest {

	@Test
	public void groupsComeFromTheHighestSimilarityDownTiesInInputOrder() {
		// LinkedHashMap fixes the input order, so the 0.3 tie must come out as a before d.
		Map<String, SubModelColl> map = new LinkedHashMap<String, SubModelColl>();
		map.put("a", group(0.3));
		map.put("b", group(0.9));
		map.put("c", group(0.0));
		map.put("d", group(0.3));
		Map<String, SubModelColl> sorted = SortByValidValue2Event.sortMapByValue(map);
		assertEquals(Arrays.asList("b", "a", "d", "c"), new ArrayList<String>(sorted.keySet()));
		assertNull(SortByValidValue2Event.sortMapByValue(null));
		assertNull(SortByValidValue2Event.sortMapByValue(new HashMap<String, SubModelColl>()));
	}

	/**
	 * Builds a group whose only set field is the item sub-model's similarity.
	 */
	static SubModelColl group(double similarity) {
		SubModel subModel = new SubModel();
		subModel.setSimilarity(similarity);
		SubModelColl subModelColl = new SubModelColl();
		subModelColl.setItemSubModel(subModel);
		return subModelColl;
	}
}
