/*
 * Ties each built-in application type to the singleton of its data source type and to a display
 * name. getCode delegates to that singleton, so for these constants the code cannot drift from the
 * data source type's code.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata;

import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.datasource.SQLType;

/**
 * The application types the add-on ships with. Each is the data source type of the same name, and
 * its code is that type's code, so a code held by a mapping DTO (see TableDTO) resolves here.
 */
public enum BuiltinApplicationType implements ApplicationType {
	CSV(CSVType.getInstance(), "CSV"),
	EXCEL(ExcelType.getInstance(), "Excel"),
	SQL(SQLType.getInstance(), "SQL"),
	EBX(EBXType.getInstance(), "EBX");

	private final DataSourceType dataSourceType;

	private final String name;

	BuiltinApplicationType(DataSourceType dataSourceType, String name) {
		this.dataSourceType = dataSourceType;
		this.name = name;
	}

	@Override
	public String getCode() {
		// Read from the data source type on every call rather than stored, so it always equals
		// that type's code.
		return this.dataSourceType.getCode();
	}

	@Override
	public String getName() {
		return this.name;
	}
}
