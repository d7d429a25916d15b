/*
 * Picks and builds the transfer controller for an XML table, using that table's schema path as the
 * key. The private constructor fills a path-to-class map once, with 21 registrations, and
 * getInstance hands out the single instance, which is created eagerly. getTransferController reads
 * the table path from the spec, looks up a class and builds it by reflection, passing the spec as
 * its only argument. Paths with no entry get the common controller instead. A missing spec or path
 * returns null, and so does any failure while building, which is also logged.
 */
package com.valbenia.addon.adix.core.xmlfilter;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.xmlfilter.application.XMLToEBXDEXApplicationByTypeTransferController;
import com.valbenia.addon.adix.core.xmlfilter.application.XMLToEBXDEXApplicationInterfacePreferenceTransferController;
import com.valbenia.addon.adix.core.xmlfilter.application.XMLToEBXDEXApplicationInterfaceTransferController;
import com.valbenia.addon.adix.core.xmlfilter.application.XMLToEBXDEXApplicationObjectClassTransferController;
import com.valbenia.addon.adix.core.xmlfilter.application.XMLToEBXDEXApplicationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.application.XMLToEBXDEXVersionTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamapping.XMLToEBXDEXAdditionalFieldMappingTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamapping.XMLToEBXDEXAdditionalFieldMappingTransformationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamapping.XMLToEBXDEXFieldMappingConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamapping.XMLToEBXDEXFieldMappingTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamapping.XMLToEBXDEXFieldMappingTransformationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamapping.XMLToEBXDEXTableMappingConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamapping.XMLToEBXDEXTableMappingTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamodel.XMLToEBXDEXFieldTransferController;
import com.valbenia.addon.adix.core.xmlfilter.datamodel.XMLToEBXDEXTableTransferController;
import com.valbenia.addon.adix.core.xmlfilter.path.XMLToEBXDEXPathTransferController;
import com.valbenia.addon.adix.core.xmlfilter.semanticmodel.XMLToEBXDEXObjectClassPropertyTransferController;
import com.valbenia.addon.adix.core.xmlfilter.semanticmodel.XMLToEBXDEXObjectClassTransferController;
import com.valbenia.addon.adix.core.xmlfilter.semanticmodel.XMLToEBXDEXPropertyTransferController;
import com.valbenia.addon.adix.core.xmlfilter.technicaltables.XMLToEBXDEXFieldHierarchicalViewTransferController;
import com.valbenia.addon.adix.core.xmlfilter.technicaltables.XMLToEBXDEXTableHierarchicalViewTransferController;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 *  This class contains factory method for {@link XMLToEBXDEXConfigurationTransferController}.
 */
public final class XMLToEBXDEXConfigurationTransferControllerFactory {
    
    /**
     * The instance is created when the class is initialised, so the map is filled before any
     * caller can reach getTransferController.
     */
    private static final XMLToEBXDEXConfigurationTransferControllerFactory INSTANCE =
        new XMLToEBXDEXConfigurationTransferControllerFactory();
        
    /**
     * Keys are formatted schema paths and values are controller classes. The map is only written
     * in the constructor, so later calls only read it. The initial capacity of 21 matches the
     * number of registrations below.
     */
    private final Map<String, Class> controllerClassByPath = new HashMap<String, Class>(21);
    
