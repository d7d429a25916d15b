/*
 * Imports mapped source tables into target tables as a procedure run against either the current
 * dataset's home or a snapshot made for the run. execute(spec) resolves that home, passes this
 * object as the Procedure to CommonUtils.processProcedure, and closes any snapshot it made once
 * that returns or fails. execute(ProcedureContext) initializes and starts the application, then,
 * for each source table and each target mapped to it, loads per-table settings, opens the source
 * and sends each record through the inherited processRecord. Subclasses supply the target home,
 * the source-to-target mapping and the per-table settings. In stop-and-rollback mode any table or
 * record failure ends the run and clears the import results; otherwise errors are recorded on the
 * table's result and work moves on.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.DataExchangeTransferDataResult;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableCacheInfo;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.TransferResult;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Map;

/**
 * 
 * Transferring Controller for transfer data from source to EBX process. Template method pattern
 */
abstract public class Transfer2EBXController extends TransferController implements Procedure {
  /**
   * Taken from the configuration spec at the start of execute(spec); its locale formats error
   * texts and target table labels.
   */
  protected Session session;

  protected ValidatorDefinition validatorDefinition;

  /**
   * Context of the current procedure run, assigned first in execute(ProcedureContext).
   */
  protected ProcedureContext pContext;

  /**
   * Target table being filled; setErrorInCaseOfFailedTransfer and the result bridging read its
   * result, so it is assigned before that table's settings are loaded or any record is read.
   */
  protected EBXTargetTable currentTargetTable;

  // Configuration parameter
  protected boolean isReplaceAllContent;

  /**
   * Set by loadConfiguration from the transfer configuration spec.
   */
  protected boolean isEmptyOrNullValueIgnored;

  /**
   * Set by loadConfiguration from the transfer configuration spec.
   */
  protected boolean isEmptyOrNullPrimaryKeyChecked;

  /**
   * Reset to false before each target table; if it is true after loadConfigForSourceTable and
   * startTable, the table's result is recorded and its records are not read.
   */
  protected boolean isTransferNextSource;// Step to next source file

  /**
   * Filled by loadTargetsBySourceTableMapping during startApplication; a source table with no
   * entry or an empty list is skipped.
   */
  protected Map<SourceTable, List<EBXTargetTable>> targetsBySource;

  /**
   * Set by loadConfiguration from the transfer configuration spec.
   */
  protected boolean isComputedValueIncluded;

  /**
   * Cleared at the start of each run; with stop-and-rollback on, a true value after
   * startApplication aborts the run before any table is read.
   */
  protected boolean isHasNotMappingConfiguration;// Marks user has not configure mapping

  /**
   * Cleared at the start of each run; together with stop-and-rollback it makes the final block
   * wipe the import results and invalid-record counts.
   */
  private boolean isHasAnyTransferError;// Marks has any error occurs while execute importing

  /**
   * Read once per run; decides whether table and record failures are thrown or only recorded.
   */
  private boolean isStopAndRollbackOnError;

  // Cache
  protected final TransCodificationTableCacheInfo transCodificationTableInfo;

  /**
   * The current dataset's home when it is already a version, otherwise a snapshot made by
   * preProcessProcedure.
   */
  protected AdaptationHome adaptationHome;

  /**
   * True when the current home was already a version; postProcessProcedure then leaves it open,
   * since this class did not create it.
   */
  protected boolean adaptationHomeIsSnapshot;

  /**
   * The transcodification cache is built once per controller and filled by startApplication.
   */
  public Transfer2EBXController(ImportProgressInformation progressInformation) {
    this.progressInformation = progressInformation;
    this.transCodificationTableInfo = new TransCodificationTableCacheInfo();
  }

  /**
   * This method used to get the target repository
   * 
   * @return the target home
   */
  protected abstract AdaptationHome getTargetHome();

