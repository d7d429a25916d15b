/*
 * Reads and queries the link records that tie object classes to properties in the semantic model.
 * Two methods collect link keys and property keys for a set of object classes. One runs a query
 * per class; the other runs one combined query whose text comes from
 * createRequestBySharedObjectClasses. Two others answer yes-or-no questions, one of them using the
 * exclusion query built by createRequestBySharedProperty. The caller's Set arguments are filled in
 * place, and each RequestResult is closed in a finally block.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DataExchangeObjectClassPropertyFactory {
    
    private static final DataExchangeObjectClassPropertyFactory INSTANCE = new DataExchangeObjectClassPropertyFactory();
    
    private DataExchangeObjectClassPropertyFactory() {
    }
    
    public static DataExchangeObjectClassPropertyFactory getInstance() {
        return DataExchangeObjectClassPropertyFactory.INSTANCE;
    }
    
    /**
     * Fills the two output sets instead of returning a value. For each non-null object-class key,
     * one query finds its link records. Each link's own primary key goes into
     * pkObjectClasseProperties, and its property reference, parsed as a primary key, goes into
     * pkProperties. Because these are sets, a key shared by several object classes is stored once.
     */
    public void getAllPrimaryKeysByObjectClasses(Adaptation dataset,
            Set<PrimaryKey> pkObjectClasses,
            Set<PrimaryKey> pkObjectClasseProperties,
            Set<PrimaryKey> pkProperties) {
        
        DataExchange_ObjectClassProperty tblObjClassProperty;
        String fkProperty;
        RequestResult requestResult;
        Adaptation record;
        
        for (PrimaryKey objectClass : pkObjectClasses) {
            if (objectClass == null) {
                continue;
            }
            
            tblObjClassProperty = new DataExchange_ObjectClassProperty(dataset);
            // The key is formatted back to a string because the bean's reference setter takes a
            // string.
            tblObjClassProperty.setFKObjectClass(objectClass.format());
            
            StringBuilder request = tblObjClassProperty.createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
            requestResult = tblObjClassProperty.getRequestResult(request);
            
            try {
                
                while ((record = requestResult.nextAdaptation()) != null) {
                    // Any exception on one record is logged at debug level and only that record is
                    // skipped, so one unparsable reference does not stop the scan. A record can
                    // then have its link key added but not its property key.
                    try {
                        pkObjectClasseProperties.add(record.getOccurrencePrimaryKey());
                        
                        fkProperty = (String) record.getString(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
                        
                        pkProperties.add(PrimaryKey.parseString(fkProperty));
                        
                    } catch (Exception ex) {
                        AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                    }
                }
                
            } finally {
                requestResult.close();
            }
        }
        
    }
    
    /**
     * Runs a single query for links of any of the given object classes and returns the properties
     * flagged as removed. Every link key found is added to pkObjectClassProperties first, so links
     * whose property is not removed or fails to load are recorded too.
     */
    public List<DataExchange_Property> getPropertiesByObjectClasses(Adaptation dataset,
            Set<PrimaryKey> pkObjectClasses,
            Set<PrimaryKey> pkObjectClassProperties) {
        
        DataExchange_Property property;
        DataExchange_ObjectClassProperty tblObjClassProperty;
        String fkProperty;
        Adaptation record;
        RequestResult requestResult;
        
        List<DataExchange_Property> properties = new ArrayList<DataExchange_Property>();
        
        tblObjClassProperty = new DataExchange_ObjectClassProperty(dataset);
        
        // Null entries in pkObjectClasses are left out of this combined request.
        StringBuilder request = createRequestBySharedObjectClasses(pkObjectClasses);
        requestResult = tblObjClassProperty.getRequestResult(request);
        
        try {
            
            while ((record = requestResult.nextAdaptation()) != null) {
                try {
                    pkObjectClassProperties.add(record.getOccurrencePrimaryKey());
                    
                    fkProperty = (String) record.getString(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
                    
                    // A DataExchangeException from this lookup is logged at debug level and only
                    // this link is skipped; the loop goes on with the next record.
                    property = DAOBeanFactory.getInstance().loadDAOBean(dataset, PrimaryKey.parseString(fkProperty), DataExchange_Property.class);
                    
                    // only properties flagged as removed are collected
                    if (property == null || property.isRemoved() == null || !property.isRemoved()) {
                        continue;
                    }
                    
                    properties.add(property);
                    
                } catch (DataExchangeException ex) {
                    AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
                }
            }
            
        } finally {
            requestResult.close();
        }
        
        return properties;
    }
    
    /**
     * Returns true as soon as a link to fkProperty belongs to an object class that is not in
     * objectClasses. Unless isDeletedDataMapping is set, that object class must also not be
     * flagged removed. A null or empty set returns false without querying.
     */
    public boolean validateExistedOtherObjectClassContainsSameProperty(final Adaptation dataExchangeDataset, Set<String> objectClasses, final String fkProperty, final boolean isDeletedDataMapping) {
        
        DataExchange_ObjectClass tmpObjectClass;
        
        boolean canDeleteProperty;
        
        PrimaryKey tmpPkObjectClass;
        
        Adaptation record;
        
        if (objectClasses == null || objectClasses.isEmpty()) {
            return false;
        }
        
        canDeleteProperty = false;        
        
        final DataExchange_ObjectClassProperty objectClassProperty = new DataExchange_ObjectClassProperty(dataExchangeDataset);
        
        StringBuilder request = createRequestBySharedProperty(objectClasses, fkProperty);
        RequestResult requestResult = objectClassProperty.getRequestResult(request);
        
        try {
            
            while ((record = requestResult.nextAdaptation()) != null) {
                try { 
                    
                    tmpPkObjectClass = PrimaryKey.parseString((String) record.getString(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass));
                    // The object class is loaded before the isDeletedDataMapping check. A
                    // DataExchangeException here therefore skips the record even when the flag
                    // alone would have returned true.
                    tmpObjectClass = DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDataset, tmpPkObjectClass, DataExchange_ObjectClass.class);
                    
                    if (isDeletedDataMapping) {
                        canDeleteProperty = true;
                        break;
                    }
                    
                    // Removed object classes are passed over so only a live one counts. The bean's
                    // isRemoved maps a missing flag to false, so this unboxing never meets null.
                    if (tmpObjectClass.isRemoved()) {
                        continue;
                    }
                    
                    canDeleteProperty = true;
                    break;
                    
                } catch (DataExchangeException ex) {
                    AdixLogger.getLoggingCategory().debug(ex.getUserMessage());                        
                }
            }
            
        } finally {
            requestResult.close();
        }
        
        return canDeleteProperty;
    }    
    
    /**
     * Builds the filter for links to fkProperty whose object class differs from every non-empty
     * entry, with each quoted value produced by encodeLiteralStringWithDelimiters. Example:
     * property P and entries A, empty, B give <property path> = 'P' and  ( <object class path> !=
     * 'A' and <object class path> != 'B' ). With no usable entry, only the first comparison
     * remains.
     */
    public StringBuilder createRequestBySharedProperty(Set<String> fkObjectClasses, String fkProperty) {
        int index  = 0;
        String objClass;
        
        StringBuilder request = new StringBuilder();
        
        request.append(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkProperty));
        
        Iterator<String> iterator = fkObjectClasses.iterator();
        
        while (iterator.hasNext()) {
            objClass = iterator.next();
                        
            if (AddonStringUtils.isEmpty(objClass)) {
                continue;
            }
            
            request.append(" and ");
            
            // index counts emitted comparisons, so the group opens only after the first " and ".
            // It is closed below only if it was opened.
            if (index == 0) {
                request.append(" ( "); 
            }
            
            request.append(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass.format());
            request.append(" != ");
            request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(objClass));
            
            index++;
        }
            
        if (index > 0) {
            request.append(" ) "); 
        }
        
        return request;
    }
    
    
    /**
     * Joins one equality per non-null key with " or ". Because index counts only emitted clauses,
     * no separator leads even after skipped nulls. Keys k1, null, k2 give <object class path> =
     * 'k1' or <object class path> = 'k2'. An empty or all-null set yields an empty request.
     */
    public StringBuilder createRequestBySharedObjectClasses(Set<PrimaryKey> fkObjectClasses) {
        int index  = 0;
        
        StringBuilder request = new StringBuilder();
         
        for (PrimaryKey objClass : fkObjectClasses) {
            if (objClass == null) {
                continue;
            }
            
            if (index > 0) {
                request.append(" or ");
            }
            
            request.append(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass.format());
            request.append(" = ");
            request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(objClass.format()));
            
            index++;
        }
        
        return request;
    }
    
    /**
     * Returns true when at least one link record matches both the object-class code and the
     * property code. The result is closed before returning either way.
     */
    public boolean validateExistedObjectClassProperty(final Adaptation dataExchangeDataset, final String objectClassCode, final String propertyCode) {
        final DataExchange_ObjectClassProperty objectClassProperty = new DataExchange_ObjectClassProperty(dataExchangeDataset);
        objectClassProperty.setFKObjectClass(objectClassCode);
        objectClassProperty.setFKProperty(propertyCode);
        
        final StringBuilder request = objectClassProperty.createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass, DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
        final RequestResult result = objectClassProperty.getRequestResult(request);
        
        try {
            return (result.nextAdaptation() != null);
        } finally {
            result.close();
        }
    }
}
