/*
 * Reports which names from a caller-supplied list are mentioned in a news title or body.
 * findRelatedPeople builds a fresh Trie from the names on every call, scans the joined title and
 * body with it, and trims the hits with removeSubWords. Status is true only when at least one name
 * is found, and the result key is set only then.
 */
package com.telnomex.find;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.trie.Emit;
import com.telnomex.trie.Trie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  获取文章中出现的指定人员的工具类
 *
 */
public class FinderRelatedPeople {

    /**
     * @Description 获取文章中出现的指定人员
     * @param title 新闻标题
     * @param conents 新闻内容
     * @param listPeople 指定人员
     * @return JSONObject(status：true/false; msg：success(成功)/失败原因; result:提及的人名集合)
     */
    public static JSONObject  findRelatedPeople(String title , String conents, List<String> listPeople) {

        JSONObject json = new JSONObject();

        // The call is rejected when both title and body are null or blank, or when the name list
        // is null or empty.
        if(!((title != null && !title.trim().equals(""))||(conents != null&&!conents.trim().equals("")))
                || listPeople == null || listPeople.isEmpty()){
            json.put("status", false);
            json.put("msg", "参数不合法");
            return json;
        }
        // A null part becomes the text null here, and the trie scans it like any other text.
        String str = title + ";" + conents;
        // 先放入数据
        Trie trieTree = new Trie();
        for (String  name : listPeople) {
            // Null names, and names shorter than two characters after trimming, are not added. If
            // every name is skipped, the trie stays empty and the call ends with 未提及人物.
            if(name==null || name.trim().length()<2){
                continue;
            }
            trieTree.addKeyword(name);
        }

        Collection<Emit> tempEmits = trieTree.parseText(str);
        if (!tempEmits.isEmpty()) {
            List<Emit> emits = new ArrayList<>();
            emits.addAll(tempEmits);

            // When both 贾跃 and 贾跃亭 are found, only 贾跃亭 is kept.
            Set<String> names = removeSubWords(emits);
            if(names==null || names.isEmpty()){
                json.put("status",false);
                json.put("msg","未提及人物");
                return json;
            }else{
                json.put("status",true);
                json.put("result",names);
                json.put("msg","success");
                return json;
            }
        }else{
            json.put("status",false);
            json.put("msg","未提及人物");
            return json;
        }
    }
    public static void main(String[] args) {

        List<String> listPeople = new ArrayList<>();
        listPeople.add("贾跃亭");
        listPeople.add("孙宏斌");
        JSONObject json = findRelatedPeople("贾跃亭离职，孙宏斌成为乐视新董事长","贾跃亭离职，孙宏斌成为乐视新董事长",listPeople);
        System.out.println(json);

    }

    /**
     * 去除关键词被其他Emit关键词包含的Emit，返回剩余的关键词
     */
    public static Set<String> removeSubWords(List<Emit> emits) {
        // Only keywords are compared, so a name contained in another matched name is dropped even
        // where it stood alone in the text.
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
        Set<String> word = new HashSet<>();
        if(emitSet!=null){
            for (Emit emit : emitSet) {
                word.add(emit.getKeyword());
            }
        }
        return word;
    }
}
