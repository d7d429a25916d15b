/*
 * Process-wide registry of external manager definitions keyed by each definition's runtime class
 * name, holding one entry per class. Every method is synchronized on the class, so adds and reads
 * from different threads do not interleave.
 */
package com.valbenia.addon.dama.externalmanagement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExternalManagerCatalog
{
  private final static Map<String, ExternalManagerDefinition> CATALOG = new HashMap<String, ExternalManagerDefinition>();
  
  private ExternalManagerCatalog()
  {
	  //Avoid initialization
  }
  
  public final static synchronized void add(ExternalManagerDefinition externalManagerDefinition)
  {
    if(externalManagerDefinition == null)
    {
	  return;
    }
    
    String externalManagerDefinitionClassName = externalManagerDefinition.getClass().getName();   
    // A second definition of the same class replaces the first.
    CATALOG.put(externalManagerDefinitionClassName, externalManagerDefinition);
  }
  
  protected static synchronized ExternalManagerDefinition getExternalManager(String className)
  {
    return CATALOG.get(className);
  }

  protected static synchronized List<String> getAllExternalManagers()
  {
	List<String> externalManagerClasses = new ArrayList<String>();
	externalManagerClasses.addAll(CATALOG.keySet());
	// The caller gets a fresh sorted copy; keys b.Y and a.X come back as a.X, b.Y.
	Collections.sort(externalManagerClasses);
	return externalManagerClasses;
  }
}
