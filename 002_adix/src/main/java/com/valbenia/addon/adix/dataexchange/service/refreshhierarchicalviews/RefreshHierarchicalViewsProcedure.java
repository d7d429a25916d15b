package com.valbenia.addon.adix.dataexchange.service.refreshhierarchicalviews;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.technicaltables.DEXFieldHierarchicalView;
import com.valbenia.addon.adix.dataexchange.model.dao.config.technicaltables.DEXTableHierarchicalView;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.DEXServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.List;
import java.util.Set;

/**
 * Creates any missing DEXTableHierarchicalView and DEXFieldHierarchicalView records for the tables
 * and fields of every application whose type passes the filter. Counts and results are only kept
 * when built with progress information.
 */
public final class RefreshHierarchicalViewsProcedure extends DEXServiceCommonProcedure {

  private final ResultList results;
  private final Adaptation dexDataset;

  /**
   * Store the Result to be displayed after procedure execution
   *
   * @param dexDataset_
   *          Current dataset used to execute
   */
  public RefreshHierarchicalViewsProcedure(final Adaptation dexDataset_) {
    // No progress information here, so execute shows no waiting message, keeps no counters and
    // publishes no results.
    super(null);
    dexDataset = dexDataset_;
    results = new ResultList();
  }

  /**
   * Store the {@link DEXProgressInformation} to set the total number of records to process
   * and increase the count when processing a record
   *
   * @param progressInformation_
   *          Use to display the console and information after procedure execution
   */
  public RefreshHierarchicalViewsProcedure(final DEXProgressInformation progressInformation_) {
    super(progressInformation_);
    results = new ResultList();
    // The dataset comes from the configuration spec of the progress information, so it must
    // already be set there.
    dexDataset = progressInformation_.getDataExchangeSpec().getConfigurationSpec().getCurrentDataset();
  }

  @Override
  public void execute(final ProcedureContext pContext_) throws Exception {

    if (progressInformation != null) {
      progressInformation.setWaitingMessage(
          DataExchangeInfoMessages.get_Ui_Message_RefreshHierarchicalViews_DefaultWaitingMessage().formatMessage(pContext_.getSession().getLocale()));
    }

    // prepare result for Table
    final ImportResultImpl tableResult_ = initDataResult(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema());
    // prepare result for Field
    final ImportResultImpl fieldResult_ = initDataResult(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema());

    // get all application by type from cache
    final DEXApplicationByTypeTableReader applicationByTypeTableIndex_ = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
    // Only application types returned by getAppTypesToFilter are visited. Tables of other types
    // get no view records here.
    final List<DEXApplicationByTypeBean> allAppByTypes_ = applicationByTypeTableIndex_.getAllApplicationByTypeByFkApplicationTypes(AdministrationItemUtils.getAppTypesToFilter());

    // get application table index.
    final DEXApplicationTableReader applicationTableIndex_ = DEXCacheFactory.getDEXCache().getApplicationTableReader();

    // get field and table indexes.
    final DEXFieldTableReader fieldTableIndex_ = DEXCacheFactory.getDEXCache().getFieldTableReader();
    final DEXTableReader tableIndex_ = DEXCacheFactory.getDEXCache().getTableReader();

    for (final DEXApplicationByTypeBean appByTypeBean_ : allAppByTypes_) {
      final ApplicationType appTypeBean_ = appByTypeBean_.getApplicationType();
      final DEXApplicationBean application_ = applicationTableIndex_.getDEXApplicationBean(appByTypeBean_.getApplication());

      // find all tables by this application
      final List<DEXTableBean> allDEXTablesByApplication_ = tableIndex_.getAllTablesByApplication(application_.getPrimaryKey().format(), appTypeBean_, false);
      // An application without tables adds nothing to the counters.
      if (allDEXTablesByApplication_.isEmpty()) {
        continue;
      }

      // for every table of this application, create 1 record in DEXTableHierarchicalView if not existed.
      for (final DEXTableBean dexTableBean_ : allDEXTablesByApplication_) {
        // create DEXTableHierarchicalView
        createRecordByDEXTableRecord(pContext_, dexTableBean_, application_, appTypeBean_);

        // Update total process for Table
        if (progressInformation != null) {
          // The counter counts tables visited, not records actually created. It is increased after
          // the call whatever that call found.
          tableResult_.increaseNumberCreatedRecord();
          // Each step matches one record in the service's total, which is the number of DEXTable
          // records plus the number of DEXField records.
          progressInformation.increaseCurrent();
        }

        // find all fields of the @dexTableBean_
        final Set<DEXFieldBean> allDEXFieldsByTable_ = fieldTableIndex_.getFieldsByFKTable(dexTableBean_.getPrimaryKey().format());
        // Field view records are handled after the view record of their table, one per table and
        // field pair.
        for (final DEXFieldBean dexFieldBean_ : allDEXFieldsByTable_) {
          // create DEXFieldHierarchicalView
          getOrCreateRecordByDEXFieldRecord(pContext_, dexTableBean_, dexFieldBean_);

          // Update total process for Field
          if (progressInformation != null) {
            fieldResult_.increaseNumberCreatedRecord();
            progressInformation.increaseCurrent();
          }
        }

      } // for each DEXTable Record
    }
    // Results are published only when progress information exists, and always as two entries,
    // tables then fields.
    if (progressInformation != null) {
      // add result to list
      results.add(tableResult_);
      results.add(fieldResult_);

      // add result to progress information
      ((CommonProgressInformation) progressInformation).setDataResults(results);
    }
  }

