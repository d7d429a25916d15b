/*
 * Matches a column when the field name equals it, ignoring case, and never checks data types.
 */
package com.valbenia.addon.dex.sqlmapping;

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
