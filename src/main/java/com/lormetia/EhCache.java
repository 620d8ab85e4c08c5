/*
 * Looks up the Ehcache cache named "test2" from the default CacheManager once, when the class
 * loads, and serves it through a single shared instance; main separately stores one element and
 * reads it back.
 */
package com.lormetia;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

public class EhCache {
	private static EhCache ehcache = new EhCache();
	private Cache cache;	
	
	static{
		// Static initializers run in order, so the shared instance already exists here and can
		// receive the cache.
		CacheManager manager = CacheManager.create();
		Cache cache = manager.getCache("test2");
		ehcache.setCache(cache);
	}
	
	public Cache getCache() {
		return cache;
	}

	public void setCache(Cache cache) {
		this.cache = cache;
	}

	private EhCache() {
	}

	public static EhCache getEhCache(){
		return ehcache;
	}
	
	public static void main(String[] args){
		//创建一个默认的CacheManager
		CacheManager cacheManager = CacheManager.create();
		System.out.println(cacheManager);
		Cache cache = cacheManager.getCache("test2");
		//key-value对象
		Element element = new Element("key", "value");
		cache.put(element);
		System.out.println(cache.get("key").getObjectValue());//输出key对应的value值
		System.out.println(cache.get("key1"));//输出null，get通过key值来获取value
	}
}
