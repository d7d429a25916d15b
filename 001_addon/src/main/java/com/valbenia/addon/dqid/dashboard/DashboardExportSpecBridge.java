package com.valbenia.addon.dqid.dashboard;

import java.io.File;

/**
 * Bridge class to get access to some protected properties and methods of {@link DashboardExportSpec}
 * within the dashboard package hierarchy.
 *
 */
public final class DashboardExportSpecBridge {

  /**
   * Not instantiable; static access only.
   */
  private DashboardExportSpecBridge() {}

  /** Sets the PDF file of the provided export specification. no-op if exportSpec is <code>null</code> */
  public static void setPdfFile(
          final DashboardExportSpec exportSpec, final File pdfFile) {
    if (exportSpec == null) {
      return;
    }
    // This call reaches the protected setter. No check is made against the export type.
    exportSpec.setPdfFile(pdfFile);
  }
}
