/*
 * Mutable holder pairing a list of ProfileInformation entries with a current-user string; both
 * fields start as null, and the setters store the references passed in.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import java.util.List;

public final class ProfileSession {

	private List<ProfileInformation> allProfiles;

	private String currentUser;

	public List<ProfileInformation> getAllProfiles() {
		return allProfiles;
	}

	public void setAllProfiles(List<ProfileInformation> allProfiles) {
		this.allProfiles = allProfiles;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

}
