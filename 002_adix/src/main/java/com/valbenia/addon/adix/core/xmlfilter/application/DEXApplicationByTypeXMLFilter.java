package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;

import java.util.HashSet;
import java.util.Set;

/**
 * This filter accepts an ApplicationByType record only if its application and application type
 * are already registered in the filter manager.
 */
public final class DEXApplicationByTypeXMLFilter implements DEXConfigurationXMLFilter
{
    /**
     * The XML field to retrieve the applications
     */
    private final XMLField fkApplicationXMLField;
    
    
    /**
     * The XML field to retrieve the application types
     */
    private final XMLField fkApplicationTypeXMLField;
    
    /**
     * The XML field to retrieve the root paths
     */
    private final XMLField fkPathXMLField;
    
    
    /**
     * Default Constructor
     */
    public DEXApplicationByTypeXMLFilter() throws DataExchangeException
    {
        // The three field paths are built once per filter instance: the ApplicationByType table
        // path plus the foreign key column.
        this.fkApplicationXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationByType
            .getPathInSchema()
            .add(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication)
            .format());
        
        this.fkApplicationTypeXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationByType
            .getPathInSchema()
            .add(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType)
            .format());
        
        this.fkPathXMLField = new XMLField(DataExchangePaths._DataExchange_Application_ApplicationByType
            .getPathInSchema()
            .add(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath)
            .format());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context) 
    {
        DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
        
        // A record that is missing, or that lacks either the application or the application type
        // key, is rejected without touching the manager.
        if (context.getXMLRecord() == null)
        {
            result.setAccepted(false);
            
            return result;
        }
        
        Object fkApplicationValue = context.getXMLRecord().getValue(this.fkApplicationXMLField);  
        
        if (fkApplicationValue == null)
        {        
            result.setAccepted(false);
            
            return result;
        }
               
        Object fkApplicationTypeValue = context.getXMLRecord().getValue(this.fkApplicationTypeXMLField);  
        
        if (fkApplicationTypeValue == null)
        {        
            result.setAccepted(false);
            
            return result;
        }          
          
        // No application by type is registered yet, so the record cannot match any of them.
        if (context.getXMLFilterManager().getApplicationByTypes().isEmpty())
        {
            result.setAccepted(false);
            
            return result;
        }
        
        String applicationTypeValue = fkApplicationTypeValue.toString(); 
        
        // The key joins application then type in that order. It must match how keys were put into
        // the manager's application-by-type map, or no record is ever accepted.
        String pkApplicationByType =  CommonUtils.getInstance().joinByPrimaryKeySeparator(
            fkApplicationValue, 
            fkApplicationTypeValue);
        
        // Only keys already in the map are accepted. This filter never adds a new key; it only
        // overwrites the value of an existing one below.
        boolean accepted = context.getXMLFilterManager().getApplicationByTypes().containsKey(pkApplicationByType);
        
        result.setAccepted(accepted);
        
        // The application by type is an accepted type for one of the previous applications.
        // It makes sense to update the filter.
        if (accepted)
        {
            // The filter state is updated before the map entry is overwritten. Both happen only
            // for accepted records.
            updateFilter(
                context, 
                fkApplicationValue.toString(), 
                applicationTypeValue);
            
            // This replaces the value stored under an existing key with the type parsed from the
            // record's type string.
            context
                .getXMLFilterManager()
                .getApplicationByTypes().put(pkApplicationByType, 
                    ApplicationType.parse(applicationTypeValue));
        }
         
        return result;
    }
     
    /**
     * Update the filter. By updating the filter we mean updating the manager itself !
     * @param context the XML filter context
     * @param applicationValue the application value
     * @param applicationTypeValue the application type value
     */
    private void updateFilter(
        DEXConfigurationXMLFilterContext context,
        String applicationValue,
        String applicationTypeValue
        )
    {
        // A missing root path is still recorded, as an empty string, so the manager's path set
        // gets an entry for every accepted record.
        Object fkPathValue = context.getXMLRecord().getValue(this.fkPathXMLField);  
        
        String pathValue = fkPathValue == null ? "" : fkPathValue.toString();
        
        Set<String> applicationTypes = context
            .getXMLFilterManager()
            .getTypesByApplication()
            .get(applicationValue);
        
        // The per-application set is created on first use and stored in the manager. The add below
        // therefore changes the manager's state directly, and a repeated type is kept only once.
        if (applicationTypes == null)
        {
            applicationTypes = new HashSet<>();
            
            context.getXMLFilterManager().getTypesByApplication().put(applicationValue, applicationTypes);
        }
        
        applicationTypes.add(applicationTypeValue);
        context.getXMLFilterManager().getPaths().add(pathValue);
    }
}