  /**
   * Find the record by (FK)DEXTable and (FK)DEXField where DEXTable matches the
   * primary key of the given DEXTableBean and DEXField matches the primary key
   * of the given DEXFieldBean, and create it if it does not exist.
   *
   * @param pContext_
   *          the procedure context.
   * @param dexTableBean_
   *          The {@link DEXTableBean} used to find the specific record
   *          in table DEXFieldHierarchicalView.
   * @param dexFieldBean_
   *          The {@link DEXFieldBean} used to find the specific record
   *          in table DEXFieldHierarchicalView.
   * @return {@link Adaptation} The Adaptation of the existed or created DEXFieldHierarchicalView record.
   * @throws OperationException
   *           Thrown in case the save operation fails.
   */
  private Adaptation getOrCreateRecordByDEXFieldRecord(final ProcedureContext pContext_, final DEXTableBean dexTableBean_, final DEXFieldBean dexFieldBean_)
    throws OperationException {
    // The view record is identified by the formatted primary keys of the table and the field
    // together.
    final DEXFieldHierarchicalView bean_ = new DEXFieldHierarchicalView(dexDataset);
    bean_.setFKTable(dexTableBean_.getPrimaryKey().format());
    bean_.setFKField(dexFieldBean_.getPrimaryKey().format());
    return bean_.createRecordIfNotExisted(pContext_);
  }

  /**
   * @param pContext_
   *          the {@link ProcedureContext}.
   * @param dexTableBean_
   *          The record used to create in the DEXTableHierarchicalView table.
   * @param application_
   *          The application of the attribute dexTableBean_
   * @param applicationType_
   *          The applicationType of the application in attribute dexTableBean_
   * @throws OperationException
   *           Thrown in case the save operation fails.
   */
  private void createRecordByDEXTableRecord(final ProcedureContext pContext_, final DEXTableBean dexTableBean_, final DEXApplicationBean application_,
    final ApplicationType applicationType_) throws OperationException {
    final DEXTableHierarchicalView bean_ = new DEXTableHierarchicalView(dexDataset);
    bean_.setFKTable(dexTableBean_.getPrimaryKey().format());
    bean_.setFKApplication(application_.getPrimaryKey().format());
    // The application type is stored by its value, next to the table and application keys.
    bean_.setFKApplicationType(applicationType_.getValue());
    bean_.createRecordIfNotExisted(pContext_);
  }

  /**
   * Prepare result for Refresh Hierarchical Views.
   *
   * @param tablePath_
   *          the path of the table used as source table of the result.
   * @return {@link ImportResultImpl}
   * @throws DataExchangeException
   *           thrown in case of any error.
   */
  private ImportResultImpl initDataResult(final Path tablePath_) throws DataExchangeException {
    final ImportResultImpl result_ = new ImportResultImpl();
    final AdaptationTable table_ = dexDataset.getTable(tablePath_);

    // The source table ties each result to DEXTable or DEXField, so the two counts are shown
    // against the right table.
    result_.setSourceTable(new EBXTable(table_));
    return result_;
  }
}