  /**
   * Must fill targetsBySource; startApplication calls it before the target application is started.
   */
  protected abstract void loadTargetsBySourceTableMapping(
      DataExchangeSpec dataExchangeSpec) throws DataExchangeException;

  /**
   * Called for each target table before the source is opened, so settings apply to the whole table
   * pass.
   */
  protected abstract void loadConfigForSourceTable(SourceTable sourceTable,
      EBXTargetTable targetTable);

  /**
   * Replaces the parent's loop: the actual transfer runs inside the procedure, and the value
   * returned is the result assigned by the procedure's final block.
   */
  @Override
  public DataExchangeResult execute(
      DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
    spec = dataExchangeSpec;
    session = this.spec.getConfigurationSpec().getSession();
    // The cast requires the configuration spec to be a TransferConfigurationSpec.
    isStopAndRollbackOnError =
        ((TransferConfigurationSpec) this.spec.getConfigurationSpec()).isStopAndRollBackOnError();
    // Both flags are reset so a reused controller does not carry errors from an earlier run.
    isHasNotMappingConfiguration = false;
    isHasAnyTransferError = false;
    try {
      preProcessProcedure();
      CommonUtils.getInstance().processProcedure(session, getTargetHome(), this);

    } finally {
      // Runs even when the procedure fails, so a snapshot made for this run is closed.
      postProcessProcedure();
    }
    return dataExchangeResult;
  }

