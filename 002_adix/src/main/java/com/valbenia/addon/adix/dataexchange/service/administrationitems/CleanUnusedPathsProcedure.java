/*
 * Deletes rows of the data-exchange path table that no application-by-type, table or field still
 * refers to, and reports how many were deleted and kept. estimateNumberOfRecords counts the rows
 * matching the same predicate that execute later walks. execute checks each path against the DEX
 * cache readers according to its type and deletes the unreferenced ones. It then stores a single
 * result in the shared progress information. Both methods build their predicate through
 * getPredicate, so a change there changes the estimate and the processed rows together.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.DEXServiceCommonProcedure;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Locale;
import java.util.Set;

/**
 * Procedure EBX to delete paths do not link with any application or table or field
 */
public final class CleanUnusedPathsProcedure
    extends DEXServiceCommonProcedure
{

  /**
   * Collects the source table and the deleted and kept counts of one run; it is added to
   * dataResults once, after the loop.
   */
  private final ImportResultImpl result;
  private final Adaptation dexDataset;
  /**
   * Handed to the progress information at the end of execute, which is how the calling service
   * sees the outcome.
   */
  private final ResultList dataResults = new ResultList();

  /**
   * Constructor.
   * 
   * @param dtexProgressInformation
   */
  public CleanUnusedPathsProcedure(final CommonProgressInformation dtexProgressInformation, final Adaptation dexDataset)
  {
    super(dtexProgressInformation);
    this.result = new ImportResultImpl();
    this.dexDataset = dexDataset;
  }

  @Override
  public void execute(final ProcedureContext procedureContext)
  {
    final Locale locale = procedureContext.getSession().getLocale();
    // The waiting message is formatted in the session's locale before any query runs, so the UI
    // has text while the loop is busy.
    progressInformation.setWaitingMessage(
        DataExchangeInfoMessages.get_Ui_Message_CleanUnusedPaths_DefaultWaitingMessage()
            .formatMessage(locale));
    // These context settings make the deletes below run with full privileges and with table
    // triggers switched off.
    procedureContext.setAllPrivileges(true);
    procedureContext.setTriggerActivation(false);
    final AdaptationTable pathTable = dexDataset
        .getTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
    final String predicate = getPredicate(
        DataExchangePaths._DataExchange_Application_Application._Uuid,
        DataExchangePaths._DataExchange_Application_Application._Code);
    final RequestResult requestResult = pathTable.createRequestResult(predicate);
    // invalidRecords counts the paths kept because something still refers to them, not rows that
    // failed; a row whose processing throws is counted in neither total.
    int deletedRecords = 0, invalidRecords = 0;
    try
    {
      final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory
          .getDEXCache().getApplicationByTypeTableReader();
      Adaptation record = null;
      final DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache()
          .getFieldTableReader();
      final DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
      while ((record = requestResult.nextAdaptation()) != null)
      {
        try
        {
          final DEXPath tmpPath = DAOBeanFactory.getInstance().loadDAOBean(dexDataset, record,
              DEXPath.class);
          final PathType type = tmpPath.getPathType();
          final String pkPath = tmpPath.getPrimaryKey().format();
          // A path is kept when the cache holds a reference of its kind: application paths used by
          // an application-by-type, table paths with at least one table, field paths with an
          // existing field. An application path with no application-by-type falls through to the
          // table and field checks and is deleted unless one of those matches.
          if (type.isApplicationPath() && applicationByTypeTableIndex
              .isApplicationByTypePathExisted(pkPath))
          {
            invalidRecords++;
          }
          else
          {
            // The table set is fetched for every path that reaches this branch, whatever its type,
            // and a null set counts as no tables.
            final Set<DEXTableBean> tableBeansByPath = tableIndex.getDEXTablesByPath(pkPath);
            if (type.isTablePath() && tableBeansByPath != null && !tableBeansByPath.isEmpty())
            {
              invalidRecords++;
            }
            else
            {
              if (type.isFieldPath() && fieldTableIndex.isFieldPathExisted(pkPath))
              {
                invalidRecords++;
              }
              else
              {
                // Any path not kept by the three checks is deleted through its DAO bean within
                // this procedure context.
                tmpPath.delete(procedureContext);
                deletedRecords++;
              }
            }
          }
        }
        catch (final DataExchangeException ex)
        {
          // Errors on a single row are logged and the loop moves on, so one bad path does not stop
          // the cleanup of the others.
          AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        }
        catch (final OperationException ex)
        {
          AdixLogger.getLoggingCategory()
              .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        }
        catch (final ConstraintViolationException ex)
        {
          AdixLogger.getLoggingCategory()
              .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        }
      }
      // The counts are published once, after all rows, and current progress is increased by a
      // single step, not once per row.
      result.setSourceTable((Table) new EBXTable(pathTable));
      result.setNumberDeletedRecords(deletedRecords);
      result.setNumberInvalidRecords(invalidRecords);
      dataResults.add(result);
      ((CommonProgressInformation) progressInformation).setDataResults(dataResults);
      progressInformation.increaseCurrent();
    }
    catch (final DataExchangeException ex)
    {
      // A DataExchangeException raised outside the per-row handling is logged and no result is
      // published; the finally block closes the request result either way.
      AdixLogger.getLoggingCategory().error(ex.getUserMessage());
    }
    finally
    {
      requestResult.close();
    }
  }

  /**
   * Builds one negated starts-with test per path against the literal '[ON]' and joins them with
   * "and", so a row matches only if none of the given fields starts with it. With two paths A and
   * B, using each path's formatted form, the result is: not ( starts-with(A,'[ON]' )  )  and not (
   * starts-with(B,'[ON]' )  ).
   */
  private String getPredicate(final Path... paths)
  {
    if (paths.length == 0)
    {
      return "";
    }
    final StringBuilder str = new StringBuilder();
    final int size = paths.length;
    for (int index = 0; index < size; index++)
    {
      if (index > 0)
      {
        str.append(" and ");
      }
      str.append("not ( starts-with(");
      str.append(paths[index].format())
          .append(",");
      str.append("'")
          .append("[ON]")
          .append("'");
      str.append(" ) ")
          .append(" ) ");
    }
    return str.toString();
  }

  /**
   * Estimate number of records
   */
  public int estimateNumberOfRecords()
  {
    // Counts rows through CommonUtils using the same table and predicate as execute, so the
    // service's total matches the rows execute walks as long as the table is unchanged in between.
    final AdaptationTable pathTable = dexDataset
        .getTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
    final String predicate = getPredicate(
        DataExchangePaths._DataExchange_Application_Application._Uuid,
        DataExchangePaths._DataExchange_Application_Application._Code);
    final RequestResult requestResult = pathTable.createRequestResult(predicate);
    
    return CommonUtils.getInstance()
        .getNumberOfRecords(requestResult);
  }
}
