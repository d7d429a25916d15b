/*
 * Label-based column mapping that compares names with exact, case-sensitive equals and leaves the
 * data type check off.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

public final class ON_MappingColumnLabelWithSensitiveImplementation extends ON_MappingColumnLabelImplementation
{
	 @Override
	protected boolean isSameName(String nameOfSource, String nameOfTarget)
	{
		return nameOfSource.equals(nameOfTarget);
	}

	 @Override
	protected boolean isCheckDataType()
	{
		 return false;
	}	 
}
