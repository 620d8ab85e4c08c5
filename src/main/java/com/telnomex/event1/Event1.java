/*
 * Clusters article texts by pairwise similarity. main reads rows from a spreadsheet, joins each
 * title and content with a semicolon, and passes the texts one at a time to findEvent1. findEvent1
 * compares each text with every key already in the shared map subColl, then either adds the text
 * as a standalone entry or ties it to its best match. Each entry holds one item model with its
 * current best partner (target) and score, plus a link map of other texts tied to it. After all
 * rows, main serializes the map, numbers the groups into containerKind and exports both;
 * findEvent1_db and findEvent are variant forms of the matching step.
 */
package com.telnomex.event1;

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

public class Event1 {

	public static void main(String[] args) {
		try {
			System.setProperty("appPath", "F:/示例项目/itemColl.txt");
			Map<String, SubModelColl> subColl = new HashMap<String, SubModelColl>();
			List<TestModel> list = ExcelOperate.readTest("F:/示例项目/baiduxinwen/百度-新闻 - 副本 - 副本.xls");
			// The inclusive bound covers every row, in list order. Order matters because each text
			// is compared only with texts added before it, so a different row order can give
			// different groups.
			int s = list.size() - 1;
			for(int i=0;i<=s; i=i+1){
				TestModel testModel = list.get(i);
				String title = testModel.getTitle();
				String content = testModel.getContent();
				// The joined text is both the map key and the stored content, so rows with the
				// same title and content become a single key.
				findEvent1(title+";"+content, subColl);
			}
			System.out.println(subColl.size());
			// The map is serialized before any kinds are assigned, so the saved file holds only
			// the matching result.
			SaveObject2Serialize.serialize("F:/示例项目/subColl1.txt", subColl);
			//为每个container分类
			Map<String, Integer> containerKind = new HashMap<String, Integer>();
			// flag picks out the first entry in HashMap iteration order, which seeds kind 0 with
			// itself and all its links. Which key comes first depends on hashing, not on the
			// spreadsheet order.
			boolean flag = false;
			int k = 1;
			// Each key gets its number in one of three ways. If an earlier entry's links already
			// numbered it, its own links inherit that number. If its target is already numbered,
			// it and its links join that number. Otherwise it opens kind k and k is incremented.
			// Example: first A links B, so A=0 and B=0; then C with target B gives C and its links
			// 0; then D with no target and no links gives D=1 and k=2.
			for(Entry<String, SubModelColl> subModelColl : subColl.entrySet()) {
				if(!flag) {
					flag = true;
					containerKind.put(subModelColl.getKey(), 0);
					SubModelColl subModel = subModelColl.getValue();
					if(subModel != null) {
						Map<String, SubModel> link = subModel.getLinkSubModel();
						if(link != null && !link.isEmpty()) {
							for(Entry<String, SubModel> sub : link.entrySet()) {
								containerKind.put(sub.getKey(), 0);
							}
						}
					}
					continue;
				}
				// A link keeps only the last number written for it, so a name linked from several
				// keys takes the kind of whichever key is walked last.
				if(containerKind.containsKey(subModelColl.getKey())) {
					SubModelColl subModel = subModelColl.getValue();
					if(subModel != null) {
						Map<String, SubModel> link = subModel.getLinkSubModel();
						if(link != null && !link.isEmpty()) {
							for(Entry<String, SubModel> sub : link.entrySet()) {
								containerKind.put(sub.getKey(), containerKind.get(subModelColl.getKey()));
							}
						}
					}
				} else {
					SubModelColl subModel = subModelColl.getValue();
					if(subModel != null) {
						// The item's target is the best partner recorded by findEvent1; null means
						// the key currently has no partner.
						SubModel sub = subModel.getItemSubModel();
						String target = sub.getTarget();
						if(target != null) {
							if(containerKind.containsKey(target)) {
								containerKind.put(subModelColl.getKey(), containerKind.get(target));
								Map<String, SubModel> link = subModel.getLinkSubModel();
								if(link != null && !link.isEmpty()) {
									for(Entry<String, SubModel> s1 : link.entrySet()) {
										containerKind.put(s1.getKey(), containerKind.get(target));
									}
								}
							} else {
								containerKind.put(subModelColl.getKey(), k);
								Map<String, SubModel> link = subModel.getLinkSubModel();
								if(link != null && !link.isEmpty()) {
									for(Entry<String, SubModel> s1 : link.entrySet()) {
										containerKind.put(s1.getKey(), k);
									}
								}
								k++;
							}
						} else {
							// With no target, the key opens a new kind, with its links if it has
							// any, and k advances.
							if(subModel.getLinkSubModel() != null && !subModel.getLinkSubModel().isEmpty()) {
								for(Entry<String, SubModel> s1 : subModel.getLinkSubModel().entrySet()) {
									containerKind.put(s1.getKey(), k);
								}
								containerKind.put(subModelColl.getKey(), k);
								k++;
							} else {
								containerKind.put(subModelColl.getKey(), k);
								k++;
							}
						}
					}
				}
			}
			// This count covers both keys and link names that received a kind.
			System.out.println(containerKind.size());
			//导出测试数据
			Export.saveTest(subColl, "F:/示例项目/test01.xls");
			Export.saveTest1(containerKind, "F:/示例项目/test021.xls");
			
			// num adds up link map sizes, so a name linked from two keys counts twice. set holds
			// each distinct name among keys and links. The loop after the print lists every name
			// that got no kind.
			int num = 0;
			Set<String> set = new HashSet<String>();
			for(Entry<String, SubModelColl> subModelColl : subColl.entrySet()) {
				Map<String, SubModel> link = subModelColl.getValue().getLinkSubModel();
				set.add(subModelColl.getKey());
				if(link != null) {
					set.addAll(link.keySet());
					num += link.size();
				}
			}
			// Printed as num=====size, for example 2=====2 when A and B each link the other.
			System.out.println(num+"====="+set.size());
			for(String s0:set){
				if(!containerKind.containsKey(s0)){
					System.out.println(s0);
				}
			}
		} catch (Exception e) {
			// Any exception from reading, matching, serializing or exporting ends the run at that
			// point. Only the stack trace is printed, and the later steps do not run.
			e.printStackTrace();
		}
	}
	
