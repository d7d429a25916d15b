package com.valbenia.addon.adix.dataexchange.service.refreshhierarchicalviews;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

/**
 * Runs the refresh of hierarchical views as one procedure and reports its progress, errors and end
 * state.
 */
public final class RefreshHierarchicalViewsService extends BaseService<DEXContextState> {

  public RefreshHierarchicalViewsService(final DEXContextState contextState_, final DEXCallback<DEXContextState> dexCallback_) {
    super(contextState_, dexCallback_);
  }

  @Override
  protected ProgressType getProgressType() {
    return ProgressType.REFRESH_HIERARCHICAL_VIEWS;
  }

  @Override
  protected void execute(final ProgressInformation progressInformation_) throws DataExchangeException, AdixException, Exception {

    // Init Refresh Hierarchical Views process and dispatch various procedures
    final CommonProgressInformation pi_ = (CommonProgressInformation) progressInformation_;
    // For example, 5 DEXTable records and 40 DEXField records give a total of 45 steps.
    final int estimatedNumberOfRecords_ = estimateNumberOfRecords(pi_);
    // The counter is reset before the new total is set, so progress always starts from zero.
    pi_.setCurrent(0L);
    pi_.setTotal(estimatedNumberOfRecords_);
    pi_.setProcessing(true);

    // When both tables are empty, the procedure never runs and the state goes straight to
    // terminated.
    if (estimatedNumberOfRecords_ > 0) {
      // Proceed Refresh Hierarchical Views procedure if there are some records to proceed
      final RefreshHierarchicalViewsProcedure procedure_ = new RefreshHierarchicalViewsProcedure(pi_);
      final ServiceContext serviceContext_ = contextState.getServiceContext();
      final ProcedureResult pResult_ = serviceContext_.execute(procedure_);

      // A failure is read from the returned result and copied into the progress information as an
      // error message.
      if (pResult_.hasFailed()) {
        final UserMessageString errorMessage_ = UserMessage.createError(pResult_.getExceptionFullMessage(serviceContext_.getLocale()));
        pi_.addErrorMessage(errorMessage_);
        pi_.setFailed(true);
      }
      // Checks the progress state rather than pResult_, so a failure flagged on pi_ by any step
      // also stops it from being marked terminated.
      if (!pi_.hasFailed()) {
        pi_.setTerminated(true);
      }
    } else {
      pi_.setTerminated(true);
    }
  }

  /**
   * This method calculates the number of {@link Adaptation} to proceed,
   * i.e. the total number of records in table DEXTable and DEXField.
   *
   * @param progressInformation_
   *          the {@link CommonProgressInformation} object giving the current dataset.
   * @return the total number of records in Table DEXTable and Table DEXField.
   * @throws DataExchangeException
   *           exception thrown in case of any error.
   */
  private int estimateNumberOfRecords(final CommonProgressInformation progressInformation_) throws DataExchangeException {
    final Adaptation dexDataset_ = progressInformation_.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset();

    int total_ = 0;
    final AdaptationTable table_ = dexDataset_.getTable(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema());
    // Every record is counted, whatever its application type, so the total can differ from the
    // number of steps the procedure actually performs.
    total_ += CommonUtils.getInstance().getNumberOfRecords(table_.createRequest());
    final AdaptationTable field_ = dexDataset_.getTable(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema());
    total_ += CommonUtils.getInstance().getNumberOfRecords(field_.createRequest());

    return total_;
  }

}
