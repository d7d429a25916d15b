/*
 * Public, non-instantiable pass-through to TransformationCatalog's protected lookups. It gives
 * code outside this package the registered definitions and their sorted class names.
 */
package com.valbenia.addon.dataexchange.transformation;

import java.util.List;

public final class TransformationCatalogBridge
{
	private TransformationCatalogBridge()
	{
	}

	public static TransformationDefinition getTransformationDefinition( String className )
	{
		return TransformationCatalog.getTransformationDefinition( className );
	}
	
	public static List<String> getAllTransformations()
	{
		return TransformationCatalog.getAllTransformations();
	}
}
