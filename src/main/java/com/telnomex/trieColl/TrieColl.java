/*
 * A process-wide single instance holds lookup tries, maps and sets built once from files under
 * user.dir/analysisData when the class loads. The static block fills the instance through its
 * setters. Line lists become the abbr, abbrs and address tries, and a deserialized company map
 * feeds two tries and a name set. A deserialized city map feeds a key trie, and a keyword list
 * feeds a set and its trie. Callers reach it through getTrieColl, and save writes the company map
 * and name set back into the company directory.
 */
package com.telnomex.trieColl;

import com.telnomex.trie.Trie;
import com.telnomex.utils.ReadObject2Deserialize;
import com.telnomex.utils.SaveObject2Serialize;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrieColl implements Serializable {

	private static final long serialVersionUID = 1L;
	// 设置单例
	private static TrieColl trieColl = new TrieColl();
	
	/**
	 * Writes to the same files the static block reads. The name set is serialized but never read
	 * back, since loading rebuilds it from the map's values. Any exception yields false.
	 */
	public  static boolean save(){
		try {
			String path = System.getProperty("user.dir") + File.separator + "analysisData"+"/company";
			Map<String,String> map = trieColl.getCompanyMap();
			Set<String> set = trieColl.getCompanyColl();
			SaveObject2Serialize.serialize(path+"/companyMap.txt", map);
			SaveObject2Serialize.serialize(path+"/companyColl.txt", set);
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	static {

		// The static field holding the instance is declared above this block, and static
		// initializers run in textual order, so the instance already exists when the setters run.
		Trie abbrTrie = new Trie();
		String path = System.getProperty("user.dir") + File.separator + "analysisData"+"/company";
		readEmotion(abbrTrie, path+"/abbr.txt");
		trieColl.setAbbrTrie(abbrTrie);
		Trie abbrsTrie = new Trie();
		readEmotion(abbrsTrie, path+"/abbr_.txt");
		trieColl.setAbbrsTrie(abbrsTrie);
		Trie addressTrie = new Trie();
		readEmotion(addressTrie, path+"/address.txt");
		trieColl.setAddressTrie(addressTrie);
		// 公司库：companyMap 的 key 加入 companyTrie，value 加入 companyColl 与 companyNameTrie
		Trie companyTrie = new Trie();
		// When this yields null, companyColl is never set and stays null, and setCompanyMap below
		// replaces the field's empty HashMap with null; both tries are still set, empty.
		Map<String, String> companyMap = (Map<String,String>)ReadObject2Deserialize.deserialize(path+"/companyMap.txt");
		Set<String> companyColl = new HashSet<>();
		Trie companyNameTrie = new Trie();
		if(companyMap!=null){
		// Keys feed companyTrie; values feed companyColl and companyNameTrie. Keys sharing one
		// value collapse to a single entry in the set.
		for (Map.Entry<String, String> entry : companyMap.entrySet()) {
			companyColl.add(entry.getValue());
			companyNameTrie.addKeyword(entry.getValue());
			companyTrie.addKeyword(entry.getKey());
		}
		trieColl.setCompanyColl(companyColl);
		} 
		trieColl.setCompanyNameTrie(companyNameTrie);
		trieColl.setCompanyTrie(companyTrie);
		trieColl.setCompanyMap(companyMap);
		
		//城市库
		Map<String, String> cityMap = (Map<String,String>)ReadObject2Deserialize.deserialize(path+"/city.txt");
		// The map is stored even when null. cityTrie is always set and holds only keys, so values
		// must be read from cityMap.
		trieColl.setCityMap(cityMap);
		Trie cityTrie = new Trie();
		if(cityMap!=null&&(!cityMap.isEmpty())){
			for(Map.Entry<String,String> entry:cityMap.entrySet()){
				cityTrie.addKeyword(entry.getKey());
			}
			
		}
		trieColl.setCityTrie(cityTrie);
		//程序运行路径
		
		//关键字
		
		path = System.getProperty("user.dir") + File.separator + "analysisData"+"/keywordColl/keywordColl.txt";
		// This readEmotion never returns null, so an absent or empty file leaves keywordTrie unset
		// and null while keywordColl is an empty set.
		Set<String> keywordColl = readEmotion(path);
		trieColl.setKeywordColl(keywordColl);
		
		Trie keywordTrie = new Trie();
		if(keywordColl!=null&&!keywordColl.isEmpty()){
			for(String key:keywordColl){
				keywordTrie.addKeyword(key);
			}
			trieColl.setKeywordTrie(keywordTrie);
		}
		
	}

	/**
	 * Getters return the live fields, so changes made through them are seen by every caller of the
	 * shared instance.
	 */
	public Set<String> getKeywordColl() {
		return keywordColl;
	}
	public void setKeywordColl(Set<String> keywordColl) {
		this.keywordColl = keywordColl;
	}
	public Trie getKeywordTrie() {
		return keywordTrie;
	}
	public void setKeywordTrie(Trie keywordTrie) {
		this.keywordTrie = keywordTrie;
	}
	public Trie getAbbrsTrie() {
		return abbrsTrie;
	}
	public void setAbbrsTrie(Trie abbrsTrie) {
		this.abbrsTrie = abbrsTrie;
	}
	public Map<String, String> getCityMap() {
		return cityMap;
	}
	public void setCityMap(Map<String, String> cityMap) {
		this.cityMap = cityMap;
	}
	public Trie getCityTrie() {
		return cityTrie;
	}
	public void setCityTrie(Trie cityTrie) {
		this.cityTrie = cityTrie;
	}
	public Trie getCompanyNameTrie() {
		return companyNameTrie;
	}
	public void setCompanyNameTrie(Trie companyNameTrie) {
		this.companyNameTrie = companyNameTrie;
	}
	public Set<String> getCompanyColl() {
		return companyColl;
	}
	public void setCompanyColl(Set<String> companyColl) {
		this.companyColl = companyColl;
	}

	public Map<String, String> getCompanyMap() {
		return companyMap;
	}

	public void setCompanyMap(Map<String, String> companyMap) {
		this.companyMap = companyMap;
	}

	public Trie getAbbrTrie() {
		return abbrTrie;
	}

	public void setAbbrTrie(Trie abbrTrie) {
		this.abbrTrie = abbrTrie;
	}

	public Trie getAddressTrie() {
		return addressTrie;
	}

	public void setAddressTrie(Trie addressTrie) {
		this.addressTrie = addressTrie;
	}

	public Trie getCompanyTrie() {
		return companyTrie;
	}

	public void setCompanyTrie(Trie companyTrie) {
		this.companyTrie = companyTrie;
	}

	private Trie companyTrie;
	private Trie abbrTrie;
	private Trie abbrsTrie;
	private Trie addressTrie;
	private Set<String> companyColl;
	private Trie companyNameTrie;
	/**
	 * These defaults are replaced during class loading by whatever was deserialized, possibly
	 * null.
	 */
	private Map<String, String> companyMap = new HashMap<>();
	private Map<String,String> cityMap = new HashMap<>();
	private Trie cityTrie;
	private Set<String> keywordColl;
	private Trie keywordTrie;
	
	/**
	 * Private so the static field holds the only instance.
	 */
	private TrieColl() {
	}

	public static TrieColl getTrieColl() {
		return trieColl;
	}

	/**
	 * A missing path is skipped silently. Each line is trimmed and added, so a blank line is
	 * passed as an empty string. On a read error the trace is printed and lines already added
	 * stay.
	 */
	public static void readEmotion(Trie trie, String filePath) {

		String encoding = "utf-8";
		File file = new File(filePath);
		// 判断文件是否存在
		if (file.isFile() && file.exists()) {
			try {
				InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					trie.addKeyword(lineTxt.trim());
				}
				read.close();
				bufferedReader.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//返回set集合
	public static Set<String> readEmotion(String filePath) {
		Set<String> set = new HashSet<>();
		String encoding = "utf-8";
		File file = new File(filePath);
		// 判断文件是否存在
		if (file.isFile() && file.exists()) {
			try {
				InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					set.add(lineTxt.trim());
				}
				read.close();
				bufferedReader.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return set;
	}

	/**
	 * Closing the reader also closes the caller's stream.
	 */
	public static void readEmotion_stream(Trie trie, InputStream in) {

		String encoding = "utf-8";
		try {
			InputStreamReader read = new InputStreamReader(in, encoding);
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt = null;
			while ((lineTxt = bufferedReader.readLine()) != null) {
				trie.addKeyword(lineTxt.trim());
			}
			read.close();
			bufferedReader.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
