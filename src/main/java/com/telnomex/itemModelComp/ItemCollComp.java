/*
 * Holds the process-wide store of per-company decayed counts in three maps (all, positive,
 * negative), plus one update counter shared by all three. The single instance is deserialized from
 * a classpath resource when the class loads. A daemon timer then serializes it back to that
 * resource's file every hour. The timer holds the UpdateComp class lock while writing, so a save
 * never overlaps an update.
 */
package com.telnomex.itemModelComp;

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

public class ItemCollComp implements Serializable {
	
	/**
	 * Writes the current instance back to the file of the resource it was loaded from.
	 */
	static class MyTask extends TimerTask {
		@Override
		public void run() {
			String inputFilePath = "pressure/itemCollComp.txt";
			try {
				// new File(URI) accepts only a file: URI, so the write-back works only when the
				// resource is a plain file on disk. Otherwise the exception is printed and the
				// next scheduled run tries again.
				URL url = ItemCollComp.class.getClassLoader().getResource(inputFilePath);
				// the lock of UpdateComp.toUpdateItemCollComp: no update during the write
				synchronized (UpdateComp.class) {
					SaveObject2Serialize.serialize(new File(url.toURI()).getPath(), itemCollComp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must stay 1L so that the stored file remains readable after the class changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private Map<String, ItemModelComp> keyItemColl = new HashMap<String, ItemModelComp>();
	
	private Map<String, ItemModelComp> posiItemColl = new HashMap<String, ItemModelComp>();
	
	private Map<String, ItemModelComp> negaItemColl = new HashMap<String, ItemModelComp>();
	
	private double totalOffsetCount = 0; // 总偏差数
	
	private Set<String> stopWords;

	private static ItemCollComp itemCollComp; // 所有事件池
	
	static {
		try {
			String inputFilePath = "pressure/itemCollComp.txt";
			InputStream inputStream = ItemCollComp.class.getClassLoader().getResourceAsStream(inputFilePath);
			// If deserializing throws, the singleton stays null, the timer is never scheduled, and
			// getItemCollComp returns null.
			itemCollComp = (ItemCollComp) ReadObject2Deserialize.deserialize_stream(inputStream);
			Timer timer = new Timer(true);
			// The task first runs after 10 minutes and then every 60 minutes. The timer thread is a
			// daemon, so it does not keep the JVM running.
			timer.schedule(new MyTask(), 10 * 60 * 1000, 60 * 60 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Map<String, ItemModelComp> getKeyItemColl() {
		return keyItemColl;
	}
	public void setKeyItemColl(Map<String, ItemModelComp> keyItemColl) {
		this.keyItemColl = keyItemColl;
	}
	public double getTotalOffsetCount() {
		return totalOffsetCount;
	}
	public void setTotalOffsetCount(double totalOffsetCount) {
		this.totalOffsetCount = totalOffsetCount;
	}
	public Map<String, ItemModelComp> getPosiItemColl() {
		return posiItemColl;
	}
	public void setPosiItemColl(Map<String, ItemModelComp> posiItemColl) {
		this.posiItemColl = posiItemColl;
	}
	public Map<String, ItemModelComp> getNegaItemColl() {
		return negaItemColl;
	}
	public void setNegaItemColl(Map<String, ItemModelComp> negaItemColl) {
		this.negaItemColl = negaItemColl;
	}
	public Set<String> getStopWords() {
		return stopWords;
	}
	public void setStopWords(Set<String> stopWords) {
		this.stopWords = stopWords;
	}
	/**
	 * The constructor is private, so the only instance is the one deserialized in the static
	 * block.
	 */
	private ItemCollComp(){};
	
	public static ItemCollComp getItemCollComp() {
		return itemCollComp;
	}
}