    /**
     * Each registered class needs a public constructor that takes exactly one
     * XMLToEBXDEXConfigurationTransferControllerSpec, because getTransferController looks up that
     * constructor by reflection. If the same path were registered twice, the map would keep only
     * the later class.
     */
    private XMLToEBXDEXConfigurationTransferControllerFactory()
    {
        // Interface configuration paths map to the preference controller, not to the plain
        // interface controller registered next.
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema().format(),
            XMLToEBXDEXApplicationInterfacePreferenceTransferController.class);
        
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema().format(),
            XMLToEBXDEXApplicationInterfaceTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema().format(),
            XMLToEBXDEXApplicationByTypeTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema().format(),
            XMLToEBXDEXVersionTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_Application_Application.getPathInSchema().format(),
            XMLToEBXDEXApplicationTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema().format(),
            XMLToEBXDEXTableTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema().format(),
            XMLToEBXDEXTableMappingTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema().format(),
            XMLToEBXDEXObjectClassTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema().format(),
            XMLToEBXDEXApplicationObjectClassTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema().format(),
            XMLToEBXDEXFieldTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema().format(),
            XMLToEBXDEXPropertyTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema().format(),
            XMLToEBXDEXObjectClassPropertyTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema().format(),
            XMLToEBXDEXFieldMappingTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema().format(),
            XMLToEBXDEXTableMappingConfigurationTransferController.class); 
            
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema().format(),
            XMLToEBXDEXTableHierarchicalViewTransferController.class); 
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView.getPathInSchema().format(),
            XMLToEBXDEXFieldHierarchicalViewTransferController.class); 
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_Path_Path.getPathInSchema().format(),
            XMLToEBXDEXPathTransferController.class); 
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema().format(),
            XMLToEBXDEXFieldMappingConfigurationTransferController.class); 
                
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema().format(),
            XMLToEBXDEXFieldMappingTransformationTransferController.class); 
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema().format(),
            XMLToEBXDEXAdditionalFieldMappingTransferController.class);
            
        this.controllerClassByPath.put(
            DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema().format(),
            XMLToEBXDEXAdditionalFieldMappingTransformationTransferController.class); 
    }
    
    /**
     * Returns the singleton 
     */
    public static XMLToEBXDEXConfigurationTransferControllerFactory getInstance()
    {
        // Every call returns the same object, created once when the class is initialised.
        return INSTANCE;
    }
    
    /**
     * Returns the transfer controller using its specification
     */
    public XMLToEBXDEXConfigurationTransferController getTransferController(XMLToEBXDEXConfigurationTransferControllerSpec spec)
    {
        // A null spec, or a spec without a table path, yields null rather than the common
        // controller, so callers must check the result. The filter manager is not checked here,
        // unlike in the spec's isInvalid.
        if (spec == null || spec.getXMLTablePath() == null)
        {
            return null;
        }
        
        // The lookup only hits when this string equals a key exactly. The full XPath must
        // therefore be formatted the same way as the schema paths formatted in the constructor;
        // any difference quietly selects the common controller.
        String xmlTablePath = spec.getXMLTablePath().getFullXPath().toString();
        
        // For a path that was never registered, get returns null, which sends control to the
        // common controller branch below.
        Class controllerClass = this.controllerClassByPath.get(xmlTablePath);
        
        try
        {
            if (controllerClass == null)
            {
                // Unregistered tables, for example any table path other than the 21 listed, share
                // the generic controller, which also receives the spec.
                return new XMLToEBXDEXCommonConfigurationTransferController(spec);
            } 
            else
            {
                // getConstructor only finds public constructors. If the class has no matching one,
                // NoSuchMethodException is thrown and the catch below turns it into a null result.
                Constructor constructor = controllerClass.getConstructor(XMLToEBXDEXConfigurationTransferControllerSpec.class);
                
                // Exceptions thrown inside the controller's constructor arrive wrapped in
                // InvocationTargetException. A registered class that does not implement the
                // controller type fails here with ClassCastException. Both end in the catch.
                return (XMLToEBXDEXConfigurationTransferController) constructor.newInstance(spec);
            }
        } 
        catch (Exception ex)
        {
            // The exception is wrapped to obtain a user-facing message, while the original
            // exception is still passed to the logger so its stack trace is kept.
            DataExchangeException dex = new DataExchangeException(ex);
        
            AdixLogger
                .getLoggingCategory()
                .error(dex.getUserMessage(), ex);
                
            // Callers cannot tell a build failure from an invalid spec, since both return null;
            // the reason only appears in the log.
            return null;
        }
    }
}
