/*
 * A serializable holder for content, target and a nullable Double similarity. Export.saveTest
 * reads target and similarity and writes a null similarity as an empty cell.
 */
package com.telnomex.test;

import java.io.Serializable;

public class SubModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;

	private String target;

	private Double similarity;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public Double getSimilarity() {
		return similarity;
	}

	public void setSimilarity(Double similarity) {
		this.similarity = similarity;
	}
}
