/*
 * Scores text for sentiment toward named items, or for the text as a whole, using keyword tries
 * and weight tables fetched from TrieModel. For per-item scoring, toGetCategory and
 * toGetCategory_byAll first delete words matched by the dime trie. category then splits the text
 * into sentences and ties each sentence to the items it mentions, with get deciding how a sentence
 * naming several items is shared among them; getCategory then collects the category-trie words
 * found in each item's context. The caller sums those words' weights from the positive and
 * negative tables and labels each item positive, negative or neutral, keyed by the item's mapped
 * value. articleCategory instead labels a single text by the sign of its summed weights, and
 * removeSubWords is used throughout to keep only the longest of overlapping matches.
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

/**
 * Holds only static methods and no fields; each call fetches its tries and weight maps from
 * TrieModel.getTrieModel(), so no state is kept here between calls.
 */
public class ArticleCategory {

	/**
	 * Runs one headline through toGetCategory with two items; the printed keys are the itemMap
	 * values for the matched items, not the matched keywords themselves.
	 */
	public static void main(String[] args) {
		Map<String, String> itemMap = new HashMap<String, String>();
		itemMap.put("汉莎", "腾讯");
		itemMap.put("乐视", "乐视");
		Map<String,CategoryModel> cateMap = toGetCategory("德国多个机场爆发罢工活动汉莎航空取消450个航班-中国日报网", itemMap);
		for (Map.Entry<String, CategoryModel> entry: cateMap.entrySet()) {
			System.out.println(entry.getKey());
			System.out.println(entry.getValue().getCategory());
			System.out.println(entry.getValue().getCategoryWords());
		}
	}
	
	/**
	 * Returns an empty map for null or blank content, or when no item is found. Each key is
	 * itemMap.get(name) for an item found in the text, so two items mapped to the same value share
	 * one key and the one iterated later wins. Labels use a threshold of 1: a summed weight of at
	 * least 1 is positive, at most -1 is negative, and anything between is neutral.
	 */
	public static Map<String,CategoryModel> toGetCategory(String content, Map<String, String> itemMap){
		Map<String,CategoryModel> cateMap = new HashMap<String, CategoryModel>();
		if(content!=null && !content.trim().equals("")){
			//先进行敏感词过滤
			TrieModel trieModel = TrieModel.getTrieModel();
			Trie dimeTrie = trieModel.getDimeTrie();
			// Dime-trie matches are deleted before any item or category search, so these words can
			// neither name an item nor count toward a score.
			Collection<Emit> dimeEmit = dimeTrie.parseText(content);
			if(!dimeEmit.isEmpty()){
				//去除所有敏感词
				if(dimeEmit.size()==1){
					// A single match needs no deduplication and is deleted directly.
					for (Iterator<Emit> emit_iterator = dimeEmit.iterator(); emit_iterator.hasNext();) {
		                Emit temp = emit_iterator.next();
		                String str = temp.getKeyword();
		                // replaceAll treats the keyword as a regular expression and deletes every
		                // occurrence in the text, not only the matched position.
		                content = content.replaceAll(str, "");
		            }
				}else{
					List<Emit> dimeEmitList = new ArrayList<Emit>();
					// With several matches, removeSubWords keeps only the longest of nested
					// matches; deleting the longer word also deletes any shorter word inside it.
					// For example, of matches "AB" and "B" only "AB" is deleted.
					dimeEmitList.addAll(dimeEmit);
					 //敏感词去重
	                Set<String> dimeSet = removeSubWords(dimeEmitList);
	                if(dimeSet!=null && !dimeSet.isEmpty()){
	                	for (Iterator<String> set_iterator = dimeSet.iterator(); set_iterator.hasNext();) {
			                String str = set_iterator.next();
			                content = content.replaceAll(str, "");
			            }
	                }
				}
			}
			// These tables supply the weights summed below; category itself does not score
			// anything.
			Map<String, Double> positiveColl = trieModel.getPositiveColl();
	        Map<String, Double> negativeColl = trieModel.getNegativeColl();
			// category returns null when no sentence could be tied to an item, hence the null
			// check below.
			Map<String, Set<String>> catMap = category(content, itemMap);
	        if(catMap!=null && !catMap.isEmpty()){
	        	CategoryModel categoryModel = new CategoryModel();
	        	// The single-entry branch below computes the same label as this loop; only the way
	        	// the one entry is fetched differs.
	        	if(catMap.size()!=1){
	        		for(Entry<String, Set<String>> entry : catMap.entrySet()) {
	        			String name = entry.getKey();
	        			Set<String> catValue = entry.getValue();
	        			Double emotion = 0d;
	        			if(catValue!=null && !catValue.isEmpty()){
		        			for(String catStr : catValue) {
		        				// A word is looked up in the negative table only when it has no
		        				// positive weight, so a word present in both counts once, with its
		        				// positive weight. For example, words weighing 0.6 and 0.5 sum to
		        				// 1.1 and give positive, while 0.6 and -0.8 sum to -0.2 and give
		        				// neutral.
		        				Double temp = positiveColl.get(catStr);
		        	            if(temp != null){
		        	            	emotion += temp;
		        	            }else{
		        	            	temp = negativeColl.get(catStr);
		            	            if(temp != null){
		            	            	emotion += temp;
		            	            }
		        	            }
		        	        }
		        			// The bounds are inclusive, so a total of exactly 1 or exactly -1
		        			// already leaves neutral.
		        			if(emotion >= 1d){
		        				categoryModel = new CategoryModel();
		        				categoryModel.setCategory("positive");
		        				categoryModel.setCategoryWords(catValue);
		        				cateMap.put(itemMap.get(name), categoryModel);
		        			}else if(emotion <= -1d){
		        				categoryModel = new CategoryModel();
		        				categoryModel.setCategory("negative");
		        				categoryModel.setCategoryWords(catValue);
		        				cateMap.put(itemMap.get(name), categoryModel);
		        			}else{
		        				// Neutral entries carry no category words; only positive and
		        				// negative entries keep the word set.
		        				categoryModel = new CategoryModel();
		        				categoryModel.setCategory("neutral");
		        				cateMap.put(itemMap.get(name), categoryModel);
		        			}
	        			}else{
	        				// A null or empty word set comes from getCategory's second pass, which
	        				// adds items that were mentioned without any category word; such items
	        				// are reported as neutral.
	        				categoryModel = new CategoryModel();
			        		categoryModel.setCategory("neutral");
			        		cateMap.put(itemMap.get(name), categoryModel);
	        			}
	        		}
	        	}else{
	        		Set<Entry<String, Set<String>>> cs= catMap.entrySet();
	    			Iterator<Entry<String,Set<String>>> it = cs.iterator();
	    			// catMap has exactly one entry here, so a single next() is enough.
	    			Entry<String,Set<String>> et = it.next();
	    			String name = et.getKey();
	    			Set<String> catValue = et.getValue();
	    			Double emotion = 0d;
	    			if(catValue!=null && !catValue.isEmpty()){
	        			for(String catStr : catValue) {
	        				Double temp = positiveColl.get(catStr);
	        	            if(temp != null){
	        	            	emotion += temp;
	        	            }else{
	        	            	temp = negativeColl.get(catStr);
	            	            if(temp != null){
	            	            	emotion += temp;
	            	            }
	        	            }
	        	        }
	        			if(emotion >= 1d){
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("positive");
	        				categoryModel.setCategoryWords(catValue);
	        				cateMap.put(itemMap.get(name), categoryModel);
	        			}else if(emotion <= -1d){
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("negative");
	        				categoryModel.setCategoryWords(catValue);
	        				cateMap.put(itemMap.get(name), categoryModel);
	        			}else{
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("neutral");
	        				cateMap.put(itemMap.get(name), categoryModel);
	        			}
        			}else{
        				categoryModel = new CategoryModel();
		        		categoryModel.setCategory("neutral");
		        		cateMap.put(itemMap.get(name), categoryModel);
        			}
	        	}
	        }
		}
		return cateMap;
	}
	
