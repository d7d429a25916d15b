/*
 * Path-step-based column mapping that compares names with equalsIgnoreCase and leaves the data
 * type check off.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

public final class ON_MappingColumnNameWithInsensitiveImplementation extends ON_MappingColumnNameImplementation
{
	 @Override
	protected boolean isSameName(String nameOfSource, String nameOfTarget)
	{
		return nameOfSource.equalsIgnoreCase(nameOfTarget);
	}

	 @Override
	protected boolean isCheckDataType()
	{
		 return false;
	}
}
