/*
 * A serializable holder for one nullable Double count; it is the value type of ItemColl's word
 * map.
 */
package com.telnomex.itemModel;

import java.io.Serializable;

public class ItemModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double validCount;

	public Double getValidCount() {
		return validCount;
	}

	public void setValidCount(Double validCount) {
		this.validCount = validCount;
	}
}
