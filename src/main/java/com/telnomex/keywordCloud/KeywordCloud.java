/*
 * Builds keyword lists for a word cloud and wraps them in a JSON reply with result, status and msg
 * fields. keywordCloud picks a trie by type: it is filled from the positive or negative dictionary
 * keys, or else it is the category trie. getKeywordColl then counts trie matches across all texts.
 * keywordCloud_article instead takes weights for one text from ArticleWeight. Both paths sort the
 * map through SortByValidValueDouble and keep only the entries whose position falls in the
 * half-open window from startIndex to endIndex.
 */
package com.telnomex.keywordCloud;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.articleWeight.ArticleWeight;
import com.telnomex.category.TrieModel;
import com.telnomex.dataSort.SortByValidValueDouble;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeywordCloud {

	public static void main(String[] args) throws Exception {
		List<String> list = new ArrayList<String>();
		list.add("乐视资金短缺");
		list.add("乐视资金短缺");
		list.add("乐视资金短缺");
		JSONObject result= KeywordCloud.keywordCloud(list, "negative",0,30);

		System.out.println(result);
	}
	
	/**
	 * Any type other than "positive" or "negative", including null or blank, falls back to the
	 * category trie. For the two named types a new trie is filled with the dictionary keys only,
	 * so their Double values play no part in matching.
	 */
	public static JSONObject keywordCloud(List<String> artList,String type,int startIndex,int endIndex)throws Exception{
		JSONObject json=new JSONObject();
		if(artList != null && !artList.isEmpty()){
			TrieModel trieModel=TrieModel.getTrieModel();
			Trie trie=new Trie();
			if(type != null && !type.trim().equals("")){
				if(type.equals("positive")){
					Map<String,Double> positiveColl=trieModel.getPositiveColl();
					if(positiveColl != null && !positiveColl.isEmpty()){
						for(Map.Entry<String, Double> entry:positiveColl.entrySet()){
							trie.addKeyword(entry.getKey());
						}
					}
				}else if(type.equals("negative")){
					Map<String,Double> negativeColl=trieModel.getNegativeColl();
					if(negativeColl != null && !negativeColl.isEmpty()){
						for(Map.Entry<String, Double> entry:negativeColl.entrySet()){
							trie.addKeyword(entry.getKey());
						}
					}
				}else{
					 trie=trieModel.getCategoryTrie();
				}
			}else{
				trie=trieModel.getCategoryTrie();
			}
			List<KeywordModel> keywordColl=getKeywordColl(artList,startIndex,endIndex, trie);
			if(keywordColl != null){
				json.put("result", keywordColl);
				json.put("status", true);
				json.put("msg", "success");
			}else{
				json.put("result", keywordColl);
				json.put("status", false);
				json.put("msg", "success");
			}
		}else{
			// A null or empty list short-circuits with status false, and no trie is built.
			json.put("result", null);
			json.put("status", false);
			json.put("msg", "参数不合法.");
		}
		return json;
	}
	/**
	 * Same reply shape as keywordCloud but for a single article; a null or blank article gives
	 * status false without calling ArticleWeight.
	 */
	public static JSONObject keywordCloud_article(String art,int startIndex,int endIndex)throws Exception{
		JSONObject json=new JSONObject();
		if(art != null && !art.trim().equals("")){
			List<KeywordModel> keywordColl=getKeywordColl_article(art,startIndex,endIndex);
			if(keywordColl != null){
				json.put("result", keywordColl);
				json.put("status", true);
				json.put("msg", "success");
			}else{
				json.put("result", keywordColl);
				json.put("status", false);
				json.put("msg", "success");
			}
		}else{
			json.put("result", null);
			json.put("status", false);
			json.put("msg", "参数不合法.");
		}
		return json;
	}
	

	public static List<KeywordModel>  getKeywordColl(List<String> artList,int startIndex,int endIndex,Trie trie){
		Map<String, Double> map=new HashMap<String, Double>();
		Collection<Emit> parseText=null;
		String hanzi="";
		for(String string:artList){
			parseText=trie.parseText(string);
			if(!parseText.isEmpty()){
				Iterator<Emit> iterator=parseText.iterator();
				while(iterator.hasNext()){
					hanzi=iterator.next().getKeyword();
					// Every emit counts once, so a keyword found twice in one text and once in
					// another ends at 3.0. Texts with no match add nothing.
					if(map.containsKey(hanzi)){
						map.put(hanzi, map.get(hanzi)+1);
					}else{
						map.put(hanzi, 1.0);
					}
				}
			}
		}
		// An empty map yields an empty list, never null.
		List<KeywordModel> list=new ArrayList<>();
		if(map != null && !map.isEmpty()){
			 KeywordModel keywordModel = new KeywordModel();
			 // Window positions refer to the order of the map returned by the sort, not to the
			 // counting HashMap.
			 map=SortByValidValueDouble.sortMapByValue(map);
			 int index=-1;
			 for(Map.Entry<String, Double> entry:map.entrySet()){
				index++;
				 // Bounds are repaired on each pass. A negative start becomes 0 and a negative end
				 // becomes 25, and an end not above the start resets both to 0 and 25. So start 30
				 // with end 10 keeps positions 0 to 24.
				 if(startIndex<0){
					 startIndex=0;
				 }
				 if(endIndex<0){
					 endIndex=25;
				 }
				 if(endIndex<=startIndex){
					 startIndex=0;
					 endIndex=25;
				 }
				 if(index>=startIndex && index<endIndex){
					 keywordModel = new KeywordModel();
					 keywordModel.setName(entry.getKey());
					 keywordModel.setValue(entry.getValue());
					 list.add(keywordModel);
				 }
			}
			 return list;
		}else{
			return list;
		}
	}
	
	/**
	 * Same windowing as getKeywordColl, but over ArticleWeight's weights and with a default end of
	 * 10, so start -1 with end 0 keeps positions 0 to 9.
	 */
	public static List<KeywordModel>  getKeywordColl_article(String art,int startIndex,int endIndex){
		Map<String, Double>  map=ArticleWeight.getKeyword(art);
		List<KeywordModel> list=new ArrayList<>();
		if(map != null && !map.isEmpty()){
			 KeywordModel keywordModel = new KeywordModel();
			 map=SortByValidValueDouble.sortMapByValue(map);
			 int index=-1;
			 for(Map.Entry<String, Double> entry:map.entrySet()){
				index++;
				 if(startIndex<0){
					 startIndex=0;
				 }
				 if(endIndex<0){
					 endIndex=10;
				 }
				 if(endIndex<=startIndex){
					 startIndex=0;
					 endIndex=10;
				 }
				 if(index>=startIndex && index<endIndex){
					 keywordModel = new KeywordModel();
					 keywordModel.setName(entry.getKey());
					 keywordModel.setValue(entry.getValue());
					 list.add(keywordModel);
				 }
			}
			 return list;
		}else{
			return list;
		}
	}
}