	/**
	 * Scores the title against byTitleItems and the content against byContentItems, writing both
	 * into one result map. The title uses thresholds of ±1 and the content ±2, so content needs
	 * twice the summed weight to leave neutral. A blank title or content skips that half; if both
	 * are blank the result is empty.
	 */
	public static Map<String,CategoryModel> toGetCategory_byAll(String title, Map<String, String> byTitleItems, String content, Map<String, String> byContentItems){
		Map<String,CategoryModel> cateMap = new HashMap<String, CategoryModel>();
		Map<String, Set<String>> catMap = new HashMap<String, Set<String>>();
		// The tries and weight tables are fetched once and reused for both halves.
		TrieModel trieModel = TrieModel.getTrieModel();
		Trie dimeTrie = trieModel.getDimeTrie();
		Map<String, Double> positiveColl = trieModel.getPositiveColl();
        Map<String, Double> negativeColl = trieModel.getNegativeColl();
		//标题处理
		if(title!=null && !title.trim().equals("")){
			//先进行敏感词过滤
			Collection<Emit> dimeEmit = dimeTrie.parseText(title);
			if(!dimeEmit.isEmpty()){
				//去除所有敏感词
				if(dimeEmit.size()==1){
					for (Iterator<Emit> emit_iterator = dimeEmit.iterator(); emit_iterator.hasNext();) {
		                Emit temp = emit_iterator.next();
		                String str = temp.getKeyword();
		                title = title.replaceAll(str, "");
		            }
				}else{
					List<Emit> dimeEmitList = new ArrayList<Emit>();
					dimeEmitList.addAll(dimeEmit);
					 //敏感词去重
	                Set<String> dimeSet = removeSubWords(dimeEmitList);
	                if(dimeSet!=null && !dimeSet.isEmpty()){
	                	for (Iterator<String> set_iterator = dimeSet.iterator(); set_iterator.hasNext();) {
			                String str = set_iterator.next();
			                title = title.replaceAll(str, "");
			            }
	                }
				}
			}
			// category may return null; the check below covers that case.
			catMap = category(title, byTitleItems);
		}
		if(catMap!=null && !catMap.isEmpty()){
        	CategoryModel categoryModel = new CategoryModel();
        	// Same per-entry labelling as in toGetCategory, except that the output key is looked
        	// up in the two item maps.
        	if(catMap.size()!=1){
        		for(Entry<String, Set<String>> entry : catMap.entrySet()) {
        			String name = entry.getKey();
        			Set<String> catValue = entry.getValue();
        			Double emotion = 0d;
        			if(catValue!=null && !catValue.isEmpty()){
	        			for(String catStr : catValue) {
	        				Double temp = positiveColl.get(catStr);
	        	            if(temp != null){
	        	            	emotion += temp;
	        	            }else{
	        	            	temp = negativeColl.get(catStr);
	            	            if(temp != null){
	            	            	emotion += temp;
	            	            }
	        	            }
	        	        }
	        			if(emotion >= 1d){
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("positive");
	        				categoryModel.setCategoryWords(catValue);
	        				// The output key comes from byTitleItems when it holds the name,
	        				// otherwise from byContentItems; a name found in neither map is
	        				// dropped. Both maps are dereferenced here, so callers pass non-null
	        				// maps.
	        				if(byTitleItems.containsKey(name)){
	        					cateMap.put(byTitleItems.get(name), categoryModel);
	        				}else if(byContentItems.containsKey(name)){
	        					cateMap.put(byContentItems.get(name), categoryModel);
	        				}
	        			}else if(emotion <= -1d){
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("negative");
	        				categoryModel.setCategoryWords(catValue);
	        				if(byTitleItems.containsKey(name)){
	        					cateMap.put(byTitleItems.get(name), categoryModel);
	        				}else if(byContentItems.containsKey(name)){
	        					cateMap.put(byContentItems.get(name), categoryModel);
	        				}
	        			}else{
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("neutral");
	        				if(byTitleItems.containsKey(name)){
	        					cateMap.put(byTitleItems.get(name), categoryModel);
	        				}else if(byContentItems.containsKey(name)){
	        					cateMap.put(byContentItems.get(name), categoryModel);
	        				}
	        			}
        			}else{
        				categoryModel = new CategoryModel();
		        		categoryModel.setCategory("neutral");
		        		if(byTitleItems.containsKey(name)){
    					cateMap.put(byTitleItems.get(name), categoryModel);
	        			}else if(byContentItems.containsKey(name)){
	    					cateMap.put(byContentItems.get(name), categoryModel);
	    				}
        			}
        		}
        	}else{
        		// catMap has exactly one entry here, so a single next() is enough.
        		Set<Entry<String, Set<String>>> cs= catMap.entrySet();
    			Iterator<Entry<String,Set<String>>> it = cs.iterator();
    			Entry<String,Set<String>> et = it.next();
    			String name = et.getKey();
    			Set<String> catValue = et.getValue();
    			Double emotion = 0d;
    			if(catValue!=null && !catValue.isEmpty()){
        			for(String catStr : catValue) {
        				Double temp = positiveColl.get(catStr);
        	            if(temp != null){
        	            	emotion += temp;
        	            }else{
        	            	temp = negativeColl.get(catStr);
            	            if(temp != null){
            	            	emotion += temp;
            	            }
        	            }
        	        }
        			if(emotion >= 1d){
        				categoryModel = new CategoryModel();
        				categoryModel.setCategory("positive");
        				categoryModel.setCategoryWords(catValue);
        				if(byTitleItems.containsKey(name)){
        					cateMap.put(byTitleItems.get(name), categoryModel);
        				}else if(byContentItems.containsKey(name)){
        					cateMap.put(byContentItems.get(name), categoryModel);
        				}
        			}else if(emotion <= -1d){
        				categoryModel = new CategoryModel();
        				categoryModel.setCategory("negative");
        				categoryModel.setCategoryWords(catValue);
        				if(byTitleItems.containsKey(name)){
        					cateMap.put(byTitleItems.get(name), categoryModel);
        				}else if(byContentItems.containsKey(name)){
        					cateMap.put(byContentItems.get(name), categoryModel);
        				}
        			}else{
        				categoryModel = new CategoryModel();
        				categoryModel.setCategory("neutral");
        				if(byTitleItems.containsKey(name)){
        					cateMap.put(byTitleItems.get(name), categoryModel);
        				}else if(byContentItems.containsKey(name)){
        					cateMap.put(byContentItems.get(name), categoryModel);
        				}
        			}
    			}else{
    				categoryModel = new CategoryModel();
	        		categoryModel.setCategory("neutral");
	        		if(byTitleItems.containsKey(name)){
					cateMap.put(byTitleItems.get(name), categoryModel);
        			}else if(byContentItems.containsKey(name)){
    					cateMap.put(byContentItems.get(name), categoryModel);
    				}
    			}
        	}
        }
		//正文处理
		catMap = new HashMap<String, Set<String>>();
		// The content half repeats the title's word stripping on its own text.
		if(content!=null && !content.trim().equals("")){
			Collection<Emit> dimeEmit = dimeTrie.parseText(content);
			if(!dimeEmit.isEmpty()){
				//去除所有敏感词
				if(dimeEmit.size()==1){
					for (Iterator<Emit> emit_iterator = dimeEmit.iterator(); emit_iterator.hasNext();) {
		                Emit temp = emit_iterator.next();
		                String str = temp.getKeyword();
		                content = content.replaceAll(str, "");
		            }
				}else{
					List<Emit> dimeEmitList = new ArrayList<Emit>();
					dimeEmitList.addAll(dimeEmit);
					 //敏感词去重
	                Set<String> dimeSet = removeSubWords(dimeEmitList);
	                if(dimeSet!=null && !dimeSet.isEmpty()){
	                	for (Iterator<String> set_iterator = dimeSet.iterator(); set_iterator.hasNext();) {
			                String str = set_iterator.next();
			                content = content.replaceAll(str, "");
			            }
	                }
				}
			}
			// catMap was replaced with an empty map just before this block, so title results are
			// not scored a second time below.
			catMap = category(content, byContentItems);
		}
		// A blank content leaves the title results as they are. Content entries replace title
		// entries under the same output key.
		if(catMap!=null && !catMap.isEmpty()){
        	CategoryModel categoryModel = new CategoryModel();
        	if(catMap.size()!=1){
        		for(Entry<String, Set<String>> entry : catMap.entrySet()) {
        			String name = entry.getKey();
        			Set<String> catValue = entry.getValue();
        			Double emotion = 0d;
        			if(catValue!=null && !catValue.isEmpty()){
	        			for(String catStr : catValue) {
	        				Double temp = positiveColl.get(catStr);
	        	            if(temp != null){
	        	            	emotion += temp;
	        	            }else{
	        	            	temp = negativeColl.get(catStr);
	            	            if(temp != null){
	            	            	emotion += temp;
	            	            }
	        	            }
	        	        }
	        			// For example, content words summing to 1.5 would be positive in a title
	        			// but stay neutral here.
	        			if(emotion >= 2d){
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("positive");
	        				categoryModel.setCategoryWords(catValue);
	        				if(byTitleItems.containsKey(name)){
	        					cateMap.put(byTitleItems.get(name), categoryModel);
	        				}else if(byContentItems.containsKey(name)){
	        					cateMap.put(byContentItems.get(name), categoryModel);
	        				}
	        			}else if(emotion <= -2d){
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("negative");
	        				categoryModel.setCategoryWords(catValue);
	        				if(byTitleItems.containsKey(name)){
	        					cateMap.put(byTitleItems.get(name), categoryModel);
	        				}else if(byContentItems.containsKey(name)){
	        					cateMap.put(byContentItems.get(name), categoryModel);
	        				}
	        			}else{
	        				categoryModel = new CategoryModel();
	        				categoryModel.setCategory("neutral");
	        				if(byTitleItems.containsKey(name)){
	        					cateMap.put(byTitleItems.get(name), categoryModel);
	        				}else if(byContentItems.containsKey(name)){
	        					cateMap.put(byContentItems.get(name), categoryModel);
	        				}
	        			}
        			}else{
        				categoryModel = new CategoryModel();
		        		categoryModel.setCategory("neutral");
		        		if(byTitleItems.containsKey(name)){
    					cateMap.put(byTitleItems.get(name), categoryModel);
	        			}else if(byContentItems.containsKey(name)){
	    					cateMap.put(byContentItems.get(name), categoryModel);
	    				}
        			}
        		}
        	}else{
        		Set<Entry<String, Set<String>>> cs= catMap.entrySet();
    			Iterator<Entry<String,Set<String>>> it = cs.iterator();
    			Entry<String,Set<String>> et = it.next();
    			String name = et.getKey();
    			Set<String> catValue = et.getValue();
    			Double emotion = 0d;
    			if(catValue!=null && !catValue.isEmpty()){
        			for(String catStr : catValue) {
        				Double temp = positiveColl.get(catStr);
        	            if(temp != null){
        	            	emotion += temp;
        	            }else{
        	            	temp = negativeColl.get(catStr);
            	            if(temp != null){
            	            	emotion += temp;
            	            }
        	            }
        	        }
        			// Same ±2 bounds as the loop above, applied to the single entry.
        			if(emotion >= 2d){
        				categoryModel = new CategoryModel();
        				categoryModel.setCategory("positive");
        				categoryModel.setCategoryWords(catValue);
        				if(byTitleItems.containsKey(name)){
        					cateMap.put(byTitleItems.get(name), categoryModel);
        				}else if(byContentItems.containsKey(name)){
        					cateMap.put(byContentItems.get(name), categoryModel);
        				}
        			}else if(emotion <= -2d){
        				categoryModel = new CategoryModel();
        				categoryModel.setCategory("negative");
        				categoryModel.setCategoryWords(catValue);
        				if(byTitleItems.containsKey(name)){
        					cateMap.put(byTitleItems.get(name), categoryModel);
        				}else if(byContentItems.containsKey(name)){
        					cateMap.put(byContentItems.get(name), categoryModel);
        				}
        			}else{
        				categoryModel = new CategoryModel();
        				categoryModel.setCategory("neutral");
        				if(byTitleItems.containsKey(name)){
        					cateMap.put(byTitleItems.get(name), categoryModel);
        				}else if(byContentItems.containsKey(name)){
        					cateMap.put(byContentItems.get(name), categoryModel);
        				}
        			}
    			}else{
    				categoryModel = new CategoryModel();
	        		categoryModel.setCategory("neutral");
	        		if(byTitleItems.containsKey(name)){
					cateMap.put(byTitleItems.get(name), categoryModel);
        			}else if(byContentItems.containsKey(name)){
    					cateMap.put(byContentItems.get(name), categoryModel);
    				}
    			}
        	}
        }
		return cateMap;
	}
	
