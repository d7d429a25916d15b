/*
 * Turns a DMDVRecord into strings the client can hold. The key is the text of the record's
 * hashCode, the schema location and the table are formatted, and the labelled table path list is
 * stored as the record returns it. Records whose hash codes match therefore produce beans that
 * count as the same record.
 */
package com.valbenia.addon.dmdv.model.incremental.uibean;

import com.valbenia.addon.dmdv.dataaccess.cache.common.TableDescriptor;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;

import java.util.List;

/**
 * A record of the incremental graph as the client sees it and sends it back to expand it: its
 * key (the record's hash), primary key, label, schema location, table and the labelled path of
 * the table. Equality and hash depend on the key only.
 */
public final class RecordBean {

	private String key;

	private String primaryKey;

	private String label;

	private String schemaLocation;

	private TableBean table;

	private List<StepInfo> tablePaths;

	public RecordBean() {
		super();
	}

	public RecordBean(final DMDVRecord argRecord) {
		// The key is the decimal text of the hash, so a hash of -42 gives "-42".
		key = String.valueOf(argRecord.hashCode());
		primaryKey = argRecord.getPrimaryKey();
		label = argRecord.getLabel();
		// A record without a schema location leaves the field null instead of calling format on
		// null.
		schemaLocation = argRecord.getSchemaLocation() == null ? null : argRecord.getSchemaLocation().format();
		table = new TableBean(argRecord.getTable());
		// Stored as the record returns it; the bean makes no copy of its own.
		tablePaths = argRecord.getTablePaths();
	}

	public String getKey() {
		return key;
	}

	public void setKey(final String argKey) {
		key = argKey;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(final String argPrimaryKey) {
		primaryKey = argPrimaryKey;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String argLabel) {
		label = argLabel;
	}

	public String getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(final String argSchemaLocation) {
		schemaLocation = argSchemaLocation;
	}

	public TableBean getTable() {
		return table;
	}

	public void setTable(final TableBean argTable) {
		table = argTable;
	}

	public List<StepInfo> getTablePaths() {
		return tablePaths;
	}

	public void setTablePaths(final List<StepInfo> argTablePaths) {
		tablePaths = argTablePaths;
	}

	@Override
	public int hashCode() {
		// Hashes the key string, 0 when the key is null, consistent with equals.
		return key == null ? 0 : key.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final RecordBean other = (RecordBean) obj;
		return key == null ? other.key == null : key.equals(other.key);
	}

	/**
	 * The table of a record in formatted form: table path, dataset name and dataspace key.
	 */
	public static final class TableBean {

		/**
		 * Three plain strings; the no-argument constructor leaves them null for the setters to
		 * fill.
		 */
		private String tablePath;

		private String dataset;

		private String dataspace;

		public TableBean() {
			super();
		}

		/**
		 * Formats the path and the dataspace and takes the dataset's string name, so the client
		 * holds only text.
		 */
		public TableBean(final TableDescriptor argTable) {
			tablePath = argTable.getTablePath().format();
			dataset = argTable.getDataset().getStringName();
			dataspace = argTable.getDataspace().format();
		}

		public String getTablePath() {
			return tablePath;
		}

		public void setTablePath(final String argTablePath) {
			tablePath = argTablePath;
		}

		public String getDataset() {
			return dataset;
		}

		public void setDataset(final String argDataset) {
			dataset = argDataset;
		}

		public String getDataspace() {
			return dataspace;
		}

		public void setDataspace(final String argDataspace) {
			dataspace = argDataspace;
		}
	}
}
