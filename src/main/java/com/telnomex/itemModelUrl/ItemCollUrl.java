/*
 * Holds one shared, serializable table of access records keyed by string, with an update counter
 * and a stop-word set. The only instance is read from a classpath resource in the static
 * initializer. A daemon timer later writes it back to that resource's file while holding the same
 * lock as UpdateUrl.toUpdateItemCollUrl, so a write never overlaps an update.
 */
package com.telnomex.itemModelUrl;

import com.telnomex.itemModelComp.ItemCollComp;
import com.telnomex.utils.ReadObject2Deserialize;
import com.telnomex.utils.SaveObject2Serialize;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ItemCollUrl  implements Serializable {
    
    private Map<String, ItemModelUrl> keyItemColl = new HashMap<String, ItemModelUrl>();
    /**
     * Counts updates since the last clear; UpdateUrl.clearItemColl1 uses it as the current time
     * and resets it to 0.
     */
    private double totalOffsetCount = 0;
    
    private static final long serialVersionUID = 1L;
    
    public Map<String, ItemModelUrl> getKeyItemColl() {
		return keyItemColl;
	}
	public void setKeyItemColl(Map<String, ItemModelUrl> keyItemColl) {
		this.keyItemColl = keyItemColl;
	}
	public double getTotalOffsetCount() {
		return totalOffsetCount;
	}
	public void setTotalOffsetCount(double totalOffsetCount) {
		this.totalOffsetCount = totalOffsetCount;
	}
	
	// 停用词
	private Set<String> stopWords;
	public Set<String> getStopWords() {
		return stopWords;
	}
	public void setStopWords(Set<String> stopWords) {
		this.stopWords = stopWords;
	}
	private static ItemCollUrl itemCollUrl;
	
	/**
	 * The instance comes only from deserialization, so getItemCollUrl returns whatever the
	 * resource decoded to.
	 */
	private ItemCollUrl() {}
	
	public static ItemCollUrl getItemCollUrl(){
		return itemCollUrl;
	}
	
	
	// 静态代码块读取持久化对象反序列化  
    static{
    	// 每个虚拟机一个对象，继续填补keyItem集合
		InputStream inputStream = ItemCollComp.class.getClassLoader().getResourceAsStream("pressure/itemCollUrl.txt");
		itemCollUrl = (ItemCollUrl) ReadObject2Deserialize
				.deserialize_stream(inputStream);
		
		Timer timer = new Timer(true); // daemon: the timer does not keep the JVM running
        // First save after 600000 ms (ten minutes), then every 3600000 ms (one hour).
        timer.schedule(new MyTask(), 1000 * 60 * 10, 1000 * 60 * 60);
    }
    
    static class MyTask extends TimerTask{

		@Override
		public void run() {
			
			// 序列化持久化对象，写回所读资源的文件
			try {
				URL url = ItemCollUrl.class.getClassLoader().getResource("pressure/itemCollUrl.txt");
				// the lock of UpdateUrl.toUpdateItemCollUrl: no update during the write
				synchronized (UpdateUrl.class) {
					// new File(URI) needs a file: URI, so the write-back works only when the
					// resource sits in a directory, not a jar; otherwise the exception is caught
					// and printed.
					SaveObject2Serialize.serialize(new File(url.toURI()).getPath(), itemCollUrl);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	
    }
}
