/*
 * A process-wide holder for one ItemColl, loaded once when the class is loaded; a missing property
 * or a non-ItemColl result leaves an empty dictionary.
 */
package com.telnomex.itemModel;

import com.telnomex.utils.ReadObject2Deserialize;

import java.util.Set;

/**
 * 字典的单例：类加载时从系统属性 appPath 指定的文件反序列化；未设置或读取失败时为空字典
 */
public class ItemColls {

	/**
	 * This field must stay above the static block: static initializers run in text order, and the
	 * block writes into this instance.
	 */
	private static ItemColls itemColls = new ItemColls();

	private ItemColl itemColl;

	static {
		String appPath = System.getProperty("appPath");
		Object obj = appPath == null ? null : ReadObject2Deserialize.deserialize(appPath);
		itemColls.itemColl = obj instanceof ItemColl ? (ItemColl) obj : new ItemColl();
	}

	private ItemColls() {
	}

	public static ItemColls getItemColls() {
		return itemColls;
	}

	public ItemColl getItemColl() {
		return itemColl;
	}

	public Set<String> getStopWords() {
		return itemColl.getStopWords();
	}
}
