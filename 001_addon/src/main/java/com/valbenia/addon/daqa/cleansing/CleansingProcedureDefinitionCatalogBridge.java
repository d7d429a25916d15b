/*
 * Gives code that cannot reach the catalog's protected methods a public way to look up a
 * definition by class name and to iterate over all definitions.
 */
package com.valbenia.addon.daqa.cleansing;

import java.util.Iterator;

public final class CleansingProcedureDefinitionCatalogBridge 
{

	public static CleansingProcedureDefinition get(final String className)
	{
		return CleansingProcedureDefinitionCatalog.get(className);
	}
	
	public static Iterator<CleansingProcedureDefinition> iterate()
	{
		return CleansingProcedureDefinitionCatalog.iterate();
	}
	
}
