package com.valbenia.addon.dint.template;

import com.valbenia.addon.dint.dataconnector.spec.InvalidDataFileCSVFileValidator;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.io.File;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Import spec that reads one CSV file into EBX tables; invalid rows can be sent to a folder.
 */
public final class CSVImportTemplateSpec extends ImportExportTemplateSpec<CSVSourceTable, EBXTargetTable> implements EBXWritingConfig, InvalidDataFileCSVFileValidator {

  private final File sourceFile;

  private Consumer<ProcedureContext> procedureConfig;

  private File invalidDataFolder;
  private String invalidFilePrefix;
  private String invalidFileSuffix;

  /**
   * @param templateId Id of the template
   * @param sourceFile CSV file
   * @param session EBX session
   */
  public CSVImportTemplateSpec(String templateId, File sourceFile, Session session) {
    this(new TemplateConfig<CSVSourceTable, EBXTargetTable>(templateId), sourceFile, session);
  }

  /**
   * @param templateConfig Template configuration
   * @param sourceFile CSV file
   * @param session EBX session
   */
  public CSVImportTemplateSpec(TemplateConfig<CSVSourceTable, EBXTargetTable> templateConfig, File sourceFile, Session session) {
    super(templateConfig, session);
    if (sourceFile == null) {
      throw new IllegalArgumentException("Source file cannot be null");
    }
    // Existence is checked only here, so a file removed after construction is not caught by this
    // class.
    if (!sourceFile.exists()) {
      throw new IllegalArgumentException("Source file doesn't exist");
    }
    this.sourceFile = sourceFile;
  }

  /**
   * @deprecated In favor of {@link #getSourceFile()}
   * @return CSV file
   */
  @Deprecated
  public File getCSVFile() {
    return getSourceFile();
  }

  /**
   * @return CSV file
   */
  public File getSourceFile() {
    return this.sourceFile;
  }

  @Override
  public void configureProcedure(Consumer<ProcedureContext> config) {
    // A null consumer is rejected, so once set the config cannot be cleared; it stays null until
    // first set.
    this.procedureConfig = Objects.requireNonNull(config);
  }

  @Override
  public Consumer<ProcedureContext> getProcedureConfig() {
    return this.procedureConfig;
  }

  public File getInvalidDataFolder() {
    return this.invalidDataFolder;
  }

  /**
   * @param folder Folder to write invalid data
   */
  public void setInvalidDataFolder(File folder) {
    // Null prefix and suffix leave any previously set prefix and suffix in place.
    setInvalidDataFolder(folder, null, null);
  }

  /**
   * Specify prefix or suffix for file name while writing invalid rows to folder
   * @param invalidDataFolder Folder to write invalid data
   * @param invalidFilePrefix Prefix of invalid file name to determine which module created invalid file
   * @param invalidFileSuffix Suffix of invalid file name to determine which module created invalid file
   */
  public void setInvalidDataFolder(File invalidDataFolder, String invalidFilePrefix, String invalidFileSuffix) {
    // The folder is validated before any field is changed.
    validateFolder(invalidDataFolder);
    this.invalidDataFolder = invalidDataFolder;

    // A null or empty prefix or suffix is ignored rather than clearing the stored value, so
    // earlier values survive a later call.
    if(!AddonStringUtils.isEmpty(invalidFilePrefix)) {
      this.invalidFilePrefix = invalidFilePrefix;
    }
    if(!AddonStringUtils.isEmpty(invalidFileSuffix)) {
      this.invalidFileSuffix = invalidFileSuffix;
    }
  }

  public String getInvalidFileNamePrefix() {
    return this.invalidFilePrefix;
  }

  public String getInvalidFileNameSuffix() {
    return this.invalidFileSuffix;
  }
}