  /**
   * {@inheritDoc}
   */
  public void execute(ProcedureContext context) throws Exception {
    this.pContext = context;

    try {
      try {
        initialize(this.spec);

        startApplication();

        // Transfer for logic value
        if (this.isStopAndRollbackOnError && isHasNotMappingConfiguration) {
          // The flag makes the final block clear results; the thrown exception reaches
          // addErrorMessage at the end of this method.
          isHasAnyTransferError = true;
          throw new DataExchangeException(
              DataExchangeErrorMessages.get_TransferData_Message_AllTransferedRecordsIsInvalid());
        }

        SourceTable sourceTable;
        // The inner finally closes each source table even when it is skipped or fails.
        while ((sourceTable = this.dataSource.nextTable()) != null) {
          try {
            // Lookup relies on the source table matching a key put in the map by
            // loadTargetsBySourceTableMapping.
            List<EBXTargetTable> targetTables = this.targetsBySource.get(sourceTable);
            if (targetTables == null || targetTables.isEmpty()) {
              continue;
            }

            // Transfer Source file to target tables mapping
            // NOTE: can not do parallel with running mode type: Bulk Create... =>
            // that will be modify at target adaptation instead of modify transit snapshot
            for (EBXTargetTable targetTable : targetTables) {
              // Counts records for which processRecord returned normally; the all-invalid check
              // after the table uses it.
              int totalNumberRecord = 0;

              try {
                this.isTransferNextSource = false;// STEP TO NEXT SOURCE TABLE
                this.currentTargetTable = targetTable;
                loadConfigForSourceTable(sourceTable, targetTable);

                // A source mapped to several targets is opened and read once per target; endTable
                // closes it after each pass, so two targets mean two full reads.
                sourceTable.open();
                startTable(sourceTable);

                // STEP OUT
                if (this.isTransferNextSource) {
                  // The table's result is still recorded before it is skipped.
                  DataExchangeResultBridge.setImportResult(
                      (DataExchangeTransferDataResult) this.dataExchangeResult,
                      (TransferResult) this.currentTargetTable.getResult());
                  if (this.isStopAndRollbackOnError) {
                    isHasAnyTransferError = true;
                    throw new DataExchangeException(
                        DataExchangeErrorMessages
                            .get_TransferData_Message_AllTransferedRecordsIsInvalid());
                  }
                  continue;
                }

              } catch (DataExchangeException ex) { // catch issue when processing source definition
                // Failures while loading settings, opening or starting the table land here, before
                // any record is read.
                if (AdixLogger.getLoggingCategory().isDebug()) {
                  AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
                }

                if (this.isStopAndRollbackOnError) { // Stop and rollback on error
                  // In rollback mode the results are cleared and the exception ends the whole run.
                  DataExchangeResultBridge
                      .resetImportResults((DataExchangeTransferDataResult) this.dataExchangeResult);
                  throw ex;
                }

                // Otherwise the failure is stored at record index 0 on the table's result and the
                // next target table is tried.
                String msg = CommonUtils.getInstance().formatMessageForLocale(ex,
                    this.session.getLocale());
                ((ImportResultImpl) targetTable.getResult()).addErrorMessage(0,
                    DataExchangeErrorMessages.get_TransferData_FailedToTransferIntoTable(
                        this.currentTargetTable.getLabel(), msg));
                DataExchangeResultBridge.setImportResult(
                    (DataExchangeTransferDataResult) this.dataExchangeResult,
                    (TransferResult) this.currentTargetTable.getResult());
                continue;
              }

              // Read in the source folder
              try {
                Record srcRecord;
                while ((srcRecord = sourceTable.nextRecord()) != null) {
                  try {
                    processRecord(srcRecord);
                    // Reached only when processRecord did not throw, so rejected records handled
                    // by validators still count.
                    totalNumberRecord++;
                  } catch (DataExchangeException ex) {
                    // Insert and update failures picked out by isNeedToResetResult clear the
                    // import results even outside rollback mode.
                    if (this.isStopAndRollbackOnError || isNeedToResetResult(ex)) {
                      DataExchangeResultBridge.resetImportResults(
                          (DataExchangeTransferDataResult) this.dataExchangeResult);
                      if (this.isStopAndRollbackOnError) {
                        isHasAnyTransferError = true;
                        DataExchangeResultBridge.setErrorMessage(
                            ((DataExchangeResultImpl) this.dataExchangeResult),
                            DataExchangeErrorMessages
                                .get_TransferData_Message_AllTransferedRecordsIsInvalid());
                        // Caught by the DataExchangeException handler below, which rethrows it
                        // again in rollback mode.
                        throw ex;
                      }
                    }

                    // Replaces whatever the table's result held with one error at this record's
                    // index.
                    setErrorInCaseOfFailedTransfer(ex, srcRecord.getIndex());
                    UserMessage errMessage = ex.getUserMessage();
                    // if user stop the importing process, we have to stop the current import and
                    // throw the exception for parent method to stop
                    boolean isCanceled = (this.progressInformation != null
                        && this.progressInformation.isCancel() && errMessage != null
                        && DataExchangeErrorMessages
                            .get_TransferData_Message_UserStoppedTransferDataProcess()
                            .getInternalId().equals(errMessage.getInternalId()));
                    if (isCanceled) {
                      throw ex;
                    }
                    // The first failing record ends reading of this source for this target;
                    // remaining records are not read and the next target table follows.
                    break;
                  } catch (Exception ex) {
                    // Wrapped so the same error recording applies; the original exception is what
                    // gets rethrown.
                    setErrorInCaseOfFailedTransfer(new DataExchangeException(ex),
                        srcRecord.getIndex());
                    if (this.isStopAndRollbackOnError) {
                      // Caught by the generic handler below, which records it, sets the error flag
                      // and rethrows.
                      throw ex;
                    }
                    break;
                  }
                }

              } catch (DataExchangeException ex) {
                if (this.isStopAndRollbackOnError) {
                  throw ex;
                }

                // The message is copied onto the overall result before deciding whether to stop.
                UserMessage errorMessage = ex.getUserMessage();
                DataExchangeResultBridge.setErrorMessage(
                    (DataExchangeResultImpl) this.dataExchangeResult, errorMessage);
                // if user stop the importing process, we have to stop the current import and throw
                // the
                // exception for parent method to stop
                if ((this.progressInformation != null && this.progressInformation.isCancel())
                    || (errorMessage != null && DataExchangeErrorMessages
                        .get_TransferData_Message_AllTransferedRecordsIsInvalid().getInternalId()
                        .equals(errorMessage.getInternalId()))) {
                  // Cancellation or the all-invalid message escapes even outside rollback mode,
                  // ending the run.
                  throw ex;
                }

                if (AdixLogger.getLoggingCategory().isDebug()) {
                  AdixLogger.getLoggingCategory().debug(errorMessage);
                }
              } catch (Exception ex) {
                // Failures other than DataExchangeException are recorded on the overall result.
                // Outside stop-and-rollback mode they are not rethrown, so the loop goes on to the
                // next target table.
                DataExchangeException de = new DataExchangeException(ex);
                UserMessage errorMessage = de.getUserMessage();
                DataExchangeResultBridge.setErrorMessage(
                    (DataExchangeResultImpl) this.dataExchangeResult, errorMessage);
                if (AdixLogger.getLoggingCategory().isDebug()) {
                  AdixLogger.getLoggingCategory().debug(errorMessage);
                }
                if (this.isStopAndRollbackOnError) {
                  isHasAnyTransferError = true;
                  throw ex;
                }
              } finally {
                // make sure the source table will be always closed
                endTable(sourceTable);
              }

              // Example: 5 records processed and 5 invalid on this table aborts the run; 0
              // processed never triggers it.
              if (this.isStopAndRollbackOnError && totalNumberRecord != 0
                  && targetTable.getResult().getNumberOfInvalidRecords() == totalNumberRecord) {
                isHasAnyTransferError = true;
                throw new DataExchangeException(
                    DataExchangeErrorMessages
                        .get_TransferData_Message_AllTransferedRecordsIsInvalid());
              }

            }
          } finally {
            // Closes the source again after all its targets, including those skipped before being
            // opened.
            sourceTable.close();
          }
        }
      } finally {
        // Always runs, so the target is finalized even after an abort.
        endApplication();// Finalize the transfer data and closing the target

        // Accept data exchange strategy: If one branch, one table import with error, then rollback
        // all
        if (this.isStopAndRollbackOnError && isHasAnyTransferError) { // Stop and rollback on error
          // Reset value instead of reset object instance
          DataExchangeResultBridge.resetImportResults(
              (DataExchangeTransferDataResult) this.dataTarget.getDataExchangeResult());
          // Invalid counts are cleared too, so a rolled-back run reports no records.
          DataExchangeResultBridge.resetNumberInvalidRecords(
              (DataExchangeTransferDataResult) this.dataTarget.getDataExchangeResult());
        }

        // Check the result before display them on the UI.
        this.dataExchangeResult =
            this.dataTarget == null ? null : this.dataTarget.getDataExchangeResult();
      }
    } catch (DataExchangeException ex) {
      // addErrorMessage rethrows, so the failure propagates out of the procedure after being
      // logged and stored.
      addErrorMessage(ex);
    } catch (Exception ex) {
      // Non-DataExchangeException failures are wrapped so they get the same logging and rethrow.
      addErrorMessage(new DataExchangeException(ex));
    }
  }

