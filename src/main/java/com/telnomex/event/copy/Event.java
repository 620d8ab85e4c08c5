/*
 * Groups texts read from a spreadsheet into linked pairs by similarity score, then numbers the
 * groups and writes them out. main joins each row's title and content and passes the result
 * through findEvent1. findEvent1 changes one shared map keyed by text. Each value holds an item
 * naming the text's current partner and score, plus a links map of texts tied to it. After all
 * rows are added, main serializes that map, gives every key and linked text a group number in one
 * pass, exports both maps and prints any text that got no number.
 */
package com.telnomex.event.copy;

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

public class Event {
	public static void main(String[] args) {
		try {
			System.setProperty("appPath", "F:/京东金融/itemColl.txt");
			Map<String,SubModelColl> subColl = new HashMap<String, SubModelColl>();
			List<TestModel> list = ExcelOperate.readTest_company("F:/京东金融/baiduxinwen/百度-新闻 - 副本.xls");
			int length = list.size() - 1;
			for (int i = 0; i <= length; i++) {
				TestModel testModel = list.get(i);
				String title = testModel.getTitle();
				String content = testModel.getContent();
				// Title and content are joined with a semicolon, and the joined string is both the
				// text compared and the map key, so identical rows collapse to one key.
				findEvent1(title+";"+content,subColl);
			}
			System.out.println(subColl.size());
			// Serialized before numbering, so the saved map holds the pairing state exactly as
			// findEvent1 left it.
			SaveObject2Serialize.serialize("F:/京东金融/subColl1.txt", subColl);
			// dataMap holds each text's group number. dataInd is the next unused number; 0 goes to
			// the first entry visited.
			Map<String, Integer> dataMap = new HashMap<String, Integer>();
			boolean flag = false;
			int dataInd = 1;
			// Numbers are given in one pass over a HashMap, whose iteration order is unspecified,
			// so which group gets which number depends on the order entries are met. Example: if
			// the first entry is A with links {B}, then A=0 and B=0. A later entry C whose target
			// D has no number yet gives C and its links 1 and moves dataInd to 2.
			for (Map.Entry<String, SubModelColl> entry  : subColl.entrySet()) {
				// flag is false only for the first entry, which alone gets number 0.
				if (!flag) {
					dataMap.put(entry.getKey(), 0);
					SubModelColl value = entry.getValue();
					if (value != null) {
						Map<String, SubModel> linkSubModel = value.getLinkSubModel();
						if (linkSubModel != null && !linkSubModel.isEmpty()) {
							for (Map.Entry<String, SubModel> linkEntry  : linkSubModel.entrySet()) {
								dataMap.put(linkEntry.getKey(), 0);
							}
						}
					}
					flag = true;
				}else {
					// A key that already has a number, because an earlier entry linked to it,
					// passes that number on to all its links.
					if (dataMap.containsKey(entry.getKey())) {
						SubModelColl value = entry.getValue();
						if (value != null) {
							Map<String, SubModel> linkSubModel = value.getLinkSubModel();
							if (linkSubModel != null && !linkSubModel.isEmpty()) {
								for (Map.Entry<String, SubModel> linkEntry  : linkSubModel.entrySet()) {
									dataMap.put(linkEntry.getKey(), dataMap.get(entry.getKey()));
								}
							}
						}
					}else {
						SubModelColl value = entry.getValue();
						if (value != null) {
							SubModel itemSubModel = value.getItemSubModel();
							// target is the text this entry is paired with. If that partner
							// already has a number, this entry and its links join its group.
							String target = itemSubModel.getTarget();
							if (target != null) {
								if (dataMap.containsKey(target)) {
									dataMap.put(entry.getKey(), dataMap.get(target));
									Map<String, SubModel> linkSubModel = value.getLinkSubModel();
									if (linkSubModel != null && !linkSubModel.isEmpty()) {
										for (Map.Entry<String, SubModel> linkEntry  : linkSubModel.entrySet()) {
											dataMap.put(linkEntry.getKey(), dataMap.get(target));
										}
									}
								}else {
									// The partner has no number yet, so a new group is opened for
									// this entry and its links. The partner itself is not numbered
									// here; it is handled when its own entry or a link to it is
									// met.
									dataMap.put(entry.getKey(), dataInd);
									Map<String, SubModel> linkSubModel = value.getLinkSubModel();
									if (linkSubModel != null && !linkSubModel.isEmpty()) {
										for (Map.Entry<String, SubModel> linkEntry  : linkSubModel.entrySet()) {
											dataMap.put(linkEntry.getKey(), dataInd);
										}
									}
									dataInd = dataInd + 1;
								}
							}else {
								// An unpaired entry with no links forms a group of one. With
								// links, it and every linked text share one new number.
								if (value.getLinkSubModel() == null || value.getLinkSubModel().isEmpty()) {
									dataMap.put(entry.getKey(), dataInd);
									dataInd = dataInd + 1;
								}else {
									for (Map.Entry<String, SubModel> linkEntry  : value.getLinkSubModel().entrySet()) {
										dataMap.put(linkEntry.getKey(), dataInd);
									}
									dataMap.put(entry.getKey(), dataInd);
									dataInd = dataInd + 1;
								}
							}
						}
					}
				}
			}
			System.out.println(dataMap.size());
			Export.saveTest(subColl, "F:/京东金融/test01.xls");
			Export.saveTest1(dataMap, "F:/京东金融/test021.xls");
			// The check works like this: dataLong counts link entries including repeats, and
			// dataSet holds the distinct texts seen as keys or links. The loop below prints each
			// such text that dataMap never numbered.
			int dataLong = 0;
			Set<String> dataSet = new HashSet<String>();
			for (Map.Entry<String, SubModelColl> entry  : subColl.entrySet()) {
				Map<String, SubModel> linkSubModel = entry.getValue().getLinkSubModel();
				dataSet.add(entry.getKey());
				if (linkSubModel != null) {
					dataSet.addAll(linkSubModel.keySet());
					dataLong = dataLong + linkSubModel.size();
				}
			}
			System.out.println(dataLong+"====="+dataSet.size());
			Iterator<String> iterator = dataSet.iterator();
			while(iterator.hasNext()){
				String next = iterator.next();
				if (!dataMap.containsKey(next)) {
					System.out.println(next);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds one text to subColl, keyed by the text itself. Each entry's item records its current
	 * best partner (target) and that score, and its links map records texts tied to it. The text
	 * is scored against every other key, and only the single best-scoring key is considered.
	 */
	public static void findEvent1(String cont,Map<String,SubModelColl> subColl){
		// tempMap holds this text's score against every existing key. A key equal to the text
		// scores 0.0, so the text never matches itself.
		Map<String, Double> tempMap = new HashMap<String, Double>();
		if (!subColl.isEmpty()) {
			for (Map.Entry<String, SubModelColl> entry  : subColl.entrySet()) {
				Double articleSimilarity = entry.getKey().equals(cont) ? 0.0 : ArticleSimilarity.articleSimilarity(entry.getKey(), cont);
				tempMap.put(entry.getKey(), articleSimilarity);
			}
			// Only the first entry of the sorted map is read; the iterator is not advanced
			// further.
			tempMap = SortByValidValueDouble.sortMapByValue(tempMap);
			Iterator<Entry<String, Double>> iterator = tempMap.entrySet().iterator();
			Entry<String, Double> next = iterator.next();
			String key = next.getKey();
			//误差区别
			if (0.2 > next.getValue()) {
				if (!subColl.containsKey(cont)) {
					SubModelColl subModelColl = new SubModelColl();
					SubModel itemSubModel = new SubModel();
					itemSubModel.setContent(cont);
					itemSubModel.setTarget(null);
					itemSubModel.setSimilarity(0.0);
					subModelColl.setItemSubModel(itemSubModel);
					subColl.put(cont, subModelColl);
				}
			}else {
				if (subColl.containsKey(key)) {
					SubModelColl subModelColl = subColl.get(key);
					// Key has no partner yet, so key and text become partners with the same score,
					// each listing the other in its links. If the text already has an entry, that
					// entry is not changed.
					if (null == subModelColl.getItemSubModel().getTarget()) {
						SubModel itemSubModel = new SubModel();
						itemSubModel.setContent(key);
						itemSubModel.setSimilarity(next.getValue());
						itemSubModel.setTarget(cont);
						subModelColl.setItemSubModel(itemSubModel);
						
						Map<String, SubModel> subMap = subModelColl.getLinkSubModel();
						if (subMap == null) {
							// The links map is created lazily, because an unpaired key that was
							// never linked has none.
							subMap = new HashMap<String, SubModel>();
						}
						itemSubModel = new SubModel();
						itemSubModel.setContent(cont);
						itemSubModel.setSimilarity(next.getValue());
						subMap.put(cont, itemSubModel);
						subModelColl.setLinkSubModel(subMap);
						subColl.put(key, subModelColl);
						if (!subColl.containsKey(cont)) {
							subModelColl = new SubModelColl();
							subMap = new HashMap<String, SubModel>();
							itemSubModel = new SubModel();
							itemSubModel.setContent(cont);
							itemSubModel.setTarget(key);
							itemSubModel.setSimilarity(next.getValue());
							subModelColl.setItemSubModel(itemSubModel);
							itemSubModel = new SubModel();
							itemSubModel.setContent(key);
							itemSubModel.setSimilarity(next.getValue());
							subMap.put(key, itemSubModel);
							subModelColl.setLinkSubModel(subMap);
							subColl.put(cont, subModelColl);
						}
					}else {
						SubModel itemSubModel1 = subModelColl.getItemSubModel();
						if (itemSubModel1 != null) {
							Double similarity = itemSubModel1.getSimilarity();
							// Key is already paired, and the text takes over only on a strictly
							// higher score. Example: key holds 0.35 with A and the text scores
							// 0.5. Key now targets the text, A's item is reset to null and 0.0,
							// and key is removed from A's links. Key's own links map is not
							// changed.
							if (next.getValue() > similarity) {
								String ntarget = itemSubModel1.getTarget();
								itemSubModel1.setTarget(cont);
								itemSubModel1.setSimilarity(next.getValue());
								if (subColl.containsKey(cont)) {
									subModelColl = subColl.get(cont);
									SubModel itemSubModel = subModelColl.getItemSubModel();
									// The text's own pairing is overwritten only when its score
									// with the key beats the score the text already holds.
									if (itemSubModel.getSimilarity() < next.getValue()) {
										itemSubModel.setContent(cont);
										itemSubModel.setSimilarity(next.getValue());
										itemSubModel.setTarget(key);
									}
									// Key is added to the text's links even when the text keeps
									// its earlier partner.
									Map<String, SubModel> subMap = subModelColl.getLinkSubModel();
									itemSubModel = new SubModel();
									itemSubModel.setContent(key);
									itemSubModel.setSimilarity(next.getValue());
									subMap.put(key, itemSubModel);
								}else {
									subModelColl = new SubModelColl();
									SubModel itemSubModel = new SubModel();
									itemSubModel.setContent(cont);
									itemSubModel.setSimilarity(next.getValue());
									itemSubModel.setTarget(key);
									subModelColl.setItemSubModel(itemSubModel);
									
									Map<String, SubModel> subMap = new HashMap<String, SubModel>();
									itemSubModel = new SubModel();
									itemSubModel.setContent(key);
									itemSubModel.setSimilarity(next.getValue());
									subMap.put(key, itemSubModel);
									subModelColl.setLinkSubModel(subMap);
									subColl.put(cont, subModelColl);
								}
								// ntarget is key's previous partner. Resetting it to target null
								// lets it take the unpaired branch when a later text matches it.
								if (ntarget != null) {
									if (subColl.containsKey(ntarget)) {
										subModelColl = subColl.get(ntarget);
										SubModel itemSubModel = subModelColl.getItemSubModel();
										itemSubModel.setTarget(null);
										itemSubModel.setSimilarity(0.0);
										Map<String, SubModel> subMap = subModelColl.getLinkSubModel();
										if (subMap != null) {
											if (subMap.containsKey(key)) {
												subMap.remove(key);
											}
										}
									}
								}
							}else {
								// The score is not above key's, so the text is only recorded as a
								// link of key. No entry is created for the text here, so it may
								// appear in the map only as a link.
								Map<String, SubModel> subMap = subModelColl.getLinkSubModel();
								if (subMap != null && !subMap.containsKey(cont)) {
									SubModel itemSubModel = new SubModel();
									itemSubModel.setContent(cont);
									itemSubModel.setSimilarity(next.getValue());
									subMap.put(cont, itemSubModel);
								}
							}
						}
					}
				}
			}
		}else {
			// The first text added to an empty map has nothing to compare against and starts
			// unpaired.
			SubModelColl subModelColl = new SubModelColl();
			SubModel itemSubModel = new SubModel();
			itemSubModel.setContent(cont);
			itemSubModel.setTarget(null);
			itemSubModel.setSimilarity(0.0);
			subModelColl.setItemSubModel(itemSubModel);
			subColl.put(cont, subModelColl);
		}
		Set<String> dataSet = new HashSet<String>();
		for (Map.Entry<String, SubModelColl> entry  : subColl.entrySet()) {
			Map<String, SubModel> linkSubModel = entry.getValue().getLinkSubModel();
			dataSet.add(entry.getKey());
			if (linkSubModel != null) {
				dataSet.addAll(linkSubModel.keySet());
			}
		}
	}
	
	/**
	 * Uses the same scoring and 0.2 cutoff as findEvent1, with different pairing rules. A key
	 * counts as unpaired when its stored score is exactly 0.0. Pairing it replaces its links with
	 * a new map holding only the text, and no entry is created for the text in that case. main
	 * does not call this method.
	 */
	public static void findEvent(String cont,Map<String,SubModelColl> subColl){
		Map<String, Double> tempMap = new HashMap<String, Double>();
		if (!subColl.isEmpty()) {
			for (Map.Entry<String, SubModelColl> entry  : subColl.entrySet()) {
				Double articleSimilarity = entry.getKey().equals(cont) ? 0.0 : ArticleSimilarity.articleSimilarity(entry.getKey(), cont);
				tempMap.put(entry.getKey(), articleSimilarity);
			}
			tempMap = SortByValidValueDouble.sortMapByValue(tempMap);
			Iterator<Entry<String, Double>> iterator = tempMap.entrySet().iterator();
			Entry<String, Double> next = iterator.next();
			String key = next.getKey();
			//误差区别
			if (0.2 > next.getValue()) {
				if (!subColl.containsKey(cont)) {
					SubModelColl subModelColl = new SubModelColl();
					SubModel itemSubModel = new SubModel();
					itemSubModel.setContent(cont);
					itemSubModel.setTarget(null);
					itemSubModel.setSimilarity(0.0);
					subModelColl.setItemSubModel(itemSubModel);
					subColl.put(cont, subModelColl);
				}
			}else {
				if (subColl.containsKey(key)) {
					SubModelColl subModelColl = subColl.get(key);
					// The stored Double is unboxed and compared with 0.0, so a key that was
					// unpaired by a reset (score set to 0.0) takes this branch again.
					if ((0.0) == subModelColl.getItemSubModel().getSimilarity()) {
						SubModel itemSubModel = new SubModel();
						itemSubModel.setContent(key);
						itemSubModel.setSimilarity(next.getValue());
						itemSubModel.setTarget(cont);
						subModelColl.setItemSubModel(itemSubModel);
						Map<String, SubModel> subMap = new HashMap<String, SubModel>();
						itemSubModel = new SubModel();
						itemSubModel.setContent(cont);
						itemSubModel.setSimilarity(next.getValue());
						subMap.put(cont, itemSubModel);
						subModelColl.setLinkSubModel(subMap);
						subColl.put(key, subModelColl);
					}else {
						SubModel itemSubModel1 = subModelColl.getItemSubModel();
						if (itemSubModel1 != null) {
							Double similarity = itemSubModel1.getSimilarity();
							// When the score is not higher than key's, nothing is recorded for the
							// text.
							if (next.getValue() > similarity) {
								String ntarget = itemSubModel1.getTarget();
								itemSubModel1.setTarget(cont);
								itemSubModel1.setSimilarity(next.getValue());
								// Unlike findEvent1, an existing entry for the text is overwritten
								// with key as its partner whatever its current score.
								if (subColl.containsKey(cont)) {
									subModelColl = subColl.get(cont);
									SubModel itemSubModel = subModelColl.getItemSubModel();
									itemSubModel.setContent(cont);
									itemSubModel.setSimilarity(next.getValue());
									itemSubModel.setTarget(key);
									
									Map<String, SubModel> subMap = subModelColl.getLinkSubModel();
									itemSubModel = new SubModel();
									itemSubModel.setContent(key);
									itemSubModel.setSimilarity(next.getValue());
									subMap.put(key, itemSubModel);
								}else {
									subModelColl = new SubModelColl();
									SubModel itemSubModel = new SubModel();
									itemSubModel.setContent(cont);
									itemSubModel.setSimilarity(next.getValue());
									itemSubModel.setTarget(key);
									subModelColl.setItemSubModel(itemSubModel);
									
									Map<String, SubModel> subMap = new HashMap<String, SubModel>();
									itemSubModel = new SubModel();
									itemSubModel.setContent(key);
									itemSubModel.setSimilarity(next.getValue());
									subMap.put(key, itemSubModel);
									subModelColl.setLinkSubModel(subMap);
									subColl.put(cont, subModelColl);
								}
								// As in findEvent1, the previous partner is unpaired, and key is
								// removed from that partner's links.
								if (ntarget != null) {
									if (subColl.containsKey(ntarget)) {
										subModelColl = subColl.get(ntarget);
										SubModel itemSubModel = subModelColl.getItemSubModel();
										itemSubModel.setTarget(null);
										itemSubModel.setSimilarity(0.0);
										Map<String, SubModel> subMap = subModelColl.getLinkSubModel();
										if (subMap != null) {
											if (subMap.containsKey(key)) {
												subMap.remove(key);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}else {
			SubModelColl subModelColl = new SubModelColl();
			SubModel itemSubModel = new SubModel();
			itemSubModel.setContent(cont);
			itemSubModel.setTarget(null);
			itemSubModel.setSimilarity(0.0);
			subModelColl.setItemSubModel(itemSubModel);
			subColl.put(cont, subModelColl);
		}
	}
}
