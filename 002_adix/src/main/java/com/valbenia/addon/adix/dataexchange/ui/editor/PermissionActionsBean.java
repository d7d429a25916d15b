package com.valbenia.addon.adix.dataexchange.ui.editor;

/**
 * Bean of the permission actions.
 *<p>
 *
 */

public final class PermissionActionsBean {

	/** Whether the use action is permitted. */
	private Boolean usePreference = true;
	/** Whether the modify action is permitted. */
	private Boolean modifyPreference = false;
	/** Whether the delete action is permitted. */
	private Boolean deletePreference = false;

	/**
	 * Default constructor
	 */
	public PermissionActionsBean() {
	}

	/**
	 * Defaults are use allowed, modify and delete not allowed. The fields are boxed Booleans, so
	 * the setters accept null and the getters then return null.
	 */
	public Boolean getUsePreference() {
		return this.usePreference;
	}

	public void setUsePreference(final Boolean usePreference) {
		this.usePreference = usePreference;
	}

	public Boolean getModifyPreference() {
		return this.modifyPreference;
	}

	/**
	 * Nothing here ties modify or delete to use. Only the form script keeps them consistent.
	 */
	public void setModifyPreference(final Boolean modifyPreference) {
		this.modifyPreference = modifyPreference;
	}

	public Boolean getDeletePreference() {
		return this.deletePreference;
	}

	public void setDeletePreference(final Boolean deletePreference) {
		this.deletePreference = deletePreference;
	}
}
