/*
 * Finds and registers data types by code; getInstance returns the shared DataTypeCatalogImpl.
 */
package com.valbenia.addon.dint.schema;

public interface DataTypeCatalog
{
  public static DataTypeCatalog getInstance() {
    return DataTypeCatalogImpl.getInstance();
  }
  
  public DataType get(String code);
  
  public void add(DataType dataType);
}
