package com.valbenia.addon.dml;

import java.io.File;

/**
 * Represent the result of generation of XSD file.
 * 
 *
 */
public interface DataModelResult
{

  /**
   * Get the exported file.
   * 
   * @return exported XSD file
   */  
  public File getExportedFile();

}
