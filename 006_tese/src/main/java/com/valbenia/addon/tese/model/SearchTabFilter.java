/*
 * Holds the filter choices for a search tab: a list of fields, a tree of RecursiveDataObject
 * entries for the dataspace and dataset mapping, and a data model string. No field has a default,
 * so each getter returns null until its setter runs.
 */
package com.valbenia.addon.tese.model;

import java.util.List;

public final class SearchTabFilter {

	private List<DataObject> fields;
	
	private List<RecursiveDataObject> dataspaceDatasetMapping;
	
	private String dataModel;
	
	public final List<DataObject> getFields() {
		return this.fields;
	}

	public final void setFields(final List<DataObject> fields) {
		this.fields = fields;
	}

	public List<RecursiveDataObject> getDataspaceDatasetMapping() {
		return this.dataspaceDatasetMapping;
	}

	public void setDataspaceDatasetMapping(
		final List<RecursiveDataObject> dataspaceDatasetMapping) {
		this.dataspaceDatasetMapping = dataspaceDatasetMapping;
	}

	public String getDataModel() {
		return this.dataModel;
	}

	public void setDataModel(final String dataModel) {
		this.dataModel = dataModel;
	}
	
}
