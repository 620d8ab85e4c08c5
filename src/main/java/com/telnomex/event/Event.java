/*
 * Groups news articles into related events by pairwise text similarity. main reads spreadsheet
 * rows, joins each title and content with ';' and feeds them one at a time to findEvent1.
 * findEvent1 maintains a map from article text to a SubModelColl: an item SubModel naming the
 * article's current partner (target) and its score, plus a link map of articles attached to it.
 * After all rows, main serializes that map, numbers the linked groups, exports both to
 * spreadsheets and prints articles the numbering missed. findEvent is an alternative matcher that
 * main does not call; both mutate the caller's map in place.
 */
package com.telnomex.event;

import com.telnomex.articleSimilarity.ArticleSimilarity;
import com.telnomex.dataSort.SortByValidValueDouble;
import com.telnomex.export.Export;
import com.telnomex.operate.ExcelOperate;
import com.telnomex.test.SubModel;
import com.telnomex.test.SubModelColl;
import com.telnomex.test.TestModel;
import com.telnomex.utils.SaveObject2Serialize;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 试验的入口主函数
 */
public class Event {

	public static void main(String[] args) {

		String basePath = "F:/示例公司";
		try {
			// The appPath system property is pointed at itemColl.txt under basePath before any
			// reading or comparing starts.
			System.setProperty("appPath",basePath+"/itemColl.txt");
			
			Map<String, SubModelColl> subColl = new HashMap<String, SubModelColl>();
			
			List<TestModel> list = ExcelOperate.readTest_company(basePath+"/baiduxinwen/百度-新闻 - 副本.xls");
			
			int index = 0;
			// size is the last valid index; an empty sheet gives -1 and the loop does nothing.
			int size = list.size()-1;
			while (index <= size) {
				TestModel testModel = list.get(index);
				String title = testModel.getTitle();
				String content = testModel.getContent();
				// The joined string is both the compared text and the map key, so two rows with
				// identical title and content share one entry.
				findEvent1(title+";"+content, subColl);
				index++;
			}
			System.out.println(subColl.size());
			
			SaveObject2Serialize.serialize(basePath+"/subColl1.txt", subColl);
			
			
			// Maps each article text to a group number. The first entry in HashMap iteration order
			// gets 0 together with its linked articles. A later entry that is already numbered
			// passes its number to its links. An unnumbered entry whose target is numbered joins
			// that target's group. Any other entry opens group end, after which end advances.
			// Numbers therefore depend on iteration order: an entry visited before its target gets
			// its own group.
			Map<String,Integer> map = new HashMap<>();
			
			boolean check = false;
			int end = 1;
			for (Entry<String, SubModelColl> entry : subColl.entrySet()) {
				if (!check) {
					
					map.put(entry.getKey(), 0);
					
					SubModelColl value = entry.getValue();
					if (value != null) {
						Map<String, SubModel> linkSubModel = value.getLinkSubModel();
						if (linkSubModel != null && !linkSubModel.isEmpty()) {
							for (Entry<String, SubModel> linkEntry : linkSubModel.entrySet()) {
								map.put(linkEntry.getKey(), 0);
							}
						}
					}
					
					check = true;
				}else {
					if (map.containsKey(entry.getKey())) {
						SubModelColl value = entry.getValue();
						if (value != null) {
							Map<String, SubModel> linkSubModel = value.getLinkSubModel();
							if (linkSubModel != null && !linkSubModel.isEmpty()) {
								for (Entry<String, SubModel> linkEntry : linkSubModel.entrySet()) {
									map.put(linkEntry.getKey(), map.get(entry.getKey()));
								}
							}
						}
					}else {
						SubModelColl value = entry.getValue();
						if (value != null) {
							SubModel itemSubModel = value.getItemSubModel();
							String target = itemSubModel.getTarget();
							if (target != null) {
								if (map.containsKey(target)) {
									map.put(entry.getKey(), map.get(target));
									Map<String, SubModel> linkSubModel = value.getLinkSubModel();
									if (linkSubModel != null && !linkSubModel.isEmpty()) {
										for (Entry<String, SubModel> linkEntry : linkSubModel.entrySet()) {
											map.put(linkEntry.getKey(), map.get(target));
										}
									}
								}else {
									map.put(entry.getKey(), end);
									Map<String, SubModel> linkSubModel = value.getLinkSubModel();
									if (linkSubModel != null && !linkSubModel.isEmpty()) {
										for (Entry<String, SubModel> linkEntry : linkSubModel.entrySet()) {
											map.put(linkEntry.getKey(), end);
										}
									}
									end++;
								}
							}else {
								// With no target, the entry and all its links share one fresh
								// number.
								if (value.getLinkSubModel() != null && !value.getLinkSubModel().isEmpty()) {
									for (Entry<String, SubModel> linkEntry : value.getLinkSubModel().entrySet()) {
										map.put(linkEntry.getKey(), end);
									}
									map.put(entry.getKey(), end);
									end++;
								}else {
									map.put(entry.getKey(), end);
									end++;
								}
							}
						}
					}
				}
			}
			
			System.out.println(map.size());
			
			Export.saveTest(subColl, basePath+"/test01.xls");
			Export.saveTest1(map,basePath+"/test021.xls");
			
			// count totals link entries, duplicates included, while all collects distinct keys and
			// linked texts. Any text in all that is missing from map is printed, showing what the
			// numbering left out.
			int count = 0;
			Set<String> all = new HashSet<>();
			for (Entry<String, SubModelColl> entry : subColl.entrySet()) {
				Map<String, SubModel> linkSubModel = entry.getValue().getLinkSubModel();
				all.add(entry.getKey());
				if (linkSubModel != null) {
					all.addAll(linkSubModel.keySet());
					count += linkSubModel.size();
				}
			}
			System.out.println(count+"====="+all.size());
			
			for (String string : all) {
				if (!map.containsKey(string)) {
					System.out.println(string);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * 找子事件方法之一
	 * 
	 * @param content 文章项
	 */
	public static void findEvent1(String content,Map<String, SubModelColl> subColl){
		
		// 用于计算本篇文章与其与之前出现过的所有非子事件的文章的相似度
		Map<String, Double> map = new HashMap<String, Double>();
		
		// An empty map has nothing to compare against, so the article goes straight in as an
		// unlinked entry in the else branch.
		if (!subColl.isEmpty()) {
			
			for(Entry<String, SubModelColl> entry : subColl.entrySet()){
				// Every other stored article is compared with the new one (a repeated article's own
				// entry scores 0). The run therefore does one similarity call per stored article for
				// each input, growing quadratically over the whole input.
				Double articleSimilarity = entry.getKey().equals(content) ? 0d : ArticleSimilarity.articleSimilarity(entry.getKey(), content);
				map.put(entry.getKey(), articleSimilarity);
			}
			
			map = SortByValidValueDouble.sortMapByValue(map);
			
			Iterator<Entry<String, Double>> iterator = map.entrySet().iterator();
			
			// 获取相似度最高的选项
			Entry<String, Double> next = iterator.next();
			
			// key是文章内容
			String key = next.getKey();
			
			// 先判断相似度是否超过0.2
			if (0.2 > next.getValue()) {
				// 该文章并非任何事件的子事件
				// 先直接作为一个独立事件加入
				
				if (!subColl.containsKey(content)) {
					// 不存在的话就建立
					SubModelColl subModelColl = new SubModelColl();
					// A null target marks the entry as unlinked, which is the condition the
					// linking branch below tests for.
					SubModel subModel = new SubModel();
					subModel.setContent(content);
					subModel.setTarget(null);
					subModel.setSimilarity(0d);
					
					subModelColl.setItemSubModel(subModel);
					
					subColl.put(content, subModelColl);
				}
				
			}else {
				// Reached when the best score is 0.2 or more, so a score of exactly 0.2 links. key
				// is the best-scoring stored article.
				if (subColl.containsKey(key)) {
					SubModelColl subModelColl2 = subColl.get(key);
					SubModel itemSubModel2 = subModelColl2.getItemSubModel();
					// key has no partner yet. Its item is replaced so it targets content with the
					// score, and content joins key's link map. content also gets its own entry
					// pointing back at key. Example: A is unlinked and B scores 0.35, giving
					// A.target = B, A.links = {B}, B.target = A and B.links = {A}.
					if (itemSubModel2.getTarget() == null) {
						
						SubModel subModel = new SubModel();
						subModel.setContent(key);
						subModel.setSimilarity(next.getValue());
						subModel.setTarget(content);
						subModelColl2.setItemSubModel(subModel);
						
						Map<String, SubModel> subMap = subModelColl2.getLinkSubModel();
						// A missing link map is created here and attached by setLinkSubModel
						// below.
						if (subMap == null) {
							subMap = new HashMap<>();
						}
						subModel = new SubModel();
						subModel.setContent(content);
						subModel.setSimilarity(next.getValue());
						subMap.put(content, subModel);
						
						subModelColl2.setLinkSubModel(subMap);
						subColl.put(key, subModelColl2);
						
						// If content is already stored, its entry is left as is and only key gains
						// the link.
						if (!subColl.containsKey(content)) {
							subModelColl2 = new SubModelColl();
							subMap = new HashMap<>();
							
							subModel = new SubModel();
							subModel.setContent(content);
							subModel.setTarget(key);
							subModel.setSimilarity(next.getValue());
							subModelColl2.setItemSubModel(subModel);
							
							subModel = new SubModel();
							subModel.setContent(key);
							subModel.setSimilarity(next.getValue());
							subMap.put(key, subModel);
							
							subModelColl2.setLinkSubModel(subMap);
							subColl.put(content, subModelColl2);
							
						}
					}else {
						// key already points at another article, so it is retargeted only when the
						// new score beats its stored one.
						SubModel itemSubModel = subModelColl2.getItemSubModel();
						if (itemSubModel != null) {
							Double similarity = itemSubModel.getSimilarity();
							if (next.getValue() > similarity) {
								
								String target = itemSubModel.getTarget();
								
								// The old target is kept first so that its back-reference can be
								// cleared once key moves to content.
								itemSubModel.setTarget(content);
								itemSubModel.setSimilarity(next.getValue());
								
								if (subColl.containsKey(content)) {
									subModelColl2 = subColl.get(content);
									SubModel subModel = subModelColl2.getItemSubModel();
									// An existing content entry keeps a stronger earlier match;
									// either way, key is added to its links.
									if (subModel.getSimilarity() < next.getValue()) {
										subModel.setContent(content);
										subModel.setSimilarity(next.getValue());
										subModel.setTarget(key);
									}
									
									Map<String, SubModel> subMap = subModelColl2.getLinkSubModel();
									subModel = new SubModel();
									subModel.setContent(key);
									subModel.setSimilarity(next.getValue());
									subMap.put(key, subModel);
								}else {
									subModelColl2 = new SubModelColl();
									
									SubModel subModel = new SubModel();
									subModel.setContent(content);
									subModel.setSimilarity(next.getValue());
									subModel.setTarget(key);
									
									subModelColl2.setItemSubModel(subModel);
									
									Map<String, SubModel> subMap = new HashMap<>();
									subModel = new SubModel();
									subModel.setContent(key);
									subModel.setSimilarity(next.getValue());
									subMap.put(key, subModel);
									
									subModelColl2.setLinkSubModel(subMap);
									
									subColl.put(content, subModelColl2);
								}
								
								// Example: K targets A at 0.3 and content C scores 0.5. K now
								// targets C at 0.5. A's item is then reset to target null and
								// similarity 0, and K is removed from A's links, leaving A
								// unlinked.
								if (target!= null && subColl.containsKey(target)) {
									// 删除之前的target关联
									subModelColl2 = subColl.get(target);
									SubModel subModel = subModelColl2.getItemSubModel();
									subModel.setTarget(null);
									subModel.setSimilarity(0d);
									
									Map<String, SubModel> subMap = subModelColl2.getLinkSubModel();
									if (subMap!= null&&subMap.containsKey(key)) {
										subMap.remove(key);
									}
								}
								
							}else {
								// A weaker score leaves key's target alone. content is only listed
								// among key's links, when a link map exists, and gets no entry of
								// its own.
								Map<String, SubModel> subMap = subModelColl2.getLinkSubModel();
								if (subMap!= null&&!subMap.containsKey(content)) {
									SubModel subModel = new SubModel();
									subModel.setContent(content);
									subModel.setSimilarity(next.getValue());
									
									subMap.put(content, subModel);
								}
							}
						}
					}
				}
			}
		}else {
			// 全部是new出来的
			SubModelColl subModelColl = new SubModelColl();
			SubModel subModel = new SubModel();
			subModel.setContent(content);
			subModel.setTarget(null);
			subModel.setSimilarity(0d);
			
			subModelColl.setItemSubModel(subModel);
			
			subColl.put(content, subModelColl);
		}
		
		Set<String> all = new HashSet<>();
		for (Entry<String, SubModelColl> entry : subColl.entrySet()) {
			Map<String, SubModel> linkSubModel = entry.getValue().getLinkSubModel();
			all.add(entry.getKey());
			if (linkSubModel != null) {
				all.addAll(linkSubModel.keySet());
			}
		}
	}
	
	
	/**
	 * 找子事件方法之一
	 * 
	 * @param content 文章项
	 */
	public static void findEvent(String content,Map<String, SubModelColl> subColl){
		
		// 用于计算本篇文章与其与之前出现过的所有非子事件的文章的相似度
		Map<String, Double> map = new HashMap<String, Double>();
		
		// Follows findEvent1's flow with these differences. An entry counts as unlinked when its
		// stored similarity is exactly 0, not when its target is null. Linking replaces key's link
		// map and returns without creating an entry for content. An existing content entry is
		// overwritten whatever its score. A weaker match records nothing.
		if (!subColl.isEmpty()) {
			
			for(Entry<String, SubModelColl> entry : subColl.entrySet()){
				Double articleSimilarity = entry.getKey().equals(content) ? 0d : ArticleSimilarity.articleSimilarity(entry.getKey(), content);
				map.put(entry.getKey(), articleSimilarity);
			}
			
			map = SortByValidValueDouble.sortMapByValue(map);
			
			Iterator<Entry<String, Double>> iterator = map.entrySet().iterator();
			
			// 获取相似度最高的选项
			Entry<String, Double> next = iterator.next();
			
			// key是文章内容
			String key = next.getKey();
			
			// 先判断相似度是否超过0.2
			if (0.2 > next.getValue()) {
				// 该文章并非任何事件的子事件
				// 先直接作为一个独立事件加入
				
				if (!subColl.containsKey(content)) {
					// 不存在的话就建立
					SubModelColl subModelColl = new SubModelColl();
					SubModel subModel = new SubModel();
					subModel.setContent(content);
					subModel.setTarget(null);
					subModel.setSimilarity(0d);
					
					subModelColl.setItemSubModel(subModel);
					
					subColl.put(content, subModelColl);
				}
				
			}else {
				if (subColl.containsKey(key)) {
					SubModelColl subModelColl2 = subColl.get(key);
					SubModel itemSubModel2 = subModelColl2.getItemSubModel();
					// Fresh roots and reset targets both hold similarity 0, so this test treats
					// either as free to link.
					if (0d == itemSubModel2.getSimilarity()) {
						
						SubModel subModel = new SubModel();
						subModel.setContent(key);
						subModel.setSimilarity(next.getValue());
						subModel.setTarget(content);
						subModelColl2.setItemSubModel(subModel);
						
						// A new map replaces any previous links of key, so earlier linked articles
						// drop out of its link map.
						Map<String, SubModel> subMap = new HashMap<>();
						subModel = new SubModel();
						subModel.setContent(content);
						subModel.setSimilarity(next.getValue());
						subMap.put(content, subModel);
						
						subModelColl2.setLinkSubModel(subMap);
						subColl.put(key, subModelColl2);
						
						// Returning here leaves content without an entry of its own; only key
						// records the pairing.
						return;
					}else {
						SubModel itemSubModel = subModelColl2.getItemSubModel();
						if (itemSubModel != null) {
							Double similarity = itemSubModel.getSimilarity();
							// When the new score is not higher, nothing is recorded and content is
							// not stored.
							if (next.getValue() > similarity) {
								
								String target = itemSubModel.getTarget();
								
								itemSubModel.setTarget(content);
								itemSubModel.setSimilarity(next.getValue());
								
								if (subColl.containsKey(content)) {
									subModelColl2 = subColl.get(content);
									// The existing content entry is overwritten even if it held a
									// higher score.
									SubModel subModel = subModelColl2.getItemSubModel();
									subModel.setContent(content);
									subModel.setSimilarity(next.getValue());
									subModel.setTarget(key);
									
									Map<String, SubModel> subMap = subModelColl2.getLinkSubModel();
									subModel = new SubModel();
									subModel.setContent(key);
									subModel.setSimilarity(next.getValue());
									subMap.put(key, subModel);
								}else {
									subModelColl2 = new SubModelColl();
									
									SubModel subModel = new SubModel();
									subModel.setContent(content);
									subModel.setSimilarity(next.getValue());
									subModel.setTarget(key);
									
									subModelColl2.setItemSubModel(subModel);
									
									Map<String, SubModel> subMap = new HashMap<>();
									subModel = new SubModel();
									subModel.setContent(key);
									subModel.setSimilarity(next.getValue());
									subMap.put(key, subModel);
									
									subModelColl2.setLinkSubModel(subMap);
									
									subColl.put(content, subModelColl2);
								}
								
								if (target!= null && subColl.containsKey(target)) {
									// 删除之前的target关联
									subModelColl2 = subColl.get(target);
									SubModel subModel = subModelColl2.getItemSubModel();
									subModel.setTarget(null);
									subModel.setSimilarity(0d);
									
									Map<String, SubModel> subMap = subModelColl2.getLinkSubModel();
									if (subMap!= null&&subMap.containsKey(key)) {
										subMap.remove(key);
									}
								}
								
							}
						}
					}
				}
			}
		}else {
			// 全部是new出来的
			SubModelColl subModelColl = new SubModelColl();
			SubModel subModel = new SubModel();
			subModel.setContent(content);
			subModel.setTarget(null);
			subModel.setSimilarity(0d);
			
			subModelColl.setItemSubModel(subModel);
			
			subColl.put(content, subModelColl);
		}
	}
	
}
