package com.valbenia.addon.dmdv.model.graphmodel.uibean;

/**
 * A profile of the directory: its formatted key and its label.
 */
public final class ProfileInformation {

	private String key;
	private String label;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
