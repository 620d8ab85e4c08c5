/*
 * Checks findRelatedPeople, which looks for the names of a supplied list in a title and body and
 * returns the names found as a set under "result".
 */
package com.telnomex.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class FinderRelatedPeopleTest {

	@Test
	public void nameInsideAnotherFoundNameIsDropped() {
		// The short name appears in the body, but it is dropped because it lies inside a longer
		// name already found; a listed name found in neither text is left out.
		JSONObject json = FinderRelatedPeople.findRelatedPeople("贾跃亭离职，孙宏斌成为乐视新董事长", "宏斌表示",
				Arrays.asList("贾跃亭", "孙宏斌", "宏斌", "王健林"));
		assertEquals(true, json.get("status"));
		assertEquals(new HashSet<>(Arrays.asList("贾跃亭", "孙宏斌")), json.get("result"));
	}

	@Test
	public void noNameGivenOrNoneMentionedGivesFalseStatus() {
		// An empty name list and a list with no name mentioned both give status false; the second
		// case also carries a message.
		assertFalse(FinderRelatedPeople.findRelatedPeople("乐视新董事长", "", Collections.<String>emptyList()).getBooleanValue("status"));
		JSONObject json = FinderRelatedPeople.findRelatedPeople("乐视新董事长", "", Arrays.asList("王健林"));
		assertFalse(json.getBooleanValue("status"));
		assertEquals("未提及人物", json.get("msg"));
	}
}
