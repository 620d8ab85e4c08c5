package com.telnomex.analysis;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.company.CompanyAbbr;
import com.telnomex.find.FinderCompany2;

/**
 * 对外的接口
 *
 */
public class Analysis {
	
	// 抽取数据
	public static JSONObject getCompany(String title,String content) throws Exception{
		JSONObject json = new JSONObject();
		
		//属性信息
		json = FinderCompany2.toFinder(title, content);
		// Returns the finder's object as is; its exceptions reach the caller unchanged.
		return json;
	}
	
	// 更新单位后缀
	public static JSONObject updateCompany(String company) throws Exception {
		// Pure delegation with no argument checks, so null or empty input is handled only by
		// CompanyAbbr.
		return CompanyAbbr.toAddCompany(company);
	}
	
	//获取单位合集
	public static JSONObject getCompanyColl() {
		return CompanyAbbr.getCompanyColl();
	}
	
	//抽取单位全称
	public static String getCompanyName(String content) {
		return CompanyAbbr.getCompanyName(content);
	}
	
	//添加单位缩写
	public static boolean addCompanyAbbr(String abbr) {
		return CompanyAbbr.addCompanyAbbr(abbr);
	}
	
	//第一次初始化单位
	public static JSONObject getInitCompanyAbbr(String company) throws Exception {
		return CompanyAbbr.toInitCompanyAbbr(company);
	}
}
