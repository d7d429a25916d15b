package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureContext;

import java.util.Set;

/**
 * Structure that contains all necessary information before deleting an Administration Item object
 */
public final class AdministrationItemModelDeletionSpec {

  /**
   * the primaryKeys need to be deleted
   */
  private Set<PrimaryKey> primaryKeys;
  /**
   * Table path
   */
  private final Path tablePath;

  /**
   * Table label
   */
  private String tableLabel;

  /**
   * Import Result object that contains the result of the deleting process
   */
  private final ImportResultImpl dataResult;

  /**
   * Bean class for Deletion by DAO
   */
  private final Class daoBeanClass;

  /**
   * Context needed for the Deletion process
   */
  private final DeletionConfigurationProcedureContext deletionConfigurationProcedureContext;

  /**
   * Creates a deletion spec
   * @param tablePath
   * @param daoBeanClass
   * @param dataResult
   * @param deletionConfigurationProcedureContext
   */
  public AdministrationItemModelDeletionSpec(Path tablePath, Class daoBeanClass,
      ImportResultImpl dataResult,
      DeletionConfigurationProcedureContext deletionConfigurationProcedureContext) {
    // The procedure context must be non-null: the progress, procedure context and dataset
    // accessors dereference it without a check.
    this.tablePath = tablePath;
    this.dataResult = dataResult;
    this.daoBeanClass = daoBeanClass;
    this.deletionConfigurationProcedureContext = deletionConfigurationProcedureContext;

    // Must come after the assignments above, because the label is read from dataResult and the
    // context's session. It is computed once here and not refreshed later.
    setTableLabel();
  }

  /**
   * Returns this to allow chaining; the set is stored as given and stays null until this is
   * called.
   */
  public AdministrationItemModelDeletionSpec setPrimaryKeys(Set<PrimaryKey> primaryKeys) {
    this.primaryKeys = primaryKeys;
    return this;
  }


  /**
   * Increases the number of deleted records
   */
  public void increaseNumberDeletedRecord() {
    // A null data result turns all counters into no-ops.
    if (this.dataResult == null) {
      return;
    }
    this.dataResult.increaseNumberDeletedRecord();
  }

  /**
   * Increases the number of updated records
   */
  public void increaseNumberUpdatedRecord() {
    if (this.dataResult == null) {
      return;
    }
    this.dataResult.increaseNumberUpdatedRecord();
  }

  /**
   * Increases the number of invalid records
   */
  public void increaseNumberInvalidRecord() {
    if (this.dataResult == null) {
      return;
    }

    this.dataResult.increaseNumberInvalidRecord();
  }

  /**
   * Increase the current progress
   */
  public void increaseCurrent() {
    // Progress information is optional; without it, progress is not tracked.
    if (this.deletionConfigurationProcedureContext.getProgressInformation() == null) {
      return;
    }
    this.deletionConfigurationProcedureContext.getProgressInformation().increaseCurrent();
  }

  /**
   * Adds an invalid table path error to the progress information
   */
  public void addErrorMessageForProgressInformation() {
    if (this.deletionConfigurationProcedureContext.getProgressInformation() == null) {
      return;
    }
    // The message names this spec's table path.
    this.deletionConfigurationProcedureContext.getProgressInformation()
        .addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(tablePath));
  }

  /**
   * Add error message to data result
   * 
   * @param i: the number of line in document
   * @param error: the full error message
   */
  public void addErrorMessageForDataResult(int i, UserMessage error) {
    if (this.dataResult == null) {
      return;
    }
    this.dataResult.addErrorMessage(i, error);
    // Each reported error also counts the record as invalid, so callers should not call
    // increaseNumberInvalidRecord again for the same line.
    this.dataResult.increaseNumberInvalidRecord();

  }

  public ProcedureContext getProcedureContext() {
    return this.deletionConfigurationProcedureContext.getProcedureContext();
  }

  /**
   * Get the Administration Item dataset
   */
  public Adaptation getDataExchangeDataset() {
    return this.deletionConfigurationProcedureContext.getDataset();
  }

  public Set<PrimaryKey> getPrimaryKeys() {
    return primaryKeys;
  }

  public String getTableLabel() {
    return tableLabel;
  }

  public ImportResultImpl getDataResult() {
    return dataResult;
  }

  public Path getTablePath() {
    return tablePath;
  }

  public Class getDaoBeanClass() {
    return daoBeanClass;
  }

  private void setTableLabel() {
    // isInstance is false for a null source table, so both cases give an empty label.
    if (dataResult == null || !EBXTable.class.isInstance(dataResult.getSourceTable())) {
      this.tableLabel = "";
      return;
    }
    EBXTable ebxTable = (EBXTable) dataResult.getSourceTable();
    // A source table without a table node also gives an empty label.
    if (ebxTable.getTableNode() == null) {
      this.tableLabel = "";
      return;
    }
    this.tableLabel =
        ebxTable.getTableNode().getLabel(deletionConfigurationProcedureContext.getSession());
  }
}
