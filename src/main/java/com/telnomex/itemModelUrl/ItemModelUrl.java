/*
 * Holds the same three fields as a key-string bean with a count and an update time, but stores
 * both numbers as primitive doubles. An unset value therefore reads as 0.0, never null. It is
 * serializable and has only plain getters and setters.
 */
package com.telnomex.itemModelUrl;

import java.io.Serializable;

public class ItemModelUrl implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyItem;

	private double validCount;

	private double lastUpdateTime;

	public String getKeyItem() {
		return keyItem;
	}

	public void setKeyItem(String keyItem) {
		this.keyItem = keyItem;
	}

	public double getValidCount() {
		return validCount;
	}

	public void setValidCount(double validCount) {
		this.validCount = validCount;
	}

	public double getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(double lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
