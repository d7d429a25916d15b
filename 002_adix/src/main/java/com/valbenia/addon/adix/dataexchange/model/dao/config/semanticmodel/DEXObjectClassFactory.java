/*
 * Singleton helper run when an object class is deleted. It queries the data model table records
 * whose object class foreign key equals the deleted key, loads each match into its own bean, sets
 * that key to the fixed value "[ON] Undefined" and saves it through the procedure context. An
 * OperationException is rethrown unchecked, while a DataExchangeException is only logged.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

public final class DEXObjectClassFactory {

  /**
   * Created once with the class, so getInstance always returns this same object.
   */
  private final static DEXObjectClassFactory INSTANCE = new DEXObjectClassFactory();

  private DEXObjectClassFactory() {
  }

  public static DEXObjectClassFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Update Table when deleting ObjectClass.
   */
  public void updateTableAfterDeletingObjectClass(ProcedureContext 	procedureContext,
                                                  Adaptation 		dataset,
                                                  String pkObjectClass) {    
    // 1 - Update Table
    DEXTable tblTable = new DEXTable(dataset);
    // The deleted key is placed on the query bean before createSimpleRequest is called on that
    // same bean with the FKObjectClass path.
    tblTable.setFKObjectClass(pkObjectClass);
    StringBuilder request = tblTable.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass);
    RequestResult requestResult = tblTable.getRequestResult(request);
    try {
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        // Each match gets its own bean, so the update writes that record and not the query bean.
        DEXTable tmpTable = DAOBeanFactory.getInstance().loadDAOBean(dataset, record, DEXTable.class);
        tmpTable.setFKObjectClass("[ON] Undefined");
        tmpTable.update(procedureContext);
      }
    } catch (OperationException ex) {
      // The first failure ends the loop. The error is written when debug logging is on, and is
      // passed on to the caller so the deletion does not complete with tables still referencing it.
      if(AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      }
      throw new RuntimeException(ex);
    } catch (DataExchangeException ex) {
      if(AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
      }
    } finally  {
      // Runs on every path, including the rethrow, so the query result is always closed.
      requestResult.close();
    }
  }
}
