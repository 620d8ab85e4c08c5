/*
 * Holds a wing string together with a Double count, exposed only through plain getters and setters
 * with no checks.
 */
package com.telnomex.bondModel;

public class WingModel {

	private String wing;
	
	private Double validCount;

	public String getWing() {
		return wing;
	}

	public void setWing(String wing) {
		this.wing = wing;
	}

	public Double getValidCount() {
		return validCount;
	}

	public void setValidCount(Double validCount) {
		this.validCount = validCount;
	}

	
}
