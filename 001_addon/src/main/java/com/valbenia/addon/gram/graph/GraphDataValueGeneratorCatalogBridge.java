/*
 * Public entry points that forward to the catalog's protected lookups, so code outside the package
 * can find a definition by generator class name or list all registered names.
 */
package com.valbenia.addon.gram.graph;

import java.util.List;

public final class GraphDataValueGeneratorCatalogBridge 
{

    public static GraphDataValueGeneratorDefinition getGraphDataValueDefinition(String classname)
	{
		return GraphDataValueGeneratorCatalog.getGraphDataValueDefinition(classname);
	}
	
	public static List<String> getAllGraphDataValueDefinitions()
	{
		return GraphDataValueGeneratorCatalog.getAllGraphDataValueDefinitions();
	}
    
}
