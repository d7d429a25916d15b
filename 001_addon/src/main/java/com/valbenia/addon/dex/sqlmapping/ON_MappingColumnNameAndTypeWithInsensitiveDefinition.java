/*
 * Offers the case-insensitive name-and-data-type field mapper together with its display label and
 * description messages.
 */
package com.valbenia.addon.dex.sqlmapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.APIInfoMessages;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;

public final class ON_MappingColumnNameAndTypeWithInsensitiveDefinition implements FieldMapperDefinition
{

	@Override
	public UserMessage getLabel()
	{
		return APIInfoMessages.get_SqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label();
	}

	@Override
	public UserMessage getDescription()
	{
		return APIInfoMessages.get_SqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Description();
	}

	/**
	 * Each call builds a new mapper, so the session that execute stores is not shared between
	 * separate callers.
	 */
	@Override
	public FieldMapper getFieldMapper()
	{
		return new ON_MappingColumnNameAndTypeWithInsensitiveImplementation();
	}

}
