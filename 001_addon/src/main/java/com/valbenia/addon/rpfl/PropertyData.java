package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

/**
 * Class representing the property of a rule.
 */
public final class PropertyData extends ParameterDefinition implements Cloneable
{
	private final boolean mandatory;
	private String value;

	public PropertyData(String name, SchemaTypeName type, UserMessage description, String value, boolean mandatory)
	{
		super(name, type, description);
		this.mandatory = mandatory;
		this.value = value;
	}

	public PropertyData(String name, SchemaTypeName type, UserMessage description, boolean mandatory)
	{
		// A property built without a value starts with the empty string.
		this(name, type, description, "", mandatory); //$NON-NLS-1$
	}

	@Override
	public PropertyData clone()
	{
		try
		{
			// The copy is shallow: name, type and description are shared references. setValue on
			// the copy replaces only its own String reference, so the original keeps its value.
			return (PropertyData) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			// The class implements Cloneable, so this branch is not expected; if it were reached,
			// the caller would get null.
			return null;
		}
	}

	/**
	 * Returns the value configured for the property.
	 * 
	 * @return the value configured for the property.
	 */
	public String getValue()
	{
		// A null value reads as empty. Other values come back trimmed, e.g. "  a " gives "a",
		// while setValue stores the raw string.
		if (this.value == null)
		{
			return ""; //$NON-NLS-1$
		}
		return this.value.trim();
	}

	/**
	 * Returns <code>true</code> if the property is mandatory and <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if the property is mandatory and <code>false</code> otherwise.
	 */
	public boolean isMandatory()
	{
		return this.mandatory;
	}

	/**
	 * Assigns a value to the property.
	 * 
	 * @param value -
	 *            the value to be assigned to the property.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

}
