/*
 * Holds the columns of one SQL data source reference row, copied by load into fields with getters.
 * isInvalid flags a row whose database name is empty.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;

public final class DEXSQLDataSourceBean extends DEXBean {

	private String uuid;
	private String publicationName;
	private String databaseName;
	private String tablePattern;
	private String schemaNamePattern;
	private PrimaryKey primaryKey;

	public DEXSQLDataSourceBean(Adaptation p_record) {
		super(p_record);
	}

	@Override
	public void load(Adaptation p_record) {
		this.uuid = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Uuid);
		// The field named publicationName is taken from the EbxDataModel column, not from a column
		// of that name.
		this.publicationName = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._EbxDataModel);
		// databaseName comes from the Name column, which is the one isInvalid checks.
		this.databaseName = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._Name);
		this.tablePattern = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._TableNamePattern);
		this.schemaNamePattern = p_record.getString(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource._SchemaNamePattern);
		this.primaryKey = p_record.getOccurrencePrimaryKey();
	}

	public String getUuid() {
		return uuid;
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getPublicationName() {
		return publicationName;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public String getTablePattern() {
		return tablePattern;
	}

	public String getSchemaNamePattern() {
		return schemaNamePattern;
	}

	public boolean isInvalid() {
		// Only the database name is checked, so an empty uuid, pattern or data model still counts
		// as valid.
		return AddonStringUtils.isEmpty(this.databaseName);
	}

}