	/**
	 * Builds itemNewMap, which maps an item keyword, or a composite key produced by get, to its
	 * context sentences joined by ';', and then passes it to getCategory. Returns null when no
	 * item appears in the content. The item trie is rebuilt from itemMap's keys on every call, so
	 * a null or empty itemMap gives an empty trie and a null result.
	 */
	public static Map<String, Set<String>> category(String content,Map<String, String> itemMap){
		//item断句建树
		Trie itemTrie = new Trie();
		if(itemMap!=null && !itemMap.isEmpty()){
			for(Entry<String, String> entry : itemMap.entrySet()) {
    			itemTrie.addKeyword(entry.getKey());
			}
		}
		//建立新的key,value集合
		Map<String, String> itemNewMap = new HashMap<String, String>();
		String itemStr = "";
		//全文分句
		Collection<Emit> itemEmit = itemTrie.parseText(content);
		if(!itemEmit.isEmpty()){
			// b holds the index of the last sentence that named an item; itemStr keeps the key
			// used for that sentence and carries over to later sentences.
			int b = 0;
			// Splits on any Unicode punctuation except the enumeration comma 、, so items listed
			// with 、 stay in one sentence, where get treats 、 as a conjunction.
			String[] sentences = content.split("[\\p{P}&&[^、]]");
			if(sentences.length>0){
				for(int k=0; k<sentences.length; k++){
					String str = sentences[k];
					itemEmit = itemTrie.parseText(str);
					if(!itemEmit.isEmpty()){
						Iterator<Emit> itemIter =  itemEmit.iterator();
						if(itemEmit.size()>1){
							List<Emit> itemEmitList = new ArrayList<Emit>();
							// removeSubWords collapses repeated and nested item matches before the
							// distinct items are counted.
							itemEmitList.addAll(itemEmit);
							//去重
			                Set<String> itemSet = removeSubWords(itemEmitList);
			                if(itemSet.size()>1){
			                	// get may write contexts into itemNewMap itself and returns the
			                	// key under which this sentence is appended. An empty return skips
			                	// the append and also stops later item-less sentences from
			                	// attaching.
			                	itemStr = get(str, itemSet, itemNewMap);
			                	if(itemStr!=null && !itemStr.trim().equals("")){
			                		if(itemNewMap.containsKey(itemStr)){
			                			itemNewMap.put(itemStr, itemNewMap.get(itemStr)+";"+str);
			        				}else{
			        					itemNewMap.put(itemStr, str);
			        				}
			                	}
			                }else{
			                	// Only one distinct item remains after dedup; that item is used.
			                	itemStr = itemSet.iterator().next();
			                	if(itemStr!=null && !itemStr.trim().equals("")){
			                		if(itemNewMap.containsKey(itemStr)){
			                			itemNewMap.put(itemStr, itemNewMap.get(itemStr)+";"+str);
			        				}else{
			        					itemNewMap.put(itemStr, str);
			        				}
			                	}
			                }
						}else{
							// One match: the sentence goes to that item.
							itemStr = itemIter.next().getKeyword();
		                	if(itemStr!=null && !itemStr.trim().equals("")){
		                		if(itemNewMap.containsKey(itemStr)){
		                			itemNewMap.put(itemStr, itemNewMap.get(itemStr)+";"+str);
		        				}else{
		        					itemNewMap.put(itemStr, str);
		        				}
		                	}
						}
						b = k;
					}else{
						// A sentence with no item is appended to the most recent key if it lies
						// within five sentences after the last item sentence. For example, with an
						// item in sentence 2 and none later, sentences 3 to 7 attach and sentence
						// 8 does not. Before the first item, itemStr is empty, so nothing
						// attaches.
						if(k <= b + 5){
							if(itemStr!=null && !itemStr.trim().equals("")){
		                		if(itemNewMap.containsKey(itemStr)){
		                			itemNewMap.put(itemStr, itemNewMap.get(itemStr)+";"+str);
		        				}else{
		        					itemNewMap.put(itemStr, str);
		        				}
		                	}
						}
					}
				}
			}
		}
		// catMap stays null when no sentence was tied to an item.
		Map<String, Set<String>> catMap = null;
		if(itemNewMap!=null && !itemNewMap.isEmpty()){
			catMap = getCategory(itemNewMap);
		}
		return catMap;
	}
	
