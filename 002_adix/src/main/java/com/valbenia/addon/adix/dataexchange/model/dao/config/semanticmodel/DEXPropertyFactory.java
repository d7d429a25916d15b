/*
 * Singleton helper run when a property is deleted. It queries the data model field records whose
 * property foreign key equals the deleted key, loads each match into its own bean, sets that key
 * to the fixed value "[ON] Undefined" and saves it through the procedure context. Errors are only
 * logged at debug level and are not passed on to the caller.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

public final class DEXPropertyFactory {

  private final static DEXPropertyFactory INSTANCE = new DEXPropertyFactory();

  private DEXPropertyFactory() {
  }

  public static DEXPropertyFactory getInstance() {
    return INSTANCE;
  }

  /**
	 * Update Field when deleting Property.
	 */
  public void updateFieldAfterDeletingProperty(ProcedureContext 	procedureContext,
                                               Adaptation 		dataset,
                                               String 			pkProperty) {
	// 1 - Update Field
    DEXField tblField = new DEXField(dataset);
    // The deleted key is put on the query bean before createSimpleRequest is called on that bean
    // with the FKProperty path.
    tblField.setFKProperty(pkProperty);
    StringBuilder request = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKProperty);
    RequestResult requestResult = tblField.getRequestResult(request);
    try {
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        // Each match is loaded into a separate bean, so update writes that field record rather
        // than the query bean.
        DEXField referencingField = DAOBeanFactory.getInstance().loadDAOBean(dataset, record, DEXField.class);
        referencingField.setFKProperty("[ON] Undefined");
        referencingField.update(procedureContext);
      }
    } catch (OperationException ex) {
      if(AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      }
    } catch (DataExchangeException ex) {
      if(AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
      }
    } finally  {
      // Runs on every path, so the query result is closed even after a failure.
      requestResult.close();
    }
  }
}
