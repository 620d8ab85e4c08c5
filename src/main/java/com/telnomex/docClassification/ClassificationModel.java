/*
 * Loads a keyword-to-class map and a weighted class collection from classpath resources once, at
 * class load, and keeps them in the shared instance that getClassificationModel returns. The
 * keyword map's keys are also built into a trie, so a text scan finds keywords and the map then
 * gives each keyword's class. DocClassification and EventClassification read these fields.
 */
package com.telnomex.docClassification;

import com.telnomex.trie.Trie;
import com.telnomex.utils.ReadObject2Deserialize;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ClassificationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private final static ClassificationModel classificationModel = new ClassificationModel();

	/**
	 * Class → word → weight, filled in the static block from /itemColl/classificationColl.txt.
	 */
	private Map<String,Map<String, Double>> classificationColl = new HashMap<String, Map<String, Double>>();
	
	/**
	 * Stays null when eventClasses.txt yields a null or empty map, because it is set only inside
	 * that check.
	 */
	private Trie classTrie;
	
	/**
	 * Maps keyword to class name; the static block replaces it outright with the loaded map, which
	 * may be null.
	 */
	private Map<String,String> classMap = new HashMap<String, String>();
	
	public Map<String, Map<String, Double>> getClassificationColl() {
		return classificationColl;
	}

	public void setClassificationColl(Map<String, Map<String, Double>> classificationColl) {
		this.classificationColl = classificationColl;
	}

	public Trie getClassTrie() {
		return classTrie;
	}

	public void setClassTrie(Trie classTrie) {
		this.classTrie = classTrie;
	}

	public Map<String, String> getClassMap() {
		return classMap;
	}

	public void setClassMap(Map<String, String> classMap) {
		this.classMap = classMap;
	}

	private ClassificationModel() {

	}
	
	static {
		InputStream inputStream = ClassificationModel.class.getResourceAsStream("/itemColl/eventClasses.txt");
		Map<String,String> map = (Map<String,String>) ReadObject2Deserialize.deserialize_stream(inputStream);
		
		classificationModel.setClassMap(map);
		Trie trie = new Trie();
		if (map != null && !map.isEmpty()) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				trie.addKeyword(entry.getKey());
			}
			classificationModel.setClassTrie(trie);
		}
		// Made by TestClass.main (class → word → weight); stays empty when the resource is missing.
		Map<String, Map<String, Double>> coll = (Map<String, Map<String, Double>>) ReadObject2Deserialize.deserialize_stream(ClassificationModel.class.getResourceAsStream("/itemColl/classificationColl.txt"));
		// A null result keeps the empty HashMap from the field initializer, so judge loops over no
		// classes instead of failing.
		if (coll != null) {
			classificationModel.setClassificationColl(coll);
		}
	}
	
	public static ClassificationModel getClassificationModel() {
		return classificationModel;
	}
	
}
