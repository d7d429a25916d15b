package com.valbenia.addon.dqid.dashboard;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.service.Session;

import java.io.File;

/**
 * Holds what every export specification needs. The target file is stored in exactly one of pdfFile
 * or xmlFile, chosen by the export type.
 */
public abstract class AbstractDashboardExportSpec {

  /* dashboard export specification properties that are initialized (by the constructor) */

  /** Type of dashboard's export, either to PDF or to XML. Mandatory. */
  protected final DashboardExportType exportType;

  /** the DQ Id dashboard configuration. Mandatory. */
  protected final DashboardConfiguration dashboardConfiguration;

  /** the session to use to perform various actions such as refresh, print, export... */
  protected final Session session;

  /* dashboard export specification properties that can be changed (through setters) */

  /** the destination file for export to PDF type */
  protected File pdfFile;

  /** the destination file for export to XML type */
  protected File xmlFile;

  /** Constructor. */
  public AbstractDashboardExportSpec(
      DashboardExportType exportType,
      DashboardConfiguration dashboardConfiguration,
      File targetFile,
      Session session) {
    // Any missing mandatory argument, or the UNSUPPORTED type, is rejected before any field is
    // set.
    if (exportType == null
        || exportType.isUnsupportedType()
        || dashboardConfiguration == null
        || targetFile == null
        || session == null) {
      // The session may be null here, so the message falls back to the default locale.
      throw new IllegalArgumentException(
          DQIdAPIErrorMessages.get_Dqid_Dashboard_Export_Invalid_ExportTypeOrDashboardConfig()
              .formatMessage(
                  session == null ? DQIdAPIConstants.DEFAULT_LOCALE : session.getLocale()));
    }

    this.exportType = exportType;
    this.dashboardConfiguration = dashboardConfiguration;

    // UNSUPPORTED was rejected above, so one of these branches always runs.
    if (exportType.isDashboardToPDF()) {
      this.pdfFile = targetFile;
    } else if (exportType.isDashboardToXML()) {
      this.xmlFile = targetFile;
    }

    this.session = session;
  }
}
