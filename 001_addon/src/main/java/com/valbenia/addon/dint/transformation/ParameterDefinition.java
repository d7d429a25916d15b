package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;

import java.util.Objects;

/**
 * ORS default implementation parameter definition.
 * <p/>
 * See documentation for type {@link TransformationDefinition}.
 */
public final class ParameterDefinition
{
	private final String name;
	private final UserMessage label;
	private final UserMessage description;
	private final String defaultValue;

	/**
	 * Create a transformation parameter.
	 *
	 * @param name the parameter name. Must be unique within the {@link TransformationDefinition}'s parameters.
	 * @param label display label for the user interface
	 */
	public ParameterDefinition(String name, UserMessage label)
	{
		// Both description and default value may be null, while name and label are required.
		this(name, label, null, null);
	}

	/**
	 * Create a transformation parameter.
	 *
	 * @param name         the parameter name. Must be unique within the {@link TransformationDefinition}'s parameters.
	 * @param label        display label for the user interface
	 * @param description  description
	 * @param defaultValue default value, if there is no user input
	 */
	public ParameterDefinition(String name,
							   UserMessage label,
							   UserMessage description,
							   String defaultValue)
	{
		// A null name or label is rejected here with NullPointerException.
		Objects.requireNonNull(name);
		Objects.requireNonNull(label);
		this.name = name;
		this.label = label;
		this.description = description;
		// When there is no user input, this value is used as is. It may be null.
		this.defaultValue = defaultValue;
	}

	public String getName()
	{
		return name;
	}

	public UserMessage getLabel()
	{
		return label;
	}

	public UserMessage getDescription()
	{
		return description;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	/**
	 * ORS Default impl. ALWAYS returns {@link DefaultDataTypes#STRING}
	 */
	public DataType getDataType()
	{
		// The type is fixed, so parameter values and defaults are always handled as strings.
		return DefaultDataTypes.STRING;
	}
}
