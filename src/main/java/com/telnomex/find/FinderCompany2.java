/*
 * Finds company names in a news title and body like the list-based finder, but passes the title
 * hits and body hits, kept apart, to ArticleCategory so that each company in the result carries a
 * CategoryModel. toFinder collects province and city names for the joined text through
 * FindAddress. It cuts a trailing site name from the title, matches the title on the TrieColl
 * company trie and the body on the company-name trie, and filters both hit lists with
 * removeSubWords and the dictionaries. It then asks ArticleCategory for the per-company map. When
 * that map is null or empty, the whole article gets one category under the key 暂无.
 */
package com.telnomex.find;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.analysis.Analysis;
import com.telnomex.category.ArticleCategory;
import com.telnomex.category.CategoryModel;
import com.telnomex.findAddress.FindAddress;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;
import com.telnomex.trieColl.TrieColl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 获取文章中出现的企业名称的工具类(包含每个企业对应的新闻分类)
 *
 */
public class FinderCompany2 {

    /**
     * Demo: prints each company's category and the places found, then runs Analysis.updateCompany
     * on one name and repeats the lookup through Analysis.getCompany. The cast of result to a Map
     * is valid only when status is true, since the failure path stores a List.
     */
    public static void main(String[] args) throws Exception {
        JSONObject jsonObject = toFinder("华谊兄弟传媒股份有限公司煌盛实业惹众怒，资金链断裂，资金断裂--人名网","北京汽车之家信息技术有限公司");
        System.out.println(jsonObject);
        if(jsonObject.getBoolean("status")){
            Map<String, CategoryModel> categoryModelMap = (Map<String, CategoryModel>) jsonObject.get("result");
            Set<Map.Entry<String, CategoryModel>> entries = categoryModelMap.entrySet();
            for (Map.Entry<String, CategoryModel> entry : entries) {
                System.out.println("企业名称:"+entry.getKey());
                System.out.println("对应情感："+entry.getValue().getCategory());
                System.out.println("============");
            }
            Set<String> address = (Set<String>) jsonObject.get("address");
            System.out.println("省市名称:"+address);
        }

        JSONObject updateCompany = Analysis.updateCompany("小米科技有限责任公司");
        System.out.println(updateCompany);

        jsonObject = Analysis.getCompany("煌盛实业惹众怒，资金链断裂，小米资金断裂--人名网","北京汽车之家信息技术有限公司");
        System.out.println(jsonObject);
        if(jsonObject.getBoolean("status")){
            Map<String, CategoryModel> categoryModelMap = (Map<String, CategoryModel>) jsonObject.get("result");
            Set<Map.Entry<String, CategoryModel>> entries = categoryModelMap.entrySet();
            for (Map.Entry<String, CategoryModel> entry : entries) {
                System.out.println("企业名称:"+entry.getKey());
                System.out.println("对应情感："+entry.getValue().getCategory());
                System.out.println("============");
            }
            Set<String> address = (Set<String>) jsonObject.get("address");
            System.out.println("省市名称:"+address);
        }
    }

