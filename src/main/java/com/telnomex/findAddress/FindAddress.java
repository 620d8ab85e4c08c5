/*
 * Finds region names in a text and builds the alias table used for that lookup. findAddress runs
 * the shared TrieColl city trie over the text, passes the hits to filterKeywords so that a match
 * nested inside a longer match is dropped, and maps each remaining keyword through the TrieColl
 * city map to its full name. readEmotion builds such a map from a UTF-8 file with one name per
 * line and serializes it to a fixed file.
 */
package com.telnomex.findAddress;

import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;
import com.telnomex.trieColl.TrieColl;
import com.telnomex.utils.SaveObject2Serialize;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FindAddress {
	public static void main(String[] args) {
		Set<String> findAddress = findAddress("山西公社，澳门赌场，黑龙江省的直播");
		System.out.println(findAddress);
	}
	
	/**
	 * Returns an empty set, never null, when the text is null or blank or the trie finds nothing.
	 * Keywords absent from the city map are skipped, and keywords that map to the same full name
	 * collapse into one entry.
	 */
	public static Set<String> findAddress(String article) {
		Set<String> set = new HashSet<String>();
		TrieColl trieColl = TrieColl.getTrieColl();
		Trie cityTrie = trieColl.getCityTrie();
		Map<String, String> cityMap = trieColl.getCityMap();
		if (article != null && !article.trim().equals("")) {
			Collection<Emit> parseText = cityTrie.parseText(article);
			if (!parseText.isEmpty()) {
				List<Emit> listEmit = new ArrayList<Emit>();
				listEmit.addAll(parseText);
				Set<String> emitSet = filterKeywords(listEmit);
				for (String keyword : emitSet) {
					if (cityMap.containsKey(keyword)) {
						set.add(cityMap.get(keyword));
					}
				}
				return set;
			} else {
				return set;
			}
		} else {
			return set;
		}
		
	}
	
	// Drops every keyword that is contained in another, longer keyword
	public static Set<String> filterKeywords(List<Emit> emotionWordList) {
		Set<Emit> set = new HashSet<Emit>();
		set.addAll(emotionWordList);
		// Both loops read the unchanged list, so removing from the set never disturbs iteration.
		// Example: hits 黑龙江 and 黑龙江省 leave only 黑龙江省. Pairs with equal keywords are skipped, so
		// repeats of one word survive here and only collapse in the string set below.
		for (Emit emit : emotionWordList) {
			for (Emit temp : emotionWordList) {
				if (!emit.getKeyword().equals(temp.getKeyword())) {
					if ((emit.getKeyword()).contains(temp.getKeyword())) {
						set.remove(temp);
					} 
				}
			}
		}
		Set<String> strSet = new HashSet<String>();
		if (set != null) {
			for (Emit emit : set) {
				strSet.add(emit.getKeyword());
			}
			return strSet;
		} else {
			return strSet;
		}
	}
	
	public static void readEmotion(String filePath) {
		String encoding="utf-8";
        File file = new File(filePath);
        Set<String> set = new HashSet<String>();
        if (file.isFile() && file.exists()) {
            try {
                // Each line is read as UTF-8 and trimmed. A missing file or a read error leaves
                // the set empty, because errors are only printed, but an empty map is still
                // serialized below.
                InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);
                BufferedReader bufferedReader = new BufferedReader(read);
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
					set.add(line.trim());
				}
                read.close();
                bufferedReader.close();
            } catch (Exception e) {
				e.printStackTrace();
			}
        }
        Map<String, String> map = new HashMap<String, String>();
        if (set != null && !set.isEmpty()) {
			for (String string : set) {
				// Branch order matters, because a name containing 省 never reaches the 市 test.
				// Example: 黑龙江省 gives the keys 黑龙江省 and 黑龙江, both mapped to 黑龙江省. An autonomous
				// region gets a short key only for the five names listed, and other lines, blank
				// ones included, add nothing.
				if (string.contains("省")) {
					map.put(string, string);
					map.put(string.replace("省", "").trim(), string);
				} else if (string.contains("市")) {
					map.put(string, string);
					map.put(string.replace("市", "").trim(), string);
				} else if (string.contains("特别行政区")) {
					map.put(string, string);
					map.put(string.replace("特别行政区", "").trim(), string);
				} else if (string.contains("自治区")) {
					map.put(string, string);
					if (string.contains("内蒙古")) {
						map.put("内蒙古", string);
					} else if (string.contains("宁夏")) {
						map.put("宁夏", string);
					} else if (string.contains("新疆")) {
						map.put("新疆", string);
					} else if (string.contains("西藏")) {
						map.put("西藏", string);
					} else if (string.contains("广西")) {
						map.put("广西", string);
					}
				}
			}
			
		}
        for (Map.Entry<String, String> entry : map.entrySet()) {
			System.out.println(entry.getKey() + "==" + entry.getValue());
		}
        System.out.println(map.size());
        System.out.println(set.size());
        String outputFilePath = "F:/慧数平台/招商平台/city.txt";
		// The pairs and both sizes are printed before SaveObject2Serialize writes the map to a
		// fixed absolute path.
		SaveObject2Serialize.serialize(outputFilePath, map);
	}
}
