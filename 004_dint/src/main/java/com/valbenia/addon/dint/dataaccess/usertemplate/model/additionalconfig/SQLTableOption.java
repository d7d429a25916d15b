/*
 * Holds the schema and table name of an SQL template table as a plain mutable bean; the
 * no-argument constructor leaves both null until the setters fill them.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

/**
 * A table of an SQL template: its schema and its name in the database.
 */
public final class SQLTableOption {

	private String schema;

	private String name;

	public SQLTableOption() {
	}

	public SQLTableOption(String schema, String name) {
		this.schema = schema;
		this.name = name;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
