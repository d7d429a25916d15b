/*
 * Groups transformation functions under a named category with a label and a description. The
 * function list starts empty, so functions can be added through the list the getter returns, and
 * setTransformationFunctions replaces that list outright.
 */
package com.valbenia.addon.dint.dto.transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of transformation functions as the graphical mapping lists them, with its functions.
 */
public class TransformationCategoryDTO
{
	private String name;
	private String label;
	private String description;
	private List<TransformationFunctionDTO> transformationFunctions = new ArrayList<>();

	public TransformationCategoryDTO()
	{
	}

	public TransformationCategoryDTO(String name, String label, String description)
	{
		this.name = name;
		this.label = label;
		this.description = description;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Returns the live list, not a copy, so adding to it adds to the category.
	 */
	public List<TransformationFunctionDTO> getTransformationFunctions()
	{
		return transformationFunctions;
	}

	public void setTransformationFunctions(List<TransformationFunctionDTO> transformationFunctions)
	{
		this.transformationFunctions = transformationFunctions;
	}
}
