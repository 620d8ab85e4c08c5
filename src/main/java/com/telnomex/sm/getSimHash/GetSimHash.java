/*
 * Computes 64-bit SimHash fingerprints of text as strings, and the distance between the
 * fingerprints of two texts.
 */
package com.telnomex.sm.getSimHash;

import com.telnomex.sm.SimHash;

public class GetSimHash {
	

	public static String toGetSimHash(String article) throws Exception{
		if(article == null || article.trim().equals("") ){
			return null;
		}
		SimHash simHash=new SimHash(article, 64);
		return simHash.strSimHash;
	}
	public static String toGetSimHash1(String title,String article) throws Exception{
		// Only null is rejected here, so an empty title and article still hash the lone ";"
		// separator.
		if(title==null || article==null){
			return null;
		}
		String content=title + ";" + article;
		SimHash simHash=new SimHash(content, 64);
		return simHash.strSimHash;
	}
	/**
	 * There is no blank check. Both texts are hashed, and simHash1's getDistance compares the two
	 * fingerprint strings.
	 */
	public static int getSimHash(String article,String target){
		SimHash simHash1=new SimHash(article, 64);
		String strSimHash1=simHash1.strSimHash;
		SimHash simHash2=new SimHash(target, 64);
		String strSimHash2=simHash2.strSimHash;
		int simHash=simHash1.getDistance(strSimHash1, strSimHash2);
		return simHash;
	}
	
	public static void main(String[] args) {
		System.setProperty("appPath", "D:/give0822");
		String str1="奥迪A4";
		int simHash = GetSimHash.getSimHash(str1, "奥迪A4s");
		System.out.println(simHash);
	}
}
