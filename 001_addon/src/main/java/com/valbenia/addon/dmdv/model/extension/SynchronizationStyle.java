/*
 * Holds three color strings, for creation, update and deletion, in a diagram. The no-argument
 * constructor fills in fixed defaults, and values passed in are not checked.
 */
package com.valbenia.addon.dmdv.model.extension;

public final class SynchronizationStyle {

	private String creationColor;
    private String updateColor;
    private String deletionColor;

    public SynchronizationStyle() {
		super();
		this.creationColor = "#00B000";
		this.updateColor = "#0000FF";
		this.deletionColor = "#FF0000";
	}

	/**
	 * Arguments are taken in the order creation, update, deletion. None are checked, so null or
	 * malformed strings are stored as given.
	 */
	public SynchronizationStyle(String creationColor, String updatateColor, String deletionColor) {
		super();
		this.creationColor = creationColor;
		this.updateColor = updatateColor;
		this.deletionColor = deletionColor;
	}

	public String getCreationColor() {
		return creationColor;
	}

	public void setCreationColor(String creationColor) {
		this.creationColor = creationColor;
	}

	public String getUpdateColor() {
		return updateColor;
	}

	public void setUpdateColor(String updateColor) {
		this.updateColor = updateColor;
	}

	public String getDeletionColor() {
		return deletionColor;
	}

	public void setDeletionColor(String deletionColor) {
		this.deletionColor = deletionColor;
	}
}
