/*
 * Extracts fields from saved HTML pages with jsoup into a JSON object. Each object holding the
 * required key is written to a text file named after that key's value. fileToFile walks a file or
 * a directory up to two levels deep, jsoup_html_json does the parsing, and resultPath keeps output
 * names inside the target directory. jsoup_html prints the same pairing for one fixed file.
 */
package com.telnomex.jsoup;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.utils.ReadText;
import com.telnomex.utils.Write2txt;

import java.io.File;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Jsoup_ {

	public static void main(String[] args) {

		String html = "";
		
		// An empty string yields an empty object here.
		JSONObject jsoup_html_json = jsoup_html_json(html);
		
		System.out.println(jsoup_html_json.toJSONString());
		
		fileToFile("F:/\u793a\u4f8b\u6570\u636e/\u767e\u5ea6\u767e\u79d1/14792000-15400000/14792000-15400000",
				"F:/\u793a\u4f8b\u6570\u636e/\u767e\u5ea6\u767e\u79d1/\u516c\u53f8\u767e\u79d1");
	}

	
	public static void fileToFile(String filePath, String resFilePath){
		
		File file = new File(filePath);
		
		if(file.exists()){
			if(file.isFile()){
				String html = ReadText.readTxtFile(filePath);
				JSONObject jsoup_html_json = jsoup_html_json(html);
				// Pages without the input element, or whose value fails the checks in
				// jsoup_html_json, give an object lacking this key and are skipped.
				if(jsoup_html_json != null && !jsoup_html_json.isEmpty() && jsoup_html_json.containsKey("\u516c\u53f8\u540d\u79f0")){
					
					String resPath = resultPath(resFilePath, jsoup_html_json.getString("\u516c\u53f8\u540d\u79f0"));
					if(resPath != null){
						Write2txt.WriteDate(resPath, jsoup_html_json.toJSONString());
					}
				}
			}else {
				if(file.isDirectory()){
					File[] listFiles = file.listFiles();
					for(int i = 0; i < listFiles.length; i++){
						
						// Entries directly under filePath are read as files; a subdirectory's
						// entries one level further down are read too, with paths rebuilt from
						// filePath and the names.
						file = listFiles[i];
						
						if(file.isDirectory()){
							File[] listFiles2 = file.listFiles();
							for(int j = 0, length = listFiles2.length; j < length; j++){
								String html = ReadText.readTxtFile(filePath + "/" + listFiles[i].getName() + "/" + listFiles2[j].getName());
								
								JSONObject jsoup_html_json = jsoup_html_json(html);
								if(jsoup_html_json != null && !jsoup_html_json.isEmpty() && jsoup_html_json.containsKey("\u516c\u53f8\u540d\u79f0")){
									
									String resPath = resultPath(resFilePath, jsoup_html_json.getString("\u516c\u53f8\u540d\u79f0"));
									if(resPath != null){
										Write2txt.WriteDate(resPath, jsoup_html_json.toJSONString());
									}
								}
							}
						}else{
							String html = ReadText.readTxtFile(filePath + "/" + listFiles[i].getName());
							
							JSONObject jsoup_html_json = jsoup_html_json(html);
							if(jsoup_html_json != null && !jsoup_html_json.isEmpty() && jsoup_html_json.containsKey("\u516c\u53f8\u540d\u79f0")){
								
								String resPath = resultPath(resFilePath, jsoup_html_json.getString("\u516c\u53f8\u540d\u79f0"));
								if(resPath != null){
									Write2txt.WriteDate(resPath, jsoup_html_json.toJSONString());
								}
							}
						}
					}
				}
			}
		}
		
		
	}
	
	
	/**
	 * Returns resFilePath/<value>.txt only if its canonical path lies under the canonical target
	 * plus a trailing separator. For example, target /data/out and value ../x resolve to
	 * /data/x.txt, so null is returned and nothing is written. The separator also keeps a sibling
	 * such as /data/out2 from matching.
	 */
	private static String resultPath(String resFilePath, String company){
		String path = resFilePath + "/" + company + ".txt";
		try {
			String base = new File(resFilePath + "/").getCanonicalPath();
			if(!base.endsWith(File.separator)){
				base = base + File.separator;
			}
			if(new File(path).getCanonicalPath().startsWith(base)){
				return path;
			}
		} catch (IOException e) {
			// A canonicalization failure also yields null.
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static void jsoup_html(){
		
		String filePath = "F:/\u793a\u4f8b\u6570\u636e/\u767e\u5ea6\u767e\u79d1/14792427.txt";
		
		String html = ReadText.readTxtFile(filePath);
		
		Document doc = Jsoup.parse(html);
		
		// <input class="token-input" type="hidden" name="word" value="...">
		Element elementsCompany = doc.select("input[name=word]").first();
		if(elementsCompany != null){
			String company = elementsCompany.attr("value");
			if(company != null && company.contains("\u516c\u53f8") && company.length() > 6){
				System.out.println("\u516c\u53f8\u540d\u79f0\uff1a"+company);
			}
		}
		
		System.out.println("=============");
		
		// 按标题(title-text)与段落(para)依次取出公司信息
		Elements elementsByTitle = doc.getElementsByClass("title-text");
		Elements elementsByClass = doc.getElementsByClass("para");
		if(elementsByTitle == null || elementsByClass == null){
			return;
		}else{
			// Unlike jsoup_html_json, this stops at the shorter of the two element lists.
			int size = Math.min(elementsByTitle.size(), elementsByClass.size());
			for(int i = 0; i < size; i++){
				
				if(i == 0){
					System.out.println("\u516c\u53f8\u7b80\u4ecb\uff1a" + elementsByClass.get(i).text());
					System.out.println("==================");
				}else{
					// Title i-1 labels paragraph i, because paragraph 0 is printed first under its
					// own label.
					System.out.println(elementsByTitle.get(i-1).text() + "\uff1a" + elementsByClass.get(i).text());
					System.out.println("==================");
				}
			}
		}
		
	}
	
	
	/**
	 * 返回json格式的数据
	 * @param html
	 * @return
	 */
	public static JSONObject jsoup_html_json(String html){
		
		JSONObject json = new JSONObject();
		
		// Null or blank input returns an empty object, which fileToFile skips.
		if(html == null || html.trim().equals("")){
			return json;
		}
		
		Document doc = Jsoup.parse(html);
		
		// <input class="token-input" type="hidden" name="word" value="...">
		Elements attr = doc.select("input[name=word]");
		if(attr == null || attr.isEmpty()){
			return json;
		}
		Element elementsCompany = attr.get(0);
		if(elementsCompany != null){
			String company = elementsCompany.attr("value");
			// The value must contain the fixed substring and be longer than 6 characters;
			// otherwise the object stays empty.
			if(company != null && company.contains("\u516c\u53f8") && company.length() > 6){
				json.put("\u516c\u53f8\u540d\u79f0", company);
				
				// 按标题(title-text)与段落(para)依次取出公司信息
				Elements elementsByTitle = doc.getElementsByClass("title-text");
				Elements elementsByClass = doc.getElementsByClass("para");
				if(elementsByTitle == null || elementsByClass == null || elementsByClass.size() <= 0){
					return json;
				}else{
					int size = elementsByTitle.size();
					// Example: titles A, B, C and paragraphs p0, p1, p2 give p0 under the fixed
					// key, A to p1 and B to p2. Title C is never used, and with no titles only the
					// extracted value is kept. A repeated title text overwrites the earlier pair.
					for(int i = 0; i < size; i++){
						
						if(i == 0){
							json.put("\u516c\u53f8\u7b80\u4ecb", elementsByClass.get(i).text());
						}else{
							// Titles beyond the paragraph count are skipped.
							if(i < elementsByClass.size()){
								json.put(elementsByTitle.get(i-1).text(), elementsByClass.get(i).text());
							}
						}
					}
					return json;
				}
			}
		}
		return json;
	}

}