	/**
	 * Maps each name to the set of category-trie words found in its context, then adds names that
	 * got no word with a null set. Keys come in three forms: a JSON object from get holding posi
	 * and nega name lists, a ';'-joined list of names, or a single name.
	 */
	public static Map<String, Set<String>> getCategory(Map<String, String> itemNewMap){
		TrieModel trieModel = TrieModel.getTrieModel();
		Map<String, Double> positiveColl = trieModel.getPositiveColl();
        Map<String, Double> negativeColl = trieModel.getNegativeColl();
    	Trie catTrie = trieModel.getCategoryTrie();
        //通过规则获取主客体
        Map<String, Set<String>> catMap = new HashMap<String, Set<String>>();
        Set<String> nameSet = new HashSet<String>();
    	for(Entry<String, String> entry : itemNewMap.entrySet()) {
    		String catKeys = entry.getKey();
    		String context = entry.getValue();
    		if(catKeys==null || catKeys.trim().equals(""))
    			continue;
        	// The category trie runs over the whole context, which may be several sentences joined
        	// by ';'.
        	Collection<Emit> catEmit = catTrie.parseText(context);
        	if(catKeys.contains(";")){
        		// JSON keys come from get's lawsuit patterns; their value is the text after the
        		// verb, and json.size()==2 requires both the posi and the nega field.
        		if(catKeys.contains(":")){//名称为json
        			JSONObject json = (JSONObject) JSONObject.parse(catKeys);
    				if(json!=null && json.size()==2){
    					if(!catEmit.isEmpty()){
							for (Iterator<Emit> cat_iter = catEmit.iterator(); cat_iter.hasNext();) {
				                Emit temp = cat_iter.next();
				                String catStr = temp.getKeyword();
			        			// A positive word is credited to every name in posi, a negative
			        			// word to every name in nega, and a word found in neither table is
			        			// ignored. A word with a positive weight never reaches the nega
			        			// list.
			        			Double catValue = positiveColl.get(catStr);
				                if(catValue != null){
				                	 String nameStr = json.getString("posi");
					                 if(nameStr!=null && !nameStr.trim().equals("")){
					                	 String[] nameArr = nameStr.split(";");
					                	 if(nameArr!=null && nameArr.length>0){
					                		 for(int i=0; i<nameArr.length; i++){
					                			 nameStr = nameArr[i];
					                			 if(nameStr!=null && !nameStr.trim().equals("")){
					                				 if(catMap.containsKey(nameStr)){
					                    				 nameSet = catMap.get(nameStr);
					                    				 nameSet.add(catStr);//此处为去重set
					       	 				        }else{
					       	 				        	nameSet = new HashSet<String>();
					       	 				        	nameSet.add(catStr);
					       	 				        	catMap.put(nameStr, nameSet);
					       	 				        }
					                			 }
					                		 }
					                	 }
					                 }
				                }else{
				                	catValue = negativeColl.get(catStr);
				                	if(catValue != null){
				                		String nameStr = json.getString("nega");
				                		if(nameStr!=null && !nameStr.trim().equals("")){
					                		 String[] nameArr = nameStr.split(";");
						                	 if(nameArr!=null && nameArr.length>0){
						                		 for(int k=0; k<nameArr.length; k++){
						                			 nameStr = nameArr[k];
						                			 if(nameStr!=null && !nameStr.trim().equals("")){
						                				 if(catMap.containsKey(nameStr)){
						                    				 nameSet = catMap.get(nameStr);
						                    				 nameSet.add(catStr);//此处为去重set
						       	 				        }else{
						       	 				        	nameSet = new HashSet<String>();
						       	 				        	nameSet.add(catStr);
						       	 				        	catMap.put(nameStr, nameSet);
						       	 				        }
						                			 }
						                		 }
						                	 }
					                	}
				                	}
				                }
				            }
            			 }
    				}
        		}else{//多个情感词
        			// A plain ';' list, such as ";A;B" from get, gives every listed name all
        			// matched category words. No removeSubWords step is applied and neither weight
        			// table is checked; the empty first piece is skipped.
        			String[] nameArr = catKeys.split(";");
            		if(nameArr.length>0){
            			for(String nameStr : nameArr){
            				if(nameStr!=null && !nameStr.trim().equals("")){
            					//若该情感词在原文中，赋值
            					if(!catEmit.isEmpty()){
	            					for (Iterator<Emit> cat_iter = catEmit.iterator(); cat_iter.hasNext();) {
			 				                if(catMap.containsKey(nameStr)){
			                    				 nameSet = catMap.get(nameStr);
			                    				 nameSet.add(cat_iter.next().getKeyword());//此处为去重set
			       	 				        }else{
			       	 				        	nameSet = new HashSet<String>();
			       	 				        	nameSet.add(cat_iter.next().getKeyword());
			       	 				        	catMap.put(nameStr, nameSet);
			       	 				        }
			 				            }
            					}
            				}
            			}
            		}
        		}
        		
        	}else{
        		// A single name with one match takes that word directly; with several matches,
        		// only the longest of nested matches are kept.
        		if(!catEmit.isEmpty()){
        			if(catEmit.size()==1){//只有一个词
    					for (Iterator<Emit> cat_iter = catEmit.iterator(); cat_iter.hasNext();) {
		 				     if(catMap.containsKey(catKeys)){
		        				 nameSet = catMap.get(catKeys);
		        				 nameSet.add(cat_iter.next().getKeyword());//此处为去重set
			 				 }else{
			       	 		     nameSet = new HashSet<String>();
			       	 			 nameSet.add(cat_iter.next().getKeyword());
			       	 			 catMap.put(catKeys, nameSet);
			       	 		}
		 				}
    					continue;
    				}else{//多个词
    					List<Emit> catWordList = new ArrayList<Emit>();
    					catWordList.addAll(catEmit);
    					 //提取情感词去重
    	                Set<String> catWordSet = removeSubWords(catWordList);
    	                if(catWordSet!=null && !catWordSet.isEmpty()){
    	                	for (String word: catWordSet) {
    			                if(catMap.containsKey(catKeys)){
    	        				     nameSet = catMap.get(catKeys);
    	        				     nameSet.add(word);//此处为去重set
    		 				        }else{
    		       	 				 nameSet = new HashSet<String>();
    		       	 				 nameSet.add(word);
    		       	 				 catMap.put(catKeys, nameSet);
    		       	 			}
    			            }
    	                }
    				}
            	}
        	}
        }
    	//复遍历，填补因为没“；”没有情感词的状况
    	for(Entry<String, String> entry1 : itemNewMap.entrySet()) {
    		// Second pass: every name still without a category word is added with a null set, so
    		// callers still report it, as neutral. Keys of one character or less after trimming
    		// are skipped, keys containing ':' or '{' are skipped, and ';' lists are split into
    		// their names.
    		String catKeys = entry1.getKey();
    		if(catKeys!=null && catKeys.trim().length()>1 && !catKeys.trim().equals("")){
    			if(catKeys.contains(";")&&!catKeys.contains(":")){
    				String[] catKeysArr = catKeys.split(";");
	        		if(catKeysArr.length>0){
	        			for(String catKey : catKeysArr){
	        				if(!catKey.equals("") && !catMap.containsKey(catKey)){
		 				        catMap.put(catKey, null);
	            			}
	        			}
	        		}
    			}else if(!catKeys.contains("{")&&!catKeys.contains(":")){
    				if(!catMap.containsKey(catKeys)){
 				        catMap.put(catKeys, null);
        			}
    			}
    		}
    	}
		return catMap;
	}
	
