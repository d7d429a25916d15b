/*
 * Matches a column only when the field name equals it exactly, case included, and the data types
 * also agree.
 */
package com.valbenia.addon.dex.sqlmapping;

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
