/*
 * Holds one CleansingProcedureDefinition per class name in a static concurrent map, so add may be
 * called from several threads, and a later add for the same class replaces the earlier one.
 */
package com.valbenia.addon.daqa.cleansing;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CleansingProcedureDefinitionCatalog 
{

	private static final Map<String,CleansingProcedureDefinition> definitions = new ConcurrentHashMap<String,CleansingProcedureDefinition>();	    

    protected static Iterator<CleansingProcedureDefinition> iterate()
    {
        return definitions.values().iterator();
    }
    
    protected static CleansingProcedureDefinition get(final String className)
    {
        return definitions.get(className);
    }
    
    /**
     * Registers a cleansing procedure definition under its class name.
     *
     */
    public static void add(final CleansingProcedureDefinition definition)
    {
    	definitions.put(definition.getClass().getName(), definition);
    }
	   
}
