/*
 * Database table of SQLField columns with a schema name and lookup by column name.
 */
package com.valbenia.addon.dint.schema;

import java.util.List;

public interface SQLTable extends Table<SQLField> {

	@Override
	SchemaPath getPath();

	@Override
	String getLabel();

	@Override
	List<SQLField> getFields();

	String getSchema();

	SQLField get(String columnName);

}
