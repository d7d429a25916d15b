/*
 * Holds a saved graph's name and owner next to its previous name and owner, so the new pair and
 * the old pair travel in one object. Every field starts null and changes only through its setter.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

public final class BriefSavedGraphParam {

	private String graphName;
	private String owner;
	private String oldName;
	private String oldOwner;

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	public String getOldOwner() {
		return oldOwner;
	}

	public void setOldOwner(String oldOwner) {
		this.oldOwner = oldOwner;
	}
}
