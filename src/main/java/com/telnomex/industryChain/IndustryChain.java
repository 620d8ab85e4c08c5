package com.telnomex.industryChain;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * 根据传入的文本判断其所属的产业链
 * oneline：输入的文本内容，industryColl：产业链名称及其关键词集合
 * 输出：
 * status：是否成功
 * result：关键词命中次数最多的产业链名称
 * */
public class IndustryChain {
	/*
	 * 
	 * 获取所属产业链名称
	 * */
	public static JSONObject analysis(List<String> oneline,Map<String,Set<String>> industryColl) {
		
		JSONObject json = new JSONObject();
		if ((industryColl == null)||(industryColl.isEmpty())||(oneline==null)||(oneline.isEmpty())) {
			json.put("status", false);
			return json;
		} else {
			String chain = "";
			int max = 0;
			for (Map.Entry<String, Set<String>> entry : industryColl.entrySet()) {
				int current = 0;
				// A fresh trie per chain keeps each chain's hit count separate.
				Trie trie = new Trie();
				// Chains with a null or empty keyword set are skipped and can never be returned.
				if(entry.getValue() == null||entry.getValue().isEmpty())
					continue;
				for (String key: entry.getValue()) {
					trie.addKeyword(key);
				}
				for (String text: oneline) {
					Collection<Emit> find = trie.parseText(text);
					// The score is the total number of emits across all lines.
					current += find.size();
					
				}
				// The ">=" lets a later chain win a tie, and HashMap iteration order is
				// unspecified. A chain with no hit is never named: if none matched, the result
				// stays "" and the status is false.
				if(current > 0 && current >= max){
					max =current;
					chain = entry.getKey();
				}
		}
			
		json.put("status", max > 0);
		json.put("result", chain);
		return json;
		}
}
	public static void main(String[] args) {
		List<String> list = new ArrayList<>();
		list.add("人工智能时代");
		list.add("人工智能时代");
		list.add("大数据时代");
		Map<String,Set<String>> industryColl = new HashMap<>();
		Set<String> set = new HashSet<>();
		set.add("人工智能");
		set.add("人工造就智能");
		industryColl.put("人工智能", set);
		set = new HashSet<>();
		set.add("大数据");
		// HashSet drops the duplicate, so this chain has one keyword.
		set.add("大数据");
		industryColl.put("大数据", set);
		JSONObject json = analysis(list, industryColl );
		System.out.println(json);
	}
}
