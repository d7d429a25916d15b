/*
 * Field node whose parent is a DatasetGroup; getParent returns that parent already cast, and the
 * node reports itself as a dataset field.
 */
package com.valbenia.addon.dmdv.model.extension;

public final class DatasetField extends Field {

	protected DatasetField(String name, DatasetGroup parent) {
		super(name, parent);
	}

	@Override
	public DatasetGroup getParent() {
		return (DatasetGroup) super.getParent();
	}

	@Override
	public boolean isDatasetField() {
		return true;
	}

}
