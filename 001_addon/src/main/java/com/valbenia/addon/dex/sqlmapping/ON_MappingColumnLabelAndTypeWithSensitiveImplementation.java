/*
 * Matches a column only when the field label equals its name exactly, case included, and the data
 * types also agree.
 */
package com.valbenia.addon.dex.sqlmapping;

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
