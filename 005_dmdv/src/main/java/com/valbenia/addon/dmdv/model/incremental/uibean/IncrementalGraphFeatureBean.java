/*
 * Extends the base graph feature bean with one mutable string, openRecordDisplay, exposed through
 * a plain getter and setter.
 */
package com.valbenia.addon.dmdv.model.incremental.uibean;

import com.valbenia.addon.dmdv.model.base.uibean.GraphFeatureBean;

public final class IncrementalGraphFeatureBean extends GraphFeatureBean {

	private String openRecordDisplay;

	public String getOpenRecordDisplay() {
		return openRecordDisplay;
	}

	public void setOpenRecordDisplay(final String argOpenRecordDisplay) {
		openRecordDisplay = argOpenRecordDisplay;
	}

}