	/**
	 * Decides how one sentence naming several distinct items is shared among them. It writes each
	 * item's context into itemNewMap and returns the key under which the caller should append the
	 * sentence. strMap maps each item's first index in the sentence to the item. Only two or three
	 * items are handled; with four or more nothing is written and an empty key is returned.
	 */
	public static String get(String str, Set<String> itemSet, Map<String, String> itemNewMap){
		Map<Integer, String> strMap = new HashMap<Integer, String>();
		for(String itemKey: itemSet){
			int a = str.indexOf(itemKey);
			strMap.put(a, itemKey);
		}
		Iterator<Map.Entry<Integer, String>> entries=strMap.entrySet().iterator();
		String item = "";
		if(strMap.size()==2){//两个item
			boolean judge = false;
			// Items joined by 和 or 、 share the whole sentence; the returned key ";A;B" makes
			// getCategory credit every listed item.
			if(str.contains("和") || str.contains("、")){
				for(String itemStr : itemSet){
					if(itemNewMap.containsKey(itemStr)){
						itemNewMap.put(itemStr, itemNewMap.get(itemStr)+";"+str);
					}else{
						itemNewMap.put(itemStr, str);
					}
					item = item + ";" + itemStr;
				}
				judge = true;
			}else if(str.contains("原告") && str.contains("被告")){//正则取
				// Group 1 is the text before 原告, group 3 the text between 原告 and 被告, and group 5
				// the text after 被告 up to the next punctuation. A "." is appended because the
				// sentence was split on punctuation and has none, so the lookahead would otherwise
				// fail at the end.
				String regex = "(.*?)(原告)(.*?)(被告)(.*?)(?=[\\pP])";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(str+".");
				JSONObject json = new JSONObject();
				String posi="";//胜诉
				String nega="";//败诉
				if(matcher.find()){
					for(String temp: itemSet){
						// Items in group 1 or group 3 go to posi and items in group 5 go to nega;
						// put replaces any context the item gathered from earlier sentences.
						if(matcher.group(1).contains(temp)||matcher.group(3).contains(temp)){
							itemNewMap.put(temp, matcher.group(1)+";"+matcher.group(2)+";"+matcher.group(3));
							posi = posi + temp + ";";
						}else if(matcher.group(5).contains(temp)){
							itemNewMap.put(temp, matcher.group(4)+";"+matcher.group(5));
							nega = nega + temp + ";";
						}
					}
					json.put("posi", posi);
					json.put("nega", nega);
					// The JSON key carries the posi and nega lists to getCategory, with the text
					// after 被告 as the context to score. item stays empty, so the caller appends
					// nothing and later item-less sentences do not attach.
					itemNewMap.put(json.toJSONString(), matcher.group(5));
					judge = true;
				}
			}
			else if(str.contains("诉")){//胜诉，败诉
				// The 诉 patterns are tried in order: 胜诉, 败诉, 获赔, 被…起诉, then a bare 诉. In each, the
				// lazy group 1 is the party before the first 诉 (or 被) and group 3 the party after
				// it. The first pattern that matches decides who goes in posi and who in nega.
				String regex = "(.+?)(诉)(.+?)(胜诉)(.*?)(?=[\\pP])";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(str+".");
				JSONObject json = new JSONObject();
				String posi="";
				String nega="";
				
				if(matcher.find()){
					for(String temp: itemSet){
						// For 胜诉, the party before 诉 is positive and the one after it is negative.
						if(matcher.group(1).contains(temp)){
							itemNewMap.put(temp, matcher.group(1)+";"+matcher.group(4));
							posi = posi + temp + ";";
						}else if(matcher.group(3).contains(temp)){
							itemNewMap.put(temp, matcher.group(2)+";"+matcher.group(3));
							nega = nega + temp + ";";
						}
					}
					json.put("posi", posi);
					json.put("nega", nega);
					itemNewMap.put(json.toJSONString(), matcher.group(5));
					judge = true;
				}else {
					// 败诉 reverses the sides: the party before 诉 is negative.
					regex = "(.+?)(诉)(.+?)(败诉)(.*?)(?=[\\pP])";
					pattern = Pattern.compile(regex);
					matcher = pattern.matcher(str+".");
					json = new JSONObject();
					if(matcher.find()){
						for(String temp: itemSet){
							if(matcher.group(1).contains(temp)){
								itemNewMap.put(temp, matcher.group(1)+";"+matcher.group(4));
								nega = nega + temp + ";";
							}else if(matcher.group(3).contains(temp)){
								itemNewMap.put(temp, matcher.group(2)+";"+matcher.group(3));
								posi = posi + temp + ";";
							}
						}
						json.put("posi", posi);
						json.put("nega", nega);
						itemNewMap.put(json.toJSONString(), matcher.group(5));
						judge = true;
					}else {
						// 获赔 treats the party before 诉 as positive; the other party's context gets
						// 败诉 appended.
						regex = "(.+?)(诉)(.+?)(获赔)(.*?)(?=[\\pP])";
						pattern = Pattern.compile(regex);
						matcher = pattern.matcher(str+".");
						json = new JSONObject();
						if(matcher.find()){
							for(String temp: itemSet){
								if(matcher.group(1).contains(temp)){
									itemNewMap.put(temp, matcher.group(1)+";"+matcher.group(4));
									posi = posi + temp + ";";
								}else if(matcher.group(3).contains(temp)){
									itemNewMap.put(temp, matcher.group(2)+";"+matcher.group(3)+"败诉");
									nega = nega + temp + ";";
								}
							}
							json.put("posi", posi);
							json.put("nega", nega);
							itemNewMap.put(json.toJSONString(), matcher.group(5));
							judge = true;
						}else {
							// In the 被…起诉 form the party before 被 is negative and the one after it
							// is positive.
							regex = "(.+?)(被)(.+?)(起诉)(.*?)(?=[\\pP])";
							pattern = Pattern.compile(regex);
							matcher = pattern.matcher(str+".");
							json = new JSONObject();
							if(matcher.find()){
								for(String temp: itemSet){
									if(matcher.group(1).contains(temp)){
										itemNewMap.put(temp, matcher.group(1)+";"+matcher.group(4));
										nega = nega + temp + ";";
									}else if(matcher.group(3).contains(temp)){
										itemNewMap.put(temp, matcher.group(2)+";"+matcher.group(3));
										posi = posi + temp + ";";
									}
								}
								json.put("posi", posi);
								json.put("nega", nega);
								itemNewMap.put(json.toJSONString(), matcher.group(5));
								judge = true;
							}else {
								// A bare 诉 only splits the contexts; no JSON key is written, so
								// neither side gets a polarity from the verb.
								regex = "(.+?)(诉)(.+?)(?=[\\pP])";
								pattern = Pattern.compile(regex);
								matcher = pattern.matcher(str+".");
								json = new JSONObject();
								if(matcher.find()){
									for(String temp: itemSet){
										if(matcher.group(1).contains(temp)){
											itemNewMap.put(temp, matcher.group(1));
										}else if(matcher.group(3).contains(temp)){
											itemNewMap.put(temp, matcher.group(2)+";"+matcher.group(3));
										}
									}
									judge = true;
								}
							}
						}
					}
				}
			}else if(str.contains("状告")){
				// 状告 splits the contexts in the same way as a bare 诉, without a JSON key.
				String regex = "(.+?)(状告)(.+?)(?=[\\pP])";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(str+".");
				if(matcher.find()){
					for(String temp: itemSet){
						if(matcher.group(1).contains(temp)){
							itemNewMap.put(temp, matcher.group(1));
						}
					}
					for(String temp: itemSet){
						if(matcher.group(3).contains(temp)){
							itemNewMap.put(temp, matcher.group(2)+";"+matcher.group(3));
						}
					}
					judge = true;
				}
			}
			// Without a conjunction or a matching pattern, the sentence is cut after the earlier
			// item: that item gets the text from the start through its own name, and the later
			// item gets everything after. For example, items "AB" at index 0 and "CD" at index 5
			// give "AB" the substring from 0 to 2 and "CD" the rest from index 2. The earlier item
			// is returned so that following item-less sentences attach to it.
			if(judge == false){
				// HashMap iteration does not follow position, so the two indexes are compared
				// below instead of relying on their order.
				Integer item1 = entries.next().getKey();
				Integer item2 = entries.next().getKey();
				if(item1 < item2){
					if(itemNewMap.containsKey(strMap.get(item1))){
						itemNewMap.put(strMap.get(item1), itemNewMap.get(strMap.get(item1))+";"+str.substring(0, item1+strMap.get(item1).length()));
					}else{
						itemNewMap.put(strMap.get(item1), str.substring(0, item1+strMap.get(item1).length()));
					}
					if(itemNewMap.containsKey(strMap.get(item2))){
						itemNewMap.put(strMap.get(item2), itemNewMap.get(strMap.get(item2))+";"+str.substring(item1+strMap.get(item1).length()));
					}else{
						itemNewMap.put(strMap.get(item2), str.substring(item1+strMap.get(item1).length()));
					}
					item = strMap.get(item1);
				}else{
					if(itemNewMap.containsKey(strMap.get(item2))){
						itemNewMap.put(strMap.get(item2), itemNewMap.get(strMap.get(item2))+";"+str.substring(0, item2+strMap.get(item2).length()));
					}else{
						itemNewMap.put(strMap.get(item2), str.substring(0, item2+strMap.get(item2).length()));
					}
					if(itemNewMap.containsKey(strMap.get(item1))){
						itemNewMap.put(strMap.get(item1), itemNewMap.get(strMap.get(item1))+";"+str.substring(item2+strMap.get(item2).length()));
					}else{
						itemNewMap.put(strMap.get(item1), str.substring(item2+strMap.get(item2).length()));
					}
					item = strMap.get(item2);
				}
			}
		}else if(itemSet.size()==3){
			if(str.contains("和") || str.contains("、")){
				// The TreeMap orders the three items by their position in the sentence.
				TreeMap<Integer,String> treemap = new TreeMap<Integer,String>(strMap);
				Iterator<Map.Entry<Integer, String>> treemapEntries=treemap.entrySet().iterator();
				Integer item1 = treemapEntries.next().getKey();
				Integer item2 = treemapEntries.next().getKey();
				Integer item3 = treemapEntries.next().getKey();
				// betweenStr runs from the first item's start to one character before the second
				// item's end; a conjunction there means the first two items are listed together.
				String betweenStr = str.substring(item1, item2+strMap.get(item2).length()-1);
				if(betweenStr.contains("和")||betweenStr.contains("、")){//1、2连在一起，3另一个主体
					// The first two items share the text before the third item; the third item
					// takes the rest and is returned.
					betweenStr = str.substring(0, item3);
					if(itemNewMap.containsKey(strMap.get(item1))){
						itemNewMap.put(strMap.get(item1), itemNewMap.get(strMap.get(item1))+";"+betweenStr);
					}else{
						itemNewMap.put(strMap.get(item1), betweenStr);
					}
					if(itemNewMap.containsKey(strMap.get(item2))){
						itemNewMap.put(strMap.get(item2), itemNewMap.get(strMap.get(item2))+";"+betweenStr);
					}else{
						itemNewMap.put(strMap.get(item2), betweenStr);
					}
					betweenStr = str.substring(item3);
					if(itemNewMap.containsKey(strMap.get(item3))){
						itemNewMap.put(strMap.get(item3), itemNewMap.get(strMap.get(item3))+";"+betweenStr);
					}else{
						itemNewMap.put(strMap.get(item3), betweenStr);
					}
					item = strMap.get(item3);
				}else{//2、3连在一起,1另一个主体
					// Otherwise, a conjunction between the second and third items groups those
					// two: the first item takes the text before the second, the other two share
					// the rest, and their names joined by ';' are returned. If neither pair is
					// joined, nothing is written and the key stays empty.
					betweenStr = str.substring(item2, item3+strMap.get(item3).length()-1);
					if(betweenStr.contains("和")||betweenStr.contains("、")){
						betweenStr = str.substring(0, item2);
						if(itemNewMap.containsKey(strMap.get(item1))){
							itemNewMap.put(strMap.get(item1), itemNewMap.get(strMap.get(item1))+";"+betweenStr);
						}else{
							itemNewMap.put(strMap.get(item1), betweenStr);
						}
						betweenStr = str.substring(item2);
						if(itemNewMap.containsKey(strMap.get(item2))){
							itemNewMap.put(strMap.get(item2), itemNewMap.get(strMap.get(item2))+";"+betweenStr);
						}else{
							itemNewMap.put(strMap.get(item2), betweenStr);
						}
						if(itemNewMap.containsKey(strMap.get(item3))){
							itemNewMap.put(strMap.get(item3), itemNewMap.get(strMap.get(item3))+";"+betweenStr);
						}else{
							itemNewMap.put(strMap.get(item3), betweenStr);
						}
						item = strMap.get(item2)+";"+strMap.get(item3);
					}
					
				}
			}else{
				// Three items with no conjunction all share the whole sentence.
				for(String itemStr : itemSet){
					if(itemNewMap.containsKey(itemStr)){
						itemNewMap.put(itemStr, itemNewMap.get(itemStr)+";"+str);
					}else{
						itemNewMap.put(itemStr, str);
					}
					item = item + ";" + itemStr;
				}
			}
		}
		return item;
	}

