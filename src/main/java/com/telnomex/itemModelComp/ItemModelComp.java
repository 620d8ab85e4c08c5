/*
 * A serializable bean that pairs a key string with a validCount and a lastUpdateTime. Both numbers
 * are Double objects, so an unset value reads as null. It has only plain getters and setters, and
 * each field can be replaced on its own.
 */
package com.telnomex.itemModelComp;

import java.io.Serializable;

public class ItemModelComp implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyItem;

	private Double validCount;

	private Double lastUpdateTime;

	public String getKeyItem() {
		return keyItem;
	}

	public void setKeyItem(String keyItem) {
		this.keyItem = keyItem;
	}

	public Double getValidCount() {
		return validCount;
	}

	public void setValidCount(Double validCount) {
		this.validCount = validCount;
	}

	public Double getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Double lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
