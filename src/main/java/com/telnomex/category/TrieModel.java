/*
 * Builds one shared model at class load: a trie of every key in two serialized word-to-weight
 * collections read from analysisData/category under the working directory, those collections
 * themselves, and a second trie read line by line from dimension.txt; getTrieModel returns that
 * instance. The static readEmotion variants trim each line and add it to a trie, and the two that
 * take a map also store 1.0 there when type is exactly "positive" and -1.0 otherwise.
 */
package com.telnomex.category;

import com.telnomex.trie.Trie;
import com.telnomex.utils.ReadObject2Deserialize;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Map;

public class TrieModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Must stay above the static block, because static initializers run in source order and the
	 * block fills this instance through its setters.
	 */
	private final static TrieModel trieModel = new TrieModel();
	
	static{
		Trie trie = new Trie();
		// Resolved against the working directory, so the files are found only when the process
		// starts in the folder that holds analysisData.
		String dirPath = System.getProperty("user.dir") + File.separator + "analysisData" + "/category";
		Map<String, Double> positiveColl = (Map<String, Double>) ReadObject2Deserialize.deserialize(dirPath+"/positiveColl.txt");
		// A null or empty collection adds no keywords, and a null one is still stored in the model
		// by the setters below.
		if (positiveColl != null && !positiveColl.isEmpty()) {
			for (Map.Entry<String, Double> entry : positiveColl.entrySet()) {
				trie.addKeyword(entry.getKey());
			}
		}
		Map<String, Double> negativeColl = (Map<String, Double>) ReadObject2Deserialize.deserialize(dirPath+"/negativeColl.txt");
		if (negativeColl != null && !negativeColl.isEmpty()) {
			for (Map.Entry<String, Double> entry : negativeColl.entrySet()) {
				trie.addKeyword(entry.getKey());
			}
		}
		trieModel.setCategoryTrie(trie);
		trieModel.setNegativeColl(negativeColl);
		trieModel.setPositiveColl(positiveColl);
		// The path overload returns an empty trie when the file cannot be read, so dimeTrie is not
		// left null.
		Trie dimeTrie = readEmotion(dirPath+"/dimension.txt");
		trieModel.setDimeTrie(dimeTrie);
	}
	
	public Trie getDimeTrie() {
		return dimeTrie;
	}

	public void setDimeTrie(Trie dimeTrie) {
		this.dimeTrie = dimeTrie;
	}

	public Trie getCategoryTrie() {
		return categoryTrie;
	}

	public void setCategoryTrie(Trie categoryTrie) {
		this.categoryTrie = categoryTrie;
	}

	public Map<String, Double> getNegativeColl() {
		return negativeColl;
	}

	public void setNegativeColl(Map<String, Double> negativeColl) {
		this.negativeColl = negativeColl;
	}

	public Map<String, Double> getPositiveColl() {
		return positiveColl;
	}

	public void setPositiveColl(Map<String, Double> positiveColl) {
		this.positiveColl = positiveColl;
	}

	/**
	 * Private, so outside code obtains the model through getTrieModel rather than constructing its
	 * own.
	 */
	private TrieModel(){
	}
	
	public static TrieModel getTrieModel() {
		return trieModel;
	}

	private Trie categoryTrie;
	
	private Trie dimeTrie;

	private Map<String, Double> negativeColl;

	private Map<String, Double> positiveColl;

	
	/**
	 * Reads a UTF-8 file into both trie and map; a path that is missing or names a directory
	 * changes nothing, and type must be non-null because equals is called on it.
	 */
	public static void readEmotion(Trie trie,String filePath, Map<String, Double> map, String type) {
		String encoding = "utf-8";
		File file = new File(filePath);
		if (file.isFile() && file.exists()) { // 判断文件是否存在
			try (InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
					BufferedReader bufferedReader = new BufferedReader(read)) {
				String line = null;
				// The match is case-sensitive, so "Positive" or any other value stores -1.0.
				if (type.equals("positive")) {
					while ((line = bufferedReader.readLine()) != null) {
						map.put(line.trim(), 1.0);
						trie.addKeyword(line.trim());
					}
				}else{
					while ((line = bufferedReader.readLine()) != null) {
						map.put(line.trim(), -1.0);
						trie.addKeyword(line.trim());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void readEmotion_reader(Trie trie, InputStream inputStream, Map<String, Double> map, String type) {
		String encoding = "utf-8";
		try (InputStreamReader read = new InputStreamReader(inputStream, encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read)) {
			String line = null;
			if (type.equals("positive")) {
				while ((line = bufferedReader.readLine()) != null) {
					map.put(line.trim(), 1.0);
					trie.addKeyword(line.trim());
				}
			} else {
				while ((line = bufferedReader.readLine()) != null) {
					map.put(line.trim(), -1.0);
					trie.addKeyword(line.trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes the given reader when done; on a read error the lines already read stay in the
	 * returned trie.
	 */
	public static Trie readEmotion(InputStreamReader read) {
		Trie trie = new Trie();
		try (BufferedReader bufferedReader = new BufferedReader(read)) {
			String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					trie.addKeyword(line.trim());
				}
			return trie;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trie;
	}
	
	public static Trie readEmotion(String path) {
		Trie trie = new Trie();
		try (InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(new File(path)), "UTF-8");
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				trie.addKeyword(line.trim());
			}
			return trie;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trie;
	}
}
