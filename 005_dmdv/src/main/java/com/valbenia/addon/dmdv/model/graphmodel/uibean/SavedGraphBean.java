package com.valbenia.addon.dmdv.model.graphmodel.uibean;

/**
 * A saved diagram as listed to the user: the formatted primary key of its record, its name and
 * its description in the user's locale.
 */
public final class SavedGraphBean {

	private String primaryKey;
	private String label;
	private String description;

	public SavedGraphBean() {
	}

	public SavedGraphBean(String primaryKey, String label, String description) {
		this.primaryKey = primaryKey;
		this.label = label;
		this.description = description;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
