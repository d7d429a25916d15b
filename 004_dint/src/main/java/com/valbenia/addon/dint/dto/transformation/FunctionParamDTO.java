/*
 * Describes one parameter of a transformation function for the graphical mapping: its name, label,
 * current value as text, data type and description, plus two optional lists of choices. The
 * constructor sets the first five, and options and crossReferenceOptions stay null until their
 * setters are called.
 */
package com.valbenia.addon.dint.dto.transformation;

import com.valbenia.addon.dint.dto.DataTypeDTO;
import com.valbenia.addon.dint.dto.LabelValueBean;
import java.util.List;
import java.io.Serializable;

/**
 * A parameter of a transformation function on the graphical mapping, with its value and the options to choose it from.
 */
public class FunctionParamDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String name;
	private String label;
	/**
	 * Held as text whatever the data type; the dataType field says how it is meant to be read.
	 */
	private String value;
	private DataTypeDTO dataType;
	private String description;
	/**
	 * Plain text choices, while crossReferenceOptions pairs each choice's label with its value;
	 * either list may be null when the parameter offers no choices.
	 */
	private List<String> options;
	private List<LabelValueBean> crossReferenceOptions;

	public FunctionParamDTO()
	{
	}

	public FunctionParamDTO(String name, String label, String value, DataTypeDTO dataType, String description)
	{
		this.name = name;
		this.label = label;
		this.value = value;
		this.dataType = dataType;
		this.description = description;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public DataTypeDTO getDataType()
	{
		return this.dataType;
	}

	public void setDataType(DataTypeDTO dataType)
	{
		this.dataType = dataType;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public List<String> getOptions()
	{
		return this.options;
	}

	public void setOptions(List<String> options)
	{
		this.options = options;
	}

	public List<LabelValueBean> getCrossReferenceOptions()
	{
		return this.crossReferenceOptions;
	}

	public void setCrossReferenceOptions(List<LabelValueBean> crossReferenceOptions)
	{
		this.crossReferenceOptions = crossReferenceOptions;
	}
}
