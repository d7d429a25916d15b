/*
 * Backs GenericDataObject with a HashMap, so setValue replaces any earlier value for the name.
 */
package com.valbenia.addon.dint.transformation;

import java.util.HashMap;
import java.util.Map;

public final class GenericDataObjectImpl implements GenericDataObject
{
	private final Map<String,Object> valueByName = new HashMap<>();
	GenericDataObjectImpl()
	{
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E> E getValue(String name)
	{
		// The cast is unchecked: an unknown name yields null, and a wrong expected type fails at
		// the caller's assignment, not here.
		return (E) this.valueByName.get(name);
	}

	@Override
	public <T> void setValue(String name,
							 T value)
	{
		this.valueByName.put(name, value);
	}
	
}
