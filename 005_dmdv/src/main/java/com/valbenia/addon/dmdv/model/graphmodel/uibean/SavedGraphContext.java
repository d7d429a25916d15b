/*
 * Mutable holder for a SavedGraphBean, an overriding flag and a GraphModelDisplay, whose value
 * equality is defined over the flag and the bean only.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;

public final class SavedGraphContext {

	private SavedGraphBean savedGraphConfig;
	private boolean isOverriding;
	private GraphModelDisplay graphDisplay;

	public SavedGraphBean getSavedGraphConfig() {
		return savedGraphConfig;
	}

	public void setSavedGraphConfig(SavedGraphBean savedGraphConfig) {
		this.savedGraphConfig = savedGraphConfig;
	}

	public boolean isOverriding() {
		return isOverriding;
	}

	public void setOverriding(boolean isOverriding) {
		this.isOverriding = isOverriding;
	}

	public GraphModelDisplay getGraphDisplay() {
		return graphDisplay;
	}

	public void setGraphDisplay(GraphModelDisplay graphDisplay) {
		this.graphDisplay = graphDisplay;
	}

	/**
	 * Hashes the same two fields that equals compares, so graphDisplay is left out; 1231 and 1237
	 * are the values Boolean.hashCode gives for true and false. With isOverriding true and no
	 * config: 31*1+1231 = 1262, then 31*1262+0 = 39122.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (isOverriding ? 1231 : 1237);
		result = prime * result + ((savedGraphConfig == null) ? 0 : savedGraphConfig.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SavedGraphContext other = (SavedGraphContext) obj;
		if (isOverriding != other.isOverriding)
			return false;

		// Two contexts with null configs count as equal here when their flags match.
		if (savedGraphConfig == null) {
			if (other.savedGraphConfig != null)
				return false;
		} else if (!savedGraphConfig.equals(other.savedGraphConfig))
			return false;
		return true;
	}

}