	/**
	 * Scores one text as a whole; content is used only when the title is null or blank. The sign
	 * of the summed weight alone decides the label, so any positive total is positive, unlike the
	 * ±1 thresholds used elsewhere. If both title and content are blank, the returned model has no
	 * category set.
	 */
	public static CategoryModel articleCategory(String title, String content){
		CategoryModel categoryModel = new CategoryModel();
		Set<String> categoryWords = new HashSet<String>();
		if(title==null || title.trim().equals("")){
			title = content;
		}
        TrieModel trieModel = TrieModel.getTrieModel();
        Trie dimeTrie = trieModel.getDimeTrie();
        Map<String, Double> positiveColl = trieModel.getPositiveColl();
        Map<String, Double> negativeColl = trieModel.getNegativeColl();
        //先进行敏感词过滤
		if(title!=null && !title.trim().equals("")){
			Collection<Emit> dimeEmit = dimeTrie.parseText(title);
			if(!dimeEmit.isEmpty()){
				//去除所有敏感词
				if(dimeEmit.size()==1){
					for (Iterator<Emit> emit_iterator = dimeEmit.iterator(); emit_iterator.hasNext();) {
		                Emit temp = emit_iterator.next();
		                String str = temp.getKeyword();
		                title = title.replaceAll(str, "");
		            }
				}else{
					List<Emit> dimeEmitList = new ArrayList<Emit>();
					dimeEmitList.addAll(dimeEmit);
					 //敏感词去重
	                Set<String> dimeSet = removeSubWords(dimeEmitList);
	                if(dimeSet!=null && !dimeSet.isEmpty()){
	                	for (Iterator<String> set_iterator = dimeSet.iterator(); set_iterator.hasNext();) {
			                String str = set_iterator.next();
			                title = title.replaceAll(str, "");
			            }
	                }
				}
			}
			// Category matches are taken only after dime-trie words have been deleted.
			Trie categoryTrie = trieModel.getCategoryTrie();

			Collection<Emit> categoryEmit = categoryTrie.parseText(title);
			if(!categoryEmit.isEmpty()){
			    Double emotion = 0d;
            
                // Scoring is done per clause, split on ASCII and full-width commas, full stops, !,
                // ? and ;. Nested-word dedup therefore applies only within one clause, and a word
                // repeated across clauses counts each time.
                String[] titles = title.split("[,!?，。！？；;]");
                if (titles != null) {
                	for(int k=0;k<titles.length;k++){
                		title = titles[k];
                		categoryEmit = categoryTrie.parseText(title);
		            	if(categoryEmit.size() <= 1){
		                    for (Iterator<Emit> cat_iter = categoryEmit.iterator(); cat_iter.hasNext();) {
		                        String catStr = cat_iter.next().getKeyword();
		                        // Unlike toGetCategory, both tables are checked, so a word listed
		                        // in both adds both weights.
		                        Double catValue = positiveColl.get(catStr);
		                        if(catValue != null){
		                            categoryWords.add(catStr);
		                            emotion += catValue;
		                        }
		                        catValue = negativeColl.get(catStr);
		                        if(catValue != null){
		                            categoryWords.add(catStr);
		                            emotion += catValue;
		                        }
		                    }
		                }else{//多个词
		                	List<Emit> categoryEmitList = new ArrayList<Emit>();
                            categoryEmitList.addAll(categoryEmit);
                            Set<String> categoryStrSet = removeSubWords(categoryEmitList);//提取情感词去重
                            if(categoryStrSet!=null && !categoryStrSet.isEmpty()){
                                for (String str : categoryStrSet) {
                                    Double catValue = positiveColl.get(str);
                                    if(catValue != null){
                                        categoryWords.add(str);
                                        emotion += catValue;
                                    }
                                    catValue = negativeColl.get(str);
                                    if(catValue != null){
                                        categoryWords.add(str);
                                        emotion += catValue;
                                    }
                                }
                            }
		            	}
                	}
               }

                // For example, weights 0.3 and -0.1 total 0.2, which is positive here but would be
                // neutral under toGetCategory's ±1 rule.
                if(emotion > 0){
                	categoryModel.setCategory("positive");
                }else if(emotion < 0){
                    categoryModel.setCategory("negative");
                }else{
                    categoryModel.setCategory("neutral");
                }
                categoryModel.setCategoryWords(categoryWords);
			}else{
				// A cleaned title with no category word is neutral and gets no word set.
				categoryModel.setCategory("neutral");
			}
		}
		return categoryModel;
	}
	
