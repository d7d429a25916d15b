/*
 * Runs the transfer as a BaseService job tagged with the TRANSFER_DATA progress type, the same
 * type the wait page and the result page use for their cache keys. execute estimates the number of
 * records and sets up progress. When the estimate is positive, it rebuilds the application
 * mapping, runs the data exchange service and stores the result, with the collected warnings
 * attached, in the ImportProgressInformation. doFinal removes the DEX context registered for this
 * service's id from the thread-local map.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXContextProvider;
import com.valbenia.addon.adix.dataexchange.dto.TransferContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeServiceFactory;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataExchangeServiceContextFactory;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.service.ServiceContext;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The class responsible for running Transfer Data process.
 */
public final class TransferService extends BaseService<TransferContextState> {

  public TransferService(TransferContextState contextState, DEXCallback<TransferContextState> callback) {
    super(contextState, callback);
  }

  @Override
  protected ProgressType getProgressType() {
    return ProgressType.TRANSFER_DATA;
  }

  @Override
  protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {

    // The cast requires the progress object passed in to be an ImportProgressInformation.
    ImportProgressInformation pi = (ImportProgressInformation) progressInformation;
    DataExchangeSpec dataExchangeSpec = pi.getDataExchangeSpec();

    int estimatedNumberOfRecords = this.estimateNumberOfRecords(dataExchangeSpec);

    // initialize the progress with the estimated number of records
    pi.setCurrent(0L);
    // The estimate becomes the progress total, starting from zero, so the wait page can show a
    // fraction completed.
    pi.setTotal(estimatedNumberOfRecords);
    pi.setProcessing(true);

    // When the estimate is zero, the run is marked terminated with no result set, so
    // TransferResultUI returns with an empty body because getResult() is null.
    if (estimatedNumberOfRecords > 0) {
      // The spec's mapping is replaced before execute so the exchange runs with the rebuilt
      // mapping.
      this.loadMappingBeforeExecute(pi, dataExchangeSpec);
      DataExchangeResult dataExchangeResult = DataExchangeServiceFactory.getDataExchangeService().execute(dataExchangeSpec);
      // Warnings gathered on the progress object are copied onto the result, where the result page
      // reads them through getWarningMessages.
      DataExchangeResultBridge.setWarningMessages((DataExchangeResultImpl) dataExchangeResult, pi.getWarningMessages());
      pi.setResult(dataExchangeResult);

      // If the run reports a failure, terminated is left unset here.
      if (!pi.hasFailed()) {
        pi.setTerminated(true);
      }

    } else {
      pi.setTerminated(true);
    }
  }

  /**
   * Remove the context from thread local map
   */
  @Override
  protected void doFinal(ProgressInformation progressInformation, Exception ex) {
    // This runs with or without an exception, and removes only the context stored under this
    // service's id.
    DEXContextProvider.getInstance().removeContextForThread(getId());
  }

  /**
   * Counts the records of the service context request, or else loops through the source tables
   * to count the total number of records
   *
   * @param spec Data exchange spec
   * @return Number of records
   * @throws DataExchangeException
   */
  private int estimateNumberOfRecords(DataExchangeSpec spec) throws DataExchangeException {
    // If the service context yields a request, such as a table selection, its count is the
    // estimate. Otherwise the counts of all source tables are added up; for example, tables of 10
    // and 5 records give 15.
    ServiceContext serviceContext = this.contextState.getServiceContext();

    Request requestByServiceContext =
        ConfigurationSpecBridge.generateRequestByServiceContext(
            DataExchangeServiceContextFactory.getInstance().getDataExchangeServiceContext(serviceContext));

    if (requestByServiceContext != null) {
      return CommonUtils.getInstance().getNumberOfRecords(requestByServiceContext);
    }

    int numberOfRecords = 0;
    TransferConfigurationSpec configurationSpec = ((TransferConfigurationSpec) spec.getConfigurationSpec());
    for (Table ebxTable : configurationSpec.getSourceTables()) {
      AdaptationTable table = ((EBXTable) ebxTable).getAdaptationTable();
      try {
        numberOfRecords += CommonUtils.getInstance().getNumberOfRecords(table.createRequest());
      } catch (Exception ex) {

        Locale locale = configurationSpec.getSession().getLocale();
        DataExchangeException dex = new DataExchangeException(ex);
        String msg = CommonUtils.getInstance().formatMessageForLocale(dex, locale);

        UserMessageRef errorMessage = DataExchangeErrorMessages.get_TransferData_FailedToTransferIntoTable(
            table.getTableNode().getLabel(locale), msg);
        // The first table whose count fails stops the loop, and the error names that table and
        // gives the cause localized to the session locale.
        throw new DataExchangeException(errorMessage);
      }
    }
    return numberOfRecords;
  }

  /**
   * Create the mapping before running Transfer Data process.
   *
   * @param pi Progress information
   * @param dataExchangeSpec Data exchange spec
   * @throws DataExchangeException Fail to create mapping
   */
  private void loadMappingBeforeExecute(ImportProgressInformation pi, DataExchangeSpec dataExchangeSpec) throws DataExchangeException {

    Set<UserMessage> fieldMappingValidations = new HashSet<>();
    final TransferConfigurationSpec configurationSpec = (TransferConfigurationSpec) dataExchangeSpec.getConfigurationSpec();

    final ApplicationMapping applicationMapping = dataExchangeSpec.getApplicationMapping();
    // The existing mapping must be non-null: its source application, target application and table
    // mappings feed getTransferApplicationMapping, and the returned mapping replaces it on the
    // spec.
    dataExchangeSpec.setApplicationMapping(APIHelperUtils.getInstance().getTransferApplicationMapping(configurationSpec,
        applicationMapping.getSourceApplication(), applicationMapping.getTargetApplication(),
        applicationMapping.getTableMappings()));

    this.addValidationWarnings(pi, fieldMappingValidations);
  }

  private void addValidationWarnings(ImportProgressInformation pi, Set<UserMessage> fieldMappingValidations) {
    // Each message is added to the progress object's warnings; iteration order follows the HashSet
    // and is not defined.
    for (UserMessage validationWarrning : fieldMappingValidations) {
      pi.addWarningMessage(validationWarrning);
    }
  }
}
