/*
 * Records a news item's source site and company in the item collections. The link is reduced to a
 * host and the publish time is parsed. The URL record is updated with that time, and then the
 * company record is updated with the weight read for that host. Both pressure overloads reply with
 * a JSON object whose status and msg report bad input, success or a caught failure.
 */
package com.telnomex.pressure;

import com.alibaba.fastjson.JSONObject;
import com.telnomex.itemModelComp.UpdateComp;
import com.telnomex.itemModelUrl.UpdateUrl;
import com.telnomex.itemModelUrl.UrlWeight;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Pressure {
	/**
	 * Prints the milliseconds elapsed since a fixed parsed time, then runs the five-argument
	 * overload; any exception is swallowed.
	 */
	public static void main (String[] args){
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = sdf.parse("2017/6/28 18:29:50");
			
			Date date1 = new Date();
			System.out.println(date1.getTime()-date.getTime());
			JSONObject ok = Pressure.pressure("finance.sina.com.cn",
					"天津如国科技有限公司", "2016/08/23  06:40:00", "", "2016/08/23  06:40:00");
			System.out.println(ok);	
		} catch (Exception e) {
			
		}
		
	}
	
	public static JSONObject pressure(String link,String company,String distributionTime) throws Exception{
		JSONObject json=new JSONObject();
		// Link and company must be non-blank, while distributionTime may be null or blank.
		if(link == null  || link.trim().equals("") || company == null  || company.trim().equals("")){
			json.put("status", false);
			json.put("msg", "参数不合法");
			return json;
		}
		try {
			String link_tmp=link;
			// A link without a protocol, such as finance.sina.com.cn, makes the URL constructor
			// throw, so the raw link is kept as the host key.
			try{
				URL url=new URL(link);
				link_tmp=url.getHost();
			}catch(Exception e1){}
			
			
			Date date=new Date();
			// A blank distribution time means the current time is used.
			if(distributionTime != null && !distributionTime.trim().equals("")){
				// Text not matching yyyy/MM/dd HH:mm:ss throws ParseException. The outer catch
				// turns it into status false with msg error.
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				date=sdf.parse(distributionTime);
			}
			
			UpdateUrl.toUpdateItemCollUrl(link_tmp, date.getTime());
			UpdateComp.toUpdateItemCollComp(company, UrlWeight.getUrlWeight(link_tmp));
					
			json.put("status", true);
			json.put("msg", "success");
		} catch (Exception e) {
			json.put("status", false);
			json.put("msg", "error");
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Adds a type and a crawl time, and a blank crawlerDateTime defaults to now. Both the publish
	 * time and the crawl time reach the company update in milliseconds.
	 */
	public static JSONObject pressure(String link,String company,String distributionTime,String type,String crawlerDateTime) throws Exception{
		JSONObject json=new JSONObject();
		if(link == null  || link.trim().equals("") || company == null  || company.trim().equals("")){
			json.put("status", false);
			json.put("msg", "参数不合法");
			return json;
		}
		try {
			String link_tmp=link;
			try{
				URL url=new URL(link);
				link_tmp=url.getHost();
			}catch(Exception e1){}
			
			Date dat=new Date();
			if(crawlerDateTime != null && !crawlerDateTime.trim().equals("")){
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				dat=sdf.parse(crawlerDateTime);
			}
			
			
			Date date=new Date();
			if(distributionTime != null && !distributionTime.trim().equals("")){
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				date=sdf.parse(distributionTime);
			}
			UpdateUrl.toUpdateItemCollUrl(link_tmp, date.getTime());
			UpdateComp.toUpdateItemCollComp(company, UrlWeight.getUrlWeight(link_tmp),type, date.getTime(),dat.getTime());
			json.put("status", true);
			json.put("msg", "success");
		} catch (Exception e) {
			json.put("status", false);
			json.put("msg", "error");
			e.printStackTrace();
		}
		return json;
	}
}
