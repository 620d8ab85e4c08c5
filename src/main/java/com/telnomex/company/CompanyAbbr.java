/*
 * Derives short names for company names and maps them back to full names, then uses those short
 * names to find a company name in business-card text. `abbr` strips matches from a suffix trie and
 * a place-name trie and keeps each remainder that is long enough; `add` and `add_` handle the
 * place-name step for names without brackets. `main` builds the short-name map in one batch and
 * serializes it. The `to*` methods read and change the maps, sets and tries held by the shared
 * `TrieColl` instance. Both tries must be filled, for example with `readEmotion`, before `abbr`
 * can produce anything beyond its `公司`/`集团` fallback.
 */
package com.telnomex.company;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.operate.ExcelOperate;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;
import com.telnomex.trieColl.TrieColl;
import com.telnomex.utils.SaveObject2Serialize;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompanyAbbr {

	/**
	 * Builds the short-name map offline from hard-coded local files: one sample name plus every
	 * name in the spreadsheet list. A short name claimed by two companies resolves as described at
	 * the conflict check below. The set and the map are serialized only when the spreadsheet list
	 * is non-empty.
	 */
	public static void main(String[] args) {
		try {
			Set<String> companyColl = new HashSet<>();
			Map<String,String> companyMap = new HashMap<>();
			Trie companyTrie = new Trie();
			Trie abbrTrie = new Trie();
			String abbrFilePath = "F:/项目资料/公司后缀.txt";
			// `readEmotion` does nothing if the file is missing, so `abbrTrie` may stay empty;
			// every name then takes the `公司`/`集团` fallback in `abbr`.
			readEmotion(abbrTrie, abbrFilePath);
			Trie addressTrie = new Trie();
			String fileAdressPath = "F:/nlp_analysis/data/dictionary/custoM/全国地名大全.txt";
			readEmotion(addressTrie, fileAdressPath);
			String company = "北京汽车之家信息技术有限公司";
			Set<String> companyAbbrs = abbr(company, abbrTrie,addressTrie);
			System.out.println(companyAbbrs);
			// Keyed by full name, so a name that repeats in the spreadsheet is processed once.
			Map<String,Set<String>> map = new HashMap<>();
				if(companyAbbrs!=null && !companyAbbrs.isEmpty()){
					for(String item : companyAbbrs){
						companyMap.put(item, company);
						companyTrie.addKeyword(item);
					}
					companyColl.add(company);
				}else{
					companyMap.put(company, company);
					companyTrie.addKeyword(company);
					companyColl.add(company);
				}
			
			List<String> list = ExcelOperate.readCompanyList("F:/分析系统/招商平台/园区企业20170914汇总.xlsx");
			if(list!=null && !list.isEmpty()){
				for(String item : list){
					Set<String> abbr = abbr(item, abbrTrie,addressTrie);
					map.put(item, abbr);
				}
				if(map!=null && !map.isEmpty()){
					Set<String> value = null;
					for(Map.Entry<String, Set<String>> entry : map.entrySet()){
						company = entry.getKey();
						value = entry.getValue();
						if(value!=null && !value.isEmpty()){
							for(String item: value){
								// The first company to claim a short name keeps it unless a later
								// full name is at least as long; ties go to the later one.
								// Example: a short name shared by a 6-character and an 8-character
								// full name ends up mapped to the 8-character one, in either
								// order.
								if(!companyMap.containsKey(item)){
									companyTrie.addKeyword(item);
									companyMap.put(item, company);
								}else {
									String company2 = companyMap.get(item);
									if(company2!=null && company2.trim().length() >= 2){
										if(company.length() >= company2.length()){
											companyMap.put(item, company);
										}
									}
								}
							}
							
							companyColl.add(entry.getKey());
						}else{
							companyMap.put(entry.getKey(), entry.getKey());
							companyTrie.addKeyword(company);
							companyColl.add(entry.getKey());
						}
					}
				}
				String companyCollPath = "F:/分析系统/招商平台/companyColl.txt";
				SaveObject2Serialize.serialize(companyCollPath, companyColl);
				
				String companyMapPath = "F:/分析系统/招商平台/companyMap.txt";
				SaveObject2Serialize.serialize(companyMapPath, companyMap);
				
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	
	
	/**
	 * 添加公司名称
	 */
	public static JSONObject toAddCompany(String company) throws Exception{
		// A name already in the collection returns success without changes. Otherwise its short
		// names are merged with the same longer-name rule as `main`. Both tries are then rebuilt
		// from the whole map: the full-name trie from the values and the short-name trie from the
		// keys. Every value is re-added to the collection, and the result is persisted with
		// `TrieColl.save`.
		JSONObject json = new JSONObject();
		if(company!=null && !company.trim().equals("")){
			TrieColl trieColl = TrieColl.getTrieColl();
			Trie abbrTrie = trieColl.getAbbrTrie();
			Trie addressTrie = trieColl.getAddressTrie();
			Set<String> companyColl = trieColl.getCompanyColl();
			Map<String, String> companyMap = trieColl.getCompanyMap();
			if(!companyColl.contains(company)){
				Set<String> abbr = abbr(company, abbrTrie,addressTrie);
				if(abbr!=null && !abbr.isEmpty()){
					for(String item : abbr){
						if(!companyMap.containsKey(item)){
							companyMap.put(item, company);
						}else{
							String company2 = companyMap.get(item);
							if(company2!=null && company2.trim().length() >= 2){
								if(company.length() >= company2.length()){
									companyMap.put(item, company);
								}
							}
						}
					}
				}else{
					companyMap.put(company, company);
				}
				companyColl.add(company);
				
				// Fresh tries are filled from the map, so entries that now point to another
				// company are not left behind in the old tries.
				Trie companyNameTrie = new Trie();
				Trie companyTrie = new Trie();
				if(companyMap!=null){
					for(Map.Entry<String, String> entry : companyMap.entrySet()){
						companyColl.add(entry.getValue());
						companyNameTrie.addKeyword(entry.getValue());
						companyTrie.addKeyword(entry.getKey());
					}
					trieColl.setCompanyColl(companyColl);
				}
				trieColl.setCompanyNameTrie(companyNameTrie);
				trieColl.setCompanyTrie(companyTrie);
				TrieColl.save();
			}
			json.put("status", true);
			json.put("msg", "success");
		}else{
			json.put("status", false);
			json.put("msg", "参数不合法.");
		}
		return json;
	}
	
	
	/**
	 * Accepts only a company already in the collection and a short name of at least 2 characters.
	 * An existing short name is never reassigned, even when it points to a different company, yet
	 * the call still reports success. This method does not call `TrieColl.save` itself.
	 */
	public static JSONObject toAddCompanyAbbr(String company, String abbr) throws Exception{
		JSONObject json = new JSONObject();
		if(company!=null && !company.trim().equals("") && abbr!=null && abbr.length() >= 2){
			TrieColl trieColl = TrieColl.getTrieColl();
			Trie companyTrie = trieColl.getCompanyTrie();
			Set<String> companyColl = trieColl.getCompanyColl();
			Map<String, String> companyMap = trieColl.getCompanyMap();
			if(companyColl!=null && companyColl.contains(company)){
				if(!companyMap.containsKey(abbr)){
					companyMap.put(abbr, company);
					companyTrie.addKeyword(abbr);
				}
				json.put("status", true);
				json.put("msg", "success");
			}else{
				json.put("status", false);
				json.put("msg", "参数不合法");
			}
		}else{
			json.put("status", false);
			json.put("msg", "参数不合法.");
		}

		return json;
	}
	
	/**
	 * Removes the short name no matter which company it maps to; `company` only has to be known.
	 * The short-name trie is rebuilt from the remaining map keys instead of editing the existing
	 * trie. The full-name trie and the collection are left as they are.
	 */
	public static JSONObject toDelCompanyAbbr(String company, String abbr) throws Exception{
		JSONObject json = new JSONObject();
		if(company!=null && !company.trim().equals("") && abbr!=null && abbr.length() >= 2){
			TrieColl trieColl = TrieColl.getTrieColl();
			Trie companyTrie = trieColl.getCompanyTrie();
			Set<String> companyColl = trieColl.getCompanyColl();
			Map<String, String> companyMap = trieColl.getCompanyMap();
			if(companyColl!=null && companyColl.contains(company)){
				if(companyMap.containsKey(abbr)){
					companyMap.remove(abbr);
					companyTrie = new Trie();
					for(Map.Entry<String,String> entry : companyMap.entrySet()){
						companyTrie.addKeyword(entry.getKey());
					}
					trieColl.setCompanyTrie(companyTrie);
				}
				json.put("status", true);
				json.put("msg", "success");
			}else{
				json.put("status", false);
				json.put("msg", "参数不合法");
			}
		}else{
			json.put("status", false);
			json.put("msg", "参数不合法.");
		}
		
		return json;
	}
	
	/**
	 * 根据公司名称，获取简称
	 */
	public static Set<String> abbr(String company, Trie trie, Trie addressTrie) throws Exception{
		String abbrs = "";
		Set<String> set = new HashSet<>();
		if(company!=null && !company.trim().equals("")){
			Collection<Emit> parseText = trie.parseText(company);
			Collection<String> emitStr = null;
			if(!parseText.isEmpty()){
				set.add(company);
				// Bracketed names: first strip suffixes, then look for one region, try it as a
				// leading prefix and then inside ASCII or full-width brackets, and finally strip
				// suffixes again from the name without the bracketed region.
				if(company.contains("（") || company.contains("(") ){
					String w = "";
					Iterator<Emit> iterator = parseText.iterator();
					// With a single suffix match, the stripped name is not added here; it is added
					// further down only when no place name is found.
					if(parseText.size() == 1){
						String abbr = iterator.next().getKeyword();
						abbrs = company.replaceAll(abbr, "");
					}else {
						List<Emit> emitList = new ArrayList<>();
						emitList.addAll(parseText);
						// `removeSubWords` keeps only the longest overlapping keywords. If the
						// suffix trie holds both `公司` and `有限公司`, only `有限公司` is stripped, so no
						// stray `有限` is left behind.
						emitStr = removeSubWords(emitList);
						abbrs = company;
						if(emitStr!=null && !emitStr.isEmpty()){
							for(String emit : emitStr){
								abbrs = abbrs.replaceAll(emit, "");
							}
						}
						set.add(abbrs);
					}
					Collection<Emit> addressEmits = addressTrie.parseText(abbrs);
					if(!addressEmits.isEmpty()){
						if(addressEmits.size() == 1){
							Iterator<Emit> addressIterator = addressEmits.iterator();
							String word = addressIterator.next().getKeyword();
							w = "(" + word + ")";
							// Region at the very start: the remainder is kept only if it has at
							// least 2 characters and is not itself just a place name.
							if(company.indexOf(word) == 0){
								String replace = abbrs.replace(word, "");
								if(replace.length() >= 2){
									parseText = addressTrie.parseText(replace);
									if(parseText.isEmpty()){
										set.add(replace);
									}else{
										if(parseText.size() == 1){
											addressIterator = parseText.iterator();
											word = addressIterator.next().getKeyword();
											if(!replace.equals(word)){
												set.add(replace);
											}
										}else{
											List<Emit> list = new ArrayList<>();
											list.addAll(parseText);
											emitStr = removeSubWords(list);
											if(emitStr!=null && !emitStr.isEmpty() && emitStr.size()==1){
												for(String emit : emitStr){
													if(!emit.equals(replace)){
														set.add(replace);
													}
												}
											}
										}
									}
								}
							}else if(company.contains(w)){
									String replace = abbrs.replace(w, "");
									if(replace.length() >= 2){
										set.add(replace);
									}
							}else{
								w = "（" + word + "）";
								if(company.contains(w)){
									String replace = abbrs.replace(w, "");
									if(replace.length() >= 2){
										set.add(replace);
									}
								}
							}
						}else{
							// With several regions, each longest region is removed from the full
							// company name, not from the suffix-stripped one, so these candidates
							// keep their suffix. `w` ends up as the last region tried.
							List<Emit> list = new ArrayList<>();
							list.addAll(addressEmits);
							emitStr = removeSubWords(list);
							if(emitStr!=null && !emitStr.isEmpty()){
								for(String emit : emitStr){
									abbrs = company.replaceAll(emit, "");
									String word = emit;
									w = "(" + word + ")";
									if(company.indexOf(word)==0){
										String replace = company.replace(word, "");
										if(replace.length() >= 2){
											set.add(replace);
										}
									}else if(company.contains(w)){
										String replace = company.replace(w, "");
										if(replace.length() >= 2){
											set.add(replace);
										}
									}
								}
								
								
							}
						}
					}else{
						set.add(abbrs);
					}
					// w is empty unless a region was found. A wrapped region such as "(" +
					// word + ")" has at least 3 characters, so this branch runs only in that case.
					if(w!=null && w.trim().length() > 2){
						// Removes the bracketed region from the full name, then strips suffixes
						// the same way as above to get a bracket-free short name.
						abbrs = company.replace(w, "");
						parseText = trie.parseText(abbrs);
						if(!parseText.isEmpty()){
							iterator = parseText.iterator();
							if(parseText.size() == 1){
								String abbr = iterator.next().getKeyword();
								abbrs = abbrs.replaceAll(abbr, "");
							}else{
								List<Emit> emitList = new ArrayList<>();
								emitList.addAll(parseText);
								emitStr = removeSubWords(emitList);
								if(emitStr!=null && !emitStr.isEmpty()){
									for(String emit : emitStr){
										abbrs = abbrs.replaceAll(emit, "");
									}
								}
							}
							if(abbrs.length() >= 2){
								set.add(abbrs);
								// A trailing `网` also gives a second candidate without it.
								// Example: a 4-character name ending in `网` adds its first 3
								// characters as well.
								if(abbrs.contains("网") && abbrs.lastIndexOf("网") == abbrs.length() - 1){
									abbrs = abbrs.substring(0, abbrs.length() - 1);
									if(abbrs.length() >= 2){
										set.add(abbrs);
									}
								}
							}
						}
					}
				}else{
					// No brackets and one suffix: the stripped name is added without a length
					// check, then `add` derives variants without a leading place name.
					if(parseText.size() == 1){
						Iterator<Emit> iterator = parseText.iterator();
						String abbr = iterator.next().getKeyword();
						abbrs = company.replaceAll(abbr, "");
						set.add(abbrs);
						//site
						Set<String> addsite = add(company, addressTrie,abbrs);
						if(addsite!=null){
							set.addAll(addsite);
						}
						
					}else {
						// Each matched suffix other than `有限公司` is stripped from the full name on
						// its own and passed to `add`. `有限公司` is handled only when there are
						// exactly two matches. In that case `next` is the first keyword that
						// `removeSubWords` keeps, and `add_` uses it to skip candidates it
						// contains.
						Iterator<Emit> iterator = parseText.iterator();
						while(iterator.hasNext()){
							String keyword = iterator.next().getKeyword();
							if(keyword!=null){
								if(keyword.equals("有限公司")){
									if(parseText.size()==2){
										List<Emit> emitList = new ArrayList<>();
										emitList.addAll(parseText);
										emitStr = removeSubWords(emitList);
										String next = "";
										if(emitStr!=null && !emitStr.isEmpty()){
											next = emitStr.iterator().next();
										}
										abbrs = company.replaceAll(keyword, "");
										Set<String> addsite = add_(company, addressTrie,abbrs,next);
										if(addsite!=null){
											set.addAll(addsite);
										}
									}
								}else{
									abbrs = company.replaceAll(keyword, "");
									Set<String> addsite = add(company, addressTrie,abbrs);
									if(addsite!=null){
										set.addAll(addsite);
									}
								}
							}
							
						}
					}
				}
				
			}else{
				// Fallback when no suffix matches: only the first of `公司` and `集团` found is used;
				// `集团` is checked only when `公司` is absent. The full name is kept, plus the name
				// with every occurrence removed when that leaves at least 2 characters.
				if(company.contains("公司")){
					set.add(company);
					String abbr = company.replaceAll("公司", "");
					if(abbr!=null && abbr.length() >= 2){
						set.add(abbr);
					}
				}else if(company.contains("集团")){
					set.add(company);
					String abbr = company.replaceAll("集团", "");
					if(abbr!=null && abbr.length() >= 2){
						set.add(abbr);
					}
				}
			}
		}
		// Drops a fixed list of common words that would otherwise become short names. Only exact
		// entries are removed, not longer candidates that contain them.
		if(set!=null && !set.isEmpty()){
			if(set.contains("汽车集团")){
				set.remove("汽车集团");
			}
			if(set.contains("齐聚")){
				set.remove("齐聚");
			}
			if(set.contains("巨人")){
				set.remove("巨人");
			}
			if(set.contains("行平")){
				set.remove("行平");
			}
			if(set.contains("实业")){
				set.remove("实业");
			}
			if(set.contains("享受")){
				set.remove("享受");
			}
			if(set.contains("先锋")){
				set.remove("先锋");
			}
			if(set.contains("太极")){
				set.remove("太极");
			}
			if(set.contains("华网")){
				set.remove("华网");
			}
			if(set.contains("海洋")){
				set.remove("海洋");
			}
			if(set.contains("敬礼")){
				set.remove("敬礼");
			}
			if(set.contains("风骨")){
				set.remove("风骨");
			}
			if(set.contains("汽车")){
				set.remove("汽车");
			}
		}
		
		return set;
	}
	
	/**
	 * Finds place names in the suffix-stripped name `abbrs`. For one place at position 0, the
	 * remainder is kept if it has at least 2 characters, and `abbrs` is also kept when the
	 * remainder is at most 4 characters. Example: `北京` plus a 3-character remainder adds both the
	 * remainder and `北京` plus remainder. A single place that is not at the start adds nothing.
	 * With no place found, `abbrs` itself is returned if it has at least 2 characters.
	 */
	public static Set<String> add(String company, Trie addressTrie,String abbrs){
		Set<String> set = new HashSet<>();
		Collection<Emit> parseText = addressTrie.parseText(abbrs);
		if(!parseText.isEmpty()){
			if(parseText.size() == 1){
				Iterator<Emit> iterator = parseText.iterator();
				String word = iterator.next().getKeyword();
				// 前缀匹配
				if(abbrs.indexOf(word)==0){
					String replace = abbrs.replace(word, "");
					// 拼接“汽车服务”后缀
					if(company.contains("汽车服")){
						replace += "汽车服务";
						if(company.contains(replace)){
							set.add(replace);
							if(replace.length() <= 8){
								set.add(abbrs);
							}
						}
					}else if(replace.length() >= 2){
						set.add(replace);
						if(replace.length() <= 4){
							set.add(abbrs);
						}
					}
					
				}
			}else {
				List<Emit> list = new ArrayList<>();
				list.addAll(parseText);
				Collection<String> emitStr = removeSubWords(list);
				if(emitStr!=null && !emitStr.isEmpty()){
					for(String emit : emitStr){
						String word = emit;
						// 前缀匹配
						if(company.indexOf(word) == 0){
							String replace = abbrs.replace(word, "");
							if(replace.length() >= 2){
								set.add(replace);
							}
						}
					}
				}
			}
		}else {
			if(abbrs.length() >= 2){
				set.add(abbrs);
			}
		}
		return set;
	}
	/**
	 * Works like `add`, except that any candidate contained in `emits` is skipped. The multi-place
	 * branch also keeps `abbrs` when the remainder is at most 4 characters.
	 */
	public static Set<String> add_(String company, Trie addressTrie,String abbrs,String emits){
		Set<String> set = new HashSet<>();
		Collection<Emit> parseText = addressTrie.parseText(abbrs);
		if(!parseText.isEmpty()){
			if(parseText.size() == 1){
				Iterator<Emit> iterator = parseText.iterator();
				String word = iterator.next().getKeyword();
				// 前缀匹配
				if(abbrs.indexOf(word)==0){
					String replace = abbrs.replace(word, "");
					// 拼接“汽车服务”后缀
					if(company.contains("汽车服")){
						replace += "汽车服务";
						if(company.contains(replace)){
							set.add(replace);
							if(replace.length() <= 8){
								set.add(abbrs);
							}
						}
					}else if(replace.length() >= 2){
						if(!emits.contains(replace)){
							set.add(replace);
						}
						if(replace.length() <= 4){
							if(!emits.contains(abbrs)){
								set.add(abbrs);
							}
						}
					}
					
				}
			}else {
				List<Emit> list = new ArrayList<>();
				list.addAll(parseText);
				Collection<String> emitStr = removeSubWords(list);
				if(emitStr!=null && !emitStr.isEmpty()){
					for(String emit : emitStr){
						String word = emit;
						// 前缀匹配
						if(company.indexOf(word) == 0){
							String replace = abbrs.replace(word, "");
							if(replace.length() >= 2){
								if(!emits.contains(replace)){
									set.add(replace);
								}
								if(replace.length() <= 4){
									if(!emits.contains(abbrs)){
										set.add(abbrs);
									}
								}
							}
						}
					}
				}
			}
		}else {
			if(abbrs.length() >= 2){
				set.add(abbrs);
			}
		}
		return set;
	}
	
	/**
	 * Adds each trimmed line of a UTF-8 file as a keyword. A missing file leaves the trie
	 * unchanged, and read errors are printed and swallowed.
	 */
	public static void readEmotion(Trie trie,String filePath){
		String encoding = "utf-8";
		File file = new File(filePath);

		if (file.isFile() && file.exists()) {
			try {
				InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String line = null;
				while ((line = bufferedReader.readLine()) != null) {
					trie.addKeyword(line.trim());
				}
				read.close();
				bufferedReader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 字符去重.
	 * 
	 * @param emotionWordList
	 * @return
	 */
	public static Set<String> removeSubWords(List<Emit> emotionWordList) {
		Set<Emit> set = new HashSet<>();
		set.addAll(emotionWordList);
		for (Emit item : emotionWordList) {
			for (Emit emit : emotionWordList) {
				if (!item.getKeyword().equals(emit.getKeyword())) {
					if (item.getKeyword().contains(emit.getKeyword())) {
						set.remove(emit);
					}
				}
			}
		}
		Set<String> strSet = new HashSet<>();
		if (set != null) {
			for (Emit emit : set) {
				strSet.add(emit.getKeyword());
			}
			return strSet;
		}
		return strSet;
	}
	
	/**
	 * 获取公司库中所有的公司名称
	 * @return
	 */
	public static JSONObject getCompanyColl(){
		JSONObject json = new JSONObject();
		try {
			TrieColl trieColl = TrieColl.getTrieColl();
			Set<String> companyColl = trieColl.getCompanyColl();
			json.put("status", true);
			json.put("msg", "success");
			json.put("result", companyColl);
		} catch (Exception e) {
			json.put("status", false);
			json.put("msg", e.getMessage());
		}
		
		return json;
	}
	
	/**
	 * Computes short names only; nothing in `TrieColl` is changed.
	 */
	public static JSONObject toInitCompanyAbbr(String company) throws Exception{
		JSONObject json = new JSONObject();
		if(company!=null && !company.trim().equals("")){
			TrieColl trieColl = TrieColl.getTrieColl();
			Trie abbrTrie = trieColl.getAbbrTrie();
			Trie addressTrie = trieColl.getAddressTrie();
			Set<String> abbr = CompanyAbbr.abbr(company, abbrTrie,addressTrie);
			json.put("result", abbr);
			json.put("status", true);
			json.put("msg", "success");
		}else{
			json.put("status", false);
			json.put("msg", "参数不合法.");
		}
		return json;
	}
	
	
	/**
	 * 从名片中获取公司名称
	 * @param content
	 * @return
	 */
	public static String getCompanyName(String content){
		String company = "";
		if(content != null && !content.trim().equals("")){
			String[] split = content.split("\r\n");
			if(split.length >= 1){
				TrieColl trieColl = TrieColl.getTrieColl();
				Trie companyTrie = trieColl.getCompanyTrie();
				Map<String, String> companyMap = trieColl.getCompanyMap();
				
				String str = "";
				Collection<Emit> parseText = null;
				for(String item : split){
					str = item;
					if(str!=null && !str.trim().equals("")){
						
						if((str.contains("地址") || str.toLowerCase().contains("addr"))){
							continue;
						}
						
						parseText = companyTrie.parseText(str);
						if(!parseText.isEmpty()){
							List<Emit> list = new ArrayList<>();
							list.addAll(parseText);
							Collection<String> strColl = removeSubWords(list);
							if(strColl!=null && !strColl.isEmpty() && companyMap!=null){
								String fullName = "";
								for(String item2 : strColl){
									fullName = companyMap.get(item2);
									if(fullName!=null && !fullName.trim().equals("")){
										company = fullName;
									}
								}
							}
						}
					}
				}
			}
		}
		return company;
	}
	
	/**
	 * 从名片中获取公司名称
	 * @param content
	 * @return
	 */
	public static String getCompanyName_old(String content){
		String company = "";
		if(content != null && !content.trim().equals("")){
			String[] split = content.split("\r\n");
			if(split.length >= 1){
				TrieColl trieColl = TrieColl.getTrieColl();
				Trie abbrsTrie = trieColl.getAbbrsTrie();
				
				String str = "";
				Collection<Emit> parseText = null;
				for(String item : split){
					str = item;
					if(str!=null && !str.trim().equals("")){
						parseText = abbrsTrie.parseText(str);
						if(!parseText.isEmpty() && !str.contains("地址") && !str.toLowerCase().contains("addr")){
							if(str.contains(":") || str.contains("：")){
								str = str.replaceAll("[:：]", ";");
								String[] parts = str.split(";");
								if(parts != null && parts.length == 2){
									company = parts[1];
								}else{
									company = str;
								}
							}else{
								company = str;
							}
							
						}
					}
					
				}
			}
		}
		return company;
	}
	
	/**
	 * Appends the short name to a file under the working directory, then rebuilds `abbrsTrie` by
	 * re-reading the whole file. Returns false for blank input or when the append fails.
	 */
	public static boolean addCompanyAbbr(String abbr){
		if(abbr!=null && !abbr.trim().equals("")){
			String path = System.getProperty("user.dir") + File.separator + "analysisData" + "/company/abbr_.txt";
			if(!appendContext2File(path, abbr)){
				return false;
			}
			TrieColl trieColl = TrieColl.getTrieColl();
			Trie abbrsTrie = new Trie();
			CompanyAbbr.readEmotion(abbrsTrie, path);
			trieColl.setAbbrsTrie(abbrsTrie);
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * Each entry is written after a CRLF, so entries end up one per line and a new file starts
	 * with a blank line. A failed `createNewFile` is only printed, because opening the stream in
	 * append mode can still create the file.
	 */
	public static boolean appendContext2File(String filePath, String context) {
		if (filePath != null && !filePath.equals("")) {
			File file = new File(filePath);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "utf-8"));
				out.write("\r\n" + context);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Replaces the file with one item per line, in set iteration order. A null or empty set leaves
	 * the existing file untouched.
	 */
	public static void updateContext2File(String filePath, Set<String> set){
		if(filePath!=null && !filePath.equals("") && set !=null && !set.isEmpty()){
			File file = new File(filePath);
			try {
				if(file.exists()){
					file.delete();
				}
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			BufferedWriter out = null;
			try {
				out = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(filePath, true), "utf-8"));
				for(String item : set){
					out.write(item+"\r\n");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			
		}
	}
	
	

}
