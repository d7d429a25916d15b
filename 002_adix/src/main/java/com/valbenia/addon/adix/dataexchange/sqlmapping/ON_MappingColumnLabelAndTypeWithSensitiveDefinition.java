/*
 * Registers one column-mapping option with the SQL mapping framework. It supplies a localized
 * label and description and builds the matching implementation: label-based target values, exact
 * case-sensitive name comparison, and the data type check turned on.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumn;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnDefinition;

public final class ON_MappingColumnLabelAndTypeWithSensitiveDefinition implements SQLMappingColumnDefinition
{
	public UserMessage getLabel()
	{
		return DataExchangeInfoMessages.get_SqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Label();
	}

	public UserMessage getDescription()
	{
		return DataExchangeInfoMessages.get_SqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Description();
	}

	public SQLMappingColumn getSQLMappingColumn()
	{
		// Each call returns a separate instance.
		return new ON_MappingColumnLabelAndTypeWithSensitiveImplementation();
	}

}
