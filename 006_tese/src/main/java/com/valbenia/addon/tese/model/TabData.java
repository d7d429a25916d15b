/*
 * Extends DataObject with four flags for a search tab: whether it is selected, whether help is
 * shown, whether the user lacks permission and whether an unexpected error occurred. Each flag is
 * false until set.
 */
package com.valbenia.addon.tese.model;

public final class TabData extends DataObject {

	private boolean selected;
	
	private boolean showHelp;
	
	private boolean noPermission;
	
	private boolean unexpectedError;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isShowHelp() {
		return showHelp;
	}

	public void setShowHelp(boolean showHelp) {
		this.showHelp = showHelp;
	}

	public boolean isNoPermission() {
		return noPermission;
	}

	public void setNoPermission(boolean noPermission) {
		this.noPermission = noPermission;
	}

	public boolean isUnexpectedError() {
		return unexpectedError;
	}

	public void setUnexpectedError(boolean unexpectedError) {
		this.unexpectedError = unexpectedError;
	}
	
}
