/*
 * Matches a column only when the field name equals it exactly, case included, without checking
 * data types.
 */
package com.valbenia.addon.dex.sqlmapping;

public final class ON_MappingColumnNameWithSensitiveImplementation extends ON_MappingColumnNameImplementation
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
