/*
 * Immutable description of one transformation input: a name, a user-facing description, a schema
 * type and a list flag, all set once in the constructor.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

public final class InputDefinition
{
	private final String name;

	private final UserMessage description;

	private final SchemaTypeName type;

	private final boolean isList;

	/**
	 * No argument is checked, so nulls are stored and returned as given.
	 */
	public InputDefinition( String name, UserMessage description, SchemaTypeName type, boolean isList )
	{
		this.name = name;
		this.description = description;
		this.type = type;
		this.isList = isList;
	}

	public String getName()
	{
		return this.name;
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
