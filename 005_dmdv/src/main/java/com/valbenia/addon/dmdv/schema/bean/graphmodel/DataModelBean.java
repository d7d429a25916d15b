/*
 * Mutable holder pairing a data model string with a publication-mode flag; until the setters are
 * called, the flag is false and the model is null.
 */
package com.valbenia.addon.dmdv.schema.bean.graphmodel;

public final class DataModelBean {

	private boolean publicationMode;
	private String dataModel;

	public boolean isPublicationMode() {
		return publicationMode;
	}

	public void setPublicationMode(boolean publicationMode) {
		this.publicationMode = publicationMode;
	}

	public String getDataModel() {
		return dataModel;
	}

	public void setDataModel(String dataModel) {
		this.dataModel = dataModel;
	}

}
