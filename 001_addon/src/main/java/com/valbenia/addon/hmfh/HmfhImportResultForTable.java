package com.valbenia.addon.hmfh;

/**
 * Object contains the result of import for each table.
 */
public final class HmfhImportResultForTable {

	/**
	 * Name of table (with namespace).
	 **/
	private String tableName;

	/**
	 * Name of extension table (with namespace).
	 **/
	private String extensionTableName;

	/**
	 * Name of imported dimension.
	 **/
	private final String dimensionName;

	/**
	 * Number of created records.
	 **/
	private int numRecordsCreated;

	/**
	 * Number of modified records.
	 **/
	private int numRecordsModified;

	/**
	 * Counters start at zero and only grow through the increase methods. The extension table name
	 * starts empty.
	 */
	public HmfhImportResultForTable(String tableName, String dimensionName) {
		super();
		this.numRecordsCreated = 0;
		this.numRecordsModified = 0;
		this.tableName = tableName;
		this.dimensionName = dimensionName;
		this.extensionTableName = "";
	}

	// GetMethod

	public String getDimensionName() {
		return this.dimensionName;
	}

	public String getTableName() {
		return this.tableName;
	}

	public String getExtensionTableName() {
		return this.extensionTableName;
	}

	public int getNumRecordsCreated() {
		return this.numRecordsCreated;
	}

	public int getNumRecordsModified() {
		return this.numRecordsModified;
	}

	// SetMethod

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setExtensionTableName(String extensionTableName) {
		this.extensionTableName = extensionTableName;
	}

	/**
	 * Adds one per call. Past Integer.MAX_VALUE the int wraps to a negative count.
	 */
	public void increaseNumRecordsCreated() {
		this.numRecordsCreated++;
	}

	public void increaseNumRecordsModified() {
		this.numRecordsModified++;
	}
}
