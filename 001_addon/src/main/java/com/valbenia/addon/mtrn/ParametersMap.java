/*
 * Collects parameters in a HashMap keyed by each parameter's name, so adding one whose name is
 * already present replaces the earlier entry. addParameters skips a null collection.
 */
package com.valbenia.addon.mtrn;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ParametersMap
{
	private final Map<String, Parameter> parameters = new HashMap<String, Parameter>();
	
	public Parameter getParameter(final String name)
	{
		return parameters.get(name);
	}
	
	public void addParameter(final Parameter param)
	{
		parameters.put(param.getName(), 
					   param);
	}
	
	public void addParameters(final Collection<Parameter> params)
	{
		if (params != null)
		{
			for (Parameter parameter : params)
			{
				parameters.put(parameter.getName(), 
            		           parameter);
			}
		}
	}
	
	public Map<String, Parameter> getParameters()
	{
		// Returns the live map, so changes made by the caller alter this object.
		return parameters;
	}
}