    /**
     * Returns the distinct keywords of the matches, dropping any keyword that is a strict
     * substring of another matched keyword. For example, matches "航空" and "汉莎航空" leave only
     * "汉莎航空", and two matches of the same keyword collapse to one string. Every pair is compared,
     * so the cost grows with the square of the match count. The result is a new set and is never
     * null.
     */
    public static Set<String> removeSubWords(List<Emit> emotionWordList) {
        Set<Emit> tempSet = new HashSet<Emit>(); //用于保存正式数据的情感词list
        tempSet.addAll(emotionWordList);
        
        for(Emit wordEmit1 : emotionWordList){
        	for(Emit wordEmit2 : emotionWordList){
        		if(!wordEmit1.getKeyword().equals(wordEmit2.getKeyword()) && 
        				wordEmit1.getKeyword().contains(wordEmit2.getKeyword())){//wordEmit2.getKeyword() 是wordEmit1.getKeyword()的子串
        			// Equal keywords never remove each other, so a repeated word survives this
        			// step and is merged by the string set below.
        			tempSet.remove(wordEmit2);
           		}
        	}
        }
        
        /*是剔除hash的外壳*/
        Set<String> tempSet2 = new HashSet<String>();
        if(tempSet != null){
        	for(Emit temp : tempSet ){
        		tempSet2.add(temp.getKeyword());
        	}
        	return tempSet2;
    	}else{
    		return tempSet2;
    	}
    }
}
