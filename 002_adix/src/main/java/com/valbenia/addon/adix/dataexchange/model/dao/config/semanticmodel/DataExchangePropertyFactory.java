/*
 * Looks up property records by name and, after a property is deleted, repoints the data-model
 * fields that referenced it. Each method puts the filter value on a throwaway DAO bean and lets
 * createSimpleRequest build the request over one path. The request runs through that same bean,
 * and the RequestResult is closed in a finally block. The singleton holds no state.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

public final class DataExchangePropertyFactory {
    
    private static final DataExchangePropertyFactory INSTANCE = new DataExchangePropertyFactory();
    
    private DataExchangePropertyFactory() {
    }
    
    public static DataExchangePropertyFactory getInstance() {
        return DataExchangePropertyFactory.INSTANCE;
    }
    
    /**
     * Only the first record with the given name is loaded. Null comes back when none matches, and
     * also when loading fails, after the user message is logged as an error.
     */
    public DataExchange_Property getPropertyByName(final Adaptation dataExchangeDataset, final String propertyName) {
        DataExchange_Property property = new DataExchange_Property(dataExchangeDataset);
        property.setName(propertyName);
        
        StringBuilder request = property.createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_Property._Name);
        RequestResult result = property.getRequestResult(request);
        
        try {
            Adaptation record;
            if ((record = result.nextAdaptation()) == null) {
                return null;
            }
            
            return DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, record, DataExchange_Property.class);
            
        } catch (DataExchangeException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
            return null;
        } finally {
            result.close();
        }
    }
    
    /**
     * Every field record referencing pkProperty gets the literal marker as its property reference
     * and is saved through procedureContext.
     */
    public void updateFieldAfterDeletingProperty(ProcedureContext procedureContext,
            Adaptation dataset,
            String pkProperty) {
        
        DataExchange_Field tblField = new DataExchange_Field(dataset);
        tblField.setFKProperty(pkProperty);
        StringBuilder request = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKProperty);
        
        RequestResult requestResult = tblField.getRequestResult(request);
        // An exception stops the loop midway. Fields already saved keep the marker and the rest
        // keep the old reference. The failure is only debug-logged, so the caller cannot tell it
        // happened.
        try {
            Adaptation record;
            DataExchange_Field tmpField;
            
            while ((record = requestResult.nextAdaptation()) != null) {
                tmpField = DAOBeanFactory.getInstance().loadDAOBean(dataset, record, DataExchange_Field.class);
                tmpField.setFKProperty("[ON] Undefined");
                tmpField.update(procedureContext);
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
