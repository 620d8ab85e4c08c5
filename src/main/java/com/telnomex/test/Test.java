/*
 * main reads sample rows from an Excel file and passes each row's title to
 * FinderCompany2.toFinder. It keeps only the found names that contain the row's keyword, then
 * writes every row to a second Excel file. The two JUnit tests call getCompanyName and findKeyword
 * before and after updateCompany or addKeyword so the printed results can be compared; nothing is
 * asserted.
 */
package com.telnomex.test;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.analysis.Analysis;
import com.telnomex.category.CategoryModel;
import com.telnomex.export.Export;
import com.telnomex.find.FinderCompany2;
import com.telnomex.operate.ExcelOperate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Test {

	public static void main(String[] args) {

		try {
			// 读取到的样本
			List<SampleModel> models = ExcelOperate
					.readTest_sample("F:/项目资料/供应链金融语料样本/baidu0719_3.xls");
			// A null or empty sheet returns before export, so no output file is written.
			if(models==null||models.isEmpty()){
				return;
			}
			for (SampleModel s : models) {
				// This is replaced only when status is true; a row whose lookup fails never gets
				// setResultMap called.
				Map<String, CategoryModel> resultMap = new HashMap<>();
				//取出原关键字
				String keyword = s.getKeyword();
				// Only the title is searched; the text argument is empty.
				JSONObject json = FinderCompany2.toFinder(s.getTitle(), "");
				if (json.getBooleanValue("status")) {
					// FinderCompany2 puts "result" as a map from name to CategoryModel.
					resultMap = (Map<String, CategoryModel>) json.get("result");
					//只保留与原keyword相同或包含原keyword的结果
					if(keyword != null&&!keyword.trim().equals("")&&resultMap!=null&&!resultMap.isEmpty()){
						// A key is kept when it contains the keyword: for keyword 银行, a key 中国银行
						// is kept and a key 招商 is dropped.
						Map<String,CategoryModel> map = new HashMap<>();
							for(Map.Entry<String, CategoryModel> entry :resultMap.entrySet()){
								if(entry.getKey()!=null&&(entry.getKey().equals(keyword) || entry.getKey().contains(keyword))){
									map.put(entry.getKey(), entry.getValue());
								}
							}
							s.setResultMap(map);
							
					}else{
				// Reached when the keyword is null or blank, or the map is null or empty; the map
				// is stored unfiltered, possibly null.
				s.setResultMap(resultMap);
					}

				}
			}
			// Every sample is written, including rows whose lookup failed.
			Export.saveTest_sample(models, "F:/项目资料/供应链金融语料样本/baidu0719_3_res_byTtitle.xls");
			System.out.println("end");

		} catch (Exception e) {
			// Any exception from reading, lookup or export ends the whole run after printing the
			// trace, so end is not printed.
			e.printStackTrace();
		}
	}

   @org.junit.Test
   public void testGetCompanyName() throws Exception{
	   
	      String sign = "0rowing }0\r\n" + 
	      		"I\r\n" + 
	      		"'\r\n" + 
	      		"公司名称:汽车之家\r\n" + 
	      		"王小明CEO 创始人 .\r\n" + 
	      		"Tom Wang\r\n" + 
	      		"手机：13800000000\r\n" + 
	      		"邮箱：tomwang @company .example\r\n" + 
	      		"领英：https ://wwwiinkedin .com /in /tomwang /zh -cri\r\n" + 
	      		"网址：www .company .example\r\n" + 
	      		"地址：北京市示例区示例大街示例中心10 层";
	      		   
      String company = Analysis.getCompanyName(sign);
      System.out.println("单位名称："+company);
      
      sign = "0rowing }0\r\n" + 
    		"I\r\n" + 
    		"'\r\n" + 
    		"公司名称:中科点击\r\n" + 
    		"王小明CEO 创始人 .\r\n" + 
    		 "Tom Wang\r\n" + 
    		 "手机：13800000000\r\n" + 
    		 "邮箱：tomwang @company .example\r\n" + 
    		 "领英：https ://wwwiinkedin .com /in /tomwang /zh -cri\r\n" + 
    		 "网址：www .company .example\r\n" + 
    		 "地址：北京市示例区示例大街示例中心10 层";
      company = Analysis.getCompanyName(sign);
       System.out.println("单位名称："+company);
       
       // The same card text is looked up again after this, so the printed names show whether
       // updateCompany changed the result.
       JSONObject json = Analysis.updateCompany("中科点击（北京）科技有限公司");
       System.out.println(json);
       
       sign = "0rowing }0\r\n" + 
           	"I\r\n" + 
           	"'\r\n" + 
           	"公司名称:中科点击\r\n" + 
           	"王小明CEO 创始人 .\r\n" + 
            	"Tom Wang\r\n" + 
            	"手机：13800000000\r\n" + 
            	"邮箱：tomwang @company .example\r\n" + 
            	"领英：https ://wwwiinkedin .com /in /tomwang /zh -cri\r\n" + 
            	"网址：www .company .example\r\n" + 
            	"地址：北京市示例区示例大街示例中心10 层";
         company = Analysis.getCompanyName(sign);
          System.out.println("单位名称："+company);
          
         json = Analysis.getInitCompanyAbbr("中科点击（北京）科技有限公司");
         System.out.println(json);
   }
   @org.junit.Test
   public void testKeyword()throws Exception{
	   String content = "大数据人工智能时代引发的恐慌";
	   JSONObject json  = Analysis.findKeyword(content);
	   System.out.println(json);
	   Set<String> colls = new HashSet<>();
	   colls.add("深度学习");
	   colls.add("人工智能");
	   // findKeyword runs on a longer text after this call, showing whether the added words are
	   // now found.
	   boolean flag = Analysis.addKeyword(colls);
	   System.out.println(flag);
	   content = "深度学习或成为大数据人工智能时代重要手段";
	   json  = Analysis.findKeyword(content);
	   System.out.println(json);
	
   }

}
