/*
 * Holds a category name and a set of words for it, as a plain bean with no checks or copying in
 * its getters and setters.
 */
package com.telnomex.category;

import java.util.Set;

public class CategoryModel {

	private String category;

	private Set<String> categoryWords;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Set<String> getCategoryWords() {
		return categoryWords;
	}

	public void setCategoryWords(Set<String> categoryWords) {
		this.categoryWords = categoryWords;
	}
}