    public static JSONObject toFinder(String title ,String conents) throws Exception {
        JSONObject json = new JSONObject();
        List<String> list = new ArrayList<>();
        // Title and body hits stay in separate maps because toGetCategory_byAll takes them as
        // separate arguments. A name found in both appears in each map.
        Map<String, String> byTitle_finderMap = new HashMap<>();
        Map<String, String> byContent_finderMap = new HashMap<>();
        TrieColl trieColl = TrieColl.getTrieColl();
        Trie companyTrie = trieColl.getCompanyTrie();
        // A null part is joined as the text null, so the address lookup is skipped only when the
        // joined text trims to ";", for example when both parts are empty. In that case the
        // address key is absent.
        String article = title + ";" + conents;

                //查询每篇文章的省市名称
        if (article!=null&&!article.trim().equals(";")) {
            Set<String> addresSet = FindAddress.findAddress(article);
            //把每篇文章对应的地址汇总到一起
            if (addresSet!=null&&!addresSet.isEmpty()) {
                json.put("address", addresSet);
            } else {
                addresSet = new HashSet<>();
                // An empty or null lookup result is replaced by a set holding only 暂无, so the key
                // is never mapped to an empty set.
                addresSet.add("暂无");
                json.put("address", addresSet);
            }
        }
        if (title != null&&!title.trim().equals("")){

            // The dash forms are folded to "-" with the paired forms first, so "——" becomes one
            // "-" and the last-dash search below finds the site-name separator.
            if (title.contains("--")) {
                title = title.replaceAll("--", "-");
            }

            if(title.contains("―")){
                title = title.replaceAll("―", "-");
            }
            if(title.contains("——")){
                title = title.replaceAll("——", "-");
            }
            if(title.contains("—")){
                title = title.replaceAll("—", "-");
            }
            //去掉标题末尾"-"之后的网站名称
            if(title.contains("-")){
                // Only the tail after the last "-" is tested: up to 10 chars with 网, else up to 6
                // chars. For example, "…资金断裂--人名网" ends as "…资金断裂-". Only the tail is cut,
                // and the dash remains.
                int i = title.lastIndexOf("-");
                if(i>0&&(i<title.length())){
                    String newTitle = title.substring(i+1,title.length());
                    if(newTitle.contains("网")&&(newTitle.length()<=10)){
                        title = title.substring(0,i+1);
                    }else if(newTitle.length()<=6){
                        title = title.substring(0,i+1);
                    }
                }
            }
            if(title!=null && !title.equals("")){

                // A title keyword counts only if it is a key of companyMap, and the mapped value,
                // not the keyword, is stored.
                Map<String, String> companyMap = trieColl.getCompanyMap();
                Collection<Emit> tempEmits = companyTrie.parseText(title);
                if (!tempEmits.isEmpty()) {
                    // removeSubWords runs only with two or more hits, because a lone hit cannot be
                    // contained in another.
                    if (tempEmits.size()!=1) {
                        List<Emit> emits = new ArrayList<>();
                        emits.addAll(tempEmits);

                        Set<String> names = removeSubWords(emits);
                        for (String string : names) {
                            if(companyMap.containsKey(string)){
                                byTitle_finderMap.put(string,companyMap.get(string));
                            }
                        }
                    }else{
                        Iterator<Emit> iterator = tempEmits.iterator();
                        String key = iterator.next().getKeyword();
                        if(companyMap.containsKey(key)){
                            byTitle_finderMap.put(key,companyMap.get(key));
                        }
                    }
                }
            }
        }

        if (conents != null&&!conents.trim().equals("")){

            // Body hits are checked against companyColl and stored as their own keyword.
            Trie companyNameTrie = trieColl.getCompanyNameTrie();
            Set<String> companyColl = trieColl.getCompanyColl();

            Collection<Emit> tempEmits = companyNameTrie.parseText(conents);
            if (!tempEmits.isEmpty()) {
                if (tempEmits.size()!=1) {
                    List<Emit> emits = new ArrayList<>();
                    emits.addAll(tempEmits);

                    Set<String> names = removeSubWords(emits);
                    for (String string : names) {
                        if(companyColl.contains(string)){
                            byContent_finderMap.put(string,string);
                        }
                    }
                }else{
                    Iterator<Emit> iterator = tempEmits.iterator();
                    String key = iterator.next().getKeyword();
                    if(companyColl.contains(key)){
                        byContent_finderMap.put(key,key);
                    }
                }

            }

        }else if (title == null || title.trim().equals("")) {
            // Both texts are null or blank. Here result is a List holding 暂无, unlike the Map
            // stored on success.
            json.put("status", false);
            json.put("msg", "参数不合法.");
            list.add("暂无");
            json.put("result", list);
            return json;
        }

        // The title passed here is the cleaned one, with any short tail after the last dash
        // removed, not the caller's original text.
        Map<String, CategoryModel> toGetCategory_byAll = ArticleCategory.toGetCategory_byAll(title, byTitle_finderMap, conents, byContent_finderMap);
        if(toGetCategory_byAll==null||toGetCategory_byAll.isEmpty()){
            json.put("status", true);
            json.put("msg", "success");
            toGetCategory_byAll = new HashMap<>();
            // When nothing matched, ArticleCategory.articleCategory classifies the article as a
            // whole and the result is stored under 暂无, so callers still receive a map.
            CategoryModel articleCategory = ArticleCategory.articleCategory(title, conents);
            toGetCategory_byAll.put("暂无",articleCategory);
            json.put("result", toGetCategory_byAll);
            return  json;
        }else{
            json.put("status", true);
            json.put("msg", "success");
            json.put("result", toGetCategory_byAll);
            return  json;
        }
    }

    /**
     * 去除关键词被其他Emit关键词包含的Emit，返回剩余的关键词
     */
    public static Set<String> removeSubWords(List<Emit> emits) {
        // Only keywords are compared, so a keyword contained in another hit's keyword is removed
        // wherever it occurred. For example, with 华谊 and 华谊兄弟传媒股份有限公司 only the longer name stays.
        // Hits with equal keywords never remove each other.
        Set<Emit> emitSet = new HashSet<Emit>();
        emitSet.addAll(emits);
        for(Emit e1:emits){
            for(Emit e2:emits){
                //e1关键词与e2关键词不同且包含e2关键词时，去掉e2
                if(!e1.getKeyword().equals(e2.getKeyword()) && e1.getKeyword().contains(e2.getKeyword())){
                    emitSet.remove(e2);
                }
            }
        }
        // Converting to strings merges repeated hits of the same keyword.
        Set<String> word = new HashSet<>();
        if(emitSet!=null){
            for (Emit emit : emitSet) {
               word.add(emit.getKeyword());
            }
        }
        return word;
    }


}
