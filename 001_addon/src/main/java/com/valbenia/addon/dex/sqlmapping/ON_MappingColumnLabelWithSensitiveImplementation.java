/*
 * Matches a column only when the field label equals its name exactly, case included, and never
 * checks data types.
 */
package com.valbenia.addon.dex.sqlmapping;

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
