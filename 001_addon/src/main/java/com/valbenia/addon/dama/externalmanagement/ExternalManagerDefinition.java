package com.valbenia.addon.dama.externalmanagement;

import com.valbenia.addon.dama.externalmanagement.search.SearchConfig;

/**
 * Subclasses must supply the upload flag and the ExternalManager. Download, delete and search
 * configuration have defaults that may be overridden. Instances are stored in
 * ExternalManagerCatalog under their class name.
 */
public abstract class ExternalManagerDefinition
{
  /**
   * Return true to allow this external manager to support uploading a asset to the external manager
   */
  public abstract boolean allowUpload();
  
  /**
   * Return true to allow this external manager to support download asset from the external manager
   * Default value is: true
   */
  public boolean allowDownload()
  {
	return true;
  }
  
  /**
   * Return true to allow this external manager to support delete an asset from the external manager
   * Default value is: true
   */
  public boolean allowDelete()
  {
	return true;
  }
  
  /**
   * Return the definition of the search configuration.
   * Default value is: SearchConfig.getDefault()
   */
  public SearchConfig getSearchConfig()
  {
	return SearchConfig.getDefault();
  }
  
  public abstract ExternalManager getExternalManager();
}
