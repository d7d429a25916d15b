package com.valbenia.addon.dml;

/**
 * Define methods to generate XSD data model.
 * 
 *
 */
public interface XSDGenerator
{

  /**
   * Generate XSD data model.
   * 
   * @param dataModelSpec data model specification to generate to XSD data model
   * 
   * @return XSD data model result
   * 
   * @throws DataModelException in case of error or unexpected behavior
   * 
   */
  public DataModelResult generate(
    DataModelSpec dataModelSpec)
    throws DataModelException;

}
