/*
 * A keyword library kept in TrieColl. findKeyword answers with a JSON object holding status and
 * msg and, on success, a result set: the keywords that the shared keyword trie finds in the text,
 * after CompanyAbbr.removeSubWords. addKeyword merges new keywords into TrieColl's keyword set,
 * rebuilds the whole trie from that set, installs it, and saves the set to a file. Only addKeyword
 * is synchronized.
 */
package com.telnomex.keywords;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.company.CompanyAbbr;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;
import com.telnomex.trieColl.TrieColl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//关键字库
public class KeywordColl {

	/**
	 * Finds the library keywords in text; a keyword contained in another found one is dropped.
	 */
	public static JSONObject findKeyword(String text) {
		JSONObject json = new JSONObject();
		// Null or blank text returns status false and never reaches the trie.
		if (text == null || text.trim().equals("")) {
			json.put("status", false);
			json.put("msg", "参数不合法.");
			return json;
		}
		// This starts as an empty set, so no trie or no matches still gives status true with an
		// empty result.
		Set<String> result = new HashSet<>();
		// keywordTrie is null while the library is empty
		Trie keywordTrie = TrieColl.getTrieColl().getKeywordTrie();
		if (keywordTrie != null) {
			Collection<Emit> parseText = keywordTrie.parseText(text);
			if (!parseText.isEmpty()) {
				List<Emit> list = new ArrayList<>();
				list.addAll(parseText);
				result = CompanyAbbr.removeSubWords(list);
			}
		}
		json.put("status", true);
		json.put("msg", "success");
		json.put("result", result);
		return json;
	}

	/**
	 * Adds the non-blank keywords, rebuilds keywordTrie and rewrites keywordColl.txt.
	 */
	public static synchronized boolean addKeyword(Set<String> keywords) {
		// Null or empty input returns false; a set of only blank strings still returns true and
		// rewrites the file.
		if (keywords == null || keywords.isEmpty()) {
			return false;
		}
		TrieColl trieColl = TrieColl.getTrieColl();
		Set<String> keywordColl = trieColl.getKeywordColl();
		if (keywordColl == null) {
			keywordColl = new HashSet<>();
			trieColl.setKeywordColl(keywordColl);
		}
		for (String item : keywords) {
			if (item != null && !item.trim().equals("")) {
				keywordColl.add(item.trim());
			}
		}
		// 重建关键字树
		Trie keywordTrie = new Trie();
		for (String key : keywordColl) {
			keywordTrie.addKeyword(key);
		}
		trieColl.setKeywordTrie(keywordTrie);
		// 写回文件，与 TrieColl 读取的路径一致
		String path = System.getProperty("user.dir") + File.separator + "analysisData" + "/keywordColl/keywordColl.txt";
		CompanyAbbr.updateContext2File(path, keywordColl);
		return true;
	}
}
