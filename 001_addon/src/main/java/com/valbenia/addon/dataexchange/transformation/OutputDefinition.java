/*
 * Immutable, deprecated description of a transformation's result: a user-facing description, a
 * schema type and a list flag, all fixed at construction.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

/**
 * It is still the return type of TransformationDefinition.getOutputDefinition, so that interface
 * depends on it.
 */
@Deprecated
public final class OutputDefinition
{
	private final UserMessage description;

	private final SchemaTypeName type;

	private final boolean isList;

	public OutputDefinition( UserMessage description, SchemaTypeName type, boolean isList )
	{
		this.description = description;
		this.type = type;
		this.isList = isList;
	}

	public UserMessage getDescription()
	{
		return this.description;
	}

	public SchemaTypeName getType()
	{
		return this.type;
	}

	public boolean isList()
	{
		return this.isList;
	}
}
