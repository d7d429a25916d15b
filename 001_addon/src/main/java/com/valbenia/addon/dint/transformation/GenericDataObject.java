/*
 * Container of values keyed by attribute name; newInstance returns the map-backed
 * GenericDataObjectImpl.
 */
package com.valbenia.addon.dint.transformation;

public interface GenericDataObject 
{
	<T> T getValue(String attributeName);
	
	<T> void setValue(String attributeName, 
					  T value);

	//factory method
	static GenericDataObject newInstance()
	{
		return new GenericDataObjectImpl();
	}

}
