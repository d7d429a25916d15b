package com.valbenia.addon.dint.template;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.SQLTargetTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Map;

/**
 * Export spec that writes EBX tables to SQL; unlike the file exports it holds no file.
 */
public final class SQLExportTemplateSpec extends ImportExportTemplateSpec<EBXSourceTable, SQLTargetTable> {

  private final Map<Path, Request> requestMap = new HashMap<>();

  /**
   * @param templateId Id of the template
   * @param session EBX session
   */
  public SQLExportTemplateSpec(String templateId, Session session) {
    super(templateId, session);
  }

  /**
   * @param templateConfig Template configuration
   * @param session EBX session
   */
  public SQLExportTemplateSpec(TemplateConfig<EBXSourceTable, SQLTargetTable> templateConfig, Session session) {
    super(templateConfig, session);
  }

  /**
   * @param tablePath Path of the EBX table
   * @param request Export request
   */
  public void setRequest(Path tablePath, Request request) {
    // A later request for the same table path replaces the earlier one.
    this.requestMap.put(tablePath, request);
  }

  /**
   * Live map, read through TemplateSpecBridge.
   */
  protected Map<Path, Request> getRequestMapping() {
    return this.requestMap;
  }

}
