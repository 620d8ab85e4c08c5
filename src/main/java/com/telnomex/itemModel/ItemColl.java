/*
 * A serializable dictionary that maps words to ItemModel entries and keeps a set of stop words.
 * Both collections start empty and not null. The getters return the live collections, so edits
 * made through them change this object.
 */
package com.telnomex.itemModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 字典：词到其模型的映射，以及停用词
 */
public class ItemColl implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, ItemModel> keyItemColl = new HashMap<String, ItemModel>();

	private Set<String> stopWords = new HashSet<String>();

	public Map<String, ItemModel> getKeyItemColl() {
		return keyItemColl;
	}

	public void setKeyItemColl(Map<String, ItemModel> keyItemColl) {
		this.keyItemColl = keyItemColl;
	}

	public Set<String> getStopWords() {
		return stopWords;
	}

	public void setStopWords(Set<String> stopWords) {
		this.stopWords = stopWords;
	}
}