	/**
	 * Matches one article against every other key already in subColl and updates subColl in place.
	 * The first entry after sortMapByValue is taken as the best match, so this relies on that sort
	 * putting the highest similarity first.
	 */
	public static void findEvent1(String titleAndContent, Map<String, SubModelColl> subColl){
		// Holds one score per existing key; it is rebuilt on every call.
		Map<String, Double> tempMap = new HashMap<String, Double>();
		// On the first call the map is empty, so there is nothing to compare. That text goes to
		// the else branch at the end and becomes a standalone entry.
		if(!subColl.isEmpty()) {
			for(Entry<String, SubModelColl> subModelColl : subColl.entrySet()) {
				// A key equal to the text is scored 0.0, so a repeated text never chooses itself
				// as its best match. The third argument is an empty string here, where
				// findEvent1_db passes its fingerprint.
				Double sim = subModelColl.getKey().equals(titleAndContent) ? 0.0 : ArticleSimilarity.articleSimilarity1(subModelColl.getKey(), titleAndContent, "");
				tempMap.put(subModelColl.getKey(), sim);
			}
			tempMap = SortByValidValueDouble.sortMapByValue(tempMap);
			Iterator<Entry<String, Double>> iterator = tempMap.entrySet().iterator();
			// subColl is non-empty in this branch, so tempMap has at least one entry and next()
			// returns one.
			Entry<String, Double> entry = iterator.next();
			String key = entry.getKey();
			//相似度小于阀值
			if(0.2>entry.getValue()){
				//判断未存在subColl中
				if(!subColl.containsKey(titleAndContent)){
					// A best score below 0.2, for example 0.15, makes the text its own entry with
					// no target and score 0.0. If the text is already a key, nothing changes.
					SubModelColl subModelCollValue = new SubModelColl();
					SubModel subModel =  new SubModel();
					subModel.setContent(titleAndContent);
					subModel.setTarget(null);
					subModel.setSimilarity(0.0);
					subModelCollValue.setItemSubModel(subModel);
					subColl.put(titleAndContent, subModelCollValue);
				}
			}else{
				//存在key
				if(subColl.containsKey(key)){
					// A best score of 0.2 or more ties the text to key. The path taken depends on
					// whether key already has a partner.
					SubModelColl subModelCollValue = subColl.get(key);
					// key has no partner yet. Its item is replaced by one pointing at the text
					// with this score, and the text is added to key's links; the link map is
					// created first if it is absent.
					if(subModelCollValue.getItemSubModel().getTarget() == null) {
						SubModel subModel = new SubModel(); //实体的相似度model
						subModel.setContent(key);
						subModel.setSimilarity(entry.getValue());
						subModel.setTarget(titleAndContent);
						subModelCollValue.setItemSubModel(subModel);
						Map<String, SubModel> subMap = subModelCollValue.getLinkSubModel();
						if(subMap == null) {
							subMap = new HashMap<String, SubModel>();
						}
						subModel = new SubModel();
						subModel.setContent(titleAndContent);
						subModel.setSimilarity(entry.getValue());
						subMap.put(titleAndContent, subModel);
						subModelCollValue.setLinkSubModel(subMap);
						subColl.put(key, subModelCollValue);
						
						// The text gets its own entry pointing back at key only if it is new. An
						// existing entry for the text keeps its item and links untouched.
						if(!subColl.containsKey(titleAndContent)) {
							subModelCollValue = new SubModelColl();
							subMap = new HashMap<String, SubModel>();
							subModel = new SubModel();
							subModel.setContent(titleAndContent);
							subModel.setTarget(key);
							subModel.setSimilarity(entry.getValue());
							subModelCollValue.setItemSubModel(subModel);
							
							subModel = new SubModel();
							subModel.setContent(key);
							subModel.setSimilarity(entry.getValue());
							subMap.put(key, subModel);
							subModelCollValue.setLinkSubModel(subMap);
							subColl.put(titleAndContent, subModelCollValue);
						}
					} else {
						// key already has a partner. The text takes over only if its score beats
						// the stored one, for example 0.5 against 0.3; otherwise it falls to the
						// weaker-match branch below.
						SubModel itemSubModel = subModelCollValue.getItemSubModel();
						if(itemSubModel != null) {
							Double db = itemSubModel.getSimilarity();
							if(entry.getValue() > db) {
								// The old partner is kept so it can be released after key moves to
								// the text.
								String keyTargetOrigin = itemSubModel.getTarget();
								itemSubModel.setTarget(titleAndContent);
								itemSubModel.setSimilarity(entry.getValue());
								// If the text is already a key, its item is retargeted to key only
								// when that raises its own score. key is added to its links in
								// either case.
								if(subColl.containsKey(titleAndContent)) {
									SubModelColl subModelCol = subColl.get(titleAndContent);
									SubModel sb = subModelCol.getItemSubModel();
									//判断sb.getSimilarity()是否为最大值
									if(sb.getSimilarity()<entry.getValue()) {
										sb.setContent(titleAndContent);
										sb.setSimilarity(entry.getValue());
										sb.setTarget(key);
									}
									Map<String, SubModel> subMap = subModelCol.getLinkSubModel();
									SubModel submodel = new SubModel();
									submodel.setContent(key);
									submodel.setSimilarity(entry.getValue());
									subMap.put(key, submodel);
								} else {
									// A new text gets an entry whose target is key and whose only
									// link is key, both at this score.
									SubModelColl subModelCollVa = new SubModelColl();
									SubModel itemSubModel1 = new SubModel();
									itemSubModel1.setContent(titleAndContent);
									itemSubModel1.setSimilarity(entry.getValue());
									itemSubModel1.setTarget(key);
									subModelCollVa.setItemSubModel(itemSubModel1);
									Map<String, SubModel> linkMap = new HashMap<String, SubModel>();
									SubModel subModel1 = new SubModel();
									subModel1.setContent(key);
									subModel1.setSimilarity(entry.getValue());
									linkMap.put(key, subModel1);
									subModelCollVa.setLinkSubModel(linkMap);
									subColl.put(titleAndContent, subModelCollVa);
								}
								// The old partner's item drops to no target and score 0.0, and key
								// is removed from its links, so a later text can pair with it
								// through the no-partner branch. key's own link map still lists
								// the old partner.
								if(keyTargetOrigin != null && subColl.containsKey(keyTargetOrigin)) {
									SubModelColl subModelCollVa = subColl.get(keyTargetOrigin);
									SubModel subModel1 = subModelCollVa.getItemSubModel();
									subModel1.setTarget(null);
									subModel1.setSimilarity(0.00d);
									Map<String, SubModel> linkMap = subModelCollVa.getLinkSubModel();
									if(linkMap != null && linkMap.containsKey(key)) {
										linkMap.remove(key);
									}
								}
							} else {
								// A weaker match is only recorded as a link of key, with this
								// article's score.
								Map<String, SubModel> linkMap = subModelCollValue.getLinkSubModel();
								// When key has no link map, nothing is recorded. In this branch
								// the text is never added as a key, so at most it appears as a
								// link name.
								if(linkMap != null && !linkMap.containsKey(titleAndContent)) {
									SubModel subModel1 = new SubModel();
									subModel1.setContent(titleAndContent);
									subModel1.setSimilarity(entry.getValue());
									linkMap.put(titleAndContent, subModel1);
								}
							}
						}
					}
				}
			}
		} else {
			//判断未存在subColl中
			SubModelColl subModelCollValue = new SubModelColl();
			// Same standalone entry as for a weak match: no target and score 0.0, the markers the
			// later branches test.
			SubModel subModel =  new SubModel();
			subModel.setContent(titleAndContent);
			subModel.setTarget(null);
			subModel.setSimilarity(0.0);
			subModelCollValue.setItemSubModel(subModel);
			subColl.put(titleAndContent, subModelCollValue);
		}
		
		// Runs after every call, whichever branch ran, and prints the running totals of links and
		// distinct names in the same format as main.
		int num = 0;
		Set<String> set = new HashSet<String>();
		for(Entry<String, SubModelColl> subModelColl : subColl.entrySet()) {
			Map<String, SubModel> link = subModelColl.getValue().getLinkSubModel();
			set.add(subModelColl.getKey());
			if(link != null) {
				set.addAll(link.keySet());
				num += link.size();
			}
		}
		System.out.println(num+"====="+set.size());
	}
	
