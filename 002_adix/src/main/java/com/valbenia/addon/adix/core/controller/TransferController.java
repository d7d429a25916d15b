package com.valbenia.addon.adix.core.controller;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.AdditionalFieldMappingComparator;
import com.valbenia.addon.adix.core.common.FieldMappingComparator;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultFactory;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.source.DataSource;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.DataTarget;
import com.valbenia.addon.adix.dataexchange.common.DEXStopException;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.validator.ValidatorStatus;

import java.util.Iterator;
import java.util.Locale;

abstract public class TransferController {

  public static final FieldMappingComparator FIELD_MAPPING_COMPARATOR = new FieldMappingComparator();

  public static final AdditionalFieldMappingComparator ADDITIONAL_FIELD_MAPPING_COMPARATOR =
      new AdditionalFieldMappingComparator();

  protected DataSource dataSource;

  protected DataTarget dataTarget;

  protected DataExchangeSpec spec;

  /**
   * Null when the run has no progress display, and every use checks for null.
   */
  protected DEXProgressInformation progressInformation;

  // This dataExchangeResult for UI
  protected DataExchangeResult dataExchangeResult;

  /**
   * Call this method will import data from the source DB to EBX, or export data from EBX to target
   * DB depend on implementation controller.
   * 
   * @param dataExchangeSpec contains all the Data Exchange configuration information for the import
   *        or export
   * @return A data exchange result object
   * @exception DataExchangeException throws if there are errors happen
   */
  public DataExchangeResult execute(
      DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
    // A null spec is rejected before any state is touched.
    if (dataExchangeSpec == null) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Validation_InvalidSpecification());
    }

    // A DEXStopException ends the run quietly with the result gathered so far. Any other failure
    // goes to addErrorMessage, which rethrows.
    try {
      try {
        // Order matters: initialize, then startApplication, then each table is opened, started,
        // read, ended and closed.
        this.spec = dataExchangeSpec;
        initialize(this.spec);
        startApplication();
        SourceTable srcTable;
        while ((srcTable = this.dataSource.nextTable()) != null) {
          try {
            srcTable.open();
            startTable(srcTable);
            Record srcRecord;
            while ((srcRecord = srcTable.nextRecord()) != null) {
              processRecord(srcRecord);
            }
          } finally {
            // endTable runs before close, and both run even when a record fails.
            endTable(srcTable);
            srcTable.close();
          }
        }
      } finally {
        // endApplication always runs, and the result is taken from the target even after a
        // failure.
        endApplication();
        // Check the result before display them on the UI.
        this.dataExchangeResult = this.dataTarget == null ? null : this.dataTarget.getDataExchangeResult();
      }
    } catch (DEXStopException ex) {
      // @see com.valbenia.addon.adix.dataexchange.common.DEXStopException for more detail
    } catch (DataExchangeException ex) {
      addErrorMessage(ex);
    } catch (Exception ex) {
      addErrorMessage(new DataExchangeException(ex));
    }

    // Reached only after success or a stop, since addErrorMessage always throws.
    return this.dataExchangeResult;
  }

  protected final String getTransformationFunctionName(
      TransformationDefinition transformationDefinition, Locale locale) {
    // Returns an empty string when there is no definition or no label.
    if (transformationDefinition != null && transformationDefinition.getLabel() != null) {
      return transformationDefinition.getLabel().formatMessage(locale);
    }

    return "";
  }

  /**
   * This method will throw an exception about exception information. <br>
   * Add an exception message to data exchange result, message will display on Web UI.
   * 
   * @param ex the data exchange exception object
   * @exception DataExchangeException re-throw the exception with additional error message
   */
  protected void addErrorMessage(DataExchangeException ex) throws DataExchangeException {
    // A failure before startApplication leaves no result, so one is built from the service type
    // and the mapping's applications.
    if (this.dataExchangeResult == null) {
      ApplicationMapping applicationMapping = spec.getApplicationMapping();
      this.dataExchangeResult = DataExchangeResultFactory.getInstance().getDataExchangeResult(
          this.spec.getConfigurationSpec().getServiceType(),
          applicationMapping.getSourceApplication(), applicationMapping.getTargetApplication());
    }

    UserMessage userMessage = ex.getUserMessage();
    // Errors without a user message are only logged, and nothing is added to the result shown to
    // the user.
    if (userMessage == null) { // unknown error, runtime exception
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    } else {
      AdixLogger.getLoggingCategory().error(userMessage, ex);
      // userMessage will show on UI for user. Then user can understand and re-act to it
      DataExchangeResultBridge
          .setErrorMessage((DataExchangeResultImpl) this.dataExchangeResult, userMessage);
    }

    // Always rethrows, so callers never return normally from here.
    throw ex;
  }

  /**
   * This method adds common error messages to the result when no record was imported or all
   * imported records are invalid.
   * 
   * @param dexImportResult the result object of Data Exchange
   * @param importMode the import mode of Data Exchange configuration
   * @param totalRecordsInFile total of records in File.
   */
  protected final void addCommonErrorMessagesForAllImportProcess(DataExchangeResult dexImportResult,
      ImportMode importMode, long totalRecordsInFile, FileRowCounterResult fileRowCounterResult) {
    if (dexImportResult == null) {
      return;
    }

    // Sums counts over all per-table results. Null entries are skipped, and deleted counts come
    // only from ImportResult instances.
    int numberInvalidRecord = 0, numberProcessedRecord = 0, numberDeleteRecord = 0;
    Iterator<? extends Result> iterator = dexImportResult.getResults();
    boolean hasErrorMessagesInDataResult = false;
    while (iterator.hasNext()) {
      Result dataResult = (Result) iterator.next();

      if (dataResult == null) {
        continue;
      }

      numberInvalidRecord += dataResult.getNumberOfInvalidRecords();
      numberProcessedRecord += dataResult.getNumberOfProcessedRecords();
      if (ImportResult.class.isInstance(dataResult)) {
        ImportResult importResult = (ImportResult) dataResult;
        numberDeleteRecord += importResult.getNumberOfDeletedRecords();
      }

      if (!hasErrorMessagesInDataResult && dataResult.getErrorMessages() != null
          && !dataResult.getErrorMessages().isEmpty()) {
        hasErrorMessagesInDataResult = true;
      }
    }

    // A message is added only when every processed record was invalid or every processed record
    // was a delete. Example: 10 processed, 3 invalid and 0 deleted returns here.
    if (numberProcessedRecord != numberInvalidRecord
        && numberProcessedRecord != numberDeleteRecord) {
      return;
    }

    boolean hasCommonErrorMessages = dexImportResult.getErrorMessages() != null
        && dexImportResult.getErrorMessages().hasNext();

    // Nothing is added when any table result or the overall result already carries an error
    // message.
    if (!hasErrorMessagesInDataResult && !hasCommonErrorMessages) {
      // Examples: 0 processed, 2 invalid and 0 deleted under REPLACE_ALL_CONTENT gives the
      // all-invalid message. 0 of everything gives the no-record message, and 3 processed with 3
      // deleted adds nothing.
      if (numberProcessedRecord == numberDeleteRecord) {
        if (numberDeleteRecord == 0 && numberInvalidRecord > 0
            && ImportMode.REPLACE_ALL_CONTENT.equals(importMode)) {
          DataExchangeResultBridge.setErrorMessage(
              (DataExchangeResultImpl) dexImportResult,
              DataExchangeErrorMessages.get_Import_Message_AllImportedRecordsIsInvalid());
        } else if (numberProcessedRecord == 0) { // When import a file that did not match one of all
          // tables in the data space.
          DataExchangeResultBridge.setErrorMessage((DataExchangeResultImpl) dexImportResult,
              DataExchangeErrorMessages.get_Import_NoRecord());
        }
      } else {
        // Example: 10 processed, 10 invalid and 0 deleted lands here with the no-record message.
        DataExchangeResultBridge.setErrorMessage((DataExchangeResultImpl) dexImportResult,
            DataExchangeErrorMessages.get_Import_NoRecord());
      }
    }

    // the Data Exchange is running for ADIX Import Simulator,
    // we need to check if there is no record exist in the file
    if (fileRowCounterResult != null && fileRowCounterResult.getTotalRows() == 0
        && numberProcessedRecord == 0) {
      // Checked apart from the messages above and only when a row counter result is passed, so it
      // can add a second message.
      DataExchangeResultBridge.setErrorMessage((DataExchangeResultImpl) dexImportResult,
          AdixErrorMessages.get_Import_ImportSimulation_Message_NoDataInFile());
    }

  }

  /**
   * Process each actual source record. Load a data source record, validate, transform, validate
   * then create or update a record into target data set.
   * 
   * @param sourceRecord the source record
   */
  public void processRecord(Record sourceRecord) throws DataExchangeException {
    // Update values to UI
    if (this.progressInformation != null) {
      // Counted before validation, so dropped or failed records also advance the progress.
      this.progressInformation.increaseCurrent();
    }
    // Pre-Validation
    ValidatorStatus preValidatorStatus = preValidate(sourceRecord);
    // A null status lets the record continue. IGNORE and FAIL drop it without an exception.
    if (preValidatorStatus != null && (preValidatorStatus == ValidatorStatus.IGNORE
        || preValidatorStatus == ValidatorStatus.FAIL)) {
      return;
    }

    // Transformation
    Record targetRecord = transform(sourceRecord);
    // A null transformed record is dropped silently.
    if (targetRecord == null) {
      return;
    }

    // Post-Validation
    ValidatorStatus postValidatorStatus = postValidate(sourceRecord, targetRecord);
    if (postValidatorStatus != null && (postValidatorStatus == ValidatorStatus.IGNORE
        || postValidatorStatus == ValidatorStatus.FAIL)) {
      return;
    }

    // Create or update records to target DB
    createOrUpdate(targetRecord);
  }

  /**
   * This method used to get the data exchange result.
   * 
   * @return the DataExchangeResult object
   */
  public DataExchangeResult getDataExchangeResult() {
    return this.dataExchangeResult;
  }

  /**
   * This method used to create or update records into target data set.
   * 
   * @param targetRecord the target record
   * @exception DataExchangeException throws when the target constraints be broken.
   */
  protected void createOrUpdate(Record targetRecord) throws DataExchangeException {
    // dataTarget must be set by initialize or startApplication before any record is processed.
    this.dataTarget.createOrUpdate(targetRecord);
  }

  /**
   * this method used to start importing process.
   * 
   * @exception DataExchangeException throws if the import process will be broken
   * 
   */
  abstract public void startApplication() throws DataExchangeException;

  /**
   * this method used to start for each table process.
   * 
   * @param srcTable the source table
   * @exception DataExchangeException throws if the import process will be broken
   * 
   */
  abstract public void startTable(SourceTable srcTable) throws DataExchangeException;

  /**
   * This method used to end for each table in importing process
   * 
   * @param srcTable the source table
   * @exception DataExchangeException throws if the import process will be broken
   * 
   */
  abstract public void endTable(SourceTable srcTable) throws DataExchangeException;

  /**
   * This method used to end importing process
   * 
   * @exception DataExchangeException throws if the import process will be broken
   */
  abstract public void endApplication() throws DataExchangeException;

  /**
   * Pre-Validate source record before process transformation.
   * 
   * @param sourceRecord the source record
   * @return the validator status for record.
   * @exception DataExchangeException <oL>
   *            <li>Return a DataExchangeException <ul>If exception is UserMessage</ul>
   *            <li>Return a DataExchangeException <ul>throws exception to DEX core</ul>
   *            </oL>
   */
  abstract protected ValidatorStatus preValidate(Record sourceRecord) throws DataExchangeException;

  /**
   * Perform transformation for each for Source record.
   * 
   * @param sourceRecord the source record
   * @return Target record
   * @exception DataExchangeException if failed to transform
   */
  abstract protected Record transform(Record sourceRecord) throws DataExchangeException;

  /**
   * Post-Validation Target record after transformation process is completed.
   * 
   * @param sourceRecord the source record
   * @param targetRecord the target record
   * @return the validator status for record
   * @exception DataExchangeException <oL>
   *            <li>Return a DataExchangeException <ul>If exception is UserMessage</ul>
   *            <li>Return a DataExchangeException <ul>throws exception to DEX core</ul>
   *            </oL>
   */
  abstract protected ValidatorStatus postValidate(Record sourceRecord, Record targetRecord)
      throws DataExchangeException;

  /**
   * Initialize all information about mapping before executing transformation and validation
   * processes.
   * 
   * @param spec the Data Exchange specification
   * @exception DataExchangeException throws if there is some errors happen in data Exchange process
   */
  abstract protected void initialize(DataExchangeSpec spec) throws DataExchangeException;
}
