package com.valbenia.addon.adix.dataexchange.ui.editor;

/**
 * Bean of the permissions.
 *<p>
 */

public final class PermissionBean {

	/** The user profile. */
	private String userProfile = null;

	/** The permission actions. */
	private PermissionActionsBean actions = new PermissionActionsBean();

	/**
	 * Default constructor
	 */
	public PermissionBean() {
	}

	/**
	 * return the local permission user profile
	 * @return The local permission user profile
	 */
	public String getUserProfile() {
		// Null until a profile is set.
		return this.userProfile;
	}

	/**
	 * update the local permission user profile
	 * @param userProfile the local permission user profile
	 */
	public void setUserProfile(final String userProfile) {
		this.userProfile = userProfile;
	}

	/**
	 * return the local permissions actions
	 * @return The local permissions actions
	 */
	public PermissionActionsBean getActions() {
		// Starts as a fresh actions bean with default values. setActions accepts null, after which
		// this returns null.
		return this.actions;
	}

	/**
	 * update the local permission actions
	 * @param actions the local permission actions
	 */
	public void setActions(final PermissionActionsBean actions) {
		this.actions = actions;
	}
}