	/**
	 * Repeats findEvent1's matching and bookkeeping step for step. It differs in two ways: the
	 * fingerprint is passed to the similarity call, and it works on a map created inside the call
	 * instead of one passed in.
	 */
	public static void findEvent1_db(String titleAndContent, String company, String fingerprint){
		Map<String, SubModelColl> subColl = new HashMap<String, SubModelColl>();
		Map<String, Double> tempMap = new HashMap<String, Double>();
		if(!subColl.isEmpty()) {
			for(Entry<String, SubModelColl> subModelColl : subColl.entrySet()) {
				// The same zero score for an identical key applies here, so a text never matches
				// itself.
				Double sim = subModelColl.getKey().equals(titleAndContent) ? 0.0 : ArticleSimilarity.articleSimilarity1(subModelColl.getKey(), titleAndContent, fingerprint);
				tempMap.put(subModelColl.getKey(), sim);
			}
			tempMap = SortByValidValueDouble.sortMapByValue(tempMap);
			Iterator<Entry<String, Double>> iterator = tempMap.entrySet().iterator();
			Entry<String, Double> entry = iterator.next();
			String key = entry.getKey();
			//相似度小于阀值
			if(0.2>entry.getValue()){
				//判断未存在subColl中
				if(!subColl.containsKey(titleAndContent)){
					SubModelColl subModelCollValue = new SubModelColl();
					SubModel subModel =  new SubModel();
					subModel.setContent(titleAndContent);
					subModel.setTarget(null);
					subModel.setSimilarity(0.0);
					subModelCollValue.setItemSubModel(subModel);
					subColl.put(titleAndContent, subModelCollValue);
				}
			}else{
				//存在key
				if(subColl.containsKey(key)){
					SubModelColl subModelCollValue = subColl.get(key);
					if(subModelCollValue.getItemSubModel().getTarget() == null) {
						SubModel subModel = new SubModel(); //实体的相似度model
						subModel.setContent(key);
						subModel.setSimilarity(entry.getValue());
						subModel.setTarget(titleAndContent);
						subModelCollValue.setItemSubModel(subModel);
						Map<String, SubModel> subMap = subModelCollValue.getLinkSubModel();
						if(subMap == null) {
							subMap = new HashMap<String, SubModel>();
						}
						subModel = new SubModel();
						subModel.setContent(titleAndContent);
						subModel.setSimilarity(entry.getValue());
						subMap.put(titleAndContent, subModel);
						subModelCollValue.setLinkSubModel(subMap);
						subColl.put(key, subModelCollValue);
						
						if(!subColl.containsKey(titleAndContent)) {
							subModelCollValue = new SubModelColl();
							subMap = new HashMap<String, SubModel>();
							subModel = new SubModel();
							subModel.setContent(titleAndContent);
							subModel.setTarget(key);
							subModel.setSimilarity(entry.getValue());
							subModelCollValue.setItemSubModel(subModel);
							
							subModel = new SubModel();
							subModel.setContent(key);
							subModel.setSimilarity(entry.getValue());
							subMap.put(key, subModel);
							subModelCollValue.setLinkSubModel(subMap);
							subColl.put(titleAndContent, subModelCollValue);
						}
					} else {
						SubModel itemSubModel = subModelCollValue.getItemSubModel();
						if(itemSubModel != null) {
							Double db = itemSubModel.getSimilarity();
							if(entry.getValue() > db) {
								String keyTargetOrigin = itemSubModel.getTarget();
								itemSubModel.setTarget(titleAndContent);
								itemSubModel.setSimilarity(entry.getValue());
								if(subColl.containsKey(titleAndContent)) {
									SubModelColl subModelCol = subColl.get(titleAndContent);
									SubModel sb = subModelCol.getItemSubModel();
									//判断sb.getSimilarity()是否为最大值
									if(sb.getSimilarity()<entry.getValue()) {
										sb.setContent(titleAndContent);
										sb.setSimilarity(entry.getValue());
										sb.setTarget(key);
									}
									Map<String, SubModel> subMap = subModelCol.getLinkSubModel();
									SubModel submodel = new SubModel();
									submodel.setContent(key);
									submodel.setSimilarity(entry.getValue());
									subMap.put(key, submodel);
								} else {
									SubModelColl subModelCollVa = new SubModelColl();
									SubModel itemSubModel1 = new SubModel();
									itemSubModel1.setContent(titleAndContent);
									itemSubModel1.setSimilarity(entry.getValue());
									itemSubModel1.setTarget(key);
									subModelCollVa.setItemSubModel(itemSubModel1);
									Map<String, SubModel> linkMap = new HashMap<String, SubModel>();
									SubModel subModel1 = new SubModel();
									subModel1.setContent(key);
									subModel1.setSimilarity(entry.getValue());
									linkMap.put(key, subModel1);
									subModelCollVa.setLinkSubModel(linkMap);
									subColl.put(titleAndContent, subModelCollVa);
								}
								// The old partner is released exactly as in findEvent1: target
								// cleared, score 0.0, and key removed from its links.
								if(keyTargetOrigin != null && subColl.containsKey(keyTargetOrigin)) {
									SubModelColl subModelCollVa = subColl.get(keyTargetOrigin);
									SubModel subModel1 = subModelCollVa.getItemSubModel();
									subModel1.setTarget(null);
									subModel1.setSimilarity(0.00d);
									Map<String, SubModel> linkMap = subModelCollVa.getLinkSubModel();
									if(linkMap != null && linkMap.containsKey(key)) {
										linkMap.remove(key);
									}
								}
							} else {
								Map<String, SubModel> linkMap = subModelCollValue.getLinkSubModel();
								if(linkMap != null && !linkMap.containsKey(titleAndContent)) {
									SubModel subModel1 = new SubModel();
									subModel1.setContent(titleAndContent);
									subModel1.setSimilarity(entry.getValue());
									linkMap.put(titleAndContent, subModel1);
								}
							}
						}
					}
				}
			}
		} else {
			//判断未存在subColl中
			SubModelColl subModelCollValue = new SubModelColl();
			SubModel subModel =  new SubModel();
			subModel.setContent(titleAndContent);
			subModel.setTarget(null);
			subModel.setSimilarity(0.0);
			subModelCollValue.setItemSubModel(subModel);
			subColl.put(titleAndContent, subModelCollValue);
		}
		
		int num = 0;
		Set<String> set = new HashSet<String>();
		for(Entry<String, SubModelColl> subModelColl : subColl.entrySet()) {
			Map<String, SubModel> link = subModelColl.getValue().getLinkSubModel();
			set.add(subModelColl.getKey());
			if(link != null) {
				set.addAll(link.keySet());
				num += link.size();
			}
		}
		System.out.println(num+"====="+set.size());
	}
	
