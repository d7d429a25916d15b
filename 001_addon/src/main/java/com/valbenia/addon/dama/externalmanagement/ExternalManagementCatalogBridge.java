package com.valbenia.addon.dama.externalmanagement;

import java.util.List;

/**
 * Single-instance enum that delegates to the static ExternalManagerCatalog, whose lookup and
 * listing methods are protected.
 */
public enum ExternalManagementCatalogBridge
{
  INSTANCE;
	
  /**
   * Get an external manager definition by its class name.
   * Returns null if the provided class cannot be found
   * @param externalManagerDefinitionClassName the name of the class for which we are looking for an external manager definition.
   * @return the external manager.
   */
  public ExternalManagerDefinition getExternalManagerDefinition(String externalManagerDefinitionClassName)
  {
	// The key is the definition's fully qualified runtime class name.
	return ExternalManagerCatalog.getExternalManager(externalManagerDefinitionClassName);
  }
  
  /**
   * Get the list of all external manager definition, sorted alphabetically
   * @return list of managers
   **/
  public List<String> getAllExternalManagers()
  {
	return ExternalManagerCatalog.getAllExternalManagers();
  }
}
