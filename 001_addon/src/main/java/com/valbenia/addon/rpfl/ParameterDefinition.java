package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

/**
 * Abstract base class for {@link InputData} and {@link OutputData}.
 */
public abstract class ParameterDefinition
{
	private final String name;
	private final SchemaTypeName type;
	private final UserMessage description;

	/**
	 * The argument called data is stored as the name. All three fields are final and never change
	 * after construction.
	 */
	public ParameterDefinition(String data, SchemaTypeName type, UserMessage description)
	{
		super();
		this.name = data;
		this.type = type;
		this.description = description;
	}

	/**
	 * Returns a short description of the parameter.
	 * 
	 * @return a short description of the parameter.
	 */
	public UserMessage getDescription()
	{
		return this.description;
	}

	/**
	 * Returns the programmatic name of the parameter.
	 * 
	 * @return the programmatic name of the parameter.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Returns the type of the parameter as used by the Java API.
	 * 
	 * @return the type of the parameter as used by the Java API.
	 */
	public SchemaTypeName getType()
	{
		return this.type;
	}
}
