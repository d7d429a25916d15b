package com.valbenia.addon.dint.template;

import com.onwbp.org.apache.commons.lang3.StringUtils;
import com.valbenia.addon.dint.dataconnector.spec.InvalidDataExcelFileValidator;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.io.File;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Import spec that reads one Excel file into EBX tables and can write invalid rows to a separate
 * file.
 */
public final class ExcelImportTemplateSpec extends ImportExportTemplateSpec<ExcelSourceTable, EBXTargetTable> implements EBXWritingConfig, InvalidDataExcelFileValidator {

  private final File sourceFile;
  private final String sheetName;

  private File invalidDataFile;
  private Consumer<ProcedureContext> procedureConfig;

  /**
   * @param templateId Id of the template
   * @param sourceFile Excel file
   * @param sheetName Excel sheet name
   * @param session EBX session
   */
  @Deprecated
  public ExcelImportTemplateSpec(String templateId, File sourceFile, String sheetName, Session session) {
    // Uses the id-only super constructor, which builds a dynamic config, so no dataset is resolved
    // here.
    super(templateId, session);
    validateSourceFile(sourceFile);
    this.sourceFile = sourceFile;

    // Empty names are rejected too, not just null ones.
    if (StringUtils.isEmpty(sheetName)) {
      throw new IllegalArgumentException("Sheet name cannot be null");
    }
    this.sheetName = sheetName;
  }

  /**
   * @param templateId Id of the template
   * @param sourceFile Excel file
   * @param session EBX session
   */
  public ExcelImportTemplateSpec(String templateId, File sourceFile, Session session) {
    this(new TemplateConfig<ExcelSourceTable, EBXTargetTable>(templateId), sourceFile, session);
  }

  /**
   * @param templateConfig Template configuration
   * @param sourceFile Excel file
   * @param session EBX session
   */
  public ExcelImportTemplateSpec(TemplateConfig<ExcelSourceTable, EBXTargetTable> templateConfig, File sourceFile, Session session) {
    super(templateConfig, session);
    validateSourceFile(sourceFile);
    this.sourceFile = sourceFile;
    // The sheet name is set only on the deprecated path; here it is always null.
    this.sheetName = null;
  }

  /**
   * Shared by both constructors: the file must be non-null and must exist at construction time.
   */
  private static void validateSourceFile(File sourceFile) {
    if (sourceFile == null) {
      throw new IllegalArgumentException("Source file cannot be null");
    }
    if (!sourceFile.exists()) {
      throw new IllegalArgumentException("Source file doesn't exist");
    }
  }

  /**
   * @return Excel file
   */
  public File getSourceFile() {
    return this.sourceFile;
  }

  /**
   * @deprecated Only set by the deprecated constructor
   * @return Excel sheet name
   */
  @Deprecated
  public String getSheetName() {
    return this.sheetName;
  }

  @Override
  public void configureProcedure(Consumer<ProcedureContext> config) {
    this.procedureConfig = Objects.requireNonNull(config);
  }

  @Override
  public Consumer<ProcedureContext> getProcedureConfig() {
    return this.procedureConfig;
  }

  public File getInvalidDataFile() {
    return this.invalidDataFile;
  }

  /**
   * @param invalidDataFile The file to write invalid data.
   */
  public void setInvalidDataFile(File invalidDataFile) {
    // The file is validated before it is stored.
    validate(invalidDataFile);
    this.invalidDataFile = invalidDataFile;
  }

}
