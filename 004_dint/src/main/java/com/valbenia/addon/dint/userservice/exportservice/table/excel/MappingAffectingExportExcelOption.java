package com.valbenia.addon.dint.userservice.exportservice.table.excel;

/**
 * A dedicated class that represent the option that has effect to mapping process
 *
 */
public final class MappingAffectingExportExcelOption {
  /**
   * Only the flags held here count when comparing options that affect mapping. All three default
   * to false.
   */
  private boolean exportPrimaryKeyLabel;

  private boolean exportForeignKeyLabel;

  private boolean exportEnumKeyLabel;

  /**
   * @return true if there are any changes between these two options
   */
  public static boolean isChange(MappingAffectingExportExcelOption aOption,
      MappingAffectingExportExcelOption anotherOption) {
    // Both arguments must be non-null. Only the three label flags are compared, and a difference
    // in any one of them counts as a change.
    if (aOption.exportPrimaryKeyLabel != anotherOption.exportPrimaryKeyLabel) {
      return true;
    }
    if (aOption.exportForeignKeyLabel != anotherOption.exportForeignKeyLabel) {
      return true;
    }
    return aOption.exportEnumKeyLabel != anotherOption.exportEnumKeyLabel;
  }

  /**
   * @return the exportPrimaryKeyLabel
   */
  public final boolean isExportPrimaryKeyLabel() {
    return exportPrimaryKeyLabel;
  }

  /**
   * @param aExportPrimaryKeyLabel the exportPrimaryKeyLabel to set
   */
  public final void setExportPrimaryKeyLabel(boolean aExportPrimaryKeyLabel) {
    exportPrimaryKeyLabel = aExportPrimaryKeyLabel;
  }

  /**
   * @return the exportForeignKeyLabel
   */
  public final boolean isExportForeignKeyLabel() {
    return exportForeignKeyLabel;
  }

  /**
   * @param aExportForeignKeyLabel the exportForeignKeyLabel to set
   */
  public final void setExportForeignKeyLabel(boolean aExportForeignKeyLabel) {
    exportForeignKeyLabel = aExportForeignKeyLabel;
  }

  /**
   * @return the exportEnumKeyLabel
   */
  public final boolean isExportEnumKeyLabel() {
    return exportEnumKeyLabel;
  }

  /**
   * @param aExportEnumKeyLabel the exportEnumKeyLabel to set
   */
  public final void setExportEnumKeyLabel(boolean aExportEnumKeyLabel) {
    exportEnumKeyLabel = aExportEnumKeyLabel;
  }

}
