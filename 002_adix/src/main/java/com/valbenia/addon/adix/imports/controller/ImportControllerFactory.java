/*
 * Chooses the import controller for an import type, checking CSV, Excel for one table and Excel
 * for several tables in that order.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.ImportType;

public final class ImportControllerFactory
{
  private ImportControllerFactory()
  {
  }
  
  public static ImportController createImportController(ImportDataAccessSpec importDataAccessSpec, ImportType importType) throws AdixException
  {
    if (importType.isCSV())
    {
      return new ImportCSVController(importDataAccessSpec);
    }
    else if (importType.isExcelForSingleTable())
    {
      return new ImportExcelController(importDataAccessSpec);
    }
    else if (importType.isExcelForMultipleTables())
    {
      return new ImportMultipleController(importDataAccessSpec);
    }
    // Any other type is rejected with an IllegalArgumentException naming the type's value.
    throw new IllegalArgumentException("Current function unknown: " + importType.getValue());
  }
}
