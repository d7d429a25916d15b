package com.valbenia.addon.dml;

/**
 * Represent the source to generate XSD file.
 * 
 *
 */
public interface DataModelSource
{
  /**
   * Get name of source.
   * 
   * @return name of source
   */
  public String getName();
}
