/*
 * Mutable bean carrying shared profile names, localized description labels, an old and a new owner
 * and graph-name pair, and a GraphModelDisplay; every field is null until set, and the setters
 * store the given references.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;

import java.util.List;

public final class SavedGraphInfo {
	private List<String> sharedProfiles;

	private List<LocalizedLabelDisplayBean> descriptionValues;

	private String oldOwner;

	private String oldGraphName;

	private String newOwner;

	private String newGraphName;

	private GraphModelDisplay graphDisplay;

	public List<String> getSharedProfiles() {
		return sharedProfiles;
	}

	public void setSharedProfiles(List<String> sharedProfiles) {
		this.sharedProfiles = sharedProfiles;
	}

	public List<LocalizedLabelDisplayBean> getDescriptionValues() {
		return descriptionValues;
	}

	public void setDescriptionValues(List<LocalizedLabelDisplayBean> descriptionValues) {
		this.descriptionValues = descriptionValues;
	}

	public String getOldOwner() {
		return oldOwner;
	}

	public void setOldOwner(String oldOwner) {
		this.oldOwner = oldOwner;
	}

	public String getOldGraphName() {
		return oldGraphName;
	}

	/**
	 * The parameter is named oldName, so the field is assigned without this; the property name
	 * seen through the accessors stays oldGraphName.
	 */
	public void setOldGraphName(String oldName) {
		oldGraphName = oldName;
	}

	public String getNewOwner() {
		return newOwner;
	}

	public void setNewOwner(String newOwner) {
		this.newOwner = newOwner;
	}

	public String getNewGraphName() {
		return newGraphName;
	}

	/**
	 * Same pattern as setOldGraphName: the parameter is newName and the property is newGraphName.
	 */
	public void setNewGraphName(String newName) {
		newGraphName = newName;
	}

	public GraphModelDisplay getGraphDisplay() {
		return graphDisplay;
	}

	public void setGraphDisplay(GraphModelDisplay graphDisplay) {
		this.graphDisplay = graphDisplay;
	}

}
