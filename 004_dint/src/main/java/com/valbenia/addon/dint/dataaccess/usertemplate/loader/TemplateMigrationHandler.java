/*
 * Raises the export referenced-table and referencing-table levels of a loaded CSV or Excel option
 * to at least 1 and leaves higher values unchanged; for example, 0 becomes 1, -2 becomes 1 and 3
 * stays 3.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;

/**
 * Raises referenced and referencing table export levels of loaded options to at least 1.
 *
 */
class TemplateMigrationHandler
{

  private TemplateMigrationHandler(){}

  /**
   * Changes the given option in place, so a null option throws NullPointerException.
   */
  static void checkCsvOption(CSVOption csvOption)
  {
    if(csvOption.getExportReferencedTableLevel() < 1)
    {
      csvOption.setExportReferencedTableLevel(1);
    }
    if(csvOption.getExportReferencingTableLevel() < 1)
    {
      csvOption.setExportReferencingTableLevel(1);
    }
  }

  /**
   * Applies the same floor of 1 to both Excel export levels.
   */
  static void checkExcelOption(ExcelOption excelOption)
  {
    if(excelOption.getExportReferencedTableLevel() < 1)
    {
      excelOption.setExportReferencedTableLevel(1);
    }
    if(excelOption.getExportReferencingTableLevel() < 1)
    {
      excelOption.setExportReferencingTableLevel(1);
    }
  }
}
