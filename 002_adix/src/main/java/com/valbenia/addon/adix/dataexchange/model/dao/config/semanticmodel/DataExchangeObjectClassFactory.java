/*
 * Looks up object-class records by name and, after an object class is deleted, repoints the
 * data-model tables that referenced it. Both methods follow the same pattern. A throwaway DAO bean
 * holds the filter value, its createSimpleRequest builds the request over one path, and the same
 * bean runs it. The RequestResult is closed in a finally block. The class is a stateless singleton
 * reached through getInstance.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

public final class DataExchangeObjectClassFactory {

    private static final DataExchangeObjectClassFactory INSTANCE = new DataExchangeObjectClassFactory();
    
    private DataExchangeObjectClassFactory() {
    }
    
    public static DataExchangeObjectClassFactory getInstance() {
        return DataExchangeObjectClassFactory.INSTANCE;
    }
    
    /**
     * Returns the first record whose name matches, loaded as a bean, and ignores any later
     * matches. Returns null both when nothing matches and when loading fails; in the failure case
     * the user message is logged as an error.
     */
    public DataExchange_ObjectClass getObjectClassByName(final Adaptation dataExchangeDataset, final String objectClassName) {
        DataExchange_ObjectClass objectClass = new DataExchange_ObjectClass(dataExchangeDataset);
        objectClass.setName(objectClassName);
        
        StringBuilder request = objectClass.createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name);
        RequestResult result = objectClass.getRequestResult(request);
        
        try {
            Adaptation record;
            if ((record = result.nextAdaptation()) == null) {
                return null;
            }
            
            return DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, record, DataExchange_ObjectClass.class);
            
        } catch (DataExchangeException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
            return null;
        } finally {
            // Runs on every exit, including the early null return, so the result is always
            // released.
            result.close();
        }
    }
    
    /**
     * Sets the object-class reference of every table record that points at pkObjectClass to the
     * literal marker and saves each one through the given procedure context.
     */
    public void updateTableAfterDeletingObjectClass(ProcedureContext procedureContext,
            Adaptation dataset,
            String pkObjectClass) {
        
        DataExchange_Table tblTable = new DataExchange_Table(dataset);
        tblTable.setFKObjectClass(pkObjectClass);
        StringBuilder request = tblTable.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass);
        
        RequestResult requestResult = tblTable.getRequestResult(request);
        // An OperationException or DataExchangeException ends the whole loop. Records already
        // updated keep the marker and later ones stay as they were. The error is only logged at
        // debug level, so the caller sees no failure.
        try {
            Adaptation record;
            DataExchange_Table tmpTable;
            
            while ((record = requestResult.nextAdaptation()) != null) {
                tmpTable = DAOBeanFactory.getInstance().loadDAOBean(dataset, record, DataExchange_Table.class);
                tmpTable.setFKObjectClass("[ON] Undefined");
                tmpTable.update(procedureContext);
            }
            
        } catch (OperationException ex) {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex)); 
        } catch (DataExchangeException ex) {
            AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
        } finally {
            requestResult.close();
        }
    }
    
}
