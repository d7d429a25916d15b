/*
 * Offers the case-insensitive, label-only field mapper together with its display label and
 * description messages.
 */
package com.valbenia.addon.dex.sqlmapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.APIInfoMessages;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;

public final class ON_MappingColumnLabelWithInsensitiveDefinition implements FieldMapperDefinition
{

	@Override
	public UserMessage getLabel()
	{
		return APIInfoMessages.get_SqlMapping_MappingColumnLabelWithInsensitive_Label();
	}

	@Override
	public UserMessage getDescription()
	{
		return APIInfoMessages.get_SqlMapping_MappingColumnLabelWithInsensitive_Description();
	}

	/**
	 * Each call builds a new mapper, so the session that execute stores is not shared between
	 * separate callers.
	 */
	@Override
	public FieldMapper getFieldMapper()
	{
		return new ON_MappingColumnLabelWithInsensitiveImplementation();
	}
}
