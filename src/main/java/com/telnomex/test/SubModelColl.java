/*
 * Serializable holder that pairs one item SubModel with a map of SubModels keyed by string,
 * exposed through plain getters and setters.
 */
package com.telnomex.test;

import java.io.Serializable;
import java.util.Map;

public class SubModelColl implements Serializable{

	private static final long serialVersionUID = 1L;
	private SubModel itemSubModel;
	private Map<String, SubModel> linkSubModel;

	public SubModel getItemSubModel() {
		return itemSubModel;
	}

	public void setItemSubModel(SubModel itemSubModel) {
		this.itemSubModel = itemSubModel;
	}

	public Map<String, SubModel> getLinkSubModel() {
		return linkSubModel;
	}

	public void setLinkSubModel(Map<String, SubModel> linkSubModel) {
		this.linkSubModel = linkSubModel;
	}
}
