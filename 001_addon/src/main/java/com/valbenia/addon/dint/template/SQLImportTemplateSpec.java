package com.valbenia.addon.dint.template;

import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.SQLSourceTable;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Import spec from SQL sources; its dataset follows the ImportExportTemplateSpec rules.
 */
public final class SQLImportTemplateSpec extends ImportExportTemplateSpec<SQLSourceTable, EBXTargetTable> implements EBXWritingConfig {

  private Consumer<ProcedureContext> procedureConfig;

  /**
   * This constructor is for creating a dynamic template. 
   * You must explictly define a dataset in the template. 
   * @param templateId Id of the template
   * @param session EBX session
   */
  public SQLImportTemplateSpec(String templateId, Session session) {
    // No dataset is resolved; it stays null until setDataset is called.
    super(templateId, session);
  }

  /**
   * You must explictly define a dataset in the template if dataset is not set in the template config
   * @param templateConfig Template config
   * @param session EBX session
   */
  public SQLImportTemplateSpec(TemplateConfig<SQLSourceTable, EBXTargetTable> templateConfig, Session session) {
    super(templateConfig, session);
  }

  @Override
  public void configureProcedure(Consumer<ProcedureContext> config) {
    // Null is rejected; getProcedureConfig returns null until this is called.
    this.procedureConfig = Objects.requireNonNull(config);
  }

  @Override
  public Consumer<ProcedureContext> getProcedureConfig() {
    return this.procedureConfig;
  }

}
