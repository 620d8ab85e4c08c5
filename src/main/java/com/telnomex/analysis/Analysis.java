/*
 * Static entry points, each passing its arguments straight to one method of the company, keyword
 * or industry-chain classes and returning that method's JSONObject, String or boolean unchanged.
 * Nothing is kept here, and checked exceptions from the callees propagate to the caller.
 */
package com.telnomex.analysis;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.company.CompanyAbbr;
import com.telnomex.find.FinderCompany2;
import com.telnomex.industryChain.IndustryChain;
import com.telnomex.keywords.KeywordColl;

import java.util.List;
import java.util.Map;
import java.util.Set;

//全局方法
public class Analysis {
	public static JSONObject getCompany(String title,String text) throws Exception{
		return FinderCompany2.toFinder(title, text);
	}
	public static JSONObject updateCompany(String company) throws Exception{
		return CompanyAbbr.toAddCompany(company);
	}
	public static JSONObject getCompanyColl(){
		return CompanyAbbr.getCompanyColl();
	}
	public static String getCompanyName(String sign){
		return CompanyAbbr.getCompanyName(sign);
	}
	public static boolean addCompanyAbbr(String abbr){
		return CompanyAbbr.addCompanyAbbr(abbr);
	}
	public static JSONObject getInitCompanyAbbr(String fullName) throws Exception{
		return CompanyAbbr.toInitCompanyAbbr(fullName);
	}
	public static JSONObject findKeyword(String text)throws Exception{
		return KeywordColl.findKeyword(text);
	}
	public static boolean addKeyword(Set<String> keywordColl)throws Exception{
		return KeywordColl.addKeyword(keywordColl);
	}
	/**
	 * Status is false when the list or the map is null or empty, or when no chain's keyword is
	 * hit; otherwise the result names the best-matching chain.
	 */
	public static JSONObject industryChain(List<String> list,Map<String,Set<String>> industryColl)throws Exception{
		// For each chain, its keyword set is loaded into a fresh Trie and run over every string in
		// list, summing the hits; chains with a null or empty set are skipped.
		return IndustryChain.analysis(list, industryColl);
	}
	
}
