package com.valbenia.addon.daqa.cleansing;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ParameterDefinition.
 */
public final class ParameterDefinition
{
	/** The name. */
	private final String name;

	/** The type. */
	private final SchemaTypeName type;

	/** The label. */
	private final UserMessage label;

	/** The description. */
	private final UserMessage description;

	/** The default value. */
	private final String defaultValue;

	/** The list constraint. */
	private final ListConstraint listConstraint;

	/** The html component. */
	private final String htmlComponent;

	/** The custom selection. */
	private final String customSelection;

	/**
	 * Instantiates a new parameter definition for custom selection.
	 * 
	 * @param name
	 *            the name
	 * @param label
	 *            the label
	 * @param descripction
	 *            the description
	 * @param customSelection
	 *            the custom selection function
	 */
	public ParameterDefinition(String name,
							   UserMessage label,
							   UserMessage descripction,
							   String customSelection)
	{
		// Custom selection parameter: no type and no list constraint, so isList is false and
		// getMinOccurs and getMaxOccurs both return 1.
		this.name = name;
		this.type = null;
		this.label = label;
		this.description = descripction;
		this.defaultValue = "";
		this.listConstraint = null;
		this.htmlComponent = "";
		this.customSelection = customSelection;
	}

	/**
	 * Instantiates a new parameter definition.
	 * 
	 * @param name
	 *            the name
	 * @param type
	 *            the type
	 * @param label
	 *            the label
	 * @param descripction
	 *            the description
	 * @param defaultValue
	 *            the default value
	 */
	public ParameterDefinition(String name,
							   SchemaTypeName type,
							   UserMessage label,
							   UserMessage descripction,
							   String defaultValue)
	{
		// Plain typed parameter with a single default value. Empty strings stand for no HTML
		// component and no custom selection, as read by hasHTMLComponent and isCustomSelection.
		this.name = name;
		this.type = type;
		this.label = label;
		this.description = descripction;
		this.defaultValue = defaultValue;
		this.listConstraint = null;
		this.htmlComponent = "";
		this.customSelection = "";
	}

	/**
	 * Instantiates a new parameter definition.
	 * 
	 * @param name
	 *            the name
	 * @param type
	 *            the type
	 * @param label
	 *            the label
	 * @param descripction
	 *            the description
	 * @param listConstraint
	 *            the list constraint
	 */
	public ParameterDefinition(String name,
							   SchemaTypeName type,
							   UserMessage label,
							   UserMessage descripction,
							   ListConstraint listConstraint)
	{
		// A non-null listConstraint makes isList true, so occurrences and default values come from
		// the constraint and defaultValue stays empty.
		this.name = name;
		this.type = type;
		this.label = label;
		this.description = descripction;
		this.defaultValue = "";
		this.listConstraint = listConstraint;
		this.htmlComponent = "";
		this.customSelection = "";
	}

	/**
	 * Instantiates a new parameter definition.
	 *
	 * @param name the name
	 * @param label the label
	 * @param description the description
	 * @param htmlComponent the html component
	 * @param listConstraint the list constraint
	 * @param defaultValue the default value
	 */
	public ParameterDefinition(String name,
			UserMessage label,
			UserMessage description,
			String htmlComponent,
			ListConstraint listConstraint,
			String defaultValue)
	{
		// HTML component parameter: type is always null here, and a list constraint and a single
		// default value may both be given.
		this.name = name;
		this.type = null;
		this.label = label;
		this.description = description;
		this.defaultValue = defaultValue;
		this.htmlComponent = htmlComponent;
		this.listConstraint = listConstraint;
		this.customSelection = "";
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public SchemaTypeName getType()
	{
		return type;
	}

	/**
	 * Gets the html component.
	 *
	 * @return the html component
	 */
	public String getHTMLComponent()
	{
		return htmlComponent;
	}

	/**
	 * Gets the label.
	 * 
	 * @return the label
	 */
	public UserMessage getLabel()
	{
		return label;
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public UserMessage getDescription()
	{
		return description;
	}

	/**
	 * Gets the default value.
	 * 
	 * @return the default value
	 */
	public String getDefaultValue()
	{
		return defaultValue;
	}

	/**
	 * Gets the default values.
	 * 
	 * @return the default values
	 */
	public List<String> getDefaultValues()
	{
		// Non-list parameters get a new empty list on every call, never null.
		return isList() ? listConstraint.getDefaultValues() : new ArrayList<String>();
	}

	/**
	 * Checks if is list.
	 * 
	 * @return true, if is list
	 */
	public boolean isList()
	{
		// Only the list constraint decides this; passing null to the list constructors gives
		// false.
		return listConstraint != null;
	}

	/**
	 * Check if has HTML component.
	 *
	 * @return true, if succeeded
	 */
	public boolean hasHTMLComponent()
	{
		return !AddonStringUtils.isEmpty(htmlComponent);
	}

	/**
	 * Gets the minimal occurs.
	 * 
	 * @return the minimal occurs
	 */
	public int getMinOccurs()
	{
		// A non-list parameter counts as exactly one occurrence, so min and max are both 1.
		return isList() ? listConstraint.getMinOccurs() : 1;
	}

	/**
	 * Gets the maximal occurs.
	 * 
	 * @return the maximal occurs
	 */
	public int getMaxOccurs()
	{
		return isList() ? listConstraint.getMaxOccurs() : 1;
	}

	/**
	 * Gets the custom selection.
	 * 
	 * @return the custom selection
	 */
	public String getCustomSelection()
	{
		return customSelection;
	}

	/**
	 * Checks if this parameter has a custom selection.
	 * 
	 * @return true, if succeeded
	 */
	public boolean isCustomSelection()
	{
		return !AddonStringUtils.isEmpty(customSelection);
	}
}