  /**
   * Picks out insert and update failures, plain and constraint-violation, by comparing internal
   * message IDs; the empty argument only serves to build each reference and read its ID.
   */
  private boolean isNeedToResetResult(DataExchangeException dexEx) {
    String internalId = dexEx.getUserMessage() == null ? "" : dexEx.getUserMessage().getInternalId();
    return (DataExchangeErrorMessages.get_Import_Message_ErrorInsertingRecord("").getInternalId()
        .equals(internalId)
        || DataExchangeErrorMessages.get_Import_Message_ErrorInsertingRecord_ConstraintViolation("")
            .getInternalId().equals(internalId)
        || DataExchangeErrorMessages.get_Import_Message_ErrorUpdatingRecord("").getInternalId()
            .equals(internalId)
        || DataExchangeErrorMessages.get_Import_Message_ErrorUpdatingRecord_ConstraintViolation("")
            .getInternalId().equals(internalId));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void startApplication() throws DataExchangeException {
    // Order matters: the mapping must exist before the table loop, and taking the target's result
    // here makes later errors land on the result the UI shows.
    AdixLogger.getLoggingCategory()
        .info(DataExchangeInfoMessages.get_Transfer_Info_StartTransfer()
            .formatMessage(this.spec.getConfigurationSpec().getSession().getLocale()));
    loadTargetsBySourceTableMapping(this.spec);
    this.dataTarget.startApplication(this.spec.getApplicationMapping().getTargetApplication());
    this.dataExchangeResult = this.dataTarget.getDataExchangeResult();
    TransformationUtils.getInstance().collectTransCodificationParamFieldPaths(
        this.transCodificationTableInfo, this.spec.getApplicationMapping());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void endTable(SourceTable srcTable) throws DataExchangeException {
    // Only closes the source; endTable adds no other per-table work.
    srcTable.close();
  }

  /**
   * Load the configuration and public for other classes
   */
  protected void loadConfiguration() { // Configuration parameter
    // Replace-all is true only for the REPLACE_ALL_CONTENT import mode.
    TransferConfigurationSpec configurationSpec =
        (TransferConfigurationSpec) this.spec.getConfigurationSpec();
    this.isEmptyOrNullPrimaryKeyChecked = configurationSpec.isEmptyOrNullPrimaryKeyChecked();
    this.isEmptyOrNullValueIgnored = configurationSpec.isEmptyOrNullValueIgnored();

    this.isReplaceAllContent = configurationSpec.getImportMode() == ImportMode.REPLACE_ALL_CONTENT;
    this.isComputedValueIncluded = configurationSpec.isComputedValueIncluded();
  }

  /**
   * Builds a table-level error from the exception's localized text and the target table's label,
   * and stores it under the given record index.
   */
  private void setErrorInCaseOfFailedTransfer(DataExchangeException dex, int currentRecord) {
    ImportResultImpl result = (ImportResultImpl) this.currentTargetTable.getResult();
    // reset the result which was just set because it's wrong
    result.resetResult();

    // add the new error
    String msg = CommonUtils.getInstance().formatMessageForLocale(dex, this.session.getLocale());
    String targetTableLabel = this.currentTargetTable.getTableNode().getLabel(this.session.getLocale());
    UserMessageRef errorMessage = DataExchangeErrorMessages
        .get_TransferData_FailedToTransferIntoTable(targetTableLabel, msg);
    result.addErrorMessage(currentRecord, errorMessage);
    if (AdixLogger.getLoggingCategory().isDebug()) {
      AdixLogger.getLoggingCategory().debug(errorMessage);
    }
  }

  /**
   * Uses the home of the current dataset if it is already a snapshot, otherwise creates a
   * snapshot to work on.
   * 
   * @exception DataExchangeException cannot create snapshot
   */
  protected void preProcessProcedure() throws DataExchangeException {
    // A home that is already a version is used as is; otherwise work happens on a new snapshot,
    // which postProcessProcedure later closes.
    this.adaptationHomeIsSnapshot = this.spec.getConfigurationSpec().getCurrentDataset().getHome()
        .isVersion();
    if (this.adaptationHomeIsSnapshot) {
      this.adaptationHome = this.spec.getConfigurationSpec().getCurrentDataset().getHome();
    } else {
      this.adaptationHome = CommonUtils.getInstance().createSnapshot(this.spec.getConfigurationSpec());
    }
  }

  protected void postProcessProcedure() throws DataExchangeException {
    // Only a snapshot made by preProcessProcedure is closed.
    if (!adaptationHomeIsSnapshot) {
      CommonUtils.getInstance().closeSnapshot(this.spec.getConfigurationSpec(), this.adaptationHome);
    }
  }

  /**
   * Returns the home chosen by preProcessProcedure for the current run.
   */
  public AdaptationHome getAdaptationHome() {
    return adaptationHome;
  }
}
