/*
 * Matches a column when the field label equals its name, ignoring case, and the data types also
 * agree.
 */
package com.valbenia.addon.dex.sqlmapping;

public final class ON_MappingColumnLabelAndTypeWithInsensitiveImplementation extends ON_MappingColumnLabelImplementation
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
