/*
 * Calls Analysis.getCompanyColl and prints the JSON, then prints "result" as a string set when
 * "status" is true.
 */
package com.test;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.analysis.Analysis;

import java.util.Set;

import org.junit.Test;

public class Tests {

	@Test
	public void testGetCompanyColl() {
		JSONObject json = Analysis.getCompanyColl();
		System.out.println(json);
		
		if(json.getBooleanValue("status")) {
			@SuppressWarnings("unchecked")
			Set<String> set = (Set<String>) json.get("result");
			System.out.println(set);
		}
	}
}
