package com.valbenia.addon.dint.template;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Export spec that writes EBX tables to one Excel file.
 */
public final class ExcelExportTemplateSpec extends ImportExportTemplateSpec<EBXSourceTable, ExcelTargetTable> {

  private final File targetFile;
  private final Map<Path, Request> requestMap = new HashMap<>();

  /**
   * @param templateId Id of the template
   * @param targetFile Excel file
   * @param session EBX session
   */
  public ExcelExportTemplateSpec(String templateId, File targetFile, Session session) {
    this(new TemplateConfig<EBXSourceTable, ExcelTargetTable>(templateId), targetFile, session);
  }

  /**
   * @param templateConfig Template configuration
   * @param targetFile Excel file
   * @param session EBX session
   */
  public ExcelExportTemplateSpec(TemplateConfig<EBXSourceTable, ExcelTargetTable> templateConfig, File targetFile, Session session) {
    super(templateConfig, session);
    if (targetFile == null) {
      throw new IllegalArgumentException("Target file cannot be null");
    }
    // Runs after the null check, so the extension check never sees null; the file itself need not
    // exist.
    ValidationUtils.validateExcelFileExtension(targetFile);
    this.targetFile = targetFile;
  }

  /**
   * @return Excel file
   */
  public File getTargetFile() {
    return this.targetFile;
  }

  /**
   * @param tablePath Path of the EBX table
   * @param request Export request
   */
  public void setRequest(Path tablePath, Request request) {
    // Setting the same table path again replaces the earlier request.
    this.requestMap.put(tablePath, request);
  }

  /**
   * Live map, exposed outside the package only through TemplateSpecBridge.
   */
  protected Map<Path, Request> getRequestMapping() {
    return this.requestMap;
  }

}
