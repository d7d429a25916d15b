/*
 * Path-step-based column mapping that compares names with exact, case-sensitive equals and turns
 * the data type check on.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

public final class ON_MappingColumnNameAndTypeWithSensitiveImplementation extends ON_MappingColumnNameImplementation
{
	 @Override
	protected boolean isSameName(String nameOfSource, String nameOfTarget)
	{
		return nameOfSource.equals(nameOfTarget);
	}

	 @Override
	protected boolean isCheckDataType()
	{
		 return true;
	}	
}
