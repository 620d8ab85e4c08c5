/*
 * Holds one input sample: the keyword and title read from a row, and a resultMap filled after
 * lookup. The map's keys go to Export's company column, and a null or empty map exports as a
 * single row.
 */
package com.telnomex.test;

import com.telnomex.category.CategoryModel;

import java.util.Map;

public class SampleModel {

	private String keyword;

	private String title;

	private Map<String, CategoryModel> resultMap;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Map<String, CategoryModel> getResultMap() {
		return resultMap;
	}

	public void setResultMap(Map<String, CategoryModel> resultMap) {
		this.resultMap = resultMap;
	}
}
