/*
 * Finds company names in a news title and body, plus the province and city names in both, and
 * returns them in a fastjson JSONObject with status, msg, result and address keys. toFinder joins
 * the two texts for FindAddress. It then cuts a trailing site name from the title and matches the
 * title on the shared TrieColl company trie, while the body goes through a separate company-name
 * trie. Both hit lists pass through removeSubWords and a dictionary check before they are merged
 * into one map, whose values become the result list.
 */
package com.telnomex.find;

import com.alibaba.fastjson.JSONObject;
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
 * 获取文章中出现的企业名称的工具类
 *
 */
public class FinderCompany {

    /**
     * Demo run on a sample title and body. The casts to List and Set match what toFinder stores
     * for result and address when status is true.
     */
    public static void main(String[] args) throws Exception {
        JSONObject jsonObject = toFinder("煌盛实业惹众怒，资金链断裂，资金断裂--人名网","北京汽车之家信息技术有限公司");
        System.out.println(jsonObject);
        if(jsonObject.getBoolean("status")){
            List<String> companys = (List<String>) jsonObject.get("result");
            for (String company : companys) {
                System.out.println("公司名称："+company);
            }
            Set<String> address = (Set<String>) jsonObject.get("address");
            System.out.println("省市名称:"+address);
        }
    }
    
    /**
     * @Description 从文章的标题，内容中取出所有涉及的企业名称及省市名称
     * @param title 新闻标题
     * @param conents 新闻内容
     * @return JSONObject(status：true/false; msg：success(成功)/失败原因; result:企业名称列表; address:省市名称集合)
     */
    public static JSONObject toFinder(String title ,String conents) throws Exception {

        JSONObject json = new JSONObject();

        List<String> list = new ArrayList<>();
        // Keyed by the matched keyword, so a name found more than once yields one entry. The
        // values are what end up in the result list.
        Map<String, String> finderMap = new HashMap<>();

        TrieColl trieColl = TrieColl.getTrieColl();
        Trie companyTrie = trieColl.getCompanyTrie();

        // A null title or body is joined as the text null. The lookup below is skipped only when
        // both parts are blank enough that the joined text trims to ";", and then no address key
        // is set at all.
        String article = title + ";" + conents;

                //查询每篇文章的省市名称
        if (article!=null&&!article.trim().equals(";")) {
            Set<String> addresSet = FindAddress.findAddress(article);
            //把每篇文章对应的地址汇总到一起
            if (addresSet!=null&&!addresSet.isEmpty()) {
                json.put("address", addresSet);
            } else {
                // When no place is found, the key still maps to a non-empty set holding the single
                // placeholder 暂无.
                addresSet = new HashSet<>();
                addresSet.add("暂无");
                json.put("address", addresSet);
            }
        }

        if (title != null&&!title.trim().equals("")){

            // Dash variants are folded to one "-" before searching for the site-name separator.
            // "--" and "——" are handled before their single forms, so each pair becomes one "-"
            // rather than two.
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
                // Only the text after the last "-" is tested. It is dropped if it has up to 10
                // chars and contains 网, otherwise if it has up to 6 chars. For example,
                // "…资金断裂--人名网" becomes "…资金断裂-人名网", then "…资金断裂-". The dash stays, and only
                // the tail after it is cut. A dash at index 0 is not treated as a separator.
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

                // Title hits must be keys of companyMap and are stored under the value it maps to,
                // so the result can show a name different from the matched keyword.
                Map<String, String> companyMap = trieColl.getCompanyMap();
                Collection<Emit> tempEmits = companyTrie.parseText(title);
                if (!tempEmits.isEmpty()) {
                    // With several hits, keywords contained in a longer hit are dropped first. A
                    // single hit skips that pass, since nothing can contain it.
                    if (tempEmits.size()!=1) {
                        List<Emit> emits = new ArrayList<>();
                        emits.addAll(tempEmits);

                        Set<String> names = removeSubWords(emits);
                        for (String string : names) {
                            if(companyMap.containsKey(string)){
                                finderMap.put(string,companyMap.get(string));
                            }
                        }
                    }else{
                        Iterator<Emit> iterator = tempEmits.iterator();
                        String key = iterator.next().getKeyword();
                        if(companyMap.containsKey(key)){
                            finderMap.put(key,companyMap.get(key));
                        }
                    }

                }
            }
        }

        if (conents != null&&!conents.trim().equals("")){

            // The body uses a different trie and checks hits against companyColl, storing the
            // keyword itself as the value. A body hit with the same keyword as a title hit
            // overwrites the title's mapped value.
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
                            finderMap.put(string,string);
                        }
                    }
                }else{
                    Iterator<Emit> iterator = tempEmits.iterator();
                    String key = iterator.next().getKeyword();
                    if(companyColl.contains(key)){
                        finderMap.put(key,key);
                    }
                }

            }

        }else if (title == null || title.trim().equals("")) {
            // Reached only when both title and body are null or blank. The result still carries
            // the 暂无 placeholder, and an address entry may already be set because two nulls join
            // to "null;null".
            json.put("status", false);
            json.put("msg", "参数不合法.");
            list.add("暂无");
            json.put("result", list);
            return json;
        }

        // Finding no company still counts as success, with 暂无 as the sole result entry.
        if(finderMap==null||finderMap.isEmpty()){
            json.put("status", true);
            json.put("msg", "success");
            list.add("暂无");
            json.put("result", list);
            return  json;
        }else{
            json.put("status", true);
            json.put("msg", "success");

            // The list follows HashMap iteration order, not the order in which names appear in the
            // text.
            Set<Map.Entry<String, String>> entries = finderMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                list.add(entry.getValue());
            }
            json.put("result", list);
            return  json;
        }
    }
    
    /** 
     * 去除关键词被其他Emit关键词包含的Emit，返回剩余的关键词
     */
    public static Set<String> removeSubWords(List<Emit> emits) {  
        // Each emit is compared with every other, so the cost grows with the square of the hit
        // count. Only keywords are compared, not positions: with hits 小米 and 小米科技有限责任公司, 小米 is
        // removed even if it also stood alone elsewhere in the text. Equal keywords never remove
        // each other, and removal relies on Emit's equals and hashCode.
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
        // The survivors are returned as keyword strings, so repeated hits of one keyword collapse
        // into one entry.
        Set<String> word = new HashSet<>();
        if(emitSet!=null){
            for (Emit emit : emitSet) {
               word.add(emit.getKeyword());
            }
        }
        return word;
    }


}
