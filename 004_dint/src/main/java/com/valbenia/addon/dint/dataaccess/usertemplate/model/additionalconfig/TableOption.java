/*
 * Names a transfer template's source or target table by dataspace, dataset and table path, held as
 * three plain strings set through the constructor or the setters.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

/**
 * A source or target table of a transfer template: the dataspace, the dataset and the table path.
 */
public final class TableOption {

	private String dataspace;

	private String dataset;

	private String table;

	/**
	 * Leaves all three fields null until they are set.
	 */
	public TableOption() {
	}

	public TableOption(String dataspace, String dataset, String table) {
		this.dataspace = dataspace;
		this.dataset = dataset;
		this.table = table;
	}

	public String getDataspace() {
		return dataspace;
	}

	public void setDataspace(String dataspace) {
		this.dataspace = dataspace;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}
}