	/**
	 * Another form of the matching step, with the same 0.2 cut-off and self-score of 0.0. It
	 * differs from findEvent1 in three ways. A key counts as unpaired when its item score is
	 * exactly 0.0, not when its target is null. Pairing such a key replaces its link map with a
	 * new one holding only the text and adds no entry for the text. A stronger match overwrites
	 * the text's existing item without comparing scores, and a weaker match changes nothing.
	 */
	public static void findEvent(String titleAndContent, Map<String, SubModelColl> subColl){
		Map<String, Double> tempMap = new HashMap<String, Double>();
		if(!subColl.isEmpty()) {
			for(Entry<String, SubModelColl> subModelColl : subColl.entrySet()) {
				Double sim = subModelColl.getKey().equals(titleAndContent) ? 0.0 : ArticleSimilarity.articleSimilarity1(subModelColl.getKey(), titleAndContent, "");
				tempMap.put(subModelColl.getKey(), sim);
			}
			tempMap = SortByValidValueDouble.sortMapByValue(tempMap);
			Iterator<Entry<String, Double>> iterator = tempMap.entrySet().iterator();
			Entry<String, Double> entry = iterator.next();
			String key = entry.getKey();
			//相似度小于阀值
			if(0.2>entry.getValue()){
				//判断未存在subColl中
				if(!subColl.containsKey(titleAndContent)){
					SubModelColl subModelCollValue = new SubModelColl();
					SubModel subModel =  new SubModel();
					subModel.setContent(titleAndContent);
					subModel.setTarget(null);
					subModel.setSimilarity(0.0);
					subModelCollValue.setItemSubModel(subModel);
					subColl.put(titleAndContent, subModelCollValue);
				}
			}else{
				//存在key
				if(subColl.containsKey(key)){
					SubModelColl subModelCollValue = subColl.get(key);
					// Score 0.0 is set both on new standalone entries and on partners released
					// further down, so both kinds of key take this branch.
					if(subModelCollValue.getItemSubModel().getSimilarity() == 0.0 ) {
						SubModel subModel = new SubModel();
						subModel.setContent(key);
						subModel.setSimilarity(entry.getValue());
						subModel.setTarget(titleAndContent);
						subModelCollValue.setItemSubModel(subModel);
						// A fresh map is used, so any links key had before are dropped and only
						// this text remains.
						Map<String, SubModel> subMap = new HashMap<String, SubModel>();
						subModel = new SubModel();
						subModel.setContent(titleAndContent);
						subModel.setSimilarity(entry.getValue());
						subMap.put(titleAndContent, subModel);
						subModelCollValue.setLinkSubModel(subMap);
						subColl.put(key, subModelCollValue);
					} else {
						SubModel itemSubModel = subModelCollValue.getItemSubModel();
						if(itemSubModel != null) {
							Double db = itemSubModel.getSimilarity();
							// Only a strictly higher score moves key. Equal or lower scores leave
							// every entry as it was, because there is no else branch.
							if(entry.getValue() > db) {
								String keyTargetOrigin = itemSubModel.getTarget();
								// The target and the score move to the article.
								itemSubModel.setTarget(titleAndContent);
								itemSubModel.setSimilarity(entry.getValue());
								if(subColl.containsKey(titleAndContent)) {
									SubModelColl subModelCol = subColl.get(titleAndContent);
									SubModel sb = subModelCol.getItemSubModel();
									// The text's item is overwritten even if it already pointed at
									// a partner with a higher score.
									sb.setContent(titleAndContent);
									sb.setSimilarity(entry.getValue());
									sb.setTarget(key);
									
									Map<String, SubModel> subMap = subModelCol.getLinkSubModel();
									SubModel submodel = new SubModel();
									submodel.setContent(key);
									submodel.setSimilarity(entry.getValue());
									subMap.put(key, submodel);
								} else {
									SubModelColl subModelCollVa = new SubModelColl();
									SubModel itemSubModel1 = new SubModel();
									itemSubModel1.setContent(titleAndContent);
									itemSubModel1.setSimilarity(entry.getValue());
									itemSubModel1.setTarget(key);
									subModelCollVa.setItemSubModel(itemSubModel1);
									Map<String, SubModel> linkMap = new HashMap<String, SubModel>();
									SubModel subModel1 = new SubModel();
									subModel1.setContent(key);
									subModel1.setSimilarity(entry.getValue());
									linkMap.put(key, subModel1);
									subModelCollVa.setLinkSubModel(linkMap);
									subColl.put(titleAndContent, subModelCollVa);
								}
								// Releasing the old partner sets its score to 0.0, which lets the
								// unpaired branch above claim it on a later call.
								if(keyTargetOrigin != null && subColl.containsKey(keyTargetOrigin)) {
									SubModelColl subModelCollVa = subColl.get(keyTargetOrigin);
									SubModel subModel1 = subModelCollVa.getItemSubModel();
									subModel1.setTarget(null);
									subModel1.setSimilarity(0.00d);
									Map<String, SubModel> linkMap = subModelCollVa.getLinkSubModel();
									if(linkMap != null && linkMap.containsKey(key)) {
										linkMap.remove(key);
									}
								}
							}
						}
					}
				}
			}
		} else {
			//判断未存在subColl中
			SubModelColl subModelCollValue = new SubModelColl();
			// The first text ever seen becomes a standalone entry with score 0.0, which findEvent
			// treats as unpaired.
			SubModel subModel =  new SubModel();
			subModel.setContent(titleAndContent);
			subModel.setTarget(null);
			subModel.setSimilarity(0.0);
			subModelCollValue.setItemSubModel(subModel);
			subColl.put(titleAndContent, subModelCollValue);
		}
	}
}
