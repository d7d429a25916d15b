/*
 * Static registry of generator definitions, keyed by the class name of each definition's
 * generator. add fills it and the package-level lookups read it. The ConcurrentHashMap lets
 * registration and lookup run on different threads.
 */
package com.valbenia.addon.gram.graph;

import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GraphDataValueGeneratorCatalog 
{

	private static final Map<String, GraphDataValueGeneratorDefinition> GRAPH_DATA_VALUE_GENERATOR_IMPLEMENTATIONS = new ConcurrentHashMap<String, GraphDataValueGeneratorDefinition>();
    
	public static void add(final GraphDataValueGeneratorDefinition graphDataValueDefinition)
			throws OperationException
	{
		// A null definition is ignored rather than rejected.
		if(graphDataValueDefinition==null)
		{
			return;
		}
	
		
		// A second definition whose generator has the same class replaces the earlier one. A
		// definition that returns a null generator throws NullPointerException here.
		GRAPH_DATA_VALUE_GENERATOR_IMPLEMENTATIONS.put(graphDataValueDefinition.getGraphDataValueGenerator().getClass().getName(), graphDataValueDefinition);	
       
	}
	
	protected static  GraphDataValueGeneratorDefinition getGraphDataValueDefinition(String classname)
	{
		return GRAPH_DATA_VALUE_GENERATOR_IMPLEMENTATIONS.get(classname);
	}
	
	protected static List<String> getAllGraphDataValueDefinitions()
	{
		// Copies the keys into a list the caller may modify. The order follows the hash map, not
		// the order of registration.
		return new ArrayList<String>(GRAPH_DATA_VALUE_GENERATOR_IMPLEMENTATIONS.keySet());
	}	
	
}
