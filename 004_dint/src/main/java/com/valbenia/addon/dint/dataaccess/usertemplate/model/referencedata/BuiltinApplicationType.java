package com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata;

/**
 * The application types the add-on ships with; the code is the one of the ApplicationType
 * reference table.
 */
public enum BuiltinApplicationType implements ApplicationType {
	CSV("CSV", "CSV"),
	EXCEL("Excel", "Excel"),
	SQL("SQL", "SQL"),
	EBX("EBX", "EBX");

	private final String code;

	private final String name;

	BuiltinApplicationType(String code, String name) {
		this.code = code;
		this.name = name;
	}

	@Override
	public String getCode() {
		return this.code;
	}

	@Override
	public String getName() {
		return this.name;
	}
}
