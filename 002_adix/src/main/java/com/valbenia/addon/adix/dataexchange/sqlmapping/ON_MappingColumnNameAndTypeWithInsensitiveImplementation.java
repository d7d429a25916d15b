/*
 * Path-step-based column mapping that compares names with equalsIgnoreCase and turns the data type
 * check on.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

public final class ON_MappingColumnNameAndTypeWithInsensitiveImplementation extends ON_MappingColumnNameImplementation
{
	 @Override
	protected boolean isSameName(String nameOfSource, String nameOfTarget)
	{
		return nameOfSource.equalsIgnoreCase(nameOfTarget);
	}

	 @Override
	protected boolean isCheckDataType()
	{
		 return true;
	}
}
