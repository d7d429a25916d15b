/*
 * Wraps a list of SavedGraphBean in one object; the no-argument constructor leaves the list null,
 * and the other constructor stores the passed list as is.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import java.util.List;

public final class SavedGraphList {

	private List<SavedGraphBean> savedGraphs;

	public SavedGraphList() {
	}

	public SavedGraphList(List<SavedGraphBean> savedGraphs) {
		this.savedGraphs = savedGraphs;
	}

	public List<SavedGraphBean> getSavedGraphs() {
		return savedGraphs;
	}

	public void setSavedGraphs(List<SavedGraphBean> savedGraphs) {
		this.savedGraphs = savedGraphs;
	}

}
