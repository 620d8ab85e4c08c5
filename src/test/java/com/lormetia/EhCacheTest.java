/*
 * Runs EhCache.main and then checks, through the singleton, the cache named test2: key holds
 * value, and an absent key gives null.
 */
package com.lormetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.sf.ehcache.Cache;

import org.junit.Test;

public class EhCacheTest {

	@Test
	public void mainAndSingletonShareCacheTest2() {
		EhCache.main(null);
		Cache cache = EhCache.getEhCache().getCache();
		assertEquals("test2", cache.getName());
		assertEquals("value", cache.get("key").getObjectValue());
		assertNull(cache.get("absent"));
	}
}
