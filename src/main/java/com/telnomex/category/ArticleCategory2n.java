/*
 * Classifies the stance a news title and body take toward each named entity as positive, negative
 * or neutral. toGetCategory strips polarity-dictionary words from the text. category then splits
 * the text on punctuation and files each fragment under the entity it mentions or follows, calling
 * get to share fragments that name two or three entities by conjunctions, lawsuit wording or
 * position. getCategory collects category-trie words from each entity's fragments, and
 * toGetCategory sums their weights against thresholds of 1 and -1. Title and body run through
 * these steps in that order, writing into one result map keyed by the entity's value in items.
 */
package com.telnomex.category;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleCategory2n {
	/**
	 * Runs toGetCategory on a lawsuit headline with an empty body and prints each result; keys are
	 * values of items, so a result for 腾讯 prints under 小米.
	 */
	public static void main(String[] args) {
		Map<String, String> items = new HashMap<>();
		items.put("腾讯", "小米");
		items.put("北京猎豹移动科技有限公司", "乐天玛");
		String article = "原告腾讯与被告北京猎豹移动科技有限公司著作权侵权纠纷一案-新华网广东频道";
		String content = "";
		Map<String, CategoryModel> categoryMap = toGetCategory(article, content, items);
		Set<Entry<String, CategoryModel>> entrySet = categoryMap.entrySet();
		for (Entry<String, CategoryModel> entry : entrySet) {
			System.out.println(entry.getKey());
			System.out.println(entry.getValue().getCategory());
			System.out.println(entry.getValue().getCategoryWords());
		}
	}
	
	/**
	 * @description: 判断文章的态度倾向
	 * @return: Map<String,CategoryModel>
	 */
	public static Map<String, CategoryModel> toGetCategory(String article, String content, Map<String, String> items) {
		// Scores the title first and the body second, each as strip, segment and sum. An entity
		// found in both keeps only its body result.
		Map<String, CategoryModel> categoryMap = new HashMap<>();
		// A null or blank title returns the empty map at once, so the body is never examined in
		// that case.
		if (article == null || article.trim().equals("")) {
			return categoryMap;
		}
		// The weight maps and the polarity trie come from TrieModel; getCategory reads its
		// category trie from the same place.
		TrieModel trieModel = TrieModel.getTrieModel();
		Map<String, Double> positiveColl = trieModel.getPositiveColl();
		Map<String, Double> negativeColl = trieModel.getNegativeColl();
		//极性词典
		Trie dimeTrie = trieModel.getDimeTrie();
		//先提取标题中的极性词
		Collection<Emit> dimeEmit = dimeTrie.parseText(article);
		// Polarity-trie matches are deleted before segmentation; a single match is removed
		// directly, while several first pass through removeSubKeywords so only the longest of
		// nested words is removed.
		if (!dimeEmit.isEmpty()) {
			if (dimeEmit.size() == 1) {
				Iterator<Emit> emit_iterator = dimeEmit.iterator();
				while (emit_iterator.hasNext()) {
					String key = emit_iterator.next().getKeyword();
					// replaceAll treats the keyword as a regular expression and removes every
					// occurrence in the text, not just the matched one.
					article = article.replaceAll(key, "");
				}
			} else {
				//判断是否有包含情况，有的话只保留较长的词
				List<Emit> emotionWordList = new ArrayList<Emit>();
				emotionWordList.addAll(dimeEmit);
				Set<String> set = removeSubKeywords(emotionWordList);
				if (set != null && !set.isEmpty()) {
					for(String keyword : set){
						article = article.replaceAll(keyword, "");
					}
				}
			}
		}
		// category returns null when no entity appears, which the check below handles like an
		// empty map.
		Map<String, List<String>> category = category(article, items);
		if (category != null && !category.isEmpty()) {//判断情况
			CategoryModel categoryModel = new CategoryModel();
			// The single-entry branch and the loop below score identically; this branch just takes
			// the only entry.
			if (category.size() == 1) {
				Set<Entry<String, List<String>>> entrySet = category.entrySet();
				Iterator<Entry<String, List<String>>> iterator = entrySet.iterator();
				Entry<String, List<String>> next = iterator.next();
				String item = next.getKey();
				List<String> dimes = next.getValue();
				// The score sums the weight of every word in the list, duplicates included: the
				// positive weight if the word is there, otherwise the negative one. Unknown words
				// add nothing, and a word in both maps counts with its positive weight.
				Double categoryValue = 0.0;
				if (dimes != null && !dimes.isEmpty()) {
					for (String dime : dimes) {
						if (positiveColl.containsKey(dime)) {
							categoryValue += positiveColl.get(dime);
						} else if (negativeColl.containsKey(dime)) {
							categoryValue += negativeColl.get(dime);
						}
					}
					Set<String> categoryWords = new HashSet<>();
					categoryWords.addAll(dimes);
					// Thresholds are inclusive: weights 0.6 and 0.5 sum to 1.1 and give positive,
					// while a lone 0.8 stays neutral. Reaching -1 needs negative weights stored as
					// negative numbers, since they are added.
					if (categoryValue >= 1) {
						categoryModel = new CategoryModel();
						categoryModel.setCategory("positive");
						categoryModel.setCategoryWords(categoryWords);
						// Results are keyed by the value items maps the matched name to, not by
						// the name itself.
						categoryMap.put(items.get(item), categoryModel);
					} else if (categoryValue <= -1) {
						categoryModel = new CategoryModel();
						categoryModel.setCategory("negative");
						categoryModel.setCategoryWords(categoryWords);
						categoryMap.put(items.get(item), categoryModel);
					} else {
						// Neutral results carry no category words, even when words were found.
						categoryModel = new CategoryModel();
						categoryModel.setCategory("neutral");
						categoryMap.put(items.get(item), categoryModel);
					}
				} else {
					// An entity with no attached words, which getCategory marks with a null list,
					// is neutral.
					categoryModel = new CategoryModel();
					categoryModel.setCategory("neutral");
					categoryMap.put(items.get(item), categoryModel);
				}
			} else {
				Set<Entry<String, List<String>>> entrySet = category.entrySet();
				for (Entry<String, List<String>> entry : entrySet) {
					String item = entry.getKey();
					List<String> dimes = entry.getValue();
					Set<String> categoryWords = new HashSet<>();
					if (dimes != null) {
						categoryWords.addAll(dimes);
					}
					Double categoryValue = 0.0;
					if (dimes != null && !dimes.isEmpty()) {
						for (String dime : dimes) {
							if (positiveColl.containsKey(dime)) {
								categoryValue += positiveColl.get(dime);
							} else if (negativeColl.containsKey(dime)) {
								categoryValue += negativeColl.get(dime);
							}
						}
						if (categoryValue >= 1) {
							categoryModel = new CategoryModel();
							categoryModel.setCategory("positive");
							categoryModel.setCategoryWords(categoryWords);
							categoryMap.put(items.get(item), categoryModel);
						} else if (categoryValue <= -1) {
							categoryModel = new CategoryModel();
							categoryModel.setCategory("negative");
							categoryModel.setCategoryWords(categoryWords);
							categoryMap.put(items.get(item), categoryModel);
						} else {
							categoryModel = new CategoryModel();
							categoryModel.setCategory("neutral");
							categoryMap.put(items.get(item), categoryModel);
						}
					} else {
						categoryModel = new CategoryModel();
						categoryModel.setCategory("neutral");
						categoryMap.put(items.get(item), categoryModel);
					}
				}
			}
		}//提取第一句话的情况
		//先提取正文中的极性词
		Collection<Emit> dimeEmit1 = dimeTrie.parseText(content);
		if (!dimeEmit1.isEmpty()) {
			if (dimeEmit1.size() == 1) {
				Iterator<Emit> emit_iterator = dimeEmit1.iterator();
				while (emit_iterator.hasNext()) {
					String key = emit_iterator.next().getKeyword();
					content = content.replaceAll(key, "");
				}
			} else {
				//判断是否有包含情况，有的话只保留较长的词
				List<Emit> emotionWordList = new ArrayList<Emit>();
				emotionWordList.addAll(dimeEmit1);
				Set<String> set = removeSubKeywords(emotionWordList);
				if (set != null && !set.isEmpty()) {
					for(String keyword : set){
						content = content.replaceAll(keyword, "");
					}
				}
			}
		}
		category = category(content, items);
		// With no entity in the body, only the title results are returned.
		if (category == null || category.isEmpty()) {
			return categoryMap;
		} else {//判断情况
			CategoryModel categoryModel = new CategoryModel();
			if (category.size() == 1) {
				Set<Entry<String, List<String>>> entrySet = category.entrySet();
				Iterator<Entry<String, List<String>>> iterator = entrySet.iterator();
				Entry<String, List<String>> next = iterator.next();
				String item = next.getKey();
				List<String> dimes = next.getValue();
				Double categoryValue = 0.0;
				if (dimes != null && !dimes.isEmpty()) {
					for (String dime : dimes) {
						if (positiveColl.containsKey(dime)) {
							categoryValue += positiveColl.get(dime);
						} else if (negativeColl.containsKey(dime)) {
							categoryValue += negativeColl.get(dime);
						}
					}
					Set<String> categoryWords = new HashSet<>();
					categoryWords.addAll(dimes);
					if (categoryValue >= 1) {
						categoryModel = new CategoryModel();
						categoryModel.setCategory("positive");
						categoryModel.setCategoryWords(categoryWords);
						categoryMap.put(items.get(item), categoryModel);
					} else if (categoryValue <= -1) {
						categoryModel = new CategoryModel();
						categoryModel.setCategory("negative");
						categoryModel.setCategoryWords(categoryWords);
						categoryMap.put(items.get(item), categoryModel);
					} else {
						categoryModel = new CategoryModel();
						categoryModel.setCategory("neutral");
						categoryMap.put(items.get(item), categoryModel);
					}
				} else {
					categoryModel = new CategoryModel();
					categoryModel.setCategory("neutral");
					categoryMap.put(items.get(item), categoryModel);
				}
			} else {
				Set<Entry<String, List<String>>> entrySet = category.entrySet();
				for (Entry<String, List<String>> entry : entrySet) {
					String item = entry.getKey();
					List<String> dimes = entry.getValue();
					Set<String> categoryWords = new HashSet<>();
					if (dimes != null) {
						categoryWords.addAll(dimes);
					}
					Double categoryValue = 0.0;
					if (dimes != null && !dimes.isEmpty()) {
						for (String dime : dimes) {
							if (positiveColl.containsKey(dime)) {
								categoryValue += positiveColl.get(dime);
							} else if (negativeColl.containsKey(dime)) {
								categoryValue += negativeColl.get(dime);
							}
						}
						if (categoryValue >= 1) {
							categoryModel = new CategoryModel();
							categoryModel.setCategory("positive");
							categoryModel.setCategoryWords(categoryWords);
							categoryMap.put(items.get(item), categoryModel);
						} else if (categoryValue <= -1) {
							categoryModel = new CategoryModel();
							categoryModel.setCategory("negative");
							categoryModel.setCategoryWords(categoryWords);
							categoryMap.put(items.get(item), categoryModel);
						} else {
							categoryModel = new CategoryModel();
							categoryModel.setCategory("neutral");
							categoryMap.put(items.get(item), categoryModel);
						}
					} else {
						categoryModel = new CategoryModel();
						categoryModel.setCategory("neutral");
						categoryMap.put(items.get(item), categoryModel);
					}
				}
			}
		}//提取正文中的情况
		return categoryMap;
	}
	
	/**
	 * Maps each entity named in str to the category words describing it. It splits str into
	 * fragments and builds itemMap, from name or composite key to its fragments joined by ;. Then
	 * it hands itemMap to getCategory, or returns null when nothing was filed.
	 */
	public static Map<String, List<String>> category(String str, Map<String, String> items) {
		// The entity trie is rebuilt from the keys of items on every call; a null or empty items
		// leaves it empty, so nothing matches.
		Trie itemsTrie = new Trie();
		if (items != null && !items.isEmpty()) {
			Set<Entry<String, String>> entrySet = items.entrySet();
			for (Entry<String, String> entry : entrySet) {
				String key = entry.getKey();
				itemsTrie.addKeyword(key);
			}
		}
		Map<String, String> itemMap = new HashMap<>();
		String item = "";//用来存放实体集合中的一个
		// This full-text parse only decides whether any entity appears; matching is then repeated
		// per fragment.
		Collection<Emit> emits = itemsTrie.parseText(str);
		if (!emits.isEmpty()) {
			// remember holds the index of the last fragment that named an entity, and item holds
			// the key last filed; both carry across fragments.
			int remember = 0;
			// [\\p{P}&&[^、]] is Unicode punctuation minus the enumeration comma 、, so a list such
			// as A、B stays in one fragment for get to inspect.
			String[] split = str.split("[\\p{P}&&[^、]]");
			if (split.length > 0) {
				for (int i = 0; i < split.length; i++) {
					String sp = split[i];
					emits = itemsTrie.parseText(sp);
					if (!emits.isEmpty()) {
						//否则的话，说明sp中至少有一个实体
						Iterator<Emit> iterator = emits.iterator();
						if (emits.size() > 1) {//到这里说明sp中不只有一个关键字
							//判断是否有包含情况，有的话只保留较长的词
							List<Emit> emotionWordList = new ArrayList<Emit>();
							emotionWordList.addAll(emits);
							Set<String> itemSet = removeSubKeywords(emotionWordList);
							// removeSubKeywords collapses repeated matches of one name into one
							// string, so this counts distinct names.
							if (itemSet.size() > 1) {
								//到这里说明包含着多个实体
								item = get(sp, itemSet, itemMap);
								if (item != null && !item.trim().equals("")) {
									if (itemMap.containsKey(item)) {
										// Fragments for one key are concatenated with ;, so
										// repeated mentions grow a single string.
										itemMap.put(item, itemMap.get(item) + ";" + sp);
									} else {
										itemMap.put(item, sp);
									}
								}
							} else {
								//去除包含关系后只剩一个实体，取剩下的这个实体
								item = itemSet.iterator().next();
								if (item != null && !item.trim().equals("")) {
									if (itemMap.containsKey(item)) {
										itemMap.put(item, itemMap.get(item) + ";" + sp);
									} else {
										itemMap.put(item, sp);
									}
								}
							}
						} else {//到这里说明sp中只有一个实体
							Emit next = iterator.next();
							item = next.getKeyword();
							if (item != null && !item.trim().equals("")) {
								if (itemMap.containsKey(item)) {
									itemMap.put(item, itemMap.get(item) + ";" + sp);
								} else {
									itemMap.put(item, sp);
								}
							}
						}
						remember = i;
					} else {
						// An entity-free fragment joins the latest entity only within five
						// fragments of its last mention. With a mention in fragment 2, fragments 3
						// to 7 are attached and fragment 8 is not. Fragments before the first
						// mention are skipped because item is still empty.
						if (i <= (remember+5)) {
							if (item != null && !item.trim().equals("")) {
								if (itemMap.containsKey(item)) {
									itemMap.put(item, itemMap.get(item) + ";" + sp);
								} else {
									itemMap.put(item, sp);
								}
							}
						}
					}
				}
			}
		}
		Map<String, List<String>> category = null;
		if (itemMap != null && !itemMap.isEmpty()) {
			category = getCategory(itemMap);
		}
		return category;
	}
	
	/**
	 * Turns itemMap into a map from name to matched category-trie words. It handles three key
	 * shapes: the JSON key from get's lawsuit patterns, a ;-joined list of names, and a single
	 * name. A second pass then adds each plain name still missing, with a null list.
	 */
	public static Map<String, List<String>> getCategory(Map<String, String> itemMap) {
		TrieModel trieModel = TrieModel.getTrieModel();
		Map<String, Double> positiveColl = trieModel.getPositiveColl();//用于建立正面情感词集合
		Map<String, Double> negativeColl = trieModel.getNegativeColl();//存放负面情感词的Map集合
		Trie categoryTrie = trieModel.getCategoryTrie();
		
		Map<String, List<String>> resultMap = new HashMap<>();//key表示某个实体，value表示该实体被该关键词限定
		// wordList only points at the list being appended to; lists in resultMap grow in place, so
		// one word can appear in a list more than once and then counts twice.
		List<String> wordList = new ArrayList<>();
		Set<Entry<String, String>> entrySet = itemMap.entrySet();
		for (Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (key == null || key.trim().equals("")) {
				continue;
			} else {
				Collection<Emit> emits = categoryTrie.parseText(value);
				// A key with both ; and : is the JSON written by get, whose non-empty posi and
				// nega strings end in ;. A JSON key with both strings empty has no ; and falls to
				// the single-name branch.
				if (key.contains(";")) {
					if (key.contains(":")) {
						//则需要借助字符串中的json格式来得到情感
						JSONObject jsonObject = (JSONObject) JSONObject.parse(key);
						// Objects whose field count is not two are skipped.
						if (jsonObject == null || jsonObject.size() != 2) {
							continue;
						}
						if (emits.isEmpty()) {
							continue;
						}
						Iterator<Emit> iterator = emits.iterator();
						while(iterator.hasNext()) {
							String word = iterator.next().getKeyword();
							// Positive words go to every name in posi and negative words to every
							// name in nega; words in neither dictionary are dropped.
							if (positiveColl.containsKey(word)) {
								String posi = jsonObject.getString("posi");
								String[] strings = posi == null ? null : posi.split(";");
								if (strings != null && strings.length > 0) {
									for (int i = 0; i < strings.length; i++) {
										String temp = strings[i];
										if (temp == null || temp.trim().equals("")) {
											continue;
										} else {
											if (resultMap.containsKey(temp)) {
												wordList = resultMap.get(temp);
												wordList.add(word);
											} else {
												wordList = new ArrayList<>();
												wordList.add(word);
												resultMap.put(temp, wordList);
											}
										}
									}
								}
							} else if (negativeColl.containsKey(word)) {
								String nega = jsonObject.getString("nega");
								String[] strings = nega == null ? null : nega.split(";");
								if (strings != null && strings.length > 0) {
									for (int i = 0; i < strings.length; i++) {
										String temp = strings[i];
										if (temp == null || temp.trim().equals("")) {
											continue;
										} else {
											if (resultMap.containsKey(temp)) {
												wordList = resultMap.get(temp);
												wordList.add(word);
											} else {
												wordList = new ArrayList<>();
												wordList.add(word);
												resultMap.put(temp, wordList);
											}
										}
									}
								}
							}
						}
					} else {
						// A ;-joined key such as ;A;B gives each non-blank name every matched
						// word, without removeSubKeywords; the leading empty piece is skipped.
						String[] strings = key.split(";");
						if (strings.length > 0) {
							for(String sString : strings){
								if (sString == null || sString.trim().equals("")) {
									continue;
								}
								if (emits.isEmpty()) {
									continue;
								}
								Iterator<Emit> iterator = emits.iterator();
								while(iterator.hasNext()) {
									if (resultMap.containsKey(sString)) {
										wordList = resultMap.get(sString);
										wordList.add(iterator.next().getKeyword());
									} else {
										wordList = new ArrayList<>();
										wordList.add(iterator.next().getKeyword());
										resultMap.put(sString, wordList);
									}
								}
							}
						}
					}
				} else {
					// A single name with one match gets that word; with several, nested matches
					// are first reduced to the longest.
					if (emits.isEmpty()) {
						continue;
					}
					if (emits.size() == 1) {
						Iterator<Emit> iterator = emits.iterator();
						while(iterator.hasNext()) {
							if (resultMap.containsKey(key)) {
								wordList = resultMap.get(key);
								wordList.add(iterator.next().getKeyword());
							} else {
								wordList = new ArrayList<>();
								wordList.add(iterator.next().getKeyword());
								resultMap.put(key, wordList);
							}
						}
					} else {
						//判断是否有包含情况，有的话只保留较长的词
						List<Emit> emotionWordList = new ArrayList<Emit>();
						emotionWordList.addAll(emits);
						Set<String> resultSet = removeSubKeywords(emotionWordList);
						if (resultSet != null && !resultSet.isEmpty()) {
							for (String string : resultSet) {
								if (resultMap.containsKey(key)) {
									wordList = resultMap.get(key);
									wordList.add(string);
								} else {
									wordList = new ArrayList<>();
									wordList.add(string);
									resultMap.put(key, wordList);
								}
							}
						}
					}
				}
			}
		}
		// Names with no words get an entry with a null list, so toGetCategory reports them as
		// neutral. Keys of one character after trimming are skipped, and JSON keys are excluded by
		// the { and : checks.
		for (Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			if (key == null || key.trim().length() <= 1 || key.trim().equals("")) {
				continue;
			}
			if (key.contains(";") && !key.contains(":")) {
				//则需要用到split
				String[] strings = key.split(";");
				if (strings.length > 0) {
					for(String sString : strings){
						// The empty piece before a leading ; is skipped, and a name already
						// holding words keeps them.
						if (!sString.equals("") && !resultMap.containsKey(sString)) {
							resultMap.put(sString, null);
						}
					}
				}
			} else {
				if (!key.contains("{") && !key.contains(":") && !resultMap.containsKey(key)) {
					resultMap.put(key, null);
				}
			}
		}
		return resultMap;
	}
	
	/**
	 * @description: 判断出某个字符串中实体出现的情况，并把实体与对应的句子片段放入到itemMap中
	 * @return: String
	 */
	public static String get(String sp, Set<String> itemSet, Map<String, String> itemMap) {
		// Decides how a fragment naming two or three entities is shared among them, filing text
		// into itemMap directly. It returns the key category should file the whole fragment under,
		// or an empty string when nothing more should be filed. Only two distinct positions or
		// three names are handled; other cases return empty and leave itemMap unchanged.
		Map<Integer, String> mesMap = new HashMap<>(); //存放的某个这句话中实体出现的位置
		for (String word : itemSet) {//"腾讯"
			// indexOf gives each name's first occurrence; HashMap iteration over these positions
			// is unordered.
			int indexOf = sp.indexOf(word);
			mesMap.put(indexOf, word);//可以将实体在这个句子出现的位置做一个记录
		}
		Set<Entry<Integer, String>> entrySet = mesMap.entrySet();
		Iterator<Entry<Integer, String>> iterator = entrySet.iterator();
		String item = "";
		if (mesMap.size() == 2) {//判断出现的实体是否是两个
			//直接判断两个出现的关键字
			boolean flag = false;
			// With a conjunction, both names get the whole fragment appended, and item becomes
			// ;A;B with a leading ; because item starts empty.
			if (sp.contains("和") || sp.contains("、")) {
				for (String string : itemSet) {
					if (itemMap.containsKey(string)) {
						itemMap.put(string, itemMap.get(string) + ";" + sp);
					} else {
						itemMap.put(string, sp);
					}
					item = item + ";" + string;
				}
				flag = true;
			} else if (sp.contains("原告") && sp.contains("被告")){
				// Lazy groups: 1 before 原告, 3 between 原告 and 被告, 5 after 被告 up to punctuation. For
				// 原告腾讯与被告北京猎豹移动科技有限公司著作权侵权纠纷一案, group 3 is 腾讯与 and group 5 is
				// 北京猎豹移动科技有限公司著作权侵权纠纷一案.
				String reg = "(.*?)(原告)(.*?)(被告)(.*?)(?=[\\pP])";//(.*?)([\pP]传说中的有效句子)
				Pattern patt = Pattern.compile(reg);
				// sp holds no punctuation except 、, and this branch runs only without 、. So the
				// appended period is the only target for the lookahead, and group 5 runs to the
				// end of sp; without it the pattern could not match.
				Matcher matcher = patt.matcher(sp+".");
				JSONObject jsonObject = new JSONObject();
				String posi = "";
				String nega = "";
				if (matcher.find()) {
					//循环集合，现在的问题，需要与“原告”与“被告”一一对应
					for (String key : itemSet) {
						// Names in group 1 or 3 are plaintiffs and go into posi; names in group 5
						// are defendants and go into nega. Their entries are overwritten, not
						// appended, and item stays empty.
						if (matcher.group(1).contains(key) || matcher.group(3).contains(key)) {
							//放到原告
							itemMap.put(key, matcher.group(1) + ";" +matcher.group(2) + ";" + matcher.group(3));
							posi = posi + key + ";";
						} else if(matcher.group(5).contains(key)){
							//放到被告
							itemMap.put(key, matcher.group(4) + ";" + matcher.group(5));
							nega = nega + key + ";";
						}
					}
					jsonObject.put("posi", posi);
					jsonObject.put("nega", nega);
					// The JSON key holding posi and nega maps to group 5, so getCategory credits
					// positive words there to plaintiffs and negative words to defendants.
					itemMap.put(jsonObject.toJSONString(), matcher.group(5));
					flag = true;
				}
			} else if(sp.contains("诉")){
				// For A诉B胜诉 the name before 诉 goes to posi and the name after goes to nega; (.+?)
				// needs at least one character before 诉.
				String reg = "(.+?)(诉)(.+?)(胜诉)(.*?)(?=[\\pP])";//(.+?)([\pP]传说中的有效句子)
				Pattern patt = Pattern.compile(reg);
				Matcher matcher = patt.matcher(sp+".");
				JSONObject jsonObject = new JSONObject();
				String posi = "";
				String nega = "";
				if (matcher.find()) {
					//循环集合，现在的问题，需要与“原告”与“被告”一一对应
					for (String key : itemSet) {
						if (matcher.group(1).contains(key)) {
							//放到原告
							itemMap.put(key, matcher.group(1) + ";" +matcher.group(4));
							posi = posi + key + ";";
						} else if(matcher.group(3).contains(key)){
							//放到被告
							itemMap.put(key, matcher.group(2) + ";" +matcher.group(3));
							nega = nega + key + ";";
						}
					}
					jsonObject.put("posi", posi);
					jsonObject.put("nega", nega);
					itemMap.put(jsonObject.toJSONString(), matcher.group(5));
					flag = true;
				} else {
					// With 败诉 the roles swap: the name before 诉 goes to nega and the name after to
					// posi. posi and nega are still empty here because the first pattern failed.
					reg = "(.+?)(诉)(.+?)(败诉)(.*?)(?=[\\pP])";//(.+?)([\pP]传说中的有效句子)
					patt = Pattern.compile(reg);
					matcher = patt.matcher(sp+".");
					jsonObject = new JSONObject();
					if (matcher.find()) {
						//循环集合，现在的问题，需要与“原告”与“被告”一一对应
						for (String key : itemSet) {
							if (matcher.group(1).contains(key)) {
								//放到原告
								itemMap.put(key, matcher.group(1) + ";" +matcher.group(4));
								nega = nega + key + ";";
							} else if(matcher.group(3).contains(key)){
								//放到被告
								itemMap.put(key, matcher.group(2) + ";" +matcher.group(3));
								posi = posi + key + ";";
							}
						}
						jsonObject.put("posi", posi);
						jsonObject.put("nega", nega);
						itemMap.put(jsonObject.toJSONString(), matcher.group(5));
						flag = true;
					} else {
						// Plain A诉B files each side's text but writes no JSON key, so getCategory
						// treats both names as ordinary single keys.
						reg = "(.+?)(诉)(.+?)(?=[\\pP])";//(.+?)([\pP]传说中的有效句子)
						patt = Pattern.compile(reg);
						matcher = patt.matcher(sp+".");
						jsonObject = new JSONObject();
						if (matcher.find()) {
							//循环集合，现在的问题，需要与“原告”与“被告”一一对应
							for (String key : itemSet) {
								if (matcher.group(1).contains(key)) {
									//放到原告
									itemMap.put(key, matcher.group(1));
								} else if(matcher.group(3).contains(key)){
									//放到被告
									itemMap.put(key, matcher.group(2) + ";" +matcher.group(3));
								}
							}
							flag = true;
						}
					}
				}
			} else if(sp.contains("状告")){
				// 状告 works like plain 诉: each side's text overwrites earlier entries and no JSON
				// key is written.
				String reg = "(.+?)(状告)(.+?)(?=[\\pP])";//(.+?)([\pP]传说中的有效句子)
				Pattern patt = Pattern.compile(reg);
				Matcher matcher = patt.matcher(sp+".");
				if (matcher.find()) {
					//循环集合，现在的问题，需要与“原告”与“被告”一一对应
					for (String key : itemSet) {
						if (matcher.group(1).contains(key)) {
							//放到原告
							itemMap.put(key, matcher.group(1));
						}
					}
					for (String key : itemSet) {
						if (matcher.group(3).contains(key)) {
							//放到被告
							itemMap.put(key, matcher.group(2) + ";" +matcher.group(3));
						} 
					}
					flag = true;
				}
			}
			// Reached when no wording rule applied or its pattern found no match. The two
			// positions come in HashMap order, hence the comparison below.
			if (!flag) {
				Integer firstIndex = iterator.next().getKey();
				Integer secondIndex = iterator.next().getKey();
				// The earlier entity gets the text up to the end of its own name, and the later
				// entity gets the text after it. For sp "XXsaysYYgood" with XX at 0 and YY at 6,
				// XX gets "XX", YY gets "saysYYgood", and XX is returned.
				if (firstIndex < secondIndex) {
					if (itemMap.containsKey(mesMap.get(firstIndex))) {
						itemMap.put(mesMap.get(firstIndex), itemMap.get(mesMap.get(firstIndex))+ ";" + sp.substring(0, mesMap.get(firstIndex).length() + firstIndex));
					} else {
						itemMap.put(mesMap.get(firstIndex), sp.substring(0, mesMap.get(firstIndex).length() + firstIndex));
					}
					if (itemMap.containsKey(mesMap.get(secondIndex))) {
						itemMap.put(mesMap.get(secondIndex), itemMap.get(mesMap.get(secondIndex))+ ";" + sp.substring(mesMap.get(firstIndex).length() + firstIndex ));
					} else {
						itemMap.put(mesMap.get(secondIndex), sp.substring(mesMap.get(firstIndex).length() + firstIndex));
					}
					item = mesMap.get(firstIndex);
				} else {
					if (itemMap.containsKey(mesMap.get(secondIndex))) {
						itemMap.put(mesMap.get(secondIndex), itemMap.get(mesMap.get(secondIndex))+ ";" + sp.substring(0, mesMap.get(secondIndex).length() + secondIndex));
					} else {
						itemMap.put(mesMap.get(secondIndex), sp.substring(0, mesMap.get(secondIndex).length() + secondIndex));
					}
					if (itemMap.containsKey(mesMap.get(firstIndex))) {
						itemMap.put(mesMap.get(firstIndex), itemMap.get(mesMap.get(firstIndex))+ ";" + sp.substring(mesMap.get(secondIndex).length() + secondIndex ));
					} else {
						itemMap.put(mesMap.get(firstIndex), sp.substring(mesMap.get(secondIndex).length() + secondIndex));
					}
					item = mesMap.get(secondIndex);
				}
			}
		} else if(itemSet.size() == 3){
			// With a conjunction, the order of the three names decides which two are coordinated.
			// Without one, all three get the whole fragment and item becomes ;A;B;C.
			if (sp.contains("和") || sp.contains("、")) {
				//则采用判断“和”与“、”的方式取判断
				//现将当前的出现情况以位置进行排序
				TreeMap<Integer, String> treeMap = new TreeMap<>(mesMap);
				iterator = treeMap.entrySet().iterator();
				Integer firstIndex = iterator.next().getKey();
				Integer secondIndex = iterator.next().getKey();
				Integer thirdIndex = iterator.next().getKey();//以及三个实体出现的位置的顺序情况
				String middles = "";
				// middles runs from the first name's start to one character before the second name
				// ends. For A和B告C (A at 0, B at 2, C at 4) it is A和, which holds 和. A and B then
				// both get A和B告, C gets C, and C is returned.
				middles = sp.substring(firstIndex, mesMap.get(secondIndex).length() + secondIndex -1);
				if (middles.contains("和") || middles.contains("、")) {
					//前两个实体并列，第三个实体独立
					middles = sp.substring(0, thirdIndex);
					if (itemMap.containsKey(mesMap.get(firstIndex))) {
						itemMap.put(mesMap.get(firstIndex), itemMap.get(mesMap.get(firstIndex))+ ";" + middles);
					} else {
						itemMap.put(mesMap.get(firstIndex), middles);
					}
					if (itemMap.containsKey(mesMap.get(secondIndex))) {
						itemMap.put(mesMap.get(secondIndex), itemMap.get(mesMap.get(secondIndex))+ ";" + middles);
					} else {
						itemMap.put(mesMap.get(secondIndex), middles);
					}
					middles = sp.substring(thirdIndex);
					if (itemMap.containsKey(mesMap.get(thirdIndex))) {
						itemMap.put(mesMap.get(thirdIndex), itemMap.get(mesMap.get(thirdIndex))+ ";" + middles);
					} else {
						itemMap.put(mesMap.get(thirdIndex), middles);
					}
					item = mesMap.get(thirdIndex);
				} else {
					//取第二段，分析剩余的两个关键词
					middles = sp.substring(secondIndex, mesMap.get(thirdIndex).length() + thirdIndex -1);
					if (middles.contains("和") || middles.contains("、")) {
						//后两个实体并列，第一个实体独立
						middles = sp.substring(0, secondIndex);
						if (itemMap.containsKey(mesMap.get(firstIndex))) {
							itemMap.put(mesMap.get(firstIndex), itemMap.get(mesMap.get(firstIndex))+ ";" + middles);
						} else {
							itemMap.put(mesMap.get(firstIndex), middles);
						}
						sp = sp.substring(secondIndex);
						if (itemMap.containsKey(mesMap.get(secondIndex))) {
							itemMap.put(mesMap.get(secondIndex), itemMap.get(mesMap.get(secondIndex))+ ";" + sp);
						} else {
							itemMap.put(mesMap.get(secondIndex), sp);
						}
						if (itemMap.containsKey(mesMap.get(thirdIndex))) {
							itemMap.put(mesMap.get(thirdIndex), itemMap.get(mesMap.get(thirdIndex))+ ";" + sp);
						} else {
							itemMap.put(mesMap.get(thirdIndex), sp);
						}
						item = mesMap.get(secondIndex) + ";" +mesMap.get(thirdIndex);
					}
				}
			} else {
				for (String string : itemSet) {
					if (itemMap.containsKey(string)) {
						itemMap.put(string, itemMap.get(string) + ";" + sp);
					} else {
						itemMap.put(string, sp);
					}
					item = item + ";" + string;
				}
			}
		}
		return item;
	}
	
	/**
	 * <p>用于判断出多个字符串是否包含着另外一个字符串</p>
	 * 即如果找到有包含的情况的话，那么就只保留较长的那个，举个例子，如果同时出现了“一”、“一般”两个词，那么只保留“一般”。
	 * @param emotionWordList		匹配到的词，用于判断字符串中是否包含另外一个的
	 * @return set					去除被包含的词之后剩下的词
	 */
	public static Set<String> removeSubKeywords(List<Emit> emotionWordList) {
		// Drops each match whose word lies inside a different matched word, then returns the
		// remaining words as strings; for example, given 一 and 一般, only 一般 is kept. Containment is
		// tested on the words alone, not positions, so a short word is dropped even where it also
		// occurs apart from the longer one. Matches of the same word never remove each other and
		// collapse into one string.
		Set<Emit> emitSet = new HashSet<>();
		emitSet.addAll(emotionWordList);
		for(Emit emit1 : emotionWordList){
			for (Emit emit2 : emotionWordList) {
				if(!emit1.getKeyword().equals(emit2.getKeyword()) && emit1.getKeyword().contains(emit2.getKeyword())){
					emitSet.remove(emit2);
				}
			}
		}
		Set<String> set = new HashSet<>();
		if (emitSet != null) {
			for (Emit emit : emitSet) {
				set.add(emit.getKeyword());
			}
			return set;
		}
		return set;
	}
}
