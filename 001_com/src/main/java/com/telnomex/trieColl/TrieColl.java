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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 字典树集合，将整个项目中需要用到的字典树的建立集合在这里，类加载时建立字典树
 *
 */
public class TrieColl implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This initializer must stay above the static block, which runs in textual order and fills
	 * this instance.
	 */
	private static TrieColl trieColl = new TrieColl();// 集合在这里

	private Trie companyTrie;
	private Trie abbrTrie;
	private Trie abbrsTrie;
	private Trie addressTrie;

	/**
	 * Writes to the same folder and file names the static block reads; any exception returns
	 * false.
	 */
	public static boolean save() {
		try {
			trieColl = TrieColl.getTrieColl();
			String path = System.getProperty("user.dir") + File.separator + "analysisData" + "/company";
			Map<String, String> companyMap = trieColl.getCompanyMap();
			Set<String> companyColl = trieColl.getCompanyColl();
			SaveObject2Serialize.serialize(path + "/companyMap.txt", companyMap);
			SaveObject2Serialize.serialize(path + "/companyColl.txt", companyColl);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Replaced in the static block by the deserialized map, so the getter may return null.
	 */
	private Map<String, String> companyMap = new HashMap<>();
	private Set<String> companyColl;// 直接采用set集合来检查当前的公司是否存在
	private Trie CompanyNameTrie;
	private Trie cityTrie;
	private Map<String, String> cityMap = new HashMap<>();

	public Trie getAbbrsTrie() {
		return this.abbrsTrie;
	}

	public void setAbbrsTrie(Trie tempTrie) {
		this.abbrsTrie = tempTrie;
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
		return CompanyNameTrie;
	}

	public void setCompanyNameTrie(Trie companyNameTrie) {
		CompanyNameTrie = companyNameTrie;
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

	private TrieColl() {
	};

	public static TrieColl getTrieColl() {
		return trieColl;
	}

	/**
	 * 将文件中的每一行加载到字典树中
	 * 
	 * @param trie
	 * @param filePath
	 */
	public static void readEmotion(Trie trie, String filePath) {
		String encoding = "utf-8";
		File file = new File(filePath);
		// A missing path or a directory leaves the trie empty, with no error.
		if (file.isFile() && file.exists()) { // 判断文件是否存在
			try {
				InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					// Lines are trimmed, so surrounding spaces never reach the trie.
					trie.addKeyword(lineTxt.trim());
				}
				read.close();
				bufferedReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将输入流中的每一行加载到字典树中
	 * 
	 * @param trie        返回的字典树
	 * @param inputStream 文件流
	 */
	public static void readEmotion_stream(Trie trie, InputStream inputStream) {
		String encoding = "utf-8";

		try {
			// Closing the reader also closes the caller's stream.
			InputStreamReader read = new InputStreamReader(inputStream, encoding);// 考虑到编码格式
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

	static {
		Trie abbrTrie = new Trie();
		String path = System.getProperty("user.dir") + File.separator + "analysisData" + "/company";
		readEmotion(abbrTrie, path + "/"+"abbr.txt");
		trieColl.setAbbrTrie(abbrTrie);

		/*
		 * 用于分析简称
		 */
		Trie abbrsTrie = new Trie();// 将关系类型（公司简称，相同的行业，地址。。。。）的查找封装到对象中
		readEmotion(abbrsTrie, path + "/"+"abbr_.txt");
		trieColl.setAbbrsTrie(abbrsTrie);

		/*
		 * 封装当前的公司地址信息
		 */
		Trie addressTrie = new Trie();// 将关系类型（公司简称，相同的行业，地址。。。。）的查找封装到对象中
		readEmotion(addressTrie, path + "/"+"address.txt");
		trieColl.setAddressTrie(addressTrie);

		/*
		 * 封装当前的公司名称信息
		 */
		Trie companyTrie = new Trie();

		@SuppressWarnings("unchecked")
		Map<String, String> companyMap = (Map<String, String>) ReadObject2Deserialize.deserialize(path + "/"+"companyMap.txt");
		Set<String> companyColl = new HashSet<>();
		Trie CompanyNameTrie = new Trie();
		if (companyMap != null) {
			Iterator<Map.Entry<String, String>> entries = companyMap.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry<String, String> entry = entries.next();
				// Values feed the name set and name trie, and keys feed companyTrie.
				companyColl.add(entry.getValue());
				CompanyNameTrie.addKeyword(entry.getValue());
				companyTrie.addKeyword(entry.getKey());
			}
			trieColl.setCompanyColl(companyColl);
		}
		trieColl.setCompanyNameTrie(CompanyNameTrie);
		trieColl.setCompanyTrie(companyTrie);
		// Set even when null, so callers must check getCompanyMap for null.
		trieColl.setCompanyMap(companyMap);
		/*
		 * 查询当前的文本是否包含城市信息
		 */
		Map<String, String> cityMap = new HashMap<>();
		// A file holding a non-map fails the cast here, and the class then fails to initialize.
		cityMap = castMap(ReadObject2Deserialize.deserialize(path + "/"+"city.txt"));
		trieColl.setCityMap(cityMap);
		Trie cityTrie = new Trie();
		// Only keys are indexed; a null or empty map leaves cityTrie empty.
		if (cityMap != null && !cityMap.isEmpty()) {
			for (Map.Entry<String, String> entry : cityMap.entrySet()) {
				cityTrie.addKeyword(entry.getKey());
			}
		}
		trieColl.setCityTrie(cityTrie);

	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> castMap(Object object) {
		return (Map<String, String>) object;
	}

}
