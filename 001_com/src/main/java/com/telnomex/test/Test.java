package com.telnomex.test;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.analysis.Analysis;
import com.telnomex.category.CategoryModel;
import com.telnomex.export.Export;
import com.telnomex.find.FinderCompany;
import com.telnomex.operate.ExcelOperate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Test {
	public static void main(String[] args) {
		try {
			List<SampleModel> list_sample=ExcelOperate.readTest_sample("F:/示例客户/供应链金融语料样本/baidu0719_3.xls");
			if(list_sample != null  && !list_sample.isEmpty()){
				Map<String, CategoryModel> resultMap_sample = null;
				Map<String, CategoryModel> resultMap =null;
				String keyword =null;
				for (SampleModel sampleModel : list_sample) {
					 // A new map for each row keeps rows from sharing filtered results.
					 resultMap=new HashMap<>();
					 keyword=sampleModel.getKeyword();
					JSONObject toFinder = FinderCompany.toFinder(sampleModel.getTitle(), "");
					// Rows where the finder reports status false keep their result map unset.
					if(toFinder.getBooleanValue("status")){
						resultMap_sample=(Map<String, CategoryModel>) toFinder.get("result");
						if(keyword != null && !keyword.trim().equals("") && resultMap_sample != null && !resultMap_sample.isEmpty()){
							for(Map.Entry<String, CategoryModel> entry:resultMap_sample.entrySet()){
								// Keeps only companies whose name contains the row's keyword. A
								// blank keyword or empty finder result stores the unfiltered
								// finder result instead.
								if(entry.getKey() != null && (entry.getKey().equals(keyword) || entry.getKey().contains(keyword))){
									resultMap.put(entry.getKey(), entry.getValue());
								}
							}
							sampleModel.setResultMap(resultMap);
						}else{
							sampleModel.setResultMap(resultMap_sample);
						}
					}
				}
				Export.saveTest_sample(list_sample, "F:/示例客户/供应链金融语料样本/baidu0719_3_res_byTtitle.xls");
				System.out.println("end");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@org.junit.Test
	public void testGetCompanyName() throws Exception{
		String tmp="0xample }0\r\n" + 
				"I\r\n" + 
				"'\r\n" + 
				"公司名称:汽车之家\r\n" + 
				"王晓明CEO 创始人 .\r\n" + 
				"Alex Wang\r\n" + 
				"手机：13800000000\r\n" + 
				"邮箱：alexwang @company .example\r\n" + 
				"领英：https ://wwwiinkedin .com /in /alexwang /zh -cri\r\n" + 
				"网址：www .company .example\r\n" + 
				"地址：北京市示例区示例大街示例中心10 层";
		String companyName = Analysis.getCompanyName(tmp);
		System.out.println("单位名称："+companyName);
		 tmp="0xample }0\r\n" + 
				"I\r\n" + 
				"'\r\n" + 
				"公司名称:中科点击\r\n" + 
				"王晓明CEO 创始人 .\r\n" + 
				"Alex Wang\r\n" + 
				"手机：13800000000\r\n" + 
				"邮箱：alexwang @company .example\r\n" + 
				"领英：https ://wwwiinkedin .com /in /alexwang /zh -cri\r\n" + 
				"网址：www .company .example\r\n" + 
				"地址：北京市示例区示例大街示例中心10 层";
		companyName = Analysis.getCompanyName(tmp);
		System.out.println("单位名称："+companyName);
		
		
		JSONObject updateCompany = Analysis.updateCompany("中科点击（北京）科技有限公司");
		System.out.println(updateCompany);
		tmp="0xample }0\r\n" + 
				"I\r\n" + 
				"'\r\n" + 
				"公司名称:中科点击\r\n" + 
				"王晓明CEO 创始人 .\r\n" + 
				"Alex Wang\r\n" + 
				"手机：13800000000\r\n" + 
				"邮箱：alexwang @company .example\r\n" + 
				"领英：https ://wwwiinkedin .com /in /alexwang /zh -cri\r\n" + 
				"网址：www .company .example\r\n" + 
				"地址：北京市示例区示例大街示例中心10 层";
		companyName = Analysis.getCompanyName(tmp);
		System.out.println("单位名称："+companyName);
		JSONObject init_getCompanyAbbr = Analysis.getInitCompanyAbbr("中科点击（北京）科技有限公司");
		System.out.println(init_getCompanyAbbr);
	}
}
