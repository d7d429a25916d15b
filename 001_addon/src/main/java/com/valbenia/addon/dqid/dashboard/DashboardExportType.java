package com.valbenia.addon.dqid.dashboard;

import com.valbenia.addon.utils.AddonStringUtils;

/**
 * The DQ Id {@link DashboardExportType} enum defines the various type of dashboards export
 * supported.
 *
 * <ul>
 *   <li>If an unknown or <code>null</code> value is given to {@link #parse(String)},
 *       {@link DashboardExportType#UNSUPPORTED} is returned.
 *   <li>If {@link DashboardExportType#DASHBOARD_TO_PDF} is used, a developer should provide a
 *       non-null pdfFile that the API will use to store the dashboards information
 *       in PDF format.
 *   <li>If {@link DashboardExportType#DASHBOARD_TO_XML} is used, a developer  should provide a
 *       non-null xmlFile that the API will use to store the dashboards informations
 *       in XML format.
 * </ul>
 *
 */
public enum DashboardExportType {

  /** Exports the given dashboard in PDF format. */
  DASHBOARD_TO_PDF("dashboardToPDF"),

  /** Exports the given dashboard in XML format. */
  DASHBOARD_TO_XML("dashboardToXML"),

  /** Specify an unsupported type. An export specification built with it raises an {@link IllegalArgumentException}. */
  UNSUPPORTED("");
  // fields
  /** dashboard export type */
  private String type;

  /** Private constructor. */
  private DashboardExportType(final String type) {
    // These strings are the exact values that parse accepts.
    this.type = type;
  }

  /** @return <code>true</code> if type is {@link DashboardExportType#DASHBOARD_TO_PDF} */
  public boolean isDashboardToPDF() {
    return DashboardExportType.DASHBOARD_TO_PDF == this;
  }

  /** @return <code>true</code> if type is {@link DashboardExportType#DASHBOARD_TO_XML} */
  public boolean isDashboardToXML() {
    return DashboardExportType.DASHBOARD_TO_XML == this;
  }

  /** @return <code>true</code> if type is {@link DashboardExportType#UNSUPPORTED} */
  public boolean isUnsupportedType() {
    return DashboardExportType.UNSUPPORTED == this;
  }

  /**
   * Parse dashboard type param value to retrieve the corresponding DashboardType.
   *
   * @param type the type value
   * @return One of the static fields type
   */
  public static DashboardExportType parse(final String type) {
    // Null or empty input returns UNSUPPORTED before the loop.
    if (AddonStringUtils.isEmpty(type)) {
      return UNSUPPORTED;
    }
    for (DashboardExportType format : values()) {
      // The match is exact and case-sensitive, so "dashboardtopdf" gives UNSUPPORTED.
      if (type.equals(format.type)) {
        return format;
      }
    }
    // An unknown value is not an error here. Callers receive UNSUPPORTED, which the export
    // specification constructor rejects.
    return UNSUPPORTED;
  }

  /** @return The string value, it never returns a null reference. */
  public String getTypeValue() {
    // Never null, because every constant passes a string literal.
    return type;
  }
}
