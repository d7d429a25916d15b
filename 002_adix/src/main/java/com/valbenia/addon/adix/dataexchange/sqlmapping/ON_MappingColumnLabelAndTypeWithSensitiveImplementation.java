/*
 * Label-based column mapping that compares names with exact, case-sensitive equals and turns the
 * data type check on.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

public final class ON_MappingColumnLabelAndTypeWithSensitiveImplementation extends ON_MappingColumnLabelImplementation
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
