/*
 * Registers one column-mapping option with the SQL mapping framework. It supplies a localized
 * label and description and builds the matching implementation: path-step target values,
 * case-insensitive name comparison, and no data type check.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumn;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnDefinition;

public final class ON_MappingColumnNameWithInsensitiveDefinition implements SQLMappingColumnDefinition
{
	public UserMessage getLabel()
	{
		return DataExchangeInfoMessages.get_SqlMapping_MappingColumnNameWithInsensitive_Label();
	}

	public UserMessage getDescription()
	{
		return DataExchangeInfoMessages.get_SqlMapping_MappingColumnNameWithInsensitive_Description();
	}

	public SQLMappingColumn getSQLMappingColumn()
	{
		// Builds a new implementation object on every call.
		return new ON_MappingColumnNameWithInsensitiveImplementation();
	}

}
