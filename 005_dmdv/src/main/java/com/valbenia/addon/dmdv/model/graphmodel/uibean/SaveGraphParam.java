/*
 * Groups one SavedGraphInfo with one UpdateGraphParam in a single mutable object; each field is
 * null until set, and the setters keep the given reference.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

public final class SaveGraphParam {
	private SavedGraphInfo saveGraphInfo;

	private UpdateGraphParam updateLocationParam;

	public SavedGraphInfo getSaveGraphInfo() {
		return saveGraphInfo;
	}

	public void setSaveGraphInfo(SavedGraphInfo saveGraphInfo) {
		this.saveGraphInfo = saveGraphInfo;
	}

	public UpdateGraphParam getUpdateLocationParam() {
		return updateLocationParam;
	}

	public void setUpdateLocationParam(UpdateGraphParam updateLocationParam) {
		this.updateLocationParam = updateLocationParam;
	}

}
