/*
 * Describes an input or output port of a transformation function: its name, label, index, data
 * type, description, and whether it takes several values. The constructor sets all of these but
 * portId, which stays null until setPortId is called.
 */
package com.valbenia.addon.dint.dto.transformation;

import com.valbenia.addon.dint.dto.DataTypeDTO;
import java.io.Serializable;

/**
 * A port of a transformation function on the graphical mapping: an input or output, with its index and data type.
 */
public class FunctionPortDTO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String name;
	private String label;
	/**
	 * Zero when the port is built empty; nothing here checks that indexes are unique or
	 * consecutive.
	 */
	private int index;
	private DataTypeDTO dataType;
	private String description;
	/**
	 * False unless set, so a port built empty is single-valued.
	 */
	private boolean multiValued;
	/**
	 * Set apart from the constructor, so a port can exist before it is given an id.
	 */
	private String portId;

	public FunctionPortDTO()
	{
	}

	public FunctionPortDTO(String name, String label, int index, DataTypeDTO dataType, String description, boolean multiValued)
	{
		this.name = name;
		this.label = label;
		this.index = index;
		this.dataType = dataType;
		this.description = description;
		this.multiValued = multiValued;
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

	public int getIndex()
	{
		return this.index;
	}

	public void setIndex(int index)
	{
		this.index = index;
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

	public boolean isMultiValued()
	{
		return this.multiValued;
	}

	public void setMultiValued(boolean multiValued)
	{
		this.multiValued = multiValued;
	}

	public String getPortId()
	{
		return this.portId;
	}

	public void setPortId(String portId)
	{
		this.portId = portId;
	}
}
