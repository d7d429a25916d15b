package com.valbenia.addon.dint.template;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Export spec that writes EBX tables to one CSV file; the file is only null-checked, so it need
 * not exist yet.
 */
public final class CSVExportTemplateSpec extends ImportExportTemplateSpec<EBXSourceTable, CSVTargetTable> {

  private final File targetFile;
  /**
   * Holds one request per table path; setting a path again replaces its request.
   */
  private final Map<Path, Request> requestMap = new HashMap<>();

  /**
   * @param templateId Id of the template
   * @param targetFile CSV file
   * @param session EBX session
   */
  public CSVExportTemplateSpec(String templateId, File targetFile, Session session) {
    this(new TemplateConfig<EBXSourceTable, CSVTargetTable>(templateId), targetFile, session);
  }

  /**
   * @param templateConfig Template configuration
   * @param targetFile CSV file
   * @param session EBX session
   */
  public CSVExportTemplateSpec(TemplateConfig<EBXSourceTable, CSVTargetTable> templateConfig, File targetFile, Session session) {
    super(templateConfig, session);
    if (targetFile == null) {
      throw new IllegalArgumentException("Target file cannot be null");
    }
    this.targetFile = targetFile;
  }

  /**
   * @return CSV file
   */
  public File getTargetFile() {
    return this.targetFile;
  }

  /**
   * @param tablePath Path of the EBX table
   * @param request Export request
   */
  public void setRequest(Path tablePath, Request request) {
    this.requestMap.put(tablePath, request);
  }

  /**
   * Returns the live map, not a copy; code outside the package reaches it through
   * TemplateSpecBridge.
   */
  protected Map<Path, Request> getRequestMapping() {
    return this.requestMap;
  }

}
